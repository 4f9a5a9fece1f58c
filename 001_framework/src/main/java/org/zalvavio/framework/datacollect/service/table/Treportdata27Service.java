/*
 * Declares the operations on Treportdata27 entities: id and PropertyFilter lookups, paging that
 * takes and returns a Page, saves, updates and deletes, and an ImportDataBo to ImportDateDto
 * import. It also covers lookups that turn id lists into String lists, a single-entity match on
 * jgbh and tname, bulk submit and delete, and audit-status changes. Two getList overloads exist,
 * and they differ in arity and in the checked exception they declare.
 */
package org.zalvavio.framework.datacollect.service.table;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.table.Treportdata27;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface Treportdata27Service {
	public Treportdata27 getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);

	public List<Treportdata27> find(List<PropertyFilter> filters);

	public void save(Treportdata27 entity);

	public void update(Treportdata27 entity);

	public void deleteById(String id);

	public void delete(List<String> ids);

	/**
	 * Java tries fixed-arity methods before varargs ones, so getList("t1") binds to the
	 * single-String overload that throws Exception. getList("t1", x) binds here, and this one
	 * declares no checked exception.
	 */
	public List<Treportdata27> getList(String taskId, Object... strObjArry);

	public List<String> getIdList(String taskId, Object... strObjArry);

	/**
	 * Eight parameters, ending with token and version, the same as in Treportdata25Service.
	 */
	public Page findReportDate2(Page page, String bbid, String jgbh, String jgmc, String tname, String status,
			String token, String version) throws Exception;

	public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;
	
	List<String> findHzList(String bbid);
	
	public Treportdata27 findByJgbhAndTname(String jgbh,String tname);
	
	public List<Treportdata27> getAll();
	
	public List<String> findByIdList(List<String> nbidList);
	
	/**
	 * Has the same two-String shape as findList in Treportdata25Service, but the second argument
	 * here is named status, not year.
	 */
	public List<String> findList(String bbid, String status);
	
	List<String> getTreportdataList(List<String> tids);
	
	public List<String> findDataList(List<String> list);

	public void submitData(String shlxflag, List<String> idList);

	/**
	 * Takes only three String criteria, unlike the eight-argument getDataList of
	 * Treportdata26Service.
	 */
	public List<Treportdata27> getDataList(String year, String taskId, String orgCode);

	public int deleteAll(String rwid, String userId) throws Exception;
	
	/**
	 * 修改审核状态
	 * 
	 * @param tableName
	 * @param status
	 * @param idList
	 * @throws Exception
	 */
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception;
	
	/**
	 * The result is a String, not a numeric type, so callers that need a number must parse it.
	 */
	public String getTeaNumberById(String schoolId, String year);
	
	/***
	 * @Description 根据任务获取学校填报数据
	 * */
	public List<Treportdata27> getList(String taskId) throws Exception;
}
