/*
 * Reads and writes the Treportdata54 table through the Hibernate session of the generic
 * TreportdataDao. getIdList runs caller HQL with positional values. importDate inserts a batch of
 * imported rows with eleven value columns in one statement. findDataList flags rows among given
 * ids that have any of the eleven columns empty or a status of 1, 2 or 4. The two findHzList
 * methods count distinct value2, value5 and value7 among status-4 rows. One filters by report,
 * task and school, and the other by task alone.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata54;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata54Dao extends TreportdataDao<Treportdata54> {

	/**
	 * 自定义查询返回ID的列表
	 * @param hql
	 * @param values
	 * @return
	 */
	public List<String> getIdList(String hql,Object... values){
		// Kept as the result when the query throws, so failure returns an empty list.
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
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata54Dao类getIdList方法。异常为:" + e.getMessage());
		}
		return list;
	}

	/**
	 * 导入Treportdata54表中数据
	 * 
	 * @param bo
	 */
	public void importDate(ImportDataBo bo) {
		try {
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata54(");
			sql.append("id,");
			for(int i = 1;i<=11;i++){
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			
			List<Object> params = new ArrayList<Object>();
			// Each row yields one SELECT with 1 + 11 + 6 = 18 placeholders when it carries the
			// expected eleven fields. Two rows bind 36 parameters, added to params in placeholder
			// order.
			for(List<String> hList:bo.getList()){
				sql.append("select ?,");
				params.add(String.valueOf(GetId.getId()));
				for(String field:hList){
					sql.append("?,");
					// Blank or null cells are stored as empty strings, which findDataList treats
					// as missing.
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}

			// Drops 10 characters of the trailing " union all ". At least one row is needed, or
			// the cut removes part of the column list.
			Query query = getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length() - 10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata54Dao类importDate方法。异常为:"
							+ e.getMessage());
			// Rethrown after logging so the caller's import fails.
			throw e;
		}
	}

	/**
	 * 统计状态为4的数据中value2、value5、value7各自的去重数量
	 * @param report
	 * @param taskId
	 * @param schoolId
	 * @return
	 */
	public List<String> findHzList(TReport report,TTask taskId, String schoolId) {
		// Stays null when anything throws, so this overload returns null on error, unlike the
		// task-only overload.
		List lst = null;
		StringBuffer hql = new StringBuffer();
		try{
			// The same filter is repeated in all three union branches. Named parameters let one
			// setParameter call bind every occurrence.
			String whereClause = "status = '4' and report_id = :reportId and task_id = :taskId and school_id = :schoolId";  
			hql.append("select count(distinct value2) from treportdata54 where "); 
			hql.append(whereClause);  
			hql.append(" union all ");  
			hql.append("select count(distinct value5) from treportdata54 where ");  
			hql.append(whereClause);  
			hql.append(" union all ");  
			hql.append("select count(distinct value7) from treportdata54 where ");  
			hql.append(whereClause);  
			// Each branch yields a single count row, so a successful query returns three rows.
			Query query = getSession().createSQLQuery(hql.toString());
			// report and taskId are dereferenced here. A null one throws, and the broad catch only
			// logs it, leaving the result null.
			query.setParameter("reportId", report.getId());
			query.setParameter("taskId", taskId.getId());
			query.setParameter("schoolId", schoolId);
			lst = query.list();   
		}catch(Exception e){
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata6Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}

	/**
	 * 按任务统计状态为4的数据中value2、value5、value7各自的去重数量
	 * @param rwid
	 * @return
	 */
	public List<String> findHzList(String rwid) {
		// Starts empty, so a failure returns an empty list instead of null.
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try{
			String whereClause = "status = '4' and task_id = :taskId"; 
			hql.append("select count(distinct value2) from treportdata54 where "); 
			hql.append(whereClause);  
			hql.append(" union all ");  
			hql.append("select count(distinct value5) from treportdata54 where ");  
			hql.append(whereClause);  
			hql.append(" union all ");  
			hql.append("select count(distinct value7) from treportdata54 where ");  
			hql.append(whereClause);  
			Query query = getSession().createSQLQuery(hql.toString());
			// One call binds taskId in all three branches.
			query.setParameter("taskId", rwid);
			lst = query.list();   
		}catch(Exception e){
			Log.log().error("用户："
					+ PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata6Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}

	/**
	 * 取符合要求的数据列表
	 * @param checks
	 * @return
	 */
	public List<String> findDataList(List<String> checks) {
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata54  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Removes the last comma of the placeholders, so two ids give in(?,?). Checks must not be
		// empty.
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		
		sql.append(" and (");
		// Eleven "valueN='' or " tests precede the status test, so any empty column or a status of
		// 1, 2 or 4 selects the row.
		for (int j=1; j<=11; j++) {
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		List<String> lst = query.list();
		if(lst != null && lst.size()>0){
			return lst;
		}else{
			// Null, not an empty list, when no row matches.
			return null;
		}
	}

}
