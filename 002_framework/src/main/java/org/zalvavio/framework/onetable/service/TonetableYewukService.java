/*
 * Declares the TonetableYewuk operations: the same CRUD and query set as the mobank service, plus
 * calls that work on a result table whose name each TonetableYewuk holds in bcjgb. These calls
 * page that table's rows, insert a row built from a mobank and a JSON string, rewrite one row's
 * JSON, read one row and delete rows.
 */
package org.zalvavio.framework.onetable.service;

import java.util.LinkedHashMap;
import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.onetable.domain.TonetableMobank;
import org.zalvavio.framework.onetable.domain.TonetableYewuk;

public interface TonetableYewukService {

    TonetableYewuk getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    List<TonetableYewuk> find(List<PropertyFilter> filters);

    List<TonetableYewuk> find(List<PropertyFilter> filters, LinkedHashMap orderbyMap);

    void save(TonetableYewuk entity);

    void update(TonetableYewuk entity);

    void deleteById(String id);

    void delete(List<String> checks);

    void deleteHql(String hql, Object... val);

    List<TonetableYewuk> findAll();

    List<TonetableYewuk> findbyhql(String hql, Object... val);
    /***
     * 按属性查找对象列表
     *
     * @param propertyName：属性名称
     * @param differValue：对比值
     * @param matchType：PropertyFilter.MatchType
     */
    List<TonetableYewuk> findBy(String propertyName, Object differValue, PropertyFilter.MatchType matchType);

    Page findresultpage(Page page, String ywkid);

    /**
     * ywzj and the generated row id are also written into the tables listed in the mobank's
     * cjhzdpz.
     */
    void savejgtianbao(TonetableYewuk ywkent, TonetableMobank mobanent, String ywzj, String jsjson, String hxxx);

    /**
     * id selects the TonetableYewuk, and therefore the table; jgid is the row inside that table.
     */
    void updatejgtianbao(String id, String jsjson, String jgid);

    /**
     * Returns one row's raw columns; ywkid picks the table to read from.
     */
    Object getjgByjgid(String jgid, String ywkid);

    void deletejg(List<String> ids, String ywkid);

}
