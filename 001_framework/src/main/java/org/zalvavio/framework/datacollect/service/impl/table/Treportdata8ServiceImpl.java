/*
 * Service for the report data table with eight value columns. It hands its Treportdata8Dao to the
 * shared support class through dao(), so the inherited queries, paging and Excel reading all run
 * against that table. Simple lookups pass straight to the DAO, and findReportDate2 fixes the
 * column count at 8. importDate reads the sheet first and asks the DAO to write the rows only
 * afterwards.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata8Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata8;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata8Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata8ServiceImpl extends TreportdataServiceSupport<Treportdata8> implements Treportdata8Service {

	@Autowired
	private Treportdata8Dao treportdata8Dao;

	@Override
	protected TreportdataDao<Treportdata8> dao() {
		return treportdata8Dao;
	}

	@Override
	public List<Treportdata8> getList(String hql, Object... values) {
		return treportdata8Dao.find(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata8Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 8);
	}

	@Override
	public List<Treportdata8> getDataList(String value2, String rwid, String id) {
		return treportdata8Dao.getDataList(value2, rwid, id);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// Reads 8 cells per row, puts a generated id in front of each row and stores the row lists
		// on bo for the DAO call below.
		ImportDateDto dto = readXls(bo, 8, true);
		// Import is all or nothing: one blank row (errCnt > 0) or a sheet with no data rows skips
		// the write, and the dto with its counts is still returned.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata8Dao.importDate(bo);
		}
		return dto;
	}
}
