/*
 * Report access built on HibernateDao. It counts reports that have a storage table, runs
 * caller-supplied native SQL for lookups and updates, saves new reports, finds a report id by
 * partial name and pages report permission rows. Only findListReport catches failures, logging
 * them with user and IP before wrapping them; the other methods let Hibernate exceptions
 * propagate.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * 报表dao
 *
 */
@Repository
public class TReportDao extends HibernateDao<TReport, String> {

    /**
     * 统计已设置存储表的报表数
     */
    public int countztbs() {
        SQLQuery sq = getSession().createSQLQuery(
                "select count(*) from T_REPORT t where t.save_table is not null");
        // The JDBC driver chooses the numeric type of count(*), so the value is read through
        // Number before narrowing to int.
        return ((Number) sq.uniqueResult()).intValue();
    }

    /**
     * Only the first argument is bound, as a string at position 0; further arguments are ignored,
     * and calling with none or with a null first argument throws.
     */
    @SuppressWarnings("unchecked")
    public List<TReport> getByRwId(String sql, Object... obj) {
        SQLQuery query = getSession().createSQLQuery(sql);
        query.setString(0, obj[0].toString());
        return query.list();
    }

    /**
     * Same binding as getByRwId: one string parameter taken from obj[0].
     */
    @SuppressWarnings("unchecked")
    public List<TReport> getNotScope(String sql, Object... obj) {
        SQLQuery query = getSession().createSQLQuery(sql);
        query.setString(0, obj[0].toString());
        return query.list();
    }

    /**
     * Binds values to positions from 0 in order, binds nothing for a null array, and lets
     * Hibernate errors reach the caller.
     */
    public List getListBySql(String sql, Object... values) {
        List list = new ArrayList();
        Query query = getSession().createSQLQuery(sql);
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                query.setParameter(i, values[i]);
            }
        }
        if (query != null) {
            list = query.list();
        }
        return list;
    }

    /**
     * 保存数据
     *
     * @param entity 实体对象
     */
    public void saveInsert(TReport entity) {
        Assert.notNull(entity, "entity不能为空");
        // Assert rejects a null entity with IllegalArgumentException before the session is used;
        // session save schedules an insert rather than an update.
        getSession().save(entity);
        logger.debug("save entity: {}", entity);
    }

    /**
     * 执行带参数的SQL更新
     * @param strSql 语句
     * @param values 参数值
     * @return int 影响行数
     */
    public int updateSQL(String strSql, Object... values) {
        int num = 0;
        // The statement runs only when values is non-null. updateSQL(sql) passes an empty array
        // and executes, while an explicit null array returns 0 without touching the database.
        if (values != null) {
            Query query = getSession().createSQLQuery(strSql);
            for (int i = 0; i < values.length; i++) {
                query.setParameter(i, values[i]);
            }
            num = query.executeUpdate();
        }
        return num;
    }

    /**
     * 根据报表名称获取ID
     * @param versionId 版本Id
     * @param reportName 报表名称
     * @return String
     */
    public String getIdByReportName(String versionId,String reportName) {
        String sql = "select id from t_report where report_type='1' and report_name like ? and version_id=?";
        // Matches the name as a substring and returns the id of the first row the database yields,
        // or null when nothing matches.
        List list = getSession().createSQLQuery(sql).setString(0, "%"+reportName+"%").setString(1, versionId).list();
        return list.isEmpty() ? null : (String)list.get(0);
    }

    /**
     * 拼接字段返回标准列表
     *
     * @param page 页面分页参数
     * @param name 姓名
     * @param reportId 报表Id
     * @param rwid 任务Id
     * @return Page
     */
    public Page findListReport(Page page, String name, String reportId,String rwid) {
        Page pag = new Page();

        StringBuffer hql = new StringBuffer("" +
                "select t1.report.reportName,t1.user.name,t1.report.code from TReportPermissions t1 " +
                "where 1=1");
        List<Object> params = new ArrayList<Object>();
        try {
            if (StringUtils.isNotEmpty(name)) {
                hql.append(" and t1.user.name like ?");
                params.add("%" + name + "%");
            }
            if (StringUtils.isNotEmpty(reportId))
            {
                hql.append(" and t1.report.id=?");
                params.add(reportId);
            }
            // The task condition is always added, so rwid is always bound. For example, name "Li"
            // with an empty reportId gives where 1=1 and t1.user.name like ? and t1.task.id=?
            // order by t1.report.code with params [%Li%, rwid].
            hql.append(" and t1.task.id=?");
            params.add(rwid);
            hql.append(" order by t1.report.code");
            pag = this.findPage(page, hql.toString(), params.toArray());
            //解析Object[] 为List<Object>
            List resultList = new ArrayList();
            List lst = pag.getResult();
            if (lst != null && lst.size() > 0) {
                // findPage returns each row as Object[]; Arrays.asList turns it into a List in
                // select order [reportName, userName, code], and null rows stay null.
                for (int i = 0; i < lst.size(); i++) {
                    Object[] Obj = (Object[]) lst.get(i);
                    if (Obj != null) {
                        resultList.add(Arrays.asList(Obj));
                    } else {
                        resultList.add(null);
                    }
                }
            }
            pag.setResult(resultList);
        } catch (Exception e) {
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName()
                            + " (IP:" + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在TReportDao类findListReport方法。异常为:"
                            + e.getMessage());
            throw new RuntimeException(e);
        }
        return pag;
    }
}
