/*
 * Backs the outbox screens, which compose, send, list, view and delete messages sent by the
 * logged-in user. newOutBox builds a department and user tree string in cdjson by recursing
 * through departmentTree, and the compose page uses it to pick recipients. save writes uploaded
 * attachments under the sender's folder. It then stores one outbox record, plus one inbox
 * TXtglXxtx record for each recipient it resolves, all carrying the sender string "name(login)".
 * list and delete use that sender string to keep users to their own outbox records, and list also
 * pages the user's unread inbox messages.
 */
package org.zalvavio.framework.xtgl.web;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.util.CycleDetectionStrategy;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.DepartmentService;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.DateUtil;
import org.zalvavio.framework.xtgl.domain.TXtglXxtx;
import org.zalvavio.framework.xtgl.domain.TxtglXxtxOutbox;
import org.zalvavio.framework.xtgl.service.TXtglXxtxService;
import org.zalvavio.framework.xtgl.service.TxtglXxtxOutboxService;
import org.springframework.beans.factory.annotation.Autowired;

import com.alibaba.fastjson.JSON;

@Results({
@Result(name="reload",location="txtgl_xxtx_outbox.action", type="redirect"),
@Result(name="winopen",location="/util/winopen.ftl", type="freemarker"),	
@Result(name="success", location = "/xtgl/txtgl_xxtx_outbox-list.ftl", type = "freemarker"),
@Result(name="xxtxdetail", location = "/xtgl/xxtxoutbox-detail.ftl", type = "freemarker"),
@Result(name = "input", location = "/xtgl/txtgl_xxtx_outbox-input.ftl", type = "freemarker"),
@Result(name="newOutBox",location="/xtgl/outbox.ftl", type="freemarker")
})
public class TxtglXxtxOutboxAction extends
		CrudActionSupport<TxtglXxtxOutbox> {
	@Autowired
	protected TxtglXxtxOutboxService entityService;
	@Autowired
	private UserService usrService;
    @Autowired
	private TXtglXxtxService txtglxxtxService;
    @Autowired
	protected UserService usservice;
    @Autowired
	private DepartmentService departmentService;

	private String lgname;
	private List<String> selUser;// 选中要发送的人员
	private List<File> xxfjf;//附件
	private List<String> xxfjfFileName;//附件名
	private String selUserStr;//选择的用户
	private List<User> deptUserList;//根据部门查出的用户
	// Built by appending in newOutBox and departmentTree; it starts empty, so the first append
	// opens the array.
	private String cdjson="";//部门用户树
	// Unread inbox messages of the current user, 15 per page, filled by list.
	private Page xxtxPageyy=new Page(15);//未读消息分页
	
	public Page getXxtxPageyy() {
		return xxtxPageyy;
	}

	public void setXxtxPageyy(Page xxtxPageyy) {
		this.xxtxPageyy = xxtxPageyy;
	}

	public String getLgname() {
		return lgname;
	}

	public void setLgname(String lgname) {
		this.lgname = lgname;
	}

	public List<String> getSelUser() {
		return selUser;
	}

	public void setSelUser(List<String> selUser) {
		this.selUser = selUser;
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

	public String getSelUserStr() {
		return selUserStr;
	}

	public void setSelUserStr(String selUserStr) {
		this.selUserStr = selUserStr;
	}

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

	/**
	 * 删除
	 */
	public String delete() throws Exception {
		// Every selected id is checked before anything is deleted. A single record that is
		// missing, or that was not sent by the current user, aborts the whole batch. The sender is
		// stored as name(login), e.g. "Wang(wang01)", so an ending of "(wang01)" identifies the
		// login.
		if (checks != null && checks.size() > 0) {
			String loginname = PFWSecurityUtils.getCurrentUserName();
			for (Object cid : checks) {
				TxtglXxtxOutbox box = entityService.getById(String.valueOf(cid));
				if (box == null || !StringUtils.endsWith(box.getXxfsr(), "(" + loginname + ")")) {
					Struts2Utils.renderText("删除失败",new String[] {});
					return null;
				}
			}
			entityService.delete(checks);
		}
		 // Also reached when nothing is selected, so success is reported without any delete.
		 Struts2Utils.renderText("删除成功",new String[] {});
	     return null;
	}

	@Override
	public String input() throws Exception {
		return "input";
	}

	/**
	 * 新建信息<br>
	 */
	public String newOutBox() throws Exception{
		List<Department> listTopDepartments= txtglxxtxService.findTopDepartments();
	   cdjson+="[";
	   departmentTree(listTopDepartments);
		// departmentTree leaves a comma after the last top-level node, and it is cut here so the
		// array closes cleanly. With no top departments the string stays "[" and becomes "[]".
		if(cdjson.substring(cdjson.length()-1).equals(",")){
			cdjson=cdjson.substring(0,cdjson.length()-1);
		}
		cdjson+="]";
		return "newOutBox";
	}
	
	/**
	 * 获取部门树
	 * @param list
	 */
	public void departmentTree(List<Department> list) throws Exception{
		// Appends one node per department as a single-quoted, JavaScript-style object literal,
		// always followed by a comma that the caller or the enclosing level removes. Names go
		// through JSON.toJSONString, so quotes inside them are escaped and the name is wrapped in
		// double quotes.
		for (Department department : list) {
			cdjson+="{'id':'dept--"+department.getId()+"','name':"+JSON.toJSONString(department.getBmmc())+",";
			List<Department> listDepartments = txtglxxtxService.findDepartmentsByParentId(department.getId());
			deptUserList = usrService.getTeacherByDepartment(department.getId());
			List<User> userList =new ArrayList<User>();
			// Null entries from the teacher lookup are dropped before any children are written.
			if(deptUserList.size()>0){
				for(User teacher:deptUserList){
					if(teacher!=null){
						userList.add(teacher);
					}
				}
			}
			// With sub-departments, the node's children are its users first and then its
			// sub-department nodes from the recursive call. The comma after the last child is then
			// replaced by "]},".
			if(listDepartments.size()>0){
				cdjson+="'children':[";
				if(userList.size()>0){
					for(User user:userList){
						cdjson+="{'id':'"+user.getLoginName()+"','name':"+JSON.toJSONString(user.getName())+",";
						// Each user entry is written with a trailing comma that is immediately
						// swapped for "},", giving e.g. {'id':'zs','name':"Zhang"},.
						cdjson=cdjson.substring(0, cdjson.length()-1)+"},";
					}
				}
				departmentTree(listDepartments);
				cdjson=cdjson.substring(0, cdjson.length()-1)+"]},";
			}else{
				if(userList.size()>0){
					cdjson+="'children':[";
					for(User user:userList){
						cdjson+="{'id':'"+user.getLoginName()+"','name':"+JSON.toJSONString(user.getName())+",";
						cdjson=cdjson.substring(0, cdjson.length()-1)+"},";
					}
					cdjson=cdjson.substring(0, cdjson.length()-1)+"]},";
				}else{
					// A department with neither users nor sub-departments loses its trailing comma
					// and is closed as a leaf, e.g. {'id':'dept--7','name':"Office"},.
					cdjson=cdjson.substring(0, cdjson.length()-1)+"},";
				}
			}
		}
	}
	
	/**
	 * 根据部门ID查询教职工   ajax调用
	 * @return 
	 */

	public String findJzgByBmId() throws Exception{
		// Writes the department's teachers straight to the response as a JSON array of {stgh:
		// login name, name}; returning null means no result page is rendered.
		String deptId = Struts2Utils.getParameter("deptId");
		deptUserList = usrService.getTeacherByDepartment(deptId);
		JsonConfig config = new JsonConfig();
		config.setCycleDetectionStrategy(CycleDetectionStrategy.LENIENT);
		JSONArray arr=new JSONArray();
		for(User teacher:deptUserList){
			JSONObject json=new JSONObject();
			json.put("stgh", teacher.getLoginName());
			json.put("name", teacher.getName());
			arr.add(json);
		}
		Struts2Utils.renderText(arr.toString(),new String[]{});
        return null;
	}
	
	@Override
	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		String loginname = PFWSecurityUtils.getCurrentUserName();
		User usrtmp=usservice.getUserByLoginName(loginname);
		// Outbox records are matched by the exact sender string that save writes, name(login), and
		// by sfxtfs "0", the value save stores.
		PropertyFilter pf1 = new PropertyFilter("EQS_xxfsr" ,usrtmp.getName()+"("+loginname+")");
		PropertyFilter pf2 = new PropertyFilter("EQS_sfxtfs" ,"0");
		filters.add(pf1);
		filters.add(pf2);
		// Newest first by send time, unless the request chose an order.
		if (!page.isOrderBySetted()) {
			page.setOrderBy("xxfssj");
			page.setOrder("desc");
		}
		page = entityService.findPage(page, filters);
		 //当前用户的未读消息
		List<PropertyFilter> filters2 = new ArrayList<PropertyFilter>();
		// A second query, on inbox messages that are unread (sfyy "0") and addressed to the
		// current login, fills xxtxPageyy.
		PropertyFilter pf12 = new PropertyFilter("EQS_sfyy", "0");
		filters2.add(pf12);
		PropertyFilter pf11 = new PropertyFilter("EQS_xxjsr.loginName", loginname);
		filters2.add(pf11);
		xxtxPageyy = txtglxxtxService.findPage(xxtxPageyy,
				filters2);
		return SUCCESS;
	}

	/**
	 * 获取信息，准备修改时或者新建时 <br>
	 * 1、修改：通过Id到数据库中取出一条数据
	 * 2、新建：初始化一个对像
	 */
	@Override
	protected void prepareModel() throws Exception {
		// A non-empty id loads the stored record for editing; otherwise a blank record is created
		// for a new entry.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new TxtglXxtxOutbox();
		}
	}

	/**
	 * 发送消息 <br>
	 * 保存附件，写入发件箱，并给每个选中的接收人写入一条消息<br>
	 */
	@Override
	public String save() throws Exception {
		String loginname = PFWSecurityUtils.getCurrentUserName();
		User usr = usrService.getUserByLoginName(loginname);
		// Attachments go under <web root>/userfiles/<login>, and the folder is created on first
		// use.
		String rootUrl=TXtglXxtxAction.getRealPath("/");
		String strUrl=rootUrl + "/userfiles/"+loginname;
		File dir = new File(strUrl);// 工程中的位置
		if (!dir.exists()) {
			new File(strUrl).mkdirs();
		}
		String filenameStr = "";
		try{
		if (xxfjf!=null&&xxfjf.size()>0){
			for (int i = 0; i < xxfjf.size(); i++) {
				Calendar cal = new GregorianCalendar();
				// Only the last path segment of the client's file name is kept, so directory parts
				// sent by the client never become part of the stored path.
				String fjName = baseName(xxfjfFileName.get(i));
			 // The stored name is "<millis>----<name>", e.g. "123456789----plan.doc". If a file of
			 // that name already exists it is not overwritten, but it is still listed.
			 if (!new File(strUrl+"/"+cal.getTimeInMillis()+"----"+ fjName)
			    .exists()) { FileOutputStream fos=new FileOutputStream(strUrl+"/"+cal.getTimeInMillis()+"----"
		             	+fjName); try { FileInputStream fis=new FileInputStream (xxfjf.get(i)); try { byte[] buffer =
				 new byte[1024]; int len = 0; while ((len = fis.read(buffer)) > 0) { fos.write(buffer, 0, len); }
				 } finally { fis.close(); } } finally { fos.close(); } }
			 // Names are joined with colons and the trailing colon is removed below, giving e.g.
			 // "1----a.txt:2----b.doc".
			 filenameStr += cal.getTimeInMillis()+"----"+ fjName + ":";
			}
		}
		}catch (Exception e) {
			// Any failure while copying stops the send before any record is written.
			Struts2Utils.setPromptInfoToReq("上传附件失败！");
			return "winopen";
		}
		if (!filenameStr.equals("")) {
			filenameStr = filenameStr.substring(0, filenameStr.length() - 1);
		}
		DateUtil du = new DateUtil();
		String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
		// 将选择的用户切片出来
		List<String> selList = new ArrayList<String>();
		// Recipients are taken from every <...> group in selUserStr, so "Zhang<zs>,Li<ls>" gives
		// [zs, ls]. The lazy match keeps adjacent groups apart.
		Pattern p = Pattern.compile("<(.*?)>");
		Matcher m = p.matcher(selUserStr);
		while (m.find()) {
			selList.add(m.group(1));
		}
		String lgnamestr="";
		// Builds the outbox recipient text, e.g. "Zhang(zs);Li(ls);". Logins with no matching user
		// are left out here and in the inbox loop below.
		for (String tmploginname : selList) {
			User tmpusr = usrService.getUserByLoginName(tmploginname);
			if (tmpusr != null && StringUtils.isNotEmpty(tmpusr.getLoginName()))
				lgnamestr+=tmpusr.getName()+"("+tmpusr.getLoginName()+")"+";";
		}
		//把发件箱的插入
		TxtglXxtxOutbox tmpxxtxoutbox = new TxtglXxtxOutbox();
		tmpxxtxoutbox.setXxbt(entity.getXxbt());
		tmpxxtxoutbox.setXxzw(entity.getXxzw());
		tmpxxtxoutbox.setXxjsr(lgnamestr);
		tmpxxtxoutbox.setXxfj(filenameStr);
		// Uses the same name(login) format that list and delete match against.
		tmpxxtxoutbox.setXxfsr(usr.getName()+"("+loginname+")");
		tmpxxtxoutbox.setXxfssj(dateStr);
		tmpxxtxoutbox.setSfxtfs("0");
		tmpxxtxoutbox.setYsFsr(loginname);
		
		entityService.save(tmpxxtxoutbox);
		// Writes one inbox record per valid recipient, marked unread (sfyy "0"), with the same
		// attachment string and timestamp as the outbox record.
		for (String tmploginname : selList) {
			User tmpusr = usrService.getUserByLoginName(tmploginname);
			if (tmpusr == null || StringUtils.isEmpty(tmpusr.getLoginName()))
				continue;
			TXtglXxtx tmpxxtx = new TXtglXxtx();
			tmpxxtx.setXxbt(entity.getXxbt());
			tmpxxtx.setXxzw(entity.getXxzw());
			tmpxxtx.setXxjsr(tmpusr);
			tmpxxtx.setXxfj(filenameStr);
			tmpxxtx.setXxfsr(usr.getName()+"("+loginname+")");
			tmpxxtx.setSfyy("0");
			tmpxxtx.setXxfssj(dateStr);
			tmpxxtx.setSfxtfs("0");
			tmpxxtx.setYsFsr(loginname);
			txtglxxtxService.save(tmpxxtx);
		}
		Struts2Utils.setPromptInfoToReq("消息发送成功！");
		return "winopen";
	}
	 /**
     * 查看信息详细页面
     */
    public String xxtxdetail()throws Exception{
    	// Loads the record by id, or a blank one, and passes the current login to the detail page.
    	prepareModel();
    	lgname=PFWSecurityUtils.getCurrentUserName();
    	return "xxtxdetail";
    }

    /**
     * 去掉文件名中的目录部分
     */
    private static String baseName(String fileName) {
    	if (fileName == null) {
    		return null;
    	}
    	// Cuts after the last '/' or '\\', covering both path styles: "C:\\docs\\a.txt" and
    	// "docs/a.txt" both give "a.txt".
    	int idx = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
    	return idx >= 0 ? fileName.substring(idx + 1) : fileName;
    }
}
