/*
 * Declares the mobile-side lookup of review reminders for a login name, optionally limited to one
 * flow.
 */
package org.zalvavio.framework.app.service;

import java.util.List;

public interface TflowSjdqztAppService {
	/**
	 * 手机端按登录用户及流程编号,查询提醒
	 * @throws Exception 
	 */
	@SuppressWarnings("rawtypes")
	List getShtxByYh(String loginName, String lcbh) throws Exception;
}
