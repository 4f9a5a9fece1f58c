/*
 * Manages user accounts over Hibernate: most methods hand straight off to UserDao, while the rest
 * build HQL or SQL here and run it on userDao's session. The listing methods share one pattern: a
 * fixed base query, optional LIKE and equality filters with quotes escaped, a scope taken from the
 * current user's type and region, and an order clause that orderByClause adds only after it
 * validates the page's fields. importDate reads the first sheet of an .xls workbook, checks each
 * row, and gathers rows and [userId, roleId] pairs. Only when no row failed does it save them and
 * grant report permissions from each user's department reports. getTimeMillisSequence supplies the
 * ids that link the saved rows to those pairs.
 */
package org.zalvavio.framework.service.impl.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.exception.ConstraintViolationException;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.dao.security.RoleDao;
import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.datacollect.dao.TDepartmentDao;
import org.zalvavio.framework.datacollect.dao.TReportDao;
import org.zalvavio.framework.datacollect.dao.TReportDepartmentPermissionsDao;
import org.zalvavio.framework.datacollect.dao.TReportPermissionsDao;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportDepartmentPermissions;
import org.zalvavio.framework.datacollect.domain.TReportPermissions;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.zalvavio.framework.utils.PFWEncrypt;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("UserServiceImpl")
@Transactional
public class UserServiceImpl implements UserService {
	/**
	 * Not autowired and read nowhere else in this class; every query here goes through
	 * userDao.getSession() instead.
	 */
	protected SessionFactory sessionFactory;
	@Autowired
	private UserDao userDao;
	@Autowired
	private RoleDao roleDao;
	@Autowired
	private TDepartmentDao tdepartmentDao;
	@Autowired
	private TReportPermissionsDao tReportPermissionsDao;
	@Autowired
	private TReportDao tReportDao;
	@Autowired
	private TReportDepartmentPermissionsDao tReportDepartmentPermissionsDao;

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	@Transactional
	@Override
	public void modifyAccountUsableStateByIds(final String ids) {
		// Flips the enabled flag of every listed user in one UPDATE, with one positional
		// placeholder per id: "a,b" becomes "where id in ( ?, ? )" bound to "a" and "b".
		StringBuilder sb = new StringBuilder();
		sb.append(" update pfw_t_user");
		sb.append(" set enabled = (case when enabled = true then false else true end)");
		sb.append(" where id in ( ");
		// Ids are split on commas only, so spaces stay part of an id; an empty string splits to
		// one empty id, which is bound like any other.
		String[] splitIds = ids.split("[,]");
		int idCount = splitIds.length;
		Object args[] = new Object[idCount];
		for (int i = 0; i < idCount; i++) {
			if (i == 0)
				sb.append("?");
			else
				sb.append(", ?");
			args[i] = splitIds[i];
		}
		sb.append(" )");
		SQLQuery sq = userDao.getSession().createSQLQuery(sb.toString());
		// Parameters are zero-based and are bound in the same order the placeholders were
		// appended.
		for (int len = args.length, i = 0; i < len; i++) {
			sq.setParameter(i, args[i]);
		}
		sq.executeUpdate();
	}

