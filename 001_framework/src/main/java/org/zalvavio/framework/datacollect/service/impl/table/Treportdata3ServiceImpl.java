/*
 * Spring service for Treportdata3 rows. It lists a task's rows and their ids, and looks up row
 * contents by id. Its paged view calls the base findReportDate2 with the number 15, while
 * importDate reads the sheet with 13 and calls the DAO import only after a clean read.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata3Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata3;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata3Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata3ServiceImpl extends TreportdataServiceSupport<Treportdata3> implements Treportdata3Service {

	@Autowired
	private Treportdata3Dao treportdata3Dao;

	@Override
	protected TreportdataDao<Treportdata3> dao() {
		return treportdata3Dao;
	}

	// 该任务下已采集的数据
	@Override
	public List<Treportdata3> getList(Object... paramters) {
		return findByTask(paramters);
	}

	@Override
	public List<String> getIdList(Object... paramters) {
		// The single placeholder is bound from paramters, so exactly one value, the task id, is
		// expected. Only the id column comes back.
		return treportdata3Dao.getIdList("select id from Treportdata3 where taskId.id=?", paramters);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata3Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 15);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 13, true);
		// Rows are written only when the read reports no errors and at least one valid row. For
		// example, errCnt 1 with rightCnt 30 returns the dto without writing.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata3Dao.importDate(bo);
		}
		return dto;
	}
}
