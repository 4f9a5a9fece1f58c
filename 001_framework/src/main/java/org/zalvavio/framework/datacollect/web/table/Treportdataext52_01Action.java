/*
 * Struts2 action behind the list, entry, upload, submit, delete, audit and import screens of the
 * treportdataext52_01 table. Request parameters are bound through the setters into fields, and
 * those fields steer each method: jrbs and JGWH choose the list filters and turn off the status
 * checks, while bbid and rwid scope queries and the redirect. Each row's status decides what may
 * be done with it: edits and deletes are refused for 1, 2 and 4, submit writes 1 or 4, and the two
 * audit levels act on 1 and 2. Writes end in "reload", which redirects back to the list and keeps
 * the filter parameters. Persistence, audit records and permissions go through the injected
 * services.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.bean.Uuid;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.table.Treportdataext52_01;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdataext52_01Service;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Each result name that a method returns maps to a template here; "reload" is a redirect to the
 * list action that carries bbid, rwid, JGWH, jrbs and page.pageSize, so the user lands back on the
 * same filtered page after a write.
 */
@Results({ 
    @Result(name = "reload", type = "redirect",location = "treportdataext52_01.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}"),
    @Result(name = CrudActionSupport.SUCCESS, type = "freemarker", location = "/datacollect/table/Treportdataext52_01Action-list.ftl"),
    @Result(name = "zjck", type = "freemarker", location = "/datacollect/table/zjck/Treportdataext52_01Action-list.ftl"),
    @Result(name = "jgwhsuccess", type = "freemarker", location = "/datacollect/table/Treportdataext52_01Action-list.ftl"),
    @Result(name = "shyj", type = "freemarker", location = "/datacollect/table/bbcjsjtb-shyj.ftl"),
    @Result(name = "back", type = "freemarker", location = "/datacollect/table/zjck/back.ftl"),
    @Result(name = "audit", type = "freemarker", location = "/datacollect/bbcjsjsh-audit.ftl"),
    @Result(name = "input", type = "freemarker", location = "/datacollect/table/Treportdataext52_01Action-input.ftl"),
    @Result(name = "initImp", type = "freemarker", location = "/datacollect/treportdataImpData.ftl"),
    @Result(name = "impDataSuccess", type = "freemarker", location = "/datacollect/imp_data_success.ftl")
})
public class Treportdataext52_01Action extends CrudActionSupport<Treportdataext52_01> {

	private static final long serialVersionUID = -5635924752686876005L;
	@Autowired
	private TAuditRecordService tAuditRecordService;
	@Autowired
	private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	@Autowired
    protected Treportdataext52_01Service entityService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	protected UserService userService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	@Autowired
	protected TTaskService taskService;
	// Used as an equality filter on addDate in list and passed to findReportDate2 in zjck.
	private String addDate;
	// Uploaded file: save stores it as a PDF attachment, and importData hands it to the service as
	// the import source.
	private File file;
	// Set by importData only for the JGWH and "sjtb" entries; it is the link back to the list on
	// the import result page.
	private String backUrl;
	/**
	 * 错误行数
	 */
	private Integer errCnt;
	/**
	 * 正确行数
	 */
	private Integer rightCnt;
	/**
	 * 错误行列表
	 */
	private List<String> errList;
	
	/** 用新数据替换原有数据的条数 */
	private Integer repCnt;
	
	/** 用新数据替换原有数据的行列表 */
	private List<String> repList;
	
