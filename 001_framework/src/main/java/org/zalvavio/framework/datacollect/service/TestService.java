package org.zalvavio.framework.datacollect.service;

import org.zalvavio.framework.datacollect.domain.Test;

/**
 * All three operations take the same three arguments and return a String.
 */
public interface TestService {
	
	public String save(final Integer t1, final Test t, final String table);
	public String delete(final Integer t1, final Test t, final String table);
	/**
	 * Spelled updat; implementations must match this name exactly.
	 */
	public String updat(final Integer t1, final Test t, final String table);

}
