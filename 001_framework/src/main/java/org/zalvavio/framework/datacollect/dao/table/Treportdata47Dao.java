/*
 * Reads and writes rows of the treportdata47 table through the inherited Hibernate session.
 * importDate inserts all rows of an ImportDataBo in one INSERT ... SELECT ... UNION ALL statement
 * and generates each id with GetId. getIdList runs a fixed query by task and user. findList
 * matches by task, value2 and value3. findDataList reports the statuses of selected rows that are
 * incomplete or already in status 1, 2 or 4. submitData moves selected rows to status '1' or '4'.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata47;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata47Dao extends TreportdataDao<Treportdata47> {
	
	/**
	 * The HQL is fixed: values[0] is the task id, and values[1] and values[2] are matched against
	 * addUser and updateUser. Only rows in status 3, 5 or 0 are returned. Errors are logged and
	 * leave an empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getIdList(Object... values) {
		String hql=" select a.id from Treportdata47 a where a.taskId.id=? and (a.addUser.id=? or a.updateUser.id=? ) and a.status in(3,5,0)";
		List<String> list = new ArrayList<>();
		try {
			Query query = this.getSession().createQuery(hql);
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
							+ ") 查询报错: 在Treportdata47Dao类getIdList方法。异常为:" + e
							.getMessage());
		}
		return list;
	}

	public void importDate(ImportDataBo bo) {
		try {
				// The column list has 12 entries, and id is produced by GetId.getId() for each
				// row. Each row therefore supplies exactly five cells for value1..value5, and the
				// bo adds the last six.
				StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata47(");
				sql.append("id,");
				for (int i = 1; i <= 5; i++) {
					sql.append("value" + i + ",");
				}
				sql.append(
						"report_id,task_id,add_date,add_user,status,department_id");
				sql.append(")");
			List<Object> params = new ArrayList<>();
			// one insert for all rows: "select ... union all select ..."
			for (List<String> hList : bo.getList()) {
			
				// Example with two rows: "... ) select ?,...,? union all select ?,...,? union all
				// ". The substring below cuts the final 10 characters, "union all ", and leaves
				// the space before them.
				sql.append("select ?," );
				params.add(String.valueOf(GetId.getId()));
				for (String str : hList) {
					sql.append("?,");
					// Null, empty or whitespace-only cells become empty strings.
					params.add(StringUtils.isNotBlank(str) ? str : "");
				}
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				
			}
			// cut off the trailing "union all"
			SQLQuery query = this.getSession()
					.createSQLQuery(sql.toString().substring(0,sql.toString().length()-10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			// One executeUpdate covers every row. A HibernateException is logged and rethrown.
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata47Dao类importDate方法。异常为:" + e
							.getMessage());
			throw e;
		}
	}

	@SuppressWarnings("rawtypes")
	public List findList(String rwId,String value2,String value3){
		// Entity query with no error handling, so exceptions reach the caller. It matches the task
		// id and exact value2 and value3.
		String hql="From Treportdata47 where  taskId.id=? and value2=? and value3=?";
		Query query = this.getSession().createQuery(hql);
		query.setParameter(0, rwId);
		query.setParameter(1, value2);
		query.setParameter(2, value3);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks) {
		// Builds "select status from Treportdata47 where id in(?,...) and (value1='' or ... or
		// value5='' or status in(1,2,4))". It returns the status of each listed row that has an
		// empty value1..value5 or is already in status 1, 2 or 4.
		StringBuffer sql = new StringBuffer("select status ");
		
		sql.append(" from Treportdata47  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Drops the comma after the last placeholder. For example, two ids give "in(?,?)".
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 5; j++) {
			sql.append("value"+j+"=''" + " or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		SQLQuery query = this.getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		List<String> lst = query.list();
		// An empty result is returned as null, so callers must test for null rather than size.
		if (lst != null && lst.size() > 0) {
			return lst;
		}
		return null;
	}
	/**
	 * checks must be non-empty. Errors are logged and rethrown.
	 */
	@Override
	public void submitData(String shlxflag, List<String> checks) {
		StringBuffer sql = new StringBuffer("update treportdata47 set ");
		try {
			// Only the exact string "1" sets status '1'. Any other flag, null included, sets '4'.
			if ("1".equals(shlxflag)) {
				sql.append(" status = '1'");
			} else {
				sql.append(" status = '4'");
			}
			sql.append(" where id in(");
			for (int i =0 ;i < checks.size();  i++) {
				sql.append("?,");
			}
			// Removes the trailing comma, so three ids give "in(?,?,?)".
			sql.delete(sql.length()-1, sql.length());
			sql.append(")");
			SQLQuery query = getSession().createSQLQuery(sql.toString());
			for (int i = 0; i < checks.size(); i++) {
				query.setParameter(i, checks.get(i));
			}
			query.executeUpdate();
		} catch (Exception e) {
			Log.log()
					.error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata47ServiceImpl类submitData方法。异常为:"
							+ e.getMessage());
			// Any exception is wrapped in a RuntimeException before leaving the method.
			throw new RuntimeException(e);
		}
		
	}
}
