/*
 * Database access for the treportdata7 table over the generic TreportdataDao base. importDate
 * writes one INSERT per imported row, using a column order in which the tenth cell goes to
 * value15. findHzList, getDataList, findDataList and findDatas read back rows of one task, and the
 * last three return null rather than an empty list when nothing matches. getIdList runs
 * caller-supplied HQL with positional values.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata7;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata7Dao extends TreportdataDao<Treportdata7>{
	
	
	/**
	 * hql查询id集合
	 * @param hql
	 * @param values
	 * @return
	 */
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			// hql is HQL over mapped entities, not table SQL; values bind to positions 0 upward in
			// the order given.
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
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: "+ "在Treportdata7Dao类getIdList方法。"+ "异常为:"+ e.getMessage());
		}
		return list;
	}
	/**
	 * 批量添加数据
	 * @param bo
	 */
	public void importDate(ImportDataBo bo) {  
		try {      
			// Each row is executed as its own statement, so a failure stops the loop after the
			// earlier rows have already been executed.
			for (List<String> hList : bo.getList()) {     //循环每行数据 
				StringBuffer sql = new StringBuffer("");        
				sql.append("INSERT INTO Treportdata7("); 
				sql.append("id,");   
				for (int i = 1; i <=9;  i++) { 
					sql.append("value" + i + ",");
				}     
				// value15 sits between value9 and value10: cells 1 to 9 fill value1..value9, cell
				// 10 fills value15, and cells 11 to 15 fill value10..value14, so a row needs 15
				// cells.
				sql.append("value15,"); 
				for (int i = 10; i <=14;  i++) {   
					sql.append("value" + i + ",");   
				}   
				sql.append("report_id,task_id,add_date,add_user,status,department_id"); 
				sql.append(") VALUES ");
				sql.append("(");   
				List<String> params = new ArrayList<String>();
				for (String field : hList) {         //循环每个单元格数据
					// Blank cells are written as an empty string literal without a parameter, so
					// params holds only the non-blank cells, in order.
					if (StringUtils.isNotBlank(field)) {
						params.add(field);
						sql.append("?,");
					} else {     
						sql.append("'',");    
					} 
				}
				// The row-level fields are written straight into the SQL text rather than bound;
				// status is left unquoted while the others are quoted.
				sql.append("'" + bo.getBbId()           
						+ "','" + bo.getRwId() + "','"   
						+ bo.getAddTime() + "','" + bo.getAddUserId()
						+ "'," + bo.getState() + ",'" + bo.getBmid()+"')");
				Query insert = getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					insert.setParameter(i, params.get(i));
				}
				insert.executeUpdate();
			}          
		} catch (HibernateException e) {         
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()    
					+ " (IP:" + PFWSecurityUtils.getIpAddr()           
					+ ") 查询报错: "     
					+ "在Treportdata7Dao类importDate方法。" 
					+ "异常为:" + e.getMessage());
			throw e;
		}    
	}
	/**
	 * 统计任务下已审核数据中value2的去重数量
	 * @param rwid
	 * @return
	 */
	public List<String> findHzList(String rwid) {
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			// Only status 4 rows of the given task are counted; the result is a single row holding
			// the distinct value2 count, or an empty list if the query fails.
			String whereClause = "status = '4' and task_id = ?";
			hql.append("select count(distinct value2) from " + "treportdata7 where "
					+ whereClause);
			Query query = getSession().createSQLQuery(hql.toString());
			query.setParameter(0, rwid);
			lst = query.list();
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata7Dao类findHzList方法。" + "异常为:"
							+ e.getMessage());
		}
		return lst;
	}
	 
	/**
	 * Finds other rows of the same task with the given value2 and value3; a non-blank id excludes
	 * that row, so three or four parameters are bound, and null is returned when nothing matches.
	 */
	public List<Treportdata7> getDataList(String value2, String value3,String rwid, String id) {
		StringBuffer sql = new StringBuffer("select * from treportdata7 where value2=? and value3=?");
		sql.append(" and task_id = ?");
		if(StringUtils.isNotBlank(id)){
			sql.append(" and id != ?");
		}
		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter(0, value2);
		query.setParameter(1, value3);
		query.setParameter(2, rwid);
		if(StringUtils.isNotBlank(id)){
			query.setParameter(3, id);
		}
		List<Treportdata7>  lst =query.list() ;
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
		sql.append(" from Treportdata7  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Removes the last comma; checks must not be empty, otherwise the opening parenthesis is
		// removed instead.
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		// Only value1 through value12 are tested; a row matches if any of them is empty or its
		// status is 1, 2 or 4.
		for(int j= 1; j <=12; j++){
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
		// entityClass comes from the base class, and its full class name serves as the HQL entity
		// name; this reads value2 of every row of the task, whatever its status.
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
