/*
 * Handles teacher records for a Struts2 web layer: listing with request-built filters, add and
 * edit with a linked login account, soft-delete filtering, spreadsheet import, template download
 * and export, plus JSON trees and plain-text checks for pages. Request parameters reach the action
 * through its setters, and each public method returns a result name that the class annotation maps
 * to a template, a redirect or a stream; methods returning null or void write their own response
 * text. save keeps a user account in step with the teacher's jgbh, using lastLN, which input
 * fills, to reach an account kept under the previous value. Export takes two calls: dataUpload
 * writes a workbook under imp/dataUpLoad and answers with its path, and downLoad streams it back
 * by file name.
 */
package org.zalvavio.framework.datacollect.web;

import cn.com.pthink.commons.io.ZipFileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TTeacher;
import org.zalvavio.framework.datacollect.domain.table.Treportdata19;
import org.zalvavio.framework.datacollect.domain.table.Treportdata22;
import org.zalvavio.framework.datacollect.domain.table.Treportdata25;
import org.zalvavio.framework.datacollect.domain.table.Treportdata27;
import org.zalvavio.framework.datacollect.service.ResZzzyService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata19Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata22Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata25Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata27Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata30Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Result names returned by the methods below pick their views; "download" streams whatever
 * getDownloadFile returns, with the attachment name read from the filename property that
 * getDownloadFile sets, while "noadd" reuses the input template.
 */
@Results({
		@Result(name = "reload", type = "redirect", location = "t_teacher.action"),
		@Result(name = "success", type = "freemarker", location = "/datacollect/tteacher.ftl"),
		@Result(name = "input", type = "freemarker", location = "/datacollect/tteacher-input.ftl"),
		@Result(name = "initImp", type = "freemarker", location = "/datacollect/teacImpData.ftl"),
		@Result(name = "impDataSuccess", type = "freemarker", location = "/datacollect/teacimp_data_success.ftl"),
		@Result(name = "jsonTree", type = "freemarker", location = "/jsonTree.ftl"),
		@Result(name = "jsonTeac", type = "freemarker", location = "/jsonTeac.ftl"),
		@Result(name = "downloadError", type = "freemarker", location = "/datacollect/downloadError.ftl"),
		@Result(name = "download", type = "stream", params = {"contentType", "application/octet-stream;charset=utf-8",
				"contentDisposition", "attachment;filename=${filename}", "inputName", "downloadFile","bufferSize", "1002410" }),
		@Result(name = "noadd", type = "freemarker", location = "/datacollect/tteacher-input.ftl") })

public class TTeacherAction extends CrudActionSupport<TTeacher> {
	private static final long serialVersionUID = 6227451085265849572L;
	
	// The four report-data services each return rows for a task id; inputBuMen and inputTree2 take
	// the value2 of every row as the list of codes that restricts a tree.
	@Autowired
	protected Treportdata19Service treportdata19Service;
	@Autowired
	protected Treportdata22Service treportdata22Service;
	@Autowired
	protected Treportdata27Service treportdata27Service;
	@Autowired
	protected Treportdata25Service treportdata25Service;
	
	@Autowired
	public TTeacherService tTeacherService;
	
	@Autowired
	public TDepartmentService tDepartmentService;
	
	@Autowired
	public UserService userService;
	
	@Autowired
	public TSchoolService tSchoolService;

	@Autowired
	public Treportdata30Service tReportdata30Service;
	
	@Autowired
	public TTaskService taskService;
	
	@Autowired
	public TMajorService tMajorService;
	
	@Autowired
	public ResZzzyService resZzzyService;
	
	
	private String teacherType;//获取到的教师类别
	private String jsonTree;
	public String schoolName;
	// When 1, inputTree1, inputBuMen and inputTree2 clear id before building their trees; any
	// other value keeps the posted id.
	private int state;
	// Bound from the request; ifQc passes it, together with the id parameter, to look up matching
	// teachers.
	private String jgbh;
	
	private String flag;
	
	// The uploaded spreadsheet; importData hands it to the service as it is.
	private File file;
	// The counts and lists from here to repList are filled by importData for the success page;
	// either list is set to null rather than left empty when the service returns no entries.
	private Integer errCnt;
	private Integer rightCnt;
	private List<String> errList;
	private Integer repCnt;
	private List<String> repList;
	private String backUrl;
	// downloadModel1 only checks that this is non-empty, then overwrites it with the encoded
	// template name.
	private String tableName;
	// Set by getDownloadFile to the encoded template name plus ".xls" and read by the stream
	// result's attachment header.
	private String filename;
	private String jsonTeac;
	private Integer zy;

