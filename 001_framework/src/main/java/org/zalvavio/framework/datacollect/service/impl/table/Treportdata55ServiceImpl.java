/*
 * Serves a collection table of associations: besides the shared duplicate lookup, paging and
 * checked import, it offers a code-or-name lookup that returns JSON and a name-to-code lookup.
 * Both lookups query Treportdata55Dao directly with HQL over all rows, so neither is limited to
 * one task. Search filtering matches code or name with one text and the type with another, and
 * adds values to the params list in the same order as the conditions.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.datacollect.dao.table.Treportdata55Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata55;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata55Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata55ServiceImpl extends TreportdataServiceSupport<Treportdata55> implements Treportdata55Service {

	/**
	 * Injected by Spring; dao() exposes it to the support class.
	 */
	@Autowired
	private Treportdata55Dao treportdata55Dao;

	@Override
	protected TreportdataDao<Treportdata55> dao() {
		return treportdata55Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value2重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata55> getList(Object... values) {
		// One argument is the task id and goes to findByTask; otherwise the arguments bind by
		// position below.
		if (values.length == 1) {
			return findByTask(values);
		}
		// Binds value2 and the task id; a third argument adds id!=?, so (code, taskId, ownId) lets
		// a record keep its own code when it is re-saved.
		return treportdata55Dao.find("from Treportdata55 where value2=? and taskId.id=?" + (values.length > 2 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata55Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata55Dao.findDataList(ids);
	}

	@Override
	public List<String> findHzList(TReport report, TTask task, String schoolId) {
		return treportdata55Dao.findHzList(report, task, schoolId);
	}

	@Override
	public List<String> findHzList(String taskId) {
		return treportdata55Dao.findHzList(taskId);
	}

	@Override
	public Page findReportDate1(Page page, TReport report, TTask task, String colCode, String areaId, String start_date, String end_date) {
		// Delegates with only the report id, the task id, a null addDate and 15.
		return findReportDate2(page, report.getId(), task.getId(), null, 15);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String col_code, String area_id, String year) {
		return findReportDate2(page, report.getId(), task.getId(), null, 15);
	}

	// 社团代码、名称(value2、value3)中含name的社团, JSON: code, name, nameAndCode
	@Override
	public String comDirListTojson(String name) {
		// defaultString turns a null name into an empty string, giving the pattern %%, which
		// matches every non-null value2 or value3.
		String like = "%" + StringUtils.defaultString(name) + "%";
		// distinct removes repeated code and name pairs across tasks, and ordering by value2 sorts
		// the list by code; the query has no task condition.
		List<Object[]> rows = treportdata55Dao.find("select distinct value2, value3 from Treportdata55 where value2 like ? or value3 like ? order by value2", like, like);
		List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
		for (Object[] row : rows) {
			Map<String, String> map = new HashMap<String, String>();
			// The casts require value2 and value3 to be mapped as strings, or a ClassCastException
			// is thrown.
			map.put("code", (String) row[0]);
			map.put("name", (String) row[1]);
			// For example, code C01 and name Chess give Chess(C01).
			map.put("nameAndCode", row[1] + "(" + row[0] + ")");
			maps.add(map);
		}
		// net.sf.json turns the list of maps into a JSON array of objects, one object per distinct
		// pair.
		return JSONArray.fromObject(maps).toString();
	}

	// 社团名称(value3)对应的代码(value2), 无则为空串
	@Override
	public String getCodeByName(String name) {
		// The query has no order by and no task condition, so when several records share the name,
		// which code comes first is not fixed.
		List<String> codes = treportdata55Dao.find("select value2 from Treportdata55 where value3=?", name);
		return codes.isEmpty() ? "" : codes.get(0);
	}

	// 查询条件: 社团代码或名称(value2,value3)、统计类型(value4)
	private StringBuilder filter(List<Object> params, String stCodeOrName, String stType) {
		StringBuilder filter = new StringBuilder();
		// One search text is matched against both code and name through like, and stType goes
		// through eq on value4; builder and params are filled together in this order.
		like(filter, params, stCodeOrName, "value2", "value3");
		eq(filter, params, stType, "value4");
		return filter;
	}

	@Override
	public Page findReportDate1(ReportSerachBo bo, String stCodeOrName, String stType) {
		List<Object> params = new ArrayList<Object>();
		// filter() fills params while the arguments are evaluated, before params.toArray().
		return findReportDate1(bo, filter(params, stCodeOrName, stType).toString(), params.toArray());
	}

	@Override
	public Page findReportDate(ReportSerachBo bo, String stCodeOrName, String stType, List<String> depIds) {
		// Leaves the department ids set on the caller's ReportSerachBo.
		bo.setDepIdList(depIds);
		List<Object> params = new ArrayList<Object>();
		return findReportDate(bo, filter(params, stCodeOrName, stType).toString(), params.toArray());
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate, String stCodeOrName, String stType) {
		// The seed order, task then report, matches the two placeholders in the next line.
		List<Object> params = new ArrayList<Object>(Arrays.asList(taskId, reportId));
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		eq(where, params, addDate, "addDate");
		return findChecked(page, 15, where.append(filter(params, stCodeOrName, stType)), params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 15, false);
		// Nothing is stored unless readXls finds zero errors and at least one good row; the
		// ImportDateDto is returned in all cases.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata55Dao.importDate(bo);
		}
		return dto;
	}
}
