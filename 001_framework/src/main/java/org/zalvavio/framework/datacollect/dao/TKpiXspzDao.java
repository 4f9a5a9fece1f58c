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

/**
 * Reads and lists TKpiXspz rows. Queries that load one entity or a list also require the entity
 * and its tkpilmb to have sfyx='0'.
 */
@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz, String>{
	/**
	 * 根据flag获取首页显示(isHome='0')的对应指标实体列表
	 * @param flag 对应tblx的取值
	 */
	@SuppressWarnings("unchecked")
	public List<TKpiXspz> getXspzByIsHome(String flag) throws Exception{
		String hql="";
		// Only the flags "0", "1" and "2" build a query. They differ just in the tblx value; every
		// branch also requires isHome='0'.
		if("0".equals(flag)){
			hql="from TKpiXspz where isHome='0' and (tblx='0') and sfyx='0' and tkpilmb.sfyx='0'";
		}else if("1".equals(flag)){
			hql="from TKpiXspz where isHome='0' and (tblx='1') and sfyx='0' and tkpilmb.sfyx='0'";
		}else if("2".equals(flag)){
			hql="from TKpiXspz where isHome='0' and (tblx='2') and sfyx='0' and tkpilmb.sfyx='0'";
		}
        Query query = this.getSession().createQuery(hql);
        List<TKpiXspz> list=(List<TKpiXspz>)query.list();
        return list;
		
	}
	 	    
	
		
	
							
	//获取用户
	public  List<User>  getUserList(String bmid){
		List<User> userList = null;
		// Returns every User whose deptcode equals bmid. When none match, the list is empty.
		String hql = "from User where deptcode=:bmid"; 
	    org.hibernate.Query query = this.getSession().createQuery(hql).setParameter("bmid", bmid);
	    userList = query.list();
	    return userList;
	}
	  
	//获取TKpiXspz
	public  TKpiXspz  getTKpiXspzById(String id) throws Exception{
		TKpiXspz kpiXspz = null;
		// The path t.tkpilmb.sfyx joins the related tkpilmb. An id whose record or parent is not
		// active gives null, the same as an unknown id.
		Query query=this.getSession().createQuery("from TKpiXspz t where t.tkpilmb.sfyx='0' and t.sfyx='0' and t.id=:id").setParameter("id", id);
		List<TKpiXspz> list =query.list();
	    if(list!=null&&list.size()>0){
	    	kpiXspz =list.get(0);
	    }
	    return kpiXspz;
	}		
	
	//根据指标id列表查询指标对应的TKpiXspz对象列表
	public  List<TKpiXspz>  findKpiXspz(List<String> idList) throws Exception{
		List<TKpiXspz> list =new ArrayList<TKpiXspz>();
		StringBuffer hql = new StringBuffer("FROM TKpiXspz ");
		
		// A null or empty id list returns an empty list without running a query, so an empty IN
		// list is never sent.
		if(idList!=null && idList.size()>0){
			hql.append(" where id in (:ids");
			// Adding 0 makes XXYH sort as a number, so "10" comes after "9". Equal values are then
			// ordered by id.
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
		// Builds nine rows of seven strings each: the sequence number, the indicator name, the
		// value, and four "-" fillers. If any query throws, the trace is printed and only the rows
		// built so far are returned.
		List retList=new ArrayList();
		try {
			
			List<String> tempList = new ArrayList<String>();
			StringBuffer hql = new StringBuffer();
			List<Object[]> list = new ArrayList<Object[]>();
			/**新增文件数占已制定的文件总数比例(%)**/
			hql.append("select ");
			// The first column counts all status '4' rows. The subquery counts the rows whose
			// value5 is '新增'.
			hql.append("count(value2),( ");
			hql.append("select count(value5) ");
			hql.append("from Treportdata39 where status='4' and value5='新增'");
			// The task and school filter is added only when rwid is not blank. schoolId is bound
			// with it, even when schoolId itself is blank.
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata39 where status='4'");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			Query query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			list=query.list();
			tempList.add("1");
			tempList.add("新增文件数占已制定的文件总数比例(%)");
			if(list!=null&&list.size()>0){
				// A total of 0 yields "0" and skips the division.
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int num1=Integer.valueOf(list.get(0)[0].toString());
					int num2=Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					// Example: 3 new out of 40 gives 3*100F/40 = 7.5, formatted "7.5". The format
					// allows at most two decimals and uses no grouping, so 1234.5 stays "1234.5".
					tempList.add(numberFormat.format(num2*100F/num1).toString());
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			// The four "-" entries keep every row seven columns wide, matching the other rows.
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			tempList = new ArrayList<String>();
			List lists = new ArrayList();
			/**评教客体覆盖面(%)**/
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("value5 ");
			hql.append("from Treportdata45 where status='4' ");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
			lists=query.list();
			tempList.add("2");
			tempList.add("评教客体覆盖面(%)");
			// Only the first returned value is used, even if several rows match. A null value is
			// shown as "0".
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
			hql.append("value11 ");
			hql.append("from Treportdata45 where status='4'");
			if(!StringUtils.isBlank(rwid)){
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query=getSession().createQuery(hql.toString());
			if(!StringUtils.isBlank(rwid)){
				query.setParameter("rwid", rwid).setParameter("schoolId", schoolId);
			}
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
			hql.append("select ");
			// The denominator counts distinct value1. The numerator counts rows whose value7 does
			// not contain '专'.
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
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int num1=Integer.valueOf(list.get(0)[0].toString());
					int num2=Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format(num2*100F/num1).toString());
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
			hql.append("select ");
			hql.append("count(distinct value1),( ");
			// Adding 0 makes value15 summed as a number. The result is the total hours divided by
			// the distinct value1 count. Example: 120 over 3 gives "40".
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
				// The count is parsed as an integer only for the zero check. The division itself
				// is done in float.
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					float num1=Float.valueOf(list.get(0)[0].toString());
					float num2=Float.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format(num2/num1).toString());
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
			hql.append("select ");
			hql.append("count(distinct value1),( ");
			hql.append("select count(value10) ");
			// The bracket pattern works as a character class only where the database's LIKE
			// supports one. Elsewhere it matches the literal text.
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
				// The same percentage rule as row 1 applies here: numerator*100F/denominator, and
				// "0" when the denominator is 0.
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int num1=Integer.valueOf(list.get(0)[0].toString());
					int num2=Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format(num2*100F/num1).toString());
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
	e.printStackTrace();
	}
	return retList;
	
	}
	
}
