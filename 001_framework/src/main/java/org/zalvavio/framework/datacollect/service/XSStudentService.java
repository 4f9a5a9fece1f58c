/*
 * Declares one operation: a filtered, paged query that fills the given Page.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface XSStudentService {
    // 分页显示
	public Page findPage(final Page page, final List<PropertyFilter> filters);
}
