/*
 * Manages rows that grant a user in a department access to a report within a collection task, on
 * top of TReportPermissionsDao and its Hibernate session. The plain create, read, update and
 * delete calls pass straight to the DAO. The query methods build HQL or native SQL with one
 * positional placeholder per id and bind values in order through listBySql or executeHql.
 * Assigning permissions first deletes the existing rows for the task, department and chosen users
 * through deletebyUserId, then inserts one row per user and report, all inside the class-level
 * transaction. Errors are logged with the current user name and IP; some methods rethrow them,
 * while others return an empty result or carry on.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TReportPermissionsDao;
import org.zalvavio.framework.datacollect.dao.TTaskDao;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportPermissions;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 报表权限接口实现类
 */
@Service
@Transactional
public class TReportPermissionsServiceImpl implements TReportPermissionsService {

	/**
	 * DAO whose session also runs the hand-built HQL and native SQL in this class.
	 */
	@Autowired
	private TReportPermissionsDao tReportPermissionsDao;

	@Autowired
	private TTaskService taskService;

	@Autowired
	private TTaskDao taskDao;

	/**
	 * 根据任务取得已分配的报表
	 * 
	 * @throws Exception
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getReportPermission(String taskId) throws Exception {
		List list = new ArrayList();
		try {
			// Selects only report ids, and distinct ones, so a report granted to several users in
			// the task appears once.
			StringBuffer strHql = new StringBuffer(
					"select distinct b.report.id from TReportPermissions b where b.task.id=? ");
			list = tReportPermissionsDao.getSession().createQuery(strHql.toString()).setString(0, taskId).list();
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportPermissionsServiceImpl类getReportPermission方法。异常为:"
							+ e.getMessage());
			// Rethrows after logging so the caller sees the failure, whereas getChecks returns an
			// empty list instead.
			throw e;
		}

		return list;
	}

	/**
	 * 删除一个对象
	 */
	@Override
	public void delete(TReportPermissions tReportPermissions) {
		tReportPermissionsDao.delete(tReportPermissions);
	}

	/**
	 * 根据ID删除单个对象
	 */
	@Override
	public void deleteById(String id) {
		tReportPermissionsDao.delete(id);
	}

	/**
	 * 根据ID列表删除对象
	 */
	@Override
	public void deleteList(List<String> checks) {
		// A null or empty list deletes nothing.
		if (checks != null && checks.size() > 0) {
			for (String strId : checks) {
				tReportPermissionsDao.delete(strId);
			}
		}
	}

	/**
	 * 根据PropertyFilter查找对象
	 */
	@Override
	public List<TReportPermissions> find(List<PropertyFilter> filters) {
		return tReportPermissionsDao.find(filters);
	}

