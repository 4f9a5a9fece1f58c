/*
 * Reads and maintains the SchoolAudit links between users and reports. getSchoolReports lists the
 * reports a user is linked to, save adds one link, and deleteByUserId removes all of a user's
 * links in one bulk statement.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.zalvavio.framework.datacollect.dao.SchoolAuditDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.service.SchoolAuditService;
import org.zalvavio.framework.domain.security.SchoolAudit;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SchoolAuditServiceImpl 
    implements
        SchoolAuditService
{

    @Autowired
    private SchoolAuditDao schoolAuditDao;

    @Override
    public List<TReport> getSchoolReports(String userId)
    {
        // A null or blank userId returns null, not an empty list, so callers must check for null.
        if (StringUtils.isNotBlank(userId)) {
            StringBuffer hql = new StringBuffer("from TReport t1 where t1.id in(");
            hql.append("select distinct reportId from SchoolAudit t2 where t2.userId.id = ?");
            // Sorts first by the first four characters of code with 0 added, then by the full
            // code.
            hql.append(") order by substring(t1.code,1,4)+0,t1.code");
            return schoolAuditDao.find(hql.toString(), userId);
        }
        return null;
    }

    @Override
    public void save(SchoolAudit entity)
    {
        schoolAuditDao.save(entity);
    }

    @Override
    public void deleteByUserId(String id)
    {
        String hql = "delete from SchoolAudit t where t.userId.id=:id";
        // The bulk HQL delete runs straight against the database. The returned row count is
        // ignored.
        schoolAuditDao.getSession().createQuery(hql).setParameter("id", id).executeUpdate();
    }

}
