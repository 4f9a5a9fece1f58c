/*
 * Declares the operations on TonetableMobank records: lookup by id, filtered, paged and HQL
 * queries, saves, updates, and deletes by id, by id list or by HQL. TonetableYewukServiceImpl uses
 * getById from it to read a record's cjhzdpz setting.
 */
package org.zalvavio.framework.onetable.service;

import java.util.LinkedHashMap;
import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.onetable.domain.TonetableMobank;

public interface TonetableMobankService {

    TonetableMobank getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    List<TonetableMobank> find(List<PropertyFilter> filters);

    List<TonetableMobank> find(List<PropertyFilter> filters, LinkedHashMap orderbyMap);

    void save(TonetableMobank entity);

    void update(TonetableMobank entity);

    void deleteById(String id);

    /**
     * checks holds ids, and each one is deleted in turn.
     */
    void delete(List<String> checks);

    void deleteHql(String hql, Object... val);

    List<TonetableMobank> findAll();

    /**
     * The implementation passes hql and its positional values in val straight to the DAO's find.
     */
    List<TonetableMobank> findbyhql(String hql, Object... val);
    /***
     * 按属性查找对象列表
     *
     * @param propertyName：属性名称
     * @param differValue：对比值
     * @param matchType：PropertyFilter.MatchType
     */
    List<TonetableMobank> findBy(String propertyName, Object differValue, PropertyFilter.MatchType matchType);

}
