/*
 * Returns one Page of results filtered by a name and a code.
 */
package org.zalvavio.framework.datacollect.service;

import org.zalvavio.framework.modules.orm.Page;

public interface ProvicesjckService {
	public Page getList(Page page, String name, String code);
}
