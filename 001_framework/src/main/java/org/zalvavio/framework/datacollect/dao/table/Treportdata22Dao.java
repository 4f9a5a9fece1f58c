/*
 * Data-access class for table treportdata22, with each method building its SQL as text and running
 * it on the session from getSession(). importDate writes every imported row in one INSERT ...
 * SELECT statement. findHzList returns summary counts for one report and task. findDataList flags
 * selected rows that are incomplete or have certain statuses. findList and findByIdList match rows
 * against treportdata23 and treportdata24 of the same task. The methods share no state and need no
 * call order.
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
import org.zalvavio.framework.datacollect.domain.table.Treportdata22;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata22Dao extends TreportdataDao<Treportdata22> {
    
    /**
     * 保存表数据
     * methodsName:importDate   <br/>   
     * @param bo   
     */
    public void importDate(ImportDataBo bo){
        try {
            // Writes the column list once, then adds one SELECT of placeholders per row, joined by
            // union all, so the whole batch is a single executeUpdate.
            StringBuffer sql=new StringBuffer("");
            sql.append("INSERT INTO Treportdata22(id,");
            // Each row list must hold exactly 22 entries, one per column value1..value22 in that
            // order, because one ? is written per entry.
            for (int i = 1; i <=22; i++) {
                sql.append("value"+i+",");
            }
            sql.append("report_id,task_id,add_date,add_user,status,department_id)");
            // Parameters are added in the same order as the ? marks: generated id, then the row's
            // fields, then the six shared values. Index i therefore binds the i-th ?. Two rows of
            // 22 fields give 2 × (1 + 22 + 6) = 58 parameters.
            List<Object> params = new ArrayList<Object>();
            for (List<String> hList : bo.getList()) {
                sql.append(" SELECT ?,");
                params.add(GetId.getId());
                for(String field:hList){ 
                    sql.append("?,");
                    // Blank or null fields are stored as empty strings, not nulls, which is the
                    // value='' case that findDataList tests for.
                    if(StringUtils.isNotBlank(field)){
                        params.add(field);
                    }else{
                        params.add("");
                    }
                }
                sql.append("?,?,?,?,?,? union all ");
                // These six trailing values are the same for every row. String.valueOf turns a
                // null object into the text "null", while getState is bound as it is.
                params.add(String.valueOf(bo.getBbId()));
                params.add(String.valueOf(bo.getRwId()));
                params.add(String.valueOf(bo.getAddTime()));
                params.add(String.valueOf(bo.getAddUserId()));
                params.add(bo.getState());
                params.add(String.valueOf(bo.getBmid()));
            }
            // Cutting at the last " union all " removes the separator left after the final row. At
            // least one row is required, since with none lastIndexOf gives -1 and substring
            // throws.
            Query query = getSession().createSQLQuery(sql.toString().substring(0, sql.lastIndexOf(" union all ")).toString());
            for (int i = 0; i < params.size(); i++) {
                query.setParameter(i, params.get(i));
            }
            query.executeUpdate();
        } catch (HibernateException e) {
            // The error is logged with the current user and IP, then rethrown so callers still see
            // it.
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata22Dao类importDate方法。异常为:" + e.getMessage());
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
            // Every subquery shares this filter, so only status '4' rows of the given report and
            // task are counted.
            String whereClause = "status = '4' and report_id = :reportId and task_id = :taskId";
            // union all returns one row per subquery in this order: distinct value2, value12 not
            // '无', distinct value16, value19, value20 and value21 equal to '是', and value22 not
            // '否'. That makes seven counts.
            hql.append("select count(distinct value2) from treportdata22 where ");
            hql.append(whereClause);
            hql.append(" union all ");
            hql.append("select count(value12) from treportdata22 where value12 !='无' and ");
            hql.append(whereClause);
            hql.append(" union all ");
            hql.append("select count(distinct value16) from treportdata22 where ");
            hql.append(whereClause);
            hql.append(" union all ");
            hql.append("select count(value19) from treportdata22 where value19 ='是' and ");
            hql.append(whereClause);
            hql.append(" union all ");
            hql.append("select count(value20) from treportdata22 where value20 ='是' and ");
            hql.append(whereClause);
            hql.append(" union all ");
            hql.append("select count(value21) from treportdata22 where value21 ='是' and ");
            hql.append(whereClause);
            hql.append(" union all ");
            hql.append("select count(value22) from treportdata22 where value22 !='否' and ");
            hql.append(whereClause);
            lst = getSession().createSQLQuery(hql.toString())
                    .setParameter("reportId", report.getId())
                    .setParameter("taskId", taskId.getId())
                    .list();
        } catch (Exception e) {
            // Any exception is logged and swallowed, so an error yields the empty lst instead of
            // an exception.
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata6Dao类findHzList方法。异常为:" + e.getMessage());
        }
        return lst;
    }
    
    /**
     * 获取报送数据
     * methodsName:findByJgbhAndTname   <br/>   
     * @param hql
     * @return List<Treportdata22>  
     */
    public List<Treportdata22> findByJgbhAndTname(String hql){
        // Runs the caller's HQL exactly as given, with no parameters bound.
        return getSession().createQuery(hql).list();
    }
    
    
    /**
     * 
     * findDataList:获取不完整或者退回的集合
     *
     * @param checks
     * @return List<String>
     */
    public List<String> findDataList(List<String> checks){
        // Returns the status of each selected id whose row is incomplete or whose status is 1, 2
        // or 4. An empty list means no selected row was flagged.
        StringBuffer sql = new StringBuffer("select status ");
        sql.append(" from Treportdata22 where id in(");
        sql.append(":checks");
        sql.append(")");
        sql.append(" and (");
        for(int j = 1;j<=11;j++){
            sql.append("value"+j+"='' or ");
        }
        // value13–value15 are required only when value12 is not '无'. For example, value12='x' with
        // value13='' matches, but value12='无' with value13='' does not. value16 and value17 must
        // be both filled or both empty.
        sql.append(" value12='' or ( value12!='无' and (value13='' or value14='' or value15='') ) or ");
        sql.append(" ( value16!='' and value17='' ) or ( value16='' and value17 !='' )  or ");
        for(int j = 18;j<=22;j++){
            sql.append(" value"+j+"='' or ");
        }
        sql.append(" status in(1,2,4)");
        sql.append(")");
        return getSession().createSQLQuery(sql.toString()).setParameterList("checks", checks).list();
    }
    
    /**
     * 获取列表
     *
     * @param rwid
     * @param userId
     * @return List<String>
     */
    public List<String> findList(String rwid, String userId) {
        // Selects value3 of the task's rows whose value2 also appears as treportdata23.value2 or
        // treportdata24.value1 in the same task. The one :rwid binding serves all three uses.
        StringBuffer sql = new StringBuffer("select t1.value3 from treportdata22 t1  where task_id=:rwid");
        sql.append(" and ( t1.value2 in ( select t2.value2 from treportdata23 t2 where t2.task_id=:rwid) ");
        sql.append("or t1.value2 in ( select t3.value1 from treportdata24 t3 where t3.task_id=:rwid) )");
        // The filter and its binding below use the same test and must stay in step. A placeholder
        // without a binding, or a binding without its placeholder, makes the query fail.
        if(StringUtils.isNotBlank(userId)){
            sql.append(" and (update_user =:userId or add_user=:userId)");
        }
        Query query = getSession().createSQLQuery(sql.toString());
        query.setParameter("rwid", rwid);
        if(StringUtils.isNotBlank(userId)){
            query.setParameter("userId", userId);
        }
        return query.list();
    }
    
    /**
     * 获取选中数据中在treportdata23或treportdata24中有对应记录的value2
     *
     * @param rwid
     * @param checks
     * @return List<String>
     */
    public List<String> findByIdList(String rwid, List<String> checks){
        // Uses the same cross-table match as findList, limited to the chosen ids and returning
        // value2 instead of value3.
        StringBuffer sql = new StringBuffer("select t1.value2 from treportdata22 t1  where task_id=:rwid");
        sql.append(" and ( t1.value2 in ( select t2.value2 from treportdata23 t2 where t2.task_id=:rwid ) ");
        sql.append("or t1.value2 in ( select t3.value1 from treportdata24 t3 where t3.task_id=:rwid) )");
        sql.append(" and t1.id in(");
        sql.append(":checks");
        sql.append(")");
        return getSession().createSQLQuery(sql.toString())
                .setParameter("rwid", rwid)
                .setParameterList("checks", checks)
                .list();
    }
}
