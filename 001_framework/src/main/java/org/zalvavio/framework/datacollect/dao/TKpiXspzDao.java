/*
 * Builds fixed-layout statistics tables for a reporting task and a school, and also looks up
 * TKpiXspz indicator entities and users. Each report method follows the same path. It assembles an
 * HQL or native SQL string, adds task and school conditions, binds them as named parameters on the
 * inherited Hibernate session and reads the first result. It then appends one list of strings per
 * table row (index, label cells, value, then '-' padding) to the list it returns. No fields are
 * declared, so calls share nothing but the session and can come in any order. findTempaa3 and
 * findTempaa5 have no catch block at all.
 */
package org.zalvavio.framework.datacollect.dao;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;
import java.text.DecimalFormat;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.util.PFWSecurityUtils;

/**
 * Reads and lists TKpiXspz rows. Queries that load one entity or a list also require the entity
 * and its tkpilmb to have sfyx='0'.
 *
 * Builds the rows of school education indicator statistics by running HQL
 * queries and formatting the results.
 *
 * Repository for TKpiXspz keyed by a String id. The method below ignores the mapped entity and
 * runs native SQL through the current Hibernate session.
 *
 * This is a Spring repository for TKpiXspz keyed by String. findshpj reads the report tables
 * directly with native SQL through the current session and does not use the TKpiXspz mapping.
 *
 * A repository for TKpiXspz entities keyed by String. Its reporting method does not query the
 * mapped entity. It reads the report data tables directly through the session.
 *
 * DAO for TKpiXspz keyed by String. The statistics method below runs native SQL on the report data
 * tables through the inherited Hibernate session rather than through the entity mapping.
 *
 * Builds the rows of the key indicator tables. Most methods return an empty or partial list
 * instead of throwing, because any exception is logged and the rows built so far are returned;
 * findLingDao and findXSInfo log the exception and rethrow it.
 *
 * Builds fixed-layout report tables from submitted data; each row is a list of strings and only
 * rows with status '4' are counted.
 */
