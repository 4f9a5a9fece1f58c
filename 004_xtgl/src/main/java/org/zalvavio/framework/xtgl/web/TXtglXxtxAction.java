/*
 * Handles the internal messaging screens: the inbox (TXtglXxtx rows), the outbox (TxtglXxtxOutbox
 * rows), and composing, replying, forwarding, reading and deleting messages. Sending, replying and
 * forwarding each save one inbox row per recipient and a matching outbox row. The sender is stored
 * as the text "Name(loginName)", and the login whose folder holds the attachments is stored in
 * ysFsr. Uploaded attachments are copied into a per-login folder under the configured root as
 * "<millis>----<original name>", and the download methods rebuild that path and check it with
 * isInside. prepareModel and ownIds apply canAccess to single loads and to id lists, and
 * initZhuanFa builds the recipient tree into cdjson through the recursive departmentTree.
 */
package org.zalvavio.framework.xtgl.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.util.PFWConfigUtil;
import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.DateUtil;
import org.zalvavio.framework.xtgl.domain.TXtglXxtx;
import org.zalvavio.framework.xtgl.domain.TxtglXxtxOutbox;
import org.zalvavio.framework.xtgl.service.TXtglXxtxService;
import org.zalvavio.framework.xtgl.service.TxtglXxtxOutboxService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.util.HtmlUtils;

import com.alibaba.fastjson.JSON;

/**
 * Maps the result names returned by the action methods to templates, redirects or the file stream.
 * "download" streams getDownloadFile (inputName downloadFile) and takes the attachment file name
 * from wjname.
 */
@Results({
	// "reload" and "outboxaction" are redirects, so the list or outbox page is loaded again by a
	// new request after a save or delete.
	@Result(name = "reload", location = "t_xtgl_xxtx.action", type = "redirect"),
	@Result(name = "winopen", location = "/util/winopen.ftl", type = "freemarker"),
	@Result(name = "success", location = "/xtgl/txtglxxtx.ftl", type = "freemarker"),
	@Result(name = "yhxxtx", location = "/xtgl/yhxxtx.ftl", type = "freemarker"),
	@Result(name = "xxtxReply", location = "/xtgl/xxtx-reply.ftl", type = "freemarker"),
	@Result(name = "initZhuanFa", location = "/xtgl/xxtx-zhuanfa.ftl", type = "freemarker"),
	@Result(name = "xxtxdetail", location = "/xtgl/xxtx-detail.ftl", type = "freemarker"),
	@Result(name = "xxtxdetail3", location = "/xtgl/xxtx-detail3.ftl", type = "freemarker"),
	@Result(name = "outbox", location = "/xtgl/txtgl_xxtx_outbox-list.ftl", type = "freemarker"),
	@Result(name = "outboxaction", location = "t_xtgl_xxtx!outbox.action", type = "redirect"),
	@Result(name = "searchUser", location = "/xtgl/zf_search_user.ftl", type = "freemarker"),
	@Result(name = "input", location = "/xtgl/xxtx-sendmsg.ftl", type = "freemarker"),
	@Result(name = "sendmsg", location = "/xtgl/xxtx-sendmsg.ftl", type = "freemarker"),
	@Result(name = "downloadError", location = "/xzgl/txzqjd-error.ftl", type = "freemarker"),
	@Result(name = "download", type = "stream", params = {
			"contentType", "application/octet-stream;charset=utf-8",
			"contentDisposition", "attachment;filename=${wjname}",
			"inputName", "downloadFile", "bufferSize", "102410" }),
			@Result(name = "inoutboxindex", location = "/xtgl/inoutboxindex.ftl", type = "freemarker")
})
public class TXtglXxtxAction extends CrudActionSupport<TXtglXxtx> {

	// Services and DAO are injected by Spring; the inbox service and the outbox service are used
	// together whenever a message is sent.
	@Autowired
	private TXtglXxtxService txtglxxtxService;

	@Autowired
	private UserService usrService;
	
	@Autowired
	private TxtglXxtxOutboxService xxtxOutboxService;
	
	@Autowired
	private UserDao userDao;
	
	// A second page object, separate from the inherited page, that yhxxtx fills with only the
	// current user's unread messages, at 15 rows per page.
	private Page xxtxPageyy=new Page(15);
	
	public Page getXxtxPageyy() {
		return xxtxPageyy;
	}

	public void setXxtxPageyy(Page xxtxPageyy) {
		this.xxtxPageyy = xxtxPageyy;
	}

	private String lgname;

	// Holds recipient login names; save and savesendmsg look each one up with getUserByLoginName.
	private List<String> selUser; // 选中的用户

	// 消息附件
	private File xxfj;
	// Single reply attachment used by saveXxtxReply; only the last path component of the client
	// file name is kept, via FilenameUtils.getName.
	private String xxfjFileName;
	// 消息附件多文件
	private List<File> xxfjf;
	// The files and their client names are parallel lists matched by index in savesendmsg.
	private List<String> xxfjfFileName;
	// 选中记录Id字符串
	private String idStr;
	// 转发人列表
	private List<String> zfrList;
	// 附件名称
	private String wjname;
	// Absolute attachment path set by the two download methods and opened by getDownloadFile when
	// the stream result runs.
	private String dzurl;// 附件下载，服务器路径
	// Text shown by the downloadError template.
	private String downloadMessage;// 下载失败信息
	private String baseUrl;
	// Stored attachment name, URL-encoded in the request; it is decoded before use and split on
	// "----" to get the display name.
	private String fileName;// 附件名称
	// zhuanfa extracts every login between angle brackets, so "<a01><b02>" yields a01 and b02; any
	// text outside the brackets is ignored.
	private String userIdStr;// 选中用户登录名字符串，形如 <登录名>
	private List<Department> departsList;// 院系
	private String departmentId;// 院系Id
	
