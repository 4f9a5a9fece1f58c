/*
 * SchoolAudit repository adding a helper that runs caller-written HQL updates.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.domain.security.SchoolAudit;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class SchoolAuditDao extends HibernateDao<SchoolAudit, String> {
    /**
     * Runs the HQL as a bulk update in the current session; the affected-row count is discarded.
     */
    public void executeHqlUpate(String hql) {
        this.getSession().createQuery(hql).executeUpdate();
    }
}
