/*
 * Writes and reads rows of the Treportdata63 table, which has four value columns, through the
 * session inherited from TreportdataDao. importDate issues one native INSERT per row of an
 * ImportDataBo. The row's strings fill id and value1..value4, and six bo-wide fields fill report,
 * task, date, user, status and department. findDataList later reports the status of given ids
 * whose row has an empty value or a status of 1, 2 or 4. getIdList runs an arbitrary HQL query
 * with positional parameters.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata63;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata63Dao extends TreportdataDao<Treportdata63> {

	/**
	 * Parameters are bound by position in the order given. On a HibernateException the error is
	 * logged with user and IP and not rethrown, so an empty list comes back.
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
			if (query != null) {
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata63Dao类getIdList方法。异常为:"
							+ e.getMessage());
		}
		return list;
	}
	
	//批量导入
	public void importDate(ImportDataBo bo) {
		// One INSERT per row. Each row holds id then value1..value4, five strings, matching the
		// leading placeholders; blank or null fields are stored as "". An exception skips the
		// remaining rows and is logged and rethrown.
		try {
			for (List<String> hList : bo.getList()) {
				StringBuffer sql=new StringBuffer("");
				List<Object> params = new ArrayList<Object>();
				
				sql.append("INSERT INTO Treportdata63(");
				sql.append("id,");
				for(int i=1;i<=4;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
			
					for (String field : hList) {
						sql.append("?,");
						params.add(StringUtils.isNotBlank(field) ? field : "");
					}
					// These six values come from the bo, not the row, so every row of one import
					// shares them. String.valueOf converts each of them except getState, which is
					// passed as it is.
					sql.append("?,?,?,?,?,?)");
					params.add(String.valueOf(bo.getBbId()));
					params.add(String.valueOf(bo.getRwId()));
					params.add(String.valueOf(bo.getAddTime()));
					params.add(String.valueOf(bo.getAddUserId()));
					params.add(bo.getState());
					params.add(String.valueOf(bo.getBmid()));
				Query query = getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata63Dao类importDate方法。异常为:"
							+ e.getMessage());
			throw e;
		}
	}
	
	
	/**
	 * Builds select status … where id in(?,…) and (value1='' or … value4='' or status in(1,2,4)).
	 * The ids in checks are bound in order. The result is null when no row matches, so callers
	 * must test for null rather than emptiness.
	 */
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata63  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Strips the trailing comma left by the loop, so two ids yield in(?,?).
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for(int j=1;j<=4;j++){
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		List<String> lst =  query.list();
		if(lst!=null && lst.size()>0){
			return lst;
		}
		return null;
	}
}
