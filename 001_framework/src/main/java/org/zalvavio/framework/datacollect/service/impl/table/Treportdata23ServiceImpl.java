/*
 * Service for Treportdata23 rows. getList runs a fixed eight-column duplicate check that can
 * exclude the row being edited. The paged search combines placeholder filters with a course-type
 * condition written as literal HQL. Import and summary lists follow the shared pattern of reading
 * the spreadsheet first and then delegating to the DAO.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata23Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata23;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata23Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata23ServiceImpl extends TreportdataServiceSupport<Treportdata23> implements Treportdata23Service {

	@Autowired
	private Treportdata23Dao treportdata23Dao;

	@Override
	protected TreportdataDao<Treportdata23> dao() {
		return treportdata23Dao;
	}

	// 重复性验证(参数依次为value2,value6,value7,任务id,value5,value4,value17,value18), 传入9个参数时排除自身id
	@Override
	public List<Treportdata23> getList(Object... paramters) {
		// With nine values the ninth fills id!=?, so the excluded id must come last; any other
		// count builds the eight-placeholder query only.
		return treportdata23Dao.find("from Treportdata23 where value2=? and value6=? and value7=? and taskId.id=? and value5=? and value4=? and value17=? and value18=?"
				+ (paramters.length == 9 ? " and id!=?" : ""), paramters);
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask task, String depName, String numOrName, String majorCodeOrName,
			String courseType, String courseName, String inClassTeaching, String parallelClass) {
		// Params open with task id, then report id, matching the two starting placeholders in
		// order.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.reportId.id=?");
		List<Object> params = new ArrayList<Object>(Arrays.asList(task.getId(), report.getId()));
		like(where, params, depName, "value1");
		like(where, params, numOrName, "value2", "value3");
		like(where, params, majorCodeOrName, "value4", "value5");
		// The course type adds literal text with no placeholder, so params stays unchanged and
		// later filters keep their order. Example: "C类（纯实践课）" adds value9 like '%C%' or value9 =
		// '纯实践课'. A null or any other text matches no branch and adds nothing, because equals is
		// called on the constant.
		if ("A类（纯理论课）".equals(courseType)) {
			where.append(" and (t1.value9 like '%A%' or t1.value9 = '纯理论课')");
		} else if ("B类（（理论＋实践）课）".equals(courseType)) {
			where.append(" and (t1.value9 like '%B%' or t1.value9 = '（理论＋实践）课')");
		} else if ("C类（纯实践课）".equals(courseType)) {
			where.append(" and (t1.value9 like '%C%' or t1.value9 = '纯实践课')");
		}
		like(where, params, courseName, "value8");
		eq(where, params, inClassTeaching, "value11");
		eq(where, params, parallelClass, "value12");
		return findChecked(page, 18, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 18, false);
		// Nothing is written unless readXls reports zero errors and at least one valid row.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata23Dao.importDate(bo);
		}
		return dto;
	}

	@Override
	public List<String> findHzList(TReport report, TTask task) {
		return treportdata23Dao.findHzList(report, task);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata23Dao.findDataList(ids);
	}
}
