package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * <p>
 * 课程情况表Bo
 * </p>
 */
public interface JXCourseService {
	/**
	 * 分页查询
	 * 
	 * @param page
	 * @param filtters
	 */
	public Page findPage(Page page, List<PropertyFilter> filtters);
}
