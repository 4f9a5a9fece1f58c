/*
 * Database access for the treportdata72 table, built on the generic TreportdataDao base plus a
 * school lookup from TSchoolDao. The number of value columns is not fixed: importDate and
 * findDataList both call findSchoolsf and use 28 value columns when its result contains the marker
 * string, 27 otherwise, so the two methods must keep that rule in step. findHzList counts distinct
 * values of three columns for status 4 rows. importDate inserts rows in batches of 1000.
 * findDataList returns the statuses of selected rows that are incomplete or in status 1, 2 or 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TSchoolDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata72;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata72Dao extends TreportdataDao<Treportdata72> {
	/**
	 * Supplies findSchoolsf, whose result decides how many value columns the insert and the check
	 * query cover.
	 */
	@Autowired
	private TSchoolDao tSchoolDao ; 
    
	public List<String> findHzList(TReport report,TTask task) {
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			// The same clause is repeated in all three subqueries, so each subquery needs its own
			// report_id and task_id binding.
			String whereClause = "status = '4' and report_id = ? and task_id = ?" ;
			hql.append("select count(distinct value2) from " + "treportdata72 where "
					+ whereClause);
			hql.append(" union all ");
			hql.append("select count(distinct value15) from " + "treportdata72 where "
					+ whereClause);
			hql.append(" union all ");
			hql.append("select count(distinct value17) from " + "treportdata72 where "
					+ whereClause);
			Query query = getSession().createSQLQuery(hql.toString());
			// Binds six positional parameters in subquery order: positions 0, 2 and 4 get the
			// report id, and 1, 3 and 5 get the task id; for example, i=2 fills 4 and 5 for the
			// value17 count.
			for (int i = 0; i < 3; i++) {
				query.setParameter(i * 2, report.getId());
				query.setParameter(i * 2 + 1, task.getId());
			}
			// union all keeps the three counts as three rows in the order value2, value15,
			// value17, even when two counts are equal.
			lst = query.list();
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata6Dao类findHzList方法。" + "异常为:"
							+ e.getMessage());
		}

		return lst;
	}
	/**
	 * 批量添加数据
	 * @param bo
	 * @throws Exception
	 */
	public void importDate(ImportDataBo bo) throws Exception {
		try {
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata72(");
			sql.append("id,");
			String schoolInfo = tSchoolDao.findSchoolsf();
			int valueCount = 0 ;
			// Each imported row must supply exactly this many cells, since each cell fills the
			// next value column in order.
			if(schoolInfo.indexOf("贵州")>-1){
				valueCount = 28 ;
			}else{
				valueCount = 27 ;
			}
			for (int i = 1; i <=valueCount ;i++) {
				sql.append("value" + i + ",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(") ");
			// Keeps the column list so it can be reused as the start of every batch.
			StringBuffer sqlHead = new StringBuffer(sql.toString());
			// Batch count is rows/1000 rounded up: 2500 rows give 2500%1000=500, so 2+1=3 batches;
			// 2000 rows give exactly 2; an empty list gives 0 and nothing is written.
			int size =bo.getList().size()%1000;
			if(size==0){
				size = bo.getList().size()/1000;
			}else{
				size = bo.getList().size()/1000 +1 ;
			}
			for (int i = 0; i < size; i++) {
				List<Object> params = new ArrayList<Object>();
				int fromIndex = i*1000 ;
				int toIndex= Math.min(fromIndex+1000, bo.getList().size()) ;
				for (int j = fromIndex; j < toIndex; j++) {
					List<String> hList = bo.getList().get(j);
					// Each row becomes one SELECT with a freshly generated id inlined, and the
					// rows are chained with union all, so a batch is a single INSERT ... SELECT.
					sql.append(" SELECT '" + GetId.getId() +"',");
					for (String field : hList) {
						// Blank cells go in as an empty string literal with no parameter, so
						// params holds only the non-blank cells and the positional indexes still
						// match the placeholders in order.
						if (StringUtils.isNotBlank(field)) {
							sql.append("?,");
							params.add(field);
						} else {
							sql.append("'',");
						}
					}
					
					// The six trailing placeholders fill report_id through department_id; binding
					// is by position, so addRowParams must add exactly one value per placeholder,
					// in column order, after the row's cells.
					sql.append("?,?,?,?,?,? union all ");
					addRowParams(params, bo);
				}
				// Cuts off the final union all so the statement ends on the last row's SELECT.
				Query query = getSession().createSQLQuery(
						sql.toString().substring(0,
								sql.toString().lastIndexOf(" union all ")));
				for (int k = 0; k < params.size(); k++) {
					query.setParameter(k, params.get(k));
				}
				query.executeUpdate();
				// Resets to the header so the next batch does not carry this batch's rows.
				sql= new StringBuffer(sqlHead.toString());
			}
			
		} catch (HibernateException e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName()
							+ " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata72Dao类importDate方法。" + "异常为:"
							+ e.getMessage());
			throw e;
		}

	}
	/**
	 * @param checks
	 * @return
	 * @throws Exception
	 */
	public List<String> findDataList(List<String> checks) throws Exception  {
		StringBuffer sql = new StringBuffer("select status ") ;
		sql.append(" from Treportdata72 where id in(");
		for (int i = 0; i < checks.size(); i++) {
			sql.append("?,");
		}
		// Drops the trailing comma; checks must hold at least one id, otherwise this removes the
		// opening parenthesis instead.
		sql.delete(sql.length() - 1, sql.length());
		sql.append(")");
		sql.append(" and (");
		String schoolInfo = tSchoolDao.findSchoolsf();
		int valueCount = 0 ;
		if(schoolInfo.indexOf("贵州")>-1){
			valueCount = 28 ;
		}else{
			valueCount = 27 ;
		}
		// Columns 6 and 20 to 27 are exempt from the emptiness test, so with 28 columns only
		// value28 is checked beyond value19.
		for(int j= 1; j <=valueCount; j++){
			if(j == 6||j == 20||j == 21||j == 22||j == 23||j == 24||j == 25||j == 26||j == 27 ){
				
			}else {
				sql.append("value"+j+"='' or ");
			}
		}
		// A listed id matches if any checked column is empty or its status is 1, 2 or 4; the
		// result holds one status per match.
		sql.append(" status in(1,2,4)");
		sql.append(")") ;
		Query query = getSession().createSQLQuery(sql.toString());
		for (int i = 0; i < checks.size(); i++) {
			query.setParameter(i, checks.get(i));
		}
		return query.list() ;
	}
	
}
