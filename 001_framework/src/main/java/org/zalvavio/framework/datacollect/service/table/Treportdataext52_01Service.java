/*
 * Declares the Treportdataext52_01 service. It covers fetch by id, paged filter search, save,
 * update, bulk delete, import through ImportDataBo, submit and audit-status changes over id lists,
 * a countSum over two strings, and an xh call returning a String.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdataext52_01;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdataext52_01Service {

	public Treportdataext52_01 getById(String id);

	public Page findPage(Page page3, List<PropertyFilter> filters);

	public void save(Treportdataext52_01 t52_01);

	public void update(Treportdataext52_01 t52_01);

	public void delete(List<String> idlist);

	public List<String> findDataList(List<String> stringIdList);

	public void submitData(String shlxflag, List<String> stringIdList);

	public int deleteAll(String rwid, String userId) throws Exception;

	public List<String> getTreportdataList(List<String> stringIdList);

	/**
	 * Takes only varargs values. With none given, objs is an empty array.
	 */
	public List<Treportdataext52_01> getList(Object... objs);

	public void getOrderById(String reportId, String taskId) throws Exception;

	/**
	 * Both parameters are single Strings. idlist is not a List here, so any list must be packed
	 * into one string by the caller.
	 */
	public void countSum(String id, String idlist);

	/**
	 * Takes the report and task as objects plus one identification string, and declares a checked
	 * Exception.
	 */
	public Page findReportDate2(Page page2, TReport treport, TTask ttask,
			String identification) throws Exception;

	public ImportDateDto importDate(ImportDataBo importbo) throws Exception;


	/**
	 * The order is tableName, then status, then the id list.
	 */
	public void updateAuditStatus(String tableName, String status, List<String> stringIdList) throws Exception;

	/**
	 * Takes no arguments, returns a String and declares a checked Exception.
	 */
	public String xh() throws Exception;

	

}
