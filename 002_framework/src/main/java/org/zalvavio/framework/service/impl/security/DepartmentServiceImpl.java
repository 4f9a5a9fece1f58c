/*
 * Serves department records by passing calls to the department DAO inside Spring transactions, and
 * renders the department tree as JSON text. Both tree renderers load the departments with no
 * parent, ordered by bmdm then id. They clear the shared jsonStr field and then recurse through
 * children, appending to it. The entry methods are synchronized on the instance because each run
 * clears and rebuilds that one field.
 */
package org.zalvavio.framework.service.impl.security;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.dao.security.DepartmentDao;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.service.security.DepartmentService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import com.alibaba.fastjson.JSON;

@Service
@Transactional
public class DepartmentServiceImpl implements DepartmentService {
       
	@Autowired
	private DepartmentDao departmentDao;
	
	@Override
	public void deleteById(String id) {
		this.departmentDao.delete(id);
	}

	/**
	 * True when findBy returns at least one department for attName and value; a null or empty
	 * result counts as absent.
	 */
	@Override
	public boolean exists(String attName, String value) {
		List<Department> ls=this.departmentDao.findBy(attName, value);
		if(ls!=null && ls.size()>0)return true;
		else return false;
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return this.departmentDao.findPage(page,filters);
	}

	@Override
	public Department getById(String id) {
		return this.departmentDao.get(id);
	}

	@Override
	public void save(Department entity) {
		this.departmentDao.save(entity);		
	}

	/**
	 * Deletes each id in turn in the same transaction; a null or empty list does nothing.
	 */
	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for(String id:checks){
				this.departmentDao.delete(id);
			}
		}	
	}

	@Override
	public void update(Department entity) {
		this.departmentDao.update(entity);
	}

	/**
	 * Matches on the id of the department's type association, so type must be a type id.
	 */
	@Override
	public List<Department> listByType(String type) {
		return this.departmentDao.findBy("type.id", type);
	}

	@Override
	public List<Department> getDepList() {
		return this.departmentDao.createQuery("from Department").list();
	}
	
	/**
	 * Only departments with no parent are returned, ordered by bmdm then id; getDepList is the
	 * method that returns every department, unordered.
	 */
	@Override
	public List findAll() {
	        return this.departmentDao.createQuery("from Department r where r.parent is null order by r.bmdm,r.id").list();
	}
	
	/**
	 * Output buffer shared by both tree renderers; it holds the last rendered text and is reset to
	 * empty at the start of each render.
	 */
	public String jsonStr="";
	
	@Override
	public synchronized String listTojson(){
		List<Department> ls=this.departmentDao.getSession().createQuery("from Department r where r.parent is null  order by r.bmdm,r.id").list();
		jsonStr="";
		jsonStr+="[";
		this.getChildrenStr(ls);
		jsonStr+="]";
		return jsonStr;
	}
	
	
	/**
	 * Must run after jsonStr has been reset and "[" appended, as listTojson does. It appends one
	 * object per department with id and text (bmmc passed through fastjson). A department with
	 * children also gets state closed and a nested children array built by recursion. Example:
	 * roots A, with child B, and C give
	 * [{"id":"A",...,"state":"closed","children":[{"id":"B",...}]},{"id":"C",...}], because each
	 * level strips its own trailing comma before the caller closes the bracket.
	 */
	public void getChildrenStr(List<Department> scChildList){
		for(Department scChildren : scChildList)
        {
			jsonStr+="{";
			jsonStr+="\"id\":\""+scChildren.getId()+"\",\"text\":"+JSON.toJSONString(scChildren.getBmmc());			
			if(scChildren.getChildren().size()>0){
				jsonStr+=",\"state\":\"closed\",\"children\":[";				 
				getChildrenStr(new ArrayList<Department>(scChildren.getChildren()));
				jsonStr+="]";
			}
        	jsonStr+="},";
        }       
		// Only a trailing comma is cut, so an empty list leaves "[" in place and no roots render
		// as [].
		if(jsonStr.substring(jsonStr.length()-1).equals(","))jsonStr=jsonStr.substring(0,jsonStr.length()-1);
	}
	
	
	@Override
	public synchronized String listTojsonforztree(){
		List<Department> ls=this.departmentDao.getSession().createQuery("from Department r where r.parent is null  order by r.bmdm,r.id").list();
		jsonStr="";
		jsonStr+="[";
		this.getChildrenStrforztree(ls);
		jsonStr+="]";
		return jsonStr;
	}
	
	
	/**
	 * Same walk as getChildrenStr, but the label key is name and no state property is written.
	 */
	public void getChildrenStrforztree(List<Department> scChildList){
		for(Department scChildren : scChildList)
        {
			jsonStr+="{";
			jsonStr+="\"id\":\""+scChildren.getId()+"\",\"name\":"+JSON.toJSONString(scChildren.getBmmc());			
			if(scChildren.getChildren().size()>0){
				jsonStr+=",\"children\":[";				 
				getChildrenStrforztree(new ArrayList<Department>(scChildren.getChildren()));
				jsonStr+="]";
			}
        	jsonStr+="},";
        }       
		if(jsonStr.substring(jsonStr.length()-1).equals(","))jsonStr=jsonStr.substring(0,jsonStr.length()-1);
	}
	
}
