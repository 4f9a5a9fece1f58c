package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 采集任务Service.
 */
public interface TBbcjRwbService {
	String strHqlByBbid="from TBbcjRwb a where a.TBbpzBbxx.id=?";//根据报表ID查询
	/**
	 * Parameter order is the task ID to exclude, then the report ID. Returns the other tasks on
	 * that report, never the excluded one.
	 */
	String strHqlByRwid="from TBbcjRwb a where a.id!=? and a.TBbpzBbxx.id=?";//根据报表ID查询
	/**
	 * Same exclusion of one task ID, but across all reports.
	 */
	String strHqlByRwidAll="from TBbcjRwb a where a.id!=? ";//查询
	/**
	 * 获取所有实体类
	 * @return ArrayList
	 */
    List<TBbcjRwb> getAll();

	/**
	 * 根据指定ID取得任务记录
	 * @param id
	 * @return Entity
	 */
    TBbcjRwb getById(String id);

	/**
	 * 根据查询条件，分页查询当前任务
	 * @param page
	 * @param filters
	 */
    Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * 保存任务信息
     * @param entity -TBbcjRwb
     */
    void save(TBbcjRwb entity);

    /**
     * 根据主键删除任务(逻辑删除)
     * @param id：主键标识
     */
    void deleteById(String id);

    /**
     * 批量删除
     * @param ids：主键列表
     */
    void delete(List<String> ids);

    /**
     * 验证采集任务名称的唯一性
     * @param propertyName
     * @param value
     * @return
     */
    boolean findUniqueBy(String propertyName, String value);
    
    /**
     * 更新采集任务实例
     * @param entity
     */
    void update(TBbcjRwb entity);
    
    /**
     * Takes a raw List of IDs and returns a raw List; element types are unchecked at compile time.
     */
    List findByIds(List ids);
    
    List getTbid(User entity, String bbId);
    /**
	 * 根据属性获取采集任务
	 * @return ArrayList
	 */
    List<TBbcjRwb> gettBbcjRwb(String propertyName, Object... values);
    
    List getTbidByDept(List departids, String bbId);
    
    List getRwfjb(String bbId);
    /**
	 * 获取用户创建的可用任务
	 * @return
	 * @throws Exception
	 */
    List  getRwList() throws Exception;
}
