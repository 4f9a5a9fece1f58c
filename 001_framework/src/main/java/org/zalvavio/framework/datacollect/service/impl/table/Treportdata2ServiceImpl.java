/*
 * Spring service for Treportdata2 rows. It gives its DAO to the shared support base through dao(),
 * lists a task's rows and their ids, and looks up row contents by id. Its paged view calls the
 * base four-argument findReportDate2 with the fixed number 17.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata2Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata2;
import org.zalvavio.framework.datacollect.service.table.Treportdata2Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata2ServiceImpl extends TreportdataServiceSupport<Treportdata2> implements Treportdata2Service {

	@Autowired
	private Treportdata2Dao treportdata2Dao;

	/**
	 * Supplies this table's DAO to the support base.
	 */
	@Override
	protected TreportdataDao<Treportdata2> dao() {
		return treportdata2Dao;
	}

	// 该任务下已采集的数据
	@Override
	public List<Treportdata2> getList(Object... paramters) {
		return findByTask(paramters);
	}

	@Override
	public List<String> getIdList(Object... paramters) {
		// The HQL has one placeholder, taskId.id=?, so paramters should hold only the task id. It
		// selects only the id column, so the result is a list of id strings.
		return treportdata2Dao.getIdList("select id from Treportdata2 where taskId.id=?", paramters);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata2Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		// The added 17 is the only difference from a call that goes straight to the base.
		return findReportDate2(page, reportId, taskId, addDate, 17);
	}
}
