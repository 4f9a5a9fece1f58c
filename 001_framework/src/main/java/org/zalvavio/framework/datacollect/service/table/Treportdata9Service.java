/*
 * Declares the Treportdata9 service. It covers lookup by id or PropertyFilter list, a check call,
 * save, update, single and bulk delete, the three findReportDate searches, and submit and
 * audit-status changes over string id lists. It has no import method.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata9;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata9Service {

	
	public Treportdata9 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata9> find(List<PropertyFilter> filters);

	/**
	 * Returns a String for a record before save or update, so callers receive a value rather than
	 * an exception from this call.
	 */
	public String check(Treportdata9 Treportdata6);

	public void save(Treportdata9 Treportdata6);

	public void update(Treportdata9 Treportdata6);

	public void deleteById(String id);

	public void delete(List<String> object);

	/**
	 * Takes only varargs, with no leading query string. Called with no values, objs is an empty
	 * array.
	 */
	public List<Treportdata9> getList(Object... objs);

	public Page findReportDate(ReportSerachBo srbo) throws Exception;

	public Page findReportDate1(ReportSerachBo srbo) throws Exception;

	/**
	 * Three positional Strings follow the Page, in the order officialTask, department, uid.
	 */
	public Page findReportDate2(Page page2, String officialTask,
			String department, String uid) throws Exception;

	public List<String> getIdList(String string, Object... objs);

	public List<String> getTreportdataList(List<String> stringIdList);

	public List<String> findDataList(List<String> stringIdList);
	public void submitData(String shlxflag, List<String> stringIdList);

	public int deleteAll(String rwid, String userId) throws Exception;

	public void updateAuditStatus(String tableName, String status, List<String> stringIdList) throws Exception;

	
}
