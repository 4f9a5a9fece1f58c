/*
 * Spring service for Treportdata31 rows, where deletion goes through DAO methods and the paged
 * view adds t1.flag=0 so flagged rows stay out. Imports read the sheet with the number 27, the
 * same number the paged view passes to findChecked, and write only after a clean read.
 * processCourse asks the support base for the current task and report, then hands both to the
 * DAO's sync method.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata31Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata31;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata31Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 课程表: 删除为逻辑删除(flag置1), 课程信息可由基础数据同步.
 */
@Service
@Transactional
public class Treportdata31ServiceImpl extends TreportdataServiceSupport<Treportdata31> implements Treportdata31Service {

	@Autowired
	private Treportdata31Dao treportdata31Dao;

	@Override
	protected TreportdataDao<Treportdata31> dao() {
		return treportdata31Dao;
	}

	@Override
	public void delete(List<String> ids) {
		treportdata31Dao.deleteDatas(ids);
	}

	@Override
	public int deleteAll(String rwid, String userId) {
		// Returns the DAO's count for the rows removed under this task id and user id.
		return treportdata31Dao.deleteAlls(rwid, userId);
	}

	@Override
	public List<Treportdata31> getList(String hql, Object... values) {
		return treportdata31Dao.find(hql, values);
	}

	@Override
	public Page findReportDate2(Page page, String rwid, String majorCodeOrName, String courseCodeOrName, String courseType, String courseNature) {
		// flag is a literal 0 in the clause, not a placeholder, so only rwid is bound before the
		// filters are added.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.flag=0");
		List<Object> params = new ArrayList<Object>(Arrays.asList((Object) rwid));
		like(where, params, majorCodeOrName, "value2", "value3");
		like(where, params, courseCodeOrName, "value5", "value6");
		like(where, params, courseType, "value7");
		like(where, params, courseNature, "value8");
		return findChecked(page, 27, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 27, false);
		// Nothing is imported if any row failed or no row passed. For example, errCnt 2 with
		// rightCnt 10 returns the dto and leaves the table untouched.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata31Dao.importDate(bo);
		}
		return dto;
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata31Dao.findHzList(rwid);
	}

	@Override
	public List<Treportdata31> getDataList(String value2, String value4, String value5, String value22, String rwid, String id) {
		// The four value arguments are passed through in this order, followed by rwid and id.
		return treportdata31Dao.getDataList(value2, value4, value5, value22, rwid, id);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata31Dao.findDataList(ids);
	}

	// 课程信息同步到当前开启的任务
	@Override
	public void processCourse() throws Exception {
		// Index 0 and index 1 of the returned array become the DAO's first and second arguments.
		// The array therefore needs at least two elements, or this line throws
		// ArrayIndexOutOfBoundsException.
		String[] taskAndReport = currentTaskAndReport();
		treportdata31Dao.processCourse(taskAndReport[0], taskAndReport[1]);
	}
}
