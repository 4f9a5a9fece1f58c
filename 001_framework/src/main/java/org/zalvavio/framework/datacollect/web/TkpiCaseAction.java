/*
 * A Struts 2 action that loads one table of text rows from TKpiCaseService and renders it with a
 * FreeMarker template. Each find method passes the request's rwid to the matching service query
 * and stores the returned rows in its own field. It then returns a fixed result name, and the
 * @Results table maps that name to a template that reads the rows through the field's getter.
 * Query failures are caught, logged with the current user name and client IP, and still lead to
 * the same template. The CRUD overrides inherited from CrudActionSupport are empty.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.datacollect.service.TKpiCaseService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Result names map to templates. For example, findXsfkList returns "xsfk", which renders
 * /datacollect/caseStudy14.ftl. Template numbers follow the order of this annotation, not the
 * field order, so szdwjg, listed last, uses caseStudy17.ftl.
 */
@Results({
	// The ${...} placeholders are OGNL expressions evaluated against the value stack when the
	// redirect runs, so ${rwid} becomes the rwid held by this action at that moment.
	@Result(name = "reload", location = "tkpi_case.action?schooId=${schooId}&rwid=${rwid}", type = "redirect"),
	@Result(name = "bxdw", location = "/datacollect/caseStudy1.ftl", type = "freemarker"),
	@Result(name = "rcpymb", location = "/datacollect/caseStudy2.ftl", type = "freemarker"),
	@Result(name = "szjy", location = "/datacollect/caseStudy3.ftl", type = "freemarker"),
	@Result(name = "zyjszt", location = "/datacollect/caseStudy4.ftl", type = "freemarker"),
	@Result(name = "kcjszt", location = "/datacollect/caseStudy5.ftl", type = "freemarker"),
	@Result(name = "kcjxysjjxzt", location = "/datacollect/caseStudy6.ftl", type = "freemarker"),
	@Result(name = "zrjsdwjs", location = "/datacollect/caseStudy7.ftl", type = "freemarker"),
	@Result(name = "jzjsdwjs", location = "/datacollect/caseStudy8.ftl", type = "freemarker"),
	@Result(name = "jxtrjjcssjszt", location = "/datacollect/caseStudy9.ftl", type = "freemarker"),
	@Result(name = "jxzyjszt", location = "/datacollect/caseStudy10.ftl", type = "freemarker"),
	@Result(name = "xqhzzt", location = "/datacollect/caseStudy11.ftl", type = "freemarker"),
	@Result(name = "xxglzdjsyyxzt", location = "/datacollect/caseStudy12.ftl", type = "freemarker"),
	@Result(name = "zljkzt", location = "/datacollect/caseStudy13.ftl", type = "freemarker"),
	@Result(name = "xsfk", location = "/datacollect/caseStudy14.ftl", type = "freemarker"),
	@Result(name = "yrffk", location = "/datacollect/caseStudy15.ftl", type = "freemarker"),
	@Result(name = "qt", location = "/datacollect/caseStudy16.ftl", type = "freemarker"),
	@Result(name = "szdwjg", location = "/datacollect/caseStudy17.ftl", type = "freemarker")
})
public class TkpiCaseAction extends CrudActionSupport<TKpiLmb> {


	// A fixed serial version keeps serialized instances compatible across rebuilds as long as it
	// is left unchanged.
	private static final long serialVersionUID = 403836311228909737L;

	// Spring injects this by type before any action method runs; the public setter below offers a
	// second way to supply it.
	@Autowired
	protected TKpiCaseService tkpiCaseService;
 	

	// Each table field holds the rows one query returned, as an outer list of rows and an inner
	// list of cell strings. Only its own find method writes it, and it stays unset if that query
	// throws.
	private List<List<String>> bxdwList,rcpymbList,szjyList;
	
	private List<List<String>> zyjsztList;
	
	private List<List<String>> kcjsztList;
	private List<List<String>> kcjxysjjxztList;
	private List<List<String>> zrjsdwjsList;

	private List<List<String>> jzjsdwjsList;
	private List<List<String>> szdwjgList;
	
	private List<List<String>> jxtrjjcssjsztList;
	private List<List<String>> jxzyjsztList;
	private List<List<String>> xqhzztList;
	private List<List<String>> xxglzdjsyyxztList;
	
	private List<List<String>> zljkztList;

	private List<List<String>> xsfkList;
	private List<List<String>> yrffkList;
	
	private List<List<String>> qtList;
 	// Filled from the request through setRwid before the action method runs and passed unchanged
 	// to every service query. If the request has no rwid, null goes to the service as is.
 	public String rwid;
	
	
	// Every find method follows this pattern: query, store, return a result name. On any Exception
	// the stack trace goes to standard error, an error line with user, IP and exception message
	// goes to the log, and control falls through to the same return.
	public String findBxdwList() throws Exception{
		try{
			
			// The service's list is stored by reference and is what the template iterates.
			bxdwList =  tkpiCaseService.findBxdwList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findBxdwList方法。异常为:"+ e.getMessage());
		}
		// Returned on success and on failure alike; it selects caseStudy1.ftl, which reads
		// getBxdwList.
		return "bxdw";
	}
	
