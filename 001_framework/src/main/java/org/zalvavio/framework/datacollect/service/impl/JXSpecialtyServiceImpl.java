/*
 * Transactional service over JXSpecialtyDao for specialty records. Reads run in read-only
 * transactions, while save and update use the class-level read-write transaction.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.JXSpecialtyDao;
import org.zalvavio.framework.datacollect.domain.JXSpecialty;
import org.zalvavio.framework.datacollect.service.JXSpecialtyService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class JXSpecialtyServiceImpl implements JXSpecialtyService{

	@Autowired
	private JXSpecialtyDao entityDao;
	
	/**
	 * Read-only, because it only loads the entity by its id.
	 */
	@Transactional(readOnly=true)
	public JXSpecialty  getById(String id) {
		return entityDao.get(id);
	}

	@Override
	@Transactional(readOnly=true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return entityDao.findPageForSchool(page, filters);
	}

	@Override
	@Transactional(readOnly=true)
	public List<JXSpecialty> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}

	@Override
	public void save(JXSpecialty entity) {
		entityDao.save(entity);		
	}

	@Override
	public void update(JXSpecialty entity) {
		entityDao.update(entity);
	}

	@Override
	public List<JXSpecialty> getList(String hql, Object... obj) {
		
		// Runs a caller-supplied HQL query, with obj bound as its parameters in order.
		return entityDao.find(hql,obj);
	}
	
	
}
