package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz,String>{
	
	// Builds the practice-base statistics rows by running a count or sum query for each indicator.
	public List findbxsj(String rwid,String schoolId) throws Exception{
		List retList=new ArrayList();
		try{
			List<String> tempList=null;
			
			//校内实训基地
			List ptList=new ArrayList();
			// Only records with status '4' for the given task and school are counted. The same
			// filter applies to every query in this method.
			StringBuffer practiceTeach = new StringBuffer("select count(*) from treportdata14 where status='4' and task_id=:rwid and school_id=:schoolId");
			// Parameters are bound by name rather than concatenated into the SQL. Each query is a
			// fresh native query that returns a single aggregate cell.
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList = new ArrayList<String>();
			// Sequence numbers are hard-coded from 1 to 15 in output order. Inserting or removing
			// an indicator means renumbering the rows after it.
			tempList.add("1");
			tempList.add("校内实训基地");
			tempList.add("实训基地总数");
			tempList.add("实训基地总数");
			// An aggregate over zero matching records still returns one row, but SUM yields NULL
			// there, so NULL is shown as "0". COUNT never yields NULL.
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			// The four "-" cells keep every row the same width as the table it feeds. This method
			// never fills those columns.
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			// The list is replaced by the query result on the next line. The new ArrayList only
			// matters if that query assignment is skipped.
			ptList=new ArrayList();
			// Adding 0 makes the database treat value7 as a number before summing. Rows whose
			// value7 is not numeric are subject to the database's own conversion rules.
			practiceTeach = new StringBuffer("select sum(value7+0) from treportdata14 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("2");
			tempList.add("校内实训基地");
			tempList.add("建筑面积总数(平方米)");
			tempList.add("建筑面积总数(平方米)");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			// The decimal(18,2) cast keeps two decimal places, so values 1.5 and 2.25 sum to 3.75
			// and the text may carry a fixed scale such as "3.75" or "10.00".
			practiceTeach = new StringBuffer("select sum(cast(t1.value8 as decimal(18,2))) from treportdata14 t1 where t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("3");
			tempList.add("校内实训基地");
			tempList.add("设备总值(万元)");
			tempList.add("设备总值(万元)");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			// The decimal(18,0) cast has no fractional part, so each value is summed as a whole
			// number. The sums on treportdata15 and treportdata16 below follow the same rule.
			practiceTeach = new StringBuffer("select sum(cast(value10 as decimal(18,0))) from treportdata14 t1 where t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("4");
			tempList.add("校内实训基地");
			tempList.add("设备数");
			tempList.add("设备数");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			practiceTeach = new StringBuffer("select sum(cast(value14 as decimal(18,0))) from treportdata14 t1 where t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("5");
			tempList.add("校内实训基地");
			tempList.add("实训项目总数");
			tempList.add("实训项目总数");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			// If either SUM is NULL, for example when every value17 is NULL, the whole expression
			// is NULL and the row shows "0" even when the other column has values.
			practiceTeach = new StringBuffer("select sum(cast(value16 as decimal(18,0)))+sum(cast(value17 as decimal(18,0))) from treportdata14 t1 where t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("6");
			tempList.add("校内实训基地");
			tempList.add("设备使用频率(人时)");
			tempList.add("设备使用频率(人时)");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			//校外实习实训基地
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			practiceTeach = new StringBuffer("select count(*) from treportdata15 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("7");
			tempList.add("校外实习实训基地");
			tempList.add("基地总数");
			tempList.add("基地总数");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			practiceTeach = new StringBuffer("select sum(cast(value7 as decimal(18,0))) from treportdata15 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("8");
			tempList.add("校外实习实训基地");
			tempList.add("实习实训项目总数");
			tempList.add("实习实训项目总数");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			practiceTeach = new StringBuffer("select sum(cast(value9 as decimal(18,0))) from treportdata15 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("9");
			tempList.add("校外实习实训基地");
			tempList.add("接待学生总量(人次)");
			tempList.add("接待学生总量(人次)");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			practiceTeach = new StringBuffer("select sum(cast(value10 as decimal(18,0))) from treportdata15 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("10");
			tempList.add("校外实习实训基地");
			tempList.add("基地使用时间(天)");
			tempList.add("基地使用时间(天)");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			practiceTeach = new StringBuffer("select sum(cast(value16 as decimal(18,0))) from treportdata15 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("11");
			tempList.add("校外实习实训基地");
			tempList.add("接收应届毕业生就业总数");
			tempList.add("接收应届毕业生就业总数");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			//职业技能鉴定机构
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			practiceTeach = new StringBuffer("select count(*) from treportdata16 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("12");
			tempList.add("职业技能鉴定机构");
			tempList.add("职业技能鉴定机构总数");
			tempList.add("职业技能鉴定机构总数");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			// Records sharing the same value3 are counted once, and NULL values of value3 are not
			// counted.
			practiceTeach = new StringBuffer("select count(distinct value3) from treportdata16 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("13");
			tempList.add("职业技能鉴定机构");
			tempList.add("鉴定工种/证书总数");
			tempList.add("鉴定工种/证书总数");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			practiceTeach = new StringBuffer("select sum(cast(value7 as decimal(18,0))) from treportdata16 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			// Rows 14 and 15 share the indicator text and differ only in the sub-item column.
			// Single-level indicators repeat the indicator in the sub-item cell so every row has
			// the same shape.
			tempList.add("14");
			tempList.add("职业技能鉴定机构");
			tempList.add("鉴定人次");
			tempList.add("社会(人次)");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			practiceTeach = new StringBuffer("select sum(cast(value8 as decimal(18,0))) from treportdata16 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList.add("15");
			tempList.add("职业技能鉴定机构");
			tempList.add("鉴定人次");
			tempList.add("在校生(人次)");
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
		}catch(Exception e){
			e.printStackTrace();
		}
		return retList;
	}
}