	// Same pattern as findBxdwList, writing rcpymbList; the result renders caseStudy2.ftl.
	public String findRcpymbList() throws Exception{
		try{
			
			rcpymbList =  tkpiCaseService.findRcpymbList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findRcpymbList方法。异常为:"+ e.getMessage());
		}
		return "rcpymb";
	}

	// Same pattern, writing szjyList; the result renders caseStudy3.ftl.
	public String findSzjyList() throws Exception{
		try{
			
			szjyList =  tkpiCaseService.findSzjyList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findSzjyList方法。异常为:"+ e.getMessage());
		}
		return "szjy";
	}
	
	// Same pattern, writing zyjsztList; the result renders caseStudy4.ftl.
	public String findZyjsztList() throws Exception{
		try{
			
			zyjsztList =  tkpiCaseService.findZyjsztList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findZyjsztList方法。异常为:"+ e.getMessage());
		}
		return "zyjszt";
	}
	
	// Same pattern, writing kcjsztList; the result renders caseStudy5.ftl.
	public String findKcjsztList() throws Exception{
		try{
			
			kcjsztList =  tkpiCaseService.findKcjsztList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findKcjsztList方法。异常为:"+ e.getMessage());
		}
		return "kcjszt";
	}
	
	// Same pattern, writing kcjxysjjxztList; the result renders caseStudy6.ftl.
	public String findKcjxysjjxztList() throws Exception{
		try{
			
			kcjxysjjxztList =  tkpiCaseService.findKcjxysjjxztList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findKcjxysjjxztList方法。异常为:"+ e.getMessage());
		}
		return "kcjxysjjxzt";
	}
	
	// Same pattern, writing zrjsdwjsList; the result renders caseStudy7.ftl.
	public String findZrjsdwjsList() throws Exception{
		try{
			
			zrjsdwjsList =  tkpiCaseService.findZrjsdwjsList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findZrjsdwjsList方法。异常为:"+ e.getMessage());
		}
		return "zrjsdwjs";
	}
	
	// Same pattern, writing jzjsdwjsList; the result renders caseStudy8.ftl.
	public String findJzjsdwjsList() throws Exception{
		try{
			
			jzjsdwjsList =  tkpiCaseService.findJzjsdwjsList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findJzjsdwjs方法。异常为:"+ e.getMessage());
		}
		return "jzjsdwjs";
	}
	
	// Same pattern, writing szdwjgList; its result is the last in the annotation and renders
	// caseStudy17.ftl.
	public String findszdwjgList() throws Exception{
		try{
			
			szdwjgList =  tkpiCaseService.findszdwjgList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findszdwjgList方法。异常为:"+ e.getMessage());
		}
		return "szdwjg";
	}
	// Same pattern, writing jxtrjjcssjsztList; the result renders caseStudy9.ftl.
	public String findJxtrjjcssjsztList() throws Exception{
		try{
			
			jxtrjjcssjsztList =  tkpiCaseService.findJxtrjjcssjsztList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findJxtrjjcssjsztList方法。异常为:"+ e.getMessage());
		}
		return "jxtrjjcssjszt";
	}
	// Same pattern, writing jxzyjsztList; the result renders caseStudy10.ftl.
	public String findJxzyjsztList() throws Exception{
		try{
			
			jxzyjsztList =  tkpiCaseService.findJxzyjsztList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findJxzyjsztList方法。异常为:"+ e.getMessage());
		}
		return "jxzyjszt";
	}
	
	// Same pattern, writing xqhzztList; the result renders caseStudy11.ftl.
	public String findXqhzztList() throws Exception{
		try{
			
			xqhzztList =  tkpiCaseService.findXqhzztList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findXqhzztList方法。异常为:"+ e.getMessage());
		}
		return "xqhzzt";
	}
	// Same pattern, writing xxglzdjsyyxztList; the result renders caseStudy12.ftl.
	public String findXxglzdjsyyxztList() throws Exception{
		try{
			
			xxglzdjsyyxztList =  tkpiCaseService.findXxglzdjsyyxztList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类xxglzdjsyyxztList方法。异常为:"+ e.getMessage());
		}
		return "xxglzdjsyyxzt";
	}
	
	// Same pattern, writing zljkztList; the result renders caseStudy13.ftl.
	public String findZljkztList() throws Exception{
		try{
			
			zljkztList =  tkpiCaseService.findZljkztList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findZljkztList方法。异常为:"+ e.getMessage());
		}
		return "zljkzt";
	}
	
	// Same pattern, writing xsfkList; the result renders caseStudy14.ftl.
	public String findXsfkList() throws Exception{
		try{
			
			xsfkList =  tkpiCaseService.findXsfkList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findXsfkList方法。异常为:"+ e.getMessage());
		}
		return "xsfk";
	}
	
	// Same pattern, writing yrffkList; the result renders caseStudy15.ftl.
	public String findYrffkList() throws Exception{
		try{
			
			yrffkList =  tkpiCaseService.findYrffkList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findYrffkList方法。异常为:"+ e.getMessage());
		}
		return "yrffk";
	}
	
