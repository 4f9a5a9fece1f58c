/*
 * Deletes and reads report attachment links. HQL deletes take either one non-null value or any
 * number of values. Reads run native SQL with positional parameters or none.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TBbcjRwfjb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Repository
public class TBbcjRwfjbDao extends HibernateDao<TBbcjRwfjb, String> {
    /**
     * 删除对应表记录
     *
     * @param strHql 删除语句
     * @param value  删除值
     */
    public void deleteByHql(String strHql, String value) {
        // value must be non-null and fills the single positional placeholder at index 0.
        Assert.notNull(value, "value不能为空");
        Query query = this.getSession().createQuery(strHql);
        query.setString(0, value);
        query.executeUpdate();
        logger.debug("delete value: {}", value);
    }

    /**
     * 通过SQL查询报表附件关系
     *
     * @param sql    SQL语句
     * @param values 要查询的值
     */
    public List getListBySql(String sql, Object... values) {
        List list = new ArrayList();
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
     * Binds obj[i] to placeholder i as a string via toString, so a null element throws
     * NullPointerException. A call with one String argument resolves to the String overload above,
     * not to this one.
     */
    public void deleteByHql(String strHql, Object... obj) {
        Query query = this.getSession().createQuery(strHql);
        for (int i = 0; i < obj.length; i++) {
            query.setString(i, obj[i].toString());
        }
        query.executeUpdate();
        logger.debug("delete value: {}", obj);
    }


    /**
     * Runs the given native SQL unchanged with no parameters. REQUIRED propagation joins the
     * caller's transaction or starts a new one.
     */
    @Transactional(propagation = Propagation.REQUIRED)
    public List getByUserID(String hql) {
        Query query = this.getSession().createSQLQuery(hql);
        return query.list();
    }
}
