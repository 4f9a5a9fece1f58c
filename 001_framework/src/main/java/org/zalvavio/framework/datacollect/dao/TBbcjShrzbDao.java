/*
 * Review-log repository that adds a single-value HQL delete to the generic DAO.
 */
package org.zalvavio.framework.datacollect.dao;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TBbcjShrzb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository
public class TBbcjShrzbDao extends HibernateDao<TBbcjShrzb, String> {

    /**
     * 删除对应表记录
     *
     * @param strHql 删除语句
     * @param value  删除值
     */
    public void deleteByHql(String strHql, String value) {
        // Rejects a null value, then binds it to positional placeholder 0 of strHql and logs it
        // after the delete runs.
        Assert.notNull(value, "value不能为空");
        Query query = this.getSession().createQuery(strHql);
        query.setString(0, value);
        query.executeUpdate();
        logger.debug("delete value: {}", value);
    }


}
