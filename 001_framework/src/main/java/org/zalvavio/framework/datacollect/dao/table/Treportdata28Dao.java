/*
 * Reads and writes the treportdata28 table through the Hibernate session from TreportdataDao. It
 * bulk-imports rows as one INSERT ... SELECT ... UNION ALL statement, computes three status-'4'
 * summary figures per task, and looks up duplicate or incomplete records. Every query binds
 * positional ? placeholders, so the placeholders appended must line up with the setParameter
 * indexes. getIdList and findHzList log with the user name and IP and return an empty list.
 * importDate logs and rethrows, and getDataList and findDataList let exceptions propagate and
 * return null when nothing matches.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata28;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Treportdata28数据访问类
 *
 */
@Repository
public class Treportdata28Dao extends TreportdataDao<Treportdata28> {
	

	/**
	 * 根据hql及参数查询id列表
	 * @param hql
	 * @param values
	 */
	@SuppressWarnings("unchecked")
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			// HQL via createQuery, with values bound to ? from index 0; a null array binds
			// nothing.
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
			// Only HibernateException is caught; after logging the user and IP, the unchanged
			// empty list is returned.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Dao类getIdList方法。异常为:"+e.getMessage());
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
			// Column list: id, value1..value10, value15, value16, value11..value14, then six
			// common columns. Each inner list of bo.getList() must supply its 16 fields in this
			// order.
			sql.append("INSERT INTO Treportdata28(");
			sql.append("id,");
			for (int i = 1; i <= 10; i++) {
				sql.append("value"+i+",");
			}
			sql.append("value15,value16,");//查询条件
			for (int i = 11; i <= 14; i++) {
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				// For each row, a GetId id, the fields (blanks as ''), and report, task, add time,
				// add user, state and department from bo fill one select branch, joined by 'union
				// all '.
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
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Dao类importDate方法。异常为:"+e.getMessage());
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
				// Three rows for status '4' in the task: distinct value2, distinct value7, and the
				// numeric sum of value11. Non-numeric values count as 0, values are cast to
				// decimal(8,1), and the sum is 0 when there are no rows; rwid fills each branch's
				// ?.
				hql.append("select count(distinct value2) from treportdata28 where ");
				hql.append("status = '4'  and task_id = ?");
				hql.append(" union all ");
				hql.append("select count(distinct value7) from treportdata28 where ");
				hql.append("status = '4'  and task_id = ?");
				hql.append(" union all ");
				hql.append("select ifnull(sum(case isnumeric(value11) when 1 then cast(value11 as decimal(8,1)) else 0 end),0) from treportdata28 where ");
				hql.append("status = '4'  and task_id = ?");
				Query query = super.getSession().createSQLQuery(hql.toString());
				for (int i = 0; i < 3; i++) {
					query.setParameter(i, rwid);
				}
				lst = query.list();
			} catch (Exception e) {
				Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata28Dao类findHzList方法。异常为:"+e.getMessage());
			}
			return lst;
	}
	 
	 /**
	  * 根据查询条件及任务id查询数据(排除指定id)
	  * @param rwid
	  * @param id
	  * @return
	  */
	 @SuppressWarnings("unchecked")
	 public List<Treportdata28> getDataList(String value2,String value6,String value7
			 ,String rwid,String id,String value5,String value16,String value15) {
	 		StringBuffer sql = new StringBuffer("select * from treportdata28 where value2=?");
	 		sql.append(" and value6=? and value7=?");
	 		sql.append(" and task_id = ?");
	 		sql.append(" and value5 = ?");
	 		// value16 precedes value15 here and in the bindings at indexes 5 and 6, matching the
	 		// order of this method's parameters.
	 		sql.append(" and value16 = ?");
	 		sql.append(" and value15 = ?");
			// A non-blank id excludes that row and needs binding index 7 below; a blank id adds
			// neither.
			if (StringUtils.isNotBlank(id)) {
				sql.append(" and id != ?");
			}
			Query query = super.getSession().createSQLQuery(sql.toString());
			query.setParameter(0, value2);
			query.setParameter(1, value6);
			query.setParameter(2, value7);
			query.setParameter(3, rwid);
			query.setParameter(4, value5);
			query.setParameter(5, value16);
			query.setParameter(6, value15);
			if (StringUtils.isNotBlank(id)) {
				query.setParameter(7, id);
			}
			List<Treportdata28> lst = query.list();
			if(lst != null && lst.size() > 0) {
				return lst;
			}
			return null;
	 }
	 
	 
	 /**
	  * 根据id获取审核批量撤销的数据集合
	  * @return
	  */
	 @SuppressWarnings("unchecked")
	 public List<String> findDataList(List<String> checks) {
		 StringBuffer sql = new StringBuffer("select status ");
		 sql.append(" from Treportdata28  where id in(");
		 for (int i = 0; i < checks.size(); i++) {
			 sql.append("?,");
		 }
		 sql.delete(sql.length()-1, sql.length());
		 sql.append(")");
		 // j runs 1..14 skipping 4, 5 and 6, so 11 fields are checked for '' or null. Any gap, or
		 // status 1, 2 or 4, returns that row's status, and null comes back when no row qualifies.
		 sql.append(" and (");
 			// 必填字段为空(value4~value6除外)或状态为1、2、4的记录
 			for (int j = 1; j <= 14; j++) {
 				if (j != 4 && j != 5 && j != 6) {
 					sql.append("(value"+j+"='' or value"+j+" is null) or ");
 				}
			}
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
	 
	
}
