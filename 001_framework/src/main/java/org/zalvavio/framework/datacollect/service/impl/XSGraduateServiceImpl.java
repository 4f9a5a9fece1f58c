/*
 * Spring service for XSGraduate records; the class-level transaction wraps every method. Paging
 * goes to XSGraduateDao.findPageForSchool, and bulk deletion calls the DAO once per id. The
 * remaining interface methods have empty bodies or return null.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.XSGraduateDao;
import org.zalvavio.framework.datacollect.domain.XSGraduate;
import org.zalvavio.framework.datacollect.service.XSGraduateService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class XSGraduateServiceImpl implements XSGraduateService {
	@Autowired
	private XSGraduateDao xsGraduateDao;

	@Override
	public void deleteById(String id) {

	}

	@Override
	public List<XSGraduate> find(List<PropertyFilter> filters) {
		return null;
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return xsGraduateDao.findPageForSchool(page, filters);
	}

	@Override
	public XSGraduate getById(String id) {
		return null;
	}

	@Override
	public List<XSGraduate> getList(String hql, Object... obj) {
		return null;
	}

	@Override
	public void save(XSGraduate entity) {
	}

	@Override
	public void update(final XSGraduate entity) {
	}

	@Override
	public void delete(List<String> checks) {
		try {
			// A null or empty id list does nothing.
			if (checks != null && checks.size() > 0) {
				for (String id : checks) {
					xsGraduateDao.delete(id);
				}
			}
		} catch (Exception e) {
			// The failure is logged with the current user's name and IP address, then rethrown
			// inside a RuntimeException. Because it is a runtime exception, the transaction rolls
			// back, undoing any deletes already issued in this call.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolServiceImpl类delete方法。异常为:" + e.getMessage());
			throw new RuntimeException(e);
		}
	}
}