	/**
	 * 查询分页
	 */
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tReportPermissionsDao.findPageForSchool(page, filters);
	}

	/**
	 * 取所有
	 */
	@Override
	public List<TReportPermissions> getAll() {
		return tReportPermissionsDao.getAll();
	}

	/**
	 * 根据ID取对象
	 */
	@Override
	public TReportPermissions getById(String id) {
		return tReportPermissionsDao.get(id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TReportPermissions> getList(String hql, Object... obj) {
		return tReportPermissionsDao.findBy(hql, obj);
	}

	/**
	 * 保存对象
	 */
	@Override
	public void save(TReportPermissions tReportPermissions) {
		tReportPermissionsDao.save(tReportPermissions);
	}

	/**
	 * 修改对象
	 */
	@Override
	public void update(TReportPermissions tReportPermissions) {
		tReportPermissionsDao.update(tReportPermissions);
	}

	/**
	 * 根据部门取得用户
	 */
	@Override
	public List<User> getAllUsers(String hql, String schoolId, String bmid) {
		// The HQL must hold exactly two positional parameters, bound as schoolId and then bmid.
		return tReportPermissionsDao.find(hql, new Object[] { schoolId, bmid });
	}

	/**
	 * 根据管理部门用户Id取得已有报表
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getChecks(String rwid, String bmid, String[] userid) {
		List list = new ArrayList();
		try {
			List<Object> params = new ArrayList<Object>();
			// Native SQL that joins reports to the task's scope definitions whose ids appear in
			// the department's permission rows for the given users. It keeps report type '1',
			// orders by code, and each row is report name, scope definition id and report id.
			StringBuffer sb = new StringBuffer(
					"select c.report_name,w.dyid,c.id from t_report c,"
							+ "(select b.id as dyid,b.report_id as bid "
							+ "from t_scope_definition b where b.task_id=?"
							+ " and b.id in( select a.ScopeDefinition_id "
							+ "from T_Report_Permissions a where a.dep_id=?"
							+ " and user_id in(");
			// Parameters are added in placeholder order: task, department, then each user id.
			params.add(rwid);
			params.add(bmid);
			for (int i = 0; i < userid.length; i++) {
				sb.append("?,");
				params.add(userid[i]);
			}
			// Drops the comma after the last placeholder, so with three users '?,?,?,' becomes
			// '?,?,?'; at least one user id is expected, or the opening parenthesis is removed
			// instead.
			sb.delete(sb.length() - 1, sb.length());
			sb.append(") ))  w where w.bid=c.id and c.report_type='1' order by c.code");
			list = listBySql(sb.toString(), params);
		} catch (Exception e) {
			// Errors are only logged here, so a failed query yields the empty list created above.
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportPermissionsServiceImpl类getChecks方法。异常为:"
							+ e.getMessage());
		}

		return list;
	}

	/**
	 * 根据管理部门用户Id取得未分配报表
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getnoChecks(String rwid, String bmid, String[] userid) {
		List list = new ArrayList();

		StringBuffer sb = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		try {
			// Same query as getChecks, except that permission rows of the listed users are
			// excluded with NOT IN.
			sb.append("select c.report_name,w.dyid,c.id from t_report c,"
					+ "(select b.id as dyid,b.report_id as bid from t_scope_definition b "
					+ "where b.task_id=? and b.id in( select a.ScopeDefinition_id "
					+ "from T_Report_Permissions a where a.dep_id=?"
					+ " and user_id not in(");
			params.add(rwid);
			params.add(bmid);
			for (int i = 0; i < userid.length; i++) {
				sb.append("?,");
				// User ids are upper-cased before binding here, while getChecks binds them
				// unchanged.
				params.add(userid[i].toUpperCase());
			}
			sb.delete(sb.length() - 1, sb.length());
			sb.append(") ))  w where w.bid=c.id and c.report_type='1' order by c.code");
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportPermissionsServiceImpl类getnoChecks方法。异常为:"
							+ e.getMessage());
		}

		// Runs outside the try block, so database errors from the query reach the caller.
		list = listBySql(sb.toString(), params);
		return list;
	}

	@SuppressWarnings("rawtypes")
	private List listBySql(String sql, List<Object> params) {
		// Builds a native SQL query and binds each parameter by zero-based position in list order.
		Query query = tReportPermissionsDao.getSession().createSQLQuery(sql);
		for (int i = 0; i < params.size(); i++) {
			query.setParameter(i, params.get(i));
		}
		return query.list();
	}

	/**
	 * Runs a bulk HQL update or delete with positional parameters and returns the number of
	 * affected rows.
	 */
	private int executeHql(String hql, List<Object> params) {
		Query query = tReportPermissionsDao.getSession().createQuery(hql);
		for (int i = 0; i < params.size(); i++) {
			query.setParameter(i, params.get(i));
		}
		return query.executeUpdate();
	}

	/**
	 * 分配权限
	 */
	@Override
	public void save(String bmid, User user, List checks, TReportPermissions entity, String rwid,
			List checkUser) {

		try {
			List lisDepID = new ArrayList();

			// Report ids are normalized to strings through toString before use.
			List bbids = new ArrayList();
			if (checks != null && checks.size() > 0) {
				for (int i = 0; i < checks.size(); i++) {
					bbids.add(checks.get(i).toString());
				}
			}
			for (int i = 0; i < checkUser.size(); i++) {
				deletebyUserId(rwid, bmid, checkUser);
			}
			// Inserts one row per user and report pair; two users and three reports give six rows.
			if (bbids != null && bbids.size() > 0) {
				for (int j = 0; j < checkUser.size(); j++) {
					for (int i = 0; i < bbids.size(); i++) {
						TReportPermissions tBbcjRwfjb = new TReportPermissions();
						TReport tReport = new TReport();
						tReport.setId(bbids.get(i).toString());
						// The task is loaded for every row, while the report, user and department
						// are new objects that carry only an id.
						tBbcjRwfjb.setTask(taskService.getById(rwid));
						User tu = new User();
						tu.setId(checkUser.get(j).toString());
						TDepartment department = new TDepartment();
						department.setId(bmid);
						tBbcjRwfjb.setDep(department);
						tBbcjRwfjb.setAddUser(user);
						// The add date is a 14-digit system time string in yyyyMMddHHmmss form.
						tBbcjRwfjb.setAddDate(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
						tBbcjRwfjb.setReport(tReport);
						tBbcjRwfjb.setUser(tu);
						tReportPermissionsDao.save(tBbcjRwfjb);
					}
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportPermissionsServiceImpl类save方法。异常为:"
							+ e.getMessage());
			// Wrapping the error in a RuntimeException makes the Spring transaction roll back,
			// undoing the earlier deletes and any rows already saved.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 删除指定用户的权限
	 */
	@Override
	public void deletebyUserId(String rwid, String bmid, List checkUser) {
		User user = PFWSecurityUtils.getCurrentUser();
		try {

			List<Object> params = new ArrayList<Object>();
			// Bulk HQL delete limited to the task and department, then narrowed to the listed user
			// ids.
			StringBuffer hql = new StringBuffer(
					"delete TReportPermissions where task.id=? and dep.id=? ");
			params.add(rwid);
			params.add(bmid);
			if (checkUser != null && checkUser.size() >= 0) {
				hql.append("and user.id in(");
				for (int i = 0; i < checkUser.size(); i++) {
					hql.append("?,");
					params.add(String.valueOf(checkUser.get(i)));
				}
			}
			// Removes the comma after the last placeholder before closing the list.
			hql.delete(hql.length() - 1, hql.length());
			hql.append(")");

			executeHql(hql.toString(), params);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportPermissionsServiceImpl类deletebyUserId方法。异常为:"
							+ e.getMessage());
			// Rethrown unchecked, so the surrounding transaction, including one started by save,
			// rolls back.
			throw new RuntimeException(e);
		}

	}

	@Override
	public List<String> getList(String table) {
		// The LEFT JOIN with user_id IS NOT NULL keeps only reports that have permission rows and
		// returns one user id per row, so a user holding several reports of that table appears
		// several times.
		String sql = "SELECT user_id from t_report t  LEFT JOIN t_report_permissions tp ON t.id = tp.report_id WHERE t.SAVE_TABLE = ? AND user_id IS NOT null";
		return tReportPermissionsDao.getSession().createSQLQuery(sql).setString(0, table).list();
	}

	@Override
	public List<TReportPermissions> getListByUserId(String userId) {
		// Sorts by the first four characters of the report code taken as a number, then by the
		// full code.
		StringBuffer hql = new StringBuffer("from TReportPermissions t where t.user.id=?"
				+ " order by substring(t.report.code,1,4)+0,t.report.code");
		return tReportPermissionsDao.find(hql.toString(), userId);
	}

	@Override
	public void deleteByUserId(String userId) {
		try {
			// Removes every permission row of the user across all tasks and departments.
			StringBuffer hql = new StringBuffer().append("delete from TReportPermissions ")
					.append("where user.id = ?");
			List<Object> params = new ArrayList<Object>();
			params.add(userId);
			executeHql(hql.toString(), params);
		} catch (Exception e) {
			// Failures are logged and swallowed, so the caller is not told when the delete fails.
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TReportPermissionsServiceImpl类deletebyUserId方法。异常为:"
							+ e.getMessage());
		}
	}

}
