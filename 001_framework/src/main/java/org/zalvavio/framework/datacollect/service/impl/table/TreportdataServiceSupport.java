/*
 * Shared service logic for report data tables. Each subclass supplies its table's DAO through
 * dao(); every method here reaches the database through it and builds HQL with
 * dao().getEntityName(). The paged queries select id, status and value1..valueN, then add status,
 * task, report and date conditions. Their positional parameters are collected in the same order as
 * the ? marks, and rows() turns each Object[] result row into a List. readXls parses an uploaded
 * .xls into row lists stored on the ImportDataBo, which the subclass then passes to its DAO.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.PropertyFilter.MatchType;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * 报表数据表服务的公共实现, 各表ServiceImpl继承并由dao()给出本表DAO.
 */
@Transactional
@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class TreportdataServiceSupport<T> {

	@Autowired
	private TTaskService taskService;

	@Autowired
	private TReportService reportService;

	// Supplied by each subclass; it decides which table every method below queries.
	protected abstract TreportdataDao<T> dao();

	public T getById(String id) {
		return dao().get(id);
	}

	public Page findPage(Page page, List<PropertyFilter> filters) {
		return dao().findPageForSchool(page, filters);
	}

	public List<T> find(List<PropertyFilter> filters) {
		return dao().find(filters);
	}

	public void save(T entity) {
		dao().save(entity);
	}

	public void update(T entity) {
		dao().update(entity);
	}

	public void deleteById(String id) {
		dao().delete(id);
	}

	public void delete(List<String> ids) {
		dao().deleteData(ids);
	}

	public List<String> getTreportdataList(List<String> ids) {
		return dao().getTreportdataList(ids);
	}

	public List<String> getTreportdataList(String rwid, List<String> ids) {
		return getTreportdataList(ids);
	}

	// 所选记录中状态为1、2、4的记录, 未选记录时为null
	public List<T> getByIdsAndStatus(List<String> ids) {
		if (ids == null || ids.isEmpty()) {
			return null;
		}
		// The entity name comes from the subclass DAO, so the same HQL serves every table, and the
		// ids are bound as a named list parameter.
		return dao().getSession().createQuery("from " + dao().getEntityName() + " where id in(:ids) and status in (1,2,4)").setParameterList("ids", ids).list();
	}

	public List<String> getIdList(String hql, Object... values) {
		return dao().find(hql, values);
	}

	public void submitData(String shlxflag, List<String> ids) {
		dao().submitData(shlxflag, ids);
	}

	public int deleteAll(String rwid, String userId) {
		return dao().deleteAll(rwid, userId);
	}

	public void updateAuditStatus(String tableName, String status, List<String> ids) {
		dao().updateAuditStatus(tableName, status, ids);
	}

	public void getOrderById(String reportId, String taskId) throws Exception {
		dao().getOrderById(reportId, taskId);
	}

	// 该任务下的数据
	protected List<T> findByTask(Object... params) {
		// The task id must be the only parameter.
		return dao().find("from " + dao().getEntityName() + " where taskId.id=?", params);
	}

	// 该任务下教工号(value2)的数据; 第三个参数为修改时排除的自身id
	protected List<T> findByNumber(Object... params) {
		// The clause " and id!=?" is added only when a third parameter is given, so pass value2,
		// the task id and optionally the row's own id, in that order. For example, ("T01", taskId)
		// matches every row with that number, while ("T01", taskId, id) leaves out the row being
		// edited.
		return dao().find("from " + dao().getEntityName() + " where value2=? and taskId.id=?" + (params.length > 2 ? " and id!=?" : ""), params);
	}

	protected T first(List<T> list) {
		// The list must not be null; an empty list gives null.
		return list.isEmpty() ? null : list.get(0);
	}

	/*
	 * 录入_审核信息: flag 5 全部, 0 当前用户录入, 1 部门审核, 3 学校审核, 4 学校检测通过
	 */
	public Page findReportDate(ReportSerachBo bo) {
		// Runs the general search with no extra condition and no extra parameters.
		return findReportDate(bo, "");
	}

	public Page findReportDate(ReportSerachBo bo, List<String> depIds) {
		// Stores the department ids on bo so that the flag 1 and flag 3 branches can restrict the
		// search to those departments.
		bo.setDepIdList(depIds);
		return findReportDate(bo);
	}

	// extraHql为附加的查询条件(以" and "开头), extraParams为其参数
	protected Page findReportDate(ReportSerachBo bo, String extraHql, Object... extraParams) {
		Page pag = new Page();
		try {
			// The select lists id, status and value1..valueN, then the adding user's name, login
			// name and department name, and each result row comes back in that order.
			StringBuffer sqlBf = new StringBuffer(select(bo.getColumnNumber()));
			sqlBf.append(",addUser.name ,addUser.loginName,addUser.department.bmmc");
			sqlBf.append(" from " + bo.getTableName() + " t1 where t1.status in");
			List<Object> paramList = new ArrayList<Object>();
			// Each flag chooses the status list that follows "status in". Flags 5 and 0 take one
			// status from auditStatus when it is given, parsed as an int so that a non-number
			// throws; otherwise they take all of 0 to 5.
			if ("5".equals(bo.getFlag())) {// 全部
				if (StringUtils.isNotBlank(bo.getAuditStatus()))
					sqlBf.append("(" + Integer.parseInt(bo.getAuditStatus()) + ")  ");
				else
					sqlBf.append("(0,1,2,3,4,5)  ");
			} else if ("0".equals(bo.getFlag())) {// 当前用户录入的信息
				if (StringUtils.isNotBlank(bo.getAuditStatus()))
					sqlBf.append("(" + Integer.parseInt(bo.getAuditStatus()) + ") and addUser.id=? ");
				else
					sqlBf.append("(0,1,2,3,4,5) and addUser.id=? ");
				// Added right after its ? is written, which keeps paramList in step with the
				// placeholders.
				paramList.add(bo.getUserId());
			} else if ("1".equals(bo.getFlag())) {
				// With searchStatus set, flag 1 lists statuses 2 to 5; otherwise it lists only
				// status 1.
				sqlBf.append(StringUtils.isNotBlank(bo.getSearchStatus()) ? "(2,3,4,5)" : "(1)");
				inDepartments(sqlBf, paramList, bo.getDepIdList());
			} else if ("2".equals(bo.getFlag())) {// 数据查看
				sqlBf.append("(0,1,2,3,4,5)");
			} else if ("3".equals(bo.getFlag())) {
				sqlBf.append(StringUtils.isNotBlank(bo.getSearchStatus()) ? "(4,5)" : "(2)");
				inDepartments(sqlBf, paramList, bo.getDepIdList());
			} else if ("4".equals(bo.getFlag())) {
				sqlBf.append("(4)");
			}
			// The task and report ids come after any department placeholders, so they are added to
			// paramList after the department ids.
			sqlBf.append(" and t1.taskId.id=? and t1.reportId.id=?");
			paramList.add(bo.getTaskId());
			paramList.add(bo.getReportId());
			// extraHql must start with " and ", and its ? marks must match extraParams, which are
			// appended after the task and report ids.
			sqlBf.append(extraHql);
			paramList.addAll(Arrays.asList(extraParams));
			if (StringUtils.isNotBlank(bo.getAddDate())) {
				// For flag 3 the date filter matches the date of the row's audit record, not the
				// row's own addDate.
				if ("3".equals(bo.getFlag()))// 已终审查询审核记录时间
					sqlBf.append("and t1.id in (select dataId from TAuditRecord where auditDate like ?)");
				else
					sqlBf.append(" and t1.addDate like ? ");
				// Both date filters match by substring; for example, "05" becomes "%05%".
				paramList.add("%" + bo.getAddDate() + "%");
			}
			sqlBf.append(" order by t1.addDate desc");
			// rows() turns each Object[] in the DAO's page into a List before the page is
			// returned.
			pag = rows(dao().findPage(bo.getPage(), sqlBf.toString(), paramList.toArray()));
		} catch (Exception e) {
			error("findReportDate", e);
			// The failure is logged with user and IP and then rethrown, with checked exceptions
			// wrapped so that callers and the Spring transaction see a runtime exception.
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		return pag;
	}

	// 限定到所给部门
	private void inDepartments(StringBuffer sqlBf, List<Object> paramList, List<String> list) {
		if (list != null && list.size() > 0) {
			// One ? is added per department id; for example, three ids give "in(?,?,?)". The ids
			// are appended to paramList in the same order.
			sqlBf.append(" and department.id in(" + StringUtils.repeat("?", ",", list.size()) + ") ");
			paramList.addAll(list);
		}
	}

	/*
	 * 状态导出(机构维护): 学校检测通过的数据
	 */
	public Page findReportDate1(ReportSerachBo bo) {
		return findReportDate1(bo, "");
	}

	protected Page findReportDate1(ReportSerachBo bo, String extraHql, Object... extraParams) {
		Page pag = new Page();
		try {
			StringBuffer sqlBf = new StringBuffer(select(bo.getColumnNumber()));
			sqlBf.append(",addUser.name ");
			// Only rows with status 4 for the given task and report are selected, and the task and
			// report ids are the first two parameters.
			sqlBf.append(" from " + bo.getTableName() + " t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?");
			sqlBf.append(extraHql);
			List<Object> params = new ArrayList<Object>(Arrays.asList(bo.getTaskId(), bo.getReportId()));
			params.addAll(Arrays.asList(extraParams));
			if (StringUtils.isNotBlank(bo.getAddDate())) {
				sqlBf.append(" and t1.addDate like ? ");
				params.add("%" + bo.getAddDate() + "%");
			}
			if (StringUtils.isNotBlank(bo.getAuditStatus())) {
				// auditStatus is parsed to an int before it is inlined; a non-numeric value
				// throws, and the exception is logged and rethrown below.
				sqlBf.append(" and t1.status =" + Integer.parseInt(bo.getAuditStatus()));
			}
			sqlBf.append(" order by t1.addDate");
			pag = rows(dao().findPage(bo.getPage(), sqlBf.toString(), params.toArray()));
		} catch (Exception e) {
			error("findReportDate1", e);
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		return pag;
	}

	/*
	 * 直接查看: 任务、报表下学校检测通过的数据, 可按上报日期查询
	 */
	protected Page findReportDate2(Page page, String reportId, String taskId, String addDate, int columnNumber) {
		// Unlike the other searches, addDate here must match exactly, not as a substring.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		List<Object> params = new ArrayList<Object>(Arrays.asList(taskId, reportId));
		if (StringUtils.isNotBlank(addDate)) {
			where.append(" and t1.addDate=?");
			params.add(addDate);
		}
		return findChecked(page, columnNumber, where, params);
	}

	/**
	 * 学校检测通过(status 4)且满足条件where的数据: 每行为 id,status,value1..valueN 的List.
	 */
	protected Page findChecked(Page page, int columnNumber, CharSequence where, List<Object> params) {
		Page pag = new Page();
		try {
			// where is inserted after "status in(4) and", so it must not begin with "and". The
			// table name comes from dao(), not from a caller.
			String hql = select(columnNumber) + " from " + dao().getEntityName() + " t1 where t1.status in(4) and " + where + " order by t1.addDate";
			pag = rows(dao().findPage(page, hql, params.toArray()));
		} catch (Exception e) {
			error("findReportDate2", e);
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		return pag;
	}

	// 条件: 任一列包含value(value为空时不加条件)
	protected void like(StringBuilder where, List<Object> params, String value, String... columns) {
		if (StringUtils.isNotBlank(value)) {
			List<String> ors = new ArrayList<String>();
			for (String column : columns) {
				// Each column gets its own ? and its own copy of the %value% pattern. For example,
				// "ab" with value1 and value3 adds " and (t1.value1 like ? or t1.value3 like ?)"
				// and two "%ab%" parameters.
				ors.add("t1." + column + " like ?");
				params.add("%" + value + "%");
			}
			where.append(" and (" + StringUtils.join(ors, " or ") + ")");
		}
	}

	// 条件: 列等于value(value为空时不加条件)
	protected void eq(StringBuilder where, List<Object> params, String value, String column) {
		if (StringUtils.isNotBlank(value)) {
			where.append(" and t1." + column + "=?");
			params.add(value);
		}
	}

	private static String select(int columnNumber) {
		// For example, columnNumber 3 gives "select id,status,value1,value2,value3", and 0 gives
		// only id and status.
		StringBuilder select = new StringBuilder("select id,status");
		for (int i = 1; i <= columnNumber; i++) {
			select.append(",value" + i);
		}
		return select.toString();
	}

	// 每行Object[]转为List
	private static Page rows(Page pag) {
		List resultList = new ArrayList();
		for (Object row : pag.getResult()) {
			// Null rows stay null, and every other row must be an Object[], which is what a
			// multi-column HQL select returns.
			resultList.add(row == null ? null : Arrays.asList((Object[]) row));
		}
		pag.setResult(resultList);
		return pag;
	}

	/**
	 * 读取导入的Excel(.xls)第一个工作表: 前三行为表头, 自第4行起每行取columns列的显示值(去空白);
	 * 空行记为错误. withId时每行首个字段为新id(本表DAO的insert自id列起). 行列表放入bo, 由调用者在无错误时导入.
	 */
	protected ImportDateDto readXls(ImportDataBo bo, int columns, boolean withId) throws Exception {
		List list = new ArrayList();
		List<String> errList = new ArrayList<String>();
		DataFormatter formatter = new DataFormatter();
		// The stream is closed in finally even when POI cannot parse the file.
		FileInputStream input = new FileInputStream(bo.getFile());
		try {
			HSSFSheet sheet = new HSSFWorkbook(input).getSheetAt(0);
			// Index 3 is the fourth row, so the three header rows are skipped; getLastRowNum is
			// inclusive.
			for (int row = 3; row <= sheet.getLastRowNum(); row++) {
				HSSFRow rowObj = sheet.getRow(row);
				List<String> fieldList = new ArrayList<String>();
				boolean blank = true;
				// A missing row adds no fields and stays blank, so it is reported as a blank row;
				// a missing cell is formatted as an empty string.
				for (int i = 0; rowObj != null && i < columns; i++) {
					String value = formatter.formatCellValue(rowObj.getCell(i)).trim();
					blank = blank && value.length() == 0;
					fieldList.add(value);
				}
				if (blank) {
					// The row number in the message is 1-based, matching the row numbers Excel
					// shows.
					errList.add("第" + (row + 1) + "行是空行。");
					continue;
				}
				if (withId) {
					// The id goes at index 0, so each stored row has columns + 1 values.
					fieldList.add(0, GetId.getId());
				}
				list.add(fieldList);
			}
		} finally {
			input.close();
		}
		bo.setList(list);
		ImportDateDto dto = new ImportDateDto();
		dto.setErrCnt(errList.size());
		// rightCnt is 0 whenever there is an error, so a caller that requires errCnt == 0 and
		// rightCnt > 0 imports only a sheet with no blank rows and at least one data row.
		dto.setRightCnt(errList.isEmpty() ? list.size() : 0);
		dto.setErrList(errList);
		// No duplicate check is done here, so the duplicate count and duplicate list are always
		// empty.
		dto.setRepCnt(0);
		dto.setRepList(new ArrayList<String>());
		return dto;
	}

	// 当前开启的任务id及存储表为本表的报表id(无则为null)
	protected String[] currentTaskAndReport() {
		TTask task = taskService.getBysjcktaskStatus();
		// The report whose saveTable equals the lowercased entity name is used, and the first
		// match wins.
		List<TReport> reports = reportService.getReport("saveTable", dao().getEntityName().toLowerCase(), MatchType.EQ);
		// Either element may be null when there is no open task or no matching report.
		return new String[] { task == null ? null : task.getId(), reports.isEmpty() ? null : reports.get(0).getId() };
	}

	protected void error(String method, Exception e) {
		// Only the exception message is logged, together with the current user name, IP, concrete
		// class name and method name.
		Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在" + getClass().getSimpleName() + "类" + method + "方法。异常为:" + e.getMessage());
	}
}
