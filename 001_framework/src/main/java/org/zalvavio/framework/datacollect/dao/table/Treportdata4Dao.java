/*
 * Writes and checks rows of the treportdata4 table through the inherited Hibernate session.
 * importDate issues one native INSERT ... VALUES for each row of an ImportDataBo, binding every
 * value through :pN placeholders from bind. findDataList reports the status of chosen rows that
 * are incomplete or in status 1, 2 or 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata4;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata4Dao extends TreportdataDao<Treportdata4> {
	/**
	 * Binds values by position from index 0; a HibernateException is logged and an empty list is
	 * returned.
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
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata4Dao类getIdList方法。异常为:"+e.getMessage());
		}
		return list;
	}
	
	/**
	 * Each inner list must hold 16 fields. The column list names id, value1 to value15 and six
	 * metadata columns, 22 in all, and only six values come from bo, so the first field becomes
	 * the id. Failures are logged and rethrown; rows already inserted are not undone here.
	 */
	public void importDate(ImportDataBo bo){
		try {
			for(List<String> hList:bo.getList()){
		        StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata4(");
				sql.append("id,");
				for(int i=1;i<=15;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				// The list is recreated for each row, so placeholders number from :p0 again in
				// every statement.
				List<Object> params = new ArrayList<Object>();
				for(String field:hList){
					// Null or blank fields are stored as empty strings.
					sql.append(bind(params, StringUtils.isNotBlank(field) ? field : "") + ",");
				}
				sql.append(bind(params, String.valueOf(bo.getBbId()))+","+bind(params, String.valueOf(bo.getRwId()))+","+bind(params, String.valueOf(bo.getAddTime()))+","+bind(params, String.valueOf(bo.getAddUserId()))+","+bind(params, bo.getState())+","+bind(params, String.valueOf(bo.getBmid()))+")");
				Query query = this.getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter("p" + i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata4Dao类importDate方法。异常为:"+e.getMessage());
			throw e;
		}
	}

	private static String bind(List<Object> params, Object value) {
		params.add(value);
		return ":p" + (params.size() - 1);
	}
	
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata4  where id in(:ids)");
		sql.append(" and (");
		// Only value1 to value12 are tested for empty strings; value13 to value15 are not. An
		// empty result gives null.
		for (int j = 1; j <= 12; j++) {
				sql.append("value" + j + "=''" + " or ");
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
}
