/*
 * Spring transactional service that forwards every TFlowSjlzrz (flow log entry) operation to
 * TFlowSjlzrzDao, with the read methods marked read-only. TFlowSjdqztServiceImpl.updateBcbdls
 * calls its update to save the edited last log entry.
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
	/**
	 * 对应Dao
	 */
	@Autowired
	private TFlowSjlzrzDao tflzrzDao;
	/**
	 * 根据id数组删除记录
	 * @param checks
	 */
	@Override
	public void delete(List<String> checks){
		// A null or empty id list does nothing. Otherwise each id is deleted in turn within one
		// transaction.
		if (checks == null || checks.size() <= 0)
			return;
		for (String id : checks) {
			tflzrzDao.delete(id);
		}
	}
	/**
	 * 根据id删除记录
	 * @param id
	 */
	@Override
	public void deleteById(String id){
		tflzrzDao.delete(id);
	}
	/**
	 * 对象列表查询
	 * @param page
	 * @param filters
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tflzrzDao.findPage(page, filters);
	}
	/**
	 * 根据名值对查重
	 * @param propertyName
	 * @param value
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public TFlowSjlzrz findUniqueBy(String propertyName, String value) {
		return tflzrzDao.findUniqueBy(propertyName, value);
	}
	/**
	 * 根据id获取对象
	 * @param id
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public TFlowSjlzrz getById(String id) {
		return tflzrzDao.get(id);
	}
	/**
	 * 保存对象
	 * @param entity
	 */
	@Override
	public void save(TFlowSjlzrz entity) {
		tflzrzDao.save(entity);
	}
	/**
	 * 更新对象
	 * @param entity
	 */
	@Override
	public void update(TFlowSjlzrz entity) {
		// Updates through the DAO's session directly, reattaching a detached entity so it is
		// written on flush.
		tflzrzDao.getSession().update(entity);
	}
	/**
	 * hql语句分页查询
	 * @param page
	 * @param hql
	 * @param values
	 * @return
	 */
	@Override
	public Page findPage(Page page, String hql, Object... values) {
		// The HQL and its values are passed through unchanged, and paging is applied by the DAO.
		return tflzrzDao.findPage(page, hql, values);
	}
}
