/*
 * Service for Treportdata72 records. dao() gives Treportdata72Dao to TreportdataServiceSupport,
 * and a private filter builds the search condition for the paged findChecked view. Imports choose
 * their column count from what TSchoolService returns, while findHzList and findDataList forward
 * to the DAO.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata72Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata72;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata72Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata72ServiceImpl extends TreportdataServiceSupport<Treportdata72> implements Treportdata72Service {

	@Autowired
	private Treportdata72Dao treportdata72Dao;

	@Override
	protected TreportdataDao<Treportdata72> dao() {
		return treportdata72Dao;
	}

	/**
	 * Used only by importDate, to pick the column count.
	 */
	@Autowired
	private TSchoolService tSchoolService;

	@Override
	public List<String> findHzList(TReport report, TTask task) {
		return treportdata72Dao.findHzList(report, task);
	}

	@Override
	public List<String> findDataList(List<String> ids) throws Exception {
		return treportdata72Dao.findDataList(ids);
	}

	// 查询条件: 代码或名称(value2,value3)、填报单位、班级(value15,value16)、专业(value17,value18)
	private StringBuilder filter(List<Object> params, String codeOrName, String deptName, String classCodeOrName, String majorCodeOrName) {
		StringBuilder filter = new StringBuilder();
		like(filter, params, codeOrName, "value2", "value3");
		like(filter, params, deptName, "department.bmmc");
		like(filter, params, classCodeOrName, "value15", "value16");
		like(filter, params, majorCodeOrName, "value17", "value18");
		return filter;
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId, String codeOrName, String deptName, String classCodeOrName, String majorCodeOrName) {
		// The list is copied into an ArrayList so the filter can append to it. taskId and reportId
		// come first to match the two leading placeholders.
		List<Object> params = new ArrayList<Object>(Arrays.asList(taskId, reportId));
		return findChecked(page, 28, new StringBuilder("t1.taskId.id=? and t1.reportId.id=?").append(filter(params, codeOrName, deptName, classCodeOrName, majorCodeOrName)), params);
	}

	// 贵州的学校导入28列, 其他27列(与本表DAO的insert一致)
	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// Example: if fingSchoolsf() returns text containing 贵州, readXls gets 28, otherwise 27. As
		// with the other tables, rows are written only with zero errors and one or more good rows.
		ImportDateDto dto = readXls(bo, tSchoolService.fingSchoolsf().indexOf("贵州") > -1 ? 28 : 27, false);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata72Dao.importDate(bo);
		}
		return dto;
	}
}
