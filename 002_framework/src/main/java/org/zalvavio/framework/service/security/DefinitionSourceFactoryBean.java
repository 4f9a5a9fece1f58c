/*
 * Builds the URL-to-authority definition that Spring Security's web interceptor uses, from the
 * string map the resource manager returns: URL patterns as keys and comma-separated authority
 * names as values. getObject walks that map once and drops blank entries. It hands the ordered
 * result to DefaultFilterInvocationDefinitionSource with an Ant-style path matcher. The manager
 * must be set through the setter before getObject is called, because the field is used without a
 * check.
 */
package org.zalvavio.framework.service.security;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.security.ConfigAttributeDefinition;
import org.springframework.security.intercept.web.DefaultFilterInvocationDefinitionSource;
import org.springframework.security.intercept.web.FilterInvocationDefinitionSource;
import org.springframework.security.intercept.web.RequestKey;
import org.springframework.security.util.AntUrlPathMatcher;

/**
 * 由资源表(ResourceDetailsSecutrityManager.getRequestMap)构造安全拦截器的URL-权限定义.
 * 每次getObject()都重新读取, 资源修改后可重新装入拦截器.
 */
public class DefinitionSourceFactoryBean implements FactoryBean<FilterInvocationDefinitionSource> {

	/**
	 * Source of getRequestMap, injected by the container through the setter below.
	 */
	private ResourceDetailsSecutrityManager resourceDetailsSecutrityManager;

	public void setResourceDetailsSecutrityManager(ResourceDetailsSecutrityManager resourceDetailsSecutrityManager) {
		this.resourceDetailsSecutrityManager = resourceDetailsSecutrityManager;
	}

	public FilterInvocationDefinitionSource getObject() throws Exception {
		// LinkedHashMap keeps the manager's iteration order, and the definition source tries
		// patterns in that order, so the first pattern matching a URL decides its authorities.
		LinkedHashMap<RequestKey, ConfigAttributeDefinition> requestMap = new LinkedHashMap<RequestKey, ConfigAttributeDefinition>();
		for (Map.Entry<String, String> entry : resourceDetailsSecutrityManager.getRequestMap().entrySet()) {
			// An entry with a blank URL or a blank authority list is skipped, so this source does
			// not protect that resource.
			if (StringUtils.isNotBlank(entry.getKey()) && StringUtils.isNotBlank(entry.getValue())) {
				// "ROLE_A,ROLE_B" becomes two attributes; StringUtils.split drops empty tokens, so
				// "ROLE_A,,ROLE_B" also gives just those two.
				requestMap.put(new RequestKey(entry.getKey()), new ConfigAttributeDefinition(StringUtils.split(entry.getValue(), ',')));
			}
		}
		DefaultFilterInvocationDefinitionSource source = new DefaultFilterInvocationDefinitionSource(new AntUrlPathMatcher(), requestMap);
		// The query string is cut off before matching, so "/a.action?x=1" is checked against the
		// patterns as "/a.action".
		source.setStripQueryStringFromUrls(true);
		return source;
	}

	public Class<?> getObjectType() {
		return FilterInvocationDefinitionSource.class;
	}

	public boolean isSingleton() {
		return true;
	}
}