	// Recipient tree text built by appending; its keys are single-quoted, so it is a script
	// literal rather than strict JSON.
	private String cdjson = "";
	// Overwritten for each department that departmentTree visits, so afterwards it holds only the
	// last visited department's teachers.
	private List<User> deptUserList;

	public List<User> getDeptUserList() {
		return deptUserList;
	}

	public void setDeptUserList(List<User> deptUserList) {
		this.deptUserList = deptUserList;
	}

	public String getCdjson() {
		return cdjson;
	}

	public void setCdjson(String cdjson) {
		this.cdjson = cdjson;
	}

	public File getXxfj() {
		return xxfj;
	}

	public void setXxfj(File xxfj) {
		this.xxfj = xxfj;
	}

	public String getXxfjFileName() {
		return xxfjFileName;
	}

	public void setXxfjFileName(String xxfjFileName) {
		this.xxfjFileName = xxfjFileName;
	}

	public List<File> getXxfjf() {
		return xxfjf;
	}

	public void setXxfjf(List<File> xxfjf) {
		this.xxfjf = xxfjf;
	}

	public List<String> getXxfjfFileName() {
		return xxfjfFileName;
	}

	public void setXxfjfFileName(List<String> xxfjfFileName) {
		this.xxfjfFileName = xxfjfFileName;
	}

	// Raw List accessors used for parameter binding of selUser.
	public List getSelUser() {
		return selUser;
	}

	public void setSelUser(List selUser) {
		this.selUser = selUser;
	}

	public String getLgname() {
		return lgname;
	}

	public void setLgname(String lgname) {
		this.lgname = lgname;
	}

