package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbcjRwdyb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 任务报表对应表Service.
 */
public interface TBbcjRwdybService {
    /**
     * Bulk HQL delete by task ID; it runs as one statement, so entity-level cascades do not apply.
     */
    String strHqlDeleteByRwid="delete from TBbcjRwdyb where TBbcjRwb.id=?";//根据任务id删除任务报表对应表中的记录
    /**
     * Plain SQL on table names. The filter on a.rwid drops unmatched right-join rows, so only
     * reports with at least one decomposition row are listed; distinct collapses repeats from
     * several such rows.
     */
    String strSqlByRwid ="select distinct(a.bbid) from t_bbcj_rwdyb a right join t_bbcj_rwfjb b on a.id=b.rwdyid where a.rwid=? ";//根据任务id获取已分配的报表ID列表
    String strHqlByRwid_Bbid ="select a from TBbcjRwdyb a where a.TBbcjRwb.id=? and a.bbid=? ";//根据任务id和报表id获取任务报表对应实体列表
    /**
     * Parameters in order: report info ID, then task ID. Only entries with no parentid are
     * returned.
     */
    String strHqlByMbid_rwid = "select a from TBbpzCjbbpzb a ,TBbcjRwdyb b  where a.id=b.bbid and a.parentid is null and a.TBbpzBbxx.id=? and TBbcjRwb.id=? ";	// 主表为系统表信息
    /**
     * One parameter, the task ID; only configs with sslx=2 are returned.
     */
    String strHqlByMbID_Rwid_notnull="select b from TBbcjRwdyb b,TBbpzCjbbpzb a where  b.bbid=a.id and b.TBbcjRwb.id=? and a.sslx=2";		// 主表为单表信息
    /**
     * Despite the Sql name, this is HQL on entity names; one parameter, the task ID.
     */
    String strSqlBbpz = " FROM TBbcjRwdyb a where a.TBbcjRwb.id = ? ";		// 任务下的所有对应记录
    
    /**
     * 根据对应表ID获取采集任务与报表的对应实体类
     * @param id 对应表ID
     * @return：当前对应实体类
     */
    TBbcjRwdyb getById(String id);

    /**
     * 逻辑删除：更新状态
     * @param id：更新状态实体类ID
     */
    void deleteById(String id);

    /**
     * 根据查询条件，分页获取报表与任务的对应关系列表
     * @param page：分页参数
     * @param filters：查询条件
     * @return:满足条件的分页后的数据
     */
    Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * 保存任务报表对应表
     * @param entity
     */
    void save(TBbcjRwdyb entity);

    /**
     * 采集任务编辑页面，保存修改后的报表对应信息
     * @param rwid：采集任务ID
     * @param updatebb：修改后报表列表
     * @param oldbb：原报表列表
     * @param user：
     * @return
     */
    String save(String rwid, List updatebb, List oldbb, User user);

    /**
     * 删除任务报表对应关系
     * @param ids
     */
    void delete(List<String> ids);

    /**
     * 判断值是否存在
     * @param propertyName rwid,bbid
     * @param value
     * @return true   false
     */
    boolean findUniqueBy(String propertyName, String value);

    /**
     *更新
     * @param entity 需要更新的实体
     */
    void update(TBbcjRwdyb entity);
    /**
	 * 任务报表对应表根据属性获取采集任务与报表的对应实体类列表
	 * @param propertyName rwid,bbid
	 * @param value
	 * @return ArrayList
	 */
    List<TBbcjRwdyb> getRwdyb(String propertyName, Object value,PropertyFilter.MatchType matchType);
    
    List<TBbcjRwdyb> getRwdyb(String propertyName, Object... values);
    /**
     * 获取某个父报表下指定任务的所有子表
     * @param hql：查询语句
     * @param params：占位符对应的参数
     * @return
     */
    List<TBbpzCjbbpzb> getBbpzb(String hql,Object... params);
    
    /**
     * Takes SQL, not HQL, such as strSqlByRwid, whose single selected column fits a List of
     * strings.
     */
    List<String> getSqlRwdyb(String sqlStr, Object... params);
    /**
     * 执行删除语句
     * @param hql
     */
	void deleteHql(String hql);
}
