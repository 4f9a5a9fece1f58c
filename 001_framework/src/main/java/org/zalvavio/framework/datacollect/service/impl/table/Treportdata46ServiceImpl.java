/*
 * Spring service for Treportdata46 rows. getList either lists a task's rows or finds rows in a
 * task that share value2 and value3. It also provides a findHzList lookup by bbid and rwid, a
 * paged view through the base findReportDate2, and import, and both the paged view and the import
 * use 6.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata46Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata46;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata46Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata46ServiceImpl extends TreportdataServiceSupport<Treportdata46> implements Treportdata46Service {

	@Autowired
	private Treportdata46Dao treportdata46Dao;

	@Override
	protected TreportdataDao<Treportdata46> dao() {
		return treportdata46Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value2、value3重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata46> getList(Object... values) {
		// Values bind in the order value2, value3, taskId, then the optional id. For example,
		// ("a","b","t") fills three placeholders, and ("a","b","t","x") also appends id!=? for x.
		if (values.length == 1) {
			return findByTask(values);
		}
		return treportdata46Dao.find("from Treportdata46 where value2=? and value3=? and taskId.id=?" + (values.length > 3 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> findHzList(String bbid, String rwid) {
		return treportdata46Dao.findHzList(bbid, rwid);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 6);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// The DAO import runs only after a read with errCnt 0 and rightCnt above 0. For example, 0
		// valid rows write nothing.
		ImportDateDto dto = readXls(bo, 6, true);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata46Dao.importDate(bo);
		}
		return dto;
	}
}
