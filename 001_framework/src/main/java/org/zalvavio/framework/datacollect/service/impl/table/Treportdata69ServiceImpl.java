/*
 * Service for Treportdata69 records. Treportdata69Dao reaches TreportdataServiceSupport through
 * dao(), and duplicates are matched on value2 plus value3 within a task. The number 5 is passed to
 * both readXls and findReportDate2.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata69Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata69;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata69Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata69ServiceImpl extends TreportdataServiceSupport<Treportdata69> implements Treportdata69Service {

	@Autowired
	private Treportdata69Dao treportdata69Dao;

	@Override
	protected TreportdataDao<Treportdata69> dao() {
		return treportdata69Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value2、value3重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata69> getList(Object... values) {
		// With one argument it is the task id. Otherwise the binding order is value2, value3, task
		// id, and a fourth value adds id!=?. Example: ("x", "y", "t2") lists every x/y row in t2,
		// and ("x", "y", "t2", "r4") leaves out r4 when r4 is being edited.
		if (values.length == 1) {
			return findByTask(values);
		}
		return treportdata69Dao.find("from Treportdata69 where value2=? and value3=? and taskId.id=?" + (values.length > 3 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> findHzList(String bbid, String rwid) {
		return treportdata69Dao.findHzList(bbid, rwid);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 5);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// Rows reach the DAO only if readXls found zero errors and at least one good row.
		ImportDateDto dto = readXls(bo, 5, true);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata69Dao.importDate(bo);
		}
		return dto;
	}
}
