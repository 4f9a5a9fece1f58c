/*
 * Data-access class for table treportdata25, with each method running queries on the session from
 * getSession(). importDate inserts all imported rows in one INSERT ... SELECT union all statement.
 * findHzList returns four counts for a task. getDataList finds rows sharing a value2.
 * findByIdList, findList and getTeaNumberById match rows against treportdata26 by value2.
 * findDataList flags incomplete or status 1, 2 or 4 rows. Several lookups return null or ""
 * instead of an empty list, so callers must check for that.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata25;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata25Dao extends TreportdataDao<Treportdata25> {

	/**
	 * 按hql及位置参数查询
	 * @param hql
	 * @param values
	 * @return
	 */
	public List<String> getIdList(String hql,Object... values){
		// Runs an HQL query with positional parameters taken from values, binding values[0] to
		// position 0 and so on.
		List<String> list = new ArrayList<String>();
		
		try {
			Query query =   getSession().createQuery(hql);
			
		    // A null values array binds nothing, so the HQL must then have no ? markers.
		    if(values!=null){
		    	for(int i=0;i<values.length;i++){
		    		query.setParameter(i, values[i]);
		    	}
		    }
		    
		    if(query!=null){
		    	list = query.list();
		    }
		} catch (HibernateException e) {
			// A HibernateException is logged and swallowed, giving the empty list, whereas
			// importDate rethrows.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata25Dao类getIdList方法。异常为:" + e.getMessage());
		}
		
		return list;
	}
	
	/**
	 * 保存导入数据
	 * methodsName:importDate   <br/>   
	 * @param bo   
	 */
	public void importDate(ImportDataBo bo){
		try {
			StringBuffer sql=new StringBuffer("");
			sql.append("INSERT INTO Treportdata25(");
			sql.append("id,");
			// Each row must hold exactly 16 entries, one per column value1..value16 in that order.
			for (int i = 1; i <= 16; i++) {
				sql.append("value"+i+",");
	        }
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for(List<String> hList : bo.getList()) {
				// No space is needed before select, because the column list ends with ")".
				sql.append("select ?,");
				params.add(GetId.getId());
				for(String field:hList) {
					sql.append("?,");
					if(StringUtils.isNotBlank(field)) {
						params.add(field);
					} else {
						params.add("");
					}
				}
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// Dropping the last 10 characters removes "union all " after the final row. With no
			// rows it would cut into the column list, so at least one row is required.
			Query query = getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length() - 10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata25Dao类importDate方法。异常为:" + e.getMessage());
			throw e;
		}
	}
	
	/**
	 * 获取汇总行数据
	 * @param rwid
	 * @return
	 */
	public List<String> findHzList(String rwid) {
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			// Unlike the report-and-task versions in the other DAOs, this filters only by task and
			// status '4'. It yields four counts in order: distinct value2, value9 equal to '有',
			// value10 not '无', and value14 not '无'.
			hql.append("select count(distinct value2) from treportdata25 where ");
			hql.append(" status = '4' and  task_id = :rwid");
			hql.append(" union all ");
			hql.append("select count(value9) from treportdata25 where value9 ='有' and ");
			hql.append(" status = '4' and  task_id = :rwid");
			hql.append(" union all ");
			hql.append("select count(value10) from treportdata25 where value10 !='无' and ");
			hql.append(" status = '4' and  task_id = :rwid");
			hql.append(" union all ");
			hql.append("select count(value14) from treportdata25 where value14 !='无' and ");
			hql.append(" status = '4' and  task_id = :rwid");
			lst = getSession().createSQLQuery(hql.toString()).setParameter("rwid", rwid).list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata25Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}
	
	/**
	 * 获取报送数据
	 * methodsName:findByJgbhAndTname   <br/>   
	 * @param hql
	 * @return List<Treportdata25>  
	 */
	public List<Treportdata25> findByJgbhAndTname(String hql) {
		return getSession().createQuery(hql).list();
	}
	/**
	 * 取出与数据有重复的数据
	 * @param value2
	 * @param rwid
	 * @param id
	 * @return
	 */
	public List<Treportdata25> getDataList(String value2,String rwid,String id) {	
		// Finds rows in the same task with the same value2. When id is given, that row is excluded
		// so it does not match itself. Returns null instead of an empty list.
		StringBuffer sql = new StringBuffer("select * from treportdata25 where value2=:value2");
		sql.append(" and task_id = :rwid");
		if(StringUtils.isNotBlank(id)){
			sql.append(" and id != :id");
		}
		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter("value2", value2);
		query.setParameter("rwid", rwid);
		if(StringUtils.isNotBlank(id)){
			query.setParameter("id", id);
		}
		List<Treportdata25> lst = query.list();
		if(lst!=null&&lst.size()>0){
			return lst;
		}
		return null;
 	}
	
	/**
	 * 获取在treportdata26中有对应记录的数据的value3
	 * @param list
	 * @return
	 */
	public List<String> findByIdList(List<String> list){
		// Returns value3 of rows whose value2 appears anywhere in treportdata26, with no task
		// filter. With a non-null list the subquery is closed here and an id restriction is
		// opened. With a null list, the ")" below simply closes the subquery.
		StringBuffer sql = new StringBuffer("select t1.value3 from treportdata25 t1  where ");
		sql.append(" t1.value2 in (");
		sql.append("select t2.value2 from treportdata26 t2 ");
		if(list!=null){
			sql.append(") and t1.id in(");
			sql.append(":list");
		}
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		if(list!=null){
			query.setParameterList("list", list);
		}
		// An empty result is returned as null, not as an empty list.
		List<String> lst = query.list();
		if(lst!=null&&lst.size()>0){
			return lst;
		}
		return null;
	}
	
	/**
	 * 获取列表
	 * @param rwid
	 * @param userId
	 * @return
	 */
	public List<String> findList(String rwid, String userId) {
		// Like findList in the treportdata22 DAO, but the match is against treportdata26.value2
		// only. The userId placeholder and its binding share the same blank test.
		StringBuffer sql = new StringBuffer("select t1.value3 from treportdata25 t1  where task_id=:rwid");
		sql.append(" and t1.value2 in ( select t2.value2 from treportdata26 t2  where t2.task_id=:rwid)");
		if(StringUtils.isNotBlank(userId)){
			sql.append(" and (update_user =:userId or add_user=:userId)");
		}
		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter("rwid", rwid);
		if(StringUtils.isNotBlank(userId)){
			query.setParameter("userId", userId);
		}
		return query.list();
	}
	
	/**
	 * 获取不完整或者退回的集合
	 * @param checks
	 * @return
	 */
	public List<String> findDataList(List<String> checks) {
		// Returns the status of selected ids that are incomplete or have status 1, 2 or 4. Here
		// both empty strings and SQL nulls count as missing. Returns null when nothing is flagged.
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata25  where id in(");
		sql.append(":checks");
		sql.append(")");
		sql.append(" and (");
		for(int j = 1;j<=9;j++){
			sql.append("(value"+j+"='' or value"+j+" is null) or ");
		}
		// value11–value13 are required only when value10 is not '无', and value15–value16 only when
		// value14 is not '无'. For example, value10='x' with value12 null matches.
		sql.append("value10 = '' or value10 is null or (value10 !='无' and (value11 ='' or value11 is null or value12='' or value12 is null or value13='' or value13 is null)) or ");
		sql.append("value14 = '' or value14 is null or (value14 !='无' and (value15 ='' or value15 is null or value16='' or value16 is null)) or ");
		sql.append(" status in(1,2,4)");
		sql.append(")");
		List<String> lst = getSession().createSQLQuery(sql.toString()).setParameterList("checks", checks).list();
		if(lst!=null&&lst.size()>0){
			return lst;
		}
		return null;
	}
	
	/**
	 * 获取在treportdata26中有对应记录的数据的value2
	 * @param id
	 * @param rwid
	 * @return
	 */
	public String getTeaNumberById(String id,String rwid) {
		StringBuffer sql = new StringBuffer("");
		// The inner join yields the row's value2 only if treportdata26 has that value2. Duplicates
		// there repeat the row and the first is taken. Returns "" when there is no match.
		sql.append(" select t1.value2 from treportdata25 t1 inner join treportdata26 t2 ");
		sql.append(" on t1.value2 = t2.value2 where t1.id = :id and t1.task_id = :rwid");
		List<String> lst = getSession().createSQLQuery(sql.toString())
				.setParameter("id", id)
				.setParameter("rwid", rwid)
				.list();
		if (lst != null && lst.size() > 0) {
			return lst.get(0);
		}
		return "";
	}
}
