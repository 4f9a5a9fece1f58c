/*
 * Department service over TDepartmentDao that offers CRUD passthroughs, HQL lookups by bmdm and
 * bmmc, and a builder that renders the department hierarchy as nested JSON. Lookups build HQL with
 * positional ? parameters, adding a clause only for each non-empty filter. Several of them catch
 * HibernateException, log it with the current user and IP, and return null. listTojson and
 * getChildrenStr share the static jsonStr buffer: listTojson clears it and writes the outer
 * brackets, while getChildrenStr recursively appends each node and its children between them.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TDepartmentDao;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import com.alibaba.fastjson.JSON;

@Service
@Transactional
public class TDepartmentServiceImpl implements TDepartmentService {
	
	@Autowired
	private TDepartmentDao entityDao;
	
	@Autowired
	private TSchoolService schoolService;

	/**
	 * readOnly overrides the class-level read-write transaction for this lookup; the other query
	 * methods marked readOnly do the same.
	 */
	@Override
	@Transactional(readOnly=true)
	public TDepartment getById(String id) {
		return entityDao.get(id);
	}
   
    @Override
    @Transactional(readOnly=true)
	public Page findPage(Page page,List<PropertyFilter> filters){
		return entityDao.findPageForSchool(page,filters);
	}
    
    @SuppressWarnings("unchecked")
    @Override
	@Transactional(readOnly = true)
	public List<TDepartment> find(List<PropertyFilter> filters)
	{
		return entityDao.find(filters);
	}
	@Override
	public void save(TDepartment entity)
	{
		entityDao.save(entity);
	}
	@Override
	public void update(TDepartment entity)
	{
		entityDao.update(entity);
	}
	@Override
	public void deleteById(String id)
	{
		entityDao.delete(id);
	}

	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing; otherwise each id is deleted through its own DAO
		// call.
		if(checks != null && checks.size() > 0){
			for(String id : checks){
				entityDao.delete(id);
			}
		}
	}

	@Override
	public List<TDepartment> getDept() {
		// Loads every department, unfiltered and unordered, through the DAO's raw session.
		return entityDao.getSession().createQuery("from TDepartment ").list();
	}

	@Override
	public List getDepList() {
		return entityDao.getDepList();
	}

	@Override
	public List<TDepartment> getbyLoginName(String hql, String loginName) {
		// The caller supplies the whole HQL and loginName is bound as its only positional
		// parameter, so the query must contain exactly one ?.
		return entityDao.find(hql, new Object[] { loginName });
	}

	@Override
	public List getAll() {
		return entityDao.getAll();
	}
	
	@Override
	public List<TDepartment> getDeptList(){
		// Runs the same unfiltered HQL as getDept, but through the DAO's createQuery with an empty
		// parameter array.
		return entityDao.createQuery("from TDepartment ", new Object[0]).list();
	}
	/*
	 * 部门查询，查询最上层目录 为tree的父类
	 */
	@Override
	public List<TDepartment> getList(){
		// Returns root departments only, ordered by bmdm and then id, so roots with equal bmdm
		// still come back in a fixed order.
		StringBuffer hql = new StringBuffer(
				"from TDepartment t where t.parentId is null  order by t.bmdm,t.id");
		return entityDao.find(hql.toString());
	}
	
	@Override
	public List<TDepartment> getList1(){
		StringBuffer hql = new StringBuffer(
				"from TDepartment order by id");
		return entityDao.find(hql.toString());
	}
	
	/**
	 * This field is static, so every instance and every call to listTojson writes into this one
	 * string. listTojson resets it before each build and holds the class lock while building.
	 */
	private static String jsonStr = "";
	//部门树递归。
	@Override
	public String listTojson(String id) {
		synchronized (TDepartmentServiceImpl.class) {
		List<TDepartment> list;
		try {
			PFWSecurityUtils.getCurrentUser();
			String hql = "from TDepartment t where t.parentId.id is null  ";	
			List<Object> params = new ArrayList<Object>();
			
			// The id exclusion applies only to the root query, so if id names a non-root
			// department, that node still appears under its parent through getChildren.
			if (StringUtils.isNotEmpty(id)) {
				hql += " and id!=?";
				params.add(id);
				
			}
			hql += "  order by t.bmdm,t.id";
			list = entityDao.createQuery(hql, params.toArray()).list();
			// Clearing the buffer before writing the opening bracket keeps output from an earlier
			// call out of this result.
			jsonStr = "";
			jsonStr += "[";
			getChildrenStr(list);
			jsonStr += "]";
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
     				+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:"
     				+ e.getMessage()); 
			throw e;
		}
		
		// If the query throws, the exception is passed on to the caller.
		return jsonStr;
		}
	}

	/**
	 * Appends one object per department at this level, recursing into children. For example, roots
	 * A with child C, and B, give
	 * [{"id":"A","text":"..","state":"closed","children":[{"id":"C","text":".."}]},{"id":"B","text":".."}],
	 * with leaves carrying only id and text.
	 */
	public void getChildrenStr(List<TDepartment> tdChildList) {
		try {
			for (TDepartment tdChildren : tdChildList) {
				jsonStr += "{";
				jsonStr += "\"id\":\"" + tdChildren.getId() + "\",\"text\":"
						+ JSON.toJSONString(tdChildren.getBmmc());
				int childCount = tdChildren.getChildren().size();
				if (childCount > 0) {
					//父亲节点
					jsonStr += ",\"state\":\"closed\",\"children\":[";
					getChildrenStr(new ArrayList<TDepartment>(tdChildren
							.getChildren()));
					jsonStr += "]";
				}
				jsonStr += "},";
			}
			// Removes the comma after the last object at this level. For an empty list nothing was
			// appended, the last character is "[", and the result is "[]".
			if (jsonStr.substring(jsonStr.length() - 1).equals(",")) {
				jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
			}
		} catch (Exception e) {
			// A failure partway through is passed on, so the half-built jsonStr is not returned.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
     				+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:"
     				+ e.getMessage()); 
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 编辑的时候根据bmdm获取部门list（排除指定id）
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TDepartment> getDeptListBySchoolIdAndBmdm(String bmdm,
			String id) {
		List<TDepartment> list = null;
		try {
			// String.valueOf turns a null argument into the text "null", which is then compared
			// literally. On a HibernateException the error is logged and null is returned.
			list = entityDao.createQuery(
					"from TDepartment t where bmdm=? and id!=?",
					new Object[]{String.valueOf(bmdm), String.valueOf(id)}).list();
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
     				+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:"
     				+ e.getMessage()); 
		}
		return list;
	}

	/**
	 * 编辑的时候根据bmmc获取部门list（排除指定id）
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TDepartment> getDeptListBySchoolIdAndBmmc(String bmmc,
			String id) {
		List<TDepartment> list = null;
		try {
			// This is the bmdm lookup above with an exact bmmc match instead, and the same null
			// handling.
			list = entityDao.createQuery(
					"from TDepartment t where bmmc=? and id!=?",
					new Object[]{String.valueOf(bmmc), String.valueOf(id)}).list();
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
     				+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:"
     				+ e.getMessage()); 
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TDepartment> getListByBmmcAndBmdm(String bmmc,String bmdm) {
		List<TDepartment> list=null;
		try {
			// Only roots are searched. Each non-empty filter adds a LIKE with % on both sides, so
			// bmmc "art" matches any name containing "art"; with both filters empty, every root is
			// returned.
			String hql="from TDepartment t where parentId is null";
			List<Object> params = new ArrayList<Object>();
			if(bmmc!=null&&!"".equals(bmmc)){
				hql += " and t.bmmc LIKE ?";
				params.add("%"+bmmc+"%");
			}
			if(bmdm!=null&&!"".equals(bmdm)){
				hql += " and bmdm LIKE ?";
				params.add("%"+bmdm+"%");
			}
			list = entityDao.createQuery(hql , params.toArray()).list();
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
     				+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:"
     				+ e.getMessage()); 
		}
		return list;
	}

	@Override
	public String getIdByBmdm(String bmdm) {
		// Returns the id of the first department whose bmdm matches, or null when none match; if
		// the query throws, the initial "" is returned.
		String id = "";
		List<TDepartment> list = null;
		try {
			String hql = "from TDepartment where bmdm=?";
			list = entityDao.createQuery(hql, new Object[]{String.valueOf(bmdm)}).list();
			if(list.size()>0){
				id = list.get(0).getId();
			}else{
				id = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	
	@Override
	public Page getDepartmentList(Page page, String bmmc, String bmdm) {
		// The "1=1" lets each optional filter start with " and". Both filters are substring LIKE
		// matches, and paging is left to the DAO's findPage.
		StringBuffer sb = new StringBuffer("from TDepartment where  1=1 ");		
		List<Object> params = new ArrayList<Object>();
		try {
			if (StringUtils.isNotEmpty(bmmc)) {
				sb.append(" and bmmc like ?");
				params.add("%" + bmmc + "%");
			}
			if (StringUtils.isNotEmpty(bmdm)) {
				sb.append(" and bmdm like ?");
				params.add("%" + bmdm + "%");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
     				+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在UserServiceImpl类getUserList方法。异常为:"
     				+ e.getMessage()); 
		}
		return entityDao.findPage(page, sb.toString(), params.toArray());
	}

	@Override
	public List<TDepartment> getByBmmcAndBmdm(String bmmc, String bmdm) {
		List<TDepartment> list=null;
		try {
			// Applies the same filters as getListByBmmcAndBmdm, but over departments at every
			// level, not only roots.
			String hql="from TDepartment t where 1=1";
			List<Object> params = new ArrayList<Object>();
			if(bmmc!=null&&!"".equals(bmmc)){
				hql += " and t.bmmc LIKE ?";
				params.add("%"+bmmc+"%");
			}
			if(bmdm!=null&&!"".equals(bmdm)){
				hql += " and bmdm LIKE ?";
				params.add("%"+bmdm+"%");
			}
			list = entityDao.createQuery(hql , params.toArray()).list();
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
     				+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:"
     				+ e.getMessage()); 
		}
		return list;
	}


}
