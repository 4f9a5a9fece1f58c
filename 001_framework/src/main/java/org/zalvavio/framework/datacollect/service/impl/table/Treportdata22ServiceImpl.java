/*
 * Service for Treportdata22 teacher rows. The overloaded getList routes to number or task lookups,
 * and the paged search builds an HQL where clause from optional filters. Import writes only after
 * readXls finds no errors. The DAO reaches the support base class through dao() and is also called
 * directly for summary and id lists.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata22Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata22;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata22Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata22ServiceImpl extends TreportdataServiceSupport<Treportdata22> implements Treportdata22Service {

	@Autowired
	private Treportdata22Dao treportdata22Dao;

	@Override
	protected TreportdataDao<Treportdata22> dao() {
		return treportdata22Dao;
	}

	/**
	 * This varargs form goes to findByNumber; a lone String argument resolves to getList(String)
	 * below instead, and so to findByTask.
	 */
	@Override
	public List<Treportdata22> getList(Object... paramters) {
		return findByNumber(paramters);
	}

	@Override
	public List<Treportdata22> getList(String rwid) {
		return findByTask(rwid);
	}

	@Override
	public List<Treportdata22> getAll() {
		return treportdata22Dao.getAll();
	}

	@Override
	public Treportdata22 findByJgbhAndTname(String jgbh, String tname) {
		// There is no task condition, so the same value2/value3 pair in several tasks returns
		// several rows, and first(...) keeps one.
		return first(treportdata22Dao.find("from Treportdata22 where value2=? and value3=?", jgbh, tname));
	}

	// 教工号、任务id对应的教师
	@Override
	public Treportdata22 getBytJgbh(Object... parameters) {
		return first(findByNumber(parameters));
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String depName, String numOrName, String sexual, String education,
			String position, String famous, String core, String capability, String professional) {
		// Params start as {task id, report id} to match the two placeholders; every later filter
		// must keep placeholder and value order aligned.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		List<Object> params = new ArrayList<Object>(Arrays.asList(task.getId(), report.getId()));
		like(where, params, depName, "value1");
		like(where, params, numOrName, "value2", "value3");
		eq(where, params, sexual, "value4");
		eq(where, params, education, "value7");
		// These columns differ from the Treportdata19 search for the same filter names (position
		// there is value13), so each service's mapping follows its own entity.
		eq(where, params, position, "value12");
		eq(where, params, famous, "value22");
		eq(where, params, core, "value20");
		eq(where, params, capability, "value21");
		eq(where, params, professional, "value19");
		return findChecked(page, 24, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 22, false);
		// A failed or empty read returns the counts in dto without calling the DAO import.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata22Dao.importDate(bo);
		}
		return dto;
	}

	@Override
	public List<String> findHzList(TReport report, TTask task) {
		return treportdata22Dao.findHzList(report, task);
	}

	@Override
	public List<String> findByIdList(String rwid, List<String> ids) {
		return treportdata22Dao.findByIdList(rwid, ids);
	}

	@Override
	public List<String> findList(String rwid, String userId) {
		return treportdata22Dao.findList(rwid, userId);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata22Dao.findDataList(ids);
	}
}
