/*
 * Service for Treportdata19 teacher rows. Number and task lookups go through inherited helpers,
 * and the paged search grows an HQL where clause and a matching parameter list one filter at a
 * time. Import writes only after a clean spreadsheet read. listTojson2 queries a named table for
 * its number and name columns and shapes the rows into a JSON array of id, name and nameId maps.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.zalvavio.framework.datacollect.dao.table.Treportdata19Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata19;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata19Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata19ServiceImpl extends TreportdataServiceSupport<Treportdata19> implements Treportdata19Service {

	@Autowired
	private Treportdata19Dao treportdata19Dao;

	@Override
	protected TreportdataDao<Treportdata19> dao() {
		return treportdata19Dao;
	}

	/**
	 * For a single String argument, Java picks getList(String) over this varargs overload, so
	 * getList(rwid) reaches findByTask, not findByNumber.
	 */
	@Override
	public List<Treportdata19> getList(Object... paramters) {
		return findByNumber(paramters);
	}

	@Override
	public List<Treportdata19> getList(String rwid) {
		return findByTask(rwid);
	}

	@Override
	public List<Treportdata19> getAll() {
		return treportdata19Dao.getAll();
	}

	@Override
	public Treportdata19 findByJgbhAndTname(String jgbh, String tname) {
		// The query filters on value2 and value3 only, with no task condition, so a match from any
		// task qualifies; first(...) reduces the list to one row.
		return first(treportdata19Dao.find("from Treportdata19 where value2=? and value3=?", jgbh, tname));
	}

	// 教工号、任务id对应的教师
	@Override
	public Treportdata19 getBytJgbh(Object... paramters) {
		return first(findByNumber(paramters));
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String depName, String numOrName, String sexual, String education,
			String position, String famous, String core, String capability, String certificate, String professional) {
		// The two starting placeholders are filled in order by task id, then report id. Each
		// filter added below must append its value to params in the same order as its placeholder.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		List<Object> params = new ArrayList<Object>(Arrays.asList(task.getId(), report.getId()));
		like(where, params, depName, "value1");
		// One search term is passed with two columns, value2 and value3.
		like(where, params, numOrName, "value2", "value3");
		eq(where, params, sexual, "value4");
		eq(where, params, education, "value7");
		eq(where, params, position, "value13");
		eq(where, params, famous, "value24");
		eq(where, params, core, "value22");
		eq(where, params, capability, "value23");
		eq(where, params, certificate, "value17");
		eq(where, params, professional, "value21");
		return findChecked(page, 34, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 26, false);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata19Dao.importDate(bo);
		}
		return dto;
	}

	@Override
	public List<String> findHzList(TReport report, TTask task) {
		return treportdata19Dao.findHzList(report, task);
	}

	@Override
	public List<String> findByIdList(String rwid, List<String> ids) {
		return treportdata19Dao.findByIdList(rwid, ids);
	}

	@Override
	public List<String> findList(String rwid, String userId) {
		return treportdata19Dao.findList(rwid, userId);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata19Dao.findDataList(ids);
	}

	/**
	 * 表(6.1.1/6.2.1/6.3.1/6.4.1教师基本情况)中该任务的教师: 教工号value2、姓名value3, 无数据时为空串.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String listTojson2(String tableName, String rwid) {
		// tableName is concatenated into the HQL, so it must name a mapped entity with value2,
		// value3 and taskId. Each row comes back as an Object[] of {value2, value3}, ordered by
		// value2.
		List<Object[]> list = treportdata19Dao.find("select value2,value3 from " + tableName + " where taskId.id=? order by value2", rwid);
		List<Map<String, Object>> teacList = new ArrayList<Map<String, Object>>();
		for (Object[] teacher : list) {
			Map<String, Object> tMap = new HashMap<String, Object>();
			tMap.put("id", teacher[0]);
			// Example: row {"1001", "Teacher A"} gives id "1001", name "Teacher A(1001)" and
			// nameId "Teacher A".
			tMap.put("name", teacher[1] + "(" + teacher[0] + ")");
			tMap.put("nameId", teacher[1]);
			teacList.add(tMap);
		}
		return list.isEmpty() ? "" : JSONArray.fromObject(teacList).toString();
	}
}
