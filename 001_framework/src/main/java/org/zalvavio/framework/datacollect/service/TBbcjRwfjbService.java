/*
 * Declares the operations on TBbcjRwfjb rows, each tied to a TBbcjRwdyb, which in turn links a
 * TBbcjRwb and a bbid, and to a department, a roleid and a userId. The constants mix HQL with
 * native SQL. The strings that name lowercase t_ tables are SQL despite their strHql prefix, so
 * they need a method that runs SQL rather than HQL.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbcjRwfjb;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.domain.security.Department;

/**
 * 任务分解表Service.
 */
public interface TBbcjRwfjbService {
	/**
	 * One ? for the TBbcjRwdyb id; as an HQL bulk delete it skips entity-level cascades and
	 * callbacks.
	 */
	String strHqlDeleteByRwdyid = "delete from TBbcjRwfjb where TBbcjRwdyb.id=?";//根据任务报表对应ID删除任务分解表中的记录
	/**
	 * Parameters in order: department id, the TBbcjRwb id reached through TBbcjRwdyb, then roleid.
	 */
	String strHqlBydepid_dyid = "select a from TBbcjRwfjb a where a.department.id=? and a.TBbcjRwdyb.TBbcjRwb.id=? and a.roleid=?";//根据机构id, 任务ID, 角色id获取任务分解实体类
	/**
	 * Parameters in order: TBbcjRwb id first, bbid second.
	 */
	String strHqlDeleteByRwid_Bbid = "delete from TBbcjRwfjb where TBbcjRwdyb.TBbcjRwb.id=? and TBbcjRwdyb.bbid=? ";//根据任务ID和报表ID删除任务分解记录
	/**
	 * Parameters in order: bbid first, then TBbcjRwb id, the reverse of strHqlDeleteByRwid_Bbid.
	 */
	String strHqlYfpByRwid_Bbid = "select a from Department a,TBbcjRwfjb b where a.id=b.department.id and b.TBbcjRwdyb.bbid=? and b.TBbcjRwdyb.TBbcjRwb.id=?";//根据报表id获取已经分配了的机构列表
	/**
	 * Native SQL with parameters rwid, deptcode, roleid in that order; returns mc and dyid pairs
	 * limited to sslx '1' and sorted by sxh.
	 */
	String strHqlYfpByRwid_deptid = "select c.mc,w.dyid from t_bbpz_cjbbpzb c,(select b.id as dyid,b.bbid as bid from t_bbcj_rwdyb b where b.rwid=? and b.id in( select a.rwdyid from t_bbcj_rwfjb a where a.deptcode=? and a.roleid=?)) w where w.bid=c.id and c.sslx='1' order by c.sxh";
	/**
	 * Two parameters, rwid and deptcode. The not in does not look at roleid, so a TBbcjRwdyb
	 * assigned to the department under any role is left out.
	 */
	String strHqlWfpByRwid_deptid= "select c.mc,w.dyid from t_bbpz_cjbbpzb c,(select b.id as dyid,b.bbid as bid from t_bbcj_rwdyb b where b.rwid=? and b.id not in( select a.rwdyid from t_bbcj_rwfjb a where a.deptcode=?)) w where w.bid=c.id and c.sslx='1' order by c.sxh";
	/**
	 * Takes only rwid and returns every mc and dyid pair with sslx '1' for that task, assigned or
	 * not.
	 */
	String strHqlyRwid_deptid = "select c.mc,w.dyid from t_bbpz_cjbbpzb c,(select b.id as dyid,b.bbid as bid from t_bbcj_rwdyb b where b.rwid=?) w where w.bid=c.id and c.sslx='1' order by c.sxh";
	/**
	 * Parameters: bbid, then TBbcjRwb id. If the subquery yields a null department id, SQL not in
	 * matches nothing and the result is empty.
	 */
	String strHqlWfpByRwid_Bbid = "select a from Department a where a.id not in (select b.department.id from TBbcjRwfjb b where b.TBbcjRwdyb.bbid=? and b.TBbcjRwdyb.TBbcjRwb.id=?)";//根据任务ID,报表ID,获取未分配任务的机构实体类
	/**
	 * Same text as strHqlBydepid_dyid, so it takes department id, TBbcjRwb id and roleid in that
	 * order.
	 */
	String strHqlByRwid_Bmid = "select a from TBbcjRwfjb a where a.department.id=? and a.TBbcjRwdyb.TBbcjRwb.id=? and a.roleid=?";//根据任务ID与机构ID获取任务填报登记列表
	/**
	 * Native SQL with six ?. rwid, deptcode and role_id for the t_bbcj_jgb side come first, then
	 * rwid, deptcode and roleid again for the t_bbcj_rwfjb side. The same three values are passed
	 * twice, and rows are kept where the two bbid values match.
	 */
	String strSqlByRwID_bmid = "select a.dyid,b.roleid from (select distinct user_role.role_id as roleid,jgb.bbid as jgbbbid from t_bbcj_jgb jgb, (select role.role_id,user.loginname,user.deptcode from pfw_t_user_role role left join  pfw_t_user user on role.user_id=user.id ) user_role  where jgb.deptcode=user_role.deptcode and jgb.tbrcode=user_role.loginname and jgb.rwid=?  and jgb.deptcode=? and user_role.role_id=? ) b, (select dy.bbid as dybbid ,dy.id as dyid from t_bbcj_rwfjb fj,t_bbcj_rwdyb dy where fj.rwdyid=dy.id and dy.rwid=? and fj.deptcode=? and fj.roleid=? ) a where b.jgbbbid=a.dybbid";
	/**
	 * Parameters in order: TBbcjRwb id, bbid, department id.
	 */
	String strHqlByRwid_Bbid_Deptid ="select a from TBbcjRwfjb a where a.TBbcjRwdyb.TBbcjRwb.id=? and a.TBbcjRwdyb.bbid=? and a.department.id=? ";// 根据任务ID、报表ID和机构ID获取任务分解记录
	String strHqlBybmid = "from User where department.id=?";//根据机构id获取所属人员实体类
	/**
	 * Same as strHqlYfpByRwid_deptid without the roleid filter, so it takes two parameters: rwid
	 * and deptcode.
	 */
	String strHqlBy = "select c.mc,w.dyid from t_bbpz_cjbbpzb c,(select b.id as dyid,b.bbid as bid from t_bbcj_rwdyb b where b.rwid=? and b.id in( select a.rwdyid from t_bbcj_rwfjb a where a.deptcode=?)) w where w.bid=c.id and c.sslx='1' order by c.sxh";
	/**
	 * Three ?: TBbcjRwb id, department id, userId; it removes that user's rows under every
	 * TBbcjRwdyb of the TBbcjRwb.
	 */
	String strHqlDel_USERID_RWid = "delete TBbcjRwfjb where TBbcjRwdyb.id in (select id from TBbcjRwdyb where TBbcjRwb.id=?) and department.id=? and userId=?";
	/**
	 * 根据ID获取当前分配记录
	 * @param id
	 * @return
	 */
    TBbcjRwfjb getById(String id);
    
