/*
 * Struts2 CRUD action for flow node configurations (TFlowJdpz) that belong to a parent TFlowLcpz,
 * which is named by yeid. list filters nodes by that parent and loads the parent for the page.
 * input turns the node's stored clr string of comma-separated login names into the User list
 * selUser for the form. save does the reverse: it joins selUser into clr, links the node to the
 * parent, then saves or updates it. prepareModel supplies the entity, either loaded by id or newly
 * created.
 */
package org.zalvavio.framework.flow.web;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.service.TFlowJdpzService;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.RoleService;
import org.zalvavio.framework.service.security.UserService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *流程节点配置管理
 *
 */
@Results({
	@Result(name="reload",location="/util/winopen.ftl",type="freemarker")
    ,
    @Result(name="success" , location="/flow/tflowjdpz.ftl",type="freemarker"),
    @Result(name="input" , location="/flow/tflowjdpz-input.ftl",type="freemarker"),
})
public class TFlowJdpzAction extends CrudActionSupport<TFlowJdpz> {

    @Autowired
    protected TFlowJdpzService ywspjdpzService;
    
    @Autowired
    protected TFlowLcpzService ywesplcpzService;
    
    @Autowired
	protected UserService userService;
    
    @Autowired
    protected RoleService roleService;
    
    private String yeid;
    // Raw list: input fills it with User objects, while save writes each element's toString into
    // clr, which input later reads back as login names.
    private List selUser;
    
    private TFlowLcpz tflowlcpzParent;
    
    
    public List getSelUser() {
		return selUser;
	}

	public void setSelUser(List selUser) {
		this.selUser = selUser;
	}





	/**
     * 所属流程配置ID
     * @return
     */
    public String getYeid() {
		return yeid;
	}

	public void setYeid(String yeid) {
		this.yeid = yeid;
	}

	

	public TFlowLcpz getTflowlcpzParent() {
		return tflowlcpzParent;
	}

	public void setTflowlcpzParent(TFlowLcpz tflowlcpzParent) {
		this.tflowlcpzParent = tflowlcpzParent;
	}

	@Override
    public String delete() throws Exception{
		// Replies with plain text and returns null instead of a view; the success text is sent
		// even when no ids were checked.
		if (checks!=null&&checks.size()>0) {
			ywspjdpzService.delete(checks);
		}
		Struts2Utils.renderText("删除成功");
		return null;
    }

	@Override
    public String input() throws Exception{
		selUser=new ArrayList<User>();
		if (StringUtils.isNotEmpty(id)) {
			String clrStr=entity.getClr();
			if (StringUtils.isNotEmpty(clrStr)) {
				// 处理人以逗号分隔的登录名保存
				List<String> tmpStrList=Struts2Utils.split(clrStr,",");
				for(String tmpStr:tmpStrList){
					// Login names with no matching user are skipped silently, so selUser can hold
					// fewer entries than clr lists.
					User UserTmp = userService.getUserByLoginName(tmpStr);
					if (UserTmp != null) {
						selUser.add(UserTmp);
					}
				}
				return "input";
			}
		}
        return "input";
    }
	
	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Without yeid the page is not narrowed to one parent; yeid is still passed to getById
		// below.
		if (yeid!=null) {
			PropertyFilter f1 = new PropertyFilter("EQS_tflowlcpz.id", yeid);
			filters.add(f1);
		}

		// Sort by id ascending only when the request gave no ordering of its own.
		if (!page.isOrderBySetted()){
        	page.setOrderBy("id");
        	page.setOrder("asc"); 
        }
		
		page=ywspjdpzService.findPage(page, filters);
		tflowlcpzParent = ywesplcpzService.getById(yeid);
		page.getResult();
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = ywspjdpzService.getById(id);
		}else{
			entity = new TFlowJdpz();
		}

	}
	
	@Override
	public String save() throws Exception {
		// The parent is looked up from yeid on every save, so the node is linked to whatever
		// parent the request names.
		TFlowLcpz tflc=ywesplcpzService.getById(yeid);
		entity.setTflowlcpz(tflc);
		String clr="";
		// A null selUser counts as empty and gives an empty clr. Elements "a" and "b" build "a,b,"
		// and the check below trims the trailing comma to "a,b".
		for(Object tmpStr:selUser!=null?selUser:new ArrayList()){
			clr+=tmpStr.toString()+",";
		}
		if (clr.length()>0) {
			clr=clr.substring(0,clr.length()-1);
		}
		entity.setClr(clr);
		
		// An empty id means a new node; otherwise the entity that prepareModel loaded by id is
		// updated.
		if (StringUtils.isEmpty(id)) {
			ywspjdpzService.save(entity);
		}else{
			ywspjdpzService.update(entity);
		}
		Struts2Utils.setPromptInfoToReq("保存成功");
		// The reload result renders winopen.ftl with the prompt placed on the request.
		return "reload";
	}
}
