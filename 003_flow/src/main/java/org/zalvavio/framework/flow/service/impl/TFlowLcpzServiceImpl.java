/*
 * Service layer for TFlowLcpz process definitions, delegating each operation to TFlowLcpzDao under
 * a class-wide transaction with read-only lookups.
 */
package org.zalvavio.framework.flow.service.impl;

import java.util.List;

import org.zalvavio.framework.flow.dao.TFlowLcpzDao;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

 /**
 * 流程定义Service实现类
 */
@Service
@Transactional
public class TFlowLcpzServiceImpl implements TFlowLcpzService {

	@Autowired
	private  TFlowLcpzDao ywspLcpzDao;
	
	@Override
	public void delete(List<String> checks) {
		// Null or empty input is ignored; ids are deleted one at a time inside the same
		// transaction.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				this.ywspLcpzDao.delete(id);
			}
		}
		
	}

	@Override
	public void deleteById(String id) {
		this.ywspLcpzDao.delete(id);
	}

	@Transactional(readOnly = true)
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		
		return this.ywspLcpzDao.findPage(page, filters);
	}

	@Transactional(readOnly = true)
	@Override
	public TFlowLcpz findUniqueBy(String propertyName, String value) {
		return this.ywspLcpzDao.findUniqueBy(propertyName, value);
	}

	@Transactional(readOnly = true)
	@Override
	public TFlowLcpz getById(String id) {
		return this.ywspLcpzDao.get(id);
	}

	@Override
	public void save(TFlowLcpz entity) {
		this.ywspLcpzDao.save(entity);
	}

	@Override
	public void update(TFlowLcpz entity) {
		this.ywspLcpzDao.update(entity);
	}

	@Override
	public List<TFlowLcpz> getywsplcpz(String propertyName, Object value,
			PropertyFilter.MatchType matchType) {
		// Property lookup with an explicit match type; the overload below takes raw HQL with
		// positional values instead.
		return this.ywspLcpzDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<TFlowLcpz> getywsplcpz(String hql, Object... values) {
		return this.ywspLcpzDao.find(hql, values);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TFlowLcpz> getAll()
	{
		// Sorted by lcbh, so callers that walk this list, such as the pending-item summary in
		// TFlowSjdqztServiceImpl, produce their output in process-code order.
		return this.ywspLcpzDao.getSession().createQuery("from TFlowLcpz tb order by tb.lcbh").list();
	}

	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return this.ywspLcpzDao.findPage(page, hql, values);
	}

}
