/*
 * Manages report header rows in T_BBPZ_BTPZB: it deletes through one-parameter HQL and finds the
 * highest row number a report uses.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.domain.TBbpzBtpzb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository
public class TBbpzBtpzbDao extends HibernateDao<TBbpzBtpzb, String> {
    /**
     * 删除对应表记录
     *
     * @param strHql 删除语句
     * @param value  删除值
     */
    public void deleteByHql(String strHql, String value) {
        // A non-null value fills placeholder 0 of strHql.
        Assert.notNull(value, "value不能为空");
        Query query = this.getSession().createQuery(strHql);
        query.setString(0, value);
        query.executeUpdate();
        logger.debug("delete value: {}", value);
    }

    /**
     * 根据id获取行序号
     *
     * @param btId 报表ID
     * @return 当前表的最大行号
     * @throws Exception
     */
    public int getRowMax(String btId) throws Exception {
        String sql = "select max(BBH) from T_BBPZ_BTPZB where BBID=?";
        SQLQuery query = this.getSession().createSQLQuery(sql);
        query.setString(0, btId);
        List<Integer> list = query.list();
        // max over no rows gives a single null row, so a report without headers returns 0. With
        // BBH values 1, 2 and 5 it returns 5.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            return list.get(0);
        } else {
            return 0;
        }
    }
}
