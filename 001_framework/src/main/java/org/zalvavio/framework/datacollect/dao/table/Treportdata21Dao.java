/*
 * Stores and queries rows of the treportdata21 table through native SQL on the inherited session.
 * importDate inserts all imported rows in one INSERT ... SELECT ... union all statement, with
 * columns in a fixed order that differs from their numbering, and stores blank cells as ''.
 * findHzList gives six totals over rows in status '4' for one report and task, and findDataList
 * checks the two required cells. Treportdata19Dao's findList and findByIdList match against value1
 * of this table.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata21;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

//农户基本情况调查表
@Repository
public class Treportdata21Dao extends TreportdataDao<Treportdata21>{

	public void importDate(ImportDataBo bo){
		try {
			// The columns run value1 to value6, value32 to value35, value7 to value23, value36,
			// value24 to value28, value37, then value29 to value31, so each row needs 37 cells in
			// that order. For example, input cells 7 to 10 fill value32 to value35, cell 11 fills
			// value7, cell 28 fills value36, and cell 34 fills value37.
			StringBuffer sql = new StringBuffer("INSERT INTO Treportdata21(id,");
			for(int i = 1;i<=6;i++){
				sql.append("value"+i+",");
			}
			for(int i = 32;i<=35;i++){
				sql.append("value"+i+",");
			}
			for(int i = 7;i<=23;i++){
				sql.append("value"+i+",");
			}
			sql.append("value36,");
			for(int i = 24;i<=28;i++){
				sql.append("value"+i+",");
			}
			sql.append("value37,");
			for(int i = 29;i<=31;i++){
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id)");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				// The generated id is a literal in the SQL text, so positional parameters cover
				// only the non-blank cells and the six trailing values.
				sql.append(" SELECT '"+GetId.getId()+"',");
				for (String field:hList) {
					// A blank cell adds '' and no parameter, which keeps params aligned with the ?
					// marks.
					if(StringUtils.isNotBlank(field)){
						sql.append("?,");
						params.add(field);
					}else{
						sql.append("'',");
					}
					
				}
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// Cutting at the last " union all " removes the separator left after the final row.
			Query query = getSession().createSQLQuery(sql.toString().substring(0,sql.lastIndexOf(" union all ")).toString());
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata21Dao类importDate方法。异常为:" + e.getMessage());
			throw e;
		}
	}
	/*
	 * 农户 查询汇总
	 */
	@SuppressWarnings({ "rawtypes" })
	public List<String> findHzList(TReport report,TTask taskId) {
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try{
			// Six single-row SELECTs share this filter, and union all keeps their order, so index
			// i of the result is the i-th total.
			String whereClause = "status = '4' and report_id = :reportId and task_id = :taskId";
			// Non-numeric text adds 0, and ifnull turns a sum over no rows into 0 instead of NULL;
			// value4, value9 and value12 are summed as integers.
			hql.append("select ifnull(sum(case isnumeric(value4) when 1 then cast(value4 as SIGNED) else 0 end),0) from treportdata21 where ");//农业户数
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value9) when 1 then cast(value9 as SIGNED) else 0 end),0) from treportdata21 where ");//农村人口
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata21 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			// Counts distinct value20, skipping empty strings, NULL and the literal text 'null'.
			hql.append("select count(distinct value20) from treportdata21 where value20!='' and value20 is not null and value20!='null' and ");//个人存款账户
			hql.append(whereClause);
			hql.append(" union all ");
			// value26 and value34 are summed to two decimal places, with the same non-numeric and
			// empty handling as the integer sums.
			hql.append("select ifnull(sum(case isnumeric(value26) when 1 then cast(value26 as decimal(8,2)) else 0 end),0) from treportdata21 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select ifnull(sum(case isnumeric(value34) when 1 then cast(value34 as decimal(8,2)) else 0 end),0) from treportdata21 where ");
			hql.append(whereClause);
			lst = getSession().createSQLQuery(hql.toString())
					.setParameter("reportId", String.valueOf(report.getId()))
					.setParameter("taskId", String.valueOf(taskId.getId()))
					.list();
		}catch (Exception e) {
			// Errors are logged and swallowed, which leaves an empty list.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata21Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}

	@SuppressWarnings("rawtypes")
	public List<String> findDataList(List<String> checks) {
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata21 where id in(:ids");
		sql.append(")");
		sql.append(" and (");
		// Only value1 and value2 are required; a returned status marks an id with either one empty
		// or a status already of 1, 2 or 4.
		for(int j = 1;j<=2;j++){
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		return getSession().createSQLQuery(sql.toString()).setParameterList("ids", checks).list();
	}
}
