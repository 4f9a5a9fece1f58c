package org.zalvavio.framework.datacollect.dao;
import java.util.ArrayList;
import java.util.List;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * A repository for TKpiXspz entities keyed by String. Its reporting method does not query the
 * mapped entity. It reads the report data tables directly through the session.
 */
@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz, String>{
	
	/**
	 * Builds table 3 (basic school conditions) for one task and one school as 36 rows. Each row
	 * holds ten strings: a sequence number, four heading cells, one value, and four "-"
	 * placeholders. Rows come out in the order the blocks appear, numbered "1" to "36". The result
	 * is never null, and every row is present even when no data matches.
	 */
	public List<List> findTempaa3(String rwid,String schoolId){
		// This is a raw list of rows. Each element is a List<String> built by one block below and
		// added once.
		List jbbxtjList=new ArrayList();
		//指标统计代码
		List<String> tempList=new ArrayList<>();
		
		//填报单位统计信息
		StringBuffer hql;
		// The list is reused by every block. It always holds the result of the query just run and
		// is read immediately after.
		List list;
	
		//统计表3基本办学条件统计
		//1.生均教学行政用房（平方米/生）
		hql=new StringBuffer("select cast(sum(cast(t1.value11 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4') as decimal(18,2))");
		hql.append(" from treportdata9 t1 where t1.status='4' and task_id=:rwid and school_id=:schoolId");
		
		// createSQLQuery runs native SQL, so table and column names are database names, not entity
		// properties. Both task_id and school_id are bound as string parameters, never
		// concatenated into the text.
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
			
		// The sequence number is a string that must match the row's position in the result. A new
		// block must take the next number, and every later number must shift with it.
		tempList.add("1");
		// Rows 1 to 8 have a single heading level, so the label is repeated in all four heading
		// cells to keep the ten-cell layout. From row 9 on, the four cells carry group, "其中" or a
		// repeat, item, and measure ("面积" or "比例"). A level with no split repeats the cell before
		// it.
		tempList.add("生均教学行政用房（平方米/生）");
		tempList.add("生均教学行政用房（平方米/生）");
		tempList.add("生均教学行政用房（平方米/生）");
		tempList.add("生均教学行政用房（平方米/生）");
		// Only the first result row is read. A missing result and a NULL value both give "0", so
		// the table never holds an empty cell.
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		// These four "-" cells fill the row to ten entries. Every row in this method leaves them
		// empty, and callers can rely on the fixed width.
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		// The row is added before tempList is replaced by a new list, so each block owns a
		// separate row object.
		jbbxtjList.add(tempList);
		
		//2.生均教学实习仪器设备值（元/生）
		tempList=new ArrayList<>();
		// The divisor is the same as in row 1, but the quotient is multiplied by 10000 before
		// rounding. A sum of 50 over a divisor of 1000 shows as 500.00. Rows 3 and 6 use the same
		// factor, and rows 4 and 5 use 100 instead.
		hql=new StringBuffer("select cast(sum(cast(t1.value2 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4')*10000 as decimal(18,2))");
		hql.append(" from treportdata13 t1 where t1.status='4' and task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("2");
		tempList.add("生均教学实习仪器设备值（元/生）");
		tempList.add("生均教学实习仪器设备值（元/生）");
		tempList.add("生均教学实习仪器设备值（元/生）");
		tempList.add("生均教学实习仪器设备值（元/生）");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//3.生均图书（册/生）
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(sum(cast(t1.value1 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4')*10000 as decimal(18,2))");
		hql.append(" from treportdata10 t1 where t1.status='4' and task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("3");
		tempList.add("生均图书（册/生）");
		tempList.add("生均图书（册/生）");
		tempList.add("生均图书（册/生）");
		tempList.add("生均图书（册/生）");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//4.百名学生配教学计算机台数
		tempList=new ArrayList<>();
		// The quotient is multiplied by 100, so 30 over 1500 shows as 2.00. Row 5 runs the same
		// query on value1 of treportdata11 instead of value2.
		hql=new StringBuffer("select cast(sum(cast(t1.value2 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4')*100 as decimal(18,2))");
		hql.append(" from treportdata11 t1 where t1.status='4' and task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("4");
		tempList.add("百名学生配教学计算机台数（台）");
		tempList.add("百名学生配教学计算机台数（台）");
		tempList.add("百名学生配教学计算机台数（台）");
		tempList.add("百名学生配教学计算机台数（台）");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//5.百名学生配多媒体教室数（个）
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(sum(cast(t1.value1 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4')*100 as decimal(18,2))");
		hql.append(" from treportdata11 t1 where t1.status='4' and task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("5");
		tempList.add("百名学生配多媒体教室数（个）");
		tempList.add("百名学生配多媒体教室数（个）");
		tempList.add("百名学生配多媒体教室数（个）");
		tempList.add("百名学生配多媒体教室数（个）");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//6.生均馆藏图书年进书量（册）
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(sum(cast(t1.value2 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4')*10000 as decimal(18,2))");
		hql.append(" from treportdata10 t1 where t1.status='4' and task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("6");
		tempList.add("生均馆藏图书年进书量（册）");
		tempList.add("生均馆藏图书年进书量（册）");
		tempList.add("生均馆藏图书年进书量（册）");
		tempList.add("生均馆藏图书年进书量（册）");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//7.生均占地面积（平方米/生）
		tempList=new ArrayList<>();
		// Land area per student uses value1 of treportdata9 over the same divisor as row 1, with
		// no scaling.
		hql=new StringBuffer("select cast(sum(cast(t1.value1 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4') as decimal(18,2))");
		hql.append(" from treportdata9 t1 where t1.status='4' and task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("7");
		tempList.add("生均占地面积（平方米/生）");
		tempList.add("生均占地面积（平方米/生）");
		tempList.add("生均占地面积（平方米/生）");
		tempList.add("生均占地面积（平方米/生）");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//8.生均校舍建筑面积（平方米/生）
		tempList=new ArrayList<>();
		// Building area per student uses value3 of treportdata9 and the same unscaled division.
		hql=new StringBuffer("select cast(sum(cast(t1.value3 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4') as decimal(18,2))");
		hql.append(" from treportdata9 t1 where t1.status='4' and task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("8");
		tempList.add("生均校舍建筑面积（平方米/生）");
		tempList.add("生均校舍建筑面积（平方米/生）");
		tempList.add("生均校舍建筑面积（平方米/生）");
		tempList.add("生均校舍建筑面积（平方米/生）");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//教学用计算机
		//计算机总数
		tempList=new ArrayList<>();
		// This has no aggregate and no status filter. It reads one column from whatever rows
		// treportdata11 returns for the task and school, and uses only the first. The
		// decimal(18,0) cast makes the count print as a whole number, while the area rows below
		// use two decimals.
		hql=new StringBuffer("select cast(value2 as decimal(18,0)) from Treportdata11 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("9");
		tempList.add("教学用计算机（台）");
		tempList.add("计算机总数");
		tempList.add("计算机总数");
		tempList.add("计算机总数");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中公共机房台数
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value3 as decimal(18,0)) from Treportdata11 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("10");
		tempList.add("教学用计算机（台）");
		tempList.add("其中");
		tempList.add("公共机房");
		tempList.add("公共机房");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中专业机房台数
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value4 as decimal(18,0)) from Treportdata11 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("11");
		tempList.add("教学用计算机（台）");
		tempList.add("其中");
		tempList.add("专业机房");
		tempList.add("专业机房");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中其他台数
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value5 as decimal(18,0)) from Treportdata11 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("12");
		tempList.add("教学用计算机（台）");
		tempList.add("其中");
		tempList.add("其他");
		tempList.add("其他");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//总建筑面积
		tempList=new ArrayList<>();
		// From here on, each area value is read directly from treportdata9 with two decimals.
		// Unlike rows 1 to 8, these queries do not require status '4'.
		hql=new StringBuffer("select cast(value2 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("13");
		tempList.add("学校占地建筑面积(平方米)");
		tempList.add("总建筑面积");
		tempList.add("总建筑面积");
		tempList.add("总建筑面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中:产权建筑面积
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value3 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("14");
		tempList.add("学校占地建筑面积(平方米)");
		tempList.add("其中");
		tempList.add("产权建筑面积");
		tempList.add("产权建筑面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中:非产权建筑面积
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value4 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("15");
		tempList.add("学校占地建筑面积(平方米)");
		tempList.add("其中");
		tempList.add("非产权建筑面积");
		tempList.add("非产权建筑面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//教学及辅助用房总面积（平方米）
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value5 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("16");
		tempList.add("教学及辅助用房");
		tempList.add("教学及辅助用房总面积（平方米）");
		tempList.add("教学及辅助用房总面积（平方米）");
		tempList.add("教学及辅助用房总面积（平方米）");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中普通教室
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value6 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("17");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("普通教室");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中普通教室
		tempList=new ArrayList<>();
		// This is a percentage of value5, the total teaching and auxiliary area, from the same
		// treportdata9 row. For example, value6 = 300 and value5 = 1200 give 25.00. Rows 20, 22,
		// 24 and 26 follow this pattern with value7 to value10 as the numerator.
		hql=new StringBuffer("select cast(cast(value6 as decimal(18,2))/(cast(value5 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("18");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("普通教室");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				// The "%" suffix is added only to a value that came back from the query. The
				// fallback below is a bare "0", so ratio cells may or may not end in "%".
				tempList.add(list.get(0).toString()+"%");
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中图书馆
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value7 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("19");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("图书馆");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中图书馆
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(cast(value7 as decimal(18,2))/(cast(value5 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("20");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("图书馆");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+"%");
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中实验、实训、实习场所
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value8 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("21");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("实验、实训、实习场所");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中实验、实训、实习场所
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(cast(value8 as decimal(18,2))/(cast(value5 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("22");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("实验、实训、实习场所");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+"%");
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中体育馆
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value9 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("23");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("体育馆");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中体育馆
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(cast(value9 as decimal(18,2))/(cast(value5 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("24");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("体育馆");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+"%");
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中心理咨询室
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value10 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("25");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("心理咨询室");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//其中心理咨询室
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(cast(value10 as decimal(18,2))/(cast(value5 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where  task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("26");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("心理咨询室");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+"%");
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//行政办公用房总面积（平方米）
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value11 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("27");
		tempList.add("行政办公用房");
		tempList.add("行政办公用房");
		tempList.add("行政办公用房");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//生活用房总面积（平方米）
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value12 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("28");
		tempList.add("生活用房");
		tempList.add("生活用房总面积（平方米）");
		tempList.add("生活用房总面积（平方米）");
		tempList.add("生活用房总面积（平方米）");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//学生宿舍面积
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value13 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("29");
		tempList.add("生活用房");
		tempList.add("其中");
		tempList.add("学生宿舍");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//学生宿舍比例
		tempList=new ArrayList<>();
		// In the living-space group the denominator is value12, the living-space total, not
		// value5. Rows 32, 34 and 36 divide value14, value15 and value16 by it in the same way.
		hql=new StringBuffer("select cast(cast(value13 as decimal(18,2))/(cast(value12 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("30");
		tempList.add("生活用房");
		tempList.add("其中");
		tempList.add("学生宿舍");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+"%");
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//学生食堂面积
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value14 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("31");
		tempList.add("生活用房");
		tempList.add("其中");
		tempList.add("学生食堂");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//学生食堂比例
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(cast(value14 as decimal(18,2))/(cast(value12 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("32");
		tempList.add("生活用房");
		tempList.add("其中");
		tempList.add("学生食堂");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+"%");
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//教工宿舍面积
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value15 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("33");
		tempList.add("生活用房");
		tempList.add("其中");
		tempList.add("教工宿舍");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//教工宿舍比例
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(cast(value15 as decimal(18,2))/(cast(value12 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("34");
		tempList.add("生活用房");
		tempList.add("其中");
		tempList.add("教工宿舍");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+"%");
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//教工食堂面积
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(value16 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("35");
		tempList.add("生活用房");
		tempList.add("其中");
		tempList.add("教工食堂");
		tempList.add("面积");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		//教工食堂比例
		tempList=new ArrayList<>();
		hql=new StringBuffer("select cast(cast(value16 as decimal(18,2))/(cast(value12 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("36");
		tempList.add("生活用房");
		tempList.add("其中");
		tempList.add("教工食堂");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+"%");
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		
		jbbxtjList.add(tempList);
		
		
		// The rows come back in fixed order with a fixed width of ten. A caller can map cell
		// positions to table columns without checking sizes.
		return jbbxtjList;
	}
}
