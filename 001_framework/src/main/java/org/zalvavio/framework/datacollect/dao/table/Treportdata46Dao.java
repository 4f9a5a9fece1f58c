/*
 * Reads and writes rows of the treportdata46 table through the inherited Hibernate session.
 * importDate issues one INSERT per imported row, taking id and value1..value6 from the row and six
 * shared values from the ImportDataBo. getIdList runs caller-supplied HQL. findHzList returns
 * three aggregates over status '4' rows of one report and task. Query errors are logged and
 * swallowed, while import errors are logged and rethrown.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata46;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata46Dao extends TreportdataDao<Treportdata46> {
    /**
     * Binds values in order to positional parameters 0..n-1. A HibernateException is logged and an
     * empty list is returned.
     */
    @SuppressWarnings("unchecked")
    public List<String> getIdList(String hql, Object... values) {
        List<String> list = new ArrayList<String>();
        try {
            Query query = this.getSession().createQuery(hql);
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    query.setParameter(i, values[i]);
                }
            }
            if (query != null) {
                list = query.list();
            }
        } catch (HibernateException e) {
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                            + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在Treportdata46Dao类getIdList方法。异常为:"
                            + e.getMessage());
        }
        return list;
    }
    /**
     *  导入数据 存入数据库
     */
    public void importDate(ImportDataBo bo) {
        try {
            // The SQL names 13 columns. Placeholders are the row's size plus six, so each row must
            // hold 7 strings: id, then value1..value6.
            for (List<String> hList : bo.getList()) {
                StringBuffer sql = new StringBuffer("");
                sql.append("INSERT INTO Treportdata46(");
                sql.append("id,");
                for (int i = 1; i <= 6; i++) {
                    sql.append("value" + i + ",");
                }
                sql.append("report_id,task_id,add_date,add_user,status,department_id");
                sql.append(") VALUES ");
                sql.append("(");
                List<Object> params = new ArrayList<Object>();
                for (String str : hList) {
                    sql.append("?,");
                    // Null, empty or whitespace-only cells become empty strings.
                    params.add(StringUtils.isNotBlank(str) ? str : "");
                }
                sql.append("?,?,?,?,?,?)");
                // These six values are identical for every row. state is bound as returned, and
                // the others as String.valueOf text.
                params.add(String.valueOf(bo.getBbId()));
                params.add(String.valueOf(bo.getRwId()));
                params.add(String.valueOf(bo.getAddTime()));
                params.add(String.valueOf(bo.getAddUserId()));
                params.add(bo.getState());
                params.add(String.valueOf(bo.getBmid()));
                SQLQuery query = this.getSession().createSQLQuery(
                        sql.toString());
                for (int i = 0; i < params.size(); i++) {
                    query.setParameter(i, params.get(i));
                }
                // One insert per row. A HibernateException stops the loop, and it is logged and
                // rethrown.
                query.executeUpdate();
            }
        } catch (HibernateException e) {
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                            + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在Treportdata46Dao类importDate方法。异常为:"
                            + e.getMessage());
            throw e;
        }
    }
    
    
    /**
     * @Description: 查询指定s_table的报表指定任务指数id查询汇总信息
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public List<String> findHzList(String bbid, String rwid) {
    	List lst = null;
    	StringBuffer hql = new StringBuffer();
    	try {
    		// Each part repeats this filter. The three parts give a distinct count of value2, a
    		// sum of value5 as integers, and a sum of value6 with three decimal places.
    		String whereClause = "status = '4' and report_id = ? and task_id = ?";
    		hql.append("select count(distinct value2) from treportdata46 where ");
    		hql.append(whereClause);
    		hql.append(" union all ");
    		// Rows where isnumeric(value5) is not 1 add 0. Numeric ones are cast to a signed
    		// integer, and ifnull turns a sum over no rows into 0.
    		hql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata46 where ");
    		hql.append(whereClause);
    		hql.append(" union all ");
    		// Same pattern as value5, but the cast to decimal(8,3) keeps three decimal places in
    		// the sum.
    		hql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as decimal(8,3)) else 0 end),0) from treportdata46 where ");
    		hql.append(whereClause);
    		SQLQuery query = this.getSession().createSQLQuery(hql.toString());
    		// each of the 3 union parts takes report_id and task_id
    		for (int i = 0; i < 6; i += 2) {
    			// i takes 0, 2 and 4, which binds the pairs (0,1), (2,3) and (4,5) to bbid and
    			// rwid.
    			query.setParameter(i, bbid);
    			query.setParameter(i + 1, rwid);
    		}
			lst = query.list();
    	} catch (Exception e) {
    		Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+ " (IP:"+ PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata6Dao类findHzList方法。异常为:"+ e.getMessage());
    	}
    	// lst is assigned only on success, so a failed query returns null.
    	return lst;
    }

    

}
