package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TAuthority;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 权限组Service.
 */
public interface TAuthorityService {
	/**
	 * 取得全部权限组
	 * @return ArrayList
	 */
    List<TAuthority> getAll();

	/**
	 * 取得单个权限组
	 * @param id
	 */
    TAuthority getById(String id);

	/**
	 * 分页，模糊查询权限组
	 * @param page
	 * @param filters
	 */
    Page findPage(Page page, List<PropertyFilter> filters);
	
	/**
	 * 查询权限组
	 * @param filters
	 * @return ArrayList
	 */
    List<TAuthority> find(List<PropertyFilter> filters);

    /**
     * 保存权限组
     * @param entity
     */
    void save(TAuthority entity);

    /**
     * 删除权限组
     * @param id
     */
    void deleteById(String id);

    /**
     * 删除权限组
     * @param ids
     */
    void delete(List<String> ids);

    /**
     * 更新权限组
     * @param entity
     */
    void update(TAuthority entity);
    /**
	 * 取得权限组
	 * @return ArrayList
	 */
    List<TAuthority> getList();

    /**
     * 判断用户是否能管理权限组
     * @param userId
     * @param authorityId
     * @return
     */
    int decide1(String userId, String authorityId);


    /**
     * 判断当前权限可否管理所选权限
     * @param lxr
     * @param userAuthority
     * @return
     */
    int decide2(String userAuthority, String lxr);
}
