/*
 * Data access for Treportdata16 rows. importDate writes each imported row of 8 values in one
 * INSERT ... SELECT ... UNION ALL statement. findHzList totals the status-4 rows of a task, and
 * getDataList finds other rows sharing value2, value3 and value4. findDataList reports the
 * statuses of incomplete rows or rows in status 1, 2 or 4, and getOrderById numbers the status-4
 * rows into value1.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata16;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * 报表16数据对象.
 */
@Repository
public class Treportdata16Dao extends TreportdataDao<Treportdata16> {

	/**
	 * 根据hql查询数据ID列表
	 * @param hql
	 * @param values
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public List<String> getIdList(final String hql, final Object... values) {
		// Runs the caller's HQL with values bound by position from 0. When Hibernate fails, the
		// error is logged and an empty list comes back instead of an exception.
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if(query != null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata16Dao类getIdList方法。异常为:" + e.getMessage());
		}
		return list;
	}
	
	/**
	 * 报表16导入数据
	 * 
	 * @param bo
	 */
	public void importDate(ImportDataBo bo) {
		// The column list is id, value1..value8 and six bookkeeping columns, so every row in
		// bo.getList() needs exactly 8 fields. All rows are sent in one statement with one
		// executeUpdate.
		try {
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata16(");
			sql.append("id,");
			for (int i = 1; i <= 8; i++) {
				sql.append("value" + i + ",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				sql.append(" select ?,");
				params.add(String.valueOf(GetId.getId()));
				// Non-blank fields become bound parameters and blank ones the inline literal '',
				// which keeps params aligned with the ? marks. Each row also gets a fresh id from
				// GetId.
				for (String field : hList) {
					if (StringUtils.isNotBlank(field)) {
						sql.append("?,");
						params.add(field);
					} else {
						sql.append("'',");
					}
				}
				sql.append("?,");
				params.add(String.valueOf(bo.getBbId()));
				sql.append("?,");
				params.add(String.valueOf(bo.getRwId()));
				sql.append("?,");
				params.add(String.valueOf(bo.getAddTime()));
				sql.append("?,");
				params.add(String.valueOf(bo.getAddUserId()));
				sql.append("?,");
				params.add(bo.getState());
				// The "union all " left after the last row is dropped below by cutting 10
				// characters from the end.
				sql.append("? union all ");
				params.add(String.valueOf(bo.getBmid()));
			}
			// 去掉末尾的" union all "
			Query query = this.getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length() - 10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata16Dao类importDate方法。异常为:" + e.getMessage());
			// Rethrown after logging, so a failed import reaches the caller.
			throw e;
		}
	}
	
	/**
	 * 查询合计
	 * @param rwid 任务id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(String rwid) {
		// Yields four values in select order: the distinct counts of value2 and value3, and the
		// sums of value7 and value8 over the task's status '4' rows. Entries that isnumeric does
		// not report as 1 add 0.
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try{
			hql.append("select count(distinct value2) as a,count(distinct value3) as b,");
			hql.append("sum(case isnumeric(value7) when 1 then cast(value7 as SIGNED) else 0 end) as c,");
			hql.append("sum(case isnumeric(value8) when 1 then cast(value8 as SIGNED) else 0 end) as d ");

			hql.append(" from treportdata16 where ");
			hql.append(" status = '4' and task_id = ?");
			Query query = getSession().createSQLQuery(hql.toString());
			query.setParameter(0, rwid);
			List<Object> rows = query.list();
			if(rows != null && rows.size()>0){
				Object[] obj = (Object[])rows.get(0);
				for(int i = 0; i < obj.length; i++){
					// A null aggregate, such as a sum over no rows, is stored as "0". If the query
					// throws, the error is logged and the list built so far is returned.
					if(obj[i] !=null){
						lst.add(obj[i].toString());
					}else{
						lst.add("0");
					}
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata16Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}

	/**
	 * 查询同一任务下value2、value3、value4相同的其他数据
	 * @param value2
	 * @param value3
	 * @param value4
	 * @param rwid
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Treportdata16> getDataList(String value2, String value3, String value4, String rwid, String id){
		// Matches value2, value3, value4 and the task. When id is non-blank, the row with that id
		// is left out and id is bound at index 4. Returns null rather than an empty list when
		// nothing matches.
		StringBuffer sql = new StringBuffer("select * from treportdata16 where value2=?");
		sql.append(" and value3 = ?");
		sql.append(" and value4 = ?");
		sql.append(" and task_id = ?");
		if(StringUtils.isNotBlank(id)){
			sql.append(" and id != ?");
		}
		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter(0, value2);
		query.setParameter(1, value3);
		query.setParameter(2, value4);
		query.setParameter(3, rwid);
		if(StringUtils.isNotBlank(id)){
			query.setParameter(4, id);
		}
		List<Treportdata16> lst = query.list();
		if(lst != null && lst.size()>0){
			return lst;
		}else{
			return null;
		}
	}
	
	/**
	 * 查询存在未填项或状态为1、2、4的数据的状态
	 * 
	 * @param checks
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String>  findDataList(List<String> checks){
		// For two ids the statement reads "id in(?,?) and (... or status in(1,2,4))", testing
		// value1..value8 for '' or null. The statuses of matching rows are returned, or null if
		// none match.
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata16  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 8; j++) {
			sql.append("(value" + j + "='' or value" + j + " is null) or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		List<String> lst = query.list();
		if(lst != null && lst.size()>0){
			return lst ;
		}else{
			return null ;
		}
	}

	/**
	 * 批量生成排序号
	 * @param reportId 报表id
	 * @param taskId 任务id
	 */
	@SuppressWarnings("unchecked")
	public void getOrderById(String reportId, String taskId) {
		// Numbers the status-4 rows of the task and report in order of adding user and add date.
		// The n-th id gets value1 = String.valueOf(n), written by its own HQL update.
		String hql = "select id ";
		hql += " from  " + Treportdata16.class.getSimpleName() + " t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?";
		hql += " order by t1.addUser.id,t1.addDate ";
		Query query = this.getSession().createQuery(hql);
		query.setParameter(0, taskId);
		query.setParameter(1, reportId);
		List<String> list = query.list();
		if (list != null && list.size() > 0) {
			for (int i = 1; i <= list.size(); i++) {
				this.getSession().createQuery("update Treportdata16 set value1=? where id=?")
						.setParameter(0, String.valueOf(i)).setParameter(1, list.get(i-1)).executeUpdate();
			}
		}
	}
}
