/*
 * Declares the user service contract. It covers CRUD and filtered paging, login-name uniqueness
 * checks, and user searches scoped by type, login name and an area or school id. It also covers
 * paged user lists, data import, backup and deletion of data, and reading and updating a sort
 * value.
 */
package org.zalvavio.framework.service.security;

import java.util.List;

import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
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

	/**
	 * Takes the ids as one String, unlike delete, which takes a List of ids.
	 */
	public void modifyAccountUsableStateByIds(String ids);

	/**
	 * The numbered variants differ in their scoping argument: region id here, none in 1, city id
	 * in 2, school id in 3 and county id in 4. Only variant 1 declares no checked Exception.
	 */
	public List<User> getUserByUserTypeAndLoginName(String regionId, String userType, String loginName) throws Exception;

	public List<User> getUserByUserTypeAndLoginName1(String userType, String loginName);

	public List<User> getUserByUserTypeAndLoginName2(String userType, String loginName, String cityId) throws Exception;

	public List<User> getUserByUserTypeAndLoginName3(String userType, String loginName, String schoolId) throws Exception;

	public List<User> getUserByUserTypeAndLoginName4(String userType, String loginName, String countyId) throws Exception;

	public List<User> getUserByShoolIdAndLoginName(String loginName);

	public List<User> getIdByLoginName(String loginName);

	public List getYhBydeptId(String depId);

	public int decide1(String loginname, String id);

	/**
	 * Takes a query string and a varargs array of parameter values, and returns a raw List.
	 */
	public List getList(String hql, Object... obj);

	/**
	 * The paged and unpaged user lists share the name, login name and city id filters.
	 * getUserList2 adds an enabled filter, and getUserList1 filters by county id instead of city
	 * id.
	 */
	public Page getUserList(Page page, String name, String loginName, String cityId);

	public Page getUserList2(Page page, String name, String loginName, String enabled, String cityId);

	public List<User> getUserList(String name, String loginName, String cityId);

	public ImportDateDto importDate(ImportDataBo bo);

	public Page getUserList1(Page page, String name, String loginName, String countyId);

	public List<User> find(List<PropertyFilter> filters);

	public void backup(String filePath, String dataName) throws Exception;

	public void deleteData(String saveTable, String userId);

	public List<User> getAll();

	public List<List<String>> findAuthorityInfo();

	public int checkTask(String adduser);

	public int checktable(String userid, String clo);

	public void qwsySeach();

	public Integer getSort();

	public int upSort(String id, Integer sort);

}
