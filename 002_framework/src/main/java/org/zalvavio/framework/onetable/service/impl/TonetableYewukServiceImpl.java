/*
 * Manages TonetableYewuk records through TonetableYewukDao and keeps rows in a separate result
 * table whose name each record holds in bcjgb. savejgtianbao inserts a result row built from a
 * mobank and a JSON string, and updatejgtianbao rewrites that row's JSON. Both then call cjhdeal,
 * which parses the mobank's cjhzdpz, clears rows with the same ywzj in each table the parse yields
 * and inserts new rows mapped from the JSON. deletejg removes those derived rows by zbzj before it
 * deletes the result row. All native SQL goes through the DAO's Hibernate session, so each public
 * call's steps share one transaction.
 */
package org.zalvavio.framework.onetable.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.onetable.dao.TonetableYewukDao;
import org.zalvavio.framework.onetable.domain.TonetableMobank;
import org.zalvavio.framework.onetable.domain.TonetableYewuk;
import org.zalvavio.framework.onetable.service.TonetableMobankService;
import org.zalvavio.framework.onetable.service.TonetableYewukService;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.DateUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TonetableYewukServiceImpl implements TonetableYewukService {

    @Autowired
    private TonetableYewukDao entityDao;

    /**
     * Finds the current user so that savejgtianbao can fill TJR and TJRNAME.
     */
    @Autowired
    private UserService usrService;

    /**
     * Supplies a mobank's cjhzdpz when a result row is updated or deleted.
     */
    @Autowired
    private TonetableMobankService mobanService;

    @Override
    @Transactional(readOnly = true)
    public TonetableYewuk getById(String id) {
        return entityDao.get(id);
    }


    @Override
    @Transactional(readOnly = true)
    public Page findPage(Page page, List<PropertyFilter> filters) {
        return entityDao.findPage(page, filters);
    }

    @Override
    @Transactional(readOnly = true)
    public List<TonetableYewuk> find(List<PropertyFilter> filters) {
        return entityDao.find(filters);
    }

    @Override
    @Transactional(readOnly = true)
    public List<TonetableYewuk> find(List<PropertyFilter> filters, LinkedHashMap orderbyMap) {
        return entityDao.find(filters, orderbyMap);
    }

    @Override
    public void save(TonetableYewuk entity) {
        entityDao.save(entity);
    }

    @Override
    public void update(TonetableYewuk entity) {
        entityDao.update(entity);
    }

    @Override
    public void deleteById(String id) {
        entityDao.delete(id);
    }

    @Override
    public void delete(List<String> checks) {
        // A null or empty list deletes nothing; each id gets its own DAO delete inside one
        // transaction.
        if (null != checks && checks.size() > 0) {
            for (String id : checks) {
                entityDao.delete(id);
            }
        }
    }

    @Transactional(readOnly = true)
    @Override
    public List<TonetableYewuk> findAll() {
        return entityDao.find(" from TonetableYewuk r ");
    }

    @Override
    @Transactional(readOnly = true)
    public List<TonetableYewuk> findbyhql(String hql, Object... val) {
        return entityDao.find(hql, val);
    }

    /***
     * 按属性查找对象列表
     */
    @Override
    @Transactional(readOnly = true)
    public List<TonetableYewuk> findBy(String propertyName, Object value, PropertyFilter.MatchType matchType) {
        return entityDao.findBy(propertyName, value, matchType);
    }

    @Override
    public void deleteHql(String hql, Object... val) {
        entityDao.createQuery(hql, val).executeUpdate();
    }

    @Override
    @Transactional(readOnly = true)
    public Page findresultpage(Page page, String ywkid) {
        // If getById yields null, the next line throws a NullPointerException.
        TonetableYewuk tmpent = this.getById(ywkid);
        String bcjgb = tmpent.getBcjgb();
        // A table name cannot be bound as a parameter, so bcjgb is appended to the SQL text.
        // Eleven columns are selected, with id last, and the newest zhczsj comes first.
        String cxsql = new StringBuilder("select mbid,mbbh,mbmc,ywid,ywmc,ywzj,tjr,tjrName,tjsj,zhczsj,id from ").append(bcjgb).append(" a ")
                .append("order by a.zhczsj desc")
                .toString();
        return entityDao.findPageSql(page, cxsql);
    }

    @Override
    public void savejgtianbao(TonetableYewuk ywkent, TonetableMobank mobanent, String ywzj, String jsjson, String hxxx) {
        // If no user matches the current login name, ustmp is null and the bind at index 10
        // throws.
        User ustmp = usrService.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());
        DateUtil du = new DateUtil();
        // One timestamp feeds both TJSJ and ZHCZSJ, so a new row starts with equal submit and
        // last-change times.
        String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
        String bcjgb = ywkent.getBcjgb();
        // There are fourteen columns, matched one to one by the fourteen placeholders added next
        // and the binds at indexes 0 to 13.
        String insertsql = new StringBuilder("insert into ").append(bcjgb).append("(id,mbid,mbbh,mbmc,ywid,ywmc,ywzj,hxxx,mbjson,jgjson,TJR,TJRNAME,TJSJ,ZHCZSJ) ").toString();
        insertsql = new StringBuilder(insertsql).append(" value (?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
        Query query = entityDao.getSession().createSQLQuery(insertsql);
        // The generated id is kept as zbzj because cjhdeal writes it into every derived row, which
        // links those rows back to this one.
        String zbzj = UUID.randomUUID().toString();
        query.setString(0, zbzj);
        query.setString(1, mobanent.getId());
        query.setString(2, mobanent.getMbbh());
        query.setString(3, mobanent.getMbmc());
        query.setString(4, ywkent.getId());
        query.setString(5, ywkent.getYwmc());
        query.setString(6, ywzj);
        query.setString(7, hxxx);
        // A copy of the mobank's mbjson is stored next to the submitted jsjson.
        query.setString(8, mobanent.getMbjson());
        query.setString(9, jsjson);
        query.setString(10, ustmp.getLoginName());
        query.setString(11, ustmp.getName());
        query.setString(12, dateStr);
        query.setString(13, dateStr);
        query.executeUpdate();

        // This runs after the insert, and the derived rows take their values from jsjson and carry
        // zbzj.
        this.cjhdeal(mobanent.getCjhzdpz(), jsjson, ywzj, zbzj);
    }

    @Override
    @Transactional(readOnly = true)
    public Object getjgByjgid(String jgid, String ywkid) {
        TonetableYewuk tmpent = this.getById(ywkid);
        String bcjgb = tmpent.getBcjgb();
        // The column order matters: callers read index 3 as mbid and index 4 as ywzj.
        String sql = new StringBuilder("select id,mbjson,jgjson,mbid,ywzj from ").append(bcjgb).append(" where id = ?").toString();
        Query query = entityDao.getSession().createSQLQuery(sql);
        query.setString(0, jgid);
        // With no matching row, get(0) throws IndexOutOfBoundsException. A match comes back as an
        // Object[] of the five selected columns, because several scalar columns are selected.
        return query.list().get(0);
    }

    @Override
    public void updatejgtianbao(String id, String jsjson, String jgid) {
        TonetableYewuk tmpent = this.getById(id);
        String bcjgb = tmpent.getBcjgb();
        DateUtil du = new DateUtil();
        String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
        // Only jgjson and zhczsj change; mbjson, ywzj and the submit fields keep the values
        // written at insert.
        String updatesql = new StringBuilder("update ").append(bcjgb).append(" a set a.jgjson = ?, a.zhczsj = ? where id = ?").toString();
        Query query = entityDao.getSession().createSQLQuery(updatesql);
        query.setString(0, jsjson);
        query.setString(1, dateStr);
        query.setString(2, jgid);
        query.executeUpdate();
        // The row is read again because only its id is passed in, and its mbid and ywzj are needed
        // to rebuild the derived rows.
        Object jgobj = this.getjgByjgid(jgid, id);
        if (jgobj != null) {
            Object[] strarr = (Object[]) jgobj;
            String mbid = (String) strarr[3];
            String ywzj = (String) strarr[4];
            TonetableMobank mobanent = mobanService.getById(mbid);
            String cjhzdpz = mobanent.getCjhzdpz();
            // jgid is reused as zbzj. cjhdeal deletes by ywzj first, so the older derived rows for
            // that ywzj are replaced.
            this.cjhdeal(cjhzdpz, jsjson, ywzj, jgid);
        }


    }


    /**
     * Applies the rows from cjhjxRows. For each target table it deletes every row whose ywzj
     * matches, then inserts each new row with one bound string per value. An empty cjhzdpz does
     * nothing.
     */
    private void cjhdeal(String cjhzdpz, String jgjson, String ywzj, String zbzj) {
        if (StringUtils.isNotEmpty(cjhzdpz)) {
            // Spaces are stripped before parsing, so "t : f-c" and "t:f-c" parse the same way.
            cjhzdpz = cjhzdpz.replaceAll(" ", "");
            Map<String, List<List<String>>> tabRowMap = this.cjhjxRows(cjhzdpz, jgjson, ywzj, zbzj);
            for (String key : tabRowMap.keySet()) {
                String delstring = new StringBuilder("delete from ").append(key).append(" where ywzj = ?").toString();
                // The delete runs even when the table's row list is empty, which clears that table
                // for this ywzj.
                entityDao.getSession().createSQLQuery(delstring).setString(0, ywzj).executeUpdate();
                List<List<String>> vlst = tabRowMap.get(key);
                if (!vlst.isEmpty()) {
                    for (List<String> row : vlst) {
                        // Index 0 holds the column list, so the values start at 1. For columns
                        // id,ywzj,zbzj,c the row has four values and gets the placeholders
                        // ?,?,?,?.
                        List<String> vals = row.subList(1, row.size());
                        StringBuilder placeholders = new StringBuilder();
                        for (int i = 0; i < vals.size(); i++) {
                            if (i > 0) {
                                placeholders.append(",");
                            }
                            placeholders.append("?");
                        }
                        String insersql = new StringBuilder("insert into ").append(key).append("(").append(row.get(0)).append(")")
                                .append(" value (")
                                .append(placeholders).append(")").toString();
                        Query query = entityDao.getSession().createSQLQuery(insersql);
                        for (int i = 0; i < vals.size(); i++) {
                            // Values bind as strings in column order, lining up with the
                            // placeholders.
                            query.setString(i, vals.get(i));
                        }
                        query.executeUpdate();
                    }
                }
            }
        }
    }

    // Escapes a value for use inside a single-quoted SQL literal
    private static String sqlLiteral(String value) {
        // Backslashes and single quotes are doubled, so a\b'c becomes a\\b''c. A null passes
        // through, and cjhjx then appends it as the text 'null'.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Returns cjhjxRows as text. Each row becomes its column list, then the marker <$>, then its
     * values as comma-separated quoted literals. For example, columns id,ywzj,zbzj,c with values
     * u,y,z,1 give id,ywzj,zbzj,c<$>'u','y','z','1'.
     */
    public Map<String, List<String>> cjhjx(String cjhzdpz, String jgjson, String ywzj, String zbzj) {
        Map<String, List<String>> retMap = new HashMap<String, List<String>>();
        Map<String, List<List<String>>> rowMap = this.cjhjxRows(cjhzdpz, jgjson, ywzj, zbzj);
        for (Map.Entry<String, List<List<String>>> entry : rowMap.entrySet()) {
            List<String> sqllst = new ArrayList<String>();
            for (List<String> row : entry.getValue()) {
                StringBuilder valustr = new StringBuilder();
                for (String val : row.subList(1, row.size())) {
                    if (valustr.length() > 0) {
                        valustr.append(",");
                    }
                    valustr.append("'").append(sqlLiteral(val)).append("'");
                }
                sqllst.add(row.get(0) + "<$>" + valustr);
            }
            retMap.put(entry.getKey(), sqllst);
        }
        return retMap;
    }

    // Each row holds the column list first, followed by the values in column order
    private Map<String, List<List<String>>> cjhjxRows(String cjhzdpz, String jgjson, String ywzj, String zbzj) {
        Map<String, List<List<String>>> retMap = new HashMap<String, List<List<String>>>();
        // The JSON is parsed once and shared by every table entry.
        JSONObject jgjsonObject = JSON.parseObject(jgjson);
        if (StringUtils.isNotEmpty(cjhzdpz)) {
            // cjhzdpz holds entries split on ";", each of the form table:rules, with the rules
            // split on ",". How many "-" parts the first rule has picks the mapping mode.
            List<String> tabLst = Struts2Utils.split(cjhzdpz, ";");
            for (String tabstr : tabLst) {
                if (StringUtils.isNotEmpty(tabstr)) {
                    List<String> tabParts = Struts2Utils.split(tabstr, ":");
                    String tablestr = tabParts.get(0);
                    String ormjxgz = tabParts.get(1);
                    if (StringUtils.isNotEmpty(ormjxgz)) {
                        List<String> rules = Struts2Utils.split(ormjxgz, ",");
                        String firstRule = rules.get(0);
                        List<String> firstRuleParts = Struts2Utils.split(firstRule, "-");
                        // Two parts give a single row. For example, "t:f-c" copies jgjson's field
                        // f into column c, giving columns id,ywzj,zbzj,c.
                        if (firstRuleParts.size() == 2) {
                            String colmnstr = "id,ywzj,zbzj";
                            List<String> row = new ArrayList<String>();
                            // Each row starts with a new UUID as id, then ywzj and zbzj, matching
                            // the fixed start of colmnstr.
                            row.add(UUID.randomUUID().toString());
                            row.add(ywzj);
                            row.add(zbzj);
                            for (String rule : rules) {
                                List<String> ruleParts = Struts2Utils.split(rule, "-");
                                String bdzd = ruleParts.get(0);
                                String bzd = ruleParts.get(1);
                                Object bdval = jgjsonObject.get(bdzd);
                                colmnstr = colmnstr + "," + bzd;
                                // A field missing from jgjson leaves bdval null, and toString then
                                // throws, so every named field must be present.
                                row.add(bdval.toString());
                            }
                            row.add(0, colmnstr);
                            List<List<String>> rowlst = new ArrayList<List<String>>();
                            rowlst.add(row);
                            // A later entry for the same table replaces this one in the map.
                            retMap.put(tablestr, rowlst);
                        }
                        // Three parts give one row per element of a JSON array. The array name
                        // comes from the first rule only, so "t:s-f-c,s-g-d" reads fields f and g
                        // from each element of s into columns c and d. Each rule's first part is
                        // otherwise ignored.
                        if (firstRuleParts.size() == 3) {
                            String subformstr = firstRuleParts.get(0);
                            JSONArray sbfjsarry = jgjsonObject.getJSONArray(subformstr);
                            List<List<String>> rowlst = new ArrayList<List<String>>();
                            // An empty array gives an empty row list, which still makes cjhdeal
                            // clear the table for this ywzj.
                            for (Object jsobj : sbfjsarry) {
                                String colmnstr = "id,ywzj,zbzj";
                                List<String> row = new ArrayList<String>();
                                row.add(UUID.randomUUID().toString());
                                row.add(ywzj);
                                row.add(zbzj);
                                // Each array element must be a JSON object, or the cast fails.
                                JSONObject tmpjson = (JSONObject) jsobj;
                                for (String rule : rules) {
                                    List<String> ruleParts = Struts2Utils.split(rule, "-");
                                    String bdzd = ruleParts.get(1);
                                    String bzd = ruleParts.get(2);
                                    Object bdval = tmpjson.get(bdzd);
                                    colmnstr = colmnstr + "," + bzd;
                                    row.add(bdval.toString());
                                }
                                row.add(0, colmnstr);
                                rowlst.add(row);
                            }
                            retMap.put(tablestr, rowlst);
                        }
                    }
                }
            }
            return retMap;
        }
        return retMap;
    }

    @Override
    public void deletejg(List<String> ids, String ywkid) {
        for (String jgid : ids) {
            // The result row is read before it is deleted because its mbid leads to the cjhzdpz
            // that names the tables holding derived rows. A null ids list throws at the loop.
            Object tmpobj = this.getjgByjgid(jgid, ywkid);
            Object[] strarr = (Object[]) tmpobj;
            String mbid = (String) strarr[3];
            TonetableMobank mobanent = mobanService.getById(mbid);
            String cjhzdpz = mobanent.getCjhzdpz();
            this.cjhdealDelete(cjhzdpz, jgid);
            TonetableYewuk ywent = this.getById(ywkid);
            String bcjgb = ywent.getBcjgb();
            String delsql = new StringBuilder("delete from ").append(bcjgb).append(" where id = ?").toString();
            // The result row goes last, after its derived rows are cleared.
            entityDao.getSession().createSQLQuery(delsql).setString(0, jgid).executeUpdate();
        }
    }

    /**
     * Deletes by zbzj, which cjhdeal sets to the result row id, from each table named before ":"
     * in the entries; the rules after ":" are not read.
     */
    private void cjhdealDelete(String cjhzdpz, String jgid) {
        if (StringUtils.isNotEmpty(cjhzdpz)) {
            cjhzdpz = cjhzdpz.replaceAll(" ", "");
            List<String> tabLst = Struts2Utils.split(cjhzdpz, ";");
            for (String tabstr : tabLst) {
                if (StringUtils.isNotEmpty(tabstr)) {
                    List<String> tabParts = Struts2Utils.split(tabstr, ":");
                    String tablestr = tabParts.get(0);
                    String delsql = new StringBuilder("delete from ").append(tablestr).append(" where zbzj = ?").toString();
                    entityDao.getSession().createSQLQuery(delsql).setString(0, jgid).executeUpdate();
                }
            }
        }
    }


}