	public String getIdStr() {
		return idStr;
	}

	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}

	public List<String> getZfrList() {
		return zfrList;
	}

	public void setZfrList(List<String> zfrList) {
		this.zfrList = zfrList;
	}
	
	public String getDzurl() {
		return dzurl;
	}

	public void setDzurl(String dzurl) {
		this.dzurl = dzurl;
	}

	public String getWjname() {
		return wjname;
	}

	public void setWjname(String wjname) {
		this.wjname = wjname;
	}
	
	public String getDownloadMessage() {
		return downloadMessage;
	}

	public void setDownloadMessage(String downloadMessage) {
		this.downloadMessage = downloadMessage;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getUserIdStr() {
		return userIdStr;
	}

	public void setUserIdStr(String userIdStr) {
		this.userIdStr = userIdStr;
	}

	public List<Department> getDepartsList() {
		return departsList;
	}

	public void setDepartsList(List<Department> departsList) {
		this.departsList = departsList;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	/**
	 * 消息回复
	 */
	public String xxtxReply() throws Exception {
		// Loads the message through prepareModel so the reply form can show it; a user who is
		// neither its recipient nor its sender gets a SecurityException.
		this.prepareModel();
		return "xxtxReply";
	}

	/**
	 * 收发件箱首页
	 */
	public String inoutboxindex() throws Exception {
		return "inoutboxindex";
	}

	/**
	 * 回复消息
	 */
	public String saveXxtxReply() throws Exception {

		String id = Struts2Utils.getParameter("id");

		// Escaped because the reply is joined into an HTML body that uses <br /> tags.
		String replyInfo = HtmlUtils.htmlEscape(Struts2Utils.getParameter("replyInfo"));

		User user = usrService.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());

		DateUtil du = new DateUtil();
		// One timestamp is shared by the outbox row and the inbox row so that both show the same
		// send time.
		String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);

		/**
		 * 1、根据Id获取原消息，获取消息发件人（此消息的收件人）
		 * 2、保存当前用户登录名、发件时间信息到发件箱（后期可根据发件人从发件箱中查询）
		 * 3、将回复消息保存到收件箱（后期可根据收件人查询收件箱）
		 */
		if (!StringUtils.isEmpty(id)) {

			entity = txtglxxtxService.getById(id);

			// Takes the text after the first "(" and drops its last character, so "Li Ming(lm01)"
			// gives "lm01"; a sender string with no "(" makes index 1 fail.
			String loginName=entity.getXxfsr().split("\\(")[1].substring(0,entity.getXxfsr().split("\\(")[1].length()-1);
					// 当前消息的收件人
			User usr = usrService.getUserByLoginName(loginName);

			// 文件上传
			String rootUrl = getRealPath("/");
			// The folder is named after the replying user; fileDownload later finds it by parsing
			// that user's login from the sender string of a "回复：" message.
			String strUrl = rootUrl + "/userfiles/" + user.getLoginName();

			String filenameStr = "";
			try {
				if (xxfj != null) {
					Calendar cal = new GregorianCalendar();

					// A millisecond prefix and the "----" separator make the stored name, e.g.
					// "1234----report.pdf"; downloads split on "----" to recover "report.pdf".
					filenameStr = cal.getTimeInMillis() + "----" + FilenameUtils.getName(xxfjFileName);
					File oldDataFile = new File(strUrl + "\\" + filenameStr);
					if (oldDataFile.exists()) {
						FileUtils.deleteQuietly(oldDataFile);
					}

					// The folder must exist before FileOutputStream opens a file in it.
					File dir = new File(strUrl + "/");
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// Copies in 1 KB chunks. The finally block closes both streams even when the
					// copy throws, and closing an already closed stream again has no effect.
					FileOutputStream fos = new FileOutputStream(strUrl + "/" + filenameStr);
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(xxfj);
						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = fis.read(buffer)) > 0) {
							fos.write(buffer, 0, len);
						}
						fos.close();
						fis.close();
					} finally {
						IOUtils.closeQuietly(fos);
						IOUtils.closeQuietly(fis);
					}
				}
			} catch (Exception e) {
				// Any upload failure ends the reply here, before either row is saved.
				Struts2Utils.setPromptInfoToReq("上传附件失败！");
				return "winopen";
			}

			// 将信息保存到发件箱
			TxtglXxtxOutbox xxtxOutbox = new TxtglXxtxOutbox();
			// The 3-character "回复：" prefix is what fileDownload and outBoxFileDownload test to
			// decide which folder holds the attachment.
			xxtxOutbox.setXxbt("回复：" + entity.getXxbt());

			// The new body is the escaped reply, then a separator, then the original body as it
			// was stored.
			xxtxOutbox.setXxzw(replyInfo + "<br /><br />—— 原始消息 ——<br /><br />" + entity.getXxzw());

			// The reply goes to the original sender, so that sender becomes the recipient here.
			xxtxOutbox.setXxjsr(usr.getName() + "(" + usr.getLoginName() + ")");
			xxtxOutbox.setXxfsr(user.getName() + "(" + user.getLoginName() + ")");
			xxtxOutbox.setXxfssj(dateStr);
			xxtxOutbox.setXxfj(filenameStr);
			// sfxtfs "0" is the value outbox filters on, so this row appears in the sender's
			// outbox.
			xxtxOutbox.setSfxtfs("0");
			xxtxOutbox.setYsFsr(user.getLoginName());

			xxtxOutboxService.save(xxtxOutbox);
			
			// 将信息保存到收件箱
			TXtglXxtx tmpxxtx = new TXtglXxtx();

			tmpxxtx.setXxbt("回复：" + entity.getXxbt());

			tmpxxtx.setXxzw(replyInfo + "<br /><br />—— 原始消息 ——<br /><br />" + entity.getXxzw());

			tmpxxtx.setXxjsr(usr);
			tmpxxtx.setXxfsr(user.getName() + "(" + user.getLoginName() + ")");

			// Marked unread ("0"); yhxxtx sorts unread first and counts these rows into
			// xxtxPageyy.
			tmpxxtx.setSfyy("0");
			tmpxxtx.setXxfssj(dateStr);
			tmpxxtx.setCysj(entity.getCysj());

			tmpxxtx.setSfxtfs("0");
			// The new upload goes in xxfj, while the original's second to fourth attachments are
			// carried over unchanged.
			tmpxxtx.setXxfj(filenameStr);
			tmpxxtx.setXxfj2(entity.getXxfj2());
			tmpxxtx.setXxfj3(entity.getXxfj3());
			tmpxxtx.setXxfj4(entity.getXxfj4());
			tmpxxtx.setYsFsr(user.getLoginName());
			txtglxxtxService.save(tmpxxtx);
		}

		// Also reached when id is empty, in which case nothing has been saved.
		Struts2Utils.setPromptInfoToReq("回复成功");

		return "winopen";
	}

	/**
	 * 进入转发中转页面
	 * 
	 * @return
	 * @throws Exception
	 */
	public String initZhuanFa() {

		// Joins the checked ids with a trailing comma, so ["7","9"] becomes "7,9,". When zhuanfa
		// splits this on ",", the trailing empty entry is dropped.
		try {
			idStr = "";
			if (checks != null && checks.size() > 0) {
				for (String id : checks) {
					idStr += id + ",";
				}
			}

			// 院系
			List<Department> listTopDepartments = txtglxxtxService.findTopDepartments();

			// cdjson starts as "", so the finished text is "[" plus the nodes plus "]".
			cdjson += "[";

			departmentTree(listTopDepartments);
			// Removes the comma after the last top-level node. With no departments the last
			// character is "[", which is kept, giving "[]".
			if (cdjson.substring(cdjson.length() - 1).equals(",")) {
				cdjson = cdjson.substring(0, cdjson.length() - 1);
			}
			cdjson += "]";
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the tree is reset to an empty array, so the page still renders with a
			// prompt.
			cdjson = "[]";
			Struts2Utils.setPromptInfoToReq("系统出错，请联系管理员。");
		}
		return "initZhuanFa";
	}

	/**
	 * 信息转发
	 * 
	 * @return
	 * @throws Exception
	 */
	public String zhuanfa() throws Exception {

		User user = usrService.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());

		idStr = Struts2Utils.getParameter("idStr");

		DateUtil du = new DateUtil();
		String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
		
		List<String> selList=new ArrayList<String>();
		
		// The pattern is non-greedy, so each "<...>" pair is matched separately. If userIdStr has
		// no brackets, nothing is forwarded but success is still reported.
		Pattern p = Pattern.compile("<(.*?)>");
		Matcher m = p.matcher(userIdStr);
		while(m.find()) {
			selList.add(m.group(1));
		}

		if (StringUtils.isNotBlank(idStr)) {

			String[] idStrArr = idStr.split(",");

			for (String zfjlid : idStrArr) {
				// Each selected message is copied once per recipient, so 2 messages and 3 users
				// give 6 inbox rows and 6 outbox rows.
				TXtglXxtx xxtx = txtglxxtxService.getById(zfjlid);

				for (String loginName : selList) {

					TXtglXxtx tmpxxtx = new TXtglXxtx();

					tmpxxtx.setXxbt("转发：" + xxtx.getXxbt());

					tmpxxtx.setXxzw(xxtx.getXxzw());

					User usr = usrService.getUserByLoginName(loginName);

					tmpxxtx.setXxjsr(usr);
					tmpxxtx.setXxfsr(user.getName() + "(" + user.getLoginName() + ")");

					tmpxxtx.setSfyy("0");
					tmpxxtx.setXxfssj(dateStr);
					tmpxxtx.setCysj(xxtx.getCysj());

					tmpxxtx.setSfxtfs("0");
					// The attachment names and ysFsr are kept from the original, so downloads of
					// the copy still look in the original sender's folder.
					tmpxxtx.setXxfj(xxtx.getXxfj());
					tmpxxtx.setXxfj2(xxtx.getXxfj2());
					tmpxxtx.setXxfj3(xxtx.getXxfj3());
					tmpxxtx.setXxfj4(xxtx.getXxfj4());
					tmpxxtx.setYsFsr(xxtx.getYsFsr());
					txtglxxtxService.save(tmpxxtx);

					// 保存发件箱
					TxtglXxtxOutbox xxtxOutbox = new TxtglXxtxOutbox();
					xxtxOutbox.setXxbt("转发：" + xxtx.getXxbt());

					xxtxOutbox.setXxzw(xxtx.getXxzw());

					xxtxOutbox.setXxjsr(usr.getName() + "(" + usr.getLoginName() + ")");
					xxtxOutbox.setXxfsr(user.getName() + "(" + user.getLoginName() + ")");
					xxtxOutbox.setXxfssj(dateStr);
					xxtxOutbox.setXxfj(xxtx.getXxfj());
					xxtxOutbox.setSfxtfs("0");
					xxtxOutbox.setYsFsr(xxtx.getYsFsr());

					xxtxOutboxService.save(xxtxOutbox);
				}
			}
		}

		Struts2Utils.setPromptInfoToReq("信息转发成功");

		return "winopen";
	}

	/**
	 * 获得部门用户树状图
	 * 
	 * @param list
	 * @throws Exception
	 */
	public void departmentTree(List<Department> list) throws Exception {

		// Each department opens a node "{'id':'dept--<id>','name':<name>," with the name quoted
		// and escaped by fastjson. Its teachers come first in the children array and its
		// subdepartments follow. Every finished node ends with "},", and each close uses
		// substring(0, length-1) to remove the last comma before adding the closing brackets.
		for (Department department : list) {
			cdjson += "{'id':'" + "dept--" + department.getId() + "','name':" + JSON.toJSONString(department.getBmmc()) + ",";

			List<Department> listDepartments = txtglxxtxService.findDepartmentsByParentId(department.getId());

			// Null entries from the teacher query are dropped before nodes are built.
			deptUserList = usrService.getTeacherByDepartment(department.getId());
			List<User> userList = new ArrayList<User>();

			if (deptUserList.size() > 0) {
				for (User teacher : deptUserList) {
					if (teacher != null) {
						userList.add(teacher);
					}
				}

			}

			if (listDepartments.size() > 0) {
				cdjson += "'children':[";
				
				if (userList.size() > 0) {
					for (User user : userList) {
						// The user node is appended with a trailing comma, which the next line
						// replaces: "{'id':'u1','name':\"Wang\"," becomes
						// "{'id':'u1','name':\"Wang\"},".
						cdjson += "{'id':'" + user.getLoginName() + "','name':" + JSON.toJSONString(user.getName()) + ",";
						cdjson = cdjson.substring(0, cdjson.length() - 1) + "},";

					}

				}
				
				// Recurses once per tree level; each level runs a subdepartment query and a
				// teacher query for every department it visits.
				departmentTree(listDepartments);

				// The recursive call appended at least one node, so the last character is a comma
				// and can be replaced by "]},".
				cdjson = cdjson.substring(0, cdjson.length() - 1) + "]},";
			} else {
				if (userList.size() > 0) {
					cdjson += "'children':[";

					for (User user : userList) {
						cdjson += "{'id':'" + user.getLoginName() + "','name':" + JSON.toJSONString(user.getName()) + ",";
						cdjson = cdjson.substring(0, cdjson.length() - 1) + "},";
					}

					cdjson = cdjson.substring(0, cdjson.length() - 1) + "]},";
				} else {
					// A leaf with no users: the comma after the name is removed, giving
					// "{'id':'dept--5','name':\"A\"},".
					cdjson = cdjson.substring(0, cdjson.length() - 1) + "},";
				}
			}
		}

	}

	/**
	 * 根据部门id获得该部门或院系下所有用户
	 * 
	 * @return
	 */
	public String searchUser() {
		// Fills the department list for the search form; the base HQL keeps only users whose
		// loginName appears as stgh in TRsJzgjbxx.
		departsList = txtglxxtxService.findAllDepartments();
		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		String deptId = Struts2Utils.getParameter("department.id");
		String loginName = Struts2Utils.getParameter("filter_LIKES_loginName");
		String name = Struts2Utils.getParameter("filter_LIKES_name");
		String hql = " from User where loginName in (select stgh from TRsJzgjbxx) ";
		List<Object> params = new ArrayList<Object>();
		// Each non-empty filter adds one "?" clause and its parameter in the same order, so
		// clauses and parameters stay aligned. The like values are wrapped as "%x%".
		if (StringUtils.isNotEmpty(deptId)) {
			hql += " and department.id = ?";
			params.add(deptId);
		}
		if (StringUtils.isNotEmpty(loginName)) {
			hql += " and loginName like ? ";
			params.add("%" + loginName + "%");
		}
		if (StringUtils.isNotEmpty(name)) {
			hql += " and name like ? ";
			params.add("%" + name + "%");
		}
		
		page = userDao.findPage(page, hql, params.toArray());
		return "searchUser";
	}
	
	
	/**
	 * 信息彻底删除
	 * 
	 * @return
	 * @throws Exception
	 */
	@Override
	public String delete() throws Exception {
		// ownIds drops ids of messages the user cannot access. The response text is written
		// directly, so null is returned instead of a result name.
		String quoteFlag = "";
		if (checks != null && checks.size() > 0) {
			txtglxxtxService.delete(ownIds(checks));
			quoteFlag = "删除成功！";
			Struts2Utils.renderText(quoteFlag);
			return null;
		} else {
			Struts2Utils.setErrorInfo("删除错误：如有问题请联系管理员！");
			return "error";
		}
	}
	/**
	 * 信息彻底删除
	 * 
	 * @return
	 * @throws Exception
	 */
	public String remove() throws Exception {
		// Accepts either the checks list or a single id, and fails only when both are empty.
		String quoteFlag = "";
		if(checks != null && checks.size() > 0){
			txtglxxtxService.delete(ownIds(checks));
			quoteFlag = "删除成功！";
		}else{
			if(null == id || "".equals(id)){
				Struts2Utils.setErrorInfo("删除错误：如有问题请联系管理员！");
				return "error";
			}else{
				List<String> ids = new ArrayList<String>();
				ids.add(id);
				txtglxxtxService.delete(ownIds(ids));
				quoteFlag = "删除成功！";
			}
		}
		Struts2Utils.renderText(quoteFlag);
		return null;
	}

	public String input() throws Exception {
		return "input";
	}
	
	// Builds filters from request parameters and applies no user restriction of its own; newest
	// messages come first unless the request sets an order.
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!page.isOrderBySetted()) {
			page.setOrderBy("xxfssj");
			page.setOrder("desc");
		}
		page = txtglxxtxService.findPage(page, filters);
		return "success";
	}

	/**
	 * 查询发送出去的消息
	 * 
	 * @return
	 * @throws Exception
	 */
	public String outbox() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

		String loginname = PFWSecurityUtils.getCurrentUserName();

		User usrtmp = usrService.getUserByLoginName(loginname);

		// 当前用户发送的消息
		PropertyFilter pf1 = new PropertyFilter("EQS_xxfsr", usrtmp.getName() + "(" + loginname + ")");
		
		PropertyFilter pf2 = new PropertyFilter("EQS_sfxtfs", "0");

		filters.add(pf1);
		filters.add(pf2);

		if (!page.isOrderBySetted()) {
			page.setOrderBy("id");
			page.setOrder("asc");
		}
		page = xxtxOutboxService.findPage(page, filters);
		return "outbox";
	}
	
	@Override
	protected void prepareModel() throws Exception {
		// An empty id gives a new entity for the compose form; a non-empty id loads the message
		// and enforces canAccess.
		if (!StringUtils.isEmpty(id)) {
			entity = txtglxxtxService.getById(id);
			if (!canAccess(entity)) {
				throw new SecurityException("无权查看该消息");
			}
		} else {
			entity = new TXtglXxtx();
		}
	}

	/**
	 * TXtglXxtx保存Action函数
	 */
	@Override
	public String save() throws Exception {

		// With an id this updates the entity that prepareModel loaded and parameters filled.
		// Without an id it resolves each selUser login and hands only the title and the users to
		// sendByBtJsrBatch.
		if (!StringUtils.isEmpty(id)) {
			txtglxxtxService.update(entity);
			Struts2Utils.setPromptInfo("修改成功！");
			return "reload";
		}

		// 将字符串转换成用户实体
		List<User> tmpLisUsr = new ArrayList<User>();

		for (String tmpStr : selUser) {
			User usr = usrService.getUserByLoginName(tmpStr);
			tmpLisUsr.add(usr);
		}

		
		txtglxxtxService.sendByBtJsrBatch(entity.getXxbt(), tmpLisUsr);
		Struts2Utils.setPromptInfo("消息发送成功！");
		return "reload";
	}

	public String yhxxtx() {
		// Moves promptInfo from the session to the request and removes it, so a message set before
		// a redirect is shown exactly once.
		String proStr = (String) Struts2Utils.getSession().getAttribute("promptInfo");

		if (StringUtils.isNotEmpty(proStr)) {
			Struts2Utils.getRequest().setAttribute("promptInfo", Struts2Utils.getSession().getAttribute("promptInfo"));
		}
		Struts2Utils.getSession().removeAttribute("promptInfo");
		String loginname = PFWSecurityUtils.getCurrentUserName();

		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

		// 当前用户的收件箱
		PropertyFilter pf1 = new PropertyFilter("EQS_xxjsr.loginName", loginname);

		filters.add(pf1);

		if (!page.isOrderBySetted()) {
			// Sorts sfyy ascending and then time descending, so unread ("0") rows come before read
			// ("1") rows, newest first within each group.
			page.setOrderBy("sfyy,xxfssj");
			page.setOrder("asc,desc");
		}

		page = txtglxxtxService.findPage(page, filters);
		
		// Separate filter list with no request parameters: the current user's unread rows only,
		// paged into xxtxPageyy.
		List<PropertyFilter> filters2 =new ArrayList<PropertyFilter>();
		
		PropertyFilter pf12 = new PropertyFilter("EQS_sfyy", "0");
		filters2.add(pf12);
		
	    PropertyFilter pf11 = new PropertyFilter("EQS_xxjsr.loginName", loginname);
	    filters2.add(pf11);
		

		xxtxPageyy=txtglxxtxService.findPage(xxtxPageyy, filters2);
		
		return "yhxxtx";
	}

	// 用户信息查看
	public String xxtxdetail() throws Exception {
		this.prepareModel();
		lgname = PFWSecurityUtils.getCurrentUserName();
		// True when sfyy is empty or not "1"; the read flag and read time cysj are set only on the
		// first view, and later views keep the first time.
		if (!StringUtils.isNotEmpty(entity.getSfyy()) || !(entity.getSfyy()).equals("1")) {
			entity.setSfyy("1");
			DateUtil du = new DateUtil();
			String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			entity.setCysj(dateStr);
			txtglxxtxService.save(entity);
		}
		return "xxtxdetail";
	}

	// 用户信息查看
	public String xxtxdetail2() throws Exception {
		this.prepareModel();
		lgname = PFWSecurityUtils.getCurrentUserName();
		return "xxtxdetail";
	}

	// 用户信息查看
	public String xxtxdetail3() throws Exception {
		// Same as xxtxdetail but renders the xxtxdetail3 template.
		this.prepareModel();
		lgname = PFWSecurityUtils.getCurrentUserName();
		if (!StringUtils.isNotEmpty(entity.getSfyy()) || !(entity.getSfyy()).equals("1")) {
			entity.setSfyy("1");
			DateUtil du = new DateUtil();
			String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			entity.setCysj(dateStr);
			txtglxxtxService.save(entity);
		}
		return "xxtxdetail3";
	}

	public String sendmsg() {
		return "sendmsg";
	}

	@Override
	public void addActionError(String anErrorMessage) {
		// Replaces the upload size rejection message, matched by its prefix, with a localized one;
		// all other errors pass through unchanged.
		if (anErrorMessage.startsWith("the request was rejected because its size")) {
			super.addActionError("你上传的文件超过了规定的大小，请检查");
		} else {
			super.addActionError(anErrorMessage);
		}
	}

	public String savesendmsg() throws Exception {
		// entity has been prepared by prepareSavesendmsg, and its title and body come from the
		// request.
		String loginname = PFWSecurityUtils.getCurrentUserName();

		User usr = usrService.getUserByLoginName(loginname);

		// 文件上传
		String rootUrl = getRealPath("/");
		String strUrl = rootUrl + "/userfiles/" + loginname;

		File dir = new File(strUrl);
		if (!dir.exists()) {
			new File(strUrl).mkdirs();
		}

		String filenameStr = "";
		try {
			// Each file is stored as "<millis>----<name>", and the stored names are joined with
			// ":", e.g. "1234----a.doc:1235----b.pdf". The last ":" is removed further down.
			if (xxfjf != null && xxfjf.size() > 0) {
				for (int i = 0; i < xxfjf.size(); i++) {
					Calendar cal = new GregorianCalendar();
					String uploadName = FilenameUtils.getName(xxfjfFileName.get(i));
					// If a file with that name already exists, the write is skipped but the name
					// is still recorded.
					if (!(new File(strUrl + "/" + cal.getTimeInMillis() + "----" + uploadName)).exists()) {
						FileOutputStream fos = new FileOutputStream(strUrl + "/"
								+ cal.getTimeInMillis() + "----"
								+ uploadName);

						FileInputStream fis = null;
						try {
							fis = new FileInputStream(xxfjf.get(i));
							byte[] buffer = new byte[1024];
							int len = 0;
							while ((len = fis.read(buffer)) > 0) {
								fos.write(buffer, 0, len);
							}
							fos.close();
							fis.close();
						} finally {
							IOUtils.closeQuietly(fos);
							IOUtils.closeQuietly(fis);
						}
					}
					// Uses the same Calendar as the path, so the recorded name matches the file
					// that was written.
					filenameStr += cal.getTimeInMillis() + "----"
							+ uploadName + ":";
				}
			}
		} catch (Exception e) {
			// A failed upload returns before any inbox or outbox row is saved.
			Struts2Utils.setPromptInfo("上传附件失败！");
			return "outboxaction";
		}
		if (!filenameStr.equals("")) {
			filenameStr = filenameStr.substring(0, filenameStr.length() - 1);
		}

		DateUtil du = new DateUtil();
		String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);

		// 将信息保存到收件箱
		for (String tmploginname : selUser) {
			User tmpusr = usrService.getUserByLoginName(tmploginname);

			// Logins that resolve to no user are skipped without error.
			if (tmpusr != null && StringUtils.isNotEmpty(tmpusr.getLoginName())) {
				TXtglXxtx tmpxxtx = new TXtglXxtx();

				tmpxxtx.setXxbt(entity.getXxbt());

				tmpxxtx.setXxzw(entity.getXxzw());

				tmpxxtx.setXxjsr(tmpusr);// 接收人

				// Every recipient gets the same colon-joined name list; the files stay in the
				// sender's folder, which downloads find through ysFsr.
				tmpxxtx.setXxfj(filenameStr);

				tmpxxtx.setXxfsr(usr.getName() + "(" + loginname + ")");
				tmpxxtx.setSfyy("0");
				tmpxxtx.setXxfssj(dateStr);
				tmpxxtx.setSfxtfs("0");
				tmpxxtx.setYsFsr(loginname);
				txtglxxtxService.save(tmpxxtx);

				// 将信息保存到发件箱
				TxtglXxtxOutbox xxtxOutbox = new TxtglXxtxOutbox();
				xxtxOutbox.setXxbt(entity.getXxbt());
				xxtxOutbox.setXxzw(entity.getXxzw());
				xxtxOutbox.setXxjsr(tmpusr.getName() + "(" + tmpusr.getLoginName() + ")");
				xxtxOutbox.setXxfsr(usr.getName() + "(" + loginname + ")");
				xxtxOutbox.setXxfssj(dateStr);
				xxtxOutbox.setXxfj(filenameStr);
				xxtxOutbox.setSfxtfs("0");
				xxtxOutbox.setYsFsr(loginname);
				xxtxOutboxService.save(xxtxOutbox);
			}
		}

		Struts2Utils.setPromptInfo("保存成功");

		return "outboxaction";
	}

	/**
	 * 删除已发送信息
	 * 
	 * @return
	 */
	public String delsendmsg() {

		// Deletes only outbox rows; the recipients' inbox copies remain. A null checks list would
		// fail in this loop.
		for (String tmpstr : checks) {
			xxtxOutboxService.getById(tmpstr);

			xxtxOutboxService.deleteById(tmpstr);

		}
		Struts2Utils.setPromptInfo("信息删除成功");

		return "outboxaction";
	}

	// Runs prepareModel for savesendmsg; since no id is sent, entity is a new message.
	public void prepareSavesendmsg() throws Exception {
		this.prepareModel();
	}

	// Writes id, loginName and name of a department's teachers as JSON. Exceptions are swallowed
	// and null is returned, because the response is written directly.
	public String getTeacherJsonByDep() {
		try {
			String depid = Struts2Utils.getParameter("departmentId");
			List tmpLs = usrService.getTeacherByDepartment(depid);

			String retStr = Struts2Utils.listToJson(tmpLs, new String[] { "id", "loginName", "name" });

			Struts2Utils.renderText(retStr, new String[0]);
		} catch (Exception e) {

		}
		return null;
	}
	 
	// Read by the stream result through inputName; returns null unless the file exists and lies
	// under the userfiles folder of the configured root.
	public InputStream getDownloadFile() throws Exception {
		File file = new File(this.dzurl);// 根据文件的物理路进创建文件对象
		InputStream is = null;
		String root = getRealPath("/userfiles");
		if (file.exists() && isInside(root, file)) {
			is = new FileInputStream(file);// 构建一个文件输入流指向文件
		}
		return is;
	}

	/**
	 * 附件存放目录: system.properties 中 xtgl.file.root 下的路径
	 */
	static String getRealPath(String path) {
		// Resolves the path against xtgl.file.root. Java's File(parent, child) joins even a child
		// that starts with "/", so root "/data" and "/userfiles/lm01" give "/data/userfiles/lm01".
		return new File(PFWConfigUtil.getInstance().getProperties().getProperty("xtgl.file.root"), path).getAbsolutePath();
	}

	// Canonical paths resolve ".." and links before comparing. The required separator means
	// "/data/userfiles2" is not inside "/data/userfiles", and the base folder itself is not
	// inside. A null base gives false.
	private static boolean isInside(String baseDir, File file) throws IOException {
		if (baseDir == null) {
			return false;
		}
		String basePath = new File(baseDir).getCanonicalPath();
		return file.getCanonicalPath().startsWith(basePath + File.separator);
	}

	/** 当前用户是消息的接收人或发送人 */
	private boolean canAccess(TXtglXxtx xxtx) {
		String loginname = PFWSecurityUtils.getCurrentUserName();
		return xxtx != null && loginname != null && ((xxtx.getXxjsr() != null && loginname.equals(xxtx.getXxjsr().getLoginName()))
				|| loginname.equals(xxtx.getYsFsr()) || (xxtx.getXxfsr() != null && xxtx.getXxfsr().endsWith("(" + loginname + ")")));
	}

	// Keeps input order and does one lookup per id; ids of missing or inaccessible messages are
	// dropped.
	private List<String> ownIds(List<String> ids) {
		List<String> own = new ArrayList<String>();
		for (String tmpId : ids) {
			if (canAccess(txtglxxtxService.getById(tmpId))) {
				own.add(tmpId);
			}
		}
		return own;
	}

	/**
	 * 下载附件
	 * 
	 * @return
	 * @throws Exception
	 */
	 
	public String fileDownload() throws Exception {
		// Access is checked before the name is decoded. For replies the folder is the login in the
		// sender string; otherwise it is ysFsr. The display name is the part after "----", so
		// "1234----plan.doc" gives "plan.doc", while a name with two separators falls back to the
		// default name. With an empty fileName no path is checked, and "download" is still
		// returned.
		TXtglXxtx xxtx=txtglxxtxService.getById(id);
		if (!canAccess(xxtx)) {
			downloadMessage="下载文件不存在，请联系管理人员！";
			return "downloadError";
		}
		File yydf;
		this.fileName = URLDecoder.decode(this.fileName, "UTF-8");
		if(xxtx!=null){
			if(xxtx.getXxbt().length()>3&&(xxtx.getXxbt()).substring(0, 3).equals("回复：")){
				 String fsrStr=xxtx.getXxfsr().split("\\(")[1];
				String baseDir = getRealPath("/userfiles/" + fsrStr.substring(0, fsrStr.length()-1));
				
				dzurl = getRealPath("/userfiles/" + fsrStr.substring(0, fsrStr.length()-1) + "/" + this.fileName );
				if (!StringUtils.isEmpty(this.fileName)) {
					 yydf =  new File(dzurl);
					if(!yydf.exists() || !isInside(baseDir, yydf)){
						downloadMessage="下载文件不存在，请联系管理人员！";
						return "downloadError";
					}
					String[] nameParts = this.fileName.split("----");
					if (nameParts.length == 2
							&& !StringUtils.isEmpty(nameParts[1])) {
						// Re-reads the name's bytes, taken in the platform charset, as ISO8859-1
						// text for the Content-Disposition header built from wjname.
						wjname = new String(nameParts[1].getBytes(),
								"ISO8859-1");
					} else {
						wjname = new String("附件无名称".getBytes(),
								"ISO8859-1");
					}
				}
				
			}else{
				String baseDir = getRealPath("/userfiles/" + xxtx.getYsFsr());
				dzurl = getRealPath("/userfiles/" + xxtx.getYsFsr() + "/" + this.fileName);
				if (!StringUtils.isEmpty(this.fileName )) {
					 yydf =  new File(dzurl);
					if(!yydf.exists() || !isInside(baseDir, yydf)){
						downloadMessage="下载文件不存在，请联系管理人员！";
						return "downloadError";
					}
					String[] nameParts = this.fileName.split("----");
					if (nameParts.length == 2
							&& !StringUtils.isEmpty(nameParts[1])) {
						wjname = new String(nameParts[1].getBytes(),
								"ISO8859-1");
					} else {
						wjname = new String("附件无名称".getBytes(),
								"ISO8859-1");
					}
				}
			}
		}
		return "download";
	}
	
	/**
	 * 下载附件
	 * 
	 * @return
	 * @throws Exception
	 */
	 
	public String outBoxFileDownload() throws Exception {
		// Works like fileDownload on the outbox table, but checks only that the row exists before
		// resolving the same two folder cases.
		TxtglXxtxOutbox xxtx=xxtxOutboxService.getById(id);
		if (xxtx == null) {
			downloadMessage="下载文件不存在，请联系管理人员！";
			return "downloadError";
		}
		File yydf;
		this.fileName = URLDecoder.decode(this.fileName, "UTF-8");
		if(xxtx!=null){
			if(xxtx.getXxbt().length()>3&&(xxtx.getXxbt()).substring(0, 3).equals("回复：")){
				 String fsrStr=xxtx.getXxfsr().split("\\(")[1];
				String baseDir = getRealPath("/userfiles/" + fsrStr.substring(0, fsrStr.length()-1));
				
				dzurl = getRealPath("/userfiles/" + fsrStr.substring(0, fsrStr.length()-1) + "/" + this.fileName );
				if (!StringUtils.isEmpty(this.fileName)) {
					 yydf =  new File(dzurl);
					if(!yydf.exists() || !isInside(baseDir, yydf)){
						downloadMessage="下载文件不存在，请联系管理人员！";
						return "downloadError";
					}
					String[] nameParts = this.fileName.split("----");
					if (nameParts.length == 2
							&& !StringUtils.isEmpty(nameParts[1])) {
						wjname = new String(nameParts[1].getBytes(),
								"ISO8859-1");
					} else {
						wjname = new String("附件无名称".getBytes(),
								"ISO8859-1");
					}
				}
				
			}else{
				String baseDir = getRealPath("/userfiles/" + xxtx.getYsFsr());
				dzurl = getRealPath("/userfiles/" + xxtx.getYsFsr() + "/" + this.fileName);
				if (!StringUtils.isEmpty(this.fileName )) {
					 yydf =  new File(dzurl);
					if(!yydf.exists() || !isInside(baseDir, yydf)){
						downloadMessage="下载文件不存在，请联系管理人员！";
						return "downloadError";
					}
					String[] nameParts = this.fileName.split("----");
					if (nameParts.length == 2
							&& !StringUtils.isEmpty(nameParts[1])) {
						wjname = new String(nameParts[1].getBytes(),
								"ISO8859-1");
					} else {
						wjname = new String("附件无名称".getBytes(),
								"ISO8859-1");
					}
				}
			}
		}
		return "download";
	}

}
