/*
 * Decides where a visitor lands from the current security user. Anonymous visitors get the login
 * template, and the admin account is redirected to certification until findbyPassOrNot with 1
 * returns records. Everyone else is redirected to home!index.action.
 */
package org.zalvavio.framework.web;

import com.opensymphony.xwork2.ActionSupport;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.domain.Certification;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.service.CertificationService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * @Title: IndexAction.java 
 * @Package org.zalvavio.framework.web
 */
@Results( {
	@Result(name = "login", location = "login.action", type = "redirect"),
	@Result(name = "index", location = "login.ftl", type = "freemarker"),
	@Result(name = "certification", location = "/certification/certification.action", type = "redirect"),
	@Result(name = "reload", location = "home!index.action", type = "redirect") })
public class IndexAction extends ActionSupport {

	private static final long serialVersionUID = 8033204650474571617L;
	@Autowired
	private CertificationService certificationService;

	
	/**
	 * 
	* <p>Title: execute</p>
	* <p>Description: 判读是否已登录，如果已登录，则重定向到home!index.action</p>
	* @return
	* @throws Exception
	* @see com.opensymphony.xwork2.ActionSupport#execute()
	 */
	@Override
	public String execute() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		
		// A null user and the roleAnonymous login both count as not logged in.
		if (null == user || (null != user && user.getLoginName().equals("roleAnonymous"))) {
			return "index";
		}
		if(user.getLoginName().equals("admin")) {
			 // A null or empty list sends admin to the certification page; otherwise admin falls
			 // through to the same reload redirect as other users.
			 List<Certification>list = certificationService.findbyPassOrNot("1");
			 if(list == null || list.isEmpty()){
					return "certification";
			 }
		}
		return "reload";
	}
}
