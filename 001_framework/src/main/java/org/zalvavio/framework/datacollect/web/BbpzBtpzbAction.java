/*
 * Manages the TBbpzBtpzb rows of one TBbpzCjbbpzb parent, identified by the cjid request
 * parameter. list loads the parent and pages its rows, and input loads the parent for the form.
 * The entity itself comes from prepareModel. save either updates the row or, for a new entry,
 * creates one row or a numbered batch, depending on selRadio. Both save and delete finish with a
 * redirect to bbpz_btpzb.action carrying cjid.
 */
package org.zalvavio.framework.datacollect.web;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbpzBtpzb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.datacollect.service.TBbpzBtpzbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@Results( { @Result(name = "reload", location = "bbpz_btpzb.action?cjid=${cjid}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/bbpzbtpzb.ftl", type = "freemarker"),
		@Result(name = "copy", location = "/datacollect/bbpzbtpzb-copy.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/bbpzbtpzb-input.ftl", type = "freemarker") })
public class BbpzBtpzbAction extends CrudActionSupport<TBbpzBtpzb>{
	private static final long serialVersionUID = -7788255729187305027L;
	@Autowired protected TBbpzBtpzbService tBbpzBtpzbService;
	@Autowired protected TBbpzCjbbpzbService tBbpzCjbbpzbService;
	@Autowired protected TBbcjRwdybService tBbcjRwdybService;

	// Parent record loaded by list for the grid page.
	public TBbpzCjbbpzb tBbpzCjbbpzb;
	// Parent record loaded by input for the add/edit form.
	public TBbpzCjbbpzb tBbpzCjbbpzbAdd;
	public String selRadio;//创建表格方式选择的单选框的值
	public String onemc;//批量创建时的起始序号
	public String twomc;//批量创建时的末尾序号
	public String cjid;//采集报表配置基本信息主表的主键
	
	public String getSelRadio() {
		return selRadio;
	}
	public void setSelRadio(String selRadio) {
		this.selRadio = selRadio;
	}
	public String getOnemc() {
		return onemc;
	}
	public void setOnemc(String onemc) {
		this.onemc = onemc;
	}
	public String getTwomc() {
		return twomc;
	}
	public void setTwomc(String twomc) {
		this.twomc = twomc;
	}
	public TBbpzCjbbpzb gettBbpzCjbbpzbAdd() {
		return tBbpzCjbbpzbAdd;
	}
	public String getCjid() {
		return cjid;
	}
	public void setCjid(String cjid) {
		this.cjid = cjid;
	}
	public TBbpzCjbbpzb gettBbpzCjbbpzb() {
		return tBbpzCjbbpzb;
	}
	

	/**
	 * 删除操作.
	 */
	public String delete() throws Exception {
		String quoteFlag="";
        try {
        	tBbpzBtpzbService.delete(checks);
        	quoteFlag="删除成功！";
        } catch (Exception e) {
        	quoteFlag="系统错误，请联系管理人员。";
        	e.printStackTrace();
        }
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
	
	/**
	 * 修改数据项前，加载数据.
	 */
	public String input() throws Exception { 
		// Only the parent is loaded here, because the row being edited is already in entity.
		tBbpzCjbbpzbAdd=tBbpzCjbbpzbService.getById(cjid);
		return INPUT;
	}	

	/**
	 * 显示Grid数据.
	 */
	public String list() throws Exception {
		tBbpzCjbbpzb=tBbpzCjbbpzbService.getById(cjid);
		// 设置默认排序方式
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// Only rows whose parent id equals cjid are paged.
		page=tBbpzBtpzbService.findPage(page, "from TBbpzBtpzb a where a.TBbpzCjbbpzb.id=? ",cjid);		
		return SUCCESS;		
	}
	
	@Override
	protected void prepareModel() throws Exception {
		// An empty id yields a blank entity, which save then treats as an add.
		if (!StringUtils.isEmpty(id)) {
			entity = tBbpzBtpzbService.getById(id);
		} else {
			entity = new TBbpzBtpzb();
		}
		
	}

	/**
	 * 基本信息子表添加、修改操作
	 */
	public String save() throws Exception {
			User user = PFWSecurityUtils.getCurrentUser();//获取当前登录人信息
	        if (StringUtils.isEmpty(id)) {//ID为空的时候为添加，操作人设置为当前登录人
	        	// Any selRadio other than "0", including null, takes the batch branch.
	        	if("0".equals(selRadio)){//单个创建
	        		entity.setCrtcode(user.getLoginName());
	        		entity.setCrttime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
	        		tBbpzBtpzbService.save(entity);
	        	}else{//按起止序号批量创建
	        		// Both bounds must be integer text; empty or non-numeric input throws
	        		// NumberFormatException out of save, before anything is saved.
	        		int one=Integer.parseInt(onemc);
	        		int two=Integer.parseInt(twomc);
	        		entity.setCrtcode(user.getLoginName());
	        		entity.setCrttime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
	        		// The range includes both ends: onemc 3 and twomc 5 create three rows with lzb
	        		// "3", "4" and "5". If onemc is greater than twomc, no row is created, but the
	        		// success prompt is still shown.
	        		for(int i=one;i<=two;i++){
	        			// Each number gets a fresh object, so every save inserts a new row instead
	        			// of reusing the submitted entity.
	        			TBbpzBtpzb tBbpzBtpzb=new TBbpzBtpzb();	
	        			tBbpzBtpzb.setCrtcode(user.getLoginName());
	        			// Each row takes its own timestamp, so rows in one batch may differ by a
	        			// second.
	        			tBbpzBtpzb.setCrttime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
	        			// Only lzb differs between the batch rows; hzb, bz, lmwb and the parent
	        			// are copied from the submitted form.
	        			tBbpzBtpzb.setLzb(String.valueOf(i));
	        			tBbpzBtpzb.setHzb(entity.getHzb());
	        			tBbpzBtpzb.setBz(entity.getBz());
	        			tBbpzBtpzb.setLmwb(entity.getLmwb());
	        			tBbpzBtpzb.setTBbpzCjbbpzb(entity.getTBbpzCjbbpzb());
	        			tBbpzBtpzbService.save(tBbpzBtpzb);
	        		}
	        	}	        	
				Struts2Utils.setPromptInfo("新增成功!");
	        } else {//修改的时候保存最后修改人
	        	entity.setUpdcode(user.getLoginName());
	        	entity.setUpdtime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
	        	tBbpzBtpzbService.update(entity);
	        	Struts2Utils.setPromptInfo("修改成功！");
	        }
	        return "reload";
	}
}
