/*
 * Service contract for UserDataControl records, with id lookup, paging, CRUD, listing all, and a
 * lookup by loginName and ywlx.
 */
package org.zalvavio.framework.xtgl.service;

import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.UserDataControl;

@SuppressWarnings("unchecked")
public interface UserDataControlService {

	public void delete(List<String> ids);
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filters);
	

	public UserDataControl getById(String id);

	public void save(UserDataControl entity);
	
	public void update(UserDataControl entity);
	
	/**
	 * Returns every record with no filter, so the result grows with the whole table.
	 */
	public List<UserDataControl> findAll();
	
	/***
	 * 根据人员登录名、类别获取
	 * @param loginName
	 * @param ywlx 1-业务类型
	 * @return
	 */
	public List<UserDataControl> getUserDataControl(String loginName,String ywlx);
	
	
	
}
