/*
 * Provides Hibernate lookups on TSchool used to check whether a school name or code is already
 * taken and to count or list schools. decide2 and decide3 build one HQL string and then bind the
 * same optional parameters under the same blank tests, so each added clause gets its value.
 * decide2 and decide3 log a HibernateException and rethrow it. decide4, findSchool and
 * findSchoolsf log a failure and return 0, null or an empty string instead.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TSchoolDao extends HibernateDao<TSchool, String>{
	
	String QUERY_USER_NAME_STRING = "select id from t_school where school_name=?";
	String QUERY_USER_NAME_STRING2 = "select id from t_school where school_name=? and id!=?";
	String QUERY_USER_NAME_STRING3 = "select id from t_school where school_code=?";
	String QUERY_USER_NAME_STRING4 = "select id from t_school where school_code=? and id!=?";
	
	@Autowired
	protected UserService userService;
	
	/**
	 * Counts schools whose schoolName equals loginname, excluding the record with the given id so
	 * an edit does not match itself. A blank name or id drops that condition.
	 */
	public int decide2(String loginname,String regionId,String id){
		String hql = "FROM TSchool where 1=1 ";
		List<TSchool> list = new ArrayList<TSchool>();
		try {
			if(StringUtils.isNotBlank(loginname)){
				hql+=" and schoolName=:schoolName ";
			}
			// Unlike name and id, a blank regionId does not drop the region filter. It adds
			// "regionId is null", so a school with no region is compared only with other schools
			// that have no region.
			if(StringUtils.isNotBlank(regionId)){
				hql+=" and regionId.id=:regionId ";
			}else{
				hql+=" and regionId is null ";
			}
			if(StringUtils.isNotBlank(id)){
				hql+=" and id!=:id ";
			}
			// The parameters must be bound under the same isNotBlank tests used to append the
			// clauses, because Hibernate rejects binding a name that is absent from the query.
			Query query = getSession().createQuery(hql);
			if(StringUtils.isNotBlank(loginname)){
				query.setParameter("schoolName", loginname);
			}
			if(StringUtils.isNotBlank(regionId)){
				query.setParameter("regionId", regionId);
			}
			if(StringUtils.isNotBlank(id)){
				query.setParameter("id", id);
			}
			list = query.list();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
					+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TSchoolDao类decide2方法。异常为:"+ e.getMessage());
			throw e;
		}
		// Loads the matching entities and returns their count. For example, two schools sharing
		// the name in one region give 2, or 1 when one of them is the record whose id was passed.
		return list.size();
	}
	
	/**
	 * 统计学校总数
	 * @return
	 */
	public int decide4(){
		String hql = "FROM TSchool where 1 = 1";
		List<TSchool> list = new ArrayList<TSchool>();
		try {
			// Counts by loading every TSchool row and taking the list size. If the query fails,
			// list stays empty and 0 is returned.
			list = getSession().createQuery(hql).list();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
					+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TSchoolDao类decide4方法。异常为:"+ e.getMessage());
		}
		return list.size();
	}
	
	/**
	 * Same filter shape as decide2, but loginname is matched against schoolCode, so it detects a
	 * duplicate school code within a region, excluding the given id.
	 */
	public int decide3(String loginname,String regionId,String id){
		String hql = "FROM TSchool where 1=1 ";
		List<TSchool> list = null;
		try {
			if(StringUtils.isNotBlank(loginname)){
				hql+=" and schoolCode=:schoolCode ";
			}
			if(StringUtils.isNotBlank(regionId)){
				hql+=" and regionId.id=:regionId ";
			}else{
				hql+=" and regionId is null ";
			}
			if(StringUtils.isNotBlank(id)){
				hql+=" and id!=:id ";
			}
			Query query = getSession().createQuery(hql);
			if(StringUtils.isNotBlank(loginname)){
				query.setParameter("schoolCode", loginname);
			}
			if(StringUtils.isNotBlank(regionId)){
				query.setParameter("regionId", regionId);
			}
			if(StringUtils.isNotBlank(id)){
				query.setParameter("id", id);
			}
			list = query.list();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
					+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TSchoolDao类decide3方法。异常为:"+ e.getMessage());
			throw e;
		}
		return list.size();
	}
	
	public List<TSchool> findSchool() {

		StringBuffer hql = new StringBuffer(
				"FROM TSchool");
		List<TSchool> list = null;
		try {
			// Returns every school, or null when the query throws, because list is never assigned
			// in that case.
			list = getSession().createQuery(hql.toString()).list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
					+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TSchoolDao类findSchool方法。异常为:"+ e.getMessage());
		}   
		return list;
	}

	public String findSchoolsf() {
		StringBuffer hql = new StringBuffer(
				"FROM TSchool");
		List<TSchool> list = null;
		String sf = "";
		try {
			list = getSession().createQuery(hql.toString()).list();
			for (int i=0 ;i<list.size();i++) {
				TSchool tSchool = list.get(i);
				sf = tSchool.getProvince();
			}  
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
					+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TSchoolDao类findSchool方法。异常为:"+ e.getMessage());
		}   
		// The result is an empty string when the table has no rows or the query fails.
		return sf;
	}

}
