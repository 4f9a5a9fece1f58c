/*
 * Stores and queries UserDataControl records by passing each call to UserDataControlDao under the
 * class-level transaction, with getById and findUniqueBy read-only. Besides the generic delete,
 * page, save and update calls, it lists every record ordered by id. It also fetches the records
 * that match one login name and one ywlx value.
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
 * 用户资源控制信息业务实现类
 * 
 */
@Service
@Transactional
public class UserDataControlServiceImpl implements UserDataControlService {

	@Autowired
	private UserDataControlDao userDataControlDao;

	/**
	 * Deletes ids one at a time within the one transaction for this call; a null or empty list
	 * does nothing.
	 */
	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				userDataControlDao.delete(id);
			}
		}

	}

	@Override
	public void deleteById(String id) {
		userDataControlDao.delete(id);

	}

	@SuppressWarnings("unchecked")
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {

		return userDataControlDao.findPage(page, filters);
	}

	/**
	 * Returns true when no record has that property value and false when one is found.
	 */
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {

		return userDataControlDao.findUniqueBy(propertyName, value) == null;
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

		// Queries through the DAO's session directly; ordering by id gives a fixed listing order.
		List<UserDataControl> ls = userDataControlDao.getSession().createQuery("from UserDataControl p order by p.id").list();
		return ls;
	}
	
	@Override
	public List<UserDataControl> getUserDataControl(String loginName,String ywlx) {
		// Both values bind positionally and must match exactly, and under SQL comparison a null
		// argument matches no rows.
		String hql = "from UserDataControl a where a.loginName = ? and a.ywlx = ?";
		List<UserDataControl> listUserDataControl = userDataControlDao.find(hql,new Object[]{loginName,ywlx});
		return listUserDataControl;
	}
}
