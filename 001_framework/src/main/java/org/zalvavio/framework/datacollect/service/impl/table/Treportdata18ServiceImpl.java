/*
 * Spring transactional service for Treportdata18 records that hands most calls straight to
 * Treportdata18Dao for auditing, submitting, deleting, saving and paging. findReportDate2 builds
 * its own HQL query over rows with status 4 for a given task and report, optionally narrowed to
 * one addDate. It pages that query through the DAO and turns each raw Object[] row into a List.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata18Dao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata18;
import org.zalvavio.framework.datacollect.service.table.Treportdata18Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata18ServiceImpl implements Treportdata18Service{
	@Autowired
	private Treportdata18Dao treportdata18Dao;
	
	@Override
	public void updateAuditStatus(String tableName, String status,
			List<String> idList) throws Exception {
		treportdata18Dao.updateAuditStatus(tableName, status, idList);
	}

	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdata18Dao.findDataList(checks);
	}

	@Override
	public int deleteAll(String rwid,String yhid) {
		return treportdata18Dao.deleteAll(rwid,yhid);
	}

	@Override
	public void submitData(String shlxflag, List<String> ids) {
		treportdata18Dao.submitData(shlxflag,ids);
		
	}

	@Override
	public void delete(List<String> checks) {
		treportdata18Dao.deleteData(checks);
		
	}
	
	@Override
	public List<String> getTreportdataList(List<String> taskIds) {
		
		return treportdata18Dao.getTreportdataList(taskIds);
	}

	@Override
	public Treportdata18 getById(String id) {
		return treportdata18Dao.get(id);
	}

	@Override
	public List<Treportdata18> getList(Object... obj) {
		// The values in obj bind to the placeholders in order: the first is the task id and the
		// second is a record id to exclude, so exactly two are expected.
		return treportdata18Dao.find(" from Treportdata18 a where taskId.id=? and id !=?", obj);
	}

	@Override
	public void save(Treportdata18 entity) {
		treportdata18Dao.save(entity);
		
	}

	@Override
	public void update(Treportdata18 entity) {
		treportdata18Dao.update(entity);
	}

	@Override
	public Page findPage(Page page,List<PropertyFilter> filters) {
		return treportdata18Dao.findPageForSchool(page, filters);
	}
	
    /**
     * 审核查询方法.
     * @param page
     * @param report 报表对象
	 * @param taskId 任务对象
	 * @param addDate 添加日期
     * @return
     * @throws Exception
     */	
	@Override
	public Page findReportDate2(Page page,TReport report, TTask taskId,String addDate)
			throws Exception {
		// 查询的数据结果Page.
		Page pag = new Page();

		try {
			// 从数据库中查询数据--主表。
			StringBuffer hql = new StringBuffer("select id,status ");
			// Appends ",value1" through ",value15", so each row is an array of 17 entries: id at
			// index 0, status at 1, then value1 to value15 at 2 to 16.
			for (int i = 1; i <= 15; i++) {
				hql.append(",value" + String.valueOf(i));
			}
			// The trailing space lets the optional addDate clause be appended directly after this
			// fragment.
			hql.append(" from Treportdata18 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? ");
			// A blank addDate (null, empty or whitespace) adds no date clause.
			if (StringUtils.isBlank(addDate)) {
			} else {
				hql.append("and t1.addDate=?");
			}
			hql.append(" order by t1.addDate");

			// This must repeat the blank test at 110 so that the number of bound arguments matches
			// the number of placeholders.
			if (StringUtils.isBlank(addDate)) {
				pag = treportdata18Dao.findPage(page, hql.toString(), taskId.getId(),report.getId());
			} else {
				pag = treportdata18Dao.findPage(page, hql.toString(), taskId.getId(),report.getId(), addDate);
			}
			// 构建数据结果集列表
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					// Arrays.asList wraps the row array as a fixed-size list backed by that same
					// array.
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						// Null rows are kept as null entries, so list positions still match the
						// query's row order.
						resultList.add(null);
					}
				}
			}
			// The page's raw arrays are replaced by the converted lists.
			pag.setResult(resultList);

		} catch (Exception e) {
			// Errors, including a null taskId or report, are logged here and rethrown.
			Log.log()
					.error(
							"用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata19ServiceImpl类findReportDate2方法。异常为:"
									+ e.getMessage());
			throw e;
		}
		
		
		

		return page;
	}
}
