/*
 * Reads and writes treportdata48 through the inherited Hibernate session, using HQL on the
 * Treportdata48 entity and native SQL on the table. importDate turns each row of an ImportDataBo
 * into its own INSERT ... SELECT, with the values bound through :pN placeholders from bind. The
 * findHzList variants return a two-row summary of status-4 rows, and findDataList reports the
 * statuses of chosen rows.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata48;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata48Dao extends TreportdataDao<Treportdata48> {
	
	/**
	 * Binds values by position from index 0, so the hql needs ? placeholders in matching order; a
	 * HibernateException is logged and an empty list is returned.
	 */
	public List<String> getIdList(String hql,Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if(values!=null){
				for (int i = 0;i<values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if(query!=null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata48Dao类getIdList方法。异常为:"+e.getMessage());
		}
		return list;
	}
	
	/**
	 * Each inner list of bo must hold six fields, for value1 to value6, since the 13 columns
	 * receive a generated id, these fields and six metadata values. A failure is logged and
	 * rethrown; rows already inserted are not undone here.
	 */
	public void importDate(ImportDataBo bo){
		try {
			
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata48(");
			sql.append("id,");
			for(int i=1;i<=6;i++){
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");

			for(List<String> hList:bo.getList()){
				// A fresh copy of the prefix for each row lets the placeholders restart at :p0
				// along with the new params list.
				StringBuffer rowSql = new StringBuffer(sql.toString());
				List<Object> params = new ArrayList<Object>();
				rowSql.append("select '"+GetId.getId()+"',");
				for(String field:hList){
					// Null or whitespace-only fields are stored as empty strings.
					rowSql.append(bind(params, StringUtils.isNotBlank(field) ? field : "") + ",");
				}
				rowSql.append(bind(params, String.valueOf(bo.getBbId())) + "," + bind(params, String.valueOf(bo.getRwId())) + "," + bind(params, String.valueOf(bo.getAddTime())) + "," + bind(params, String.valueOf(bo.getAddUserId())) + "," + bind(params, bo.getState()) + "," + bind(params, String.valueOf(bo.getBmid())) + " ");
				Query query = this.getSession().createSQLQuery(rowSql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter("p" + i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata48Dao类importDate方法。异常为:"+e.getMessage());
			throw e;
		}
	}

	/**
	 * Returns the value's placeholder, numbered by its position in params: the first call gives
	 * :p0 and the third gives :p2.
	 */
	private static String bind(List<Object> params, Object value) {
		params.add(value);
		return ":p" + (params.size() - 1);
	}
	/**
	 * Returns two rows from UNION ALL: the distinct count of value2, then the sum of the value6
	 * entries that isnumeric accepts, cast to decimal(8,3). Non-numeric entries count as 0, and
	 * ifnull gives 0 when no rows match. Errors are rethrown wrapped in a RuntimeException.
	 */
	public List<String> findHzList(TReport report, TTask taskId, String schoolId) {
		List lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = "status = '4' and report_id = :reportId and task_id = :taskId and school_id = :schoolId";
			hql.append("select count(distinct value2) from treportdata48 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as decimal(8,3)) else 0 end),0) from treportdata48 where ");
			hql.append(whereClause);
			lst = this.getSession().createSQLQuery(hql.toString()).setParameter("reportId", report.getId())
					.setParameter("taskId", taskId.getId()).setParameter("schoolId", schoolId).list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata6Dao类findHzList方法。异常为:"+e.getMessage());
			throw new RuntimeException(e);
		}
		return lst;
	}
	
	/**
	 * Returns the statuses of ids whose value1, value2, value3, value5 or value6 is an empty
	 * string, or whose status is 1, 2 or 4; an empty result gives null rather than an empty list.
	 */
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata48  where id in(:ids)");
		sql.append(" and (");
		for (int j = 1; j <= 6; j++) {
			if(j!=4){ //跳过第四个字段
				sql.append("value" + j + "=''" + " or ");
			}
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		List<String> lst = this.getSession()
				.createSQLQuery(sql.toString()).setParameterList("ids", checks).list();
		if (lst != null && lst.size() > 0) {
			return lst;
		}
		return null;
	}
	
	public List findList(String rwId,String value2,String value3,String value4){
		String hql = "From Treportdata48 where  taskId.id=:rwId and value2=:value2 and value3=:value3 and value4=:value4";
		return getSession().createQuery(hql).setParameter("rwId", rwId).setParameter("value2", value2)
				.setParameter("value3", value3).setParameter("value4", value4).list();
	}

	/**
	 * 得到汇总数据
	 * @param rwid
	 * @return
	 */
	public List<String> findHzList(String rwid) {
		// Gives the same two-row summary across one task. With no matching rows the sum row is
		// NULL, and an error is only logged, so the empty list is returned.
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = "status = '4' and task_id = :rwid";
			hql.append("select count(distinct value2) from treportdata48 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select sum(case isnumeric(value6) when 1 then cast(value6 as decimal(8,3)) else 0 end) from treportdata48 where ");
			hql.append(whereClause);
			lst = this.getSession().createSQLQuery(hql.toString()).setParameter("rwid", rwid).list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata48Dao类findHzList方法。异常为:"+e.getMessage());
		}
		return lst;
	}
}
