/*
 * Inserts imported rows into treportdata40 and counts summary figures over its status '4' rows for
 * one report and task. findHzList joins three count queries with union all and returns the raw
 * counts in branch order, or null when the query fails. getIdList runs caller-supplied HQL with
 * positional parameters and returns an empty list on failure.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata40;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Lookup, import and totals for treportdata40. Failures are logged; import failures are then
 * rethrown, the others swallowed.
 */
@Repository
public class Treportdata40Dao extends TreportdataDao<Treportdata40>{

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
				for (int i = 0; i <values.length; i++) {
			         query.setParameter(i, values[i]);
			    }
			}
			if(query!=null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata40Dao类getIdList方法。异常为:"+e.getMessage() );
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
				sql.append("INSERT INTO Treportdata40(");
				sql.append("id,");
				// value1 to value17 plus id and the six trailing columns make 24 columns, so each
				// row must carry exactly 18 fields, id first.
				for (int i = 1; i <= 17; i++) {
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");

				List<Object> params = new ArrayList<Object>();
				for (String field : hList) {
					sql.append("?,");
					// Null or blank fields are stored as empty text, and the bean's six values are
					// bound after the row's own fields.
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				sql.append("?,?,?,?,?,?)");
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
				// Runs each row separately; a failure is logged and rethrown, and earlier rows are
				// left to the surrounding transaction.
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata40Dao类importDate方法。异常为:"+e.getMessage() );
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
			// The clause has no trailing space; it is appended either last or before " union all
			// ", which supplies its own leading space.
			String whereClause = "status = '4' and report_id = :bbid and task_id = :rwid" ;
			// Index 0 of the result is the number of distinct non-null value1 values.
			hql.append("select count(distinct value1) from treportdata40 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			
			// Index 1 counts rows whose value3 equals the fixed literal exactly.
			hql.append("select count(value3) from treportdata40 where value3 = '是' and ");
			hql.append(whereClause);
			hql.append(" union all ");
			
			// Index 2 counts rows whose value7 does not contain the literal; rows with NULL value7
			// are left out both by count and by NOT LIKE.
			hql.append("select count(value7) from treportdata40 where value7 not like '%专%' and ");
			hql.append(whereClause);

			lst = this.getSession().createSQLQuery(hql.toString())
					.setParameter("bbid", bbid)
					.setParameter("rwid", rwid)
					.list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata6Dao类findHzList方法。异常为:"+e.getMessage() );
		}
		// lst stays null if building or running the query throws, and otherwise holds three counts
		// in branch order.
		return lst;
	}
}
