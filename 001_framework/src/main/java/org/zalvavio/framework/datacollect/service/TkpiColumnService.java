package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.domain.TKpiColumn;

public interface TkpiColumnService {

	
	/**
	 *  描 述：单个主键查询
	 *  @param ID
	 *  @return
	 */
	public TKpiColumn getById(String ID);

	/**
	 * 描 述 : 返回所有的记录
	 * @return
	 * @throws Exception
	 */
	public List findAll() throws Exception;

	/**
	 *  描 述：新增
	 *  @param tKpiColumn
	 *  @throws Exception
	 */
	public void save(TKpiColumn tKpiColumn) throws Exception;
	
	/**
	 * 描述：修改
	 * @param tKpiColumn
	 * @throws Exception
	 */
	public void update(TKpiColumn tKpiColumn) throws Exception; 
	
	/**
	 * 描 述： 删除
	 * @param id
	 * @throws Exception
	 */
	public void delete(String id) throws Exception;

	/**
	 * Returns key/value pairs rather than TKpiColumn entities.
	 */
	public List<KeyValueBean> findParentColumn(Integer i) throws Exception;

	/**
	 * Looks up by a String id, while findParentColumn takes an Integer.
	 */
	public List<TKpiColumn> findchild(String id) throws Exception;
	
}
