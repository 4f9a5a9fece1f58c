/*
 * Reads and writes rows of the treportdata44 table through the inherited Hibernate session.
 * importDate builds one INSERT per imported row and appends six fixed values from the ImportDataBo
 * to each row. getIdList runs HQL supplied by the caller with positional parameters. Query
 * failures are logged and swallowed, while insert failures are logged and rethrown.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata44;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata44Dao extends TreportdataDao<Treportdata44> {
	/**
	 * Binds values as positional parameters 0..n-1. On HibernateException it logs and returns the
	 * empty list.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getIdList(String hql, Object... values) {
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
							+ ") 查询报错: 在Treportdata44Dao类getIdList方法。异常为:" + e
							.getMessage());
		}
		return list;
	}
	/**      
	 *  导入数据 存入数据库
	 */
	public void importDate(ImportDataBo bo) {
		try {
			// The column order is id, value1..value15, value23, then value16..value22. A row
			// therefore needs 24 strings: index 16 goes to value23, and indexes 17..23 go to
			// value16..value22.
			for (List<String> hList : bo.getList()) {
				StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata44(");
				sql.append("id,");
				for (int i = 1; i <= 15; i++) {
					sql.append("value" + i + ",");
				}
				// value23 is placed out of numeric order, so the cells of each imported row must
				// follow this column order.
				sql.append("value23,");
				for (int i = 16; i <= 22; i++) {
					sql.append("value" + i + ",");
				}
				sql.append(
						"report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");
				List<Object> params = new ArrayList<>();
				for (String str : hList) {
					sql.append("?,");
					// Null, empty or whitespace-only cells are stored as empty strings.
					params.add(StringUtils.isNotBlank(str) ? str : "");
				}
				sql.append("?,?,?,?,?,?)");
				// The report, task, date, user and department ids are bound as their
				// String.valueOf text, and state is bound as returned.
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				SQLQuery query = this.getSession()
						.createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				// One insert per row. A HibernateException stops the loop, and it is logged and
				// rethrown.
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata44Dao类importDate方法。异常为:" + e
							.getMessage());
			throw e;
		}
	}
	
}
