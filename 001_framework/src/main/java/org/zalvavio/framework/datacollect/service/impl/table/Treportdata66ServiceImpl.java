/*
 * Service for Treportdata66 records. dao() hands Treportdata66Dao to TreportdataServiceSupport,
 * and most methods delegate straight to the DAO. The paged view builds an HQL condition plus a
 * matching parameter list, which the support's findChecked runs. getList runs HQL written by the
 * caller as it is.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata66Dao;
import org.zalvavio.framework.datacollect.dao.table.TreportdataDao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata66;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata66Service;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata66ServiceImpl extends TreportdataServiceSupport<Treportdata66> implements Treportdata66Service {

	@Autowired
	private Treportdata66Dao treportdata66Dao;

	@Override
	protected TreportdataDao<Treportdata66> dao() {
		return treportdata66Dao;
	}

	@Override
	public List<Treportdata66> getList(String hql, Object... values) {
		return treportdata66Dao.find(hql, values);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata66Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findDataList(List<String> ids) {
		return treportdata66Dao.findDataList(ids);
	}

	@Override
	public List<String> findHzList(String taskId) {
		return treportdata66Dao.findHzList(taskId);
	}

	@Override
	public List<Treportdata66> getDataList(String value2, String value5, String taskId, String id) {
		return treportdata66Dao.getDataList(value2, value5, taskId, id);
	}

	// 查询条件: 专业(value2,value3)、编号或姓名(value5,value6)、性别(value7)、学历(value9)
	private StringBuilder filter(List<Object> params, String majorCodeOrName, String numOrName, String sexual, String education) {
		StringBuilder filter = new StringBuilder();
		like(filter, params, majorCodeOrName, "value2", "value3");
		like(filter, params, numOrName, "value5", "value6");
		like(filter, params, sexual, "value7");
		like(filter, params, education, "value9");
		return filter;
	}

	// 直接查看: 该任务下学校检测通过的数据
	@Override
	public Page findReportDate2(Page page, String taskId, String majorCodeOrName, String numOrName, String sexual, String education) {
		// taskId is added first because it fills the leading t1.taskId.id=? placeholder. The
		// filter values follow in the order their fragments are appended.
		List<Object> params = new ArrayList<Object>();
		params.add(taskId);
		return findChecked(page, 16, new StringBuilder("t1.taskId.id=?").append(filter(params, majorCodeOrName, numOrName, sexual, education)), params);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// Reads with 16 and the false flag, then writes only if no row failed and one or more
		// passed.
		ImportDateDto dto = readXls(bo, 16, false);
		if (dto.getErrCnt() == 0 && dto.getRightCnt() > 0) {
			treportdata66Dao.importDate(bo);
		}
		return dto;
	}
}
