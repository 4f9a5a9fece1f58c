/*
 * Reads and writes Treportdata71 rows through the inherited Hibernate session. getIdList runs
 * caller-supplied HQL, importDate inserts an import batch with one native INSERT per row, and
 * findDataList returns statuses of checked rows that have an empty value or status 1, 2 or 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata71;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata71Dao extends TreportdataDao<Treportdata71> {

	/**
	 * Values bind to positional parameters from 0 in array order; a HibernateException is logged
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
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata71Dao类getIdList方法。异常为:"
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
			// Each row is a separate INSERT, so rows executed before a failing one are not undone
			// here.
			for (List<String> hList : bo.getList()) {
				sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata71(");
				//id
				sql.append("id,");
				
				for(int i=1;i<=5;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				// A row list must give six entries, the id then value1 to value5, to fit the
				// columns before report_id. Blank or null entries become empty strings.
				List<Object> params = new ArrayList<Object>();
				for(String field : hList){
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				// The last six placeholders take the batch-wide report, task, date, user, state
				// and department values.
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
			// The trace is printed and logged, then the exception is rethrown.
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata63Dao类importDate方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Only value1 to value5 are tested for emptiness, alongside status 1, 2 or 4. The delete trims
	 * the final comma, so three ids give in(?,?,?), and null is returned when no row matches.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata71  where id in(");
		for(int i=0;i<checks.size();i++){
			sql.append("?,");
		}
		sql.delete(sql.length()-1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for(int j=1;j<=5;j++){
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
}
