/*
 * Declares the operations on Treportdata2 entities. Searches go through a ReportSerachBo for
 * findReportDate and findReportDate1, while findReportDate2 takes a Page plus status, token and
 * orgCode. It has no import method. The varargs getList and getIdList take no leading taskId.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata2;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata2Service {
	public Treportdata2 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata2> find(List<PropertyFilter> filters);

	public void save(Treportdata2 entity);

	public void update(Treportdata2 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);
	/**
	 * Returns an int and declares Exception.
	 */
	public int deleteAll(String rwid,String userId)throws Exception;
	/**
	 * With no arguments, strObjArry is an empty array.
	 */
	public List<Treportdata2> getList(Object... strObjArry);

	public Page findReportDate(ReportSerachBo searchBo)throws Exception;
	
	public Page findReportDate1(ReportSerachBo searchBo)throws Exception;
	
	/**
	 * Here the three Strings after the Page are status, token and orgCode, not the bbid/jgbh/jgmc
	 * set of the other services.
	 */
	public Page findReportDate2(Page page,String status,String token,String orgCode)throws Exception;
	public List<String> getIdList(Object... strObjArry) ;
	
	public List<String> findDataList(List<String> list);
	
	public void submitData(String shlxflag, List<String> idList); 
	
	List<String> getTreportdataList(List<String> tids);
	
	public void updateAuditStatus(String tableName, String status, List<String> idList)throws Exception ;
}
