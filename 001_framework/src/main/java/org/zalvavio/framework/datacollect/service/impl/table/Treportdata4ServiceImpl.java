/*
 * Spring service for Treportdata4 rows. It lists a task's collected rows and looks up row contents
 * by id. Its paged view calls the base findReportDate2 with 15, and importDate reads the sheet
 * with the same 15, then calls the DAO import only after a clean read.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata4Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata4;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata4Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata4ServiceImpl extends TreportdataServiceSupport<Treportdata4> implements Treportdata4Service {

	@Autowired
	private Treportdata4Dao treportdata4Dao;

	@Override
	protected TreportdataDao<Treportdata4> dao() {
		return treportdata4Dao;
	}

	// 该任务下已采集的数据
	@Override
	public List<Treportdata4> getList(Object... paramters) {
		// The varargs array is passed to findByTask unchanged.
		return findByTask(paramters);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata4Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 15);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// The boolean passed to readXls is true here.
		ImportDateDto dto = readXls(bo, 15, true);
		// For example, errCnt 0 with rightCnt 8 writes through the DAO, while errCnt 0 with
		// rightCnt 0 returns the dto without writing.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata4Dao.importDate(bo);
		}
		return dto;
	}
}
