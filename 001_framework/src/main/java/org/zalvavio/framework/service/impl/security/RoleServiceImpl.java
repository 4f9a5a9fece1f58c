/*
 * Transactional service over RoleDao for roles: a full list, filtered paging, fetch, save, update
 * and delete, lookups by name, user type and id, and the role-authority links. Most methods
 * forward unchanged; delete adds logging and rethrows so the class-level transaction still rolls
 * back.
 */
package org.zalvavio.framework.service.impl.security;

import java.util.List;

import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.dao.security.RoleDao;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class RoleServiceImpl implements RoleService {
	@Autowired
	private RoleDao roleDao;

	@Transactional(readOnly=true)
	public List<Role> getAll(Class<Role> name) {		
		// The Class argument is not used; all roles come back ordered by id.
		return roleDao.getAll("id", true);
	}
	
	public void deleteById(String id) {
		roleDao.delete(id);
		
	}

	@Transactional(readOnly=true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return roleDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly=true)
	public Role getById(String id) {
		return roleDao.get(id);
	}

	public void save(Role entity) {
		roleDao.save(entity);
	}

	public void update(Role entity) {
		roleDao.update(entity);
	}

	@Override
	public List<String> getRoleIdByName(String name) {
		return roleDao.getRoleIdByName(name);
	}

	public void delete(List<String> checks) {
		try{
			// Ids are deleted in order; a failure on any one logs the current user and IP and
			// stops the loop.
			if ( null != checks && checks.size() > 0 ){  
				for ( String id : checks ) { 	   
					roleDao.delete(id);
			   }
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在RoleServiceImpl类delete方法。异常为:"+e.getMessage());
			// Runtime exceptions pass through as they are, and checked ones are wrapped, so
			// Spring's default rollback rule still applies.
			if (e instanceof RuntimeException) throw (RuntimeException) e;
			throw new RuntimeException(e);
		}

	}

	/**
	 * As in AuthorityServiceImpl, decide1 maps to the DAO's decide2 and decide2 to decide3.
	 */
	public int decide1(String jsdm, String id) {
		return roleDao.decide2(jsdm,id);
	}
	public int decide2(String name, String id) {
		return roleDao.decide3(name,id);
	}

	public List<Role> getList(String userType) {
		return roleDao.getList(userType);
	}

	public List<Role> getRoleList(String userType) {
		return roleDao.getRoleList(userType);
	}
	public List getList1(String userType) {
		return roleDao.getList1(userType);
	}

	/**
	 * Runs the caller's query text with the varargs values through the DAO's selInOrNot.
	 */
	public List<Role> getUser(String sql, Object... obj) {
		return roleDao.selInOrNot(sql, obj);
	}

	public List getAuthorityNameById(String id) {
		return roleDao.getAuthorityNameById(id);
	}
	
	public List authorityByRoleId(String roleId) {
		return roleDao.authorityByRoleId(roleId);
	}

	public List<String> getRoleNameById(List<String> roleIdList) {
		return roleDao.getRoleNameById(roleIdList);
	}

}
