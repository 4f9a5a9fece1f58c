/*
 * Looks up roles in T_ROLE through native SQL. It returns roles by user type, either as mapped
 * entities or as raw rows, counts matching role names or codes for uniqueness checks, and runs a
 * caller-supplied query. Failures propagate from Hibernate without logging.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.domain.TRole;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 角色表Dao
 *
 */
@Repository
public class TRoleDao extends HibernateDao<TRole, String> {
    
    /**
     * 
     * 按用户类型查询角色
     *
     * @param userType
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<TRole> getList(String userType) {
        SQLQuery sq = this.getSession().createSQLQuery("select * from T_ROLE where user_type=?");
        // addEntity maps each selected row onto TRole.
        sq.addEntity(TRole.class);
        sq.setString(0, userType);
        return sq.list();
    }
    
    /**
     * 按用户类型查询角色，返回原始行数据
     * @param userType
     * @return
     */
    @SuppressWarnings("rawtypes")
    public List getList1(String userType) {
        // Without addEntity, each row comes back as an Object[] of the T_ROLE columns in table
        // order.
        SQLQuery sq = this.getSession().createSQLQuery("select * from T_ROLE where user_type=?");
        sq.setString(0, userType);
        return sq.list();
    }
    
    /**
     * 
     * 判断角色名称
     *
     * @param loginname
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    public int decide2(String loginname, String id) {
        // Counts roles named loginname. A non-null id excludes that role, so keeping a role's own
        // name still yields 0.
        if (id == null) {
            SQLQuery sq = getSession().createSQLQuery("select id from t_role where role_name=?");
            sq.setString(0, loginname);
            List<User> users = sq.list();
            return users.size();
        } else {
            SQLQuery sq = this.getSession().createSQLQuery("select id from t_role where role_name=? and id!=?");
            sq.setString(0, loginname);
            sq.setString(1, id);
            List<User> users = sq.list();
            return users.size();
        }
    }
    
    /**
     * 
     * 判断角色编号
     *
     * @param loginname
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    public int decide3(String loginname, String id) {
        // Same count against role_code instead of role_name.
        if (id == null) {
            SQLQuery sq = this.getSession().createSQLQuery("select id from t_role where role_code=?");
            sq.setString(0, loginname);
            List<User> users = sq.list();
            return users.size();
        } else {
            SQLQuery sq = this.getSession().createSQLQuery("select id from t_role where role_code=? and id!=?");
            sq.setString(0, loginname);
            sq.setString(1, id);
            List<User> users = sq.list();
            return users.size();
        }
    }
    
    /**
     * 判断角色编码或者角色名称是否存在
     * @param sql
     * @param obj
     * @return
     */
    @SuppressWarnings("unchecked")
    public List<TRole> selInOrNot(String sql,Object... obj){
        SQLQuery query = getSession().createSQLQuery(sql);
        // Only the first argument is bound, at position 0 as a string; with no arguments the SQL
        // runs without parameters.
        if(obj!=null&&obj.length>0){
            query.setString(0,obj[0].toString());
        }
        return query.list();
    }
}
