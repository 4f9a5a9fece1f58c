/*
 * Reads and inserts treportdata2 rows through the inherited Hibernate session. getIdList runs HQL
 * with positional parameters, and importDate writes one native INSERT per imported row and runs it
 * at once. findDataList returns the statuses of chosen rows that have an empty value column or
 * status 1, 2 or 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata2;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * 报表2信息管理Dao
 */
@Repository
public class Treportdata2Dao extends
		TreportdataDao<Treportdata2> {
	/**
	 * Binds values by position from 0. A HibernateException is logged and not rethrown, so on
	 * failure the caller gets an empty list.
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
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata2Dao类"
							+ "getIdList" + "方法。异常为:"
							+ e.getMessage());
		}
		return list;
	}

	/**
	 * 导入方法
	 */
	public void importDate(ImportDataBo bo) {
		try {
			// Each row gets its own INSERT ... VALUES, run before the next row is built. Rows
			// ahead of a failing one have therefore already run in the session.
			for (List<String> hList : bo.getList()) {
				StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata2(");
				sql.append("id,");
				for (int i = 1; i <= 15; i++) {
						sql.append("value" + i + ",");
				}
				// The column list starts with id and no id is generated, so a row's first field
				// fills id and the next 15 fill value1..value15. Each row therefore needs exactly
				// 16 fields.
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				//得到各个字段
				sql.append("(");
				List<Object> params = new ArrayList<Object>();
				for(String field:hList){
					sql.append("?,");
					if (StringUtils.isNotBlank(field)) {
						params.add(field);
					}
					else{
						params.add("");
					}
				}
				// status is written into the SQL from bo.getState(). The five parameters after the
				// fields fill report_id, task_id, add_date, add_user and department_id, in that
				// order.
				sql.append("?,?,?,?,"+bo.getState()+",?)");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(String.valueOf(bo.getBmid()));
				Query query = getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata2Dao类"
							+ "importDate" + "方法。异常为:"
							+ e.getMessage());
			// Rethrown after logging so the caller sees the failure.
			throw e;
		}
	}

	/**
	 * 判断数据是否被使用过
	 */
	public List<String> findDataList(List<String> checks) {
		// 查询是否存在数据
		StringBuffer sql = new StringBuffer(
				"select status ");
		sql.append(" from Treportdata2  where id in(:ids)");
		sql.append(" and (");
		// Only value1..value13 are tested, and only against '' (a null value does not match). A
		// row also matches when its status is 1, 2 or 4.
		for(int j = 1; j <= 13; j++){
			sql.append("value"+j+"=''"+" or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		List<String> lst = (List<String>) getSession().createSQLQuery(sql.toString())
				.setParameterList("ids", checks).list();
		// Returns null, not an empty list, when no chosen row matches.
		if (lst != null && lst.size() > 0) {
			// -----如果判断需要删除的数据中有报错，待提交和提交成功的数据则不予删除
			return lst;
		} else {
			return null;
		}
	}

}
