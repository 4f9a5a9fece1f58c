/*
 * Data-access class for table treportdata23, with each method building native SQL on the session
 * from getSession(). importDate inserts all imported rows in one INSERT ... SELECT union all
 * statement, mapping row entries to columns in a non-sequential order. findHzList returns three
 * summary figures for status '4' rows of one report and task. findDataList flags selected rows
 * that have empty required columns or status 1, 2 or 4. The methods share no state.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata23;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata23Dao extends TreportdataDao<Treportdata23> {
    
    /**
     * 保存表数据
     * methodsName:importDate   <br/>   
     * @param bo   
     */
    public void importDate(ImportDataBo bo){
    	try {
    		// The column order differs from the numbering. After value1..value10 come value17 and
    		// value18, then value11..value16, so row entries 11 and 12 land in value17 and
    		// value18, and entries 13–18 land in value11..value16. Each row must carry exactly 18
    		// entries.
    		StringBuffer sql=new StringBuffer("INSERT INTO Treportdata23(id,");
    		for (int i = 1; i <=10; i++) {
    			sql.append("value"+i+",");
    		}
    		sql.append("value17,");
    		sql.append("value18,");
    		for (int i = 11; i <= 16; i++) {
    			sql.append("value" + i + ",");
    		}
    		sql.append("report_id,task_id,add_date,add_user,status,department_id)");
    		List<Object> params = new ArrayList<Object>();
    		for (List<String> hList : bo.getList()) {
    			// Each row adds 1 + 18 + 6 = 25 placeholders, bound by position from params in the
    			// order they are added.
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
    		// Trimming at the last separator needs at least one row in bo.getList(), otherwise
    		// lastIndexOf gives -1 and substring throws.
    		Query query = getSession().createSQLQuery(sql.toString().substring(0, sql.lastIndexOf(" union all ")).toString());
    		for (int i = 0; i < params.size(); i++) {
    			query.setParameter(i, params.get(i));
    		}
    		query.executeUpdate();
    	} catch (HibernateException e) {
    		// Logged, then rethrown to the caller.
    		Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata23Dao类importDate方法。异常为:" + e.getMessage());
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
            // The result has three rows in order: distinct value2 count, distinct value7 count,
            // and the total of value13.
            String whereClause = "status = '4' and report_id = :reportId and task_id = :taskId";
            hql.append("select count(distinct value2) from treportdata23 where ");
            hql.append(whereClause);
            hql.append(" union all ");
            hql.append("select count(distinct value7) from treportdata23 where ");
            hql.append(whereClause);
            hql.append(" union all ");
            // Non-numeric value13 entries add 0, numeric ones are cast to decimal(8,1), and ifnull
            // turns the null sum of no matching rows into 0. For example, '2.5', 'x' and '3' give
            // 5.5.
            hql.append("select ifnull(sum(case isnumeric(value13) when 1 then cast(value13 as decimal(8,1)) else 0 end),0) ");
            hql.append(" from treportdata23 where ");
            hql.append(whereClause);
            lst = getSession().createSQLQuery(hql.toString())
                    .setParameter("reportId", report.getId())
                    .setParameter("taskId", taskId.getId())
                    .list();
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so the caller gets the empty list.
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
        sql.append(" from Treportdata23 where id in(");
        sql.append(":checks");
        sql.append(")");
        sql.append(" and (");
        // value1..value18 must all be non-empty except value4, value5 and value6, which the empty
        // branch skips. That leaves 15 checks.
        for(int j = 1;j<=18;j++){
        	if( j== 4||j == 5||j == 6) {
        		
        	}else {
        		sql.append("value"+j+"='' or ");
        	}
        }
        // A row is also flagged by status 1, 2 or 4, even when every checked column is filled.
        sql.append(" status in(1,2,4)");
        sql.append(")");
        return getSession().createSQLQuery(sql.toString()).setParameterList("checks", checks).list();
    }
}
