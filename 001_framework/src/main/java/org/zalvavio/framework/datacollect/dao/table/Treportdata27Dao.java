/*
 * Reads and writes the treportdata27 table through the session from TreportdataDao, and
 * cross-checks its value2 against treportdata28. It bulk-imports rows as one INSERT ... SELECT ...
 * UNION ALL statement, returns four status-'4' counts per task, and finds rows by value2, by id,
 * or by missing required fields. Values are bound to positional ?, so the placeholder count built
 * into each string must equal the indexes set. getIdList and findHzList log with the user name and
 * IP and return an empty list. importDate logs and rethrows, the rest let exceptions through, and
 * several return null rather than an empty list.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata27;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata27Dao extends TreportdataDao<Treportdata27> {

	/**
	 * 根据hql及参数查询id列表
	 * @param hql
	 * @param values
	 */
	@SuppressWarnings("unchecked")
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			// values bind to ? from index 0 in order; a null array binds none.
			Query query = super.getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
			return list;
		} catch (HibernateException e) {
			// On a HibernateException the log line names the user and IP, and the empty list is
			// returned.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata27Dao类getIdList方法。异常为:"+e.getMessage());
			return list;
		}
	}
	
	/**
	 * 具体数据导入(此方法只有导入有用)
	 * @param bo
	 */
	@SuppressWarnings("unchecked")
	public void importDate(ImportDataBo bo){
		try {
			StringBuffer sql = new StringBuffer("");
			// 27 columns: id, value1..value20 in plain order, then six common columns, so each
			// inner list from bo.getList() must carry exactly 20 fields.
			sql.append("INSERT INTO Treportdata27(");
			sql.append("id,");
			for (int i = 1; i <= 20; i++) {
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				// Each row adds 'select ?,' plus one ? per field and six more for report, task,
				// add time, add user, state and department; params receives the values in the same
				// order.
				sql.append("select ?,");
				params.add(String.valueOf(GetId.getId()));
				for (String field : hList) {
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				// 补齐报表、任务、添加人等公共字段
				sql.append("?,?,?,");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				sql.append("?,?,? ");
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				sql.append("union all ");
			}
			//执行sql(去掉末尾的"union all ")
			Query query = super.getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length()-10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata27Dao类importDate方法。异常为:"+e.getMessage());
			throw e;
		}
	}
	
	/**
	 * 汇总查询
	 * @param rwid
	 * @return
	 */
	@SuppressWarnings("unchecked")
	 public List<String> findHzList(String rwid) {
		 List<String> lst = new ArrayList<String>();
			StringBuffer hql = new StringBuffer();
			try {
				// Four unioned counts over the task's status '4' rows: distinct value2, rows with
				// value9 = '有', rows with value10 != '无', and rows with value14 != '无'. A NULL
				// value10 or value14 fails != and is not counted. There are four branches and four
				// ?, all bound to rwid.
				hql.append("select count(distinct value2) from treportdata27 where ");
				hql.append(" status = '4' and  task_id = ?");
				hql.append(" union all ");
				hql.append("select count(value9) from treportdata27 where value9 ='有' and ");
				hql.append(" status = '4' and  task_id = ?");
				hql.append(" union all ");
				hql.append("select count(value10) from treportdata27 where value10 !='无' and ");
				hql.append(" status = '4' and  task_id = ?");
				hql.append(" union all ");
				hql.append("select count(value14) from treportdata27 where value14 !='无' and ");
				hql.append(" status = '4' and  task_id = ?");
				Query query = super.getSession().createSQLQuery(hql.toString());
				for (int i = 0; i < 4; i++) {
					query.setParameter(i, rwid);
				}
				lst = query.list();
			} catch (Exception e) {
				Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata27Dao类findHzList方法。异常为:"+e.getMessage());
			}
			return lst;
	}
	 
	/**
	 * 根据hql查询数据
	 * @param hql
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Treportdata27> findByJgbhAndTname(String hql) {
		// Runs the given HQL with no parameters; any exception reaches the caller.
		return super.getSession().createQuery(hql).list();
	}
	
	/**
	 * 根据id列表查询value2在treportdata28中存在的记录的value3
	 * @return
	 */
	@SuppressWarnings("unchecked")
	 public List<String> findByIdList(List<String> list) {
		 StringBuffer sql = new StringBuffer("select t1.value3 from treportdata27 t1  where ");
		 sql.append(" t1.value2 in (");
		 sql.append("select t2.value2 from treportdata28 t2 ");
		 // The subquery's closing bracket depends on this branch. With a list, it is closed here
		 // and an id list opened, which the final ')' closes; two ids give in (select t2.value2
		 // from treportdata28 t2 ) and t1.id in(?,?). With a null list the final ')' closes the
		 // subquery and no id filter applies.
		 if (list != null) {
			 sql.append(") and t1.id in(");
			 for (int i = 0; i < list.size(); i++) {
				 sql.append("?,");
			 }
			 sql.delete(sql.length()-1, sql.length());
		 }
		 sql.append(")");
		 Query query = super.getSession().createSQLQuery(sql.toString());
		 if (list != null) {
			 for (int i = 0; i < list.size(); i++) {
				 query.setParameter(i, list.get(i));
			 }
		 }
		 List<String> lst = query.list();
		 if(lst != null && lst.size() > 0) {
			 return lst;
		 }
		 return null;
	 }
	
	/**
	 * 查询任务下value2在treportdata28中存在的记录的value3,可按添加人或修改人过滤
	 * @param rwid
	 * @param userId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findList(String rwid, String userId) {
		StringBuffer sql = new StringBuffer("select t1.value3 from treportdata27 t1  where task_id=?");
		// Both task_id placeholders take rwid, so value2 must appear among treportdata28 rows of
		// the same task.
		sql.append(" and t1.value2 in ( select t2.value2 from treportdata28 t2  where t2.task_id=?)");
		// The user filter adds two ?, set at indexes 2 and 3 under the same blank test below.
		if (StringUtils.isNotBlank(userId)) {
			sql.append(" and (update_user =? or add_user=?)");
		}
		Query query = super.getSession().createSQLQuery(sql.toString());
		query.setParameter(0, rwid);
		query.setParameter(1, rwid);
		if (StringUtils.isNotBlank(userId)) {
			query.setParameter(2, userId);
			query.setParameter(3, userId);
		}
		return query.list();
	}
	
	/**
	 * 根据id获取审核批量撤销的数据集合
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks) {
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata27  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		sql.delete(sql.length()-1, sql.length());
		sql.append(")");
		// value1..value9, value10, value14 and value18..value20 must be non-empty.
		// value11..value13 are required only when value10 is not '无', and value15..value17 only
		// when value14 is not '无'. Any gap, or status 1, 2 or 4, returns that row's status.
		sql.append(" and (");
			// 必填字段为空或状态为1、2、4的记录
			for (int j = 1; j <= 9; j++) {
				sql.append("(value"+j+"='' or value"+j+" is null) or ");
			}
			sql.append("value10 = '' or value10 is null "
					+ "or (value10 !='无' and (value11 ='' or value11 is null "
					+ "or value12='' or value12 is null "
					+ "or value13='' or value13 is null)) or ");
			sql.append("value14 = '' or value14 is null  "
					+ "or (value14 !='无' and (value15 ='' or value15 is null "
					+ "or value16='' or value16 is null "
					+ "or value17='' or value17 is null)) or ");
			
			sql.append("value18 = '' or value18 is null  "
					+ "or value19 = '' or value19 is null or value20 = '' or value20 is null or ");

		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = super.getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		List<String> lst = query.list();
		if(lst != null && lst.size() > 0) {
			return lst;
		}
		return null;
	}
	
	/**
	 * 根据value2及任务id查询数据(排除指定id)
	 * @param value2
	 * @param rwid
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Treportdata27> getDataList(String value2,String rwid,String id) {
		StringBuffer sql = new StringBuffer("select * from treportdata27 where value2=?");
		sql.append(" and task_id = ?");
		// A non-blank id excludes that row and adds index 2; a blank id searches the whole task.
		if (StringUtils.isNotBlank(id)) {
			sql.append(" and id != ?");
		}
		Query query = super.getSession().createSQLQuery(sql.toString());
		query.setParameter(0, value2);
		query.setParameter(1, rwid);
		if (StringUtils.isNotBlank(id)) {
			query.setParameter(2, id);
		}
		List<Treportdata27> lst = query.list();
		if(lst != null && lst.size() > 0) {
			return lst;
		}
		return null;
	}

	
	/**
	 * 根据id和任务id查找在treportdata28中也存在的教师编号(value2),查不到时返回空串
	 * @param id
	 * @param rwid
	 * @return
	 */
	public String getTeaNumberById(String id,String rwid) {
		StringBuffer sql = new StringBuffer("");
		// The inner join keeps t1 only if its value2 also appears in treportdata28; duplicates
		// there repeat the row. Only the first value2 is returned, or an empty string when there
		// is none.
		sql.append(" select t1.value2 from treportdata27 t1 inner join treportdata28 t2 ");
		sql.append(" on t1.value2 = t2.value2 where t1.id = ?");
		sql.append(" and t1.task_id = ?");
		Query query = super.getSession().createSQLQuery(sql.toString());
		query.setParameter(0, id);
		query.setParameter(1, rwid);
		List<String> lst = query.list();
		if(lst != null && lst.size() > 0) {
			return lst.get(0);
		}
		return "";
	}
}
