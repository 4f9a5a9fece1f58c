/*
 * Struts2 action around TFlowSjdqzt records, the current review state of items in a flow
 * identified by lcbh. shUtil builds an HQL query that lists items whose node names the current
 * user among its handlers. The query can be narrowed by keyword and submitter text, and the
 * service adds one more clause. Items are reviewed one at a time through dealSh or as a checked
 * batch through dealBatchSh, and both hand off to FlowUtilService.processFlow. The reload result
 * redirects to shUtil with lcbh, so delete and dealBatchSh need lcbh set to return to the same
 * list.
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
import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.flow.domain.TFlowSjlzrz;
import org.zalvavio.framework.flow.service.FlowUtilService;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.flow.service.TFlowSjlzrzService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.DateUtil;
import org.springframework.beans.factory.annotation.Autowired;

@SuppressWarnings("serial")
@Results({ 
	// The ${lcbh} placeholder is filled from getLcbh, so the redirect keeps the current flow.
	@Result(name = "reload", location = "/flow/t_flow_sjdqzt!shUtil.action?lcbh=${lcbh}",type = "redirect"),
	@Result(name = "success", location = "/flow/tflowlcpz.ftl", type = "freemarker"),
	@Result(name = "shInfoUtil", location = "/flow/shinfoutil.ftl", type = "freemarker"),
	@Result(name = "shutil", location = "/flow/shutil.ftl", type = "freemarker"),
	@Result(name = "shsingle", location = "/flow/shsingle.ftl", type = "freemarker"),
	@Result(name = "bdlsview", location = "/flow/bdlsview.ftl", type = "freemarker"),
	@Result(name = "shbatch", location = "/flow/shbatch.ftl", type = "freemarker"),
	@Result(name = "dqyhshhz", location = "/flow/dqyhshhz.ftl", type = "freemarker"),
	@Result(name = CrudActionSupport.INPUT, location = "/flow/tflowlcpz-input.ftl", type = "freemarker") })
public class TFlowSjdqztAction extends CrudActionSupport<TFlowSjdqzt> {

	@Autowired
	protected TFlowSjdqztService tfsjdqztService;// 单据当前状态业务对象
	@Autowired
	protected TFlowSjlzrzService tflzrzService;
	@Autowired
	protected TFlowLcpzService tflcpzService;// 流程配置业务对象
	@Autowired
	protected FlowUtilService flowutilservice;
	private String lcbh;
	private TFlowLcpz tmptflc;
	private TFlowSjlzrz lzrzent;
	private String dqsj;
	private List lctxs;

	public TFlowSjlzrz getLzrzent() {
		return lzrzent;
	}

	public void setLzrzent(TFlowSjlzrz lzrzent) {
		this.lzrzent = lzrzent;
	}

	public String getLcbh() {
		return lcbh;
	}

	public void setLcbh(String lcbh) {
		this.lcbh = lcbh;
	}

	public TFlowLcpz getTmptflc() {
		return tmptflc;
	}

	public void setTmptflc(TFlowLcpz tmptflc) {
		this.tmptflc = tmptflc;
	}

	public String getDqsj() {
		return dqsj;
	}

	public void setDqsj(String dqsj) {
		this.dqsj = dqsj;
	}

	public List getLctxs() {
		return lctxs;
	}

	public void setLctxs(List lctxs) {
		this.lctxs = lctxs;
	}

	// 删除方法
	public String delete() throws Exception {
		tfsjdqztService.delete(checks);
		return "reload";
	}

	// 跳转到编辑页面方法
	public String input() throws Exception {
		return INPUT;
	}

	// 显示列表页面方法
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils
				.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = tfsjdqztService.findPage(page, filters);
		return "success";
	}

	// 初始化Model对象
	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = tfsjdqztService.getById(id);
		} else {
			entity = new TFlowSjdqzt();
		}
	}

	// 最后不管是保存或是修改都会到save方法完成
	public String save() throws Exception {
		if (StringUtils.isEmpty(id)) {
			tfsjdqztService.save(entity);
		} else {
			tfsjdqztService.update(entity);
		}
		return "reload";
	}

	public String shInfoUtil() throws Exception {
		if (StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(lcbh)) {
			// Both the flow number and the item id must match; a miss sends the error result with
			// a message.
			entity = tfsjdqztService.getByLcAndId(lcbh,id);
			if (entity == null) {
				Struts2Utils.setErrorInfo("不存在流程数据!!");
				return "error";
			}
			return "shInfoUtil";
		} else {
			Struts2Utils.setErrorInfo("业务ID或流程编号为空!!");
			return "error";
		}
	}

	public String shUtil() throws Exception {
		DateUtil du = new DateUtil();
		// dqsj holds the current time as text for the page and is set before any parameter check.
		dqsj = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
		// 参数检查开始
		if (StringUtils.isEmpty(lcbh)) {
			Struts2Utils.setErrorInfo("非法数据参数，请确定流程参数");
			return "error";
		}
		// The flow config is looked up by its lcbh property, and its node list decides which items
		// the user may see.
		tmptflc = tflcpzService.findUniqueBy("lcbh", lcbh);
		if (tmptflc == null) {
			Struts2Utils.setErrorInfo("不存在流程数据!!");
			return "error";
		}
		// 参数检查结束
		// 组织客户HQL查询
		String hql = " from TFlowSjdqzt a where a.zzshzt = '1' ";
		// tmpIds collects the quoted ids of nodes the user handles, each followed by a comma.
		String tmpIds = "";
		User us = PFWSecurityUtils.getCurrentUser();
		List<TFlowJdpz> tmpLsjd = new ArrayList(tmptflc.getTflowjdpzs());
		// 先组织有权限的审核配置
		for (TFlowJdpz tmpTfjd : tmpLsjd) {
			// A node counts only when a comma-separated entry of clr equals the login name
			// exactly; for example, clr "alice,bob" with user bob adds "'7'," for node 7, and a
			// null clr becomes "" so split does not fail.
			String jdUserstr = tmpTfjd.getClr();
			String userLoginname = us.getLoginName();
			if (StringUtils.isEmpty(jdUserstr))
				jdUserstr = "";
			for (String tmpstr : jdUserstr.split(",")) {
				// 表示有权限查看
				if (tmpstr.equals(userLoginname)) {
					tmpIds += "'" + tmpTfjd.id + "',";
				}
			}
		}
		// The trailing comma is dropped, so "'7','9'," becomes "'7','9'"; when no node lists the
		// user, the condition compares the node id with an empty string and the HQL stays well
		// formed.
		if (StringUtils.isNotEmpty(tmpIds)) {
			tmpIds = tmpIds.substring(0, tmpIds.length() - 1);
			hql += " and a.tfljdpz.id in (" + tmpIds + ")";
		} else {
			hql += " and a.tfljdpz.id = ''";
		}
		String pkeyWords = Struts2Utils.getParameter("filter_LIKES_shxx");
		if (StringUtils.isNotEmpty(pkeyWords)) {
			// 转义单引号，防止HQL注入
			pkeyWords = StringUtils.replace(pkeyWords, "'", "''");
			hql += " and a.shxx like '%" + pkeyWords + "%'";
		}
		String tjrWords = Struts2Utils
				.getParameter("filter_LIKES_tjr_OR_tjrName");
		if (StringUtils.isNotEmpty(tjrWords)) {
			tjrWords = StringUtils.replace(tjrWords, "'", "''");
			hql += " and (a.tjr like '%" + tjrWords + "%' or a.tjrName like '%"
					+ tjrWords + "%')";
		}
		// The service clause is placed before the order by, so it has to be a condition that can
		// follow the where clause.
		hql += tfsjdqztService.getYhsjqxHql(PFWSecurityUtils.getCurrentUser(),
				tmptflc);
		// Newest submissions come first.
		hql += " order by a.tjsj desc";
		page = tfsjdqztService.findPage(page, hql);
		// 提示说明
		String proStr = (String) Struts2Utils.getSession().getAttribute(
				"promptInfo");
		// promptInfo is copied from the session to the request and then removed from the session,
		// so it shows on this render only.
		if (StringUtils.isNotEmpty(proStr)) {
			Struts2Utils.getRequest().setAttribute("promptInfo",
					Struts2Utils.getSession().getAttribute("promptInfo"));
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		return "shutil";
	}

	// Runs the same checks as shInfoUtil but loads the item by id alone, without lcbh.
	public String shsingle() throws Exception {
		if (StringUtils.isNotEmpty(id)) {
			entity = tfsjdqztService.getById(id);
			if (entity == null) {
				Struts2Utils.setErrorInfo("不存在流程数据!!");
				return "error";
			}
			return "shsingle";
		} else {
			Struts2Utils.setErrorInfo("业务ID或流程编号为空!!");
			return "error";
		}
	}

	public String shbatch() throws Exception {
		return "shbatch";
	}

	// 执行审核动作
	public String dealSh() throws Exception {
		// 1.取参数
		String sftg = Struts2Utils.getParameter("sftg");
		String shyj = Struts2Utils.getParameter("shyj");
		String ewcs = Struts2Utils.getParameter("ewcs");
		// id and sftg are both required; the processFlow result string is written straight to the
		// response, null means no page follows, and ewcs is passed through unchanged.
		if (StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(sftg)) {
			String flg = flowutilservice.processFlow(id, sftg, shyj, ewcs);
			Struts2Utils.renderText(flg);
			return null;
		} else {
			Struts2Utils.setErrorInfo("业务ID或是否通过信息为空!!");
			return "error";
		}
	}

	// 执行批量审核
	public String dealBatchSh() throws Exception {
		// 1.取参数
		String sftg = Struts2Utils.getParameter("sftg");
		String shyj = Struts2Utils.getParameter("shyj");
		boolean tmpFlg = true;
		String reResult = "";
		// This local entity shadows the action field, so a batch review leaves the model
		// untouched.
		TFlowSjdqzt entity = null;
		if (checks != null && checks.size() > 0) {
			// Items are processed in order and the loop stops at the first problem, by which time
			// earlier items are already processed; for example, if the third id returns "3", the
			// message names item 3 and later ids are never touched.
			for (int i = 0; i < checks.size(); i++) {
				String tmpId = checks.get(i).trim();
				entity = tfsjdqztService.getById(tmpId);
				if (entity == null) {
					tmpFlg = false;
					reResult += "选择的数据中,第" + (i + 1) + "条数据不存在";
					break;
				}
				TFlowJdpz tmpTfjdpz = entity.getTfljdpz();
				// Nodes with a non-empty ewcs are refused here, because batch review always passes
				// "" as ewcs.
				if (StringUtils.isNotEmpty(tmpTfjdpz.getEwcs())) {
					tmpFlg = false;
					reResult += "选择的数据中,第" + (i + 1) + "条数据需要单独审核";
					break;
				}
				String flg = flowutilservice.processFlow(tmpId, sftg, shyj, "");
				// Codes "2", "3" and "4" each produce a message naming the 1-based position, and
				// any other code counts as success.
				if (flg.equals("2")) {
					tmpFlg = false;
					reResult += "选择的数据中,第" + (i + 1) + "条数据审核有错误";
					break;
				}
				if (flg.equals("3")) {
					tmpFlg = false;
					reResult += "选择的数据中,第" + (i + 1) + "条数据不能重复审核";
					break;
				}
				if (flg.equals("4")) {
					tmpFlg = false;
					reResult += "选择的数据中,第" + (i + 1) + "条数据你无权进行审核";
					break;
				}
			}
		}
		// With no checks the flag stays true, so the success prompt is set.
		if (tmpFlg) {
			Struts2Utils.setPromptInfo("审核成功！！");
		} else {
			Struts2Utils.setPromptInfo(reResult);
		}
		return "reload";
	}

	// 查询当前用户审核汇总
	@SuppressWarnings("unchecked")
	public String dqyhshhz() throws Exception {
		try {
			String loginname = PFWSecurityUtils.getCurrentUserName();
			// The second argument is passed as an empty string.
			lctxs = tfsjdqztService.getShtxByYh(loginname, "");
			return "dqyhshhz";
		} catch (Exception e) {
			Struts2Utils.setErrorInfo("查询审核汇总出错!!");
			return "error";
		}
	}

	// 保存提交的表单html内容
	public void bcbdls() {
		// Renders "" when id is empty, the service's result otherwise, and "0" if the service
		// throws.
		String flg = "";
		try {
			if (StringUtils.isNotEmpty(id)) {
				String htmlstr = Struts2Utils.getParameter("htmlstr");
				flg = tfsjdqztService.updateBcbdls(id, htmlstr);
			}
		} catch (Exception e) {
			flg = "0";
		}
		Struts2Utils.renderText(flg);
	}

	// 查询流转日志并展示
	public String bdlsview() throws Exception {
		if (StringUtils.isNotEmpty(id)) {
			// Loads a TFlowSjlzrz log record by the given id for the view.
			lzrzent = this.tflzrzService.getById(id);
			return "bdlsview";
		} else {
			Struts2Utils.setErrorInfo("业务ID或流程编号为空!!");
			return "error";
		}
	}
}
