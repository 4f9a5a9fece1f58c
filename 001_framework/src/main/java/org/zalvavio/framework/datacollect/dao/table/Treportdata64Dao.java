/*
 * Reads and writes rows of the Treportdata64 table, which has two value columns, through the
 * session inherited from TreportdataDao. importDate sends a whole ImportDataBo as one INSERT …
 * SELECT … UNION ALL statement, with the id of each row taken from GetId.getId(). importInitDate
 * inserts row by row, with each row carrying its own id. Both append six fields shared by the bo
 * after the row's values. findDataList reports statuses of listed ids whose row has an empty value
 * or a status of 1, 2 or 4. getIdList runs positional HQL.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata64;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata64Dao extends TreportdataDao<Treportdata64> {

	/**
	 * Binds values to positions 0..n-1 and lists the result. A HibernateException is logged with
	 * user and IP and swallowed, which leaves the empty list as the return value.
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
							+ ") 查询报错: 在Treportdata64Dao类getIdList方法。异常为:"
							+ e.getMessage());
		}
		return list;
	}
	
	//批量导入
	public void importDate(ImportDataBo bo) {
		try {
			// One statement and one parameter list are shared across all rows, so the whole bo is
			// written by a single executeUpdate. A failure on any row therefore fails the entire
			// statement.
			StringBuffer sql = new StringBuffer("");
			List<Object> params = new ArrayList<Object>();
			sql.append("INSERT INTO Treportdata64(");
			sql.append("id,");
			for (int i = 1; i <= 2; i++) {
				sql.append("value" + i + ",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(")");
			for (List<String> hList : bo.getList()) {
				// Each row becomes a select of 9 placeholders: the id, then value1 and value2 from
				// the row, then the six bo fields. Each row must therefore hold exactly two
				// strings.
				sql.append("select ?,");
				// The id comes from GetId.getId() as a string rather than from the row, unlike
				// importInitDate.
				params.add(String.valueOf(GetId.getId()));
				for (String field : hList) {
					sql.append("?,");
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// Cutting the last ten characters removes "union all " after the final select and
			// keeps its leading space. With two rows the text reads …department_id)select ?,…,?
			// union all select ?,…,? .
			Query query = getSession().createSQLQuery(sql.toString().substring(0,sql.toString().length()-10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata64Dao类importDate方法。异常为:"
							+ e.getMessage());
			throw e;
		}
	}
	
	
	//初始化批量导入
	public void importInitDate(ImportDataBo bo) {
		// Row-by-row variant: each row supplies its own id then value1 and value2, three strings,
		// one statement each. An exception skips later rows and is logged, then rethrown.
		try {
			for (List<String> hList : bo.getList()) {
				StringBuffer sql=new StringBuffer("");
				List<Object> params = new ArrayList<Object>();
				
				sql.append("INSERT INTO Treportdata64(");
				sql.append("id,");
				for(int i=1;i<=2;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				for (String field : hList) {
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
				Query query = getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata64Dao类importDate方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}
		
		/**
		 * Builds select status … where id in(?,…) and (value1='' or value2='' or status
		 * in(1,2,4)), binding checks in order. It returns null instead of an empty list when no
		 * row qualifies.
		 */
		public List<String> findDataList(List<String> checks){
			StringBuffer sql = new StringBuffer("select status ");
			sql.append(" from Treportdata64  where id in(");
			for (int i = 0; i < checks.size(); i++) {
				sql.append("?,");
			}
			// Drops the comma after the last placeholder, so three ids give in(?,?,?).
			sql.delete(sql.length() - 1, sql.length());
			sql.append(")");
			sql.append(" and (");
			for(int j=1;j<=2;j++){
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
