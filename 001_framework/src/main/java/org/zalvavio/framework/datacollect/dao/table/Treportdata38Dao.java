/*
 * Writes imported rows into treportdata38 and reads it back as id lists and as a totals summary.
 * importDate builds one native INSERT per row of the import bean. Each statement binds the row's
 * own fields first and six bean fields after them, and runs on the current session. findHzList
 * totals value columns over the status '4' rows of one report and task, then appends each total as
 * a percentage of the value5 sum. getIdList runs caller-supplied HQL with positional parameters.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata38;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Inserts and totals for treportdata38. Failures are logged with the current user and IP. Insert
 * failures are then rethrown. Query failures are swallowed, so callers get an empty list, a partial
 * list or null instead of an exception.
 */
@Repository
public class Treportdata38Dao extends TreportdataDao<Treportdata38>{

	/**
	 * 获取报表基本数据ids
	 * @param hql	hql语句
	 * @param values 参数值
	 * @return id列表
	 */
	public List<String> getIdList(String hql ,Object... values){
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if(values!=null){
				// Values bind by position from 0, so their number and order must match the
				// placeholders in hql; a null array binds nothing.
				for (int i = 0; i <values.length; i++) {
			         query.setParameter(i, values[i]);
			    }
			}
			if(query!=null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata38Dao类getIdList方法。异常为:"+e.getMessage() );
		}
		return list;
	}
	
	/**
	 * 导入 列头后列数据
	 * value 列头数值   report_id 报表id   task_id 任务ID   add_date 提交时间   add_user 提交人  status 状态  
	 */
	public void importDate(ImportDataBo bo){
		try {
			List<List<String>> listS = bo.getList();
			
			for (List<String> hList : listS) {
				StringBuffer sql = new StringBuffer();
				sql.append("");
				sql.append("INSERT INTO Treportdata38(");
				sql.append("id,");
				// Emits value1 to value9 and value12 to value19, which is seventeen columns; with
				// id and the six trailing columns the statement names 24 columns.
				for (int i = 1; i <= 19; i++) {
					if(i==10||i==11){
						continue;
					}else{
						sql.append("value"+i+",");
					}
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");

				List<Object> params = new ArrayList<Object>();
				// Adds one placeholder per field of the row, so each row must carry exactly 18
				// entries, id first then the seventeen values, or the column and value counts
				// disagree and the insert fails; null or blank fields are stored as empty text.
				for (String field : hList) {
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				sql.append("?,?,?,?,?,?)");
				// The six trailing values pass through String.valueOf, so a null object reference
				// would be stored as the text null rather than SQL NULL.
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(String.valueOf(bo.getState()));
				params.add(String.valueOf(bo.getBmid()));
				Query query = this.getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				// Each row runs its own statement; when one fails, rows already inserted are not
				// undone here, and any rollback rests on the surrounding transaction.
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata38Dao类importDate方法。异常为:"+e.getMessage() );
			throw e;
		}
	}
	

	/**
	 * 汇总方法
	 */
	public List<String> findHzList(String bbid,String rwid){
		List  lst = null ;
		StringBuffer hql = new StringBuffer() ;
		try {
			String whereClause = "status = '4' and report_id = :bbid and task_id = :rwid " ;
			hql.append("select count(distinct value2) from treportdata38 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			
			// Sums only the values that isnumeric reports as 1 and casts them to integers; any
			// other value adds 0, and ifnull turns an empty match into 0.
			hql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata38 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			
			hql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) from treportdata38 where ");
			hql.append(whereClause);
			hql.append(" union all ");

			hql.append("select ifnull(sum(case isnumeric(value8) when 1 then cast(value8 as SIGNED) else 0 end),0) from treportdata38 where ");
			hql.append(whereClause);
			hql.append(" union all ");

			hql.append("select ifnull(sum(case isnumeric(value10) when 1 then cast(value10 as SIGNED) else 0 end),0) from treportdata38 where ");
			hql.append(whereClause);
			hql.append(" union all ");

			hql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata38 where ");
			hql.append(whereClause);
			hql.append(" union all ");

			hql.append("select ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as SIGNED) else 0 end),0) from treportdata38 where ");
			hql.append(whereClause);
			hql.append(" union all ");

			hql.append("select ifnull(sum(case isnumeric(value16) when 1 then cast(value16 as SIGNED) else 0 end),0) from treportdata38 where ");			
			hql.append(whereClause);
			
			// Results are read by position: index 0 is the distinct value2 count, and indexes 1 to
			// 7 are the sums of value5, value6, value8, value10, value12, value14 and value16.
			lst = this.getSession().createSQLQuery(hql.toString())
					.setParameter("bbid", bbid)
					.setParameter("rwid", rwid)
					.list();

			DecimalFormat df=new DecimalFormat("#.##");
			// The value5 sum at index 1 is the divisor, so percentages are computed only when it
			// is positive; otherwise six "0" entries are appended, giving 14 entries either way.
			if(Double.valueOf(lst.get(1).toString())>0){
				// Example: a value5 sum of 300 and a value6 sum of 100 give 100*100/300 = 33.333…,
				// which the #.## pattern prints as 33.33; a whole result such as 25.0 prints as
				// 25.
				String bl8 = df.format(Double.valueOf(lst.get(2).toString())*100/Double.valueOf(lst.get(1).toString()));
				String bl9 = df.format(Double.valueOf(lst.get(3).toString())*100/Double.valueOf(lst.get(1).toString()));
				String bl10 = df.format(Double.valueOf(lst.get(4).toString())*100/Double.valueOf(lst.get(1).toString()));
				String bl11 = df.format(Double.valueOf(lst.get(5).toString())*100/Double.valueOf(lst.get(1).toString()));
				String bl12 = df.format(Double.valueOf(lst.get(6).toString())*100/Double.valueOf(lst.get(1).toString()));
				String bl13 = df.format(Double.valueOf(lst.get(7).toString())*100/Double.valueOf(lst.get(1).toString()));
				
				lst.add(bl8);
				lst.add(bl9);
				lst.add(bl10);
				lst.add(bl11);
				lst.add(bl12);
				lst.add(bl13);
			}else{
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
				lst.add("0");
			}
		} catch (Exception e) {
			// If the query itself failed, lst is still null; if parsing failed, lst keeps the
			// eight raw totals, because percentages are added only after all six have been
			// computed.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata38Dao类findHzList方法。异常为:"+e.getMessage() );
		}
		return lst;
	}
}
