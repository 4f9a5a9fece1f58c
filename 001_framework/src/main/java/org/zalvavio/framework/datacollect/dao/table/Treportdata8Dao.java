/*
 * Database access for the treportdata8 table over the generic TreportdataDao base. importDate
 * inserts each imported row in its own statement, with every cell bound as a parameter.
 * getDataList finds other rows sharing a value2 within a task, findDataList returns the statuses
 * of selected rows that are incomplete or in status 1, 2 or 4, and findDatas lists value2 for a
 * task. getIdList runs caller-supplied HQL, logs any Hibernate failure and rethrows it.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata8;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata8Dao extends TreportdataDao<Treportdata8>{
	
	
	/**
	 * hql查询id集合
	 * @param hql
	 * @param values
	 * @return
	 */
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			Query query = getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "+ "在Treportdata8Dao类getIdList方法。"+ "异常为:"+ e.getMessage());
			throw e;
		}
		return list;
	}
	/**
	 * 批量添加数据
	 * @param bo
	 */
	public void importDate(ImportDataBo bo) {  
		try {      
			for (List<String> hList : bo.getList()) {     //循环每行数据 
				StringBuffer sql = new StringBuffer("");        
				sql.append("INSERT INTO Treportdata8("); 
				sql.append("id,");   
				// Eight value columns are listed, so each imported row needs eight cells.
				for (int i = 1; i <=8;  i++) { 
					sql.append("value" + i + ",");
				}     
				sql.append("report_id,task_id,add_date,add_user,status,department_id"); 
				sql.append(") VALUES "); 
				sql.append("(");   
				List<Object> params = new ArrayList<Object>();
				for (String field : hList) {         //循环每个单元格数据
					// Blank cells are bound as an empty string rather than inlined, so params
					// holds one value per cell and the placeholder count is the number of cells
					// plus six.
					if (StringUtils.isNotBlank(field)) {
						params.add(field);
						sql.append("?,");    
					} else {     
						params.add("");
						sql.append("?,");    
					} 
				}      
				// The last six placeholders fill report_id through department_id; addRowParams
				// must append their values in that column order after the cells.
				sql.append("?,?,?,?,?,?)");
				addRowParams(params, bo);
				Query insertQuery = getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					insertQuery.setParameter(i, params.get(i));
				}
				insertQuery.executeUpdate();          
			}          
		} catch (HibernateException e) {         
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()    
					+ " (IP:" + PFWSecurityUtils.getIpAddr()           
					+ ") 查询报错: "     
					+ "在Treportdata8Dao类importDate方法。" 
					+ "异常为:" + e.getMessage());         
			throw e;
		}    
	}
	/** 
	 * 据条件查询同任务下value2相同的其他数据
	 * @param value2
	 * @param rwid
	 * @param id
	 * @return
	 */
	public List<Treportdata8> getDataList(String value2,String rwid, String id) {
		StringBuffer sql = new StringBuffer("select * from treportdata8 where value2=?");
		sql.append(" and task_id = ?");
		// A blank id means no row is excluded, so only two parameters are bound.
		if(StringUtils.isNotBlank(id)){
			sql.append(" and id != ?");
		}
		// addEntity maps each result row to Treportdata8, so the list holds entities; null is
		// returned when none match.
		Query query = getSession().createSQLQuery(sql.toString()).addEntity(Treportdata8.class);
		query.setParameter(0, value2);
		query.setParameter(1, rwid);
		if(StringUtils.isNotBlank(id)){
			query.setParameter(2, id);
		}
		List<Treportdata8>  lst =query.list() ;
		if(lst!=null&&lst.size()>0){
			return lst;
		}
			return null;
	}
	/**
	 * @param checks
	 * @return
	 */
	public List<String> findDataList(List<String> checks) {
		StringBuffer sql = new StringBuffer("select status ") ;
		sql.append(" from Treportdata8  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Removes the trailing comma; checks must hold at least one id.
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		// Only value1 to value7 are tested, so an empty value8 alone does not make a row match.
		for(int j= 1; j <=7; j++){
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")") ;
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		List<String> lst =query.list() ;
		if(lst!=null&&lst.size()>0){
			return lst;
		}
			return null;
	}
	public List<String> findDatas(String rwId) {
		// Uses the entity class name as the HQL entity; returns value2 of every row in the task,
		// or null when there are none.
		StringBuffer sql = new StringBuffer("select value2 from "+entityClass.getName()+" where task_id = ?");
		Query query = getSession().createQuery(sql.toString());
		query.setParameter(0, rwId);
		List<String> lst =query.list() ;
		if(lst!=null&&lst.size()>0){
			return lst;
		}
			return null;
	}
}
