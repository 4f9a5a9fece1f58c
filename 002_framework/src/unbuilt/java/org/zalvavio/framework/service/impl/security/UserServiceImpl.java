/*
 * Provides user lookups and CRUD by delegating to the user DAO inside Spring transactions,
 * read-only for the queries.
 */
package org.zalvavio.framework.service.impl.security;

import java.util.List;

import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.service.security.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserServiceImpl implements UserService {

	@Autowired
	private UserDao userDao;
	
	@Override
	@Transactional(readOnly = true)
	public boolean isLoginNameUnique(String loginName, String oldLoginName) {		 
		return userDao.isPropertyUnique("loginName", loginName, oldLoginName);
	}

	/**
	 * Returns true when the DAO finds no user with value for propertyName, so true means the value
	 * is free, not that a user was found.
	 */
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName,String value) {
		if(this.userDao.findUniqueBy(propertyName, value)==null) return true;
		else return false;
	}

	@Override
	public void deleteById(String id) {
		this.userDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return this.userDao.findPage(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public User getById(String id) {
		return this.userDao.get(id);
	}

	@Override
	public void save(User entity) {
		this.userDao.save(entity);
	}

	/**
	 * Null or empty checks do nothing; otherwise ids are deleted one by one in this transaction.
	 */
	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for(String id:checks){
				this.userDao.delete(id);
			}
		}		
	}

	@Override
	@Transactional(readOnly = true)
	public User getUserByLoginName(String loginName) {
		return userDao.findUniqueBy("loginName", loginName);
	}

	@Override
	public void update(User entity) {
		this.userDao.update(entity);
	}

	/**
	 * Returns every user whose department id equals deptId, bound as the single positional
	 * parameter, with no other filter or ordering.
	 */
	@Override
	public List<User> getTeacherByDepartment(String deptId) {
		List result = userDao.find("from User t where t.department.id=?", deptId);
		return result;
	}
}
