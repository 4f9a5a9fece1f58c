/*
 * Pages course records for the school by passing the filters straight to
 * JXCourseDao.findPageForSchool.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.JXCourseDao;
import org.zalvavio.framework.datacollect.service.JXCourseService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class JXCourseServiceImpl implements JXCourseService{

	@Autowired
	private JXCourseDao entityDao;

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Fills and returns the given Page using the DAO's school-scoped query.
		return entityDao.findPageForSchool(page, filters);
	}
	
}
