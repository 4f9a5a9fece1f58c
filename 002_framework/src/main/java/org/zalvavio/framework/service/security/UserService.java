package org.zalvavio.framework.service.security;

import java.util.List;

import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 用户服务层.
 */
public interface UserService {

	public boolean isLoginNameUnique(String loginName,String currentLoginName);

	public User getById(String id);

	public void deleteById(String id);

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public void save(User user);

	public void delete(List<String> ids);

	public boolean findUniqueBy(String propertyName, String propertyValue);

	public User getUserByLoginName(String loginName);

	public void update(User user);

	public List<User> getTeacherByDepartment(String departmentId);

}
