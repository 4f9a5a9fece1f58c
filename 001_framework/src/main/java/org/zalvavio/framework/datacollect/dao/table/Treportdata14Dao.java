/*
 * Manages the Treportdata14 table through TreportdataDao with both HQL and native SQL. It
 * bulk-inserts imported rows in one statement, totals status-4 rows of a task, and finds rows
 * sharing a value2 within a task. It also checks selected rows for blanks across value1 to
 * value20, renumbers value1 for status-4 rows, and reads major names from t_major. Each method
 * uses the current Hibernate session and issues its own statements.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata14;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata14Dao extends TreportdataDao<Treportdata14> {

	/**
	 * Binds values to positional parameters starting at index 0 and runs the HQL. On
	 * HibernateException it logs the error and returns the empty list instead of throwing.
	 */
	public List<String> getIdList(String hql,Object... values){
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if(values!=null){
				for(int i=0;i<values.length;i++){
					query.setParameter(i,values[i]);
				}
			}
			if(query != null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata14Dao类getIdList方法。异常为:"+e.getMessage());
		}
		return list;
	}
	
	/**
	 * Builds one native INSERT ... SELECT ... UNION ALL statement with a SELECT for each row in
	 * bo.getList(), binds every value positionally, and executes it once. A HibernateException is
	 * logged and rethrown.
	 */
	public void importDate(ImportDataBo bo){
		try {
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata14(");
			sql.append("id,");
			// The column list is value1 to value14, then value21, then value15 to value20. Each
			// row list must therefore supply 21 fields in that order to fill the 28 columns
			// together with id and the six trailing values.
			for(int i=1;i<=14;i++){
				sql.append("value"+i+",");
			}
			sql.append("value21,");
			for(int i=15;i<=20;i++){
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			
			List<Object> params = new ArrayList<Object>();
			// Each row adds 1 id placeholder, one placeholder per field and 6 shared placeholders.
			// A 21-field row adds 28 parameters, and params is filled in the same order.
			for (List<String> hList : bo.getList()) {
				sql.append(" select ?,");
				params.add(String.valueOf(GetId.getId()));
				for(String field:hList){
					// Blank or null fields are stored as empty strings, never as NULL.
					if(StringUtils.isNotBlank(field)){
						params.add(field);
					}else{
						params.add("");
					}
					sql.append("?,");
					
				}
				sql.append("?,?,?,?,?,?");
				// The report, task, time, user and department values are turned into strings with
				// String.valueOf, while the state is bound as it is.
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				sql.append(" union all ");
			}
			//去掉末尾多余的 union all
			Query query = this.getSession().createSQLQuery(sql.toString().substring(0,sql.toString().length()-10));
			for(int i=0;i<params.size();i++){
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata14Dao类importDate方法。异常为:"+e.getMessage());
			throw e;
		}
	}
	
	//汇总任务下状态为4的记录：value2去重计数及各数值列合计
	public List<String> findHzList(String rwid){
		// Returns 13 strings in order: the distinct count of value2, the integer sums of value19
		// and value20, then the sums of value7 to value12 and value15 to value18.
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			// Only values that isnumeric reports as numeric are summed, and others count as 0.
			// ifnull turns an empty sum into 0, so the first row's cells are not null.
			hql.append("select count(distinct value2) as a,ifnull(sum(case isnumeric(value19) when 1 then cast(value19 as SIGNED) else 0 end),0) as b,");
			hql.append("ifnull(sum(case isnumeric(value20) when 1 then cast(value20 as SIGNED) else 0 end),0) as c from treportdata14 where ");
			hql.append(" status = '4' and task_id = ?");
			List list = this.getSession().createSQLQuery(hql.toString()).setParameter(0, rwid).list();
			if(list!=null && list.size()>0){
				Object[] obj = (Object[])list.get(0);
				for(int i=0;i<obj.length;i++){
					lst.add(obj[i].toString());
				}
			}
			
			hql = new StringBuffer();
			hql.append("select ifnull(sum(case isnumeric(value7) when 1 then cast(value7 as decimal(18,3)) else 0 end),0) as a,");
			hql.append("ifnull(sum(case isnumeric(value8) when 1 then cast(value8 as decimal(18,3)) else 0 end),0) as b,");
			hql.append("ifnull(sum(case isnumeric(value9) when 1 then cast(value9 as decimal(18,3)) else 0 end),0) as c,");
			hql.append("ifnull(sum(case isnumeric(value10) when 1 then cast(value10 as SIGNED) else 0 end),0) as d,");
			hql.append("ifnull(sum(case isnumeric(value11) when 1 then cast(value11 as SIGNED) else 0 end),0) as e,");
			hql.append("ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) as f,");
			hql.append("ifnull(sum(case isnumeric(value15) when 1 then cast(value15 as decimal(18,3)) else 0 end),0) as h,");
			hql.append("ifnull(sum(case isnumeric(value16) when 1 then cast(value16 as decimal(18,3)) else 0 end),0) as i,");
			hql.append("ifnull(sum(case isnumeric(value17) when 1 then cast(value17 as decimal(18,3)) else 0 end),0) as j,");
			hql.append("ifnull(sum(case isnumeric(value18) when 1 then cast(value18 as decimal(18,3)) else 0 end),0) as k");
			hql.append(" from treportdata14 where ");
			hql.append(" status = '4' and task_id = ?");
			// The second query reuses the same status and task filter, so both result rows
			// describe the same set of records.
			List tList = this.getSession().createSQLQuery(hql.toString()).setParameter(0, rwid).list();
			if(tList!=null && tList.size()>0){
				Object[] objs = (Object[]) tList.get(0);
				for(int i=0;i<objs.length;i++){
					// Any null cell becomes "0" so the list keeps its fixed 13 positions.
					if(objs[i]!=null){
						lst.add(objs[i].toString());
					}else{
						lst.add("0");
					}
					
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata14Dao类findHzList方法。异常为:"+e.getMessage());
		}
		return lst;
	}
	
	/**
	 * Returns the task's rows whose value2 equals the given value, excluding the row with the
	 * given id when id is not blank, or null if there are none.
	 */
	public List<Treportdata14> getDataList(String value2,String rwid,String id){
		StringBuffer sql = new StringBuffer("select * from treportdata14 where value2=?");
		sql.append(" and task_id = ?");
		if(StringUtils.isNotBlank(id)){
			sql.append(" and id != ?");
		}
		Query query = this.getSession().createSQLQuery(sql.toString()).addEntity(Treportdata14.class);
		query.setParameter(0, value2);
		query.setParameter(1, rwid);
		// The third parameter is bound only when the matching " and id != ?" clause was appended,
		// which keeps placeholders and bindings aligned.
		if(StringUtils.isNotBlank(id)){
			query.setParameter(2, id);
		}
		List<Treportdata14> lst = query.list();
		if(lst!=null && lst.size()>0){
			return lst;
		}else{
			return null;
		}
	}
	
	//查找所选记录中存在空值或状态为1、2、4的记录状态
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata14  where id in(:ids)");
		
		sql.append(" and (");
		// Twenty empty-or-null tests each end in " or ", and the status clause appended after the
		// loop closes the chain.
		for(int j=1;j<=20;j++){
			sql.append("(value"+j+"='' or value"+j+" is null) or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		List<String> lst = this.getSession().createSQLQuery(sql.toString()).setParameterList("ids", checks).list();
		if(lst!=null && lst.size()>0){
			return lst;
		}else{
			return null;
		}
	}
	
	/**
	 * Numbers the status-4 rows of the task and report in order of adding user, then add date, and
	 * writes 1 to n into value1 with one HQL update per row. For example, three rows receive "1",
	 * "2" and "3".
	 */
	public void getOrderById(String reportId,String taskId){
		String hql = "select id ";
		hql=hql+" from  Treportdata14 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?";
		hql=hql+" order by t1.addUser.id,t1.addDate ";
		List<String> list=this.getSession().createQuery(hql).setParameter(0, taskId).setParameter(1, reportId).list();
		
		if(list!=null && list.size()>0){
			// i starts at 1 for the stored number, while list.get(i-1) picks the matching
			// zero-based id.
			for(int i=1;i<=list.size();i++){
				this.getSession().createQuery("update Treportdata14 set value1=? where id=?").setParameter(0, String.valueOf(i)).setParameter(1, list.get(i-1)).executeUpdate();
			}
		}
	}
	
	/**
	 * Reads every major_name from t_major with native SQL and returns null when the table is
	 * empty.
	 */
	public List<String> finMajorName(){
		StringBuffer sql = new StringBuffer();
		sql.append("select major_name from t_major where 1=1");
		List<String> lst = this.getSession().createSQLQuery(sql.toString()).list();
		if(lst!=null && lst.size()>0){
			return lst;
		}else{
			return null;
		}
	}
}
