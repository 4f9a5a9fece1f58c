package org.zalvavio.framework.datacollect.dao;
import java.util.ArrayList;
import java.util.List;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * This is a Spring repository for TKpiXspz keyed by String. findshpj reads the report tables
 * directly with native SQL through the current session and does not use the TKpiXspz mapping.
 */
@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz, String> {

	/**
	 * 学生获奖情况
	 */
	public List findshpj(String rwid, String schoolId) throws Exception {
		// Builds a fixed table of 24 rows, numbered "1" to "24" in their first cell. Row 1 sums
		// donations from treportdata48. Rows 2 to 12 count treportdata51 rows by value4, rows 13
		// to 23 count treportdata52 rows by value3, and row 24 counts treportdata53. Only rows
		// with status '4' for the given task and school are read. Each entry of the returned list
		// is a List<String>.
		List retList = new ArrayList();
		try{
			List<String> tempList = new ArrayList<String>();
			List seList = new ArrayList();
			
			/**
			 * 1.学校获得社会（准）捐赠的总数（万元）
			 */
			StringBuffer socialEvaluation = new StringBuffer("select sum(cast(value6 as decimal(18,2))) from treportdata48 where status='4' and task_id=:rwid and school_id=:schoolId");
			// rwid and schoolId are bound as strings. In the ratio queries each name appears three
			// times, and one setString call fills every occurrence of that name.
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("1");tempList.add("学校获得社会（准）捐赠的总数（万元）");tempList.add("学校获得社会（准）捐赠的总数（万元）");tempList.add("学校获得社会（准）捐赠的总数（万元）");
			// Each row is built as: row number, three label cells, the value, then four "-" cells,
			// which makes nine cells. If the query returns no row at all, the value cell is
			// skipped and the row has only eight cells, so every later position moves left by one.
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			// The four trailing cells are always "-"; no row built here fills those columns.
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 2.学生获奖情况总数
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			// This total counts every status '4' row whatever value4 holds. A row whose value4 is
			// NULL or is none of the five labels below is counted here but in no level row, so the
			// level counts need not add up to this total.
			socialEvaluation = new StringBuffer("select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("2");tempList.add("学生获奖情况总数");tempList.add("学生获奖情况总数");tempList.add("学生获奖情况总数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 3.国家级获奖情况
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			// The equality filter means only rows whose value4 text matches this label exactly are
			// counted; rows with a differently spelled level fall into no level row.
			socialEvaluation = new StringBuffer("select count(value4) from treportdata51 where value4='国家级' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("3");tempList.add("学生获奖情况");tempList.add("国家级");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 4.国家级获奖情况占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			// The share is this level's count divided by all status '4' rows in treportdata51 for
			// the same task and school. The numerator is cast to decimal(18,2) first so the
			// division is not integer division, and the CASE replaces a zero total with 1 so the
			// division never fails. The quotient is cast to text and '%' is appended to it as it
			// stands. For example, 3 of 12 rows gives 3.00/12 = 0.25, returned as the string
			// "0.25%".
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value4) as decimal(18,2)) from treportdata51 where value4='国家级' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("4");tempList.add("学生获奖情况");tempList.add("国家级");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				// When no rows match, the total falls back to 1 and the numerator is 0, so the
				// query returns "0.00%". That string is shown as "0", as is any share that rounds
				// to 0.00 at two decimals, so empty ratios look the same as empty counts.
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 5.省级获奖情况
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select count(value4) from treportdata51 where value4='省级' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("5");tempList.add("学生获奖情况");tempList.add("省级");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 6.省级获奖情况占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value4) as decimal(18,2)) from treportdata51 where value4='省级' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("6");tempList.add("学生获奖情况");tempList.add("省级");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 7.地市级获奖情况
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select count(value4) from treportdata51 where value4='地市级' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("7");tempList.add("学生获奖情况");tempList.add("地市级");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 8.地市级获奖情况占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value4) as decimal(18,2)) from treportdata51 where value4='地市级' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("8");tempList.add("学生获奖情况");tempList.add("地市级");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 9.校级获奖情况
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select count(value4) from treportdata51 where value4='校级' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("9");tempList.add("学生获奖情况");tempList.add("校级");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 10.校级获奖占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value4) as decimal(18,2)) from treportdata51 where value4='校级' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("10");tempList.add("学生获奖情况");tempList.add("校级");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 11.其他获奖情况总数
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select count(value4) from treportdata51 where value4='其他' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("11");tempList.add("学生获奖情况");tempList.add("其他");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 12.其他获奖占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value4) as decimal(18,2)) from treportdata51 where value4='其他' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("12");tempList.add("学生获奖情况");tempList.add("其他");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 13.学校获奖情况总数
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("13");tempList.add("学校获奖情况总数");tempList.add("学校获奖情况总数");tempList.add("学校获奖情况总数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 14.国家级获奖情况
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			// The school award table holds the level in value3, whereas treportdata51 uses value4.
			socialEvaluation = new StringBuffer("select count(value3) from treportdata52 where value3='国家级' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("14");tempList.add("学校获奖情况");tempList.add("国家级");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 15.国家级获奖情况占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			// This uses the same share formula as row 4, with both the numerator and the total
			// taken from treportdata52 and value3.
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value3) as decimal(18,2)) from treportdata52 where value3='国家级' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("15");tempList.add("学校获奖情况");tempList.add("国家级");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 16.省级获奖情况
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select count(value3) from treportdata52 where value3='省级' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("16");tempList.add("学校获奖情况");tempList.add("省级");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 17.省级获奖情况占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value3) as decimal(18,2)) from treportdata52 where value3='省级' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("17");tempList.add("学校获奖情况");tempList.add("省级");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 18.地市级获奖情况
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select count(value3) from treportdata52 where value3='地市级' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("18");tempList.add("学校获奖情况");tempList.add("地市级");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 19.地市级获奖情况占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value3) as decimal(18,2)) from treportdata52 where value3='地市级' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("19");tempList.add("学校获奖情况");tempList.add("地市级");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 20. 校级获奖情况
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select count(value3) from treportdata52 where value3='校级' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("20");tempList.add("学校获奖情况");tempList.add("校级");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 21.校级获奖情况占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value3) as decimal(18,2)) from treportdata52 where value3='校级' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("21");tempList.add("学校获奖情况");tempList.add("校级");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 22.其他获奖情况总数
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select count(value3) from treportdata52 where value3='其他' and status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("22");tempList.add("学校获奖情况");tempList.add("其他");tempList.add("个数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 23.其他获奖情况占比
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value3) as decimal(18,2)) from treportdata52 where value3='其他' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata52 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("23");tempList.add("学校获奖情况");tempList.add("其他");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null&&!seList.get(0).toString().equals("0.00%")){
					tempList.add(seList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			/**
			 * 24.学生社团获奖情况总数
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			// For treportdata53 only a total is reported, with no level or ratio rows; this is the
			// last row of the table.
			socialEvaluation = new StringBuffer("select count(*) from treportdata53 where status='4' and task_id=:rwid and school_id=:schoolId");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("24");tempList.add("学生社团获奖情况总数");tempList.add("学生社团获奖情况总数");tempList.add("学生社团获奖情况总数");
			if(seList!=null&&seList.size()>0){
				if(seList.get(0)!=null){
					tempList.add(seList.get(0).toString());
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
