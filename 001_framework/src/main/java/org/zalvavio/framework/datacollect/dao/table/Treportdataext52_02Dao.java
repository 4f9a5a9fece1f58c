/*
 * Reads and batch-inserts rows of the Treportdataext52_02 table through the Hibernate session from
 * getSession(). getIdList runs any HQL with positional values, findDataList reads the status of
 * imported rows by id, and importDate writes imported rows as one native INSERT per page of up to
 * 500.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdataext52_02;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdataext52_02Dao extends TreportdataDao<Treportdataext52_02> {
	/**
	 * Binds values to positions 0, 1, 2 and so on, in order. If a HibernateException occurs, it is
	 * logged with the current user name and IP, and an empty list is returned.
	 */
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
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdataext52_02Dao类getIdList方法。异常为:" + e.getMessage());
		}
		return list;
	}
	
	/**
	 * Returns the status of each row whose id is in checks and that has an empty string in any of
	 * value1 to value11 or a status of 1, 2 or 4. Three ids give id in(?,?,?) once the last comma
	 * is deleted.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks){
		//判断导入的数据status是否正常
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdataext52_02  where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		sql.delete(sql.length()-1, sql.length());
		sql.append(")");
		sql.append(" and (");
		for (int j = 1; j <= 11; j++) {
			sql.append("value"+j+"=''"+" or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		return query.list();
	}
	 
	/**
	 * 导入数据，每500条拼成一条 union all 插入语句执行。
	 * @param bo 导入数据
	 */
	public void importDate(ImportDataBo bo){
		try {
			int pageCount = 0,page = 1;
			int size = bo.getList().size();
			// The page count is size / 500 rounded up: 1201 rows give 3 pages, 1000 give 2, and 0
			// give none, so nothing runs.
			if (size % 500 ==0){
	        	pageCount = size/500;
			}else {
				pageCount = size/500+1;
			}
			for (page=1;page<=pageCount;page++){
				StringBuffer sql = new StringBuffer("");
				List<Object> params = new ArrayList<Object>();
				sql.append("INSERT INTO Treportdataext52_02(");
				sql.append("id,"); 
				for(int i=1;i<=19;i++){
					sql.append("value"+i+",");
				}															
				sql.append("report_id,task_id,add_date,add_user,status,department_id)");
				// With 1201 rows, the short last page takes subList(1000, 1201).
				if(page==pageCount&&size%500!=0){
					for (List<String> hList : bo.getList().subList((page-1)*500, (page-1)*500+size%500)) {
						sql.append(" SELECT ?,");
						params.add(GetId.getId());
						// Each row needs 19 fields to line up with value1 to value19; null or
						// blank fields are bound as an empty string.
						for (String field : hList) {
							sql.append("?,");
							if(StringUtils.isNotBlank(field)){
								params.add(field);
							}else{
								params.add("");
							}
						}
						sql.append("?,?,?,?,?,? "+" union all ");
						// addRowParams must append six values, in column order, for the six
						// trailing placeholders.
						addRowParams(params, bo);
					}
				}else{
					for (List<String> hList : bo.getList().subList((page-1)*500, page*500)) {
						sql.append(" SELECT ?,");
						params.add(GetId.getId());
						for (String field : hList) {
							sql.append("?,");
							if(StringUtils.isNotBlank(field)){
								params.add(field);
							}else{
								params.add("");
							}
						} 
						sql.append("?,?,?,?,?,? "+" union all ");
						addRowParams(params, bo);
					}
				}
				// Cutting at the last union all leaves a valid chain of SELECTs; parameters are
				// then bound from index 0 for each page.
				Query query = getSession().createSQLQuery(sql.toString().substring(0,sql.toString().lastIndexOf(" union all ")));
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			// Errors are logged and rethrown. Pages already executed are not undone by this
			// method.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdataext52_02Dao类importDate方法。异常为:"+e.getMessage());
			throw e;
		}
	}
}