	// Holds the teacher's jgbh as stored before an edit; input fills it from the record, and save
	// falls back to the account under this login name when none exists under the new jgbh.
	private String lastLN;

	// Selects the report table for inputBuMen and inputTree2: "xnjs" and "xnjkryjbqk" build
	// in-school trees, "xwjs" and "xwjkjsjbqk" out-of-school ones. Any other value yields an empty
	// string, and null throws inside their try blocks, so only a log entry results.
	private String isxnjsOrxwjs;
	
	@Override
	public String delete() {
		try{
			if(checks!=null&&checks.size()>0){
				tTeacherService.delete(checks);
				Struts2Utils.setPromptInfo("删除成功");
			}
		}catch(Exception e){
			Struts2Utils.setPromptInfo("已找到子目录不可删除！");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类delete方法。异常为:"+e.getMessage());
		}
		return "reload";
	}

	@Override
	public String input() {
		if(StringUtils.isNotEmpty(id)){
			TTeacher t=tTeacherService.getById(id);
			lastLN=t.getJgbh();
		}
		return INPUT;
	}

	/**
	 * 初始化导入页面
	 * 
	 * @return
	 */
	public String initImportData(){
		return "initImp";
	}
	
	// The service gets the file, the current user's id and today's date as yyyy-MM-dd, and returns
	// the counts shown on the success page. If anything throws, the error is logged and the same
	// success page is rendered with the counts left as they were, null on a fresh action.
	public String importData(){
		 ImportDataBo bo = new ImportDataBo();
		 ImportDateDto dto = new ImportDateDto();
		try{
			User user=PFWSecurityUtils.getCurrentUser();		
			bo.setFile(file);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			dto = tTeacherService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			if(dto.getErrList() != null && dto.getErrList().size() > 0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList() != null && dto.getRepList().size()>0){
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			backUrl = "/datacollect/t_teacher.action";
			user=null;
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类importData方法。异常为:"+e.getMessage());
		}
		return "impDataSuccess";
	}
	@Override
	public String list() {
		try{
			User u = PFWSecurityUtils.getCurrentUser();
			u=userService.getById(u.getId());
				List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
				filters.add(new PropertyFilter("EQI_deleteBs", Integer.valueOf(0)));//过滤已删除的记录
				if(!page.isOrderBySetted()){
					page.setOrderBy("jgbh");
					page.setOrder("asc");
				}
				page = tTeacherService.findPage(page, filters);
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类list方法。异常为:"+e.getMessage());
		}	
		return SUCCESS;
	}
	@Override
	protected void prepareModel() {
		try {
			if(!StringUtils.isEmpty(id)){
				entity = tTeacherService.getById(id);
			}else{
				entity = new TTeacher();
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TDepartmentAction类prepareModel方法。异常为:"+e.getMessage());
	}
	
}

	@Override
	public String save() {
		User user=PFWSecurityUtils.getCurrentUser();
		try{
			String bmId=null;
			if(entity.getDepartment()!=null)
				bmId=entity.getDepartment().getId();
			entity.setDeleteBs(0);
			if(StringUtils.isNotEmpty(id)){//更新
				entity.setUpdate_user(user);
				entity.setUpdate_date(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				//判断用户中是否存在基本信息
				User jgbhUser=userService.getUserByLoginName(entity.getJgbh());
				String dm=entity.getInmajor();
				if(dm!=null&&!"".equals(dm)){
				String mc="";
				// The major arrives as "name(code)" or as a bare value. Splitting on either
				// parenthesis turns "Math(0101)" into "Math" and "0101", and the part inside the
				// parentheses goes to Zymc; a bare "0101" is one part and goes in whole. Any other
				// part count, such as four from two bracket pairs, leaves mc empty, so inmajor is
				// stored as "". Null or empty input is stored as "无".
				String[] str=entity.getInmajor().split("\\(|\\)");
				if(str.length==1){
				mc=resZzzyService.Zymc(str[0]);
				}else if(str.length==2){
					mc=resZzzyService.Zymc(str[1]);
				}
				entity.setInmajor(mc);
				}else{
					entity.setInmajor("无");
				}
				tTeacherService.update(entity);
				//按修改前的机构编号查找用户
				User lastLnUser=userService.getUserByLoginName(lastLN);
				// An account under the new jgbh is updated; failing that, one under lastLN is
				// updated by that name; failing both, a new account is created. Example: jgbh
				// changed from A to B with only account A existing runs the second branch with A.
				if (jgbhUser != null) {// 用户列表中存在基本信息
					// 更新用户基本信息
					tTeacherService.updateUser(entity, bmId, entity.getJgbh());
				}else if(lastLnUser!=null){
					tTeacherService.updateUser(entity, bmId, lastLN);
				} else {// 用户信息不存在
					// 添加用户信息
					tTeacherService.saveUser(user, entity, bmId);
				}
			}else{//添加
				// Same major conversion as the update branch.
				String dm=entity.getInmajor();
				if(dm!=null&&!"".equals(dm)){
					String mc="";
					String[] str=entity.getInmajor().split("\\(|\\)");
					if(str.length==1){
					mc=resZzzyService.Zymc(str[0]);
					}else if(str.length==2){
						mc=resZzzyService.Zymc(str[1]);
					}
					entity.setInmajor(mc);
				}else{
					entity.setInmajor("无");
				}
				entity.setAdd_user(user);
				entity.setAdd_date(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				tTeacherService.save(entity);
				// The account is created right after the teacher is saved, from the current user,
				// the saved entity and the department id.
				tTeacherService.saveUser(user, entity,bmId);
			}
			Struts2Utils.setPromptInfo("保存成功!");
			
		}catch(Exception e){
			e.printStackTrace();
			Struts2Utils.setPromptInfo("添加有误，请联系管理员...");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTeacherAction类save方法。异常为:"+e.getMessage());
		}
		
		return "reload";
	}

	private String dateJson;
	public String getDateJson() {
		return dateJson;
	}

	public void setDateJson(String dateJson) {
		this.dateJson = dateJson;
	}

	public String majorName () {
		// Writes the JSON of all majors straight to the response; returning null tells Struts2 to
		// render no result.
		Struts2Utils.renderJson(tTeacherService.getALLMajor(),new String[0]);
		return null;
	}
	public String majorName1 () {
		// Puts the major list JSON from resZzzyService into jsonTree for the jsonTree template.
		String tmajor = "";
		tmajor = resZzzyService.listTojson();
			setJsonTree(tmajor);
		return "jsonTree";
	}
	// Writes "mc(bh)" as plain text, where bh is what Zybh returns for mc. Only an empty, non-null
	// mc looks up "无" instead, giving "(code)". If the lookup throws, mc stands in for the code,
	// so "Math" becomes "Math(Math)"; a null mc reaches the lookup and concatenation prints it as
	// "null".
	public void ShowZy(){
		String bh="";
		if(mc != null && "".equals(mc)){
			bh=resZzzyService.Zybh("无");
		}else{
			try{
				bh=resZzzyService.Zybh(mc);
			}catch(Exception e){
				bh=mc;
			}
		}
		String show=mc+"("+bh+")";
		Struts2Utils.renderText(show, new String[0]);
	}
	// Same output as ShowZy, but an exception from Zybh is not caught and leaves the action.
	public void ShowZy1(){
		String bh="";
		if(mc != null && "".equals(mc)){
			bh=resZzzyService.Zybh("无");
		}else{
			bh=resZzzyService.Zybh(mc);
		}
		String show=mc+"("+bh+")";
		Struts2Utils.renderText(show, new String[0]);
	}
	
	// On failure jsonTree keeps its previous value and the template still renders.
	public String inputTree(){
		try{
			String tmpjsonTree = tTeacherService.listTojson(id);
			setJsonTree(tmpjsonTree);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类inputTree方法。异常为:"+e.getMessage());
		}	
		return "jsonTree";
	}
	
	// Takes the teacher codes for teacherType and builds the tree from them and id; when no codes
	// come back, jsonTeac is not set and the template renders its previous value, null on a fresh
	// action.
	public String inputTree1(){
		try{
			if(state == 1){
				id = "";
			}
			List<String> teacherCodeList = new ArrayList<String>();
			teacherCodeList = tTeacherService.getCodeListByTeacherType(teacherType);
			String tmpjsonTeac;
			if(teacherCodeList != null && teacherCodeList.size() > 0){
				tmpjsonTeac = tTeacherService.listTojson1(id,teacherCodeList);
				setJsonTeac(tmpjsonTeac);
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类inputTree1方法。异常为:"+e.getMessage());
		}
		return "jsonTeac";
	}
	
	/**
	 * 根据校内、校外教师按部门获取数据，生成树
	 * @return
	 */
	public String inputBuMen(){
		try{
		if(state == 1){
			id = "";
		}
		// A null task here throws and is caught below.
		String rwid = taskService.getBysjcktaskStatus().getId();
		List<String> treportdataList = new ArrayList<String>();
		String tmpjsonTeac="";
		if(isxnjsOrxwjs.equals("xnjs")){
			List<Treportdata22> t22 = treportdata22Service.getList(rwid);
			for(int i=0;i<t22.size();i++){
				treportdataList.add(t22.get(i).getValue2());
			}
			tmpjsonTeac = tTeacherService.listTojsonBumen("校内",treportdataList);
		}else if(isxnjsOrxwjs.equals("xnjkryjbqk")){
			List<Treportdata19> t19 = treportdata19Service.getList(rwid);
			for(int i=0;i<t19.size();i++){
				treportdataList.add(t19.get(i).getValue2());
			}
			tmpjsonTeac = tTeacherService.listTojsonBumen("校内",treportdataList);
		}
		else if(isxnjsOrxwjs.equals("xwjs")){
			List<Treportdata27> t27 = treportdata27Service.getList(rwid);
			for(int i=0;i<t27.size();i++){
				treportdataList.add(t27.get(i).getValue2());
			}
			tmpjsonTeac = tTeacherService.listTojsonBumen("校外",treportdataList);
		}
		else if(isxnjsOrxwjs.equals("xwjkjsjbqk")){
			List<Treportdata25> t25 = treportdata25Service.getList(rwid);
			for(int i=0;i<t25.size();i++){
				treportdataList.add(t25.get(i).getValue2());
			}
			tmpjsonTeac = tTeacherService.listTojsonBumen("校外",treportdataList);
		}
			
			setJsonTeac(tmpjsonTeac);
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类inputTree2方法。异常为:"+e.getMessage());
		}
		return "jsonTeac";
	}
	
	/**
	 * 根据校内、校外教师获取数据，生成教师树
	 * @return
	 */
	public String inputTree2(){
		try{
		if(state == 1){
			id = "";
		}
		String rwid = taskService.getBysjcktaskStatus().getId();
		List<String> treportdataList = new ArrayList<String>();
		String tmpjsonTeac="";
		if(isxnjsOrxwjs.equals("xnjs")){
			List<Treportdata22> t22 = treportdata22Service.getList(rwid);
			for(int i=0;i<t22.size();i++){
				treportdataList.add(t22.get(i).getValue2());
			}
			tmpjsonTeac = tTeacherService.listTojson3("校内",treportdataList);
		}else if(isxnjsOrxwjs.equals("xnjkryjbqk")){
			List<Treportdata19> t19 = treportdata19Service.getList(rwid);
			for(int i=0;i<t19.size();i++){
				treportdataList.add(t19.get(i).getValue2());
			}
			tmpjsonTeac = tTeacherService.listTojson3("校内",treportdataList);
		}
		else if(isxnjsOrxwjs.equals("xwjs")){
			List<Treportdata27> t27 = treportdata27Service.getList(rwid);
			for(int i=0;i<t27.size();i++){
				treportdataList.add(t27.get(i).getValue2());
			}
			tmpjsonTeac = tTeacherService.listTojson3("校外",treportdataList);
		}
		else if(isxnjsOrxwjs.equals("xwjkjsjbqk")){
			List<Treportdata25> t25 = treportdata25Service.getList(rwid);
			for(int i=0;i<t25.size();i++){
				treportdataList.add(t25.get(i).getValue2());
			}
			tmpjsonTeac = tTeacherService.listTojson3("校外",treportdataList);
		}
			
			setJsonTeac(tmpjsonTeac);
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类inputTree2方法。异常为:"+e.getMessage());
		}
		return "jsonTeac";
	}
	
	// tId and tName are '&'-separated lists. Each tId must resolve through getBytName; position 2
	// only has to exist, while every other position must also match the next name in tName, so
	// tName leaves out position 2. Example: tId "a&b&c&d" with tName "n1&n2&n4" compares a with
	// n1, b with n2, checks c exists, and compares d with n4. The first failure writes "NO" and
	// stops; full success writes nothing. Too few names or a missing tName throw and are only
	// logged.
	public void ifExists(){
		try{
			HttpServletRequest request = ServletActionContext.getRequest();
			String tName = request.getParameter("tName");
			String tId = request.getParameter("tId");
			if(tId != null && !"".equals(tId)){
				String[] tNames = tName.split("&");
				String[] tIds = tId.split("&");
				int j = 0;
				TTeacher tt = null;
				for(int i=0;i<tIds.length;i++){
					tt = tTeacherService.getBytName(tIds[i]);
					// Position 2 does not consume a name, so j trails i after it.
					if(i == 2){
						if(tt == null){
							Struts2Utils.renderText("NO", new String[0]);
							break;
						}
					}else{
						if(tt == null || !tt.getXm().equals(tNames[j])){
							Struts2Utils.renderText("NO", new String[0]);
							break;
						}else{
							j++;
						}
					}
				}
			}else{
				Log.log().error("未传入数据");
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类ifExist方法。异常为:"+e.getMessage());
		}
	}
	// Looks up the teacher by the tName parameter and writes "NO" when none exists, "NO1" when its
	// name differs from teacherName, and nothing when they match. Any exception, including a
	// missing teacherName, writes "NO".
	public void ifExist(){
		try{
			HttpServletRequest request = ServletActionContext.getRequest();
			String tName = request.getParameter("tName");//当前所选教师ID
			TTeacher tt = tTeacherService.getBytName(tName);
			if(tt == null){
				Struts2Utils.renderText("NO", new String[0]);
			}else{//当前所选教师ID查询出的基本信息不为空，判断教师名称是否相同
				String teacherName = request.getParameter("teacherName");//工号查询出基本信息的名称
				if(!teacherName.equals(tt.getXm())){
					Struts2Utils.renderText("NO1", new String[0]);
				}
			}
		}catch(Exception e){
			Struts2Utils.renderText("NO", new String[0]);
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类ifExist方法。异常为:"+e.getMessage());
		}
	}
	
	/**
	 * 按机构编号和id查询教师记录，查到时输出true；有id而未查到时输出false。
	 */
	public void ifQc(){
		try{
			HttpServletRequest request = ServletActionContext.getRequest();
			// This local id hides the inherited id field, so the lookup uses only the request
			// parameter.
			String id = request.getParameter("id");
			List<TTeacher> list = tTeacherService.getTeacListByIdAndJgbh(jgbh, id);
			// Without an id, only a hit is reported; no match writes nothing, unlike the branch
			// below, which writes "false".
			if(StringUtils.isEmpty(id)){
				if(list!=null&&list.size()>0){
					Struts2Utils.renderText("true", new String[0]);
				}
			}else{
				if(list!=null&&list.size()>0){
					Struts2Utils.renderText("true", new String[0]);
				}else{
					Struts2Utils.renderText("false", new String[0]);
				}
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类ifQc方法。异常为:"+e.getMessage());
		}
	}
	
	// Only checks that tableName was sent; the stream result then reads the file through
	// getDownloadFile.
	public String downloadModel1() throws Exception {
		if (StringUtils.isEmpty(tableName)) {
			return "downloadError";
		} else {
			String url = Struts2Utils.getSession()
					.getServletContext().getRealPath("/template");
			File file = new File(url+"/教师信息.xls");
			tableName=toISO("教师信息");
			return "download";
		}
	}
	
	// Opens template/教师信息.xls under the web root and sets filename to its encoded name plus ".xls"
	// for the attachment header. A missing file yields null rather than an exception.
	public InputStream getDownloadFile(){
		InputStream is=null;
		try {			
			String url = Struts2Utils.getSession()
					.getServletContext().getRealPath("/template");
			String dzurl=url+"/教师信息.xls";			
			filename=toISO("教师信息");
			filename=filename+".xls";
			File file=new File(dzurl);
			is=null;
			if(file.exists()){
				is=new FileInputStream(file);
			}
		} catch (FileNotFoundException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类getDownloadFile方法。异常为:"+e.getMessage());
		}		
		return is;
	}

	// Exports all non-deleted teachers matching the request filters: fills the tteacherdata.xls
	// template with them under the key "prints", writes the workbook under imp/dataUpLoad, and
	// writes that file's full server path as the response text, which downLoad later accepts. It
	// returns null so no result view runs.
	public String dataUpload() throws Exception{
		Map<String, Object> datas = new HashMap<String, Object>();
		User u=PFWSecurityUtils.getCurrentUser();
		u=userService.getById(u.getId());		
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		filters.add(new PropertyFilter("EQI_deleteBs", Integer.valueOf(0)));//过滤已删除的记录
			List<TTeacher> prints = tTeacherService.find(filters);
			List<TSchool> shoolList = tSchoolService.findSchool();
			// Only null is handled; an empty school list makes get(0) throw out of the method.
			if(shoolList == null){
				return null;
			}
			TSchool school = shoolList.get(0);
			String schooId = school.getSchoolCode();
			String schooN = school.getSchoolName();//系统中存在的学校名称
			// Joins province, city and county, each non-blank part followed by '-', drops the last
			// dash, then appends "_school_teacher_" and a yyyyMMddHHmmss timestamp. Example:
			// province P, city C and blank county give "P-C-", trimmed to "P-C", then
			// "P-C_S_teacher_" plus fourteen digits. With all three blank the name starts with
			// "_".
			String regionName = "";
			if(StringUtils.isNotBlank(school.getProvince())){
				regionName+= school.getProvince()+"-";
			}
			if(StringUtils.isNotBlank(school.getCity())){
				regionName+= school.getCity()+"-";
			}
			if(StringUtils.isNotBlank(school.getCounty())){
				regionName+= school.getCounty()+"-";
			}
			if(StringUtils.isNotBlank(regionName)){
				regionName = regionName.substring(0,regionName.length()-1);
			}
			regionName+= "_"+schooN+"_teacher_";
			regionName+= PFWSystemTime.getSystemDate("yyyyMMddHHmmss");
			datas.put("prints", prints);
			XLSTransformer transformer = new XLSTransformer();
			String filePath = ServletActionContext.getRequest().getSession().getServletContext().getRealPath("");
			ZipFileUtil zip = new ZipFileUtil();
			File hsFile = new File(filePath+File.separator+"imp"+File.separator+"dataUpLoad");
			hsFile.mkdirs();
			ZipFileUtil.deleteFile(hsFile);

			// A missing template throws from the FileInputStream before the try, so it leaves
			// through the method's throws clause.
			String paths = Struts2Utils.getRequest().getSession().getServletContext().getRealPath(File.separator+"imp"+File.separator+"table"+File.separator+"tteacherdata.xls");
			FileInputStream fis = new FileInputStream(new File(paths));
			try {
				Workbook workbook1 = transformer.transformXLS(fis, datas);
				Struts2Utils.getResponse().setContentType("application/x-msdownload");
				StringBuffer impName = new StringBuffer();
				impName.append(regionName);
				Struts2Utils.getResponse().addHeader("Content-Disposition", "attachment; fileName="
						+ toISO(impName.toString()) + ".xls");
				Struts2Utils.getResponse().setCharacterEncoding("utf-8");
				OutputStream os = new FileOutputStream(filePath+File.separator+"imp"+File.separator+"dataUpLoad"+File.separator
						+ impName.toString() + ".xls");
				try {
					workbook1.write(os);
					os.flush();
				} finally {
					// The output stream is closed even when writing fails; the template stream is
					// closed in the outer finally.
					os.close();
				}
				String file = filePath+File.separator+"imp"+File.separator+"dataUpLoad"+File.separator+impName.toString()+".xls";
				File downFile = new File(file);
				// The path is written only if the file exists afterwards, so an empty response
				// means nothing was produced.
				if(downFile.exists()){
					Struts2Utils.renderText(file, new String[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
				Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
						" (IP:"+PFWSecurityUtils.getIpAddr()+
						") 查询报错: 在tteacherAction类dataUpload方法。异常为:"+e.getMessage());

			}finally{
				fis.close();
				transformer = null;
				datas = null;
			}
		return null;
	
	}
	// Streams a file from imp/dataUpLoad named by the downPath parameter. Only the text after the
	// last '/' or '\' is kept, so the full path from dataUpload works: a path ending in
	// "\dataUpLoad\P-C_S_teacher_x.xls" gives "P-C_S_teacher_x.xls". Blank, "." and ".." names get
	// the not-found prompt instead.
	public void downLoad(){
		try {
			ZipFileUtil zip = new ZipFileUtil();
			HttpServletRequest request = ServletActionContext.getRequest();
			String downPath = request.getParameter("downPath");
			if(org.apache.commons.lang3.StringUtils.isNotBlank(downPath)){
				// 目录固定为服务器端导出目录，只取请求路径中的文件名
				String serverPath = request.getSession().getServletContext().getRealPath("")+File.separator+"imp"+File.separator;
				int sepIndex = Math.max(downPath.lastIndexOf('/'), downPath.lastIndexOf('\\'));
				String fileName = downPath.substring(sepIndex + 1);
				if(StringUtils.isBlank(fileName) || ".".equals(fileName) || "..".equals(fileName)){
					Struts2Utils.setPromptInfo("数据导出文件不存在!");
					return;
				}
				zip.downFile(ServletActionContext.getResponse(), serverPath+"dataUpLoad"+File.separator, fileName);
			}else{
				Struts2Utils.setPromptInfo("数据导出文件不存在!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("数据导出错误，请联系管理员！");
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在tteacherAction类downLoad方法。异常为:"+e.getMessage());

		}
	}
	// Encodes the name with the platform default charset and rereads the bytes as ISO-8859-1, one
	// char per byte, so the raw bytes reach a response header unchanged. Returns null if the
	// charset is reported unsupported.
	private String toISO(String fileName) {
		String newFileName = null;
		try {
			newFileName = new String(fileName.getBytes(), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+
					" (IP:"+PFWSecurityUtils.getIpAddr()+
					") 查询报错: 在TTeacherAction类toISO方法。异常为:"+e.getMessage());
		}
		return newFileName;
	}

	public String getIsxnjsOrxwjs() {
		return isxnjsOrxwjs;
	}

	public void setIsxnjsOrxwjs(String isxnjsOrxwjs) {
		this.isxnjsOrxwjs = isxnjsOrxwjs;
	}

	public Integer getZy() {
		return zy;
	}

	public void setZy(Integer zy) {
		this.zy = zy;
	}

	public String getTeacherType() {
		return teacherType;
	}

	public void setTeacherType(String teacherType) {
		this.teacherType = teacherType;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getJsonTeac() {
		return jsonTeac;
	}

	public void setJsonTeac(String jsonTeac) {
		this.jsonTeac = jsonTeac;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public Integer getErrCnt() {
		return errCnt;
	}

	public void setErrCnt(Integer errCnt) {
		this.errCnt = errCnt;
	}

	public Integer getRightCnt() {
		return rightCnt;
	}

	public void setRightCnt(Integer rightCnt) {
		this.rightCnt = rightCnt;
	}

	public List<String> getErrList() {
		return errList;
	}

	public void setErrList(List<String> errList) {
		this.errList = errList;
	}

	public Integer getRepCnt() {
		return repCnt;
	}

	public void setRepCnt(Integer repCnt) {
		this.repCnt = repCnt;
	}

	public List<String> getRepList() {
		return repList;
	}

	public void setRepList(List<String> repList) {
		this.repList = repList;
	}

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public String getJgbh() {
		return jgbh;
	}

	public void setJgbh(String jgbh) {
		this.jgbh = jgbh;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	private String majorName;
	public void setMajorName (String majorName) {
		this.majorName = majorName;
	}
	public String getMajorName () {
		return majorName;
	}
	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	
	public void setJsonTree(String jsonTree) {
		this.jsonTree = jsonTree;
	}

	public String getJsonTree() {
		return jsonTree;
	}

	public String getLastLN() {
		return lastLN;
	}

	public void setLastLN(String lastLN) {
		this.lastLN = lastLN;
	}

	private List<TMajor> list;
	public List getList() {
		return list;
	}

	public void setList() {
		this.list = list;
	}
	
	private String inmajor;  
	public String getInmajor() {
		return inmajor;
	}

	public void setInmajor(String inmajor) {
		this.inmajor = inmajor;
	}

	// Bound from the request; ShowZy and ShowZy1 read it as the major name to look up.
	private String mc;

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

}
