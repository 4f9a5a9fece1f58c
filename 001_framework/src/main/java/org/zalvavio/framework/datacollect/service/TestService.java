/*
 * Declares save, delete and update on a Test entity. Each call also takes an Integer length and a
 * table name and returns a String.
 */
package org.zalvavio.framework.datacollect.service;

import org.zalvavio.framework.datacollect.domain.Test;

public interface TestService {
	
	public String save(final Integer length, final Test test, final String table);
	public String delete(final Integer length, final Test test, final String table);
	public String updat(final Integer length, final Test test, final String table);

}