@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz, String>{
	/**
	 * 根据flag获取首页显示(isHome='0')的对应指标实体列表
	 * @param flag 对应tblx的取值
	 */
	@SuppressWarnings("unchecked")
	public List<TKpiXspz> getXspzByIsHome(String flag) throws Exception{
		// Chooses one of three HQL strings that differ only in the tblx literal. For a flag other
		// than "0", "1" or "2", hql is still the empty string when it reaches createQuery.
		String hql="";
		if("0".equals(flag)){
			// Each variant keeps isHome='0' and also needs sfyx='0' on both the entity and its
			// tkpilmb. The path tkpilmb.sfyx makes Hibernate join the associated entity, so a
			// tkpilmb with another sfyx hides all of its indicators.
			hql="from TKpiXspz where isHome='0' and (tblx='0') and sfyx='0' and tkpilmb.sfyx='0'";
		}else if("1".equals(flag)){
			hql="from TKpiXspz where isHome='0' and (tblx='1') and sfyx='0' and tkpilmb.sfyx='0'";
		}else if("2".equals(flag)){
			hql="from TKpiXspz where isHome='0' and (tblx='2') and sfyx='0' and tkpilmb.sfyx='0'";
		}
        // No ORDER BY is given, so the entities come back in whatever order the database returns
        // them.
        Query query = this.getSession().createQuery(hql);
        return (List<TKpiXspz>)query.list();
		
	}
	 	    
	
		
	
							
	//获取用户
	public  List<User>  getUserList(String bmid){
		// Returns every User whose deptcode equals bmid. The value is bound as the named parameter
		// :bmid rather than spliced into the HQL text. A bmid that matches nothing yields an empty
		// list.
		String hql = "from User where deptcode=:bmid"; 
	    org.hibernate.Query query = this.getSession().createQuery(hql).setParameter("bmid", bmid);
	    // The raw list is returned as List<User>; the HQL selects whole User entities, so each
	    // element is a User.
	    return query.list();
	}
	  
	//获取TKpiXspz
	public  TKpiXspz  getTKpiXspzById(String id) throws Exception{
		// Uses an HQL query instead of a plain load by key so that the same sfyx filters as the
		// list queries apply. An id whose entity or tkpilmb carries another sfyx value comes back
		// as null, just like an id that does not exist.
		TKpiXspz kpiXspz = null;
		Query query=this.getSession().createQuery("from TKpiXspz t where t.tkpilmb.sfyx='0' and t.sfyx='0' and t.id=:id").setParameter("id", id);
		List<TKpiXspz> list =query.list();
	    // Only the first element is used. An empty result leaves kpiXspz null, and the caller has
	    // to test for that.
	    if(list!=null&&list.size()>0){
	    	kpiXspz =list.get(0);
	    }
	    return kpiXspz;
	}		
	
	//根据指标id列表查询指标对应的TKpiXspz对象列表
	public  List<TKpiXspz>  findKpiXspz(List<String> idList) throws Exception{
		// Starts from an empty list, so a null or empty idList returns it without running any
		// query. Binding an empty collection to the IN parameter never happens this way.
		List<TKpiXspz> list =new ArrayList<TKpiXspz>();
		StringBuffer hql = new StringBuffer("FROM TKpiXspz ");
		
		if(idList!=null && idList.size()>0){
			// setParameterList expands :ids into one bound value per element of idList. No sfyx
			// condition is part of this query, so the result depends on the ids alone.
			hql.append(" where id in (:ids");
			// Ordering is on the expression XXYH+0 rather than on XXYH itself, and then on id, so
			// entities with equal XXYH values come out in id order.
			hql.append(") order by XXYH+0 ,id");
			 
			Query query=this.getSession().createQuery(hql.toString());
			query.setParameterList("ids", idList);
			list =query.list(); 
		}
		
		return list;
	}
	
	/**
	 * 按任务ID和学校ID汇总各项统计指标
	 */
	
	@SuppressWarnings("unchecked")
	public List  findsum8(String rwid,String schoolId){
		// Builds nine rows of seven strings each: row number, indicator label, the value and four
		// '-' cells. The queries are HQL against the mapped entities Treportdata39, 40, 43, 44 and
		// 45 and keep only status '4'. When rwid is blank, no task or school condition is added at
		// all, so schoolId on its own narrows nothing and the figures cover every matching row.
		List retList=new ArrayList();
		// Any exception, including a NumberFormatException from parsing a count, is printed and
		// the rows built so far are returned. A failure while building row 5 therefore still
		// yields rows 1 to 4, and the caller receives no exception.
		try {
			
			List<String> tempList = new ArrayList<String>();
			StringBuffer hql = new StringBuffer();
			List<Object[]> list = new ArrayList<Object[]>();
			/**新增文件数占已制定的文件总数比例(%)**/
			hql.append("select ");
			hql.append("count(value2),( ");
			hql.append("select count(value5) ");
			hql.append("from Treportdata39 where status='4' and value5='新增'");
			// The subquery receives the same optional task and school condition as the outer
			// query, so both counts describe the same set of rows. The text condition and the
			// parameter binding below are guarded by the same isBlank test and have to stay in
			// step, or a named parameter would be left unbound or bound without appearing in the
			// query.
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata39 where status='4'");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			// Each name appears twice in the text, once in the subquery and once in the outer
			// WHERE. A named parameter is bound once and applies to every occurrence.
			Query query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			list=query.list();
			tempList.add("1");
			tempList.add("新增文件数占已制定的文件总数比例(%)");
			// An aggregate without GROUP BY returns one row, so list.get(0) is the pair of counts.
			// The zero test on the first count prevents a division by zero and writes '0' instead.
			if(list!=null&&list.size()>0){
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					// Example: 40 files with 7 marked '新增' give 7*100F/40 = 17.5, shown as '17.5'.
					// If nothing matches, the count is 0 and the cell is '0'.
					int fileCount=Integer.valueOf(list.get(0)[0].toString());
					int newFileCount=Integer.valueOf(list.get(0)[1].toString());
					// NumberFormat.getInstance() follows the default locale, so the decimal
					// separator depends on it. Grouping is turned off so 1000 or more prints
					// without thousands separators. At most two fraction digits are kept and
					// trailing zeros are dropped, so 33.3333 prints '33.33' and 50.0 prints '50'.
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					// The 100F makes the expression float arithmetic. Plain int division would cut
					// 17.5 down to 17 before formatting.
					tempList.add(numberFormat.format(newFileCount*100F/fileCount).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			// The four '-' cells pad every row of this table to seven columns. Each indicator
			// block below ends the same way, and the caller can rely on that fixed width.
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			// tempList is replaced, not cleared, before each indicator. retList still holds the
			// previous list, and clearing it would empty the row already added.
			tempList = new ArrayList<String>();
			List lists = new ArrayList();
			/**评教客体覆盖面(%)**/
			hql = new StringBuffer();
			hql.append("select ");
			// Rows 2 to 6 each read one stored figure from Treportdata45 (value5, value11, value8,
			// value17, value14) and show it as stored, without recomputing it.
			hql.append("value5 ");
			hql.append("from Treportdata45 where status='4' ");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			// Only the first returned value is used. With no ORDER BY and the task filter off, the
			// database decides which submitted row comes first.
			lists=query.list();
			tempList.add("2");
			tempList.add("评教客体覆盖面(%)");
			// lists holds plain scalars here, not Object[], because only one column is selected. A
			// null column value and an empty result both produce '0'.
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			lists = new ArrayList();
			/**同行参与评教比例(%)**/
			hql = new StringBuffer();
			hql.append("select ");
			// Row 3 reads value11 from the same Treportdata45 rows as row 2, with identical null
			// handling.
			hql.append("value11 ");
			hql.append("from Treportdata45 where status='4'");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			// The query object is reassigned rather than reused; a fresh createQuery is needed for
			// each new HQL string.
			lists=query.list();
			tempList.add("3");
			tempList.add("同行参与评教比例(%)");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			lists = new ArrayList();
			/**学生参与评教比例(%)**/
			hql = new StringBuffer();
			hql.append("select ");
			// Row 4 reads value8 of Treportdata45 and shows it exactly as stored.
			hql.append("value8 ");
			hql.append("from Treportdata45 where status='4'");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			lists=query.list();
			tempList.add("4");
			tempList.add("学生参与评教比例(%)");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			lists = new ArrayList();
			/**社会参与评价的比例(%)**/
			hql = new StringBuffer();
			hql.append("select ");
			// Row 5 reads value17 of Treportdata45; as with the other stored figures, no
			// percentage sign or formatting is added.
			hql.append("value17 ");
			hql.append("from Treportdata45 where status='4'");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			lists=query.list();
			tempList.add("5");
			tempList.add("社会参与评价的比例(%)");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			lists = new ArrayList();
			/**校领导参与评价的比例(%)**/
			hql = new StringBuffer();
			hql.append("select ");
			// Row 6 reads value14 of Treportdata45, the last of the five stored Treportdata45
			// figures.
			hql.append("value14 ");
			hql.append("from Treportdata45 where status='4'");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			lists=query.list();
			tempList.add("6");
			tempList.add("校领导参与评价的比例(%)");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			list = new ArrayList<Object[]>();
			/**具有本科及以上学历的专职教学管理人数占专职教学管理人员总数比例(%)**/
			hql = new StringBuffer();
			// Row 7 divides by count(distinct value1) over Treportdata40, so a value1 repeated on
			// several rows counts once. The numerator counts non-null value7 values that do not
			// contain '专' anywhere.
			hql.append("select ");
			hql.append("count(distinct value1),( ");
			hql.append("select count(value7) ");
			hql.append("from Treportdata40 where status='4' and value7 not like '%专%' ");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata40 where status='4' ");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			list=query.list();
			tempList.add("7");
			tempList.add("具有本科及以上学历的专职教学管理人数占专职教学管理人员总数比例(%)");
			if(list!=null&&list.size()>0){
				// Only the divisor is checked. A zero numerator passes and formats as '0'.
				// Example: 25 distinct value1 and 20 matching value7 give 20*100F/25 = 80, shown
				// as '80'.
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int staffCount=Integer.valueOf(list.get(0)[0].toString());
					int bachelorStaffCount=Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format(bachelorStaffCount*100F/staffCount).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			list = new ArrayList<Object[]>();
			/**专职督导人员平均周工作时间(小时)**/
			hql = new StringBuffer();
			// Row 8 sums value15+0 in the subquery. The +0 makes the database evaluate the stored
			// value arithmetically before summing. The outer distinct count of value1 is the
			// divisor, so the row shows total value15 per distinct value1.
			hql.append("select ");
			hql.append("count(distinct value1),( ");
			hql.append("select sum(value15+0) ");
			hql.append("from Treportdata43 where status='4' ");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata43 where status='4' ");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			list=query.list();
			tempList.add("8");
			tempList.add("专职督导人员平均周工作时间(小时)");
			if(list!=null&&list.size()>0){
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					// Both figures are parsed as float rather than int because the sum can carry a
					// fraction. Example: a sum of 50 over 3 gives 16.666…, shown as '16.67'.
					float supervisorCount=Float.valueOf(list.get(0)[0].toString());
					float weeklyHoursTotal=Float.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format(weeklyHoursTotal/supervisorCount).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			list = new ArrayList<Object[]>();
			/**具有中高级专业技术职务的专职教学研究人员占专职教学研究人员总数比例(%)**/
			hql = new StringBuffer();
			// Row 9 uses LIKE '[中高]%'. On databases whose LIKE supports bracket character sets,
			// such as SQL Server, it matches values starting with either character. Elsewhere the
			// brackets are compared literally.
			hql.append("select ");
			hql.append("count(distinct value1),( ");
			hql.append("select count(value10) ");
			hql.append("from Treportdata44 where status='4' and value10 like '[中高]%' ");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata44 where status='4' ");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			list=query.list();
			tempList.add("9");
			tempList.add("具有中高级专业技术职务的专职教学研究人数占专职教学研究人员总数比例(%)");
			if(list!=null&&list.size()>0){
				// Example: 12 distinct value1 and 5 matching value10 rows give 5*100F/12 =
				// 41.666…, formatted as '41.67'. A zero divisor writes '0' before any division.
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int researcherCount=Integer.valueOf(list.get(0)[0].toString());
					int seniorTitleCount=Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format(seniorTitleCount*100F/researcherCount).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
	} catch (Exception e) {
	// printStackTrace writes only to standard error. The caller cannot tell a failed query from a
	// table that simply has fewer rows.
	e.printStackTrace();
	}
	return retList;
	
	}
	/**
	 * Builds seventeen seven-cell rows (index, label, value, four '-') from HQL over Treportdata5,
	 * 9, 10, 11, 13, 19 and 25. Most rows combine the student figure in Treportdata5.value2 with a
	 * count or stored figure from another entity. A scalar subquery puts both into one Object[]
	 * row. The task and school condition is applied only when rwid is not blank, and schoolId is
	 * then bound as given.
	 */
	public List findsum(String rwid,String schoolId){
		List retList = new ArrayList();
		// As in findsum8, any exception is printed and the rows added so far are returned, so a
		// parse failure in one row drops that row and all later ones.
		try{
			List<String> tempList = new ArrayList<String>();
			StringBuffer hql = new StringBuffer();
			// query is declared once and reassigned for each indicator. setString binds both
			// filter values with a string type.
			Query query;
			
			//1学历教育在校生 Treportdata5
			List<Object[]> list = new ArrayList<Object[]>();
			List lists = new ArrayList();
			// Row 1 shows value2 of the first Treportdata5 row as stored. Rows 3, 8, 9 and 11 to
			// 14 divide by this same column.
			hql.append("select ");
			hql.append("value2 ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			lists = query.list();
			tempList.add("1");
			tempList.add("学历教育在校生数");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//2专任教师数 Treportdata19
			tempList = new ArrayList();
			lists = new ArrayList();
			hql = new StringBuffer();
			hql.append("select ");
			// count(distinct value2) counts each value2 once, so repeated Treportdata19 entries
			// with the same value2 do not inflate the total. Rows 3 to 7 and 10 use this same
			// expression as their teacher total.
			hql.append("count(distinct value2) ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			lists = query.list();
			tempList.add("2");
			tempList.add("专任教师数");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//3师生比
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 3: the outer query reads the stored student count from Treportdata5 and the
			// subquery adds the distinct Treportdata19 count, so one row carries both numbers.
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select count(distinct value2) ");
			hql.append("from Treportdata19 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("3");
			tempList.add("师生比");
			if(list!=null&&list.size()>0){
				// Only the student value is null-checked here. A zero teacher count writes '0'
				// instead of dividing.
				if(list.get(0)[0]!=null){
					// value2 is parsed with Integer.valueOf, so it must be whole-number text.
					// Anything else throws, and the outer catch ends the table at this row.
					int studentCount = Integer.valueOf(list.get(0)[0].toString());
					int teacherCount = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(1);
					numberFormat.setGroupingUsed(false);
					if(teacherCount>0){
						// Both operands are cast to float, so 1250/80 gives 15.625, shown with one
						// fraction digit as '15.6', instead of int division giving 15. Example:
						// 1200 students and 80 teachers give 15.0, printed '15' and stored as
						// '1:15'.
						String ratio = numberFormat.format((float)studentCount/(float)teacherCount).toString();
						tempList.add("1:"+ratio);
					}else{
						tempList.add("0");
					}
					
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//4专任教师中，具有高级专业技术职位人数比例
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 4 counts non-null value13 values containing '高' anywhere and divides by the
			// distinct teacher count. Unlike findsum8, the rate rows in this method append '%' to
			// the number.
			hql.append("select ");
			hql.append("count(distinct value2),( ");
			hql.append("select count(value13) ");
			hql.append("from Treportdata19 where status='4' and value13 like '%高%' ");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("4");
			tempList.add("专任教师中，具有高级专业技术职位人数比例");
			if(list!=null&&list.size()>0){
				// The test is on column 0, the divisor. Example: 20 of 80 gives (20*100f)/80 = 25,
				// shown as '25%'; a zero teacher count writes '0'.
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int teacherCount = Integer.valueOf(list.get(0)[0].toString());
					int seniorTitleCount = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format((seniorTitleCount*100f)/(float)teacherCount).toString()+"%");
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//5专任教师中，双师型教师人数比例
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 5 counts Treportdata19 rows whose value22 equals '是', against the distinct
			// teacher count.
			hql.append("select ");
			hql.append("count(distinct value2),( ");
			hql.append("select count(value22) ");
			hql.append("from Treportdata19 where status='4' and value22='是'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("5");
			tempList.add("专任教师中，双师型教师人数比例");
			if(list!=null&&list.size()>0){
				// Example: 18 matching rows and 72 teachers give 1800/72 = 25, shown as '25%'.
				// With 7 of 30 the quotient is 23.333…, shown as '23.33%'.
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int teacherCount = Integer.valueOf(list.get(0)[0].toString());
					int dualQualifiedCount = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format((dualQualifiedCount*100f)/(float)teacherCount).toString()+"%");
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//6专任教师中，专业教师人数比例
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 6 counts Treportdata19 rows whose value10 equals '有'. The structure and rounding
			// are the same as rows 4 and 5.
			hql.append("select ");
			hql.append("count(distinct value2),( ");
			hql.append("select count(value10) ");
			hql.append("from Treportdata19 where status='4' and value10='有' ");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("6");
			tempList.add("专任教师中，专业教师人数比例");
			if(list!=null&&list.size()>0){
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int teacherCount = Integer.valueOf(list.get(0)[0].toString());
					int majorTeacherCount = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format((majorTeacherCount*100f)/(float)teacherCount).toString()+"%");
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//7校外兼职教师数和校内专任教师数之比
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 7: the outer query counts distinct value2 in Treportdata19 and the subquery
			// counts distinct value2 in Treportdata25. The Treportdata25 count becomes the
			// divisor.
			hql.append("select ");
			hql.append("count(distinct value2),( ");
			hql.append("select count(distinct value2) ");
			hql.append("from Treportdata25 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("7");
			tempList.add("校外兼职教师数和校内专任教师数之比");
			if(list!=null&&list.size()>0){
				// The test is on column 1, the divisor. Example: 60 distinct in Treportdata19 and
				// 20 in Treportdata25 give 60/20 = 3.0, formatted '3' and shown as '1:3'.
				if(Integer.valueOf(list.get(0)[1].toString())>0){
					int fullTimeTeacherCount = Integer.valueOf(list.get(0)[0].toString());
					int partTimeTeacherCount = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(1);
					numberFormat.setGroupingUsed(false);
					String ratio = numberFormat.format((float)fullTimeTeacherCount/(float)partTimeTeacherCount).toString();
					tempList.add("1:"+ratio);
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//8生均用地面积（平方米）Treportdata9
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 8: the outer query reads Treportdata9.value1 and the subquery reads the student
			// count. The figure is value1 divided by the student count.
			hql.append("select ");
			hql.append("value1,( ");
			hql.append("select value2 ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("8");
			tempList.add("生均用地面积（平方米）");
			if(list!=null&&list.size()>0){
				// An empty Treportdata9 result gives no row and falls to the outer else. An empty
				// Treportdata5 result makes the subquery column null, which the inner test
				// catches. Both values are parsed as double, so decimal text is accepted.
				if(list.get(0)[0]!=null){
					if(list.get(0)[1]!=null){
						double landArea = Double.valueOf(list.get(0)[0].toString());
						double studentCount = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Example: 60000 over 2400 students gives 25, shown as '25'. 60001 over
						// 2400 gives 25.0004…, which the two-digit limit also shows as '25'.
						tempList.add(numberFormat.format(landArea/studentCount).toString());
					}else{
						tempList.add("0");
					}
					
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//9生均校舍建筑面积（平方米）
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 9 has the same shape as row 8 but divides Treportdata9.value2 by the student
			// count.
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value2 ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("9");
			tempList.add("生均校舍建筑面积（平方米）");
			if(list!=null&&list.size()>0){
				if(list.get(0)[0]!=null){
					if(list.get(0)[1]!=null){
						double buildingArea = Double.valueOf(list.get(0)[0].toString());
						double studentCount = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						tempList.add(numberFormat.format(buildingArea/studentCount).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//10专任教师中，学历达到本科及以上人数的比例
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 10 counts non-null value7 values without '专' among Treportdata19 rows, against
			// the distinct teacher count in column 0.
			hql.append("select ");
			hql.append("count(distinct value2),( ");
			hql.append("select count(value7) ");
			hql.append("from Treportdata19 where status='4' and value7 not like '%专%'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("10");
			tempList.add("专任教师中，学历达到本科及以上人数的比例");
			if(list!=null&&list.size()>0){
				// The test here is on column 1, the numerator count. Column 0 is the divisor used
				// below.
				if(Integer.valueOf(list.get(0)[1].toString())>0){
					int teacherCount = Integer.valueOf(list.get(0)[0].toString());
					int bachelorTeacherCount = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					
					// The ratio is taken first and then scaled by 100. Example: 60 of 80 gives
					// 0.75*100 = 75, shown as '75%'.
					tempList.add(numberFormat.format((float)bachelorTeacherCount/(float)teacherCount*100f).toString()+"%");
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//11百名学生配教学用计算机数
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 11: the outer query reads the student count and the subquery reads
			// Treportdata11.value1. The figure is value1 per hundred students.
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value1 ");
			hql.append("from Treportdata11 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("11");
			tempList.add("百名学生配教学用计算机数");
			if(list!=null&&list.size()>0){
				// The subquery column [1] is tested before the student column [0]. Both are parsed
				// with Integer.valueOf, so decimal text in either throws. Example: 360 over 1200
				// students gives 360*100f/1200 = 30, shown as '30'.
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						int studentCount = Integer.valueOf(list.get(0)[0].toString());
						int computerCount = Integer.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						tempList.add(numberFormat.format((computerCount*100f)/(float)studentCount).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//12生均实践场所(平方米)
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 12 divides Treportdata9.value8, selected in the subquery, by the student count
			// from the outer query.
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value8 ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("12");
			tempList.add("生均实践场所(平方米)");
			if(list!=null&&list.size()>0){
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						double studentCount = Double.valueOf(list.get(0)[0].toString());
						double practiceArea = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Example: 18000 over 1200 students gives 15. Both values are doubles
						// here, so stored decimals such as '18000.5' parse without error.
						tempList.add(numberFormat.format(practiceArea/studentCount).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//13生均图书（册/生）
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 13 multiplies Treportdata10.value1 by 10000 before dividing by the student
			// count.
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value1 ");
			hql.append("from Treportdata10 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("13");
			tempList.add("生均图书（册/生）");
			if(list!=null&&list.size()>0){
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						double studentCount = Double.valueOf(list.get(0)[0].toString());
						double bookCount = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Example: value1 of 12.5 and 2500 students give 12.5*10000/2500 = 50.0,
						// shown as '50'.
						tempList.add(numberFormat.format(bookCount*10000.0/studentCount).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//14生均仪器设备价值（元/生）
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 14 applies the same factor of 10000 to Treportdata13.value1 before dividing by
			// the student count.
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value1 ");
			hql.append("from Treportdata13 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("14");
			tempList.add("生均仪器设备价值（元/生）");
			if(list!=null&&list.size()>0){
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						double studentCount = Double.valueOf(list.get(0)[0].toString());
						double equipmentValue = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Example: value1 of 360 and 1200 students give 360*10000/1200 = 3000,
						// shown as '3000' with grouping disabled.
						tempList.add(numberFormat.format(equipmentValue*10000.0/studentCount).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//15校园占地面积
			tempList = new ArrayList();
			lists = new ArrayList();
			hql = new StringBuffer();
			// Row 15 shows Treportdata9.value1 as stored; row 8 divides the same column by the
			// student count.
			hql.append("select ");
			hql.append("value1 ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			lists = query.list();
			tempList.add("15");
			tempList.add("校园占地面积（平方米）");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//16校舍建筑面积
			tempList = new ArrayList();
			lists = new ArrayList();
			hql = new StringBuffer();
			// Row 16 shows Treportdata9.value2 as stored; row 9 uses the same column for its
			// per-student figure.
			hql.append("select ");
			hql.append("value2 ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			lists = query.list();
			tempList.add("16");
			tempList.add("校舍建筑面积（平方米）");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//17百名学生配多媒体教室数
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			// Row 17 computes Treportdata11.value1 per hundred students from the Treportdata5
			// student count.
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value1 ");
			hql.append("from Treportdata11 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("17");
			tempList.add("百名学生配多媒体教室数");
			if(list!=null&&list.size()>0){
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						int studentCount = Integer.valueOf(list.get(0)[0].toString());
						int multimediaRoomCount = Integer.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Example: 24 over 1200 students gives 24*100f/1200 = 2, shown as '2'. 25
						// over 1200 gives 2.0833…, shown as '2.08'.
						tempList.add(numberFormat.format((multimediaRoomCount*100f)/(float)studentCount).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
		}catch(Exception e){
			// Failures are printed and the partial list is returned, so callers receive fewer than
			// seventeen rows rather than an exception.
			e.printStackTrace();
		}
		
		return retList;
	}
	
	// Builds the practice-base statistics rows by running a count or sum query for each indicator.
	public List findbxsj(String rwid,String schoolId) throws Exception{
		// Runs native SQL against the tables treportdata14, 15 and 16 and produces fifteen rows of
		// nine cells: index, group label, two label cells, value and four '-'. Unlike the HQL
		// methods above, every query here always binds task_id and school_id and compares them as
		// given.
		List retList=new ArrayList();
		// The catch takes every Exception, so nothing declared by the throws clause escapes from
		// these queries. The caller gets the rows built before a failure.
		try{
			List<String> tempList=null;
			
			//校内实训基地
			List ptList=new ArrayList();
			// Row 1: count(*) counts every submitted treportdata14 row for the task and school,
			// whatever its columns hold.
			StringBuffer practiceTeach = new StringBuffer("select count(*) from treportdata14 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
			tempList = new ArrayList<String>();
			tempList.add("1");
			tempList.add("校内实训基地");
			// The same label fills both label cells because this indicator has no sub-label.
			tempList.add("实训基地总数");
			tempList.add("实训基地总数");
			// A count or sum without GROUP BY returns exactly one row, so ptList has one element.
			// A sum over no rows is NULL, which the inner branch writes as '0'.
			if(ptList!=null && ptList.size()>0){
				if(ptList.get(0)!=null){
					tempList.add(ptList.get(0).toString());
				}else{
					tempList.add("0");
				}
			}
			// Four '-' cells complete the nine-cell layout; every row in this method ends this
			// way.
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList=new ArrayList<String>();
			ptList=new ArrayList();
			// value7+0 makes the database evaluate value7 arithmetically before summing, so stored
			// text such as '120.5' adds as a number.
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
			// The explicit cast to decimal(18,2) gives the sum a scale of two, so the value prints
			// with two decimals, for example '356.40'.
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
			// decimal(18,0) keeps no fraction, so each value10 is converted to a whole number by
			// the database's cast rules before summing.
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
			// Row 5 sums value14 of treportdata14 as whole numbers, following the pattern of row
			// 4.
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
			// Sums value16 and value17 separately and adds the totals in the database. Example:
			// 1500 and 2300 give 3800. If either column has no non-null value, its sum is NULL,
			// the expression is NULL and the row shows '0'.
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
			// Row 7 starts the treportdata15 group: count(*) counts every submitted row for the
			// task and school.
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
			// Row 8 sums value7 of treportdata15 as whole numbers via the decimal(18,0) cast.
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
			// Row 9 sums value9 of treportdata15, again cast to decimal(18,0) before summing.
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
			// Row 10 sums value10 of treportdata15 with the same whole-number cast.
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
			// Row 11 sums value16 of treportdata15, the last figure of that group.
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
			// Row 12 starts the treportdata16 group with a plain row count.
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
			// count(distinct value3) counts each distinct value3 once and ignores NULLs, so ten
			// rows sharing three value3 values give 3.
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
			// Rows 14 and 15 share the second label '鉴定人次' and are told apart by the third cell.
			// value7 feeds '社会(人次)' here and value8 feeds '在校生(人次)' in the next row.
			practiceTeach = new StringBuffer("select sum(cast(value7 as decimal(18,0))) from treportdata16 where status='4' and task_id=:rwid and school_id=:schoolId");
			ptList=this.getSession().createSQLQuery(practiceTeach.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			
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
			// Prints the failure and falls through to return the rows already in retList.
			e.printStackTrace();
		}
		return retList;
	}

	/**
	 * Builds the teacher staffing statistics rows for a task and a school.
	 * Each row holds an index, three label columns and five value columns
	 * (treportdata19, treportdata22, treportdata25, treportdata27 and their total).
	 */
	public List findszdw(String rwid, String schoolId) throws Exception {
		// Count rows and rate rows come in pairs. Each count query is a UNION ALL of four
		// per-table counts plus a total. The matching rate query divides each count by that
		// table's number of status '4' rows. Rows 1 to 4, 15, 16 and 19 run no query and carry
		// only '-' in their value cells.
		List retList = new ArrayList();
		// On any failure the stack trace is printed and the rows built so far are returned. The
		// throws clause is not exercised by the queries inside.
		try {

			List<String> tempList = new ArrayList<String>();

			StringBuffer teachers = new StringBuffer();
			List tList = new ArrayList();
			// Rows 1 to 4 are placeholders: fixed index and three labels, then five '-' value
			// cells.
			tempList.add("1");
			tempList.add("教师总数");
			tempList.add("未折算人数");
			tempList.add("人数");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("2");
			tempList.add("教师总数");
			tempList.add("未折算人数");
			tempList.add("比例");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("教师总数");
			tempList.add("折算人数");
			tempList.add("人数");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("4");
			tempList.add("教师总数");
			tempList.add("折算人数");
			tempList.add("比例");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			// 		----高级----
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The title column differs per table: value13 in treportdata19, value12 in
			// treportdata22 and value10 in treportdata25 and treportdata27. Both '正高级' and '副高级'
			// count towards '高级'.
			teachers = new StringBuffer(
					"select count(*) from treportdata19 where value13 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " " + " union all " +
							" select count(*) from treportdata22 where value12 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " " + " union all " +
									" select count(*) from treportdata25 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
									+ " " + " union all " +
											" select count(*) from treportdata27 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " " + 
											" union all " +
											" select count(*)+" +
											"(select count(*) from treportdata22 where value12 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " ");
			// Each branch is an aggregate without GROUP BY, so the UNION ALL yields five rows.
			// UNION ALL matters here: a plain UNION would remove duplicate rows, so two tables
			// with equal counts would collapse into one row and shift every later position.
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("5");
			tempList.add("专业技术职务结构");
			tempList.add("高级");
			tempList.add("人数");
			// The results are read by position, relying on the rows coming back in branch order.
			// get(0) to get(3) are the four tables and get(4) is the total. Example: 10, 4, 2 and
			// 1 give a total of 17.
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Each branch multiplies the matching count by 100, casts it to decimal(18,2), divides
			// by the table's status '4' row count and casts the result to text with '%' joined on.
			// The CASE replaces a zero row count with 1 to avoid a division error; the numerator
			// is then 0 as well.
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value13 in('正高级','副高级') and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value12 in('正高级','副高级') and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata25 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata25 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata25 t1 where t1.value10 in('正高级','副高级') and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata27 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata27 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata27 t1 where t1.value10 in('正高级','副高级') and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast((select cast(count(*)+(select count(*) from treportdata22 where value12 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") as decimal(18,2))" +
											" from treportdata19 where value13 in('正高级','副高级') and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")*100 as decimal(18,2))/"+
											"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") end) as decimal(18,2)) as varchar(200))+'%'"
			);

			// Example for a table branch: 12 of 48 rows gives 1200/48 = 25.00, returned as
			// '25.00%'. The fifth branch divides the summed matches of all four tables by their
			// summed rows: 18 of 90 gives 20.00%.
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("6");
			tempList.add("专业技术职务结构");
			tempList.add("高级");
			tempList.add("比例");
			if (tList != null && tList.size() > 0) {
				// '0.00%' is what a zero numerator produces, and it is shown as '0' to match the
				// count rows. Any other text, such as '25.00%', is kept as returned.
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null && !tList.get(3).toString().equals("0.00%")) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null && !tList.get(4).toString().equals("0.00%")) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				} 
			}
			retList.add(tempList);
			//		--- 中级-----
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The '中级' block repeats the '高级' structure with an equality test on the single title
			// value instead of an IN list.
			teachers = new StringBuffer(
					"select count(*) from treportdata19 where value13='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "  + " union all " +
							" select count(*) from treportdata22 where value12='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "   + " union all " +
									" select count(*) from treportdata25 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
									+ " "   + " union all " +
											" select count(*) from treportdata27 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " "  + 
											" union all " +
											" select count(*)+" +
											"(select count(*) from treportdata22 where value12='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " ");
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			// The row takes the five counts in branch order: four tables, then their sum.
			tempList.add("7");
			tempList.add("专业技术职务结构");
			tempList.add("中级");
			tempList.add("人数");
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The rate query for '中级' uses the same zero-guarded division and text conversion as
			// the '高级' rate.
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value13='中级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value12='中级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata25 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata25 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata25 t1 where t1.value10='中级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata27 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata27 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata27 t1 where t1.value10='中级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast((select count(*)+(select count(*) from treportdata22 where value12='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='中级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")*100 as decimal(18,2))/"+
											"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") end) as decimal(18,2)) as varchar(200))+'%'"
			);

			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("8");
			tempList.add("专业技术职务结构");
			tempList.add("中级");
			tempList.add("比例");
			// The same '0.00%' to '0' rule applies to each of the five cells.
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null && !tList.get(3).toString().equals("0.00%")) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null && !tList.get(4).toString().equals("0.00%")) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				} 
			}
			retList.add(tempList);
			
			//		--- 初级-----
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The '初级' block again counts the four tables plus a total for one title value.
			teachers = new StringBuffer(
					"select count(*) from treportdata19 where value13='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "  + " union all " +
							" select count(*) from treportdata22 where value12='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "   + " union all " +
									" select count(*) from treportdata25 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
									+ " "   + " union all " +
											" select count(*) from treportdata27 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " "  + 
											" union all " +
											" select count(*)+" +
											"(select count(*) from treportdata22 where value12='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " ");
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("9");
			tempList.add("专业技术职务结构");
			tempList.add("初级");
			tempList.add("人数");
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The '初级' rate query divides by each table's status '4' rows and, in the last branch,
			// by the rows of all four tables.
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value13='初级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value12='初级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata25 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata25 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata25 t1 where t1.value10='初级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata27 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata27 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata27 t1 where t1.value10='初级' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast((select count(*)+(select count(*) from treportdata22 where value12='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='初级' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")*100 as decimal(18,2))/"+
											"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") end) as decimal(18,2)) as varchar(200))+'%' "
			);

			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("10");
			tempList.add("专业技术职务结构");
			tempList.add("初级");
			tempList.add("比例");
			// The five rate cells are filled in the same table order as the count row above.
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null && !tList.get(3).toString().equals("0.00%")) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null && !tList.get(4).toString().equals("0.00%")) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				} 
			}
			retList.add(tempList);
			//		--- 无-----
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Rows 11 and 12 count the title value '无' but carry '其它' in their label cell.
			teachers = new StringBuffer(
					"select count(*) from treportdata19 where value13='无' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "  + " union all " +
							" select count(*) from treportdata22 where value12='无' and status='4' and task_id=:rwid and school_id=:schoolId"
							+ " "   + " union all " +
									" select count(*) from treportdata25 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
									+ " "   + " union all " +
											" select count(*) from treportdata27 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " "  + 
											" union all " +
											" select count(*)+" +
											"(select count(*) from treportdata22 where value12='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ " ");
			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("11");
			tempList.add("专业技术职务结构");
			tempList.add("其它");
			tempList.add("人数");
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// The '无' rate query follows the same pattern: per-table shares first, overall share
			// last.
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value13='无' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value12='无' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata25 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata25 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata25 t1 where t1.value10='无' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata27 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata27 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata27 t1 where t1.value10='无' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
							+ " union all  "+ 
							" select cast(cast(cast((select count(*)+(select count(*) from treportdata22 where value12='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where value10='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where value13='无' and status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")*100 as decimal(18,2))/"+
											"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")"+
											"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ")" +
											" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId"
											+ ") end) as decimal(18,2)) as varchar(200))+'%' "
			);

			tList = this.getSession()
					.createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("12");
			tempList.add("专业技术职务结构");
			tempList.add("其它");
			tempList.add("比例");
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(3) != null && !tList.get(3).toString().equals("0.00%")) {
					tempList.add(tList.get(3).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(4) != null && !tList.get(4).toString().equals("0.00%")) {
					tempList.add(tList.get(4).toString());
				} else {
					tempList.add("0");
				} 
			}
			retList.add(tempList);
			
			
			// 双师素质
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Only treportdata19 (value22) and treportdata22 (value20) are counted for '是', so
			// this union yields three rows: the two counts and their sum.
			teachers = new StringBuffer("select count(*) from treportdata19 where value22='是' and status='4' and task_id=:rwid and school_id=:schoolId "
							+ " union all " + 
							" select count(*) from treportdata22 where value20='是' and status='4' and task_id=:rwid and school_id=:schoolId "
							+ " union all " + 
							" select count(*)+(select count(*) from treportdata22 where value20='是' and status='4' and task_id=:rwid and school_id=:schoolId)" +
									"from treportdata19 where value22='是' and status='4' and task_id=:rwid and school_id=:schoolId"
										);
			tList = this.getSession().createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("13");
			tempList.add("双师素质");
			tempList.add("双师素质");
			tempList.add("人数");
			// get(0) and get(1) fill the treportdata19 and treportdata22 cells. Two '-' stand in
			// for treportdata25 and treportdata27, and get(2), the sum, lands in the fifth cell,
			// the total column.
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				tempList.add("-");
				tempList.add("-"); 
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
			}
			 
			
			retList.add(tempList);

			tempList = new ArrayList<String>();
			tList = new ArrayList();
			
			// The two table rates divide by their own table's rows. The last branch divides the
			// sum of the two counts by the rows of all four tables. Example: 30 of 50 and 5 of 10,
			// with 20 rows each in treportdata25 and treportdata27, give 3500/100 = 35.00%.
			teachers = new StringBuffer("select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
					"(case when (select count(*) from treportdata19 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
					"else" +
					" (select count(*) " +
					"from " +
					"treportdata19 t2 " +
					"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
					"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata19 t1 where t1.value22='是' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
					
							+ " union all  "+ 
							" select cast(cast(cast(count(*)*100 as decimal(18,2))/" +
									"(case when (select count(*) from treportdata22 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)=0 then 1 " +
									"else" +
									" (select count(*) " +
									"from " +
									"treportdata22 t2 " +
									"where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) " +
									"end) as decimal(18,2)) as varchar(200))+'%'  from treportdata22 t1 where t1.value20='是' and t1.status='4' and t1.task_id=:rwid and t1.school_id=:schoolId "
		 
									
							+ " union all  "+ 
							" select cast(cast(cast((select count(*)+(select count(*) from treportdata22 where value20='是' and status='4' and task_id=:rwid and school_id=:schoolId)" +
									"from treportdata19 where value22='是' and status='4' and task_id=:rwid and school_id=:schoolId)*100 as decimal(18,2))/"+
		 
									"(case when (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId)"+
									"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId)"+
									"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId)" +
									" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*)+(select count(*) from treportdata22 where status='4' and task_id=:rwid and school_id=:schoolId)"+
									"+(select count(*) from treportdata25 where status='4' and task_id=:rwid and school_id=:schoolId)"+
									"+(select count(*) from treportdata27 where status='4' and task_id=:rwid and school_id=:schoolId)" +
									" from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%'"
									); 
			tList = this.getSession().createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("14");
			tempList.add("双师素质");
			tempList.add("双师素质");
			tempList.add("比例");
			
			// Rates are placed like the count row: two table values, two '-', then the overall
			// rate.
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null && !tList.get(1).toString().equals("0.00%")) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				tempList.add("-");
				tempList.add("-");
				if (tList.get(2) != null && !tList.get(2).toString().equals("0.00%")) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
			}
			
			
			retList.add(tempList);
			
			
			// 无数据，以 - 占位
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Rows 15 and 16 repeat the label in all three label cells and have no query behind
			// them.
			tempList.add("15");
			tempList.add("具有高级职务教师占专任教师的比例");
			tempList.add("具有高级职务教师占专任教师的比例");
			tempList.add("具有高级职务教师占专任教师的比例");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			// 无数据，以 - 占位
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			tempList.add("16");
			tempList.add("具有双师素质专任教师数/专任教师数");
			tempList.add("具有双师素质专任教师数/专任教师数");
			tempList.add("具有双师素质专任教师数/专任教师数");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// count(distinct value19) counts each non-empty value19 of treportdata21 once.
			// value19<>'' drops empty strings, and count(distinct) skips NULLs. It is multiplied
			// by 100 and divided by the treportdata19 row count, with the same zero-to-one guard
			// as the rate rows.
			teachers = new StringBuffer(" select cast(cast((select count(distinct(value19))*100 from treportdata21 where value19<>'' and status='4' and task_id=:rwid and school_id=:schoolId)/" +
					"(case when " +
					"(select count(*) from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata19 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%'" );
			tList = this.getSession().createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("17");
			tempList.add("专任教师获技术专利数/专任教师数");
			tempList.add("专任教师获技术专利数/专任教师数");
			tempList.add("专任教师获技术专利数/专任教师数");
			// Only the first value cell gets a figure; the four remaining cells are '-'.
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null && !tList.get(0).toString().equals("0.00%")) {
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				for(int i=0;i<4;i++){
					tempList.add("-");
				}
			}
			retList.add(tempList);
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Row 18 matches value24 in treportdata19 and value22 in treportdata22 against '国家级'
			// and '省部级'. The third branch is a select without FROM that adds the two subqueries,
			// so it always yields exactly one row.
			teachers = new StringBuffer("select count(*) from treportdata19 where value24 in('国家级','省部级') and status='4' and task_id=:rwid and school_id=:schoolId union all " +
					"select count(*) from treportdata22 where value22 in('国家级','省部级') and status='4' and task_id=:rwid and school_id=:schoolId union all " +
					" select (select count(*) from treportdata19 where value24 in('国家级','省部级') and status='4' and task_id=:rwid and school_id=:schoolId)" +
					"+(select count(*) from treportdata22 where value22 in('国家级','省部级') and status='4' and task_id=:rwid and school_id=:schoolId)");
			tList = this.getSession().createSQLQuery(teachers.toString())
					.setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
			tempList.add("18");
			tempList.add("省级及以上教学名师数");
			tempList.add("省级及以上教学名师数");
			tempList.add("省级及以上教学名师数");
			// get(0) and get(1) are the two table counts and get(2) the sum, placed after two '-'
			// like the '双师素质' row.
			if (tList != null && tList.size() > 0) {
				if (tList.get(0) != null) { 
					tempList.add(tList.get(0).toString());
				} else {
					tempList.add("0");
				}
				if (tList.get(1) != null) {
					tempList.add(tList.get(1).toString());
				} else {
					tempList.add("0");
				}
				tempList.add("-");
				tempList.add("-");
				if (tList.get(2) != null) {
					tempList.add(tList.get(2).toString());
				} else {
					tempList.add("0");
				}
			}
			retList.add(tempList);
			
			
			// 无数据，以 - 占位
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			// Row 19 is a placeholder like rows 15 and 16.
			tempList.add("19");
			tempList.add("兼职教师校内实践技能课工作量/兼职的工作总量");
			tempList.add("兼职教师校内实践技能课工作量/兼职的工作总量");
			tempList.add("兼职教师校内实践技能课工作量/兼职的工作总量");
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			retList.add(tempList);
			
		} catch (Exception e) {
			// Prints and falls through, returning whatever rows were added before the failure.
			e.printStackTrace();

		}
		return retList;
	}

	/**
	 * 学生获奖情况
	 */
	public List findshpj(String rwid, String schoolId) throws Exception {
		// Builds twenty-four nine-cell rows (index, three labels, one value, four '-') from native
		// SQL on treportdata48, 51, 52 and 53, each filtered by status '4', task and school. Row 1
		// sums value6 of treportdata48. Rows 2 to 12 cover treportdata51 by its value4 level and
		// rows 13 to 23 cover treportdata52 by its value3 level, each level being a count row
		// followed by a rate row. Row 24 counts treportdata53.
		List retList = new ArrayList();
		// A failure is printed and the rows collected so far are returned.
		try{
			List<String> tempList = new ArrayList<String>();
			List seList = new ArrayList();
			
			/**
			 * 1.学校获得社会（准）捐赠的总数（万元）
			 */
			StringBuffer socialEvaluation = new StringBuffer("select sum(cast(value6 as decimal(18,2))) from treportdata48 where status='4' and task_id=:rwid and school_id=:schoolId");
			// value6 is cast to decimal(18,2) before summing, so the total keeps two decimals. A
			// sum over no rows is NULL and becomes '0' below.
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			// Several statements share one line here; the same label fills all three label cells
			// because this figure has no sub-levels.
			tempList.add("1");tempList.add("学校获得社会（准）捐赠的总数（万元）");tempList.add("学校获得社会（准）捐赠的总数（万元）");tempList.add("学校获得社会（准）捐赠的总数（万元）");
			// An aggregate returns one row, so seList is not empty and the row gets its value cell
			// either from the sum or from the '0' fallback.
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
			 * 2.学生获奖情况总数
			 */
			tempList = new ArrayList<String>();seList = new ArrayList();
			// Row 2 counts every submitted treportdata51 row. That count is also the divisor for
			// rows 4, 6, 8, 10 and 12.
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
			// count(value4) with value4='国家级' counts only rows whose value4 equals that literal.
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
			// The level count is cast to decimal(18,2) before division so the quotient keeps its
			// fraction. The CASE turns a zero total into 1, so an empty table gives 0 instead of a
			// division error. The result is cast to decimal(18,2), then to varchar, and '%' is
			// joined on in the database.
			socialEvaluation = new StringBuffer("select cast(cast((select cast(count(value4) as decimal(18,2)) from treportdata51 where value4='国家级' and status='4' and task_id=:rwid and school_id=:schoolId)/(case when (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId)=0 then 1 else (select count(*) from treportdata51 where status='4' and task_id=:rwid and school_id=:schoolId) end) as decimal(18,2)) as varchar(200))+'%' ");
			seList = getSession().createSQLQuery(socialEvaluation.toString()).setString("rwid", rwid).setString("schoolId", schoolId).list();
			tempList.add("4");tempList.add("学生获奖情况");tempList.add("国家级");tempList.add("比例");
			if(seList!=null&&seList.size()>0){
				// '0.00%' comes from a zero level count and is shown as '0'; other results are
				// kept as text.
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
			// Row 5 counts treportdata51 rows at the '省级' level.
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
			// The '省级' rate uses the same zero-guarded division over all treportdata51 rows.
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
			// Row 7 counts the '地市级' level in treportdata51.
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
			// The '地市级' rate query follows the same construction as the national one.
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
			// Row 9 counts the '校级' level in treportdata51.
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
			// The '校级' rate is the level count over all treportdata51 rows, zero total treated as
			// 1.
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
			// Row 11 counts value4 '其他'; rows with any other value4 appear in no level row but
			// still count in row 2.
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
			// The '其他' rate closes the treportdata51 group.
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
			// Row 13 counts all submitted treportdata52 rows. In this table, value3 plays the role
			// value4 plays in treportdata51.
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
			// Row 14 counts treportdata52 rows at the '国家级' level of value3.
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
			// The rate divides by all treportdata52 rows, with the same zero guard and '0.00%'
			// handling.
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
			// Row 16 counts '省级' in treportdata52.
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
			// The '省级' rate for treportdata52 follows the same construction.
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
			// Row 18 counts '地市级' in treportdata52.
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
			// The '地市级' rate divides by the treportdata52 total.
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
			// Row 20 counts '校级' in treportdata52.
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
			// The '校级' rate for treportdata52.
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
			// Row 22 counts value3 '其他' in treportdata52.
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
			// The '其他' rate closes the treportdata52 group.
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
			// Row 24 counts every submitted treportdata53 row, with no level breakdown.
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
			// Prints and returns the rows built so far; none of the queries' exceptions reach the
			// caller.
			e.printStackTrace();
		}
		return retList;
	}
	
	/**
	 * Builds thirty-six rows of ten cells: index, four label cells, value and four '-'. Rows 1 to
	 * 8 are per-student or per-hundred ratios computed in the database against
	 * treportdata5.value2. Later rows read single stored values from Treportdata11 and
	 * Treportdata9, with each area row followed by its share of a parent area. There is no
	 * try/catch, so a failing query propagates to the caller and nothing is returned.
	 */
	public List<List> findTempaa3(String rwid,String schoolId){
		// jbbxtjList is a raw List of row lists, returned as List<List>.
		List jbbxtjList=new ArrayList();
		//指标统计代码
		List<String> tempList=new ArrayList<>();
		
		//填报单位统计信息
		StringBuffer hql;
		List list;
	
		//统计表3基本办学条件统计
		//1.生均教学行政用房（平方米/生）
		hql=new StringBuffer("select cast(sum(cast(t1.value11 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) as decimal(18,2))");
		// The scalar subquery reads the student count once, and the sum of value11 over
		// treportdata9 is divided by it and cast to decimal(18,2). If treportdata5 has no matching
		// row, the subquery is NULL, so the quotient is NULL and shows as '0'. Example: 30000 over
		// 2400 gives 12.50.
		hql.append(" from treportdata9 t1 where t1.status='4' and task_id=:rwid and school_id=:schoolId");
		
		// The unqualified task_id and school_id in the outer WHERE resolve to t1; the subquery
		// uses its own alias t2 within its own scope.
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
			
		tempList.add("1");
		tempList.add("生均教学行政用房（平方米/生）");
		tempList.add("生均教学行政用房（平方米/生）");
		tempList.add("生均教学行政用房（平方米/生）");
		tempList.add("生均教学行政用房（平方米/生）");
		// An aggregate returns one row, so the usual outcome is a single decimal or NULL. The
		// outer else only covers a query returning nothing.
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
		
		//2.生均教学实习仪器设备值（元/生）
		tempList=new ArrayList<>();
		// Row 2 divides the sum of treportdata13.value2 by the student count and multiplies by
		// 10000. Example: 180 and 2400 give 0.075*10000 = 750.00.
		hql=new StringBuffer("select cast(sum(cast(t1.value2 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)*10000 as decimal(18,2))");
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
		// Row 3 applies the same factor of 10000 to the sum of treportdata10.value1 per student.
		hql=new StringBuffer("select cast(sum(cast(t1.value1 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)*10000 as decimal(18,2))");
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
		// Row 4 scales the sum of treportdata11.value2 per student by 100. Example: 360 over 1200
		// gives 30.00.
		hql=new StringBuffer("select cast(sum(cast(t1.value2 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)*100 as decimal(18,2))");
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
		// Row 5 uses treportdata11.value1 with the same per-hundred scaling.
		hql=new StringBuffer("select cast(sum(cast(t1.value1 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)*100 as decimal(18,2))");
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
		// Row 6 applies the factor 10000 to treportdata10.value2 per student.
		hql=new StringBuffer("select cast(sum(cast(t1.value2 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)*10000 as decimal(18,2))");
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
		// Row 7 divides the sum of treportdata9.value1 by the student count, with no extra factor.
		hql=new StringBuffer("select cast(sum(cast(t1.value1 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) as decimal(18,2))");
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
		// Row 8 divides the sum of treportdata9.value3 by the student count.
		hql=new StringBuffer("select cast(sum(cast(t1.value3 as decimal(18,2)))/(select cast(t2.value2 as decimal(18,2)) from treportdata5 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId) as decimal(18,2))");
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
		// From here each row reads one column of the Treportdata11 or Treportdata9 row. These
		// queries filter only on task and school, with no status condition, and take the first row
		// returned. decimal(18,0) shows the computer counts as whole numbers.
		hql=new StringBuffer("select cast(value2 as decimal(18,0)) from Treportdata11 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("9");
		tempList.add("教学用计算机（台）");
		// Rows 9 to 12 share the first label. Rows 10 to 12 put '其中' in the second cell and the
		// part name in cells 3 and 4.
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
		// Row 10 reads value3 of Treportdata11 as a whole number.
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
		// Row 11 reads value4 of Treportdata11.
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
		// Row 12 reads value5 of Treportdata11.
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
		// Rows 13 to 15 read value2, value3 and value4 of Treportdata9 with two decimals, under a
		// shared first label.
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
		// Row 14 reads value3 of Treportdata9.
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
		// Row 15 reads value4 of Treportdata9.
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
		// value5 is the total for this group and the divisor of the share rows 18, 20, 22, 24 and
		// 26.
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
		// Row 17 reads value6; row 18 expresses the same column as a share of value5.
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
		// value6 divided by value5, times 100, cast to decimal(18,2); the '%' is added in Java.
		// Example: 3000 of 12000 gives 25.00, shown as '25.00%'. A value5 of zero makes the
		// division fail in the database, and the exception leaves this method.
		hql=new StringBuffer("select cast(cast(value6 as decimal(18,2))/(cast(value5 as decimal(18,2)))*100 as decimal(18,2)) from Treportdata9 where task_id=:rwid and school_id=:schoolId");
		
		list=this.getSession().createSQLQuery(hql.toString()).setString("rwid",rwid).setString("schoolId",schoolId).list();
		
		tempList.add("18");
		tempList.add("教学及辅助用房");
		tempList.add("其中");
		tempList.add("普通教室");
		tempList.add("比例");
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				// Only a non-null share gets the '%' suffix; a NULL share, from either column
				// being NULL, is written as '0'.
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
		// Row 19 reads value7 of Treportdata9.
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
		// Row 20 is value7 as a share of value5, computed the same way as row 18.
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
		// Row 21 reads value8 of Treportdata9.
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
		// Row 22 is value8 as a share of value5.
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
		// Row 23 reads value9 of Treportdata9.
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
		// Row 24 is value9 as a share of value5.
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
		// Row 25 reads value10 of Treportdata9.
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
		// Row 26 is value10 as a share of value5, the last share in this group.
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
		// Row 27 reads value11, the same column that row 1 sums per student.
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
		// value12 is the total for the next group and the divisor of the share rows 30, 32, 34 and
		// 36.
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
		// Row 29 reads value13 of Treportdata9.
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
		// Row 30 is value13 as a share of value12, times 100 with two decimals. Example: 8000 of
		// 20000 gives 40.00%.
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
		// Row 31 reads value14 of Treportdata9.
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
		// Row 32 is value14 as a share of value12.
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
		// Row 33 reads value15 of Treportdata9.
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
		// Row 34 is value15 as a share of value12.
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
		// Row 35 reads value16 of Treportdata9.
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
		// Row 36 is value16 as a share of value12, the final row.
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
		
		
		// Returned only when all thirty-six queries succeeded, since any failure has already left
		// the method.
		return jbbxtjList;
	}
	/**
	 * 学校经费收支情况统计
	 */
	@SuppressWarnings("unchecked")
	public List<List> findTempaa5(String rwid,String schoolId){
		// Builds twenty-six ten-cell rows (index, four label cells, value, four '-') for income
		// from treportdata17 and expenditure from treportdata18. Columns go through CASE WHEN
		// col='' THEN '0' so empty strings count as zero instead of failing the decimal cast. Like
		// findTempaa3, it has no catch, so a query error reaches the caller.
		List jbbxtjList=new ArrayList();
		List<String> tempList=new ArrayList<String>();
		// Total income is value5 + value10 + value15 + value16 + value17, each summed separately.
		// A NULL value does not match the '' test, stays NULL and is skipped by sum. Example: 100
		// + 500 + 300 + 200 + 100 = 1200.00.
		StringBuffer sql = new StringBuffer("select cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
		// Each list holds the single result of one query; the same session is used for every row.
		List list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("1");
		tempList.add("学校经费收入情况");
		tempList.add("学费收入总额(万元)");
		tempList.add("学费收入总额(万元)");
		tempList.add("学费收入总额(万元)");	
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
		// Row 2 divides the same total by value1 of the first matching treportdata5 row and
		// multiplies by 10000. Example: 1200 over 2400 gives 0.5*10000 = 5000.00.
		sql = new StringBuffer("select cast((cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2)))/(select cast((case when value1='' then '0' else value1 end) as decimal(18,2)) from Treportdata5 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)*10000 as decimal(18,2)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId");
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
		// value18 is returned as text: the CASE only maps an empty string to '0' and no cast is
		// applied, so the cell shows the stored text.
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
		// Row 4 sums value15 alone; row 5 gives its share of the total income.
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
		// The subquery recomputes the value15 total. The share is cast to decimal(18,2), then
		// multiplied by 100 and cast to decimal(18,0), so it is rounded to two decimals before
		// scaling. Example: 307 of 1200 gives 0.2558, then 0.26, then 26. A zero total income
		// makes the division fail.
		sql = new StringBuffer("select cast(cast((select sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId ");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("5");
		tempList.add("学校经费收入情况");
		tempList.add("学费收入(万元)");
		tempList.add("比例");
		tempList.add("比例");	
		if(list!=null&&list.size()>0){
			if(list.get(0)!=null){
				// '%' is a char here; String + char appends it, giving text such as '26%'.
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
		// Row 6 sums value10; row 7 gives its share of the total income.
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
		// Same share construction as row 5 with value10 in the numerator.
		sql = new StringBuffer("select cast(cast((select sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId ");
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
		// Row 8 sums value5; row 9 gives its share.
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
		// The value5 share uses the same rounding chain: two decimals, times 100, whole number.
		sql = new StringBuffer("select cast(cast((select sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end)as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4'  and task_id=:rwid and school_id=:schoolId");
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
		// Row 10 sums value16; row 11 gives its share.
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
		// The value16 share, built like the other income shares.
		sql = new StringBuffer("select cast(cast((select sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4'  and task_id=:rwid and school_id=:schoolId");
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
		// Row 12 sums value17; row 13 gives its share.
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
		// The value17 share completes the income group.
		sql= new StringBuffer("select cast(cast((select sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) from treportdata17 t2 where t2.status='4' and t2.task_id=:rwid and t2.school_id=:schoolId)/(cast(sum(cast((case when value5='' then '0' else value5 end) as decimal(18,2)))+sum(cast((case when value10='' then '0' else value10 end) as decimal(18,2)))+sum(cast((case when value15='' then '0' else value15 end) as decimal(18,2)))+sum(cast((case when value16='' then '0' else value16 end) as decimal(18,2)))+sum(cast((case when value17='' then '0' else value17 end) as decimal(18,2))) as decimal(18,2))) as decimal(18,2))*100 as decimal(18,0)) from Treportdata17 where status='4' and task_id=:rwid and school_id=:schoolId ");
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
		// Expenditure rows read single values from the first matching treportdata18 row. value1 is
		// the total expenditure and the divisor of the rate rows 16, 18 and 20.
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
		// Row 15 reads value14 of treportdata18 as a two-decimal amount.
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
		// Both operands are scalar subqueries over treportdata18, and the outer FROM gives one
		// result per matching row, of which only the first is used. Example: 150 of 1000 gives
		// 0.15, then 15, shown as '15%'.
		sql = new StringBuffer("select cast(cast( (select cast((case when value14='' then '0' else value14 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId)/(select cast((case when value1='' then '0' else value1 end)as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId) as decimal(18,2))*100 as decimal(18,0)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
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
		// Row 17 reads value3 of treportdata18.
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
		// Row 18 is value3 over value1 with the same rounding chain as row 16.
		sql = new StringBuffer("select cast(cast( (select cast((case when value3='' then '0' else value3 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId)/(select cast((case when value1='' then '0' else value1 end)as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId) as decimal(18,2))*100 as decimal(18,0)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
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
		// Row 19 reads value12 of treportdata18.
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
		// Row 20 is value12 over value1.
		sql = new StringBuffer("select cast(cast( (select cast((case when value12='' then '0' else value12 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId)/(select cast((case when value1='' then '0' else value1 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId) as decimal(18,2))*100 as decimal(18,0)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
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
		// Rows 21 to 26 pair an amount with a stored share. value8, value10 and value6 are cast
		// amounts, while value9, value11 and value7 are returned as stored text with '%' appended
		// in Java, so those shares are not computed here.
		sql = new StringBuffer("select cast((case when value8='' then '0' else value8 end) as decimal(18,2)) from treportdata18 where status='4' and task_id=:rwid and school_id=:schoolId");
		list = getSession().createSQLQuery(sql.toString()).setParameter("rwid", rwid).setParameter("schoolId", schoolId).list();
		tempList.add("21");
		tempList.add("学校经费支出情况");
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
		// value9 is taken as stored; an empty string becomes '0' and then '0%'.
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
		// Row 23 reads value10 of treportdata18 as an amount.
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
		// value11 is shown as stored with '%' appended.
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
		// Row 25 reads value6 of treportdata18 as an amount.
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
		// value7 is shown as stored with '%' appended, closing the expenditure group.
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
		
		// Reached only when every query succeeded.
		return jbbxtjList;
	}

	/**
	 * 专业基本情况
	 * 
	 * @param rwid
	 * @param schoolId
	 * @return
	 */
	public List<List<String>> findMajorInfo(String rwid, String schoolId) {
		// Builds fourteen nine-cell rows: ten from one aggregate over Treportdata29 and four from
		// one aggregate over Treportdata31. Each filter is added and bound only when its argument
		// is non-null, so an empty string still filters while null removes that condition. On
		// failure the error is printed and logged, and the rows built so far are returned.
		List<List<String>> data = new ArrayList<List<String>>();
		// DecimalFormat "#.00" prints exactly two fraction digits, so 7.5 becomes '7.50'.
		DecimalFormat df = new DecimalFormat("#.00");
		try {
			// 专业基本情况
			StringBuffer hqlMajor = new StringBuffer("select ");
			// count(distinct value4) counts each value4 once and is the divisor of the four rate
			// rows.
			hqlMajor.append("count(distinct value4),");
			// Each CASE returns 1 on a match and NULL otherwise, and count skips NULLs, so each
			// column counts matching rows in a single pass. ltrim(rtrim(...)) strips surrounding
			// spaces, so ' 是 ' still matches.
			hqlMajor.append("count(case ltrim(rtrim(value3)) when '是' then 1 else null end) as a,");
			hqlMajor.append("count(case ltrim(rtrim(value19)) when '国家级' then 1 else null end) as b,");
			hqlMajor.append("count(case ltrim(rtrim(value19)) when '省级' then 1 else null end) as c,");
			hqlMajor.append("count(case ltrim(rtrim(value20)) when '国家级' then 1 else null end) as d,");
			hqlMajor.append("count(case ltrim(rtrim(value20)) when '省级' then 1 else null end) as e");
			hqlMajor.append(" from Treportdata29 where status='4'");
			// The null test here and the one before binding below must agree, or a parameter would
			// be missing or unused.
			if (rwid != null) {
				hqlMajor.append(" and task_id=:rwid");
			}
			if (schoolId != null) {
				hqlMajor.append(" and school_id=:schoolId");
			}
			// Although the buffer is named hql, this is native SQL, and Treportdata29 and its
			// columns are used as written.
			SQLQuery majorQuery = this.getSession().createSQLQuery(hqlMajor.toString());
			if (rwid != null) {
				majorQuery.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				majorQuery.setParameter("schoolId", schoolId);
			}
			// One aggregate row comes back as an Object[] of six counts. obj stays null only if no
			// row is returned, and every row then shows '0'.
			List majorData = majorQuery.list();
			Object[] obj = null;
			if (majorData != null && majorData.size() > 0) {
				obj = (Object[]) majorData.get(0);
			}
			// The loop emits rows 1 to 10 in order. Each pass matches exactly one of the i tests,
			// so every row gets one label group and one value.
			for (int i = 0; i < 10; i++) {

				List<String> tempList = new ArrayList<String>();
				tempList.add(i + 1 + "");
				if (i == 0) {
					tempList.add("专业设置总数（个）");
					tempList.add("专业设置总数（个）");
					tempList.add("专业设置总数（个）");
					if (obj != null) {
						tempList.add(obj[0].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 1) {
					tempList.add("招生专业数（个）");
					tempList.add("招生专业数（个）");
					tempList.add("招生专业数（个）");
					if (obj != null) {
						tempList.add(obj[1].toString());
					} else {
						tempList.add("0");
					}
				}

				if (i == 2) {
					tempList.add("重点专业");
					tempList.add("国家级（个）");
					tempList.add("国家级（个）");
					if (obj != null) {
						tempList.add(obj[2].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 3) {
					tempList.add("重点专业");
					tempList.add("比例（%）\t");
					tempList.add("比例（%）\t");
					// The check casts to Integer and requires both a positive total and a positive
					// numerator, otherwise '0'. Example: 3 of 40 gives 3/40*100 = 7.5, shown as
					// '7.50%'.
					if (obj != null && ((Integer) obj[0]).intValue() > 0 && ((Integer) obj[2]).intValue() > 0) {
						tempList.add(df.format(Double.valueOf(obj[2].toString()) / Double.valueOf(obj[0].toString()) * 100) + "%");
					} else {
						tempList.add("0");
					}
				}
				if (i == 4) {
					tempList.add("重点专业");
					tempList.add("省级（个）");
					tempList.add("省级（个）");
					if (obj != null) {
						tempList.add(obj[3].toString());
					} else {
						tempList.add("0");
					}
				}

				if (i == 5) {
					tempList.add("重点专业");
					tempList.add("比例（%）\t");
					tempList.add("比例（%）\t");
					// Same formula for obj[3], the '省级' key count.
					if (obj != null && ((Integer) obj[0]).intValue() > 0 && ((Integer) obj[3]).intValue() > 0) {
						tempList.add(df.format(Double.valueOf(obj[3].toString()) / Double.valueOf(obj[0].toString()) * 100) + "%");
					} else {
						tempList.add("0");
					}
				}
				if (i == 6) {
					tempList.add("特色专业");
					tempList.add("国家级（个）");
					tempList.add("国家级（个）");
					if (obj != null) {
						tempList.add(obj[4].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 7) {
					tempList.add("特色专业");
					tempList.add("比例（%）\t");
					tempList.add("比例（%）\t");
					// obj[4] and obj[0] give the national feature share.
					if (obj != null && ((Integer) obj[0]).intValue() > 0 && ((Integer) obj[4]).intValue() > 0) {
						tempList.add(df.format(Double.valueOf(obj[4].toString()) / Double.valueOf(obj[0].toString()) * 100) + "%");
					} else {
						tempList.add("0");
					}
				}
				if (i == 8) {
					tempList.add("特色专业");
					tempList.add("省级（个）");
					tempList.add("省级（个）");
					if (obj != null) {
						tempList.add(obj[5].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 9) {
					tempList.add("特色专业");
					tempList.add("比例（%）\t");
					tempList.add("比例（%）\t");
					// obj[5] and obj[0] give the provincial feature share, the last major row.
					if (obj != null && ((Integer) obj[0]).intValue() > 0 && ((Integer) obj[5]).intValue() > 0) {
						tempList.add(df.format(Double.valueOf(obj[5].toString()) / Double.valueOf(obj[0].toString()) * 100) + "%");
					} else {
						tempList.add("0");
					}
				}

				// Four '-' bring every row to nine cells.
				for (int j = 0; j < 4; j++) {
					tempList.add("-");
				}
				data.add(tempList);
			}

			// 课程情况
			StringBuffer hqlCourse = new StringBuffer("select ");
			// count(value5) counts non-null value5 values. left(ltrim(value7),2) takes the first
			// two characters after leading spaces, so a value starting with 'A类' counts as 'A类'.
			hqlCourse.append("count(value5) as a,");
			hqlCourse.append("count(case left(ltrim(value7),2) when 'A类' then 1 else null end) as b,");
			hqlCourse.append("count(case left(ltrim(value7),2) when 'B类' then 1 else null end) as c,");
			hqlCourse.append("count(case left(ltrim(value7),2) when 'C类' then 1 else null end) as d");
			hqlCourse.append(" from Treportdata31 where status='4'");
			if (rwid != null) {
				hqlCourse.append(" and task_id=:rwid");
			}
			if (schoolId != null) {
				hqlCourse.append(" and school_id=:schoolId");
			}
			SQLQuery courseQuery = this.getSession().createSQLQuery(hqlCourse.toString());
			if (rwid != null) {
				courseQuery.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				courseQuery.setParameter("schoolId", schoolId);
			}
			List courseData = courseQuery.list();
			// obj is reset before reuse so that a missing course row cannot reuse the major
			// counts.
			obj = null;
			if (courseData != null && courseData.size() > 0) {
				obj = (Object[]) courseData.get(0);
			}
			// i runs from 10 to 13, so i + 1 continues the numbering at 11 after the ten major
			// rows.
			for (int i = 10; i < 14; i++) {

				List<String> tempList = new ArrayList<String>();
				tempList.add(i + 1 + "");
				if (i == 10) {
					tempList.add("课程情况");
					tempList.add("开设课程总数（门）");
					tempList.add("开设课程总数（门）");
					if (obj != null) {
						tempList.add(obj[0].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 11) {
					tempList.add("课程情况");
					tempList.add("其中");
					tempList.add("A类课程数 ");
					if (obj != null) {
						tempList.add(obj[1].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 12) {
					tempList.add("课程情况");
					tempList.add("其中");
					tempList.add("B类课程数 ");
					if (obj != null) {
						tempList.add(obj[2].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 13) {
					tempList.add("课程情况");
					tempList.add("其中");
					tempList.add("C类课程数 ");
					if (obj != null) {
						tempList.add(obj[3].toString());
					} else {
						tempList.add("0");
					}
				}
				for (int j = 0; j < 4; j++) {
					tempList.add("-");
				}
				data.add(tempList);

			}
		} catch (Exception e) {
			e.printStackTrace();
			// The user name and IP come from PFWSecurityUtils, and the message records only the
			// method and the exception text.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findMajorInfo()方法。异常为:" + e.getMessage());
		}

		return data;
	}

	/**
	 * 基本情况
	 * 
	 * @param rwid
	 * @param schoolId
	 * @return
	 */
	public List<List<String>> findBaseInfo(String rwid, String schoolId) {
		// Builds three seven-cell rows (index, label, value, four '-') with native SQL, each
		// filter added only when its argument is non-null. On failure it logs the error without a
		// stack trace and returns the rows built so far.
		List<List<String>> dataList = new ArrayList<List<String>>();
		try {
			List<String> tempList = new ArrayList<String>();
			tempList.add("1");
			tempList.add("机构设置数（个）");
			// Row 1 counts non-null value2 values in treportdata6.
			String sql3 = "select count(value2) from treportdata6 where status='4'";
			if (rwid != null) {
				sql3 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql3 += " and school_id=:schoolId";
			}
			SQLQuery query3 = this.getSession().createSQLQuery(sql3);
			if (rwid != null) {
				query3.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				query3.setParameter("schoolId", schoolId);
			}
			List<?> list3 = query3.list();
			if (list3 != null && list3.size() > 0) {
				// String.valueOf turns the count into text, and also yields 'null' for a null
				// element instead of throwing.
				tempList.add(String.valueOf(list3.get(0)));
			} else {
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("2");
			tempList.add("折合在校生数（人）");
			// Row 2 shows value1 of the first treportdata5 row as stored.
			String sql2 = "select value1 from treportdata5 where status='4'";
			if (rwid != null) {
				sql2 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql2 += " and school_id=:schoolId";
			}
			SQLQuery query2 = this.getSession().createSQLQuery(sql2);
			if (rwid != null) {
				query2.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				query2.setParameter("schoolId", schoolId);
			}
			List<?> list2 = query2.list();
			if (list2 != null && list2.size() > 0) {
				tempList.add(list2.get(0).toString());
			} else {
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("当年招生总人数（人）");
			// Row 3 adds four figures: value3 of treportdata3, value2 of treportdata59, value2 of
			// treportdata60 and value4 of treportdata61.
			String sql1 = "select value3 from treportdata3 where status='4'";
			if (rwid != null) {
				sql1 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql1 += " and school_id=:schoolId";
			}
			String sql4 = "select value2 from treportdata59 where status='4'";
			if (rwid != null) {
				sql4 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql4 += " and school_id=:schoolId";
			}
			String sql5 = "select value2 from treportdata60 where status='4'";
			if (rwid != null) {
				sql5 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql5 += " and school_id=:schoolId";
			}
			String sql6 = "select value4 from treportdata61 where status='4'";
			if (rwid != null) {
				sql6 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql6 += " and school_id=:schoolId";
			}
			// All four queries receive the same optional bindings, mirroring how their SQL was
			// built.
			SQLQuery query1 = this.getSession().createSQLQuery(sql1);
			SQLQuery query4 = this.getSession().createSQLQuery(sql4);
			SQLQuery query5 = this.getSession().createSQLQuery(sql5);
			SQLQuery query6 = this.getSession().createSQLQuery(sql6);
			if (rwid != null) {
				query1.setParameter("rwid", rwid);
				query4.setParameter("rwid", rwid);
				query5.setParameter("rwid", rwid);
				query6.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				query1.setParameter("schoolId", schoolId);
				query4.setParameter("schoolId", schoolId);
				query5.setParameter("schoolId", schoolId);
				query6.setParameter("schoolId", schoolId);
			}
			List<?> list1 = query1.list();
			List<?> list4 = query4.list();
			List<?> list5 = query5.list();
			List<?> list6 = query6.list();
			// total starts at 0 and each table adds its first value only if it returned a row, so
			// a table with no row contributes nothing. Example: 300 + 40 + 25 + 10 gives '375'.
			// Each value must be whole-number text for Integer.valueOf, or the catch ends the
			// table after two rows.
			Integer total = 0;
			if (list1 != null && list1.size() > 0) {
				total += Integer.valueOf(list1.get(0).toString());
			}
			if (list4 != null && list4.size() > 0) {
				total += Integer.valueOf(list4.get(0).toString());
			}
			if (list5 != null && list5.size() > 0) {
				total += Integer.valueOf(list5.get(0).toString());
			}
			if (list6 != null && list6.size() > 0) {
				total += Integer.valueOf(list6.get(0).toString());
			}
			tempList.add(total + "");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			dataList.add(tempList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findBaseInfo()方法。异常为:" + e.getMessage());
		}
		return dataList;
	}

	/**
	 * 获取领导学生分析数据
	 */
	public List findLingDao(String rwid, String schoolId) throws Exception {
		// Builds five seven-cell rows on leaders from treportdata7 and treportdata8 through
		// createFilteredQuery. The first two rows both carry index '1'. Unlike most methods here,
		// it logs and then rethrows, so the caller gets the exception and no rows.
		List dataList = new ArrayList();
		List<String> list = new ArrayList<String>();
		List sqllist = new ArrayList();
		StringBuffer sql = new StringBuffer();
		try {
			// 学校领导人数
			sql = new StringBuffer(
					" select count(*) from treportdata7 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			// Row 1 counts all submitted treportdata7 rows.
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();

			list.add("1");
			list.add("学校领导总数");
			// total is kept as the divisor for the three average rows below.
			int total = Integer.valueOf(sqllist.get(0).toString());
			if (sqllist != null && sqllist.size() > 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);

			// 有高级职称的领导人数
			list = new ArrayList<String>();
			// Counts treportdata7 rows whose value6 contains '高级' anywhere.
			sql = new StringBuffer(
					"select count(*)  from treportdata7 where value6 like '%高级%' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();

			list.add("1");
			list.add("其中：有高级职称人数");
			if (sqllist != null && sqllist.size() > 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// DecimalFormat "0.0" keeps one fraction digit and a leading zero and rounds
			// half-even, so 0.25 prints as '0.2'.
			DecimalFormat format = new DecimalFormat("0.0");

			// 校领导平均听课节数
			list = new ArrayList<String>();
			list.add("2");
			list.add("校领导听课的平均数(节)");
			// ifnull turns a sum over no rows into 0. value5+0 makes each stored value numeric
			// before summing.
			sql = new StringBuffer(
					"select ifnull(sum(value5+0),0) from treportdata8 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			// A zero sum or a zero leader count writes '0'. Otherwise the sum is divided by total
			// in float. Example: 45 over 6 leaders gives 7.5, shown as '7.5'; 20 over 6 gives
			// 3.33…, shown as '3.3'.
			if (sqllist != null && sqllist.size() > 0
					&& Float.valueOf(sqllist.get(0).toString()) != 0
					&& total != 0) {
				list.add(format.format(Float.valueOf(sqllist.get(0).toString())
						/ total));

			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);

			// 走访学生寝室平均次数
			list = new ArrayList<String>();
			list.add("3");
			list.add("校领导走访学生寝室平均数（次）");
			// Same average over value6 of treportdata8.
			sql = new StringBuffer(
					"select ifnull(sum(value6+0),0) from treportdata8 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			if (sqllist != null && sqllist.size() > 0
					&& Float.valueOf(sqllist.get(0).toString()) != 0
					&& total != 0) {
				list.add(format.format(Float.valueOf(sqllist.get(0).toString())
						/ total));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// 走访校外实习点平均次数
			list = new ArrayList<String>();
			list.add("4");
			list.add("校领导走访校外实习点平均数（次） ");
			// Same average over value7 of treportdata8, the last row.
			sql = new StringBuffer(
					"select ifnull(sum(value7+0),0) from treportdata8 where  status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			if (sqllist != null && sqllist.size() > 0
					&& Float.valueOf(sqllist.get(0).toString()) != 0
					&& total != 0) {
				list.add(format.format(Float.valueOf(sqllist.get(0).toString())
						/ total));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
		} catch (Exception e) {
			// Logs the user, IP and message, then rethrows the original exception unchanged.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findLingDao()方法。异常为:" + e.getMessage());
			throw e;
		}
		return dataList;
	}

	/**
	 * 获取学生流失及社团统计数据
	 */
	public List<String> findXSInfo(String rwid, String schoolId) {
		// Builds sixteen nine-cell rows on student loss and societies through createFilteredQuery.
		// Each loss reason gives a count row and then a copy of it turned into a rate row. Row 16
		// is a placeholder. Exceptions are logged and wrapped in RuntimeException.
		List dataList = new ArrayList();
		List sqllist = new ArrayList();
		StringBuffer sql = new StringBuffer();
		try {
			List<String> list = new ArrayList<String>();
			// 流失学生总数
			sql = new StringBuffer(
					"select count(*) from treportdata54 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			// Row 1 counts every submitted treportdata54 row.
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("1");
			list.add("流失学生总数");
			list.add("流失学生总数");
			list.add("流失学生总数");
			if (sqllist != null && sqllist.size() > 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// liusx, the loss total from row 1, is the divisor of every reason rate below.
			int liusx = Integer.valueOf(sqllist.get(0).toString());
			// 在校生总数
			sql = new StringBuffer(
					"select ifnull(sum(value2+0),0) from treportdata5 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			// total is the summed enrolment from treportdata5; row 15 is the only row that uses
			// it.
			List total = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			// 巩固率
			list = new ArrayList<String>();
			// Row 2 reads value4 of treportdata63.
			sql = new StringBuffer(
					"select value4 from treportdata63 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("2");
			list.add("巩固率(%)");
			list.add("巩固率(%)");
			list.add("巩固率(%)");
			DecimalFormat format = new DecimalFormat("0.00");
			// The stored value is parsed only to test for zero; the cell shows it as stored with
			// '%'. value4 must parse as a number, or the catch ends the method.
			if (sqllist != null && sqllist.size() > 0
					&& Double.valueOf(sqllist.get(0).toString()) != 0) {
				list.add(sqllist.get(0) + "%");
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// 流失原因分析 辍学
			list = new ArrayList<String>();
			// Row 3 counts treportdata54 rows whose value10 is '辍学'.
			sql = new StringBuffer(
					"select count(value10) from  treportdata54 where value10='辍学' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("3");
			list.add("流失学生原因");
			list.add("辍学");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int chuxue = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(chuxue));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// The count row is already in dataList, so a copy is made before changing cells;
			// editing list in place would overwrite the count row. The copy keeps the labels and
			// the four '-' and replaces the index, the third label cell and the value.
			list = new ArrayList<String>(list);

			list.set(0, "4");
			list.set(3, "比例(%)");

			// Example: 3 of 40 lost students gives 3/40*100 = 7.5, shown as '7.50%'.
			if (sqllist != null && sqllist.size() > 0 && liusx != 0) {
				double chuxue = Double.valueOf(sqllist.get(0).toString());
				double chuxbl = Double.valueOf(chuxue / liusx) * 100;
				list.set(4, format.format(chuxbl) + "%");

			} else {
				list.set(4, "0");
			}
			dataList.add(list);

			// 流失原因分析 退学
			list = new ArrayList<String>();
			// Row 5 counts the reason '退学'.
			sql = new StringBuffer(
					"select count(value10) from  treportdata54 where value10='退学' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("5");
			list.add("流失学生原因");
			list.add("退学");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int tuixue = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(tuixue));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>(list);
			list.set(0, "6");
			list.set(3, "比例(%)");
			// This rate and the later ones also require a non-zero count, writing '0' in that
			// case.
			if (sqllist != null && sqllist.size() > 0 && liusx != 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				double tuixue = Double.valueOf(sqllist.get(0).toString());
				double tuixuebl = Double.valueOf(tuixue / liusx) * 100;
				list.set(4, format.format(tuixuebl) + "%");
			} else {
				list.set(4, "0");
			}
			dataList.add(list);

			// 流失原因分析 开除
			list = new ArrayList<String>();
			// Row 7 counts the reason '开除'.
			sql = new StringBuffer(
					"select count(value10) from  treportdata54 where value10='开除' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("7");
			list.add("流失学生原因");
			list.add("开除");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int kaichu = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(kaichu));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>(list);
			list.set(0, "8");
			list.set(3, "比例(%)");
			if (sqllist != null && sqllist.size() > 0 && liusx != 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				double kaichu = Double.valueOf(sqllist.get(0).toString());
				double kaichubl = Double.valueOf(kaichu / liusx) * 100;
				list.set(4, format.format(kaichubl) + "%");
			} else {
				list.set(4, "0");
			}
			dataList.add(list);

			// 流失原因分析 转出
			list = new ArrayList<String>();
			// Row 9 counts the reason '转出'.
			sql = new StringBuffer(
					"select count(value10) from  treportdata54 where value10='转出' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("9");
			list.add("流失学生原因");
			list.add("转出");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int zhuanchu = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(zhuanchu));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>(list);
			list.set(0, "10");
			list.set(3, "比例(%)");
			if (sqllist != null && sqllist.size() > 0 && liusx != 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				double zhuanchu = Double.valueOf(sqllist.get(0).toString());
				double zhuanchubl = Double.valueOf(zhuanchu / liusx) * 100;
				list.set(4, format.format(zhuanchubl) + "%");
			} else {
				list.set(4, "0");
			}
			dataList.add(list);
			// 流失原因分析 其他
			list = new ArrayList<String>();
			// Row 11 counts the reason '其他'.
			sql = new StringBuffer(
					"select count(value10) from  treportdata54 where value10='其他' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();

			list.add("11");
			list.add("流失学生原因");
			list.add("其他");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int qita = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(qita));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>(list);
			list.set(0, "12");
			list.set(3, "比例(%)");
			if (sqllist != null && sqllist.size() > 0 && liusx != 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				double qita = Double.valueOf(sqllist.get(0).toString());
				double qitabl = Double.valueOf(qita / liusx) * 100;
				list.set(4, format.format(qitabl) + "%");
			} else {
				list.set(4, "0");
			}
			dataList.add(list);
			// 社团总数
			list = new ArrayList<String>();
			// Row 13 counts treportdata55 rows; a zero count is written as '0' either way.
			sql = new StringBuffer(
					"select count(*) from treportdata55 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("13");
			list.add("社团情况");
			list.add("社团总数");
			list.add("社团总数");
			if (sqllist != null && sqllist.size() > 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// 社团成员总数
			list = new ArrayList<String>();
			// ifnull sits inside the sum, so a NULL value8 counts as 0. With no rows the sum
			// itself is NULL, and the null check below writes '0'.
			sql = new StringBuffer(
					"select sum(ifnull(value8+0,0)) from treportdata55 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("14");
			list.add("社团情况");
			list.add("社团成员总数");
			list.add("社团成员总数");
			// sqllist.get(0) is the member sum and stays in sqllist for row 15.
			if (sqllist.get(0) != null && sqllist.size() > 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>();
			list.add("15");
			list.add("社团情况");
			list.add("社团成员占在校生人数比例(%)");
			list.add("社团成员占在校生人数比例(%)");
			// The enrolment query sums the matching rows; with no row the ratio falls back to "0".
			int totl = 0;
			if (total != null && total.size() > 0) {
				totl = ((Number) total.get(0)).intValue();
			}
			if (sqllist.size() > 0 && sqllist.get(0) != null && totl != 0) {

				// Example: 150 members and 1200 enrolled give 150/1200*100 = 12.5, shown as
				// '12.50%'.
				double canjia = Double.valueOf(sqllist.get(0).toString());

				double zhanbi = Double.valueOf(canjia / totl) * 100;
				list.add(format.format(zhanbi) + "%");
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);

			list = new ArrayList<String>();
			// Row 16 has no query; all five value cells are '-'.
			list.add("16");
			list.add("志愿者活动次数");
			list.add("志愿者活动次数");
			list.add("志愿者活动次数");
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findXSInfo()方法。异常为:" + e.getMessage());
			// Wrapping in RuntimeException lets the exception leave this method, which declares no
			// throws clause.
			throw new RuntimeException(e);
		}
		return dataList;
	}

	/**
	 * Creates a native query and binds the optional task and school filters
	 * that were appended to the SQL as named parameters.
	 */
	private Query createFilteredQuery(String sql, String rwid, String schoolId) {
		// Returns the SQLQuery typed as Query, which is all the callers need to call list(). A
		// blank rwid or schoolId is left unbound, matching callers that leave that condition out
		// of the SQL.
		Query query = getSession().createSQLQuery(sql);
		if (!StringUtils.isBlank(rwid)) {
			query.setParameter("rwid", rwid);
		}
		if (!StringUtils.isBlank(schoolId)) {
			query.setParameter("schoolId", schoolId);
		}
		return query;
	}
	
}
