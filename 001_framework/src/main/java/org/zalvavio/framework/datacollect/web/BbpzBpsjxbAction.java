/*
 * Manages the TBbpzBpsjxb rows that belong to one TBbpzCjbbpzb parent, identified by the sjid
 * request parameter. list loads the parent and pages its rows. input loads the parent, a
 * dictionary list and the VALUE columns of t_bbcj_jgb that no row of this parent uses yet. save
 * stamps the creator or updater before persisting, and delete removes the checked rows. Both save
 * and delete end in the "reload" result, which redirects to bbpz_bpsjxb.action with sjid, so sjid
 * must be sent with each request. checkjsgs writes its validation result straight into the
 * response body.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.datacollect.service.TBbpzBpsjxbService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.xtgl.domain.Dict;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.xtgl.service.DictService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

@Results( { @Result(name = "reload", location = "bbpz_bpsjxb.action?sjid=${sjid}", type = "redirect"),
		@Result(name = "success", location = "/datacollect/bbpzbpsjxb.ftl", type = "freemarker"),
		@Result(name = "copy", location = "/datacollect/bbpzbpsjxb-copy.ftl", type = "freemarker"),
		@Result(name = "input", location = "/datacollect/bbpzbpsjxb-input.ftl", type = "freemarker") })
public class BbpzBpsjxbAction extends CrudActionSupport<TBbpzBpsjxb>{
	private static final long serialVersionUID = -6384727193632897473L;
	@Autowired protected TBbpzBpsjxbService tBbpzBpsjxbService;
	@Autowired protected TBbpzCjbbpzbService tBbpzCjbbpzbService;
	@Autowired protected TBbcjRwdybService tBbcjRwdybService;
	@Autowired protected  DictService dictService;
	@Autowired protected  TBbcjJgbService tBbcjJgbService;
	
	// Parent record loaded by list for the grid page.
	public TBbpzCjbbpzb tBbpzCjbbpzb;
	// Parent record loaded by input for the edit form.
	public TBbpzCjbbpzb tBbpzCjbbpzbAdd;
	// Only set inside input, and only when an existing row is being edited.
	public String falgupd;//修改的时候判断交易处理编号是否是任务定义表内关联数据的标志
	public List<Dict> dictList;//获得数据字典表中的交易处理编号
	// Lower-cased names of the VALUE-prefixed columns of t_bbcj_jgb that are still free for this
	// parent, filled by input.
	public List<String> columnList;
	public String sjid;
	public String jsgs;
	public String jsfs;

	public String getJsfs() {
		return jsfs;
	}
	public void setJsfs(String jsfs) {
		this.jsfs = jsfs;
	}
	public String getJsgs() {
		return jsgs;
	}
	public void setJsgs(String jsgs) {
		this.jsgs = jsgs;
	}
	public List<Dict> getDictList() {
		return dictList;
	}
	
	public List<String> getColumnList() {
		return columnList;
	}
	
	public String getFalgupd() {
		return falgupd;
	}
	
	public TBbpzCjbbpzb gettBbpzCjbbpzbAdd() {
		return tBbpzCjbbpzbAdd;
	}
	
	public String getSjid() {
		return sjid;
	}
	public void setSjid(String sjid) {
		this.sjid = sjid;
	}
	public TBbpzCjbbpzb gettBbpzCjbbpzb() {
		return tBbpzCjbbpzb;
	}
	
	/**
	 * 计算公式验证
	 */
	public String checkjsgs(){
		// Text sent back to the browser: whatever the service returns, or "false" if building or
		// checking the query throws.
		String bool="";
		try {
			String hql="";
			// When jsfs is "0", jsgs is only an expression and is wrapped in a select over
			// TBbcjJgb; for example, "value1+value2" becomes "select value1+value2 from TBbcjJgb
			// ". Any other jsfs, including null, passes jsgs through as the whole query.
			if("0".equals(jsfs)){
				hql="select "+jsgs+" from TBbcjJgb ";
			}else{
				hql=jsgs;
			}
			bool=tBbcjJgbService.checkjsgs(hql);
		} catch (Exception e) {
			bool="false";
			e.printStackTrace();
		}
		Struts2Utils.renderText(bool);
		// Returning null tells Struts to render no result, because the response was already
		// written by renderText.
		return null;
	}
	
	/**
	 * 删除操作.
	 */
	public String delete() throws Exception {
		String quoteFlag="";
        try {
        	// Failures are caught so the user still gets a prompt and the redirect back to the
        	// list instead of an error page.
        	tBbpzBpsjxbService.delete(checks);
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
		tBbpzCjbbpzbAdd=tBbpzCjbbpzbService.getById(sjid);
		
		dictList = dictService.getDict("type", "category", PropertyFilter.MatchType.EQ);//获得数据字典表中的交易处理编号
		// A non-empty id means an existing row is being edited, and prepareModel has already
		// loaded it into entity.
		if(!StringUtils.isEmpty(id)){
			// Looks up task definition records whose bbid equals this parent's sjid.
			List list=tBbcjRwdybService.getRwdyb("bbid",sjid,PropertyFilter.MatchType.EQ);
			if(list!=null&&list.size()>0){
				falgupd="true";
			}else{
				falgupd="false";
			}
			// When editing, the row's own jgbzd is left out of the used-column subquery, so its
			// current column stays selectable in the list.
			columnList=tBbpzBpsjxbService.getColumnName("select * from (SELECT lower(column_name) as column_name from information_schema.columns where table_name='t_bbcj_jgb' and column_name like 'VALUE%') a where a.column_name not in(select b.jgbzd from  t_bbpz_bpsjxb b where b.bbid=? and b.jgbzd!=? )", sjid,entity.getJgbzd());
		}else{
			// For a new row, every column already mapped by this parent is excluded.
			columnList=tBbpzBpsjxbService.getColumnName("select * from (SELECT lower(column_name) as column_name from information_schema.columns where table_name='t_bbcj_jgb' and column_name like 'VALUE%') a where a.column_name not in(select b.jgbzd from  t_bbpz_bpsjxb b where b.bbid=? )", sjid);
		}
		return INPUT;
	}	

    
	/**
	 * 显示Grid数据.
	 */
	public String list() throws Exception {
		tBbpzCjbbpzb=tBbpzCjbbpzbService.getById(sjid);
		// 设置默认排序方式
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		// Only rows whose parent id equals sjid are paged.
		page =tBbpzBpsjxbService.findPage(page, "from TBbpzBpsjxb where TBbpzCjbbpzb.id=? ",sjid);
		return SUCCESS;		
	}
	
	@Override
	protected void prepareModel() throws Exception {
		// An empty id yields a blank entity for the add form and for save's insert branch.
		if (!StringUtils.isEmpty(id)) {
			entity = tBbpzBpsjxbService.getById(id);
		} else {
			entity = new TBbpzBpsjxb();
		}
		
	}

	/**
	 * 基本信息子表添加、修改操作
	 */
	public String save() throws Exception {
			User user = PFWSecurityUtils.getCurrentUser();//获取当前登录人信息
			if("1".equals(entity.getZdlx())){//字段类型为1时，上送形式设置为7，是否标识设置为0，清空字段编号和是否重复
				entity.setSslx("7");
				entity.setZdbh(null);
				entity.setSfbs("0");
				entity.setSfcf(null);
			}
	        if (StringUtils.isEmpty(id)) {//ID为空的时候为添加
	        	entity.setCrtcode(user.getLoginName());
				// The pattern gives a 14-character timestamp string from year down to seconds.
				entity.setCrttime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
				tBbpzBpsjxbService.save(entity);//保存报表配置基本信息子表
				Struts2Utils.setPromptInfo("新增成功！");
	        } else {//修改的时候保存最后修改人
	        	entity.setUpdcode(user.getLoginName());
	        	entity.setUpdtime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
	        	tBbpzBpsjxbService.update(entity);//更新报表配置基本信息子表
	        	Struts2Utils.setPromptInfo("修改成功！");
	        }
	        return "reload";
	}
}
