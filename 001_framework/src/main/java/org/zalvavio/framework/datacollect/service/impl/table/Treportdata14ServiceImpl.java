/*
 * Service for Treportdata14 rows that gives its DAO to the shared support base class and forwards
 * most lookups straight to that DAO. Paging delegates to the inherited five-argument
 * findReportDate2. Spreadsheet import first reads the file through the inherited readXls and
 * writes rows only when that read is clean.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata14Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata14;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata14Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata14ServiceImpl extends TreportdataServiceSupport<Treportdata14> implements Treportdata14Service {

	/**
	 * The same DAO that dao() returns, so the inherited helpers and the direct calls here reach
	 * one object.
	 */
	@Autowired
	private Treportdata14Dao treportdata14Dao;

	@Override
	protected TreportdataDao<Treportdata14> dao() {
		return treportdata14Dao;
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata14Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 21);
	}

	@Override
	public List<Treportdata14> getDataList(String value2, String rwid, String id) {
		return treportdata14Dao.getDataList(value2, rwid, id);
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata14Dao.findHzList(rwid);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 21, false);
		// All or nothing: one bad row (errCnt 1) skips the write, and a file with no valid rows
		// (rightCnt 0) writes nothing.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata14Dao.importDate(bo);
		}
		return dto;
	}
}
