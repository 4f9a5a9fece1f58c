/*
 * Service for Treportdata15 rows, built like the other table services. dao() supplies the DAO to
 * the support base class, and simple queries go straight to that DAO. Paging uses the inherited
 * findReportDate2 with a fixed number, and import reads the spreadsheet before any write. Because
 * of the class-level @Transactional, the read and the write in importDate share one Spring
 * transaction per call.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata15Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata15;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata15Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata15ServiceImpl extends TreportdataServiceSupport<Treportdata15> implements Treportdata15Service {

	@Autowired
	private Treportdata15Dao treportdata15Dao;

	@Override
	protected TreportdataDao<Treportdata15> dao() {
		return treportdata15Dao;
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata15Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 16);
	}

	@Override
	public List<Treportdata15> getDataList(String value2, String rwid, String id) {
		return treportdata15Dao.getDataList(value2, rwid, id);
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata15Dao.findHzList(rwid);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 16, false);
		// The DAO import runs only when readXls counted zero errors and at least one valid row;
		// otherwise the returned dto is the caller's only result.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata15Dao.importDate(bo);
		}
		return dto;
	}
}
