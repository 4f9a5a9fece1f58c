/*
 * Data access for Treportdata17 rows. importDate splits the imported rows into batches of 500 and
 * runs one INSERT ... SELECT ... UNION ALL statement per batch, each with its own parameter list.
 * findDataList reports the statuses of given rows that have value3..value5 empty or status 1, 2 or
 * 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata17;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * 报表17数据对象.
 */
@Repository
public class Treportdata17Dao extends TreportdataDao<Treportdata17> {

	/**
	 * 报表17导入数据，每500条执行一次插入
	 * 
	 * @param bo
	 */
	public void importDate(ImportDataBo bo) {
		try {
			// pageCount is the size divided by 500, rounded up. So 1201 rows give 3 pages, 1000
			// rows give 2, and an empty list gives 0, in which case no statement runs.
			int pageCount = 0;
			int page = 1;
			int size = bo.getList().size();
			if (size % 500 == 0) {
				pageCount = size / 500;
			} else {
				pageCount = size / 500 + 1;
			}
			for (page = 1; page <= pageCount; page++) {
				StringBuffer sql = new StringBuffer("");
				List<Object> params = new ArrayList<Object>();
				sql.append("INSERT INTO Treportdata17(");
				sql.append("id,");
				// Every row must carry exactly 19 fields to match value1..value19.
				for (int i = 1; i <= 19; i++) {
					sql.append("value" + i + ",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id)");
				// Only a partial last page takes this branch; for 1201 rows, page 3 covers
				// subList(1000, 1201). Full pages use the else branch, including the last page
				// when the size is a multiple of 500.
				if (page == pageCount && size % 500 != 0) {
					for (List<String> hList : bo.getList().subList(
							(page - 1) * 500, (page - 1) * 500 + size % 500)) {
						sql.append(" SELECT ?,");
						params.add(String.valueOf(GetId.getId()));
						for (String field : hList) {
							// Blank fields go in as the literal '' without a parameter, so params
							// matches the ? marks.
							if (StringUtils.isNotBlank(field)) {
								sql.append("?,");
								params.add(field);
							} else {
								sql.append("'',");
							}
						}
						sql.append("?,");
						params.add(String.valueOf(bo.getBbId()));
						sql.append("?,");
						params.add(String.valueOf(bo.getRwId()));
						sql.append("?,");
						params.add(String.valueOf(bo.getAddTime()));
						sql.append("?,");
						params.add(String.valueOf(bo.getAddUserId()));
						sql.append("?,");
						params.add(bo.getState());
						sql.append("?" + " " + " union all ");
						params.add(String.valueOf(bo.getBmid()));
					}
				} else {
					for (List<String> hList : bo.getList().subList((page - 1) * 500, page * 500)) {
						sql.append(" SELECT ?,");
						params.add(String.valueOf(GetId.getId()));
						for (String field : hList) {
							if (StringUtils.isNotBlank(field)) {
								sql.append("?,");
								params.add(field);
							} else {
								sql.append("'',");
							}
						}
						sql.append("?,");
						params.add(String.valueOf(bo.getBbId()));
						sql.append("?,");
						params.add(String.valueOf(bo.getRwId()));
						sql.append("?,");
						params.add(String.valueOf(bo.getAddTime()));
						sql.append("?,");
						params.add(String.valueOf(bo.getAddUserId()));
						sql.append("?,");
						params.add(bo.getState());
						sql.append("?" + " " + " union all ");
						params.add(String.valueOf(bo.getBmid()));
					}
				}
				// The statement is cut at the last " union all ", dropping the separator after the
				// batch's final row. Parameters are rebound from 0 for each batch.
				Query query = this.getSession().createSQLQuery( sql.toString().substring(0, sql.toString().lastIndexOf(" union all ")));
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
					+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata17Dao类importDate方法。异常为:" + e.getMessage());
			throw e;
		}
	}

	/**
	 * 查询存在未填项或状态为1、2、4的数据的状态
	 * 
	 * @param checks
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String>  findDataList(List<String> checks){
		// Only value3, value4 and value5 are tested, and only against '', not null. The result of
		// query.list() is returned directly, so no match gives an empty list rather than null.
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata17  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 3; j <= 5; j++) {
			sql.append("value" + j + "='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		return query.list();
	}
}