	@Override
	@Transactional(readOnly = true)
	public boolean isLoginNameUnique(String loginName, String oldLoginName) {
		return userDao.isPropertyUnique("loginName", loginName, oldLoginName);
	}

	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		// Returns true when no user has this property value, meaning the value is still free.
		return userDao.findUniqueBy(propertyName, value) == null;
	}

	@Override
	public void deleteById(String id) {
		userDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return userDao.findPageForSchool(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public User getById(String id) {
		return userDao.get(id);
	}

	@Override
	public void save(User entity) {
		userDao.save(entity);
	}

	@Override
	public void delete(List<String> checks) {
		// Declared outside the loop so the rethrown exception can report the id whose delete
		// failed.
		String id = null;
		try {
			if (checks != null && checks.size() > 0) {
				for (int i = 0; i < checks.size(); i++) {
					id = checks.get(i);
					userDao.delete(id);
				}
			}
		} catch (ConstraintViolationException e) {
			// Both exceptions rethrown here are unchecked, so Spring's default rule rolls back the
			// whole transaction, including deletes that succeeded earlier in the loop.
			throw new ConstraintViolationException(id, null, "用户被引用，无法删除!");
		} catch (Exception e) {
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在UserServiceImpl类delete方法。" + "异常为:" + e.getMessage());
			throw new RuntimeException(e);
		}
	}

	@Override
	@Transactional(readOnly = true)
	public List<User> getUserByUserTypeAndLoginName(String regionId, String userType, String loginName)
			throws Exception {
		// regionId.id walks the region association, so the regionId parameter is compared with the
		// region's id.
		return userDao
				.getSession().createQuery("From User where regionId.id=:regionId and userType=:userType"
						+ " and loginName=:loginName")
				.setString("regionId", regionId).setString("userType", userType).setString("loginName", loginName)
				.list();
	}

	@Override
	@Transactional(readOnly = true)
	public List<User> getUserByUserTypeAndLoginName1(String userType, String loginName) {
		return userDao.getSession().createQuery("From User where userType=:userType and loginName=:loginName")
				.setString("userType", userType).setString("loginName", loginName).list();
	}

	@Override
	@Transactional(readOnly = true)
	public List<User> getUserByUserTypeAndLoginName2(String userType, String loginName, String cityId) throws Exception {
		String hql = "From User where userType=:userType and loginName=:loginName";
		try {
			// The cityId clause is added under the same isNotBlank test that guards the binding
			// below, so the named parameter exists exactly when it is bound; a blank cityId
			// searches every region.
			if (StringUtils.isNotBlank(cityId)) {
				hql += " and regionId.id=:cityId";
			}
		} catch (Exception e) {
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在UserServiceImpl类getUserByUserTypeAndLoginName2方法。" + "异常为:" + e.getMessage());
		}
		Query query = userDao.getSession().createQuery(hql);
		query.setString("userType", userType);
		query.setString("loginName", loginName);
		if (StringUtils.isNotBlank(cityId)) {
			query.setString("cityId", cityId);
		}
		return query.list();
	}

	@Override
	@Transactional(readOnly = true)
	public List<User> getUserByUserTypeAndLoginName3(String userType, String loginName, String schoolId)
			throws Exception {
		String hql = "From User where userType=:userType and loginName=:loginName";
		try {
			// Same pairing as the city variant: the schoolId clause and its binding depend on one
			// shared isNotBlank test.
			if (StringUtils.isNotBlank(schoolId)) {
				hql += " and schoolId.id=:schoolId";
			}
		} catch (Exception e) {
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在UserServiceImpl类getUserByUserTypeAndLoginName3方法。" + "异常为:" + e.getMessage());
		}
		Query query = userDao.getSession().createQuery(hql);
		query.setString("userType", userType);
		query.setString("loginName", loginName);
		if (StringUtils.isNotBlank(schoolId)) {
			query.setString("schoolId", schoolId);
		}
		return query.list();
	}

	@Override
	@Transactional(readOnly = true)
	public List<User> getUserByUserTypeAndLoginName4(String userType, String loginName, String countyId)
			throws Exception {
		String hql = "From User where userType=:userType and loginName=:loginName";
		try {
			// Same pairing again; countyId is also matched against regionId.id.
			if (StringUtils.isNotBlank(countyId)) {
				hql += " and regionId.id=:countyId";
			}
		} catch (Exception e) {
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在UserServiceImpl类getUserByUserTypeAndLoginName4方法。" + "异常为:" + e.getMessage());
		}
		Query query = userDao.getSession().createQuery(hql);
		query.setString("userType", userType);
		query.setString("loginName", loginName);
		if (StringUtils.isNotBlank(countyId)) {
			query.setString("countyId", countyId);
		}
		return query.list();
	}

	@Override
	@Transactional(readOnly = true)
	public List<User> getUserByShoolIdAndLoginName(String loginName) {
		StringBuffer hql = new StringBuffer("From User where loginName=:loginName");

		List<User> users = userDao.getSession().createQuery(hql.toString()).setString("loginName", loginName).list();
		// 有一个用户名就可以
		if (users != null && users.size() > 0) {
			return users;
		}
		return null;
	}

	@Override
	@Transactional(readOnly = true)
	public User getUserByLoginName(String loginName) {
		return userDao.findUniqueBy("loginName", loginName);
	}

	@Override
	public void update(User entity) {
		userDao.update(entity);
	}

	@Override
	public List<User> getIdByLoginName(String loginName) {
		PFWSecurityUtils.getCurrentUser();
		return userDao.getSession().createQuery("from User where loginName =:loginName")
				.setString("loginName", loginName).list();
	}

	@Override
	public List getYhBydeptId(String depId) {
		return userDao.getSession().createQuery("from User where department.id =:depId").setString("depId", depId)
				.list();
	}

	@Override
	public int decide1(String loginname, String id) {
		return userDao.decide2(loginname, id);
	}

	/**
	 * 得到list
	 */
	@Override
	public List getList(String hql, Object... obj) {
		// Runs caller-supplied HQL with positional arguments.
		return userDao.find(hql, obj);
	}

	@Override
	public Page getUserList(Page page, String name, String loginName, String cityId) {
		// The current user's type and region decide the scope below; any exception while building
		// the clauses is logged, and the query still runs with whatever was appended so far.
		User user = PFWSecurityUtils.getCurrentUser();
		// The constant "1=1" lets every optional filter start with " and"; the two listed login
		// names are never returned.
		StringBuffer sb = new StringBuffer("from User where  1=1 and loginName not in ('admin','adminht') ");
		try {
			if (StringUtils.isNotEmpty(name)) {
				// escapeSql doubles single quotes, so the search text stays inside the quoted
				// literal.
				sb.append(" and name like'%" + StringEscapeUtils.escapeSql(name) + "%'");
			}
			if (StringUtils.isNotEmpty(loginName)) {
				sb.append(" and loginName like'%" + StringEscapeUtils.escapeSql(loginName) + "%'");
			}
			if (StringUtils.isNotEmpty(cityId)) {
				sb.append(" and regionId.id='" + StringEscapeUtils.escapeSql(cityId) + "'");
			}
			// A type-"1" user sees only rows with type '1'. A type-"2" user in region R sees
			// type-'2' users of R plus any user whose addUser is one of them.
			if ("1".equals(user.getUserType())) {
				sb.append(" and type='1' ");
			}
			if ("2".equals(user.getUserType())) {
				sb.append(" and ((regionId.id='" + user.getRegionId().getId()
						+ "' and userType='2') or addUser.id in (select id from User where regionId.id='"
						+ user.getRegionId().getId() + "' and userType='2'))");
			}
			// Appended last, because ORDER BY must follow every WHERE condition.
			sb.append(orderByClause(page));
		} catch (Exception e) {
			e.printStackTrace();
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在UserServiceImpl类getUserList方法。" + "异常为:" + e.getMessage());
		}
		return userDao.findPage(page, sb.toString());
	}
	
	@Override
	public Page getUserList2(Page page, String name, String loginName,String enabled, String cityId) {
		User user = PFWSecurityUtils.getCurrentUser();
		StringBuffer sb = new StringBuffer("from User where  1=1 and loginName not in ('admin','adminht') ");
		try {
			if (StringUtils.isNotEmpty(name)) {
				sb.append(" and name like'%" + StringEscapeUtils.escapeSql(name) + "%'");
			}
			if (StringUtils.isNotEmpty(loginName)) {
				sb.append(" and loginName like'%" + StringEscapeUtils.escapeSql(loginName) + "%'");
			}
			if (StringUtils.isNotEmpty(loginName)) {
				sb.append(" and loginName like'%" + StringEscapeUtils.escapeSql(loginName) + "%'");
			}
			// The value is placed unquoted, so it must be a single word such as "true"; anything
			// with spaces or symbols fails the pattern and the filter is dropped.
			if (StringUtils.isNotEmpty(enabled) && enabled.matches("\\w+")) {
				sb.append(" and enabled = "+enabled+"");
			}
			if (StringUtils.isNotEmpty(cityId)) {
				sb.append(" and regionId.id='" + StringEscapeUtils.escapeSql(cityId) + "'");
			}
			if ("1".equals(user.getUserType())) {
				sb.append(" and type='1' ");
			}
			if ("2".equals(user.getUserType())) {
				sb.append(" and ((regionId.id='" + user.getRegionId().getId()
						+ "' and userType='2') or addUser.id in (select id from User where regionId.id='"
						+ user.getRegionId().getId() + "' and userType='2'))");
			}
			sb.append(orderByClause(page));
		} catch (Exception e) {
			e.printStackTrace();
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在UserServiceImpl类getUserList方法。" + "异常为:" + e.getMessage());
		}
		return userDao.findPage(page, sb.toString());
	}
	
	@Override
	public List<User> getUserList(String name, String loginName, String cityId) {
		User user = PFWSecurityUtils.getCurrentUser();
		StringBuffer sb = new StringBuffer("from User where  1=1 and loginName not in ('admin','adminht') ");
		try {
			if (StringUtils.isNotEmpty(name)) {
				sb.append(" and name like'%" + StringEscapeUtils.escapeSql(name) + "%'");
			}
			if (StringUtils.isNotEmpty(loginName)) {
				sb.append(" and loginName like'%" + StringEscapeUtils.escapeSql(loginName) + "%'");
			}
			if (StringUtils.isNotEmpty(cityId)) {
				sb.append(" and regionId.id='" + StringEscapeUtils.escapeSql(cityId) + "'");
			}
			if ("1".equals(user.getUserType())) {
				sb.append(" and type='1' ");
			}
			if ("2".equals(user.getUserType())) {
				sb.append(" and ((regionId.id='" + user.getRegionId().getId()
						+ "' and userType='2') or addUser.id in (select id from User where regionId.id='"
						+ user.getRegionId().getId() + "' and userType='2'))");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在UserServiceImpl类getUserList方法。" + "异常为:" + e.getMessage());
		}
		return userDao.find(sb.toString());
	}

	/**
	 * 教师批量导入
	 */
	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		ImportDateDto dto = new ImportDateDto();
		// errCnt counts failed rows once each, because the right flag guards repeat increments;
		// repCnt counts duplicate login names; impSucCnt counts rows accepted.
		int errCnt = 0;// 记录失败的条数
		int repCnt = 0;// 记录重复的条数
		int impSucCnt = 0;// 记录导入成功的条数
		FileInputStream input = null;
		try {
			input = new FileInputStream(bo.getFile());
			POIFSFileSystem fs = new POIFSFileSystem(input);
			HSSFWorkbook wb = new HSSFWorkbook(fs);
			HSSFSheet sheet = wb.getSheetAt(0);
			userDao.getUserRole();
			// Row index 2 holds the role headers and data starts at row index 3; header cell j-1
			// names the role whose flag sits at fieldList index j.
			HSSFRow roleHeaderRow = sheet.getRow(2);
			List<String> errList = new ArrayList<String>();// 失败信息
			List<String> repeartList = new ArrayList<String>();// 重复信息
			// Holds existing login names and grows as each row's column 0 passes, so duplicates
			// inside the same file are caught too.
			List teacherloginList = userDao.getTeacherLogin();
			Map<String, String> roleMap = new HashMap<String, String>();// 角色map
			// Roles of type "3" keyed by name; header text with all whitespace removed must equal
			// one of these names.
			List<Role> allroleList = roleDao.getRoleList("3");
			if (null != allroleList && allroleList.size() > 0) {
				for (Role role : allroleList) {
					roleMap.put(role.getName(), role.getId());
				}
			}
			Map<String, String> deptMap = new HashMap<String, String>();
			// Departments are keyed by their bmmc value, so column 3 must hold that value, which
			// is then replaced by the department id.
			List<TDepartment> deptList = tdepartmentDao.getAll();
			if (null != deptList && deptList.size() > 0) {
				for (TDepartment dept : deptList) {
					deptMap.put(dept.getBmmc(), dept.getId());
				}
			}
			List userRows = new ArrayList();
			List<List<String>> userRoles = new ArrayList<List<String>>();
			// When a row's first four cells are all blank, empty is set and the next iteration
			// breaks, so scanning stops at the first blank row.
			int empRow = 0;// 为空的行数
			boolean empty = false;
			List<String> userRolePair = new ArrayList<String>();
			for (int row = 3; row <= sheet.getLastRowNum(); row++) {

				int right = 0;
				if (empRow >= 1) {
					break;
				}
				HSSFRow rowObj = sheet.getRow(row);// 获得第N行对象

				if (rowObj != null) {
					int empCell = 0;
					for (int j = 0; j < 4; j++) {
						// String.valueOf of a missing cell yields "null", hence the literal check
						// below.
						String notNull = String.valueOf(rowObj.getCell(j)).trim();

						if (null == notNull || notNull.equals("") || notNull.equals("null")) {
							empCell++;
						}
						if (empCell == 4) {
							empty = true;
							empRow++;
						}
					}

					if (!empty) {
						List<String> fieldList = new ArrayList<String>();
						userRolePair = new ArrayList<String>();
						// fieldList[0] is the generated user id, and sheet columns 0–12 follow at
						// indices 1–13, so a fully read row has 14 entries.
						fieldList.add(getTimeMillisSequence());
						for (int i = 0; i < 13; i++) {
							if (empty) {
								break;
							}
							HSSFCell cell = rowObj.getCell(i);
							String value = null;
							if (cell != null) {
								value = String.valueOf(rowObj.getCell(i));
								// A blank cell counts as missing for the required-field checks,
								// while value keeps its text.
								if (StringUtils.isBlank(value)) {
									cell = null;
								}
							}
							if (null != value) {
								// Removes all whitespace, including inside a value: "Li Ming"
								// becomes "LiMing".
								value = value.replaceAll("\\s*", "");// 去空格
							}
							if (i == 0) {
								if (cell == null) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
									right = 1;
									errCnt++;
									fieldList.clear();
									break;
								} else {
									if (!value.equals("")) {

										// A phone-like number stored as a numeric cell reads as
										// "1.3812345678E10"; BigDecimal.toPlainString turns it
										// back into "13812345678". The lookahead skips values with
										// a leading zero.
										if (value.trim().matches(
												"^(?!0\\d)\\d+(\\.\\d{1,})?(E[-]{0,1}\\d+)?$")) {// 科学计数法转换
											BigDecimal number = new BigDecimal(value.trim());// 将字符串转换为BigDecimal
											value = number.toPlainString();// 存入list必须转换为正常显示格式
										}
									}

									// A duplicate is reported in repeartList, not errList, so it
									// does not block the rest of the import.
									if (teacherloginList.contains(value)) {
										repeartList.add("第" + (row + 1) + "行，登陆名已存在");
										right = 1;
										repCnt++;
										fieldList.clear();
										break;
									} else {
										teacherloginList.add(value);
									}
								}
							} else if (i == 1) {// 姓名
								if (cell == null) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
									right = 1;
									errCnt++;
									fieldList.clear();
									break;
								}
							} else if (i == 2) {
								// Column 2 is stored as an MD5 hash, with a fixed default when the
								// cell is blank.
								if (StringUtils.isEmpty(value) || value.trim().equals("")) {
									value = PFWEncrypt.getMD5("111111");
								} else {
									value = PFWEncrypt.getMD5(value);
								}
							} else if (i == 3) {
								if (cell == null) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
									right = 1;
									errCnt++;
									fieldList.clear();
									break;
								} else if (cell != null && deptMap != null && deptMap.size() > 0) {
									if (!deptMap.containsKey(value)) {
										errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，部门不存在");
										right = 1;
										errCnt++;
										fieldList.clear();
										break;
									} else {
										value = deptMap.get(value);
									}
								}
							} else if (i == 5) {
								// Email is optional; when present it must match the pattern,
								// otherwise it is stored as "".
								if (cell != null) {
									if (!value.trim().matches(
											"^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
										errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，邮箱格式填写不对");
										right = 1;
										errCnt++;
										fieldList.clear();
										break;
									}
								} else {
									value = "";
								}
							} else if (i == 6) {
								if (cell != null) {
									if (!value.equals("")) {

										if (value.trim().matches(
												"^(?!0\\d)\\d+(\\.\\d{1,})?(E[-]{0,1}\\d+)?$")) {// 科学计数法转换
											BigDecimal number = new BigDecimal(value.trim());// 将字符串转换为BigDecimal
											value = number.toPlainString();// 存入list必须转换为正常显示格式
										}
									}

									// Checked after normalization, so 13812345678 read as
									// 1.3812345678E10 still passes with 11 digits.
									if (value.length() != 11) {
										errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，手机号码填写不对");
										right = 1;
										errCnt++;
										fieldList.clear();
										break;
									}
								} else {
									value = "";
								}
							}
							// Columns 4 and 7–12 are stored as read and stay null when the cell is
							// missing, which is why the role checks use isBlank.
							fieldList.add(value);
						}
						if (null != fieldList && fieldList.size() > 0) {
							// Indices 8–12 are sheet columns 7–11, the role flags; a row with none
							// set fails.
							if (StringUtils.isBlank(fieldList.get(8)) && StringUtils.isBlank(fieldList.get(9))
									&& StringUtils.isBlank(fieldList.get(10)) && StringUtils.isBlank(fieldList.get(11))
									&& StringUtils.isBlank(fieldList.get(12))) {// 用户角色未分配
								errList.add("第" + (row + 1) + "行用户角色未分配");
								if (right == 0) {
									errCnt++;
								}
								right = 1;
								fieldList.clear();
								continue;
							}
							String roleName = null;
							for (int j = 8; j <= 12; j++) {
								if (StringUtils.isNotBlank(fieldList.get(j))
										&& fieldList.get(j).equals("√")) {// 当前用户被选中的角色
									userRolePair = new ArrayList<String>();
									roleName = String.valueOf(roleHeaderRow.getCell(j - 1)).replaceAll("\\s*", "");
									String roleid = roleMap.get(roleName);
									if (roleid == null) {
										errList.add("第" + (row + 1) + "行，第" + j + "列，角色不存在");
										if (right == 0) {
											errCnt++;
										}
										right = 1;
										continue;
									}
									userRolePair.add(fieldList.get(0));
									userRolePair.add(roleid);
									userRoles.add(userRolePair);
								}
							}
						}
						if (right == 0) {
							impSucCnt++;
							userRows.add(fieldList);
						}
					}

				} else {
					errList.add("第" + (row + 1) + "行是空行。");
					errCnt++;
				}
			}
			bo.setList(userRows);
			// All or nothing: rows are saved only when no row failed and at least one was
			// accepted; duplicate-only rows do not stop the import.
			if (null != errList && errList.size() == 0 && userRows != null && userRows.size() > 0) {
				// The loop below loads each user by the id generated in fieldList[0], so it relies
				// on rows being stored under that id.
				userDao.importDate(bo, userRoles);
				// 按角色分配报表权限
				Map<String, String> roleNames = new HashMap<String, String>();// 角色map
				if (null != allroleList && allroleList.size() > 0) {
					for (Role role : allroleList) {
						roleNames.put(role.getId(), role.getName());
					}
				}
				for (List<String> userRole : userRoles) {
					String userId = userRole.get(0);
					String roleId = userRole.get(1);
					User user = userDao.get(userId);
					TDepartment tDep = user.getDepartment();
					User addUser = new User();
					addUser.setId(bo.getAddUserId());
					Set<TReport> reportSet = tDep.getDepartmentReportList();
					// A role name containing this keyword gives the user a TReportPermissions for
					// every report of their department. A name containing the second keyword adds
					// department-level permissions, and a name containing both gets both.
					if (roleNames.get(roleId).indexOf("采集") != -1) {
						for (TReport tReport : reportSet) {
							TReportPermissions newEntity = new TReportPermissions();
							newEntity.setUser(user);
							newEntity.setDep(tDep);
							newEntity.setReport(tReport);
							newEntity.setAddUser(addUser);
							newEntity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
							tReportPermissionsDao.save(newEntity);
						}
					}
					if (roleNames.get(roleId).indexOf("部门") != -1) {
						for (TReport tReport : reportSet) {
							TReportDepartmentPermissions newEntity = new TReportDepartmentPermissions();
							newEntity.setDep(tDep.getId());
							newEntity.setReport(tReport.getId());
							newEntity.setUser(user);
							tReportDepartmentPermissionsDao.save(newEntity);
						}
					}
				}
			}
			dto.setErrCnt(errCnt);
			// Nothing is saved when errors exist, so the success count is reported as 0 in that
			// case.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {

			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在BulkImpotServiceImpl类importDate方法。" + "异常为:" + e.getMessage());
			throw new RuntimeException(e);
		} finally {
			// Closes the stream on every path; a failure while closing is ignored.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return dto;
	}

	/**
	 * 生成序列号，格式为“系统日期（yyyyMMdd）+888+A或Z+纳秒时间（不足19位补零）”
	 * 
	 */
	public String getTimeMillisSequence() {
		// Builds yyyyMMdd + "888" + sign letter + 19-digit nanoTime. For 123456789 the tail is "Z"
		// + ten zeros + "123456789", 31 characters in all.
		long nanoTime = System.nanoTime();
		String preFix = "";
		if (nanoTime < 0) {
			preFix = "A";
			// Adding Long.MAX_VALUE + 1 shifts a negative value into 0..Long.MAX_VALUE without
			// overflow, so -1 becomes "A9223372036854775807".
			nanoTime = nanoTime + Long.MAX_VALUE + 1;
		} else {
			preFix = "Z";
		}
		String nanoTimeStr = String.valueOf(nanoTime);
		// Pads to the 19 digits of Long.MAX_VALUE, so every suffix has the same width.
		int difBit = String.valueOf(Long.MAX_VALUE).length() - nanoTimeStr.length();
		for (int i = 0; i < difBit; i++) {
			preFix += "0";
		}
		nanoTimeStr = preFix + nanoTimeStr;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date()) + "888" + nanoTimeStr;
	}

	private static String orderByClause(Page page) {
		// Returns "" unless both fields are set and valid: orderBy "regionId.name" with order
		// "desc" gives " order by regionId.name desc", while a field with spaces or quotes is
		// dropped.
		String orderBy = page.getOrderBy();
		String order = page.getOrder();
		if (orderBy == null || order == null
				|| !orderBy.matches("[A-Za-z_][\\w.]*(\\s*,\\s*[A-Za-z_][\\w.]*)*")
				|| !order.matches("(?i)(asc|desc)(\\s*,\\s*(asc|desc))*")) {
			return "";
		}
		return " order by " + orderBy + " " + order;
	}

	@Override
	public Page getUserList1(Page page, String name, String loginName, String countyId) {
		// Unlike getUserList, this does not exclude the fixed login names. Type-"4" users see only
		// their region's type-'4' users and the users those users added.
		User user = PFWSecurityUtils.getCurrentUser();
		StringBuffer sb = new StringBuffer("from User where  1=1 ");
		try {
			if (StringUtils.isNotEmpty(name)) {
				sb.append(" and name like'%" + StringEscapeUtils.escapeSql(name) + "%'");
			}
			if (StringUtils.isNotEmpty(loginName)) {
				sb.append(" and loginName like'%" + StringEscapeUtils.escapeSql(loginName) + "%'");
			}
			if (StringUtils.isNotEmpty(countyId)) {
				sb.append(" and regionId.id='" + StringEscapeUtils.escapeSql(countyId) + "'");
			}
			if ("4".equals(user.getUserType())) {
				sb.append(" and ((regionId.id='" + user.getRegionId().getId()
						+ "' and userType='4') or addUser.id in (select id from User where regionId.id='"
						+ user.getRegionId().getId() + "' and userType='4'))");
			}
			sb.append(orderByClause(page));
		} catch (Exception e) {
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在UserServiceImpl类getUserList1方法。" + "异常为:" + e.getMessage());
		}
		return userDao.findPage(page, sb.toString());
	}

	@Override
	public List<User> find(List<PropertyFilter> filters) {
		return userDao.find(filters);
	}

	@Override
	public void backup(String filePath, String dataName) throws Exception {
		userDao.backup(filePath, dataName);
	}

	@Override
	public void deleteData(String saveTable, String userId) {
		userDao.deleteData(saveTable, userId);
	}

	@Override
	public List<User> getAll() {
		return userDao.getAll();
	}

	@Override
	public List<List<String>> findAuthorityInfo() {
		return userDao.findAuthorityInfo();
	}

	@Override
	public int checkTask(String adduser) {
		return userDao.checkTask(adduser);
	}

	@Override
	public int checktable(String userid, String reportid) {
		return userDao.checktable(userid, reportid);
	}

	@Override
	public void qwsySeach() {
		userDao.qwsySeach();
	}

	@Override
	public Integer getSort() {
		// MIN over an empty table returns one row holding null, hence the null check; 100000 is
		// returned when no sort value exists.
		String sql = "SELECT MIN(sort) FROM pfw_t_user";
		@SuppressWarnings("unchecked")
		List<Integer> list = userDao.getSession().createSQLQuery(sql).list();
		if (list.size() > 0 && list.get(0) != null) {
			return list.get(0);
		}
		return 100000;
	}

	@Override
	public List<User> getTeacherByDepartment(String deptId) {
		return userDao.find("from User t where t.department.id=?", deptId);
	}

	@Override
	public int upSort(String id, Integer sort) {
		// sort is placed into the SQL text while id is bound by name; returns the number of rows
		// updated.
		String sql = "UPDATE  pfw_t_user SET sort =" + sort + " WHERE id = :id";
		return userDao.getSession().createSQLQuery(sql).setString("id", id).executeUpdate();
	}
}
