/*
 * Pages XSStudent data: findPage passes the page and property filters to the DAO's
 * findPageForSchool inside a read-only transaction and returns the filled page.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.XSStudentDao;
import org.zalvavio.framework.datacollect.service.XSStudentService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class XSStudentServiceImpl implements XSStudentService {
	@Autowired
	private XSStudentDao entityDao;

	/**
	 * The readOnly setting replaces the class-level read-write transaction for this query.
	 */
	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return entityDao.findPageForSchool(page, filters);
	}
}
