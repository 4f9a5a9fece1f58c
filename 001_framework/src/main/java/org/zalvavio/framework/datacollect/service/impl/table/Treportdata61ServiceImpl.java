/*
 * Service for Treportdata61 records. It binds Treportdata61Dao into TreportdataServiceSupport
 * through dao() and otherwise forwards calls to the DAO or to the support class. Both the paged
 * view and the import pass 9 to the support helpers.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata61Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata61;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata61Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata61ServiceImpl extends TreportdataServiceSupport<Treportdata61> implements Treportdata61Service {

	@Autowired
	private Treportdata61Dao treportdata61Dao;

	@Override
	protected TreportdataDao<Treportdata61> dao() {
		return treportdata61Dao;
	}

	// 该任务下已采集的数据
	@Override
	public List<Treportdata61> getList(Object... values) {
		// All arguments go unchanged to the support's findByTask.
		return findByTask(values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata61Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata61Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 9);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// Same all-or-nothing rule as the other tables: the DAO writes only after readXls reports
		// zero errors and one or more good rows. Otherwise the returned counts are the only
		// result.
		ImportDateDto dto = readXls(bo, 9, true);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata61Dao.importDate(bo);
		}
		return dto;
	}
}
