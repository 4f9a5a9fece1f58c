/*
 * Database access for the treportdataext52_01 table on the generic TreportdataDao base. importDate
 * splits the imported rows into batches of 500 and writes each batch as one INSERT built from
 * SELECTs joined with union all: 19 value columns, followed by the row-level report, task, date,
 * user, status and department fields. findDataList returns the status of selected rows whose
 * value3 or value4 is empty, or whose status is 1, 2 or 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdataext52_01;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdataext52_01Dao extends TreportdataDao<Treportdataext52_01>{ 
	
	/**
	 * 批量添加数据，每500行提交一次
	 * @param bo
	 */
	public void importDate(ImportDataBo bo) {  
		try { 
			List<List<String>> list;
			int j=1;
			int size=bo.getList().size();
			// Batch count is rows/500 rounded up: 1203 rows give 1203%500=203, so j=3; an empty
			// list gives j=0 and nothing runs.
			if(size%500==0) j=size/500;
			else j=size/500+1;
			for (int m=1;m<=j;m++){
				List<Object> params = new ArrayList<Object>();
				StringBuffer sql = new StringBuffer("");        
				sql.append("INSERT INTO Treportdataext52_01("); 
				sql.append("id,");   
				for (int i = 1; i <=19;  i++) { 
					sql.append("value" + i + ",");
				}     
				sql.append("report_id,task_id,add_date,add_user,status,department_id)"); 
				// Only the last batch can be partial: for 1203 rows, m=3 takes subList(1000,
				// 1203), while m=1 and m=2 take 0..500 and 500..1000.
				if(m==j&&size%500!=0){
					 list = bo.getList().subList((m-1)*500,(m-1)*500+size%500);
					for (List<String> hList : list) {     //循环每行数据
						// Each row gets a new generated id inlined as a literal; blank cells
						// become '' with no parameter, so params holds the row's non-blank cells
						// followed by five row-level values.
						sql.append(" SELECT '" + GetId.getId() +"',");
						for (String field : hList) {         //循环每个单元格数据
							if (StringUtils.isNotBlank(field)) {
								sql.append("?,");
								params.add(field);
							} else {     
								sql.append("'',");    
							} 
						}
						
						// Status is inlined, so only five trailing placeholders are bound: report,
						// task, add time, user and department, each turned into text by
						// String.valueOf.
						sql.append("?,?,?,?," + bo.getState() + ",?  union all ");
						params.add(String.valueOf(bo.getBbId()));
						params.add(String.valueOf(bo.getRwId()));
						params.add(String.valueOf(bo.getAddTime()));
						params.add(String.valueOf(bo.getAddUserId()));
						params.add(String.valueOf(bo.getBmid()));
					}
				}else{
					 list = bo.getList().subList((m-1)*500,m*500);
					for (List<String> hList : list) {     //循环每行数据 
						sql.append(" SELECT '" + GetId.getId() +"',");
						for (String field : hList) {         //循环每个单元格数据
							if (StringUtils.isNotBlank(field)) {
								sql.append("?,");
								params.add(field);
							} else {     
								sql.append("'',");    
							} 
						}
						sql.append("?,?,?,?," + bo.getState() + ",?  union all ");
						params.add(String.valueOf(bo.getBbId()));
						params.add(String.valueOf(bo.getRwId()));
						params.add(String.valueOf(bo.getAddTime()));
						params.add(String.valueOf(bo.getAddUserId()));
						params.add(String.valueOf(bo.getBmid()));
					} 
					
				}
				
				// Drops the final union all before running the batch.
				Query query = getSession().createSQLQuery(sql.toString().substring(0,sql.toString().lastIndexOf(" union all ")));
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
			        
		} catch (HibernateException e) {           
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()    
					+ " (IP:" + PFWSecurityUtils.getIpAddr()           
					+ ") 查询报错: "     
					+ "在Treportdataext52_01Dao类importDate方法。" 
					+ "异常为:" + e.getMessage());         
			throw e;
		}    
	}
/**
 * @param checks
 * @return
 */
public List<String> findDataList(List<String> checks) {
	StringBuffer sql = new StringBuffer("select status ") ;
	sql.append(" from Treportdataext52_01  where id in(");
	for (int i = 0; i < checks.size(); i++) {
		sql.append("?,");
	}
	// Removes the trailing comma; checks needs at least one id.
	sql.delete(sql.length() - 1, sql.length());
	sql.append(")");
	sql.append(" and (");
	// Only value3 and value4 are tested for being empty.
	for(int j= 3; j <=4; j++){
		sql.append("value"+j+"='' or ");
	}
	sql.append(" status in(1,2,4)");
	sql.append(")") ;
	Query query = getSession().createSQLQuery(sql.toString());
	for (int i = 0; i < checks.size(); i++) {
		query.setParameter(i, checks.get(i));
	}
	return query.list() ;
}
}
