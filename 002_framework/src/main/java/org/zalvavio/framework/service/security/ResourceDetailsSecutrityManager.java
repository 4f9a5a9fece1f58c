/*
 * Builds the map from URL resources to authority names that the security layer reads. It asks the
 * injected SecurityEntityManager for URL-type resources with their authorities. The setter must
 * run before getRequestMap, and the class-level read-only transaction covers that lookup.
 */
package org.zalvavio.framework.service.security;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.zalvavio.framework.domain.security.Resource;
import org.springframework.transaction.annotation.Transactional;

/**
 * 获得资源和url对应的authority.实现类
 */
@Transactional(readOnly=true)
public class ResourceDetailsSecutrityManager  {


    /**
	 * 获得各种资源对象对应的权限
	 *
	 */
	private SecurityEntityManager securityEntityManager;
	public void setSecurityEntityManager(
			SecurityEntityManager securityEntityManager) {
		this.securityEntityManager = securityEntityManager;
	}

	@SuppressWarnings("unchecked")
	public LinkedHashMap<String, String> getRequestMap() throws Exception{
		    /**
		     * 获得各种资源对象对应的权限
		     */
		    //取得url类型的资源列表
			List resourceList = securityEntityManager.getUrlResourceWithAuthorities();
			// Keys are resource values and values are their authority-name strings. Iteration
			// follows the order of the returned list. A repeated value keeps its first position
			// but takes the later names.
			LinkedHashMap<String, String> requestMap = new LinkedHashMap<String, String>(resourceList.size());
			Resource resource = null;
			for (Iterator iter = resourceList.iterator(); iter.hasNext();) {
				// The list is raw, so every element must be a Resource or this cast throws
				// ClassCastException.
				resource = (Resource) iter.next();
				//对应的url及对应的auths
				requestMap.put(resource.getValue(), resource.getAuthNames());
			}
			return requestMap;
	}




}
