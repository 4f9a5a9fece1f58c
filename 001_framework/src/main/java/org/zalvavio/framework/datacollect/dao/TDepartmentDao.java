/*
 * Reads department ids and names from t_department with native SQL through the inherited Hibernate
 * session.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：TDepartment dao层</p>
 */
@Repository
public class TDepartmentDao extends HibernateDao<TDepartment, String>{
	
	/** 方法描述：根据部门代码获得部门id
	* @param bmdm
	* @return 
	*/
	@SuppressWarnings("unchecked")
	public String getByBmdm(String bmdm) {
		// Returns the id of the first row whose bmdm matches; an unknown code leaves the list
		// empty, and get(0) then throws IndexOutOfBoundsException.
		List<String> list=new ArrayList<String>();
		StringBuffer sb=new StringBuffer();
		sb.append("select id from t_department where bmdm=:bmdm");
		list=super.getSession().createSQLQuery(sb.toString()).setParameter("bmdm", bmdm).list();
		return list.get(0);
	}
	
	/** 方法描述：查询部门信息
	* @return 
	*/
	public List getDepList(){
		// Returns every bmmc value as a raw list; on any exception the error is logged and the
		// empty list is returned.
		List lst=new ArrayList();
		StringBuffer hql = new StringBuffer();
		try{
			hql.append("select bmmc from t_department");
		    lst = super.getSession().createSQLQuery(hql.toString()).list();
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 保存报错: 在TdepartmentDao类getDepList方法。异常为:"+e.getMessage());
		}
		return lst;
	}
}
