/*
 * Stores and queries rows of the treportdata20 table through native SQL on the inherited session.
 * importDate inserts every imported row in one INSERT ... SELECT ... union all statement and
 * stores blank cells as '', which findDataList's ='' tests catch. findHzList totals rows in status
 * '4' for one report and task. Treportdata19Dao's findList and findByIdList match against value2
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata20;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

//专业合作社金融机构信息表
@Repository
public class Treportdata20Dao extends TreportdataDao<Treportdata20>{
	
	public void importDate(ImportDataBo bo){
		try {
			StringBuffer sql = new StringBuffer("");
			// The column order is value1 to value10, value17, value18, then value11 to value16, so
			// each row needs 18 cells. Input cells 11 and 12 land in value17 and value18, and cell
			// 13 goes to value11.
			sql.append("INSERT INTO Treportdata20(id,");
			for(int i = 1;i<=10;i++){
				sql.append("value"+i+",");
			}
			sql.append("value17,");
			sql.append("value18,");
			for(int i = 11;i<=16;i++){
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id ");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				// The generated id is spliced in as a literal, so only the non-blank cells and the
				// six trailing values are positional parameters.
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
			Query query = getSession().createSQLQuery(sql.toString().substring(0,sql.toString().lastIndexOf(" union all ")));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata20Dao类importDate方法。异常为:" + e.getMessage());
			throw e;
		}
	}
	
	/*
	 * 专业合作社金融机构信息表 查询汇总的条数
	 */
	@SuppressWarnings("rawtypes")
	public List<String> findHzList(TReport report,TTask taskId) {
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try{
			// Builds one row with three aggregates: distinct value2, distinct value7, and the sum
			// of value13 to one decimal place, where non-numeric text counts as 0.
			hql.append("select count(distinct value2) as a,count(distinct value7) as b,");
			hql.append("sum(case isnumeric(value13) when 1 then cast(value13 as decimal(8,1)) else 0 end) as c ");
			hql.append(" from treportdata20 where ");
			hql.append(" status = '4' and report_id = :reportId and task_id = :taskId ");
			List tList = getSession().createSQLQuery(hql.toString())
					.setParameter("reportId", String.valueOf(report.getId()))
					.setParameter("taskId", String.valueOf(taskId.getId()))
					.list();
			// The three columns come back as an Object[]. A null aggregate, such as the sum when
			// no row matches, becomes "0", so a query with no matches gives "0", "0", "0".
			if(tList != null && tList.size()>0){
				Object[] objs = (Object[])tList.get(0);
				for(int i=0;i<objs.length;i++){
					if(objs[i] != null){
						lst.add(objs[i].toString());
					}else{
						lst.add("0");
					}
				}
			}
		}catch (Exception e) {
			// Errors are logged and swallowed, which leaves an empty list.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata20Dao类findHzList方法。异常为:" + e.getMessage());
		}
		return lst;
	}
	@SuppressWarnings({ "unchecked", "deprecation" })
	//判断必填项数据
	public List<String> findDataList(List<String> checks) {
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata20 where id in(:ids");
		sql.append(")");
		sql.append(" and (");
		// Every column from value1 to value18 except the three skipped must be non-empty; a
		// returned status marks an id that fails or is already in status 1, 2 or 4.
		for(int j = 1;j<=18;j++){
			//这三个位置可不填
			if(j==4||j==5||j==6){
				continue;
			}
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		return getSession().createSQLQuery(sql.toString()).setParameterList("ids", checks).list();
	}	
}
