/*
 * Service for Treportdata10 report rows. Reads, saves, deletes, submission and audit-status
 * changes go straight to Treportdata10Dao. The three findReportDate methods build an HQL select
 * over value columns, page it through the DAO's findPage, and turn each Object[] row into a List.
 * findReportDate picks status values from the search bo's flag, while findReportDate1 and
 * findReportDate2 read only status 4 rows. Each query method logs a failure with the current user
 * and IP before rethrowing it.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata10Dao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata10;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata10Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata10ServiceImpl implements Treportdata10Service {
	@Autowired
	private Treportdata10Dao treportdata10Dao;

	@Override
	public void delete(List<String> checks) {
		treportdata10Dao.deleteData(checks);
	}

	@Override
	public void deleteById(String id) {
		treportdata10Dao.delete(id);
	}

	@Override
	public List<Treportdata10> find(List<PropertyFilter> filters) {
		return treportdata10Dao.find(filters);
	}

	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata10Dao.getTreportdataList(checks);
	}

	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdata10Dao.findDataList(checks);
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {
		treportdata10Dao.submitData(shlxflag, list);
	}

	@Override
	public int deleteAll(String rwid, String userId) throws Exception {
		return treportdata10Dao.deleteAll(rwid, userId);
	}

	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {
		treportdata10Dao.updateAuditStatus(tableName, status, idList);
	}

	/*
	 * 录入_审核信息
	 */
	@Override
	public Page findReportDate(ReportSerachBo bo) {
		Page pag = new Page();
		try {
			// Selects id and status, then value1 through valueN, where N is the bo's column count.
			// For example, 3 gives select id,status,value1,value2,value3.
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for (int i = 1; i <= bo.getColumnNumber(); i++) {
				sqlBf.append(",value" + String.valueOf(i));
			}
			sqlBf.append(",addUser.name ,addUser.loginName,addUser.department.bmmc");
			// The table name is concatenated into the HQL, so it must be an entity name. Each flag
			// branch below appends the parenthesised status list that completes this in.
			sqlBf.append(" from " + bo.getTableName() + " t1 where t1.status in");
			// Positional values are added in the same order as their ? markers are appended, so
			// the DAO binds each value to the right marker.
			List<Object> paramList = new ArrayList<Object>();
			// Flag 5 covers statuses 0 to 5 unless one audit status is given. parseInt throws
			// NumberFormatException for non-numeric text, which the catch below rethrows
			// unchanged.
			if ("5".equals(bo.getFlag())) {// 全部
				if (StringUtils.isNotBlank(bo.getAuditStatus()))
					sqlBf.append("(" + Integer.parseInt(bo.getAuditStatus()) + ")  ");
				else
					sqlBf.append("(0,1,2,3,4,5)  ");
			} else if ("0".equals(bo.getFlag())) {// 当前用户录入的信息
				// Flag 0 limits results to rows added by the bo's user, so the user id becomes the
				// first bound value.
				if (StringUtils.isNotBlank(bo.getAuditStatus()))
					sqlBf.append("(" + Integer.parseInt(bo.getAuditStatus()) + ") and addUser.id=? ");
				else
					sqlBf.append("(0,1,2,3,4,5) and addUser.id=? ");
				paramList.add(bo.getUserId());
			} else if ("1".equals(bo.getFlag())) {
				// Flag 1 shows status 1 rows, or statuses 2 to 5 when a search status is present.
				// Results can be further limited to the given departments.
				if (StringUtils.isNotBlank(bo.getSearchStatus()))
					sqlBf.append("(2,3,4,5)");
				else
					sqlBf.append("(1)");
				List<String> list = bo.getDepIdList();
				if (list != null && list.size() > 0) {// 限定到所给部门
					// Appends one ? per department id. For two ids, this yields department.id
					// in(?,?) once the trailing comma is removed.
					sqlBf.append(" and department.id in(");
					for (int i = 0; i < list.size(); i++) {
						sqlBf.append("?,");
						paramList.add(list.get(i));
					}
					sqlBf.deleteCharAt(sqlBf.length() - 1);
					sqlBf.append(") ");
				}
			} else if ("2".equals(bo.getFlag())) {
				// Flag 2 covers every status, with no user or department limit.
				sqlBf.append("(0,1,2,3,4,5)");
			} else if ("3".equals(bo.getFlag())) {
				// Flag 3 shows status 2 rows, or statuses 4 and 5 when a search status is present,
				// with the same optional department limit as flag 1.
				if (StringUtils.isNotBlank(bo.getSearchStatus()))
					sqlBf.append("(4,5)");
				else
					sqlBf.append("(2)");
				List<String> list = bo.getDepIdList();
				if (list != null && list.size() > 0) {
					sqlBf.append(" and department.id in(");
					for (int i = 0; i < list.size(); i++) {
						sqlBf.append("?,");
						paramList.add(list.get(i));
					}
					sqlBf.deleteCharAt(sqlBf.length() - 1);
					sqlBf.append(") ");
				}
			} else if ("4".equals(bo.getFlag())) {
				// Flag 4 selects only status 4 rows.
				sqlBf.append("(4)");
			}
			// Task and report ids are bound after any user or department ids, matching the order
			// of their markers.
			sqlBf.append(" and t1.taskId.id=? and t1.reportId.id=?");
			paramList.add(bo.getTaskId());
			paramList.add(bo.getReportId());
			if (StringUtils.isNotBlank(bo.getAddDate())) {
				// For flag 3, the date is matched against audit record dates through a
				// TAuditRecord subquery rather than against the row's add date. Both forms use a
				// contains match, so text X becomes %X%.
				if ("3".equals(bo.getFlag()))// 已终审查询审核记录时间
					sqlBf.append("and t1.id in (select dataId from TAuditRecord where auditDate like ?)");
				else
					sqlBf.append(" and t1.addDate like ? ");
				paramList.add("%" + bo.getAddDate() + "%");
			}
			Object[] params = paramList.toArray();
			sqlBf.append(" order by t1.addDate desc");
			// The DAO runs the query with the paging settings held in bo's page.
			pag = treportdata10Dao.findPage(bo.getPage(), sqlBf.toString(), params);
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					// Each result row is an Object[] from the multi-column select. Arrays.asList
					// wraps it as a fixed-size list, and null rows stay null so each row keeps its
					// position in the page.
					Object Obj[] = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata10ServiceImpl类findReportDate方法。异常为:" + e.getMessage());
			// Runtime exceptions pass through unchanged and checked ones are wrapped, so in either
			// case the transaction rolls back.
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		return pag;
	}

	/*
	 * 状态导出
	 */
	@Override
	public Page findReportDate1(ReportSerachBo bo) {
		Page pag = new Page();
		try {
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for (int i = 1; i <= bo.getColumnNumber(); i++) {
				sqlBf.append(",value" + String.valueOf(i));// 现在先把要输出的列写上
			}
			sqlBf.append(",addUser.name ");
			// Export reads only status 4 rows for the given task and report.
			sqlBf.append(" from " + bo.getTableName() + " t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?");
			Object[] params = new Object[] { bo.getTaskId(), bo.getReportId() };
			if (StringUtils.isNotBlank(bo.getAddDate())) {
				sqlBf.append(" and t1.addDate like ? ");
				// The params array is rebuilt with the date pattern as its third value, matching
				// the extra ? just appended.
				params = new Object[] { bo.getTaskId(), bo.getReportId(), "%" + bo.getAddDate() + "%" };
			}
			if (StringUtils.isNotBlank(bo.getAuditStatus())) {
				// The parsed audit status is ANDed with status in(4), so any value other than 4
				// matches no rows.
				sqlBf.append(" and t1.status =" + Integer.parseInt(bo.getAuditStatus()));
			}
			sqlBf.append(" order by t1.addDate");
			pag = treportdata10Dao.findPage(bo.getPage(), sqlBf.toString(), params);
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object Obj[] = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata10ServiceImpl类findReportDate1方法。异常为:" + e.getMessage());
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

		return pag;
	}

	@Override
	public Treportdata10 getById(String id) {
		return treportdata10Dao.get(id);
	}

	@Override
	public List<Treportdata10> getList(Object... obj) {
		// The varargs bind, in order, a task id and an id to exclude, returning the task's other
		// rows.
		return treportdata10Dao.find("from Treportdata10 a where taskId.id=? and id!=?", obj);
	}

	@Override
	public void save(Treportdata10 entity) {
		treportdata10Dao.save(entity);
	}

	@Override
	public void update(Treportdata10 entity) {
		treportdata10Dao.update(entity);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return null;
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata10Dao.getIdList(hql, values);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) throws Exception {
		Page pag = new Page();
		try {
			StringBuffer sqlBf = new StringBuffer("select id,status");
			// Uses a fixed five value columns from Treportdata10 instead of a column count taken
			// from the caller.
			for (int i = 1; i <= 5; i++) {
				sqlBf.append(",value" + String.valueOf(i));
			}
			sqlBf.append(" from Treportdata10 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? ");
			// Unlike the other two queries, this one requires the add date to match exactly rather
			// than by a contains pattern.
			if (!StringUtils.isBlank(addDate)) {// 上报日期
				sqlBf.append("and t1.addDate=?");
			}
			sqlBf.append(" order by t1.addDate");
			// The date is added to the bound values only when its condition was appended, which
			// keeps the number of markers and values equal.
			if (StringUtils.isBlank(addDate)) {
				pag = treportdata10Dao.findPage(page, sqlBf.toString(), new Object[] { taskId, reportId });
			} else {
				pag = treportdata10Dao.findPage(page, sqlBf.toString(), new Object[] { taskId, reportId, addDate });
			}
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object Obj[] = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata10ServiceImpl类findReportDate2方法。异常为:" + e.getMessage());
			// The exception is rethrown unchanged, as the method's throws Exception clause allows.
			throw e;
		}

		return pag;
	}
}
