/*
 * Spring service for Treportdata44 rows covering free HQL lists, a paged direct view, and
 * spreadsheet import. The paged view binds task and report ids, adds a like filter over value1 and
 * value2 and eq filters on value5, value7 and value10, and calls findChecked with 23. importDate
 * reads with the same 23 and writes through the DAO only after a clean read.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata44Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata44;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata44Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata44ServiceImpl extends TreportdataServiceSupport<Treportdata44> implements Treportdata44Service {

	@Autowired
	private Treportdata44Dao treportdata44Dao;

	@Override
	protected TreportdataDao<Treportdata44> dao() {
		return treportdata44Dao;
	}

	@Override
	public List<Treportdata44> getList(String hql, Object... values) {
		return treportdata44Dao.find(hql, values);
	}

	// 直接查看
	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String numOrName, String sexual, String education, String position) {
		// taskId is added before reportId to match the order of the two placeholders.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		List<Object> params = new ArrayList<Object>();
		params.add(taskId);
		params.add(reportId);
		// The like filter spans value1 and value2, while the eq filters on value5, value7 and
		// value10 require exact values.
		like(where, params, numOrName, "value1", "value2");
		eq(where, params, sexual, "value5");
		eq(where, params, education, "value7");
		eq(where, params, position, "value10");
		return findChecked(page, 23, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 23, true);
		// A read with errCnt 0 and rightCnt 0 skips the DAO import, as does any read that reports
		// errors.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata44Dao.importDate(bo);
		}
		return dto;
	}
}
