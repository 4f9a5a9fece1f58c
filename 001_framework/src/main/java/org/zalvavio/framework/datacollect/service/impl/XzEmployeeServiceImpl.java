/*
 * Transactional service for XzEmployee records that hands each call to XzEmployeeDao. The calls
 * are lookup by id, paged filtering through findPageForSchool, listing all, save, update, and
 * deletion by a list of ids.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.XzEmployeeDao;
import org.zalvavio.framework.datacollect.domain.XzEmployee;
import org.zalvavio.framework.datacollect.service.XzEmployeeService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class XzEmployeeServiceImpl implements XzEmployeeService {

	@Autowired
	private XzEmployeeDao xzEmployeeDao;

	@Override
	public XzEmployee getById(String id) {
		return xzEmployeeDao.get(id);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return xzEmployeeDao.findPageForSchool(page, filters);
	}

	@Override
	public void deleteByIds(List<String> checks) {
		// Each id is deleted by its own DAO call inside one transaction, so a runtime failure
		// partway through rolls back the earlier deletes. A null list throws NullPointerException,
		// and an empty list does nothing.
		for (String id : checks) {
			xzEmployeeDao.delete(id);
		}
	}

	@Override
	public void update(XzEmployee employee) {
		xzEmployeeDao.update(employee);
	}

	@Override
	public void save(XzEmployee employee) {
		xzEmployeeDao.save(employee);
	}

	@Override
	public List<XzEmployee> findAll() {
		return xzEmployeeDao.getAll();
	}

}
