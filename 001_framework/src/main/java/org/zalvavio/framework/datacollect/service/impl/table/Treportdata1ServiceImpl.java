/*
 * Service for Treportdata1 rows. It supplies its DAO to the support base class, returns a task's
 * rows or just their ids, and pages through the inherited findReportDate2.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata1Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata1;
import org.zalvavio.framework.datacollect.service.table.Treportdata1Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata1ServiceImpl extends TreportdataServiceSupport<Treportdata1> implements Treportdata1Service {

	/**
	 * Returned by dao(), so the base class helpers and getIdList/findDataList use the same DAO.
	 */
	@Autowired
	private Treportdata1Dao treportdata1Dao;

	@Override
	protected TreportdataDao<Treportdata1> dao() {
		return treportdata1Dao;
	}

	// 该任务下已采集的数据
	@Override
	public List<Treportdata1> getList(Object... paramters) {
		return findByTask(paramters);
	}

	@Override
	public List<String> getIdList(Object... paramters) {
		// The HQL has a single placeholder, the task id, filled from paramters; only ids are
		// selected, not whole rows.
		return treportdata1Dao.getIdList("select id from Treportdata1 where taskId.id=?", paramters);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata1Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 19);
	}
}
