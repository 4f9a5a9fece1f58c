/*
 * Spring service for Treportdata41 rows covering free HQL lists, a findHzList lookup by bbid and
 * rwid, a paged direct view, and spreadsheet import. The paged view binds task and report ids
 * first, then adds a like filter across value1 and value2 and eq filters on value5, value8 and
 * value10. It then calls findChecked with 18. importDate reads with 18 as well and calls the DAO
 * import only after a clean read.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata41Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata41;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata41Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata41ServiceImpl extends TreportdataServiceSupport<Treportdata41> implements Treportdata41Service {

	@Autowired
	private Treportdata41Dao treportdata41Dao;

	@Override
	protected TreportdataDao<Treportdata41> dao() {
		return treportdata41Dao;
	}

	@Override
	public List<Treportdata41> getList(String hql, Object... values) {
		return treportdata41Dao.find(hql, values);
	}

	@Override
	public List<String> findHzList(String bbid, String rwid) {
		return treportdata41Dao.findHzList(bbid, rwid);
	}

	// 直接查看
	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String numOrName, String sexual, String education, String position) {
		// The two placeholders require taskId to be added before reportId.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		List<Object> params = new ArrayList<Object>();
		params.add(taskId);
		params.add(reportId);
		// The name-or-number term is matched with like against both value1 and value2. The other
		// three filters use eq on a single column each.
		like(where, params, numOrName, "value1", "value2");
		eq(where, params, sexual, "value5");
		eq(where, params, education, "value8");
		eq(where, params, position, "value10");
		return findChecked(page, 18, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 18, true);
		// Rows are written only when the read reports 0 errors and more than 0 valid rows. For
		// example, errCnt 0 with rightCnt 12 imports, and errCnt 1 with rightCnt 12 does not.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata41Dao.importDate(bo);
		}
		return dto;
	}
}
