package org.zalvavio.framework.datacollect.dao;
import java.util.ArrayList;
import java.util.List;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * DAO for TKpiXspz keyed by String. The statistics method below runs native SQL on the report data
 * tables through the inherited Hibernate session rather than through the entity mapping.
 */
@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz, String> {
	/**
	 * 学校经费收支情况统计
	 */
	@SuppressWarnings("unchecked")
	public List<List> findTempaa5(String rwid,String schoolId){
		// Builds the 26-row income and expenditure table for one task (rwid) and one school. Every
		// query counts only rows with status '4'. The outer list holds rows in build order, and
		// each row is a List<String> of exactly ten entries: sequence number, section, item,
		// sub-item, measure, value, and four "-" placeholders.
		List jbbxtjList=new ArrayList();
		// Buffer for the row being built; it is replaced before each following row.
		List<String> tempList=new ArrayList<String>();
		// Total income is the sum of value5, value10, value15, value16 and value17. Rows 2 and 5
		// to 13 reuse this same sum, so a column added here must be added to each of those queries
		// too. Each column maps '' to '0' so that an unfilled field counts as zero instead of
		// failing the decimal cast.
		StringBuffer sql = new StringBuffer("select cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
		// Native SQL: rwid binds to task_id and schoolId to school_id. An aggregate with no
		// matching rows still returns one row holding null, which the branch below turns into "0".
		List list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("1");
		tempList.add("学校经费收入情况");
		tempList.add("学费收入总额(万元)");
		tempList.add("学费收入总额(万元)");
		tempList.add("学费收入总额(万元)");	
		// Only the first result row is used. Null and no-row results both become "0", so the value
		// column is never left out and the row keeps its ten entries.
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString());
			}else{
				tempList.add("0");
			}
		}else{
			tempList.add("0");
		}
		// Four placeholder columns pad every row to ten entries; all 26 rows must keep this same
		// width.
		for(int i=0;i<4;i++){
			tempList.add("-");
		}
		jbbxtjList.add(tempList);
		
		
		// A fresh list is needed for each row. Reusing the previous one would change the row
		// already added to the outer list.
		tempList=new ArrayList<String>();
		// Total income is divided by value1 of Treportdata5 and multiplied by 10000, because the
		// income columns are in 万元 (ten thousand yuan) and the label asks for yuan per student.
		// Example: income 500.00 and value1 2000 give 0.25 × 10000 = 2500.00.
		sql = new StringBuffer("select cast((cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2)))/(select cast((case when value1='' then '0' else value1 end) as decimal(18,2)) from Treportdata5 t2 where t2.status='4')*10000 as decimal(18,2)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("2");
		tempList.add("学校经费收入情况");
		tempList.add("学校经费总收入/折合在校生总数（元/生）");
		tempList.add("学校经费总收入/折合在校生总数（元/生）");
		tempList.add("学校经费总收入/折合在校生总数（元/生）");	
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
		
		
		tempList=new ArrayList<String>();
		// value18 is read without a cast or a sum, so the text stored in the first matching row is
		// passed through unchanged.
		sql = new StringBuffer("select (case when value18='' then '0' else value18 end) from treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("3");
		tempList.add("学校经费收入情况");
		tempList.add("贷款余额(万元)");
		tempList.add("贷款余额(万元)");
		tempList.add("贷款余额(万元)");	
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2))) from treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("4");
		tempList.add("学校经费收入情况");
		tempList.add("学费收入(万元)");
		tempList.add("金额");
		tempList.add("金额");	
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
		
		
		tempList=new ArrayList<String>();
		// Tuition's share of total income. The quotient is cast to two decimals before the ×100,
		// so the result moves in whole-percent steps. Example: 120.00 / 480.00 = 0.25, ×100 = 25,
		// shown as "25%". Rows 7, 9, 11 and 13 follow the same pattern with value10, value5,
		// value16 and value17 as the numerator.
		sql = new StringBuffer("select cast(cast((select sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4')/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId ");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("5");
		tempList.add("学校经费收入情况");
		tempList.add("学费收入(万元)");
		tempList.add("比例");
		tempList.add("比例");	
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				// '%' is appended only to a real result. The null and empty-result branches add a
				// bare "0", so this column can hold either "25%" or "0".
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2))) from treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("6");
		tempList.add("学校经费收入情况");
		tempList.add("财政经常性补助收入(万元)");
		tempList.add("金额");
		tempList.add("金额");	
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast(cast((select sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4')/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId ");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("7");
		tempList.add("学校经费收入情况");
		tempList.add("财政经常性补助收入(万元)");
		tempList.add("比例");
		tempList.add("比例");	
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2))) from treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("8");
		tempList.add("学校经费收入情况");
		tempList.add("中央、地方财政专项投入(万元)");
		tempList.add("金额");
		tempList.add("金额");	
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
				
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast(cast((select sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4')/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end)as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4'  and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("9");
		tempList.add("学校经费收入情况");
		tempList.add("中央、地方财政专项投入(万元)");
		tempList.add("比例");
		tempList.add("比例");	
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2))) from treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("10");
		tempList.add("学校经费收入情况");
		tempList.add("社会捐赠金额(万元)");
		tempList.add("金额");
		tempList.add("金额");	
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
				
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast(cast((select sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4')/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4'  and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("11");
		tempList.add("学校经费收入情况");
		tempList.add("社会捐赠金额(万元)");
		tempList.add("比例");
		tempList.add("比例");	
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) from treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("12");
		tempList.add("学校经费收入情况");
		tempList.add("其他收入总额(万元)");
		tempList.add("金额");
		tempList.add("金额");	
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
	
		
		tempList=new ArrayList<String>();
		sql= new StringBuffer("select cast(cast((select sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4')/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId ");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("13");
		tempList.add("学校经费收入情况");
		tempList.add("其他收入总额(万元)");
		tempList.add("比例");
		tempList.add("比例");	
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		// Rows 14 to 26 read single fields of treportdata18 without summing. If several rows
		// match, only the first one is shown.
		sql = new StringBuffer("select cast((case when value1='' then '0' else value1 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("14");
		tempList.add("学校经费支出情况");
		tempList.add("学校经费支出总额(万元)");
		tempList.add("学校经费支出总额(万元)");
		tempList.add("学校经费支出总额(万元)");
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
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast((case when value14='' then '0' else value14 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("15");
		tempList.add("学校经费支出情况");
		tempList.add("还贷(万元)");
		tempList.add("金额");
		tempList.add("金额");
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
		
		
		tempList=new ArrayList<String>();
		// Ratio of value14 to value1 of treportdata18, using the same two-decimals-then-×100
		// rounding as the income shares. Example: 30.00 / 200.00 = 0.15, shown as "15%". Rows 18
		// and 20 use value3 and value12 as the numerator.
		sql = new StringBuffer("select cast(cast( (select cast((case when value14='' then '0' else value14 end) as decimal(18,2)) from treportdata18 where status='4')/(select cast((case when value1='' then '0' else value1 end)as decimal(18,2)) from treportdata18 where status='4') as decimal(18,2))*100 as decimal(18,0)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("16");
		tempList.add("学校经费支出情况");
		tempList.add("还贷(万元)");
		tempList.add("比例");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast((case when value3='' then '0' else value3 end) as decimal(18,2))from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("17");
		tempList.add("学校经费支出情况");
		tempList.add("基础设施建设(万元)");
		tempList.add("金额");
		tempList.add("金额");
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast(cast( (select cast((case when value3='' then '0' else value3 end) as decimal(18,2)) from treportdata18 where status='4')/(select cast((case when value1='' then '0' else value1 end)as decimal(18,2)) from treportdata18 where status='4') as decimal(18,2))*100 as decimal(18,0)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("18");
		tempList.add("学校经费支出情况");
		tempList.add("基础设施建设(万元)");
		tempList.add("比例");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast((case when value12='' then '0' else value12 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("19");
		tempList.add("学校经费支出情况");
		tempList.add("师资队伍建设(万元)");
		tempList.add("金额");
		tempList.add("金额");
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast(cast( (select cast((case when value12='' then '0' else value12 end) as decimal(18,2)) from treportdata18 where status='4')/(select cast((case when value1='' then '0' else value1 end) as decimal(18,2)) from treportdata18 where status='4') as decimal(18,2))*100 as decimal(18,0)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("20");
		tempList.add("学校经费支出情况");
		tempList.add("师资队伍建设(万元)");
		tempList.add("比例");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast((case when value8='' then '0' else value8 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("21");
		tempList.add("学校经费支出情况");
		// From row 21 on, the third column holds the sub-section and the fourth holds the item.
		// Earlier rows repeat the item label across columns three to five.
		tempList.add("日常教学经费使用情况");
		tempList.add("聘请兼职教师经费(万元)");
		tempList.add("金额");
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
		
		
		tempList=new ArrayList<String>();
		// This share is not computed here. value9 is read as stored text and '%' is appended to
		// it, so "12.5" becomes "12.5%". Rows 24 and 26 do the same with value11 and value7.
		sql = new StringBuffer("select (case when value9='' then '0' else value9 end)  from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("22");
		tempList.add("学校经费支出情况");
		tempList.add("日常教学经费使用情况");
		tempList.add("聘请兼职教师经费(万元)");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast((case when value10='' then '0' else value10 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("23");
		tempList.add("学校经费支出情况");
		tempList.add("日常教学经费使用情况");
		tempList.add("实践教学经费(万元)");
		tempList.add("金额");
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select (case when value11='' then '0' else value11 end)  from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("24");
		tempList.add("学校经费支出情况");
		tempList.add("日常教学经费使用情况");
		tempList.add("实践教学经费(万元)");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select cast((case when value6='' then '0' else value6 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("25");
		tempList.add("学校经费支出情况");
		tempList.add("日常教学经费使用情况");
		tempList.add("其他(万元)");
		tempList.add("金额");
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
		
		
		tempList=new ArrayList<String>();
		sql = new StringBuffer("select (case when value7='' then '0' else value7 end)  from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("26");
		tempList.add("学校经费支出情况");
		tempList.add("日常教学经费使用情况");
		tempList.add("其他(万元)");
		tempList.add("比例");
		
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				tempList.add(list.get(0).toString()+'%');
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
		
		// The sequence numbers in the first column run 1 to 26, in the same order as the rows.
		return jbbxtjList;
	}
	}
