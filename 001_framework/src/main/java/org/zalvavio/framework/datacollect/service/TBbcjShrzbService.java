/*
 * Declares the operations on TBbcjShrzb entries: get by id, delete by id or id list, paging, save,
 * update, a uniqueness check and property lookups.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbcjShrzb;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 审核日志Service.
 */
public interface TBbcjShrzbService {

    TBbcjShrzb getById(String id);

    void deleteById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    void save(TBbcjShrzb entity);

    void delete(List<String> ids);

    boolean findUniqueBy(String propertyName, String value);

    void update(TBbcjShrzb entity);
    /**
	 * 根据属性获取审核日志
	 * @return ArrayList
	 */
    List<TBbcjShrzb> getShrzb(String propertyName, Object value,PropertyFilter.MatchType matchType);
    
    /**
     * Varargs overload that takes several values with no MatchType, unlike the overload above,
     * which takes one value and an explicit MatchType.
     */
    List<TBbcjShrzb> getShrzb(String propertyName, Object... values);
}
