/*
 * Service layer for TFlowJdpz node configurations: most methods pass straight through to
 * TFlowJdpzDao inside the class-wide transaction, with lookups marked read-only. Two helpers turn
 * comma-separated login names or role ids into display names through UserService and RoleService.
 */
package org.zalvavio.framework.flow.service.impl;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.domain.security.Role;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.dao.TFlowJdpzDao;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.service.TFlowJdpzService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.service.security.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

 /**
 * 流程节点配置Service实现类
 */
@Service
@Transactional
public class TFlowJdpzServiceImpl implements TFlowJdpzService {
	
	@Autowired
    private TFlowJdpzDao ywspjdpzDao;
	
	@Autowired
    private UserService userService;
	@Autowired
	protected RoleService roleService;
		

	@Override
	public void delete(List<String> checks)
	{
		// A null or empty list deletes nothing; otherwise each id is deleted in turn within one
		// transaction, so a runtime failure on any id rolls back the earlier deletes.
		if(checks!=null&&checks.size()>0)
		{
			for(String id : checks)
			{
			    this.ywspjdpzDao.delete(id);
			}
		}
	}

	@Override
	public void deleteById(String id) {
		this.ywspjdpzDao.delete(id);
	}

	@Transactional(readOnly = true)
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {

		return ywspjdpzDao.findPage(page, filters);
	}

	@Transactional(readOnly = true)
	@Override
	public TFlowJdpz findUniqueBy(String propertyName, String value) {
		return ywspjdpzDao.findUniqueBy(propertyName, value);
	}

	@Transactional(readOnly = true)
	@Override
	public TFlowJdpz getById(String id) {
		return ywspjdpzDao.get(id);
	}

	@Override
	public void save(TFlowJdpz entity) {
		
		ywspjdpzDao.save(entity);
	}

	@Override
	public void update(TFlowJdpz entity) {
		this.ywspjdpzDao.update(entity);
	}

	@Override
	public List<TFlowJdpz> getywsplcpz(String propertyName, Object value,
			PropertyFilter.MatchType matchType) {
		return this.ywspjdpzDao.findBy(propertyName, value, matchType);
	}

	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return this.ywspjdpzDao.findPage(page, hql, values);
	}

	@Override
	public List<TFlowJdpz> getYWspJdpzb(String hql, Object... values) {
		return this.ywspjdpzDao.find(hql, values);
	}

	@Override
	public List<Role> getrole(String hql, Object... values) {
		// The HQL decides which entity is loaded; the Role element type is only what the signature
		// declares.
		return this.ywspjdpzDao.find(hql, values);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List findAll() {
		// Queries the session directly with no order by, so rows come back in no defined order.
		return ywspjdpzDao.getSession().createQuery("from TFlowJdpz r").list();
	}

	/**
	 * 获取用户名 
	 * @param loginNameStr 逗号分隔的登录名
	 * @return  用户名字符串
	 */
	@Override
	public String getUserNameStr(String loginNameStr) {
		if(!StringUtils.isEmpty(loginNameStr)){
		// Unknown login names are skipped; e.g. "u1,ghost,u2" gives "Name1,Name2", and if none
		// resolve the result is "".
		List<String> ghStrList=Struts2Utils.split(loginNameStr, ",");
		String userNametmp="";
		for(String ghStr: ghStrList){
			User tmpUser  = userService.getUserByLoginName(ghStr);
			if(tmpUser!=null)
			userNametmp+= tmpUser.getName()+",";
		}
		if(!StringUtils.isEmpty(userNametmp)){
			userNametmp = userNametmp.substring(0, userNametmp.length()-1);
		}
			return userNametmp;
		}
		return "";
	}

	@Override
	public String getRoleNameStr(String roleNameStr) {
		if(!StringUtils.isEmpty(roleNameStr)){
			List<String> ghStrList=Struts2Utils.split(roleNameStr, ",");
			String RoleNametmp="";
			for(String ghStr: ghStrList){
				// Entries here are role ids, not names: each is looked up by primary key and
				// replaced by that role's name, and ids with no role are skipped.
				Role tmpRole  = roleService.getById(ghStr);
				if(tmpRole!=null)
				RoleNametmp+= tmpRole.getName()+",";
			}
			if(!StringUtils.isEmpty(RoleNametmp)){
				RoleNametmp = RoleNametmp.substring(0, RoleNametmp.length()-1);
			}
				return RoleNametmp;
			}
			return "";
	}

}
