/*
 * Reads, imports and validates treportdata66 rows for a reporting task. importDate writes a whole
 * import in one native INSERT ... SELECT whose rows are joined by union all; non-blank values are
 * bound positionally and blanks are written as literal empty strings. getDataList finds rows that
 * share value2 and value5, findDataList reports selected rows that are incomplete or in status 1,
 * 2 or 4, and getOrderById renumbers approved rows. Query errors are logged with user and IP:
 * findHzList and getIdList then return an empty list, while importDate and getOrderById rethrow.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata66;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata66Dao extends TreportdataDao<Treportdata66> {

	/**
	 * The union all yields two rows for approved (status 4) data: the distinct count of value2
	 * first, then the distinct count of value5. The task id is bound twice, once for each branch.
	 */
	public List<String> findHzList(String rwid) {
		List<String> lst=new ArrayList<String>();
		StringBuffer hql=new StringBuffer();
		try{
			hql.append("select count(distinct value2) from treportdata66 where ");
			hql.append("status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select count(distinct value5) from treportdata66 where ");
			hql.append("status = '4' and task_id = ?");
			lst=this.getSession().createSQLQuery(hql.toString()).setParameter(0, rwid).setParameter(1, rwid).list();
		} catch (Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata66Dao类findHzList方法。异常为:"+e.getMessage());
		}
		return lst;
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getIdList(String hql,Object []values){
		List<String> list=new ArrayList<String>();
		try{
			Query query=getSession().createQuery(hql);
			if(values!=null){
				for(int i=0;i<values.length;i++){
					query.setParameter(i, values[i]);
				}
			}
			if(query!=null){
				list=query.list();
			}
		}catch(HibernateException e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata66Dao类getIdList方法。异常为:"+e.getMessage());
		}
		return list;
	}
	
	public void importDate(ImportDataBo bo){
		try {
			StringBuffer sql=new StringBuffer("");
			// 导入字段值按位置绑定
			List<Object> params=new ArrayList<Object>();
			// Column order is id, value1, value16, then value2 to value15, then six bookkeeping
			// columns. Each inner list must therefore supply its 16 fields in exactly that order
			// for the values to land in the right columns.
			sql.append("INSERT INTO Treportdata66(");
			sql.append("id,");
			sql.append("value1,value16,");
			for(int i=2;i<=15;i++){
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			for(List<String> hList : bo.getList()){
				// Each row gets a fresh id from GetId written in as a literal, so the id uses no
				// bound parameter.
				sql.append("select '"+GetId.getId()+"',");
				for(String field : hList){
					if(StringUtils.isNotBlank(field)){
						sql.append("?,");
						params.add(field);
					}else{
						// A blank field becomes a literal '' and adds no parameter, so the later ?
						// marks still line up with params.
						sql.append("'',");
					}
				}
				// The same six bookkeeping values (report, task, add time, user, state,
				// department) are appended for every row; all but the state go through
				// String.valueOf.
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// Cutting the last ten characters drops the "union all " after the final row, leaving
			// one statement that inserts every row at once.
			Query query=this.getSession().createSQLQuery(sql.toString().substring(0,sql.toString().length()-10));
			for(int p=0;p<params.size();p++){
				query.setParameter(p, params.get(p));
			}
			query.executeUpdate();
		} catch(HibernateException e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata66Dao类importDate方法。异常为:"+e.getMessage());
			throw e;
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public List<Treportdata66> getDataList(String value2,String value5,String rwid,String id){
		// Finds other rows in the task with the same value2 and value5. When id is given, that row
		// is excluded so an edited row does not match itself.
		StringBuffer sql=new StringBuffer("select * from treportdata66 where value2=?");
		sql.append(" and value5=?");
		sql.append(" and task_id = ?");
		if(StringUtils.isNotBlank(id)){
			sql.append(" and id != ?");
		}
		Query query=this.getSession().createSQLQuery(sql.toString());
		query.setParameter(0, value2);
		query.setParameter(1, value5);
		query.setParameter(2, rwid);
		if(StringUtils.isNotBlank(id)){
			// Index 3 is bound only when the id clause was appended, which keeps the parameter
			// count equal to the number of placeholders.
			query.setParameter(3, id);
		}
		List<Treportdata66> lst=query.list();
		if(lst!=null && lst.size()>0){
			return lst;
		}
		// When nothing matches, callers get null rather than an empty list.
		return null;
	}

	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks) {
		StringBuffer sql=new StringBuffer("select status ");
		sql.append(" from Treportdata66  where id in(");
		for(int i=0;i<checks.size();i++){
			sql.append("?,");
		}
		// Removes the comma after the last placeholder before the in list is closed.
		sql.delete(sql.length()-1, sql.length());
		sql.append(")");
		sql.append(" and (");
		// A selected row is returned if any of value1 to value16 is empty or its status is 1, 2 or
		// 4. The result holds one status per such row, or null when there are none.
		for(int j=1;j<=16;j++){
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query=this.getSession().createSQLQuery(sql.toString());
		for(int i=0;i<checks.size();i++){
			query.setParameter(i, checks.get(i));
		}
		List<String> lst=query.list();
		if(lst!=null && lst.size()>0){
			return lst; 
		}
		return null;
	}
	
	/**
	 * 按添加人、添加时间对已审核数据重新编号（value1）
	 */
	public void getOrderById(String reportId,String taskId) throws Exception {
		try {
			String hql = "select id ";
			hql += " from  Treportdata66 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?";
			hql += " order by t1.addUser.id,t1.addDate ";
			// Approved rows are ordered by adding user, then by add date, and numbered in that
			// order. With three rows, the first gets value1 "1", the next "2" and the last "3".
			// Each row is updated by its own statement.
			List<String> list = getSession().createQuery(hql).setParameter(0, taskId).setParameter(1, reportId).list();
			if (list != null && list.size() > 0) {
				for (int i = 1; i<=list.size(); i++) {
					this.getSession().createQuery("update Treportdata66 set value1=? where id=?").setParameter(0, String.valueOf(i)).setParameter(1, list.get(i-1)).executeUpdate();
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata66Dao类getOrderById方法。异常为:"
							+ e.getMessage());
			throw e;
		}
	}
}
