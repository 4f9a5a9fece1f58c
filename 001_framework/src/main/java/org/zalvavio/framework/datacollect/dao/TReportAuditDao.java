/*
 * Repository for TReportAudit that also runs arbitrary native SQL and returns its raw rows.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReportAudit;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class TReportAuditDao extends HibernateDao<TReportAudit, String> {



	/**
	 * Binds values to positions 0, 1, ... in order and binds nothing when the array is null; any
	 * failure is logged with user and IP and then always rethrown wrapped in a new
	 * RuntimeException.
	 */
	public List getRwdyb(String sql,Object... values) {
		List list = new ArrayList();
		try {
			Query query = getSession().createSQLQuery(sql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TReportAuditDao类getRwdyb方法。异常为:" + e.getMessage());
			throw new RuntimeException(e);
		}

		return list;
	}

}
