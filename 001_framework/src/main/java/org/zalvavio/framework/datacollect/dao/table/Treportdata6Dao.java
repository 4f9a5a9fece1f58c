/*
 * Reads and writes Treportdata6 rows through the inherited Hibernate session. importDate inserts
 * an import batch row by row in a fixed, non-numeric column order, and findHzList sums eight
 * figures for one task's status '4' rows. getDataList, findDataList and findDatas look rows up by
 * value pair, by id list and by task, and getIdList runs caller HQL. Errors are logged and
 * rethrown by importDate and logged and replaced by a default in getIdList and findHzList, while
 * the three lookups let exceptions propagate and return null when nothing matches.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata6;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("all")
public class Treportdata6Dao extends TreportdataDao<Treportdata6> {

	/**
	 * Binds values to positional parameters from 0 in array order; a HibernateException is logged
	 * and the empty list is returned.
	 */
	public List<String> getIdList(String hql, Object... values) {
    	List<String> list = new ArrayList<String>();
    	try {
			Query query = getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if (query != null)
				list = query.list();
			return list;
		} catch (HibernateException e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata6Dao类getIdList方法。异常为:"
					+ e.getMessage());
			return list;
		}
    }
    
    /**
	 * Description:导入数据
	 * @param bo
	 */
	public void importDate(ImportDataBo bo){
		try {
			StringBuffer sql;
			// One INSERT per row. Earlier rows are not undone here when a later one fails; the
			// error is logged and rethrown.
			for (List<String> hList : bo.getList()) {
				sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata6(");
				//id
				sql.append("id,");
				
				// Columns run id, value1-3, value8, value4-6, value9, value7, value10-13, fourteen
				// in all. Each row list must give fourteen entries in exactly this order; the
				// fifth entry, for instance, lands in value8, not value4.
				for(int i=1;i<=3;i++){
					sql.append("value"+i+",");
				}
				sql.append("value8,");
				for(int i=4;i<=6;i++){
					sql.append("value"+i+",");
				}
				sql.append("value9,");
				sql.append("value7,");
				for(int i=10;i<=13;i++){
					sql.append("value"+i+",");
				}
				
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				List<Object> params = new ArrayList<Object>();
				// Blank or null entries are stored as empty strings. The six trailing placeholders
				// then take the batch-wide report, task, date, user, state and department.
				for(String field : hList){
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				sql.append("?,?,?,?,?,?)");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				Query query = this.getSession().createSQLQuery(sql.toString());
				for(int i=0;i<params.size();i++){
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
			
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata6Dao类importDate方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}
	
	
	/**
	 * Returns one aggregate row over the task's status '4' rows: a counts distinct value2, and b
	 * to h sum value6, value7, value9 and value10-13, each counting only values where isnumeric
	 * gives 1. A null column, as a sum over no rows is, becomes "0", so a task with no such rows
	 * yields eight "0" strings. On failure the list is left empty.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(String rwid) {
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = "status = '4'" + " and task_id = ?";
			hql.append("select count(distinct value2) as a,sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end) as b,");
			hql.append("sum(case isnumeric(value7) when 1 then cast(value7 as SIGNED) else 0 end) as c, ");
			hql.append("sum(case isnumeric(value9) when 1 then cast(value9 as SIGNED) else 0 end) as d, ");
			hql.append("sum(case isnumeric(value10) when 1 then cast(value10 as SIGNED) else 0 end) as e, ");
			hql.append("sum(case isnumeric(value11) when 1 then cast(value11 as SIGNED) else 0 end) as f, ");
			hql.append("sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end) as g, ");
			hql.append("sum(case isnumeric(value13) when 1 then cast(value13 as SIGNED) else 0 end) as h ");
			hql.append(" from treportdata6 where ");
			hql.append(whereClause);
			List lst2 = this.getSession().createSQLQuery(hql.toString()).setParameter(0, rwid).list();
			if(lst2!=null && lst2.size()>0){
				Object[] obj = (Object[]) lst2.get(0);
				for(int i=0;i<obj.length;i++){
					if(obj[i] != null)
					lst.add(obj[i].toString());
					else lst.add("0");
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata6Dao类findHzList方法。异常为:"
					+ e.getMessage());
		}
		return lst;
	}
	
	/**
	 * Finds other rows of the task with the same value2 and value3, leaving out the given id when
	 * it is not blank. The id placeholder and its binding at index 3 use the same test so their
	 * counts agree. Returns null, not an empty list, when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	public List<Treportdata6> getDataList(String value2 , String value3 , String rwid , String id) {
		StringBuffer sql = new StringBuffer("select * from treportdata6 where value2=? and value3=?");
		sql.append(" and task_id = ?");
    	if(StringUtils.isNotBlank(id)){
    		sql.append(" and id != ?");
    	}
    	
    	Query query = this.getSession().createSQLQuery(sql.toString());
    	query.setParameter(0, value2);
    	query.setParameter(1, value3);
    	query.setParameter(2, rwid);
    	if(StringUtils.isNotBlank(id)){
    		query.setParameter(3, id);
    	}
    	List<Treportdata6> lst = query.list();
		if (lst!=null && lst.size()>0)return lst;
		else return null;
	}
	
	/**
	 * Returns the status of each checked row that has an empty value among value1 to value7 or a
	 * status of 1, 2 or 4, and returns null when no row qualifies.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata6  where id in(");
		for(int i=0;i<checks.size();i++){
			sql.append("?,");
		}
		// Drops the comma after the last placeholder, so three ids give in(?,?,?).
		sql.delete(sql.length()-1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for(int j=1;j<=7;j++){
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		
		Query query = this.getSession().createSQLQuery(sql.toString());
		for(int i=0;i<checks.size();i++){
			query.setParameter(i, checks.get(i));
		}
		List<String> lst = query.list();
		
		if (lst!=null && lst.size()>0)return lst;
		else return null;
	}
	
	/**
     * Description:findDatas(根据条件查询list)
     */ 
    @SuppressWarnings("unchecked")
    public List<String> findDatas(String rwId){
    	// The query is HQL, not native SQL; it names the entity class held by the parent DAO and
    	// returns value2 joined to value3 for each row of the task, or null when there are none.
    	StringBuffer sql = new StringBuffer("select value2||value3 from "+entityClass.getName()+" where task_id = ?");
    	List<String> lst = this.getSession().createQuery(sql.toString()).setParameter(0, rwId).list();
    	if (lst!=null && lst.size()>0)return lst;
		else return null;
    }
	
}
