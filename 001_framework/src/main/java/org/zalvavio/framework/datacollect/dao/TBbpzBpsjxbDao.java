/*
 * Reads and deletes report data columns in t_bbpz_bpsjxb. It counts a report's columns, runs
 * positional native SQL to list columns, deletes through a one-parameter HQL statement, and lists
 * every report linked to a task.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository
public class TBbpzBpsjxbDao extends HibernateDao<TBbpzBpsjxb, String> {
    /**
     * 删除对应表记录
     *
     * @param strHql 删除语句
     * @param value  删除值
     */
    public void deleteByHql(String strHql, String value) {
        // value must be non-null; it fills placeholder 0 of strHql.
        Assert.notNull(value, "value不能为空");
        Query query = this.getSession().createQuery(strHql);
        query.setString(0, value);
        query.executeUpdate();
        logger.debug("delete value: {}", value);
    }

    /**
     * 获取报表下数据列的数量
     *
     * @param bbId
     */
    public Integer getCountDateItem(String bbId) {
        String sql = "select count(t1.id) as cnt from t_bbpz_bpsjxb t1 where t1.bbid=?";
        SQLQuery query = this.getSession().createSQLQuery(sql);
        query.setString(0, bbId);
        // Declaring cnt as an Integer scalar makes uniqueResult return an Integer whatever numeric
        // type the database uses for count.
        query.addScalar("cnt", Hibernate.INTEGER);
        Integer cnt = (Integer) query.uniqueResult();
        // A report with no columns yields 0, and the null guard means the method never returns
        // null.
        cnt = (cnt == null) ? 0 : cnt;
        return cnt;
    }

    /**
     * 通过SQL查询数据列
     *
     * @param sql    SQL语句
     * @param values 要过滤的值
     */
    public List getColumnName(String sql, Object... values) {
        List list = new ArrayList();
        // values bind by index from 0. Rows are Object[] when several columns are selected and
        // single values when one is.
        Query query = this.getSession().createSQLQuery(sql);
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
     * 通过任务ID 查出所对应的所有报表
     *
     * @param rwId
     */
    public List getBbByRwId(String rwId) {
        List<Object[]> list = new ArrayList(); // value[0]:id,value[1]:mc,value[2]:bbdm
        try {
            // Joins task-report links to report definitions by bbid, so each row is Object[]{id,
            // mc, bbdm} for one report linked to the task.
            String hql = "SELECT t2.id,t2.mc,t2.bbdm FROM TBbcjRwdyb t1,TBbpzCjbbpzb t2 WHERE t1.bbid=t2.id AND t1.TBbcjRwb.id=?";
            Query query = this.getSession().createQuery(hql);
            query.setString(0, rwId);
            list = query.list();
        } catch (Exception e) {
            // On any error the exception is printed and the empty list is returned.
            e.printStackTrace();
        }
        return list;
    }
}
