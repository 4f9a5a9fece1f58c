/*
 * Data-access class for table treportdata24, with each method building native SQL on the session
 * from getSession(). importDate inserts all imported rows in one INSERT ... SELECT union all
 * statement over 33 value columns written in a non-sequential order. findHzList returns five
 * summary figures, sums and a distinct count, for status '4' rows of one report and task.
 * findDataList flags selected rows missing value1 or value2 or having status 1, 2 or 4. The
 * methods share no state.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata24;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata24Dao extends TreportdataDao<Treportdata24> {
    
    /**
     * 保存表数据
     * methodsName:importDate   <br/>   
     * @param bo   
     */
    public void importDate(ImportDataBo bo){
    	try {
    		// Each row must hold 33 entries, mapped as value1..value23, value32, value24..value28,
    		// value33, value29..value31. So entry 24 goes to value32, entries 25–29 to
    		// value24..value28, entry 30 to value33, and entries 31–33 to value29..value31.
    		StringBuffer sql=new StringBuffer("INSERT INTO Treportdata24(id,");
    		for (int i = 1; i <=23; i++) {
    			sql.append("value"+i+",");
    		}
    		sql.append("value32,");
			for (int i = 24; i <=28; i++) {
				sql.append("value"+i+",");
			}
			sql.append("value33,");
			for (int i = 29; i <=31; i++) {
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id)");
    		List<Object> params = new ArrayList<Object>();
    		// Each row adds 1 + 33 + 6 = 40 placeholders, and params is filled in the same order
    		// so positional binding lines up.
    		for (List<String> hList : bo.getList()) {
    			sql.append( " SELECT ?,");
    			params.add(GetId.getId());
    			for(String field:hList){ 
    				sql.append("?,");
    				if(StringUtils.isNotBlank(field)){
    					params.add(field);
    				}else{
    					params.add("");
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
    		// Dropping the last 10 characters removes "union all " after the final row and keeps
    		// the space before it. With no rows this would cut into the column list, so at least
    		// one row is required.
    		Query query = getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length()-10));
    		for (int i = 0; i < params.size(); i++) {
    			query.setParameter(i, params.get(i));
    		}
    		query.executeUpdate();
    	} catch (HibernateException e) {
    		// Logged with user and IP, then rethrown.
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata24Dao类importDate方法。异常为:" + e.getMessage());
    		throw e;
    	}
    }
    
    
    /**
     * 获取汇总行数据
     * methodsName:findHzList   <br/>   
     * @param report
     * @param taskId
     * @return List<String>  
     */
    public List<String> findHzList(TReport report, TTask taskId){
        List<String> lst = new ArrayList<String>();
        StringBuffer hql = new StringBuffer();
        try {
            // The result has five rows in this order: sums of value4, value9 and value12, the
            // distinct value20 count, and the sum of value26.
            String whereClause = "status = '4' and report_id = :reportId and task_id = :taskId";
            // Non-numeric values add 0 and numeric ones are cast to SIGNED, and ifnull gives 0
            // when no row matches. For example, value4 of '3', 'x' and '4' sums to 7.
            hql.append("select ifnull(sum(case isnumeric(value4) when 1 then cast(value4 as SIGNED) else 0 end),0) from treportdata24 where ");
            hql.append(whereClause);
            hql.append(" union all ");
            hql.append("select ifnull(sum(case isnumeric(value9) when 1 then cast(value9 as SIGNED) else 0 end),0) from treportdata24 where ");
            hql.append(whereClause);
            hql.append(" union all ");
            hql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata24 where ");
            hql.append(whereClause);
            hql.append(" union all ");
            // The distinct count skips empty strings, SQL nulls and the literal text 'null'.
            hql.append("select count(distinct value20) from treportdata24 where value20!='' and value20 is not null and value20!='null' and ");
            hql.append(whereClause);
            hql.append(" union all ");
            // value26 is summed as decimal(8,2), unlike the three integer sums above.
            hql.append("select ifnull(sum(case isnumeric(value26) when 1 then cast(value26 as decimal(8,2)) else 0 end),0) from treportdata24 where ");
            hql.append(whereClause);
            lst = getSession().createSQLQuery(hql.toString())
                    .setParameter("reportId", report.getId())
                    .setParameter("taskId", taskId.getId())
                    .list();
        } catch (Exception e) {
            // Exceptions are logged and swallowed, leaving the empty list as the result.
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata6Dao类findHzList方法。异常为:" + e.getMessage());
        }
        return lst;
    }
    
    
    /**
     * 
     * findDataList:获取不完整或者退回的集合
     *
     * @param checks
     * @return List<String>
     */
    public List<String> findDataList(List<String> checks){
        StringBuffer sql = new StringBuffer("select status ");
        sql.append(" from Treportdata24 where id in(");
        sql.append(":checks");
        sql.append(")");
        sql.append(" and (");
        // Only value1 and value2 are required here. Any selected row with status 1, 2 or 4 is
        // flagged as well.
        for(int j = 1;j<=2;j++){
            sql.append("value"+j+"='' or ");
        }
        sql.append(" status in(1,2,4)");
        sql.append(")");
        return getSession().createSQLQuery(sql.toString()).setParameterList("checks", checks).list();
    }
}
