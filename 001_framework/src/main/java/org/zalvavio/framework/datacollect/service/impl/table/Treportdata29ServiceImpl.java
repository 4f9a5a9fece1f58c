/*
 * Service for Treportdata29 rows. Both delete paths route to the DAO's logicDelete, and the paged
 * search hides rows whose flag is not 0. processMajors passes the task and report from
 * currentTaskAndReport to the DAO. Import and lookups follow the shared pattern of reading the
 * spreadsheet before any write and forwarding to the DAO.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata29Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata29;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata29Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 专业表: 删除为逻辑删除(flag置1), 专业信息可由基础数据同步.
 */
@Service
@Transactional
public class Treportdata29ServiceImpl extends TreportdataServiceSupport<Treportdata29> implements Treportdata29Service {

	@Autowired
	private Treportdata29Dao treportdata29Dao;

	@Override
	protected TreportdataDao<Treportdata29> dao() {
		return treportdata29Dao;
	}

	@Override
	public void delete(List<String> ids) {
		// Overridden so a plain delete also goes through logicDelete, making it behave exactly
		// like logicDelete below.
		treportdata29Dao.logicDelete(ids);
	}

	@Override
	public void logicDelete(List<String> ids) {
		treportdata29Dao.logicDelete(ids);
	}

	@Override
	public int deleteAll(String rwid, String userId) {
		// Forwards to the DAO's deleteAlls and returns its int unchanged.
		return treportdata29Dao.deleteAlls(rwid, userId);
	}

	@Override
	public List<Treportdata29> getList(String hql, Object... values) {
		return treportdata29Dao.find(hql, values);
	}

	@Override
	public Page findReportDate2(Page page, String rwid, String majorCode, String majorName) {
		// flag=0 keeps logically deleted rows out of the page. Only the task id is bound to a
		// placeholder; the flag is literal.
		StringBuilder where = new StringBuilder("t1.taskId.id=? and t1.flag=0");
		List<Object> params = new ArrayList<Object>(Arrays.asList((Object) rwid));
		like(where, params, majorCode, "value4");
		like(where, params, majorName, "value5");
		return findChecked(page, 25, where, params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		ImportDateDto dto = readXls(bo, 25, false);
		// No write happens when readXls reports any error or no valid row.
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata29Dao.importDate(bo);
		}
		return dto;
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata29Dao.findHzList(rwid);
	}

	@Override
	public List<Treportdata29> getDataList(String value4, String value6, String value9, String rwid, String id) {
		return treportdata29Dao.getDataList(value4, value6, value9, rwid, id);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata29Dao.findDataList(ids);
	}

	// 专业信息同步到当前开启的任务
	@Override
	public void processMajors() throws Exception {
		String[] taskAndReport = currentTaskAndReport();
		// Element 0 and element 1 are passed in that order. The array must have at least two
		// entries, or indexing throws ArrayIndexOutOfBoundsException.
		treportdata29Dao.processMajors(taskAndReport[0], taskAndReport[1]);
	}
}
