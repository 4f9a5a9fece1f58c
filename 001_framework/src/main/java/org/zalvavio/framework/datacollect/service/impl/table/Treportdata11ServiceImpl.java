/*
 * Serves Treportdata11 report rows. Most methods pass straight through to the injected
 * Treportdata11Dao. The three findReportDate variants instead build an HQL string and a positional
 * parameter list, run them through the DAO's findPage, and turn each returned Object[] row into a
 * List. The class-level @Transactional runs every public method in a Spring transaction when it is
 * called through the bean. findReportDate and findReportDate1 take the entity name from the search
 * object, so both first pass it through entityName.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata11Dao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata11;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata11Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata11ServiceImpl implements Treportdata11Service {
	@Autowired
	private Treportdata11Dao treportdata11Dao;

	@Override
	public void delete(List<String> checks) {
		treportdata11Dao.deleteData(checks);
	}

	@Override
	public void deleteById(String id) {
		treportdata11Dao.delete(id);

	}

	@Override
	public List<Treportdata11> find(List<PropertyFilter> filters) {
		return treportdata11Dao.find(filters);
	}

	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata11Dao.getTreportdataList(checks);
	}

	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdata11Dao.findDataList(checks);
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {
		treportdata11Dao.submitData(shlxflag, list);
	}

	@Override
	public int deleteAll(String rwid, String userId) throws Exception {
		return treportdata11Dao.deleteAll(rwid, userId);
	}

	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {
		treportdata11Dao.updateAuditStatus(tableName, status, idList);

	}

	/**
	 * Selects id, status, value1..valueN (N from bo.getColumnNumber()) and three addUser fields.
	 * Each row list therefore holds id at index 0, status at 1, the values at 2..N+1 and the user
	 * fields after them: for N=3, eight entries. Entries in params must be appended in exactly the
	 * order their ? placeholders appear in the text.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	public Page findReportDate(ReportSerachBo bo) {
		Page pag = new Page();
		try {
			List<Object> params = new ArrayList<Object>();
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for (int i = 1; i <= bo.getColumnNumber(); i++) {
				sqlBf.append(",value" + String.valueOf(i));
			}
			sqlBf.append(",addUser.name ,addUser.loginName,addUser.department.bmmc");
			// An IllegalArgumentException from entityName is caught below, logged and rethrown
			// unchanged.
			sqlBf.append(" from " + entityName(bo.getTableName()) + " t1 where t1.status in");

			// the flag selects which audit statuses are listed
			if ("5".equals(bo.getFlag())) {
				// The status is parsed to an int before it is concatenated, so a non-numeric value
				// fails with NumberFormatException and never reaches the query text.
				if (StringUtils.isNotBlank(bo.getAuditStatus())) {
					sqlBf.append("(" + Integer.parseInt(bo.getAuditStatus()) + ")  ");
				} else {
					sqlBf.append("(0,1,2,3,4,5)  ");
				}
			} else if ("0".equals(bo.getFlag())) {
				if (StringUtils.isNotBlank(bo.getAuditStatus())) {
					sqlBf.append("(" + Integer.parseInt(bo.getAuditStatus()) + ") and addUser.id=? ");
				} else {
					sqlBf.append("(0,1,2,3,4,5) and addUser.id=? ");
				}
				// The user id goes in ahead of the task and report ids because its placeholder
				// comes earlier in the text.
				params.add(bo.getUserId());

			}
			else if ("1".equals(bo.getFlag())) {
				if (StringUtils.isNotBlank(bo.getSearchStatus())) {
					sqlBf.append("(2,3,4,5)");
				} else {
					sqlBf.append("(1)");
				}
				List<String> list = bo.getDepIdList();
				// A null or empty department list adds no department condition, so every
				// department matches.
				if ((list != null) && (list.size() > 0)) {
					sqlBf.append(" and department.id in(");
					for (int i = 0; i < list.size(); i++) {
						sqlBf.append("?,");
						params.add(list.get(i));
					}
					// Removes the comma left after the last placeholder; two ids give " and
					// department.id in(?,?) " and add both ids to params in list order.
					sqlBf.deleteCharAt(sqlBf.length() - 1);
					sqlBf.append(") ");
				}
			}
			// this flag lists every status
			else if ("2".equals(bo.getFlag())) {
				sqlBf.append("(0,1,2,3,4,5)");
			}
			else if ("3".equals(bo.getFlag())) {
				if (StringUtils.isNotBlank(bo.getSearchStatus())) {
					sqlBf.append("(4,5)");
				} else {
					sqlBf.append("(2)");
				}
				List<String> list = bo.getDepIdList();
				if ((list != null) && (list.size() > 0)) {
					sqlBf.append(" and department.id in(");
					for (int i = 0; i < list.size(); i++) {
						sqlBf.append("?,");
						params.add(list.get(i));
					}
					sqlBf.deleteCharAt(sqlBf.length() - 1);
					sqlBf.append(") ");
				}
			}
			else if ("4".equals(bo.getFlag())) {
				sqlBf.append("(4)");
			} else {
				sqlBf.append("(0,1,2,3,4,5)");
			}
			sqlBf.append(" and t1.taskId.id=? and t1.reportId.id=?");
			params.add(bo.getTaskId());
			params.add(bo.getReportId());

			if (StringUtils.isNotBlank(bo.getAddDate())) {
				// Under flag "3" the date is matched against audit records whose dataId is this
				// row's id, not against the row's own addDate.
				if ("3".equals(bo.getFlag())) {
					sqlBf.append("and t1.id in (select dataId from TAuditRecord where auditDate like ?)");
				} else {
					sqlBf.append(" and t1.addDate like ? ");
				}
				// Wrapped in % on both sides, so any addDate whose text contains the given value
				// matches.
				params.add("%" + bo.getAddDate() + "%");
			}

			sqlBf.append(" order by t1.addDate desc");

			pag = treportdata11Dao.findPage(bo.getPage(), sqlBf.toString(), params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			// Rows are copied into a new list as fixed-size Arrays.asList views, and null rows
			// stay null. A null or empty DAO result leaves the page holding an empty list.
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);

		} catch (Exception e) {
			// Failures are logged with the current user and IP and passed on to the caller.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata11ServiceImpl类findReportDate方法。异常为:" + e.getMessage());
			// Runtime exceptions, such as the IllegalArgumentException and NumberFormatException
			// above, pass through as they are; checked ones are wrapped, so no throws clause is
			// needed.
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		return pag;
	}

	/**
	 * Lists only status-4 rows of the named table for one task and report, oldest addDate first.
	 * Each row list holds id, status, value1..valueN and addUser.name: five entries for N=2.
	 */
	@Override
	public Page findReportDate1(ReportSerachBo bo) {
		Page pag = new Page();
		try {
			List<Object> params = new ArrayList<Object>();
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for (int i = 1; i <= bo.getColumnNumber(); i++) {
				sqlBf.append(",value" + String.valueOf(i));
			}
			sqlBf.append(",addUser.name ");
			sqlBf.append(" from " + entityName(bo.getTableName()) + " t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?");
			params.add(bo.getTaskId());
			params.add(bo.getReportId());
			if (StringUtils.isNotBlank(bo.getAddDate())) {
				sqlBf.append(" and t1.addDate like ? ");
				params.add("%" + bo.getAddDate() + "%");
			}
			if (StringUtils.isNotBlank(bo.getAuditStatus())) {
				// Added alongside the in(4) condition. It is parsed as an int first, so
				// non-numeric input throws NumberFormatException.
				sqlBf.append(" and t1.status =" + Integer.parseInt(bo.getAuditStatus()));
			}
			sqlBf.append(" order by t1.addDate");
			pag = treportdata11Dao.findPage(bo.getPage(), sqlBf.toString(), params.toArray());

			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata11ServiceImpl类findReportDate1方法。异常为:" + e.getMessage());
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		return pag;
	}

	/**
	 * Returns the name unchanged if it is one or more dot-separated Java identifiers, such as
	 * "Treportdata11", and throws IllegalArgumentException otherwise. Splitting with limit -1
	 * keeps empty pieces, so "a..b", ".a" and "a." fail on the empty part. Identifier-ignorable
	 * characters are refused even though isJavaIdentifierPart accepts them.
	 */
	private static String entityName(String name) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("Invalid entity name: " + name);
		}
		for (String part : name.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				throw new IllegalArgumentException("Invalid entity name: " + name);
			}
			for (int i = 0; i < part.length(); i++) {
				char c = part.charAt(i);
				if (!Character.isJavaIdentifierPart(c) || Character.isIdentifierIgnorable(c)) {
					throw new IllegalArgumentException("Invalid entity name: " + name);
				}
			}
		}
		return name;
	}

	@Override
	public Treportdata11 getById(String id) {
		
		return treportdata11Dao.get(id);
	}

	@Override
	public List<Treportdata11> getList(Object... obj) {
		// obj must hold the task id and then the id to exclude, in placeholder order; the result
		// is every other row of that task.
		return treportdata11Dao.find("from Treportdata11 a where taskId.id=?  and id!=? ", obj);
	}

	@Override
	public void save(Treportdata11 entity) {
		treportdata11Dao.save(entity);
	}

	@Override
	public void update(Treportdata11 entity) {
		treportdata11Dao.update(entity);
	}
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return null;
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata11Dao.getIdList(hql, values);
	}

	/**
	 * Fixed to Treportdata11 with six value columns, so each row list has eight entries. The date
	 * must equal addDate exactly rather than merely contain it.
	 */
	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) throws Exception {
		Page pag = new Page();
		try {
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for (int i = 1; i <= 6; i++) {
				sqlBf.append(",value" + String.valueOf(i));
			}
			sqlBf.append(" from Treportdata11 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? ");
			if (!StringUtils.isBlank(addDate)) {
				sqlBf.append("and t1.addDate=?");
			}
			sqlBf.append(" order by t1.addDate");
			// The parameter array must match the placeholders, so it carries the date only when
			// the date clause was appended.
			if (StringUtils.isBlank(addDate)) {
				pag = treportdata11Dao.findPage(page, sqlBf.toString(), new Object[] { taskId, reportId });
			} else {
				pag = treportdata11Dao.findPage(page, sqlBf.toString(), new Object[] { taskId, reportId, addDate });
			}

			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata11ServiceImpl类findReportDate2方法。异常为:" + e.getMessage());
			// Rethrown as is; the method declares throws Exception, so checked exceptions reach
			// the caller unwrapped.
			throw e;
		}
		return pag;
	}

}
