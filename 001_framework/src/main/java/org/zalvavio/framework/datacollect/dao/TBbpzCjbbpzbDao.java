/*
 * Adds a native SQL update and a plain insert to the collection-report configuration repository.
 */
package org.zalvavio.framework.datacollect.dao;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository
public class TBbpzCjbbpzbDao extends HibernateDao<TBbpzCjbbpzb, String> {
    /**
     * SQL 更新语句
     *
     * @param strSql  SQL
     * @param values
     */
    public int updateSQL(String strSql, Object... values) {
        int num = 0;
        // With values null nothing runs and 0 is returned, while a call with no values still runs
        // the statement unbound. Each value binds by index from 0, and the result is the
        // affected-row count.
        if (values != null) {
            Query query = this.getSession().createSQLQuery(strSql);
            for (int i = 0; i < values.length; i++) {
                query.setParameter(i, values[i]);
            }
            num = query.executeUpdate();
        }
        return num;
    }

    /**
     * 保存新的实体.
     */
    public void saveInsert(TBbpzCjbbpzb entity) {
        Assert.notNull(entity, "entity不能为空");
        // session.save treats the entity as new, schedules an insert and assigns its id.
        this.getSession().save(entity);
        logger.debug("save entity: {}", entity);
    }
}
