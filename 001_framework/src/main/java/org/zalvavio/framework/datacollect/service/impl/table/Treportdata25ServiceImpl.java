/*
 * Service for Treportdata25 rows scoped by task alone. Lookups, id lists and summary lists forward
 * to the DAO. The paged search filters within a task without any report condition, and import
 * writes only after readXls finds no errors. getList(String) and getIdList both scope by task: one
 * returns rows through findByTask, the other returns ids through an HQL query.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata25Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata25;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata25Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata25ServiceImpl extends TreportdataServiceSupport<Treportdata25> implements Treportdata25Service {

	/**
	 * The same DAO that dao() returns, so inherited helpers and these forwarding methods share it.
	 */
	@Autowired
	private Treportdata25Dao treportdata25Dao;

	@Override
	protected TreportdataDao<Treportdata25> dao() {
		return treportdata25Dao;
	}

	@Override
	public List<Treportdata25> getList(String rwid) {
		return findByTask(rwid);
	}

	@Override
	public List<String> getIdList(Object... paramters) {
		// The HQL has one placeholder, taskId.id, filled from paramters; only the id column is
		// selected.
		return treportdata25Dao.getIdList("select id from Treportdata25 where taskId.id=?", paramters);
	}

	@Override
	public List<Treportdata25> getAll() {
		return treportdata25Dao.getAll();
	}

	@Override
	public Treportdata25 findByJgbhAndTname(String jgbh, String tname) {
		// Matches on value2 and value3 across all tasks; first(...) picks one from the resulting
		// list.
		return first(treportdata25Dao.find("from Treportdata25 where value2=? and value3=?", jgbh, tname));
	}

	@Override
	public List<Treportdata25> getDataList(String value2, String rwid, String id) {
		return treportdata25Dao.getDataList(value2, rwid, id);
	}

	@Override
	public Page findReportDate2(Page page, String rwid, String depName, String numOrName, String sexual, String education, String position,
			String certificate) {
		// Unlike the searches that also bind a report id, only the task id opens params here,
		// matching the single starting placeholder.
		StringBuilder where = new StringBuilder("t1.taskId.id=?");
		List<Object> params = new ArrayList<Object>(Arrays.asList((Object) rwid));
		like(where, params, depName, "value1");
		like(where, params, numOrName, "value2", "value3");
		eq(where, params, sexual, "value4");
		eq(where, params, education, "value8");
		eq(where, params, position, "value10");
		eq(where, params, certificate, "value14");
		return findChecked(page, 16, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 16, false);
		// One error row, or zero valid rows, returns the dto without calling the DAO import.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata25Dao.importDate(bo);
		}
		return dto;
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata25Dao.findHzList(rwid);
	}

	@Override
	public List<String> findByIdList(List<String> ids) {
		return treportdata25Dao.findByIdList(ids);
	}

	@Override
	public List<String> findList(String rwid, String userId) {
		return treportdata25Dao.findList(rwid, userId);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata25Dao.findDataList(ids);
	}

	@Override
	public String getTeaNumberById(String id, String rwid) {
		return treportdata25Dao.getTeaNumberById(id, rwid);
	}
}
