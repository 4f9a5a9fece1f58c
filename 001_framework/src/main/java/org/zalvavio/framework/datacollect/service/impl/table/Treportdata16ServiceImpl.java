/*
 * Service for Treportdata16 rows that plugs its DAO into the support base class through dao() and
 * forwards lookups to it. Unlike its neighbours, its getDataList takes three column values plus
 * rwid and id. Import checks the spreadsheet with readXls before handing the request to the DAO.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata16Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata16;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata16Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata16ServiceImpl extends TreportdataServiceSupport<Treportdata16> implements Treportdata16Service {

	@Autowired
	private Treportdata16Dao treportdata16Dao;

	@Override
	protected TreportdataDao<Treportdata16> dao() {
		return treportdata16Dao;
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata16Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 8);
	}

	@Override
	public List<Treportdata16> getDataList(String value2, String value3, String value4, String rwid, String id) {
		// The arguments are forwarded unchanged and in the same order, so callers must keep
		// value2, value3 and value4 in that order.
		return treportdata16Dao.getDataList(value2, value3, value4, rwid, id);
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata16Dao.findHzList(rwid);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 8, false);
		// A read with errors, or with no valid rows, returns the dto without writing anything.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata16Dao.importDate(bo);
		}
		return dto;
	}
}
