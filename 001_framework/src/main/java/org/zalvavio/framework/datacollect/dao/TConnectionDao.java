/*
 * Clears the stored upstream database connection configuration.
 */
package org.zalvavio.framework.datacollect.dao;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.UpConnectionConfiguration;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * @description 上联配置（数据库连接）
 */
@Repository
public class TConnectionDao extends HibernateDao<UpConnectionConfiguration, String> {

    /**
     * @description 删除UpConnectionConfiguration的全部记录
     */
    public void deleteAll() {
        try {
            // The bulk HQL delete removes every row in one statement, bypassing cascades and
            // leaving instances already loaded in the session untouched. Only HibernateException
            // is caught and printed; other exceptions propagate.
            String hql = "delete from UpConnectionConfiguration";
            Query query = this.getSession().createQuery(hql);
            query.executeUpdate();
        } catch (HibernateException e) {
            e.printStackTrace();
            System.out.println("UpConnectionConfiguration的deleteAll()出错");
        }
    }

}
