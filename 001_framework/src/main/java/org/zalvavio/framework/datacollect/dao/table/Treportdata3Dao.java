/*
 * Stores imported rows in treportdata3, finds which of a given set of ids have an empty value
 * column or status 1, 2 or 4, and sets a new status on a set of ids. importDate inserts one native
 * row per imported record. findDataList returns the status of each id that matches its check, and
 * submitData changes the status of all given ids in one update. getIdList runs caller-supplied HQL
 * with positional parameters and returns an empty list on failure.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata3;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Lookup, import, check and status update for treportdata3. Failures are logged; import and
 * status update failures are then rethrown, the others swallowed.
 */
@Repository
public class Treportdata3Dao extends TreportdataDao<Treportdata3>{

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
				// Parameters bind by position from 0, so their count must match the placeholders
				// in hql; a null array binds none.
				for (int i = 0; i <values.length; i++) {
			         query.setParameter(i, values[i]);
			    }
			}
			if(query!=null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata3Dao类getIdList方法。异常为:"+e.getMessage() );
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
				sql.append("INSERT INTO Treportdata3(");
				sql.append("id,");
				// value1 to value13 plus id and the six trailing columns make 20 columns, so each
				// row needs exactly 14 fields, id first.
				for (int i = 1; i <= 13; i++) {
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");

				List<Object> params = new ArrayList<Object>();
				for (String field : hList) {
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				sql.append("?,?,?,?,?,?)");
				// Report, task, time, user, status and department come from the bean rather than
				// from the row, so every row of one import shares them.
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
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata3Dao类importDate方法。异常为:"+e.getMessage() );
			throw e;
		}
	}
	
	public List<String> findDataList(List<String> checks){
		// A row matches when any of value1 to value15 equals the empty string or when its status
		// is 1, 2 or 4; a NULL column does not equal '' and so does not match on its own.
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata3  where id in(:ids)");
		sql.append(" and (");
		for(int j=1;j<=15;j++){
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		
		// No try/catch wraps this call, so query errors reach the caller unlogged; the ids expand
		// into the in list.
		List<String> lst = this.getSession().createSQLQuery(sql.toString()).setParameterList("ids", checks).list();
		// When no id matches, the method returns null rather than an empty list, so callers test
		// for null to learn that no row matched.
		if(lst!=null&&lst.size()>0){
			return lst;
		}else{
			return null;
		}
	}
	
	@Override
	public void submitData(String shlxflag,List<String> list){
		// A flag of "1" sets status '1'. Any other flag, null included, sets '4'. Errors are
		// logged and rethrown.
		StringBuffer sql = new StringBuffer("update treportdata3 set ");
		try {
			if("1".equals(shlxflag)){
				sql.append(" status = '1'");
			}else{
				sql.append(" status = '4'");
			}
			sql.append(" where id in(:ids)");
			
			// The id list binds as a collection inside in(...), so the whole set changes in a
			// single statement.
			this.getSession().createSQLQuery(sql.toString()).setParameterList("ids", list).executeUpdate();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata3Dao类submitData方法。异常为:"+e.getMessage() );
			throw new RuntimeException(e);
		}
		
	}

}
