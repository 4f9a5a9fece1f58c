/*
 * Repository for department report permissions that executes caller-supplied HQL updates and
 * queries.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReportDepartmentPermissions;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TReportDepartmentPermissionsDao extends HibernateDao<TReportDepartmentPermissions, String> {

    public void executeHqlUpdate(String hql) {
        getSession().createQuery(hql).executeUpdate();
    }

    /**
     * 查询用户的科室信息
     * @param hql
     * @return
     */
    public List<String> getDeptByUserId(String hql){
        // The caller's HQL must select strings, since the list is returned unchecked as
        // List<String>.
        return getSession().createQuery(hql).list();
    }
}
