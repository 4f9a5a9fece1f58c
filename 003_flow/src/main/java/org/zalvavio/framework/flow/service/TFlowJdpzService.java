/*
 * Service contract for TFlowJdpz node configurations: id lookups and deletes, paging, saving and
 * updating, plus queries that take a raw query string with positional values. It also reaches
 * outside the node table, returning Role lists and turning user or role ids into display names.
 */
package org.zalvavio.framework.flow.service;

import java.util.List;

import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TFlowJdpzService {

	public TFlowJdpz getById(String id);
	
	public void deleteById(String id);
	
	/**
	 * Page is used raw here; one overload filters by a PropertyFilter list, the other runs the
	 * given hql with the trailing values as its parameters.
	 */
	public  Page findPage(final Page page,final List<PropertyFilter> filters) ;
	
	public  Page findPage(final Page page,String hql,Object... values);
	
	public void save(TFlowJdpz tflowJdpz);
	
	public void delete(final List<String> ids);
	
	public TFlowJdpz findUniqueBy(final String propertyName, final String value) ;
	
	public List<TFlowJdpz> getYWspJdpzb(String sql, Object... params);
	
	public List<Role> getrole(String sql,Object... params);
	
	public void update(TFlowJdpz tflowJdpz);
	
	public List<TFlowJdpz> findAll();
	
	public List<TFlowJdpz> getywsplcpz(final String propertyName, final Object value, final PropertyFilter.MatchType matchType);
	
	/**
	 * 根据用户id返回用户名name
	 */
	
	public String getUserNameStr(String userId);
	
	/**
	 * 根据角色Id拿到角色名name
	 */
	
	public String getRoleNameStr(String roleId);
	
}
