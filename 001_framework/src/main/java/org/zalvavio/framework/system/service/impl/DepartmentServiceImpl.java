/*
 * Department service that passes persistence to DepartmentDao inside Spring transactions and
 * builds a JSON tree of all departments. listTojson loads the root departments, and getChildrenStr
 * then recurses through each node's children, appending to the shared jsonStr field. listTojson is
 * synchronized, so two of its calls cannot interleave on that field.
 */
package org.zalvavio.framework.system.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.dao.security.DepartmentDao;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.system.service.DepartmentService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部门业务处理类
 */
@Service("systemDepartmentServiceImpl")
@Transactional
public class DepartmentServiceImpl implements DepartmentService {

	@Autowired
	private DepartmentDao departmentDao;


	public void deleteById(String id){
		departmentDao.delete(id);
	}

	@SuppressWarnings("unchecked")
	public boolean exists(String attName, String value){
		// True when at least one Department has property attName equal to value; a null or empty
		// result gives false.
		List matches = departmentDao.findBy(attName, value);
		if(matches!=null && matches.size()>0){
			return true;
		}
		return false;
	}

	public Page findPage(Page page, List<PropertyFilter> filters) {

		return departmentDao.findPageForSchool(page, filters);
	}

	public Department getById(String id) {
		return departmentDao.get(id);
	}
	
	public void save(Department entity) {
		departmentDao.save(entity);	
	}

	public void delete(List<String> checks) {
		if(checks!=null && checks.size()>0){
			for(String id:checks){
				departmentDao.delete(id);
			}
		}
	}

	@Override
	public void update(Department entity) {
		departmentDao.update(entity);
		
	}
	
	@Override
	public List<Department> listByType(String type){
		return departmentDao.findBy("type.id", type);
	}
	
	@Override
	public List<Department> getDepList(){
		return departmentDao.createQuery("from Department", new Object[0]).list();
	}

	@Override
	public List findAll() {
		// Only root departments, those without a parent, sorted by bmdm then id.
		return departmentDao.createQuery("from Department r where r.parent is null order by r.bmdm,r.id", new Object[0]).list();
	}
	/**
	 * Output buffer shared by listTojson and getChildrenStr; each listTojson call resets it at the
	 * start.
	 */
	public String jsonStr = "";
	
	public synchronized String listTojson(){
		List<Department> roots =  departmentDao.getSession().createQuery("from Department r where r.parent is null  order by r.bmdm,r.id").list();
		jsonStr="";
		jsonStr = jsonStr + "[";
		getChildrenStr(roots);
		jsonStr = jsonStr + "]";
		return jsonStr;
		
	}
	public void getChildrenStr(List<Department> children) {
		for (Department child : children) {
			jsonStr = jsonStr + "{";
			jsonStr = jsonStr + "\"id\":\"" + escapeJson(child.getId())+"\","+"\"text\":\""
					+ escapeJson(child.getBmmc())+"\"";
			// A node with children gets state closed and a nested children array; a leaf gets only
			// id and text.
			if (child.getChildren().size() > 0) {
				jsonStr = jsonStr + ",\"state\":\"closed\",\"children\":[";
				getChildrenStr(new ArrayList<Department>(child.getChildren()));
				jsonStr = jsonStr + "]";
			}
			jsonStr = jsonStr + "},";
		}

		// Drops the trailing comma left by the last sibling, so '[{a},{b},' becomes '[{a},{b}'.
		// With no children the buffer ends in '[' and stays as it is, so an empty tree yields
		// '[]'.
		if (jsonStr.substring(jsonStr.length() - 1).equals(",")) {
			jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
		}
	}

	// 转义 JSON 字符串中的反斜杠、双引号和换行
	private static String escapeJson(Object value) {
		// Backslashes are doubled first, so the backslashes added for quotes and line breaks are
		// not doubled again; a null value becomes the text null.
		return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	@Transactional(readOnly = true)
	public List<Department> getbyLoginName(String hql,String loginName) {
		return departmentDao.find(hql, new Object[]{loginName});
	}
	@Override
	public List<Department> getList(String hql, Object ...obj) {
		return departmentDao.find(hql,obj);
	}
}
