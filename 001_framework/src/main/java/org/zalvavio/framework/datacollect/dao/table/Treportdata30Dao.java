/*
 * Hibernate repository for the treportdata30 table, built on the generic TreportdataDao for
 * Treportdata30. It mixes HQL on the mapped entity with native SQL on table columns. Each row
 * carries report fields value1..value26 plus report, task, add user, add date, status and
 * department columns. importDate bulk-inserts parsed rows. findDataList and getDataList check rows
 * for missing fields and duplicates, getOrderById renumbers value1, and findHzList counts
 * submitted rows for a task, all on the session from getSession.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata30;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
* @ClassName Treportdata30Dao
* @Description 数据收集:Treportdata30表Dao
*
*
*/
@Repository
public class Treportdata30Dao extends TreportdataDao<Treportdata30> {

	/**
	 * 执行HQL查询，返回ID列表
	 * 
	 * @param hql
	 * @param values
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> getIdList(String hql, Object... values) {
		// Each value binds to a '?' by zero-based position, so values must follow the placeholder
		// order in hql. On a HibernateException the error is logged with the current user and IP,
		// and the empty list is returned instead of throwing.
		List<String> list = new ArrayList<String>();
		try {
			Query query = getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i , values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
			+ ") 查询报错: 在Treportdata30Dao类getIdList方法。异常为:"
			+ e.getMessage());
		}
		return list;
	}
	/**
	 * 导入数据
	 * @param bo
	 */
	public void importDate(ImportDataBo bo) {
		try {
			// Builds one native INSERT ... SELECT ... UNION ALL SELECT ... statement so all rows
			// go in with a single executeUpdate. The column list is id, value1..value26, then six
			// bookkeeping columns: 33 in total.
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata30(");
			sql.append("id,");
			for (int i = 1; i <= 26; i++) {
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				sql.append("select ?,");
				params.add(String.valueOf(GetId.getId()));
				// Each row list must hold exactly 26 cells so its placeholders line up with
				// value1..value26. Blank or null cells are stored as an empty string.
				for (String field : hList) {
					sql.append("?,");
					if (StringUtils.isNotBlank(field)) {
						params.add(field);
					}else{
						params.add("");
					}
				}
				// The six trailing placeholders take the same report, task, date, user, status and
				// department for every row; only the id from GetId differs.
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// Dropping the last 10 characters strips "union all " and keeps the space before it,
			// so "...?,? union all " becomes "...?,? ". Parameters bind in collection order, 33
			// per row.
			Query query = this.getSession().createSQLQuery(sql.toString().substring(0,sql.toString().length()-10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata30Dao类importDate方法。异常为:"
					+ e.getMessage());
			// Rethrown after logging so the caller sees the failure.
			throw e;
		} 
	}
	/**
	 * 统计汇总
	 * @param rwid
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(String rwid) {
		// Returns three counts in union order, all for status '4' rows of task rwid: distinct
		// value2, distinct value5, and the number of rows whose value18 differs from the literal
		// '无'. rwid fills all three placeholders. Any exception is logged and yields an empty
		// list.
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			hql.append("select count(distinct value2) from treportdata30 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select count(distinct value5) from treportdata30 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select count(value18) from treportdata30 where value18 !='无' and ");
			hql.append("status = '4' and task_id = ?");
			Query query = getSession().createSQLQuery(hql.toString());
			for (int i = 0; i < 3; i++) {
				query.setString(i, rwid);
			}
			lst = query.list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
			+ ") 查询报错: 在Treportdata30Dao类findHzList方法。异常为:"
			+ e.getMessage());
		}
		return lst;
	}
	/**
	 * 验证同一任务下是否存在重复数据
	 * @param value2
	 * @param value5
	 * @param rwid
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Treportdata30> getDataList(String value2, String value5,String rwid,String id) {
		StringBuffer sql = new StringBuffer("select * from treportdata30 where value2=?");
		sql.append(" and value5=?");
		sql.append(" and task_id = ?");
		// When id is given, that row is excluded so a record being edited does not match itself.
		// The method returns null, not an empty list, when nothing matches.
		if(StringUtils.isNotBlank(id)){
			sql.append(" and id != ?"); 
		}
		Query query = getSession().createSQLQuery(sql.toString());
		query.setString(0, value2);
		query.setString(1, value5);
		query.setString(2, rwid);
		if(StringUtils.isNotBlank(id)){
			query.setString(3, id);
		}
		List<Treportdata30> lst = query.list();
		if (lst!=null&&lst.size()>0){
			return lst;
		}
		return null;
	}
	
	/**
	 * 查询所选记录中必填项为空或状态为1、2、4的记录状态
	 * @param checks
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata30  where id in(");
		// checks must be non-empty. The delete trims the trailing comma, so two ids give
		// "in(?,?)".
		for(int i=0;i<checks.size();i++){
			sql.append("?,");
		}
		sql.delete(sql.length()-1, sql.length());
		sql.append(")");
		sql.append(" and (");
		// A row is selected if any of value1..value17 is blank or null, or if value18 is blank. It
		// is also selected if value18 differs from the literal and value19..value21 has a blank,
		// or on the same pattern for value22, value23, and value24 with value25..value26, or if
		// status is 1, 2 or 4. Only the status of each such row is returned, or null when none
		// match.
		for (int j = 1; j <= 17; j++) {
			sql.append("(value"+j+"='' or value"+j+" is null) or ");
		}
		sql.append("value18 = '' or value18 is null or (value18 !='无' and (value19='' or value19 is null  or value20='' or value20 is null  or value21='' or value21 is null )) or ");
		sql.append(" value22 = '' or value22 is null  or value23 = '' or value23 is null or ");
		sql.append("value24 = '' or value24 is null  or (value24 !='无' and (value25='' or value25 is null  or value26='' or value26 is null )) or ");
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		for(int i=0;i<checks.size();i++){
			query.setString(i, checks.get(i));
		}
		List<String> lst = query.list();
		if(lst!=null&&lst.size()>0){
			return lst;
		}
		return null;
	}
	/**
	 * 按上报人和上报时间重新编排同一任务单的序号
	 * @param reportId
	 * @param taskId
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public void getOrderById(String reportId, String taskId) throws Exception{
		try {
			String hql = "select id ";
			hql = hql + " from  Treportdata30 t1 where t1.status in(4) and " +
					"t1.taskId.id=?"
							+ " and t1.reportId.id=?";
			hql = hql + " order by t1.addUser.id,t1.addDate ";
			Query query = getSession().createQuery(hql);
			query.setString(0, taskId);
			query.setString(1, reportId);
			List<String> list = query.list();
			/**以下按查询顺序修改记录序号*/
			if(list != null  && list.size()>0){//循环修改记录序号
				// Rows are numbered 1..n in the query's order of add user, then add date, with one
				// update per row; three ids get value1 "1", "2" and "3".
				for (int i=1;i<=list.size();i++) {
					Query update = getSession().createQuery("update Treportdata30 set value1=? where id=?");
					update.setString(0, String.valueOf(i));
					update.setString(1, list.get(i-1));
					update.executeUpdate();
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata30Dao类getOrderById方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}
	/**
	 * 查询指定表的value2列
	 * @param tableName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findTeaList(String tableName) {
		StringBuffer sql = new StringBuffer();
		// Returns every value2 of the named table, or null when the table has none.
		sql.append("select value2 from "+tableName+" where 1=1 ");
		List<String> lst = getSession().createSQLQuery(sql.toString()).list();
		if(lst!=null&&lst.size()>0){
			return lst;
		}
		return null;
	}
}