    // The setter keeps this only when PFWSecurityUtils.isMaintenanceEntry accepts it and otherwise
    // stores null; when it equals "JGWH" the status checks in delete and input are skipped and
    // list takes its own branch.
    private String JGWH;
    private String auditFlag;
    // Passed through PFWSecurityUtils.checkEntry in the setter; it selects the list filter
    // ("sjtb", "sjck", "bmsh", "xxsh", "jgck", "admin") and the audit level in auditSave, auditJy
    // and audit.
    private String jrbs;
    private String remark;
    // Audit result that auditSave writes to the chosen rows and to each audit record.
    private String status;
    // Parsed with Integer.parseInt in list, so a value that is not a number ends in list's catch
    // block.
    private String auditType;
    // 任务id
    private String rwid;
    // 报表id
    private String bbid;
    // "1" means 暂存 and saves with status 0; any other non-empty value submits. When it is empty,
    // save leaves the status unchanged.
    private String btname;
    //数据表名
    private String tableName="treportdataext52_01";
    // Comma-separated row ids read by back, auditSave and auditJy.
    public String ids;
    // Filled by back in page mode with the users taken from tReportPermissionsService for this
    // table.
    public List<User> users;
    public String bstarts;
    // User id that back gives the rows as add user, update user and department source.
    public String cjr;
    // Target status for back; whether it is empty also switches back between the text reply and
    // the page.
    public String cztype;
	/**
	 * 删除选中的数据
	 * @return "reload"
	 */
	public String delete() {
		try {
			// With nothing checked, nothing is deleted, yet the success prompt below is still set.
			if (checks != null && checks.size() > 0) {
				// The status check runs only for users who are neither the "admin" entry nor the
				// JGWH maintenance entry.
				if(StringUtils.isEmpty(jrbs) ||!"admin".equals(jrbs)){
					if(StringUtils.isEmpty(JGWH) ||!"JGWH".equals(JGWH)){
					    // Any non-empty result cancels the whole deletion. Only the first value
					    // picks the prompt, and a value other than 1, 2 or 4 returns with no
					    // prompt.
					    List<String> list = entityService.getTreportdataList(checks);
		                if(list != null && list.size() > 0){
		                	if("1".equals(String.valueOf(list.get(0)))){
		                		Struts2Utils.setPromptInfo("正在检测的数据不能删除。");
		                	}else if("2".equals(String.valueOf(list.get(0)))){
		                		Struts2Utils.setPromptInfo("部门检测通过的数据不能删除。");
		                	}else if("4".equals(String.valueOf(list.get(0)))){
		                		Struts2Utils.setPromptInfo("学校检测通过的数据不能删除。");
		                	}
		                	return "reload";
		                }
					}
				}
				// Audit records of the rows are deleted before the rows themselves.
				tAuditRecordService.deleteByDataId(tableName,checks);
				entityService.delete(checks);
			}
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类delete方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
    /**
     * 退回操作
     * @return
     */
    public String back(){
        try {
            // With cztype set, the method updates the rows and replies with text; without it, it
            // prepares the user list for the back page.
            if(!StringUtils.isEmpty(cztype)){
                String [] strs = ids.split(",");
                for (String idStr : strs) {
                    Treportdataext52_01 t = entityService.getById(idStr);
                    // cztype must parse as an integer, and each id in ids is loaded and given that
                    // status.
                    t.setStatus(Integer.parseInt(cztype));
                    // A cjr value moves the row to that user: add user, update user and department
                    // are taken from the loaded user, and the update date is set to today.
                    if(!StringUtils.isEmpty(cjr)){
                        t.setAddUser(userService.getById(cjr));
                        t.setDepartment(userService.getById(cjr).getDepartment());
                        t.setUpdateUser(userService.getById(cjr));
                        t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                    }
                    entityService.update(t);
                }
                // "0" tells the caller that all rows were updated; returning null renders no
                // template because the text is already written.
                Struts2Utils.renderText("0");
                return null;
            }else{
                List<String> list = tReportPermissionsService.getList("treportdataext52_01");
                users = new ArrayList<User>();
                for(int i = 0; i<list.size();i++){
                    users.add(userService.getById(list.get(i)));
                    
                }
            }
        } catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在treportdataext5201Action类back方法。异常为:" + e.getMessage());
            // In update mode the error is sent back as text; in page mode it falls through to the
            // "back" page.
            if (!StringUtils.isEmpty(cztype)) {
                Struts2Utils.renderText("系统出错，请联系管理员。");
                return null;
            }
        }
        return "back";
    }
	
	
	/**
	 * 进入到录入页面
	 * @return "input"
	 */
	
   public String input() throws Exception {
	   // The status check and the xuhao numbering are skipped for the JGWH maintenance entry.
	   if(StringUtils.isEmpty(JGWH) ||!"JGWH".equals(JGWH)){
		   //是否修改已有数据的标志   1:修改    0:新增
	       int hasId=0;
		   if (!StringUtils.isEmpty(id)) {
			   // entity has been loaded by id in prepareModel; rows with status 1, 2 or 4 cannot
			   // be edited and the user is sent back to the list.
			   if(entity.getStatus()==1){
			      Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			      return "reload";
			   }else if(entity.getStatus()==2){
	              Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
	              return "reload";
	           }else if(entity.getStatus()==4){
	              Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
	              return "reload";
	           }
               hasId=1;
		   }
		   String xuhao="";
		   //查询当前最大序号
		   xuhao = entityService.xh();
		   // A null result or the string "null" counts as 0, so the first row gets number 1.
		   if(xuhao==null||"null".equals(xuhao)){
		       xuhao="0";
		   }
		   String xh="";
		   if(hasId==0){
		       // For a new row the number is the current maximum plus one, for example "7" gives
		       // "8"; a value that is not a number throws here.
		       xh = String.valueOf(Integer.valueOf(xuhao)+1)+"";
		   }else{
		       // An edited row keeps its number from value1.
		       xh = entity.getValue1();
		   }
	       // Read by the input template. save calls input() as well, so the attribute is also set
	       // during a save.
	       Struts2Utils.getRequest().setAttribute("xuhao", xh);
	       
	   }
	   
	   return INPUT;
	 }
	
	 public String initData() {
	     // Loads or creates entity by id and returns an empty result name.
	     prepareModel();
	     return "";
	 }
	/**
	 * 列表显示
	 * @return "success"
	 */
	public String list(){
       try {
           User user = PFWSecurityUtils.getCurrentUser();
           
            // Unless the request set an order, rows are sorted by value3 ascending.
            if (!page.isOrderBySetted()) {
                page.setOrderBy("value3");
                page.setOrder("asc");
            }
            // Starts from the filters coded in the request parameters; the branches below only add
            // filters to them.
            List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
            if(bbid!=null&&StringUtils.isNotBlank(bbid)){
                filters.add(new PropertyFilter("EQS_reportId.id", bbid));
            }
            if(rwid!=null&&StringUtils.isNotBlank(rwid)){
                filters.add(new PropertyFilter("EQS_taskId.id", rwid));
            }
            if(addDate!=null&&StringUtils.isNotBlank(addDate)){
                filters.add(new PropertyFilter("EQS_addDate", addDate));
            }
			// The maintenance entry sees statuses 0 to 5 of all users and uses its own result
			// name.
			if("JGWH".equals(JGWH)){
			    filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1,2,3,4,5)));
                page = entityService.findPage(page, filters);
                return "jgwhsuccess";
			}else{
                // The "sjtb" entry, which is also the default when jrbs is empty, sees only rows
                // added by the current user, optionally with exactly status auditType.
                if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)){
                    if(user!=null&&StringUtils.isNotBlank(user.getId())){
                        filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
                    }
                    if(StringUtils.isNotBlank(auditType)){
                        filters.add(new PropertyFilter("EQI_status",Integer.parseInt(auditType)));
                    }
                }else if("sjck".equals(jrbs)){
                    if(StringUtils.isNotBlank(auditType)){
                        filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
                    }
                }else if("bmsh".equals(jrbs)){
                    // Limits rows to the departments this user audits for this bbid. With no
                    // departments it returns before any query, so the page holds no results.
                    List<String> list = tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
                    if(list!=null&&list.size()>0){
                        filters.add(new PropertyFilter("INC_department.id",list));
                    }else{
                        return SUCCESS;
                    }
                    // auditType "2" shows statuses 2 to 5 (already passed this level or later);
                    // anything else shows only status 1, the rows awaiting this level.
                    if("2".equals(auditType)){
                        filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));
                    }else{
                        filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
                    }
                }else if("xxsh".equals(jrbs)){
                    // auditType "4" shows statuses 4 and 5; otherwise only status 2, the rows that
                    // passed the department level.
                    if("4".equals(auditType)){
                        filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
                    }else{
                        filters.add(new PropertyFilter("EQI_status", 2));
                    }
                }else if("jgck".equals(jrbs)){
                    // An unknown jrbs adds no status filter and falls through to the same query.
                    filters.add(new PropertyFilter("EQI_status", 4));
                }else if("admin".equals(jrbs)){
                    filters.add(new PropertyFilter("INC_status", Arrays.asList(0, 1, 2, 3, 4, 5)));
                }
                page = entityService.findPage(page, filters);
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类list方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		// After an error the list template is still rendered, with the error prompt.
		return SUCCESS;
	}
	
	protected void prepareModel() {
		// Loads the row for an existing id; otherwise a new entity for input or save to fill.
		if (!StringUtils.isEmpty(id)) {
			entity = entityService.getById(id);
		} else {
			entity = new Treportdataext52_01();
		}
	}
	   // 上传文件大小上限（10M）
	   private static int sz = 1024*1024*5*2;
	/**
	 * 将上传的文件保存到/imp/upload目录下
	 * @param inputStream
	 * @param fileName
	 * @return 保存后的本地文件路径，失败时为空串
	 */
	   private String savePic(InputStream inputStream,String fileName){  
	        OutputStream os = null;
	        String url="";
	        try {
	             // Files are written under the real path of /imp/upload in the servlet context,
	             // and the folder is created if it is missing.
	             String path = Struts2Utils.getSession().getServletContext().getRealPath("/imp/upload");
                //保存到上传目录
                byte[] bs = new byte[1024];  
                //读取到的数据长度  
                int len;  
                File tempFile = new File(path);  
                if (!tempFile.exists()) {  
                     tempFile.mkdirs();  
                 }  
                //输出的文件流保存到本地文件  
                 os = new FileOutputStream(tempFile.getPath() + File.separator + fileName);  
                 //开始读取  
                 while ((len = inputStream.read(bs)) != -1) {  
                     os.write(bs, 0, len);  
                 }
                // The path is set only after the full copy, so any exception leaves "", which save
                // treats as a failure.
                url=tempFile.getPath() + File.separator + fileName;
            } catch (IOException e) { 
                e.printStackTrace();  
            } catch (Exception e) {  
               e.printStackTrace();  
           } finally{
                //完毕，关闭所有链接  
                try {  
                     // Closes the output file and also the caller's input stream, so the caller
                     // must not read from it again.
                     if (os != null) {
                         os.close();
                     }
                         inputStream.close();  
                    } catch (IOException e) {  
                         e.printStackTrace();  
                    }  
            }
           return url; 
	    }
	/**
	 * 保存录入数据
	 * @return
	 */
	public String save() {
		try {
			// 正在检测的和检测通过的数据不能修改(同input)
			if (!StringUtils.isEmpty(id) && "reload".equals(input())) {
				return "reload";
			}
		    //上传文件
	           FileInputStream  input = null;
	         
	           String value3 = "";
	           String value4 = "";
	           if(file!=null){
	               // Files over 10,485,760 bytes are refused before anything is written.
	               if(file.length()>sz){
	                   Struts2Utils.setPromptInfo("上传的文件超过10M。");
	                   return "reload";
	               }
	               input = new FileInputStream(file);
                   Uuid uuid = new Uuid();
                   String dzid = uuid.uuid();
	               // The stored name is "53_" plus a fresh uuid with a .pdf extension, whatever
	               // the type of the upload.
	               String filename = "53_" +dzid+".pdf";
	                value3=savePic(input, filename);
	                if(StringUtils.isEmpty(value3)){
	                    Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
	                    return "reload";
	                }
                    // value3 holds the disk path from savePic and value4 the web path under
                    // /imp/upload.
                    value4="/imp/upload/"+filename;   
	           }else{
	               value3="";
	               value4="";
	           }
			User user = PFWSecurityUtils.getCurrentUser();
			// A positive count from isAudit makes the submitted status 4, otherwise 1; for example
			// "2" gives 4, while null or "0" gives 1. A value that is not a number throws.
			String shlxflag = tReportAuditService.isAudit(rwid,bbid);
			if(shlxflag !=null && Integer.parseInt(shlxflag)>0){
			    shlxflag = "4";
			}else{
			    shlxflag = "1";
			}
			//判断用户点击哪个按钮，btname由前台传入（1：暂存    其他：提交）
             if(!StringUtils.isEmpty(btname)){
                 if("1".equals(btname)){
                     //status置0
                     entity.setStatus(0);
                 }else{
                     //status置为待审核状态（1或4）
                     entity.setStatus(Integer.parseInt(shlxflag));
                 }
             }
                    
			// The session user may lack its department, so the full user is reloaded before the
			// department is used.
			if(user.getDepartment()==null||StringUtils.isBlank(user.getDepartment().getId())){
			    user=userService.getById(user.getId());
			}
			// The department is set only on new rows; edited rows keep theirs.
			if(StringUtils.isEmpty(id)){
			    entity.setDepartment(user.getDepartment());
			}
			if (!StringUtils.isEmpty(id)) {
				//update
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				// An edit without a new upload keeps the stored file paths.
				if(!(value3==null || "".equals(value3))){
				    //存入文件路径到value3,value4字段中
                    entity.setValue3(value3);
                    entity.setValue4(value4);
                }
				// Existing rows are updated; new rows are saved with today's add date.
				entityService.update(entity);
			} else {
				//add
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			    //存入文件路径到value3,value4字段中
				entity.setValue3(value3);
	            entity.setValue4(value4);
				entityService.save(entity);
			}
            // Any btname other than "1", empty included, gives the submit prompt.
            if("1".equals(btname)){
                Struts2Utils.setPromptInfo("保存成功!");
            }else{
                Struts2Utils.setPromptInfo("提交成功!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类save方法。异常为:" + e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        return "reload";
	}

	/**
	 * 提交功能
	 * @return
	 */
     public String commit(){
         try {
             String shlxflag = tReportAuditService.isAudit(rwid,bbid);
             // Same status mapping as in save: 4 when isAudit is positive, else 1.
             if(shlxflag !=null && Integer.parseInt(shlxflag)>0){
                 shlxflag = "4";
             }else{
                 shlxflag = "1";
             }
             if(checks!=null && checks.size()>0){
                 // Any non-empty result cancels the submit; the first value picks the prompt, and
                 // values other than 1, 2 and 4 give the incomplete-data message.
                 List<String> dataList = entityService.findDataList(checks);
                 if( dataList!=null && dataList.size()>0){
                     if("1".equals(String.valueOf(dataList.get(0)))){
                         Struts2Utils.setPromptInfo("待检测的数据不能提交!");
                     }else if("2".equals(String.valueOf(dataList.get(0)))){
                         Struts2Utils.setPromptInfo("部门检测通过的数据不能提交!");
                     }else if("4".equals(String.valueOf(dataList.get(0)))){
                         Struts2Utils.setPromptInfo("学校检测通过的数据不能提交!");
                     }else{
                         Struts2Utils.setPromptInfo("数据不完整，不可提交!");
                     }
                     return "reload";
                 }
                 // Sets the chosen status on all checked rows.
                 entityService.submitData(shlxflag, checks);
             }
         } catch (Exception e) {
             Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类commit方法。异常为:" + e.getMessage());
              Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
              return "reload";
         }
         // The success prompt is also set when nothing was checked.
         Struts2Utils.setPromptInfo("提交成功");
         return "reload";
     }
	/**
	 * 全部删除数据
	 * @return
	 */
	public  String deleteAll(){
	   String quoteFlag;
       try {
           User user = PFWSecurityUtils.getCurrentUser();
           //删除审核记录
           tAuditRecordService.deleteAudits("Treportdataext52_01", rwid,user.getId());
           //批量删除当前用户在该任务下的数据
           int i= entityService.deleteAll(rwid,user.getId());
            if(i > 0){
               quoteFlag = "全部删除成功!";
           }else{
               quoteFlag =  "没有数据可删除!";
           }
       } catch (Exception e) {
           quoteFlag =  "系统出错，请联系管理员。";
           Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类deleteAll方法。异常为:" + e.getMessage());
       }
       Struts2Utils.setPromptInfo(quoteFlag);
	   return "reload";
	}
	 /**
     * 查看意见
     * @return
     */
    public String seeInfo(){
        try {
            //查询该条数据的审核记录
            listShrz = tAuditRecordService.getList(id);
        } catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类seeInfo方法。异常为:" + e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        return "shyj";
    }
    /**
     * 审核保存
     * @return
     */
    public String auditSave(){
        User user = PFWSecurityUtils.getCurrentUser();

        String quoteFlag = "";
        // Only rows in the status that this level acts on are kept: 1 for "bmsh" and 2 for "xxsh".
        // Others, and any other jrbs, are skipped without notice.
        List<String> listid = Arrays.asList(ids.split(","));
        checks = new ArrayList<String>();
        for (String itemId : listid) {
            entity=entityService.getById(itemId);
            if("bmsh".equals(jrbs)){
                // 1. 待检测
                if(entity.getStatus()==1 ){
                    checks.add(itemId);
                }
            }
            if("xxsh".equals(jrbs)){
                if(entity.getStatus()==2 ){
                    //2.部门检测通过
                    checks.add(itemId);
                }
            }
        }
        try {
            if(checks!=null&&checks.size()>0){
                // Writes status to every kept row, then saves one audit record per row in a single
                // batch; chkflag is "1" for "bmsh" and "0" for "xxsh".
                entityService.updateAuditStatus("treportdataext52_01",status, checks);
                // 审核记录
                List<TAuditRecord> list = new ArrayList<TAuditRecord>();
                for (String reportId : checks) {
                    TAuditRecord tAuditRecord = new TAuditRecord();
                    tAuditRecord.setId(GetId.getId());
                    tAuditRecord.setDataId(reportId);
                    tAuditRecord.setAuditUser(user);
                    tAuditRecord.setTableName("treportdataext52_01");
                    tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
                    if("bmsh".equals(jrbs)){
                        tAuditRecord.setChkflag("1");
                    }else if("xxsh".equals(jrbs)){
                        tAuditRecord.setChkflag("0");
                    }
                    tAuditRecord.setRemark(remark);
                    tAuditRecord.setStatus(status);
                    list.add(tAuditRecord);
                }
                tAuditRecordService.batchSave(list);
            }
            // "0" is also sent when no row was eligible and nothing changed.
            quoteFlag = "0";
        } catch (Exception e) {
            quoteFlag = "系统出错，请联系管理员。";
            e.printStackTrace();
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata19Action类auditsave方法。异常为:" + e.getMessage());
        }
        // The reply is the text written here; the caller reads "0" as success.
        Struts2Utils.renderText(quoteFlag);
        return "reload";
    }
    /** 
     * 校验所选数据是否都处于可审核状态
     */
    public void auditJy(){
        try {
            List<String> listid = Arrays.asList(ids.split(","));
            checks = new ArrayList<String>();
            for (String itemId : listid) {
                entity=entityService.getById(itemId);
                 if("bmsh".equals(jrbs)){
                     // 1. 待检测
                     if(entity.getStatus()==1 ){
                         checks.add(itemId);
                     }
                 }
                 if("xxsh".equals(jrbs)){
                     if(entity.getStatus()==2 ){
                         //2.部门检测通过
                         checks.add(itemId);
                     }
                 }
            }
            // "0" only when every id is eligible for this level, otherwise "1"; for example 3 ids
            // of which 2 have the right status give "1". Nothing is sent when an error occurs.
            if (checks.size()==listid.size()) {
                Struts2Utils.renderText("0");
            } else {
                Struts2Utils.renderText("1");
            }
        } catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata52_01Action类auditJy方法。异常为:" + e.getMessage());
        } 
    }
    /**
     * 跳转至审核页面
     * @return
     * @throws Exception
     */
    public String audit()throws Exception {
        // The audit template gets "gzz" for "xxsh" and "bm" for "bmsh"; for other entries
        // auditFlag stays unset.
        if("xxsh".equals(jrbs)){
            auditFlag="gzz";
        }else if("bmsh".equals(jrbs)){
            auditFlag="bm";
        }
        return "audit";
    }
    
    /**
     * 初始化导入数据界面
     * @return
     */
    public String initImportData(){
        return "initImp";
    }

	/**
	 * 导入数据
	 * @return
	 */
	public String importData(){
		User user = PFWSecurityUtils.getCurrentUser();
		// 当前用户未带部门信息时重新加载
		if(user!=null && user.getDepartment() == null && StringUtils.isNotBlank(user.getId())){
			user = userService.getById(user.getId());
		}
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set for the JGWH and "sjtb" entries; otherwise the bo keeps its own
			// default.
			if(!StringUtils.isEmpty(JGWH)){
				bo.setState(0);
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				bo.setState(0);
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName(tableName);
			bo.setBbId(bbid);
			// The service parses the file and returns the error, correct and replaced counts and
			// lists.
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// Empty lists are replaced with null, so the result page only has to test for null.
			if(dto.getErrList()!=null && dto.getErrList().size()>0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList()!=null && dto.getRepList().size()>0){
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			// The back link is built only for these two entries; for others backUrl stays null.
			if(!StringUtils.isEmpty(JGWH)){
				backUrl="table/"+tableName+".action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)){
				backUrl="table/"+tableName+".action?bbid="+bbid+"&rwid="+rwid+"&tableName="+tableName+"&jrbs="+jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类importData方法。异常为:" + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user returns to the import form with the error prompt.
			return "initImp";
		}
		return "impDataSuccess";
	}
    
    /**
     * 工具按钮统计合计
     * @return
     */
    public String countSum(){
        try {
            // Recomputes totals for bbid and rwid in the service, then reloads the list.
            entityService.countSum(bbid,rwid);
        } catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类countSum方法。异常为:" + e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        return "reload";
    }
    
    /**
     * 按序号重排
     * @return
     */
    public String orderById(){
        try {
            // Renumbers the rows of bbid and rwid through the service, then reloads the list.
            entityService.getOrderById(bbid,rwid);
        } catch (Exception e) {
            e.printStackTrace();
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类orderById方法。异常为:" + e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        return "reload";
    }
    
    /**
     * 证件查看
     * @return
     */
    public String zjck(){
        try {
            // Unless the request set an order, rows are sorted by id ascending.
            if (!page.isOrderBySetted()) {
              page.setOrderBy("id");
              page.setOrder("asc");
          }
            // The report and task are loaded by bbid and rwid and passed with addDate to the
            // service query.
            page = entityService.findReportDate2(
                      page, reportService.getById(bbid),
                      taskService.getById(rwid),addDate);
       } catch (Exception e) {
           Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类zjck方法。异常为:" + e.getMessage());
           Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        return "zjck";
    }
    
	public String getAuditType() {
		return auditType;
	}
	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	public String getJrbs() {
		return jrbs;
	}
	public void setJrbs(String jrbs) {
		// Passed through PFWSecurityUtils.checkEntry before it is stored.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public String getBackUrl() {
		return backUrl;
	}
	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAuditFlag() {
		return auditFlag;
	}

	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
    public String getJGWH() {
        return JGWH;
    }

    public void setJGWH(String jGWH) {
        // Values that isMaintenanceEntry rejects are stored as null, which turns off every JGWH
        // branch.
        JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
    }
  public String getRwid() {
      return rwid;
  }

  public void setRwid(String rwid) {
      this.rwid = rwid;
  }

  public String getBbid() {
      return bbid;
  }

  public void setBbid(String bbid) {
      this.bbid = bbid;
  }

  public String getTableName() {
      return tableName;
  }

  public void setTableName(String tableName) {
      this.tableName = tableName;
  }
  public String getBtname() {
      return btname;
  }
  public void setBtname(String btname) {
      this.btname = btname;
  }
  // Audit records filled by seeInfo for the shyj template.
  private List<TAuditRecord> listShrz;
  public List<TAuditRecord> getListShrz() {
      return listShrz;
  }

  public void setListShrz(List<TAuditRecord> listShrz) {
      this.listShrz = listShrz;
  }
  public String checkAddOrCopy() {
      // Replies "true" only when rwid has no rows; existing rows or an error give "false".
      String quoteFlag = "true";
      
      try {
        List list = entityService.getList(rwid);
        if(list != null && list.size()>0){
            quoteFlag = "false";
        }
      } catch (Exception e) {
          e.printStackTrace();
          quoteFlag = "false";
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdataext52_01Action类checkAddOrCopy方法。异常为:" + e.getMessage());
      }
      Struts2Utils.renderText(quoteFlag);
      // null renders no template because the text reply is already written.
      return null;
  }

}
