/*
 * Spring service for Treportdata47 rows. getList either lists a task's rows or finds rows in a
 * task with the same value2 and value3. It also offers id and content lookups through the DAO, a
 * paged view through the base findReportDate2, and import, and both the paged view and the import
 * use 5.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata47Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata47;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata47Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata47ServiceImpl extends TreportdataServiceSupport<Treportdata47> implements Treportdata47Service {

	@Autowired
	private Treportdata47Dao treportdata47Dao;

	@Override
	protected TreportdataDao<Treportdata47> dao() {
		return treportdata47Dao;
	}

	// 该任务下的数据; 多个参数时为同一任务下value2、value3重复的数据, 多出的参数为修改时排除的自身id
	@Override
	public List<Treportdata47> getList(Object... values) {
		// With exactly one value, that value is the task id. Otherwise the values must arrive as
		// value2, value3, taskId and an optional id. For example, four values append id!=? to the
		// HQL.
		if (values.length == 1) {
			return findByTask(values);
		}
		return treportdata47Dao.find("from Treportdata47 where value2=? and value3=? and taskId.id=?" + (values.length > 3 ? " and id!=?" : ""), values);
	}

	@Override
	public List<String> getIdList(Object... values) {
		// Unlike the Treportdata2 and Treportdata3 services, no HQL is built here: values go to
		// the DAO's own getIdList as they are.
		return treportdata47Dao.getIdList(values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata47Dao.findDataList(ids);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String addDate) {
		return findReportDate2(page, reportId, taskId, addDate, 5);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 5, false);
		// The boolean passed to readXls is false here, the same as in the Treportdata30, 31 and 48
		// services.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			// The DAO import is reached only when errCnt is 0 and rightCnt is above 0.
			treportdata47Dao.importDate(bo);
		}
		return dto;
	}
}
