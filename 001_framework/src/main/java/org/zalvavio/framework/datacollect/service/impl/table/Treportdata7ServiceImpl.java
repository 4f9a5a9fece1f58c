/*
 * Service for Treportdata7 records. dao() binds Treportdata7Dao into TreportdataServiceSupport,
 * and getList runs HQL supplied by the caller. getDataList, findHzList and findDataList forward
 * their arguments to the DAO unchanged. Paging and import both pass 15 to the support helpers.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata7Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata7;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata7Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata7ServiceImpl extends TreportdataServiceSupport<Treportdata7> implements Treportdata7Service {

	@Autowired
	private Treportdata7Dao treportdata7Dao;

	@Override
	protected TreportdataDao<Treportdata7> dao() {
		return treportdata7Dao;
	}

	@Override
	public List<Treportdata7> getList(String hql, Object... values) {
		return treportdata7Dao.find(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata7Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 15);
	}

	@Override
	public List<Treportdata7> getDataList(String value2, String value3, String rwid, String id) {
		// value2, value3, rwid and id are forwarded in this order, so callers must not swap them.
		return treportdata7Dao.getDataList(value2, value3, rwid, id);
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata7Dao.findHzList(rwid);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// One failing row stops the whole import, and a file with no good rows writes nothing.
		ImportDateDto dto = readXls(bo, 15, true);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata7Dao.importDate(bo);
		}
		return dto;
	}
}
