/*
 * Report permission access through HQL deletes, a department query and native SQL reads. Most
 * methods print the stack trace and rethrow unchecked. getListBySql instead logs a
 * HibernateException with user and IP and returns an empty list.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReportPermissions;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Repository
public class TReportPermissionsDao extends HibernateDao<TReportPermissions, String> {
    /**
     * 根据科室id 返回TReportPermissions集合
     * @param depId 科室id
     * @return List
     */
    public List<TReportPermissions> findReportPermissionByTaskIdAndDepId(String depId) {
        List list = new ArrayList();
        try {
            // Returns the department's permissions whose report has bs null or '0', ordered by
            // user id and then report code.
            list = getSession().createQuery("from TReportPermissions where dep_id=? and (report.bs is null or report.bs ='0') order by user.id,report.code").setString(0, depId).list();
        } catch (Exception e) {
            e.printStackTrace();
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        return list;
    }

    /**
     * 执行带单个参数的HQL删除
     * @param strHql
     * @param value 参数值
     */
    public void deleteByHql(String strHql, String value) {
        try {
            // Assert throws IllegalArgumentException for a null value; since that is unchecked, it
            // leaves the catch unchanged.
            Assert.notNull(value, "value不能为空");
            Query query = getSession().createQuery(strHql);
            query.setString(0, value);
            query.executeUpdate();
        }catch (Exception e) {
            e.printStackTrace();
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        logger.debug("delete value: {}", value);
    }

    /**
    *
    * 执行原生SQL查询
    *
    * @param sql
    * @param values
    * @return
    */
   public List getListBySql(String sql, Object... values) {
       List list = new ArrayList();
       try {
           Query query = getSession().createSQLQuery(sql);
           if (values != null) {
               for (int i = 0; i < values.length; i++) {
                   query.setParameter(i, values[i]);
               }
           }
           if (query != null) {
               list = query.list();
           }
       } catch (HibernateException e) {
           // After logging, the empty list made before the query is returned; exceptions other
           // than HibernateException propagate.
           Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TreportPermissionsDao类getListBySql方法。异常为:" + e.getMessage());
       }

       return list;
   }

   /**
    * 执行带多个参数的HQL删除
    * @param strHql
    * @param obj
    */
   public void deleteByHql(String strHql, Object... obj) {
       // A call with one String argument resolves to the two-argument overload above. Here each
       // argument is bound as a string via toString, so a null element throws.
       try {
           Query query = getSession().createQuery(strHql);
           for (int i = 0; i < obj.length; i++) {
               query.setString(i, obj[i].toString());
           }

           query.executeUpdate();
       } catch (Exception e) {
           e.printStackTrace();
           throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
       }
       logger.debug("delete value: {}", obj);
   }

   /**
    * REQUIRED joins the caller's transaction or starts one when none exists; the SQL runs exactly
    * as given, with no parameters.
    */
   @Transactional(propagation=Propagation.REQUIRED)
   public List getByUserID(String hql) {
	    List list = new ArrayList();
	    try {
		    Query query = getSession().createSQLQuery(hql);
		    list  = query.list();
	    }catch(Exception e) {
	    	e.printStackTrace();
	    	throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	    }
	    return list;

   }
}