    /**
     * 逻辑删除
     * @param id
     */
    void deleteById(String id);

    /**
     * 根据查询条件获取当前所有分配记录
     * @param page 分页参数
     * @param filters 查询条件
     * @return 满足要求的记录列表
     */
    Page findPage(Page page, List<PropertyFilter> filters);

    void save(TBbcjRwfjb entity);
    
    /**
     * 任务分解
     * @param taskId：任务ID
     * @param user：当前用户
     * @param departmentIds：填报机构ID
     * @param editRwfjb：分解参数
     * @param updatebmid：用户ID
     * @param updatebb：报表ID
     */
    void save(String taskId, User user, List departmentIds, TBbcjRwfjb editRwfjb, String updatebmid, List updatebb);
    
    void delete(List<String> ids);

    boolean findUniqueBy(String propertyName, String value);

    void update(TBbcjRwfjb entity);

    List<TBbcjRwfjb> getRwfjb(String propertyName, Object value,PropertyFilter.MatchType matchType);
    
    List<TBbcjRwfjb> getRwfjb(String rwId, Object... params);
    
    /**
     * 根据当前任务ID,报表ID,获取已经分配的机构
     * @param hql
     * @param params
     * @return
     */
    List<Department> getDept(String hql, Object... params);

    /**
     * 获取填报机构，填报人
     * @param hql
     * @param params
     * @return
     */
    List getDeptAndRole(String hql, Object... params);

    List getObject(String hql, Object... params);

    /**
     * 删除任务期数
     * @param hql 
     */
	void deleteHql(String hql);
	/**
	 * 获取任务配置用户
	 * @param taskId 任务ID
	 * @param bmId 机构ID
	 * @return 结果集
	 */
	List<User> getAllUsers(String taskId, String bmId);
	
	List getChecks(String rwid, String roleId, String[] user);

    void deletebyUserId(String bbId, String taskId, String depId, String userId);
}
