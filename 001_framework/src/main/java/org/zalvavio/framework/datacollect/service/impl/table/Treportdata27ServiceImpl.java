/*
 * Service for Treportdata27 rows. It gives its DAO to the support base class and forwards lookups
 * and summary lists to that DAO. It also offers a paged search filtered within one task, and
 * imports a spreadsheet only after readXls reports a clean read. getList is overloaded for either
 * a task id or a caller-supplied HQL query with values.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata27Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata27;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata27Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata27ServiceImpl extends TreportdataServiceSupport<Treportdata27> implements Treportdata27Service {

	@Autowired
	private Treportdata27Dao treportdata27Dao;

	@Override
	protected TreportdataDao<Treportdata27> dao() {
		return treportdata27Dao;
	}

	@Override
	public List<Treportdata27> getList(String rwid) {
		return findByTask(rwid);
	}

	/**
	 * Java resolves a call with one String to getList(String) above, so an HQL query passed alone
	 * with no values is treated as a task id. To reach this overload, pass at least one value or
	 * an empty Object[].
	 */
	@Override
	public List<Treportdata27> getList(String hql, Object... values) {
		return treportdata27Dao.find(hql, values);
	}

	@Override
	public List<Treportdata27> getAll() {
		return treportdata27Dao.getAll();
	}

	@Override
	public Treportdata27 findByJgbhAndTname(String jgbh, String tname) {
		// There is no task condition, so rows from any task can match; first(...) keeps one.
		return first(treportdata27Dao.find("from Treportdata27 where value2=? and value3=?", jgbh, tname));
	}

	@Override
	public List<Treportdata27> getDataList(String value2, String rwid, String id) {
		return treportdata27Dao.getDataList(value2, rwid, id);
	}

	@Override
	public Page findReportDate2(Page page, String rwid, String depName, String numOrName, String sexual, String education, String position,
			String certificate) {
		// Only the task id fills the one starting placeholder; the filters below append to both
		// where and params.
		StringBuilder where = new StringBuilder("t1.taskId.id=?");
		List<Object> params = new ArrayList<Object>(Arrays.asList((Object) rwid));
		like(where, params, depName, "value1");
		like(where, params, numOrName, "value2", "value3");
		eq(where, params, sexual, "value4");
		eq(where, params, education, "value8");
		eq(where, params, position, "value10");
		eq(where, params, certificate, "value14");
		return findChecked(page, 20, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 20, false);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			// Writes only when errCnt is 0 and rightCnt is above 0; a sheet with every row invalid
			// returns counts only.
			treportdata27Dao.importDate(bo);
		}
		return dto;
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata27Dao.findHzList(rwid);
	}

	@Override
	public List<String> findByIdList(List<String> ids) {
		return treportdata27Dao.findByIdList(ids);
	}

	@Override
	public List<String> findList(String rwid, String userId) {
		return treportdata27Dao.findList(rwid, userId);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata27Dao.findDataList(ids);
	}

	@Override
	public String getTeaNumberById(String id, String rwid) {
		return treportdata27Dao.getTeaNumberById(id, rwid);
	}
}
