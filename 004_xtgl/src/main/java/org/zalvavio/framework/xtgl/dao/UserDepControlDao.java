/*
 * Repository for UserDepControl that adds a session-clearing update and two queries that run
 * caller-supplied HQL. One binds a named list and the other binds positional strings.
 */
package org.zalvavio.framework.xtgl.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.springframework.stereotype.Repository;

/**
 * 用户部门权限设置表<br>
 * <code>表名：T_ZJXZ_YHBMQXSZDZ<br></code> 
 * <code>主键字段：ID<br></code> 
 */
@Repository
@SuppressWarnings("unchecked")
public class UserDepControlDao extends HibernateDao<UserDepControl, String> {
	
	
    public void update(UserDepControl entity){
        // Clearing first detaches any copy of the same row already held by the session, so saving
        // this instance does not clash with it. Unflushed changes to other entities in the session
        // are dropped as well.
        this.getSession().clear();
        save(entity);
    }
    
    /**
     * The hql must declare the named list parameter dptList, as
     * UserDepControlService.strHqlUserByDept does.
     */
    public List<User> getUserByDept(String hql,List<String> deptList){
    	List list = new ArrayList();
    	Query query = this.getSession().createQuery(hql);
    	query.setParameterList("dptList", deptList);
    	if(query != null){
    		list = query.list();
    	}
    	return list;
    }
    
    /**
     * Binds values to positional ? placeholders starting at index 0. A query with two
     * placeholders, such as strHqlloginname_ywbh, therefore needs loginName then ywbh. When values
     * is null, nothing is bound.
     */
    public List<UserDepControl> getUserDepControl(String hql, String... values){
        List list = new ArrayList();
        Query query = this.getSession().createQuery(hql);
        if(values != null){
        	for(int i = 0; i < values.length; i++){
        		query.setString(i, values[i]);
        	}
        }
        if(query != null){
            list = query.list();
        }
        return list;
    }
}
