/*
 * Declares a String result for a URI and a Resource lookup by value.
 */
package org.zalvavio.framework.service.system;

import org.zalvavio.framework.domain.security.Resource;

public interface JqueryService {
	public String savePositionByUri(String uri);
	public Resource getResouceByValue(String value); 
}
