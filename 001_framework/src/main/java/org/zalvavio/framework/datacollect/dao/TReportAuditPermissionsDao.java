/*
 * Repository for TReportAuditPermissions with one helper that runs caller HQL and returns its
 * results as strings.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReportAuditPermissions;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class TReportAuditPermissionsDao extends HibernateDao<TReportAuditPermissions, String> {
    /**
     * Binds values positionally from 0, and the HQL is expected to select a single string column.
     * A HibernateException is logged and swallowed, leaving the empty list created before the
     * query, so callers get an empty result instead of an error.
     */
    public List<String> getIdList(String hql,Object... values) {
        List<String> list = null;
        try {
            list = new ArrayList<String>();
            Query query = getSession().createQuery(hql);
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    query.setParameter(i, values[i]);
                }
            }
            if (query != null) {
                list = query.list();
            }
        } catch (HibernateException e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TReportAuditPermissionsDao类getIdList方法。异常为:" + e.getMessage());
        }
        return list ;
    }
}
