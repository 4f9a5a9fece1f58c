/*
 * Service for Treportdata60 records. It hands Treportdata60Dao to TreportdataServiceSupport
 * through dao(), so the support's findByTask, readXls and findReportDate2 helpers run against this
 * table. It adds a check that allows one record per task, and every public method runs inside a
 * Spring transaction set by the class-level annotation.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata60Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata60;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata60Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata60ServiceImpl extends TreportdataServiceSupport<Treportdata60> implements Treportdata60Service {

	@Autowired
	private Treportdata60Dao treportdata60Dao;

	@Override
	protected TreportdataDao<Treportdata60> dao() {
		return treportdata60Dao;
	}

	// 该任务下已采集的数据
	@Override
	public List<Treportdata60> getList(Object... values) {
		return findByTask(values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata60Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata60Dao.findDataList(ids);
	}

	// 检查数据是否重复: 同一任务下已有其他记录
	@Override
	public String check(Treportdata60 entity) {
		for (Treportdata60 data : getList(entity.getTaskId().getId())) {
			if (!data.getId().equals(entity.getId())) {
				return "该采集表已被采集!";
			}
		}
		return null;
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 14);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// The DAO import runs only when readXls reports zero errors and at least one good row. One
		// bad row rejects the whole file, and an empty file writes nothing.
		ImportDateDto dto = readXls(bo, 10, true);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata60Dao.importDate(bo);
		}
		return dto;
	}
}
