/*
 * Declares operations on user-department control rows, plus the HQL strings that callers pass in.
 * Several methods take a user and a ywlx value and return the departments that user controls or
 * the users in those departments.
 */
package org.zalvavio.framework.system.service;

import java.util.Collection;
import java.util.List;

import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.xtgl.domain.UserDepControl;

public interface UserDepControlService {
	/**
	 * Same filter as STRHQLBYLOGINNAME, written with the alias a.
	 */
	public static final String strHqlloginname_ywbh= "from UserDepControl a where a.loginName=? "; 
	public static final String STRHQLBYLOGINNAME = " from UserDepControl where loginName=?";
	/**
	 * Takes one named list parameter, dptList, holding department ids.
	 */
	public static final String strHqlUserByDept = "from User a where a.department.id in(:dptList)";
	/**
	 * Two parameters in order: login name, then ywbh. A row matches when both are equal.
	 */
	public static final String strHqlloginname_bm= "from UserDepControl a where a.loginName=? and a.ywbh=? "; 
	/**
	 * Queries UserProControl, not UserDepControl, with the login name as the single parameter.
	 */
	public static final String strHqlXmlbByUser= "from UserProControl a where a.loginName=? "; 
	
	public UserDepControl getById(String id);
	public void deleteById(String id);
	public Page findPage(Page page, List<PropertyFilter> filters);
    
	public void save(UserDepControl entity);
	public void update(UserDepControl entity);
	
	public void delete(List<String> checks);

	public List<UserDepControl> findAll();
	public List<String> getDepByLoginname(String loginname);
	public List loadDepsByLoginname(String loginname);
	public List<UserDepControl> getUserDepControl(String hql, Object... values);
	
	/**
	 * Returns user ids as strings, unlike getUserByUser, which returns User objects.
	 */
	public Collection<String> getUserByDept(User user, String ywlx);
	
	public Collection<User> getUserByUser(User user, String ywlx);
	public Collection<Department> getDeptByUser(User user, String ywlx);
	
	public List<UserDepControl> getbyLoginName(String hql,String loginName);
}
