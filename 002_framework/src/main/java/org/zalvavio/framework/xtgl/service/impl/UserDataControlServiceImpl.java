/*
 * Service for UserDataControl records that passes create, read, update, delete and paging calls
 * through to UserDataControlDao. It adds bulk deletion by a list of ids and two HQL lookups, one
 * run on the DAO's session and one through its find method. The class-level @Transactional runs
 * every public method in a Spring transaction, and findUniqueBy and getById are marked read-only.
 */
package org.zalvavio.framework.xtgl.service.impl;

import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.dao.UserDataControlDao;
import org.zalvavio.framework.xtgl.domain.UserDataControl;
import org.zalvavio.framework.xtgl.service.UserDataControlService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户数据权限Service实现类
 * 
 */
@Service
@Transactional
public class UserDataControlServiceImpl implements UserDataControlService {
	@Autowired
	private UserDataControlDao userDataControlDao;

	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing; otherwise each id is deleted in turn within the
		// same transaction.
		if(checks != null && checks.size() > 0) {
			for (String id : checks) {
				userDataControlDao.delete(id);
			}
		}
	}

	@Override
	public void deleteById(String id) {
		userDataControlDao.delete(id);
	}
	
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return userDataControlDao.findPage(page, filters);
	}
	
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		// The value is true only when the DAO finds no entity whose property equals the value, so
		// true means no match exists.
		if(userDataControlDao.findUniqueBy(propertyName, value) == null){
			 return true;
		 }
		return false;
	}
	
	@Override
	@Transactional(readOnly = true)
	public UserDataControl getById(String id) {
		return userDataControlDao.get(id);
	}

	@Override
	public void save(UserDataControl entity) {
		userDataControlDao.save(entity);
	}
	
	@Override
	public void update(UserDataControl entity) {
		userDataControlDao.update(entity);
	}

	@Override
	public List<UserDataControl> findAll() {
		return userDataControlDao.getSession().createQuery("from UserDataControl p order by p.id").list();
	}
	@Override
	public List<UserDataControl> getUserDataControl(String loginName,String ywlx) {
		// The two positional parameters are bound in order, loginName first and then ywlx.
		String hql = "from UserDataControl a where a.loginName = ? and a.ywlx = ?"; 
		return userDataControlDao.find(hql,loginName,ywlx);
	}
	
}
