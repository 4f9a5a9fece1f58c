/*
 * Service contract for TFlowSjdqzt current-state records. It offers standard CRUD and paging, a
 * lookup by flow number and business id, and building an HQL string scoped to a user and a
 * TFlowLcpz. It also has a pending-item query whose parameters match FlowWsService.getShtxByYh.
 */
package org.zalvavio.framework.flow.service;

import java.util.List;

import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TFlowSjdqztService {

	public TFlowSjdqzt getById(String id);

	public void deleteById(String id);

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public Page findPage(final Page page, String hql, Object... values);
	
	public void save(TFlowSjdqzt tflowSjdqzt);
	
	public void delete(final List<String> ids);
	
	public TFlowSjdqzt findUniqueBy(final String propertyName, final String value);

	public void update(TFlowSjdqzt tflowSjdqzt);
	
	/**
	 * 根据流程编号和业务Id 查找唯一
	 */
	public TFlowSjdqzt getByLcAndId(String lcbh,String ywsjidId);
	
	/**
	 * 查询下用户的hql
	 */
	public String getYhsjqxHql(User user,TFlowLcpz lcpz) ;
	
	/**
	 * 获取用户待办提醒信息
	 * @throws Exception
	 */
	public List getShtxByYh(String userName,String lcbh) throws Exception;
	
}