	// Same pattern, writing qtList; the result renders caseStudy16.ftl.
	public String findQtList() throws Exception{
		try{
			
			qtList =  tkpiCaseService.findQtList(rwid);
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiCaseAction类findQtList方法。异常为:"+ e.getMessage());
		}
		return "qt";
	}

	
	
	
	@Override
	public String list() throws Exception {
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {

	}

	@Override
	public String input() throws Exception {
		return null;
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public String delete() throws Exception {
		return null;
	}

 

	// Getter and setter for the service field, so it can be read or replaced as a bean property as
	// well as injected.
	public TKpiCaseService getTkpiCaseService() {
		return tkpiCaseService;
	}

	public void setTkpiCaseService(TKpiCaseService tkpiCaseService) {
		this.tkpiCaseService = tkpiCaseService;
	}

	// OGNL and the FreeMarker results reach rwid through these accessors; the setter is how the
	// request parameter arrives.
	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}



	// The table getters return the stored field directly, with no copy. The templates read them
	// after the find method returns, and each one yields null when its query was never run or
	// threw.
	public List<List<String>> getBxdwList() {
		return bxdwList;
	}

	// The table setters replace the stored reference outright; nothing in this class merges old
	// rows with new ones.
	public void setBxdwList(List<List<String>> bxdwList) {
		this.bxdwList = bxdwList;
	}

	public List<List<String>> getRcpymbList() {
		return rcpymbList;
	}

	public void setRcpymbList(List<List<String>> rcpymbList) {
		this.rcpymbList = rcpymbList;
	}

	public List<List<String>> getSzjyList() {
		return szjyList;
	}

	public void setSzjyList(List<List<String>> szjyList) {
		this.szjyList = szjyList;
	}

	public List<List<String>> getZyjsztList() {
		return zyjsztList;
	}

	public void setZyjsztList(List<List<String>> zyjsztList) {
		this.zyjsztList = zyjsztList;
	}

	public List<List<String>> getKcjsztList() {
		return kcjsztList;
	}

	public void setKcjsztList(List<List<String>> kcjsztList) {
		this.kcjsztList = kcjsztList;
	}

	public List<List<String>> getKcjxysjjxztList() {
		return kcjxysjjxztList;
	}

	public void setKcjxysjjxztList(List<List<String>> kcjxysjjxztList) {
		this.kcjxysjjxztList = kcjxysjjxztList;
	}

	public List<List<String>> getZrjsdwjsList() {
		return zrjsdwjsList;
	}

	public void setZrjsdwjsList(List<List<String>> zrjsdwjsList) {
		this.zrjsdwjsList = zrjsdwjsList;
	}

	public List<List<String>> getJzjsdwjsList() {
		return jzjsdwjsList;
	}

	public void setJzjsdwjsList(List<List<String>> jzjsdwjsList) {
		this.jzjsdwjsList = jzjsdwjsList;
	}

	public List<List<String>> getJxtrjjcssjsztList() {
		return jxtrjjcssjsztList;
	}

	public void setJxtrjjcssjsztList(List<List<String>> jxtrjjcssjsztList) {
		this.jxtrjjcssjsztList = jxtrjjcssjsztList;
	}

	public List<List<String>> getJxzyjsztList() {
		return jxzyjsztList;
	}

	public void setJxzyjsztList(List<List<String>> jxzyjsztList) {
		this.jxzyjsztList = jxzyjsztList;
	}

	public List<List<String>> getXqhzztList() {
		return xqhzztList;
	}

	public void setXqhzztList(List<List<String>> xqhzztList) {
		this.xqhzztList = xqhzztList;
	}

	public List<List<String>> getXxglzdjsyyxztList() {
		return xxglzdjsyyxztList;
	}

	public void setXxglzdjsyyxztList(List<List<String>> xxglzdjsyyxztList) {
		this.xxglzdjsyyxztList = xxglzdjsyyxztList;
	}

	public List<List<String>> getZljkztList() {
		return zljkztList;
	}

	public void setZljkztList(List<List<String>> zljkztList) {
		this.zljkztList = zljkztList;
	}

	public List<List<String>> getXsfkList() {
		return xsfkList;
	}

	public void setXsfkList(List<List<String>> xsfkList) {
		this.xsfkList = xsfkList;
	}

	public List<List<String>> getYrffkList() {
		return yrffkList;
	}

	public void setYrffkList(List<List<String>> yrffkList) {
		this.yrffkList = yrffkList;
	}

	public List<List<String>> getQtList() {
		return qtList;
	}

	public void setQtList(List<List<String>> qtList) {
		this.qtList = qtList;
	}

	// The szdwjg accessors come last, though its find method sits among the others; order has no
	// effect on how Struts resolves them.
	public List<List<String>> getSzdwjgList() {
		return szdwjgList;
	}

	public void setSzdwjgList(List<List<String>> szdwjgList) {
		this.szdwjgList = szdwjgList;
	}

	
}
