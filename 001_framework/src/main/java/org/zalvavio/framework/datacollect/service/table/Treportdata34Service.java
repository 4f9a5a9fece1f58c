/*
 * Declares the operations on Treportdata34 entities. It also holds three HQL strings with
 * positional parameters; interface fields are implicitly public static final, so they are shared
 * constants. Besides the usual paging, writes, import and bulk steps, it offers getByIdsAndStatus
 * and a two-argument findHzList.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata34;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata34Service {

	/**
	 * Has three positional parameters bound in the order value2, value4, taskId.id. For example,
	 * binding "a", "b", "t1" matches rows of task t1 with those two values.
	 */
	String STRHQLQC_SAVE_STRING = "from Treportdata34 "+
				" where value2=?"+
				" and value4=?"+
				" and taskId.id=? ";
	/**
	 * Adds a fourth parameter, id, so binding "a", "b", "t1", "x1" skips row x1. An entity being
	 * updated therefore does not match itself.
	 */
	String STRHQLQC_UPDATE_STRING = "from Treportdata34 "+
		" where value2=?"+
		" and value4=?"+
		" and taskId.id=?"+
		" and id!=?";
	
	/**
	 * Has one positional parameter, the task id.
	 */
	String strHqlRwid_bbid = "from Treportdata34 a where taskId.id=?";
	

	public Treportdata34 getById(String id);
	
	
	/**
	 * Takes only a list of ids; no status argument appears in the signature.
	 */
	public List<Treportdata34> getByIdsAndStatus(List<String> inputTheaInfoIds2);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public void save(Treportdata34 entity);

	public void update(Treportdata34 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);

	public List<Treportdata34> getList(String taskId, Object... strObjArry);

	public void getOrderById(String reportId, String taskId) throws Exception;

	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname) throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;

	/**
	 * 修改审核状态
	 */
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;
	
	/**
	 * Unlike the single-argument versions in Treportdata25 to Treportdata33, this takes bbid and
	 * jgbh.
	 */
	List<String> findHzList(String bbid, String jgbh);
	
	public void submitData(String shlxflag, List<String> idList);
	
	public int deleteAll(String rwid, String userId) throws Exception;

}
