/*
 * Declares the service for TDepartment records, each tied to a school through xxid. Its methods
 * find departments by school, bmdm and bmmc in several combinations, page them, and render a
 * school's departments as JSON.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TDepartmentService {

	/**
	 * Binds school id, bmdm and bmmc in that order, and matches a department only when all three
	 * agree.
	 */
	public static String STRHQLQC_SAVE_STRING = "from TDepartment  where xxid.id=? and bmdm=? and bmmc=?";
	
	/**
	 * Binds bmdm, bmmc and id, so it can return at most the one row with that id.
	 */
	public static String STRHQLQC_UPDATE_STRING = "from TDepartment  where bmdm=? and bmmc=? and id=?";
	
	/**
	 * Despite the constant's name, it binds addyh.id and not a login name.
	 */
	public static String STRHQLBYLOGINNAME = "from TDepartment where addyh.id=?";

	public TDepartment getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filterList);
	
	public Page getDepartmentList(Page page, String schoolId, String bmmc);

	public List<TDepartment> find(List<PropertyFilter> filterList);
	
	public void save(TDepartment TDepartment);
	
	public void update(TDepartment TDepartment);
	
	public void deleteById(String id);

	public void delete(List<String> list);
	
	public List getAll();
	
	public String listTojson(String xxId);
	
	public List<TDepartment> getList();
	
	public List<TDepartment> getList1();
	
	/**
	 * Takes a school id and a bmmc; despite the name, neither parameter is a login name.
	 */
	public List<TDepartment> getbyLoginName(String XxId,String bmmc);
	
	public List<TDepartment> getDeptList();
	
	/**
	 * 去查询出xueke 信息
	 */
	public List<TDepartment> getDept();
	
	/**
	 * 根据学校ID 和部门代码去查询 是否存在该部门
	 */
	public List<TDepartment> getDeptListBySchoolIdAndBmdm(String schoolId,String bmdm);
	 /**
	  * 根据 学校ID和名称 查询其中是否有该部门
	  */
	public List<TDepartment> getDeptListBySchoolIdAndBmmc(String schoolId,String bmmc);
	
	public List<TDepartment> getListByBmmcAndBmdm(String bmmc,String bmdm);
	
	public String getIdByBmdm(String bmdm);
	
	public List<TDepartment> getByBmmcAndBmdm(String bmmc,String bmdm);

	public List getDepList();
}
