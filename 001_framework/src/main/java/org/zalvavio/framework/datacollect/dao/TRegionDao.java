/*
 * Queries t_region in three ways: it looks up a region referenced by users, counts existing city
 * or county names for uniqueness checks, and pages region lists with optional exclusion, parent
 * and type filters. Native SQL serves the lookup and the counts, while findRegion uses HQL and
 * fills the caller's Page. The count methods log a HibernateException with user and IP and rethrow
 * it. findRegion logs it and returns the page as it stands.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * 区域关系表Dao
 *
 */
@Repository
public class TRegionDao extends HibernateDao<TRegion, String> {
    
    /**
     * Returns the region with this id only when at least one t_user row has that region_id;
     * addEntity maps the selected columns onto TRegion.
     */
    @SuppressWarnings("unchecked")
    public List<TRegion> getList(String id) {
        SQLQuery sq = this.getSession().createSQLQuery(
                "select * from t_region where id in (select region_id  from t_user where region_id=?)");
        sq.addEntity(TRegion.class);
        sq.setString(0, id);
        return sq.list();
    }
    
    /**
     * 
     * 判断市级名称
     *
     * @param loginname
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    public int decide2(String loginname, String id) {
        // Counts regions whose city_name equals the given name. A non-null id excludes that row,
        // so a record being edited does not count as its own duplicate, and zero means the name is
        // free.
        int count=0;
        try {
	        if (id == null) {
	            SQLQuery sq = getSession().createSQLQuery("select id from t_region where city_name=?");
	            sq.setString(0, loginname);
	            List<User> users = sq.list();
	            count = users.size();
	        } else {
	            SQLQuery sq = getSession().createSQLQuery("select id from t_region where city_name=? and id!=?");
	            sq.setString(0, loginname);
	            sq.setString(1, id);
	            List<User> users = sq.list();
	            count = users.size();
	        }
        }catch (HibernateException e) {
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName()
                            + " (IP:" + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在TRegionDao类decide2方法。异常为:"
                            + e.getMessage());
            throw e;
        }
        return count;
    }
    
    /**
     * 
     * 判断县级名称
     *
     * @param loginname
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    public int decide3(String loginname, String id) {
        // Same check as decide2, against county_name.
        int count=0;
        try {
        if (id == null) {
            SQLQuery sq = getSession().createSQLQuery("select id from t_region where county_name=?");
            sq.setString(0, loginname);
            List<User> users = sq.list();
            count = users.size();
        } else {
            SQLQuery sq = getSession().createSQLQuery("select id from t_region where county_name=? and id!=?");
            sq.setString(0, loginname);
            sq.setString(1, id);
            List<User> users = sq.list();
            count = users.size();
        }
        }catch (HibernateException e) {
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName()
                            + " (IP:" + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在TRegionDao类decide3方法。异常为:"
                            + e.getMessage());
            throw e;
        }
        return count;
    }
    
    public Page findRegion(Page page,List<String> regionList,String regionid,String type){
        String hql = "FROM TRegion where  1=1  " ;
        // Each flag is computed once and used both to add a clause and to bind its parameter,
        // because a named parameter left in the HQL without a value makes the query fail.
        boolean hasExcluded = regionList!=null&&regionList.size()>0;
        boolean hasParent = StringUtils.isNotEmpty(regionid) && !"0".equals(regionid);
        try {
        	if (hasExcluded) {
        		hql=hql+" and id not in (:regionList)";
			}
        	if (hasParent) {
                hql = hql + " and parentId=:parentId";
            }
        	
        	// Only type "1" narrows the result, to regions with type '2'. For example, regionList
        	// [a], regionid "0" and type "1" give FROM TRegion where 1=1 and id not in
        	// (:regionList) and type='2'.
        	if ("1".equals(type)) {
				hql = hql + " and type='2'";
			}
        	
            Query query = this.getSession().createQuery(hql);
            if (hasExcluded) {
                query.setParameterList("regionList", regionList);
            }
            if (hasParent) {
                query.setString("parentId", regionid);
            }
            // The total is the size of the full unpaged result; setPageParameter then limits the
            // same query, which runs again for the page rows.
            page.setTotalCount(query.list().size());
            this.setPageParameter(query, page);
            List<TTask> result = query.list();
            page.setResult(result);
        } catch (HibernateException e) {
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName()
                            + " (IP:" + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在TRegionDao类findRegion方法。异常为:"
                            + e.getMessage());
        }
        // After a HibernateException the page comes back without a new result, possibly with its
        // total already set.
        return page;
    }
}
