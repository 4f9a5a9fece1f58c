/*
 * Spring service for TFlowSjlzrz records that hands each call to the injected DAO and adds only
 * transaction boundaries: the class-level @Transactional covers the writes, while three lookups
 * are marked read-only.
 */
package org.zalvavio.framework.flow.service.impl;

import java.util.List;

import org.zalvavio.framework.flow.dao.TFlowSjlzrzDao;
import org.zalvavio.framework.flow.domain.TFlowSjlzrz;
import org.zalvavio.framework.flow.service.TFlowSjlzrzService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TFlowSjlzrzServiceImpl implements TFlowSjlzrzService {
	@Autowired
	private TFlowSjlzrzDao tflzrzDao;

	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing; otherwise the ids are deleted one by one inside
		// the single method transaction, so a runtime exception on any id also rolls back the
		// earlier deletes.
		if(checks!=null&&checks.size()>0){
			for(String id:checks){
				tflzrzDao.delete(id);
			}
		}
	}

	@Override
	public void deleteById(String id) {
		tflzrzDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tflzrzDao.findPage(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public TFlowSjlzrz findUniqueBy(String propertyName, String value) {
		return tflzrzDao.findUniqueBy(propertyName, value);
	}

	@Override
	@Transactional(readOnly = true)
	public TFlowSjlzrz getById(String id) {
		return tflzrzDao.get(id);
	}

	@Override
	public void save(TFlowSjlzrz entity) {
		tflzrzDao.save(entity);
	}

	@Override
	public void update(TFlowSjlzrz entity) {
		// Calls Hibernate's Session.update directly rather than a DAO method; this reattaches a
		// detached entity, and the change is written at flush or commit.
		tflzrzDao.getSession().update(entity);
	}

	/**
	 * Unlike the other finders, this one is not marked read-only, so it runs in the class-level
	 * read-write transaction.
	 */
	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return tflzrzDao.findPage(page, hql, values);
	}

}
