package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbpzBbxx;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 业务系统报表信息Service.
 */
public interface TBbpzBbxxService {
	/**
	 * Takes one parameter, an ID to exclude; returns every other report.
	 */
	String hqlStr="from TBbpzBbxx a where a.id!=? ";//查询语句
	/**
	 * 根据ID获取报表实体类
	 * @param id
	 * @return
	 */
    TBbpzBbxx getById(String id);

    /**
     * 根据ID逻辑删除报表
     * @param id
     */
    void deleteById(String id);

    /**
     * 根据查询条件分页查询报表
     * @param page：分页
     * @param filters：查询条件
     * @return 满足查询条件的分页后的报表实体类
     */
    Page findPage(final Page page, final List<PropertyFilter> filters);

    /**
     * 保存报表
     * @param entity
     */
    void save(TBbpzBbxx entity);
    /**
     * 逻辑删除报表：根据报表ID标识
     * @param ids
     */
    void delete(List<String> ids);
    
    /**
     * 根据条件范围获取报表
     * @param propertyName：范围字段
     * @param value：范围值：单个
     * @param matchType：过滤条件
     * @return 满足范围条件的报表
     */
    List<TBbpzBbxx> getBBxx(String propertyName, Object value,PropertyFilter.MatchType matchType);
    /**
     * 根据条件范围获取报表
     * @param propertyName：范围字段
     * @param values：范围多值
     * @return 满足范围条件的报表
     */
    List<TBbpzBbxx> getBBxx(String propertyName, Object... values);
    
    /**
     * 获取所有报表实体类列表
     * @return
     */
    List<TBbpzBbxx> getAll();

    /**
     * 验证报表名称的唯一性
     * @param propertyName
     * @param value
     * @return
     */
    boolean findUniqueBy(String propertyName, String value);
    
    /**
     * 更新报表
     * @param entity：需要更新的报表
     */
    void update(TBbpzBbxx entity);
}
