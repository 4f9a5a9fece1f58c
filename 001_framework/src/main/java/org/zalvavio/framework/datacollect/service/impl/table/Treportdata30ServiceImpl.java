/*
 * Spring service for Treportdata30 rows that pages a filtered list for one task and imports
 * spreadsheet rows. findReportDate2 starts a where clause bound to the task id and adds one clause
 * per filter argument through the inherited like helper. It then passes the fixed number 26 to
 * findChecked. importDate reads the upload with the same 26 and calls the DAO import only after a
 * clean read. The where builder and the parameter list are built side by side, so their order must
 * match.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata30Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata30;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata30Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata30ServiceImpl extends TreportdataServiceSupport<Treportdata30> implements Treportdata30Service {

	@Autowired
	private Treportdata30Dao treportdata30Dao;

	@Override
	protected TreportdataDao<Treportdata30> dao() {
		return treportdata30Dao;
	}

	@Override
	public List<Treportdata30> getList(String hql, Object... values) {
		return treportdata30Dao.find(hql, values);
	}

	@Override
	public Page findReportDate2(Page page, String rwid, String majorCodeOrName, String numOrName, String sexual, String education,
			String position, String winningLevel) {
		StringBuilder where = new StringBuilder("t1.taskId.id=?");
		// The list starts with rwid alone because the opening clause has exactly one placeholder.
		// It is copied into an ArrayList because the fixed-size Arrays.asList view would reject
		// additions once it is passed on to the helpers.
		List<Object> params = new ArrayList<Object>(Arrays.asList((Object) rwid));
		// One search term is given two column names here (value2 and value3), and the next line
		// does the same for value5 and value6. The remaining filters name a single column each.
		like(where, params, majorCodeOrName, "value2", "value3");
		like(where, params, numOrName, "value5", "value6");
		like(where, params, sexual, "value7");
		like(where, params, education, "value9");
		like(where, params, position, "value18");
		like(where, params, winningLevel, "value24");
		return findChecked(page, 26, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 26, false);
		// The DAO import runs only when the read found zero error rows and at least one valid row.
		// For example, errCnt 0 with rightCnt 0, or errCnt 1 with rightCnt 40, returns the dto
		// without writing anything.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata30Dao.importDate(bo);
		}
		return dto;
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata30Dao.findHzList(rwid);
	}

	@Override
	public List<Treportdata30> getDataList(String value2, String value5, String rwid, String id) {
		return treportdata30Dao.getDataList(value2, value5, rwid, id);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata30Dao.findDataList(ids);
	}
}
