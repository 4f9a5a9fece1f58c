/*
 * Service for Treportdata6 records. dao() binds Treportdata6Dao into TreportdataServiceSupport,
 * and getList runs HQL supplied by the caller. getDataList, findHzList and findDataList pass their
 * arguments straight to the DAO. Paging and import both pass 13 to the support helpers.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata6Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata6;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata6Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata6ServiceImpl extends TreportdataServiceSupport<Treportdata6> implements Treportdata6Service {

	@Autowired
	private Treportdata6Dao treportdata6Dao;

	@Override
	protected TreportdataDao<Treportdata6> dao() {
		return treportdata6Dao;
	}

	@Override
	public List<Treportdata6> getList(String hql, Object... values) {
		return treportdata6Dao.find(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata6Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 13);
	}

	@Override
	public List<Treportdata6> getDataList(String value2, String value3, String rwid, String id) {
		// The arguments reach the DAO's getDataList in the same order, so value2, value3, rwid and
		// id must not be swapped.
		return treportdata6Dao.getDataList(value2, value3, rwid, id);
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata6Dao.findHzList(rwid);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// A single failing row blocks the whole import, and with zero good rows nothing is written
		// either.
		ImportDateDto dto = readXls(bo, 13, true);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata6Dao.importDate(bo);
		}
		return dto;
	}
}
