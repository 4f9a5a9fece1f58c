/*
 * Security lookups that run inside a read-only transaction. One finds a user by login name through
 * UserDao, and the other loads URL resources with their authorities through ResourceDao. Both
 * methods only delegate to their DAO.
 */
package org.zalvavio.framework.service.security;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zalvavio.framework.dao.security.ResourceDao;
import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.domain.security.User;

/**
 * 安全相关实体的查询: 登录用户、受保护的URL资源及其权限.
 */
@Service
@Transactional(readOnly = true)
public class SecurityEntityManager {

	@Autowired
	private UserDao userDao;

	@Autowired
	private ResourceDao resourceDao;

	/**
	 * Matches on the entity property loginName with a unique lookup, so each login name is
	 * expected to occur once.
	 */
	public User findUserByLoginName(String loginName) {
		return userDao.findUniqueBy("loginName", loginName);
	}

	public List<Resource> getUrlResourceWithAuthorities() {
		return resourceDao.getUrlResourceWithAuthorities();
	}
}
