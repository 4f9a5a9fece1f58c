/*
 * Spring service for Treportdata45 rows. It runs free HQL lists and has a paged view that calls
 * the base findReportDate2 with 17. importDate reads the sheet with the same 17 and calls the DAO
 * import only when the read reports no errors and at least one valid row.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata45Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata45;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata45Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata45ServiceImpl extends TreportdataServiceSupport<Treportdata45> implements Treportdata45Service {

	@Autowired
	private Treportdata45Dao treportdata45Dao;

	@Override
	protected TreportdataDao<Treportdata45> dao() {
		return treportdata45Dao;
	}

	@Override
	public List<Treportdata45> getList(String hql, Object... values) {
		return treportdata45Dao.find(hql, values);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		// The addDate string is passed through unchanged, together with 17.
		return findReportDate2(page, reportId, taskId, addDate, 17);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 17, true);
		// For example, errCnt 0 with rightCnt 5 imports, while errCnt 1 with rightCnt 5, or errCnt
		// 0 with rightCnt 0, does not.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata45Dao.importDate(bo);
		}
		return dto;
	}
}
