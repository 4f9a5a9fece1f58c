/*
 * Imports and checks treportdata67 rows for a reporting task, with value1 to value5 as the data
 * columns. importDate issues one native INSERT per imported row, binding non-blank values and
 * writing blanks as literal empty strings. findDataList reports the status of selected rows that
 * are incomplete or in status 1, 2 or 4, and getIdList runs HQL with positional parameters.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata67;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata67Dao extends TreportdataDao<Treportdata67> {

	@SuppressWarnings("unchecked")
	public List<String> getIdList(String hql, Object... values) {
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
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata67Dao类getIdList方法。异常为:"+ e.getMessage());
		}
		return list;
	}
	
	/**
	 * Each imported row is inserted by a separate statement. A HibernateException on any row is
	 * logged and rethrown, and rows before the failing one have already been sent.
	 */
	public void importDate(ImportDataBo bo) {
		try {
			for(List<String> hList : bo.getList()){
				StringBuffer sql=new StringBuffer("");
				// 导入字段值按位置绑定
				List<Object> params=new ArrayList<Object>();
				sql.append("INSERT INTO Treportdata67(");
				sql.append("id,");
				// No id is generated here: the first field of each inner list fills id and the
				// next five fill value1 to value5. Each list therefore needs six entries, followed
				// by the six bookkeeping placeholders.
				for(int i=1;i<=5;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				for(String field : hList){
					if(StringUtils.isNotBlank(field)){
						sql.append("?,");
						params.add(field);
					}else{
						// A blank becomes a literal '' with no parameter, so the bound values stay
						// aligned with the remaining ? marks.
						sql.append("'',");
					}
				}
				sql.append("?,?,?,?,?,?)");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				Query query=this.getSession().createSQLQuery(sql.toString());
				for(int p=0;p<params.size();p++){
					query.setParameter(p, params.get(p));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()+ " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata67Dao类importDate方法。异常为:"+ e.getMessage());
			throw e;
		}
	}


	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks) {
		StringBuffer sql=new StringBuffer("select status ");
		sql.append(" from Treportdata67  where id in(");
		for(int i=0;i<checks.size();i++){
			sql.append("?,");
		}
		sql.delete(sql.length()-1, sql.length());
		sql.append(")");
		sql.append(" and (");
		// A selected row is returned if any of value1 to value5 is empty or its status is 1, 2 or
		// 4; when no row qualifies, the method returns null.
		for(int j=1;j<=5;j++){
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
}
