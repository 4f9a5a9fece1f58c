/*
 * Service contract for Test that pairs the usual CRUD and paging calls with hooks used by the
 * flow. These are updating a record's status by id, entering a flow with a combined
 * message-and-node string, building a user-scoped HQL string, and a string for review reminders.
 */
package org.zalvavio.framework.flow.service;

import java.util.List;

import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.domain.Test;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TestService {

	public Test getById(String id);

	public void deleteById(String id);

	public Page findPage(final Page page, final List<PropertyFilter> filters);

	public Page findPage(final Page page, String hql, Object... values);

	public void save(Test test);

	public void delete(final List<String> ids);

	public List<Test> getywsplcpz(final String propertyName, final Object value, final PropertyFilter.MatchType matchType);

	public List<Test> getywsplcpz(String sql,Object... params);

	public List<Test> getAll();

	/**
	 * Unlike the other flow services, findUniqueBy here answers yes or no instead of returning the
	 * entity.
	 */
	public boolean findUniqueBy(final String propertyName, final String value);

	public void update(Test test);

	/************************ flow util service ****************************/
	
	/**
	 * 根据id更新审核状态
	 */
	public String updateShztById(String id,String shzt, String ewcs);
	
	/**
	 * @param lcbh
	 * @param ywsjid
	 * @param shyj  信息和跳转的节点之间用☹ 隔开，如: “审核通过☹jd01”
	 */
	public String enterInFlow(String lcbh,String ywsjid,String loginName,String shyj);
	
	/**
	 * This overload takes only the user, while the TFlowSjdqztService version also takes a
	 * TFlowLcpz.
	 */
	public String getYhsjqxHql( User user);
	
	// 返列：审核提醒
	public String getFzshtj(String gnmkid,String beanid);

}
