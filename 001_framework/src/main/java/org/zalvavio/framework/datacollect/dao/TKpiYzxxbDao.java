/*
 * Runs caller-built native SQL and HQL against the factor data and returns the raw result lists.
 * The one-argument getYzz and getYzxxYzz go through getYzz(sql, rwid) without a task id.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TKpiYzxxb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：TKpiYzxxb Dao层</p>
 */
@Repository
public class TKpiYzxxbDao extends HibernateDao<TKpiYzxxb, String>{

	public List getYzz(String sql){
		// A null rwid means no :rwid binding is attempted.
		return getYzz(sql, null);
	}

	/** A rule of one task holds " and task_id=:rwid" in each factor; one setString binds them all. */
	public List getYzz(String sql,String rwid){
		 List list=new ArrayList();
		 Query query=super.getSession().createSQLQuery(sql);
		 // Binding only when the text holds :rwid lets the same method run rules with or without
		 // the task filter.
		 if(rwid!=null && sql.contains(":rwid")){
			 query.setString("rwid", rwid);
		 }
		 if(query!=null){
			 list =query.list();
		 }
		return list;	 
	}
	
	/**
	 * Returns toString of the first result; an empty result makes get(0) throw.
	 */
	public String getYzxxYzz(String sql){
		List list=getYzz(sql);
		Object obj=null;
		if(list!=null){
			 obj=list.get(0);
		}
		return obj.toString();
	}
	
	public List getListBySql(String sql,Object... values){
		 List list=new ArrayList();
		 Query query=super.getSession().createSQLQuery(sql);
		 if(values!=null){
			 for(int i=0;i<values.length;i++){
				 // values bind to the ? markers by position, starting at 0.
				 query.setParameter(i, values[i]);
			 }
		 }
		 if(query!=null){
			 list =query.list();
		 }
		return list;	 
	}
	
	public List getList(String hql,List listYzid,String zbid){
		List list=new ArrayList();
		Query query = super.getSession().createQuery(hql);
		// zbid is always bound, but yzidList only for a non-empty list, so the hql may name
		// :yzidList only when ids are passed.
		query.setParameter("zbid", zbid);
		if((listYzid!=null)&&(listYzid.size()>0)){
			query.setParameterList("yzidList", listYzid);
		}
		if(query!=null){
			list=query.list();
		}
		return list;
	}
}
