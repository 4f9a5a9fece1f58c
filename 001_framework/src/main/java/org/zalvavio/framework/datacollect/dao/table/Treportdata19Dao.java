/*
 * Stores and queries rows of the treportdata19 table through native SQL on the session inherited
 * from TreportdataDao. importDate writes imported rows and stores blank cells as '', which the =''
 * tests in findDataList later catch. findHzList gives seven counts over rows in status '4' for one
 * report and task. findList and findByIdList keep only rows whose value2 is also found in
 * treportdata20 or treportdata21 under the same task, which ties these results to what the other
 * two DAOs import.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata19;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

//专业合作社财务基本情况表
@Repository
public class Treportdata19Dao extends TreportdataDao<Treportdata19>{

	/**
	 * Inserts all rows of bo in one statement of the form INSERT ... SELECT ... union all SELECT
	 * ..., so every row goes in or none does. Each row must carry exactly 26 cells to line up with
	 * value1..value26. A HibernateException is logged and then rethrown to the caller.
	 */
	public void importDate(ImportDataBo bo){
		try {
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata19(");
			sql.append("id,");
			for(int i=1;i<=26;i++){
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id");
			sql.append(") ");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				// The generated id goes into the SQL text as a literal rather than being bound, so
				// the positional parameters number only the non-blank cells and the six trailing
				// values of each row.
				sql.append(" SELECT '"+GetId.getId()+"',");
				int colPos = 0;
				for (String field:hList) {
					colPos ++ ;
					// A blank cell adds the literal '' and no placeholder, which keeps params in
					// step with the ? marks; for example, cells "a", "", "c" append ?,'',? and add
					// two params.
					if(StringUtils.isNotBlank(field)){
						if(colPos <= 4){//前四列去掉“.”
							field = field.replaceAll("\\.", "");
						}
						
						sql.append("?,");
						params.add(field);
					}else{
						sql.append("'',");
					}
				}
				// These six placeholders fill report_id, task_id, add_date, add_user, status and
				// department_id in that order, so the six params.add calls below must keep the
				// same order.
				sql.append("?,?,?,?,?,? union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// Drops the last " union all ", so with two rows the text ends "... union all SELECT
			// 'b',...,?". With no rows there is no " union all ", so nothing is inserted.
			if (sql.lastIndexOf(" union all ") < 0) {
				return;
			}
			Query query = getSession().createSQLQuery(sql.toString().substring(0,sql.toString().lastIndexOf(" union all ")));
			for (int i = 0; i < params.size(); i++) {
				// Positions start at 0 and follow params in the order the ? marks were appended,
				// across all rows.
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata19Dao类importDate方法。异常为:" + e.getMessage());
			throw e;
		}
	}
	/*
	 * 查询汇总的条数
	 */
	public List<String> findHzList(TReport report,TTask taskId) {
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try{
			// Each of the seven SELECTs below returns one count row under this same filter, and
			// union all keeps them in order, so index i of the result is the i-th count; each
			// named parameter is bound once and covers every place it appears.
			String whereClause = "status = '4' and report_id = :reportId and task_id = :taskId";
			hql.append("select count(distinct value2) from treportdata19 where ");//农民专业合作社数
			hql.append(whereClause);
			hql.append(" union all ");
			// count skips NULLs, and a != test on NULL is not true, so only rows with a non-null
			// value other than '无' are counted.
			hql.append("select count(value13) from treportdata19 where value13 !='无' and ");//成员数
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(value17) from treportdata19 where value17 !='无' and ");//家庭农场成员数
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(value21) from treportdata19 where value21 ='是' and ");//实行产品商标化销售
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(value22) from treportdata19 where value22 ='是' and ");//获得无公害农产品标志
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(value23) from treportdata19 where value23 ='是' and ");//获得绿色食品标志
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(value24) from treportdata19 where value24 !='否' and ");//获得有机产品标志
			hql.append(whereClause);
			lst = getSession().createSQLQuery(hql.toString())
					.setParameter("reportId", String.valueOf(report.getId()))
					.setParameter("taskId", String.valueOf(taskId.getId()))
					.list();
		}catch (Exception e) {
			// Any failure is logged and swallowed, so callers get an empty list instead of an
			// exception.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata19Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}
	public List<String> findList(String rwid,String userId) {
		// Returns value3 for rows of task rwid whose value2 matches value2 in treportdata20 or
		// value1 in treportdata21 for the same task.
		StringBuffer sql = new StringBuffer("select t1.value3 from treportdata19 t1  where task_id=:rwid");
		sql.append(" and ( t1.value2 in ( select t2.value2 from treportdata20 t2  where t2.task_id=:rwid) or t1.value2 in ( select t3.value1 from treportdata21 t3 where t3.task_id=:rwid) ) ");
		if (StringUtils.isNotBlank(userId)) {
			sql.append(" and (update_user =:userId or add_user=:userId)");
		}
		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter("rwid", rwid);
		// This bind must use the same test as the clause above it, because Hibernate throws when a
		// named parameter that is not in the SQL is set.
		if (StringUtils.isNotBlank(userId)) {
			query.setParameter("userId", userId);
		}
		return query.list();
	}
	@SuppressWarnings("deprecation")
	public List<String> findByIdList(String rwid,List<String> checks) {
		// Uses the same link as findList, further limited to the ids in checks, and returns
		// value2.
		StringBuffer sql = new StringBuffer("select t1.value2 from treportdata19 t1  where t1.task_id=:rwid");
		sql.append(" and ( t1.value2 in ( select t2.value2 from treportdata20 t2 where t2.task_id=:rwid ) or t1.value2 in ( select t3.value1 from treportdata21 t3 where t3.task_id=:rwid ) )"); 
		sql.append(" and t1.id in(:ids");
		sql.append(")");
		return getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameterList("ids", checks).list();
	}
	
	@SuppressWarnings({ "deprecation" })
	public List<String> findDataList(List<String> checks){
		// Returns the status of each id in checks that has a required cell empty or is already in
		// status 1, 2 or 4, so a non-empty result means some selected row fails.
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata19 where id in(:ids");
		sql.append(")");
		sql.append(" and (");
		for(int j = 1;j<=12;j++){
			sql.append("value"+j+"='' or ");
		}
		// value14 to value16 are required only when value13 is not '无', and value18 to value20
		// follow value17 the same way; value25 and value26 are never checked.
		sql.append(" value13='' or  (value13!='无' and (value14='' or value15=''  or value16='') ) or ");
		sql.append(" value17='' or (value17!='无' and (value18='' or value19=''  or value20='') ) or ");
		for(int j = 21;j<=24;j++){
			sql.append(" value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		return getSession().createSQLQuery(sql.toString()).setParameterList("ids", checks).list();
	}
	@SuppressWarnings("unchecked")
	public List<Treportdata19> findByJgbhAndTname(String hql) {
		// Runs HQL built by the caller as given, with no parameters bound.
		return getSession().createQuery(hql).list();
	}
	
}
