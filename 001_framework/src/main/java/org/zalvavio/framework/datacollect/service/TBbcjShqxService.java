/*
 * Declares the operations on TBbcjShqx rows that link a user to report records: lookup, logical
 * delete, paging, save, update, a uniqueness check and property lookups. Both constants take the
 * tBbpzBbxx id first and the user's loginName second.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TBbcjShqx;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 报表审核权限(填报人与报表对应关系表)Service.
 */
public interface TBbcjShqxService {
	String strHqlByLoginName_mbid = "from TBbcjShqx where tBbpzBbxx.id=? and user.loginName=?";
	/**
	 * Returns only the tBbpzCjbbpzb ids, which suits the List<String> from getIdList.
	 */
	String strHqlGetId = "select tBbpzCjbbpzb.id from TBbcjShqx where tBbpzBbxx.id=? and user.loginName=?";//根据报表信息id和用户登录名获取报表id
	/**
	 * 根据id获取填报人与报表对应实体类
	 * @param id
	 * @return
	 */
    TBbcjShqx getById(String id);
    
    /**
     * 逻辑删除实体类
     * @param id
     */
    void deleteById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    void save(TBbcjShqx entity);

    void delete(List<String> ids);

    boolean findUniqueBy(String propertyName, String value);

    void update(TBbcjShqx entity);
    
    List findByIds(List ids);
    
    List<TBbcjShqx> gettBbcjShqx(String propertyName, Object... values);
    
    List<TBbcjShqx> gettBbcjShqx(String propertyName, Object value,PropertyFilter.MatchType matchType);
    /**
     * Pair it with strHqlGetId, passing the tBbpzBbxx id and then the loginName as params.
     */
    List<String> getIdList(String strHql, Object... params);
}
