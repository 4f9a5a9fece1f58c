/*
 * Service contract for UserDepControl records that also resolves which users and departments a
 * user may see for a given ywbh. Its HQL constants are written for the positional and named
 * binding done in UserDepControlDao.
 */
package org.zalvavio.framework.xtgl.service;

import java.util.Collection;
import java.util.List;

import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.UserDepControl;

/*
 * 功能: 用户权限服务。
 */
@SuppressWarnings("unchecked")
public interface UserDepControlService {
	/**
	 * Interface fields are implicitly public static final. This query needs two positional values,
	 * loginName then ywbh, and its text is identical to strHqlloginname_bm.
	 */
	String strHqlloginname_ywbh = "from UserDepControl a where a.loginName=? and a.ywbh=? ";
	/**
	 * Uses the named list parameter dptList, which is the name UserDepControlDao.getUserByDept
	 * binds.
	 */
	String strHqlUserByDept = "from User a where a.department.id in(:dptList)";
	
	String strHqlloginname_bm = "from UserDepControl a where a.loginName=? and a.ywbh=? ";
	/**
	 * Queries UserProControl rather than UserDepControl, with one positional value, the loginName.
	 */
	String strHqlXmlbByUser = "from UserProControl a where a.loginName=? ";
	
	
	public UserDepControl getById(String id);
	
	public void deleteById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filters);
	
	public void save(UserDepControl entity);
	public void update(UserDepControl entity);
	
	public void delete(List<String> ids);

	public List<UserDepControl> findAll();

	public List<String> getDepByLoginname(String loginname);

	// 取得制定登录名所有权限的机构编号
	public List loadDepsByLoginname(java.lang.String loginname);

	public List<UserDepControl> getUserDepControl(String hql, Object... values);

	/**
	 * 根据权限获取用户信息
	 * @param user
	 * @param ywbh
	 * @return
	 */
	public Collection<String> getUserByDept(User user, String ywbh);
	/**
	 * 根据权限获取用户信息
	 * @param user
	 * @param ywbh
	 * @return
	 */
	public Collection<User> getUserByUser(User user, String ywbh);
	public Collection<Department> getDeptByUser(User user, String ywbh);

}
