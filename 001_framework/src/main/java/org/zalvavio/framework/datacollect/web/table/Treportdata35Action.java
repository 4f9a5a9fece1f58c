/*
 * Handles the Treportdata35 rows of one task and report (rwid, bbid): listing, editing,
 * spreadsheet import, deletion, submission and two-level audit. The jrbs value picks a role view
 * (sjtb, sjck, bmsh, xxsh, jgck, admin), and JGWH switches on a maintenance view. Both shape the
 * list filters and are carried back through the "reload" redirect. Rows move through an integer
 * status: save and commit set 1 or 4 depending on whether TReportAudit rows exist, and auditSave
 * moves the filtered ids on and writes one TAuditRecord per id. Most actions catch exceptions, log
 * the user and IP, set a prompt and return a view instead of throwing.
 */
package org.zalvavio.framework.datacollect.web.table;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.domain.table.Treportdata35;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata35Service;
import org.zalvavio.framework.datacollect.web.vo.ResponseData;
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
 * The reload redirect carries bbid, rwid, JGWH, jrbs and the page size, read through the getters,
 * so that after delete, save, commit or orderById the list opens again in the same scope and role
 * view.
 */
@Results({
    @Result(name = "reload", location = "treportdata35.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"),
    @Result(name = "success", location = "/datacollect/table/Treportdata35Action-list.ftl", type = "freemarker"),
    @Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata35Action-list.ftl", type = "freemarker"),
    @Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"),
    @Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
    @Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
    @Result(name = "input", location = "/datacollect/table/Treportdata35Action-input.ftl", type = "freemarker"),
    @Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"),
    @Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker")
})
public class Treportdata35Action extends CrudActionSupport<Treportdata35> {
	
	private static final long serialVersionUID = 7467790191492630318L;
	@Autowired
    private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
    @Autowired
    private TAuditRecordService tAuditRecordService;
    @Autowired
    protected UserService userService;
    /**
     * 业务Service类.
     */
    @Autowired
    protected Treportdata35Service entityService;
	@Autowired
	protected TReportService reportService;
	@Autowired
	private TReportAuditService tReportAuditService;
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
    private String auditType;
    private String value4;
    private String value2;
    protected String JGWH;// 基础数据库维护(JGWH:有值,jrbs:空)
    private String jrbs;//(基础数据库维护,jrbs:admin)--基础数据以报表形式导入(基础数据库维护,jrbs:sjtb)
    // 上传文件时使用
	public String remark;
	public String status;
	private String auditFlag;//添加审核标识
	private File file;// 上传文件
	private String backUrl;// 返回参数
	private Integer errCnt;//错误数据总数
	private Integer rightCnt;//正确数据总数
	private List<String> errList;//错误记录
	private Integer repCnt;//重复数据个数
	private List<String> repList;//重复记录
	private String majorCode;//专业代码
	private String majorName;//专业名称
	private List<String> hzList;//证件号码集合
	private String addDate;//添加日期
	// These two ids scope almost every query here; list turns them into filters on reportId.id
	// (bbid) and taskId.id (rwid).
	public String rwid,bbid;
	private String btname;
	private String tableName;
	// A comma-separated id list, split by back, auditSave and auditJy.
	public String ids;
	public List<User> users;//报表管理员
	public String bstarts;
	// back reads cztype as the target status and cjr as a user id that becomes the new owner.
	public String cjr,cztype,tblxflag;
	public List<TAuditRecord> listShrz;
	public List<String> getHzList() {
		return hzList;
	}
	public void setHzList(List<String> hzList) {
		this.hzList = hzList;
	}
	public String getMajorCode() {
		return majorCode;
	}
	public void setMajorCode(String majorCode) {
		this.majorCode = majorCode;
	}
	public String getMajorName() {
		return majorName;
	}
	public void setMajorName(String majorName) {
		this.majorName = majorName;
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
	// 上传文件时使用 end
	public Integer getErrCnt() {
		return errCnt;
	}
	public void setErrCnt(Integer errCnt) {
		this.errCnt = errCnt;
	}
	public TAuditRecordService gettAuditRecordService() {
		return tAuditRecordService;
	}
	public void settAuditRecordService(TAuditRecordService tAuditRecordService) {
		this.tAuditRecordService = tAuditRecordService;
	}
	public Treportdata35Service getEntityService() {
		return entityService;
	}
	public void setEntityService(Treportdata35Service entityService) {
		this.entityService = entityService;
	}
	public TReportService getReportService() {
		return reportService;
	}
	public void setReportService(TReportService reportService) {
		this.reportService = reportService;
	}
	public TReportAuditService gettReportAuditService() {
		return tReportAuditService;
	}
	public void settReportAuditService(TReportAuditService tReportAuditService) {
		this.tReportAuditService = tReportAuditService;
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
	public String getAuditFlag() {
		return auditFlag;
	}
	public void setAuditFlag(String auditFlag) {
		this.auditFlag = auditFlag;
	}
	public String getJrbs() {
		return jrbs;
	}
	public void setJrbs(String jrbs) {
		// jrbs is stored only after PFWSecurityUtils.checkEntry, and every role branch compares
		// against that stored value.
		this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getAddDate() {
		return addDate;
	}
	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
	public String getJGWH() {
		return JGWH;
	}
	public void setJGWH(String jGWH) {
		// An unaccepted value becomes null, so every "JGWH".equals(JGWH) test fails and no
		// maintenance branch runs.
		JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
	}
	public String getValue4() {
		return value4;
	}
	public void setValue4(String value4) {
		this.value4 = value4;
	}
	public String getValue2() {
		return value2;
	}
	public void setValue2(String value2) {
		this.value2 = value2;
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
	public String getTblxflag() {
		return tblxflag;
	}
	public void setTblxflag(String tblxflag) {
		this.tblxflag = tblxflag;
	}
	public List<TAuditRecord> getListShrz() {
		return listShrz;
	}
	public void setListShrz(List<TAuditRecord> listShrz) {
		this.listShrz = listShrz;
	}
	public String getBtname() {
		return btname;
	}
	public void setBtname(String btname) {
		this.btname = btname;
	}
	public TReportDepartmentPermissionsService gettReportDepartmentPermissionsService() {
		return tReportDepartmentPermissionsService;
	}

	public void settReportDepartmentPermissionsService(
			TReportDepartmentPermissionsService tReportDepartmentPermissionsService) {
		this.tReportDepartmentPermissionsService = tReportDepartmentPermissionsService;
	}

	public String getAuditType() {
		return auditType;
	}
	public void setAuditType(String auditType) {
		this.auditType = auditType;
	}
	/**
     * 执行删除操作
     */
    public String delete() {
    	try {
			if (checks != null && checks.size() > 0) {
				// The status guard applies only outside the admin view and the maintenance view;
				// in those two views the ids go straight to deletion.
				if((StringUtils.isEmpty(jrbs) || !"admin".equals(jrbs)) && (StringUtils.isEmpty(JGWH) || !"JGWH".equals(JGWH))) {
					//查询出有数据的状态为除待检测的数据，如果有，不让删除
					List<Treportdata35> treportdataList = this.entityService.getByIdsAndStatus(checks);
					// Any returned row blocks the whole batch, and only the first row's status
					// picks the message: 1, 2 and 4 have their own text, and any other status gets
					// the generic "incomplete" text.
					if (treportdataList != null && treportdataList.size() > 0) {
						if ("1".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							 Struts2Utils.setPromptInfo("待检测的数据不能删除!");
						     return "reload";
						}else if ("2".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							 Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
						     return "reload";
						}else if ("4".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							 Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
						     return "reload";
						}
						Struts2Utils.setPromptInfo("数据不完整，不可删除!");
					    return "reload";
			        }
				}
				// Audit records for these ids are deleted first, by table name and the same id
				// list, and then the rows themselves.
				tAuditRecordService.deleteByDataId("treportdata35",checks);
				entityService.delete(checks);
			}
			// Also reached when checks is null or empty, so the success prompt shows even if
			// nothing was deleted.
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata35Action类delete方法。异常为:"
							+ e.getMessage());
		}
		return "reload";
    }
    
    /**
     * 退回初收信息修改
     * @return
     */
    public String back(){
    	try {
    		// Two modes: with cztype set, the ids are updated and the method answers the Ajax call
    		// with "0" and a null result; with cztype empty, it only fills users for the back
    		// view.
    		if(!StringUtils.isEmpty(cztype)) {
    			String[] strs = ids.split(",");
    			for (String s:strs) {
    				Treportdata35 t = entityService.getById(s);
    				// cztype is parsed as the new status, so a non-numeric value throws and the
    				// catch block renders the error text.
    				t.setStatus(Integer.parseInt(cztype));
    				// A non-empty cjr reassigns the add user, department and update user to that
    				// user and stamps today's date; otherwise only the status changes.
    				if(!StringUtils.isEmpty(cjr)) {
    					t.setAddUser(this.userService.getById(cjr));
    					t.setDepartment(this.userService.getById(cjr).getDepartment());
    					t.setUpdateUser(this.userService.getById(cjr));
    					t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
    				}
    				entityService.update(t);
    			}
    			Struts2Utils.renderText("0");
    			return null;
    		}else {
    			// The user ids come from the report permissions for "treportdata35", and each one
    			// is loaded into users for the selection list.
    			List<String> list = this.tReportPermissionsService.getList("treportdata35");
    			users = new ArrayList<User>();
    			for(int i=0;i<list.size();i++) {
    				users.add(this.userService.getById(list.get(i)));    				
    			}
    		}
    	} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata35Action类back方法。异常为:"
							+ e.getMessage());
			// In Ajax mode the error text is the response body; in page mode the back view still
			// opens, with users possibly filled only in part.
			if (!StringUtils.isEmpty(cztype)) {
				Struts2Utils.renderText("系统出错，请联系管理员。");
				return null;
			}
		}
		return "back";
    }
    
    public String initImportData() {
		return "initImp";
	}
    
    /**
	 *导入数据
	 */
	public String importData() {
		// The current user gives both the add user id and the department id (bmid) that the import
		// service stores with each row.
		User user = PFWSecurityUtils.getCurrentUser();
		ImportDataBo bo = new ImportDataBo();
		try {
			bo.setFile(file);
			bo.setRwId(rwid);
			bo.setAddUserId(user.getId());
			bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			// State 0 is set only in the maintenance view or the sjtb view; other views leave the
			// import state unset here.
			if(!StringUtils.isEmpty(JGWH)) {
				bo.setState(0);//数据状态待检测
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				bo.setState(0);//数据状态待检测
			}
			bo.setBmid(user.getDepartment().getId());
			bo.setTableName("Treportdata35");
			bo.setBbId(bbid);
			ImportDateDto dto = entityService.importDate(bo);
			errCnt = dto.getErrCnt();
			rightCnt = dto.getRightCnt();
			repCnt = dto.getRepCnt();
			// An empty error or duplicate list becomes null, the same as a missing one, so the
			// result page sees at most one empty form.
			if(dto.getErrList() != null&&dto.getErrList().size() > 0){
				errList = dto.getErrList();
			}else{
				errList = null;
			}
			if(dto.getRepList() != null&&dto.getRepList().size() > 0){
				repList = dto.getRepList();
			}else{
				repList = null;
			}
			// backUrl is built only for the maintenance and sjtb views; otherwise it keeps any
			// value bound from the request.
			if(!StringUtils.isEmpty(JGWH)) {
				backUrl = "table/treportdata35.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata35&JGWH="+JGWH;
			}else if(!StringUtils.isEmpty(jrbs) && "sjtb".equals(jrbs)) {
				backUrl = "table/treportdata35.action?bbid=" + bbid + "&rwid=" + rwid + "&tableName=Treportdata35&jrbs="+jrbs;
			}
			user = null;
		} catch (Exception e) {
			Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                    + PFWSecurityUtils.getIpAddr()
                    + ") 查询报错: 在Treportdata35Action类importData方法。异常为:"
                    + e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			// On failure the user goes back to the import form with an error prompt instead of the
			// result page.
			return "initImp";
		}
		return "impDataSuccess";
	}
	
	/**
     * 验证添加或修改
     * 
     * @throws Exception
     */
    public String checkAddOrCopy() throws Exception {
        Boolean quoteFlag = true;
        String msg = "";
        try {
            // Any row found for rwid with this query means the sheet is already being filled. The
            // JSON then carries quoteFlag false and the first row's owner name and login; with no
            // rows it carries true and an empty message.
            List<Treportdata35> list = this.entityService.getList(Treportdata35Service.strHqlRwid_bbid, rwid);
            if (list != null && list.size() > 0) {
            	Treportdata35 data = list.get(0);
                String loginName = data.getAddUser().getLoginName();
                String name = data.getAddUser().getName();
                quoteFlag = false;
                msg = String.format("该采集表已被%s采集, 账号: %s", name, loginName);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        	quoteFlag = false;
        	msg = "系统出错，请联系管理员。";
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                    + PFWSecurityUtils.getIpAddr()
                    + ") 查询报错: 在Treportdata69Action类checkAddOrCopy方法。异常为:"
                    + e.getMessage());
        }
        // The JSON is written straight to the response, and the null result stops Struts from
        // rendering a view.
        Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg, null));
        return null;
    }
    
    public String input() throws Exception {
    	// Editable when in the maintenance view, when creating (empty id), or when status is 0, 3
    	// or 5. The status is read only when id is set, and it comes from the entity that
    	// prepareModel loaded.
    	if((!StringUtils.isEmpty(JGWH) && "JGWH".equals(JGWH)) || StringUtils.isEmpty(id) || (this.entity.getStatus() == 0 || this.entity.getStatus() == 3 || entity.getStatus() == 5)) {
    		return "input";    		
    	}else if(entity.getStatus() == 1) {
    		Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
    	}else if(entity.getStatus() == 2) {
    		Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
    	}else if(entity.getStatus() == 4) {
    		Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
    	}
    	// Statuses 1, 2 and 4 reload with a prompt; any other status not allowed above reloads
    	// without one.
    	return "reload";
    }

    /**
     * 进入添加(修改)页面初始化数据
     * 
     * @throws Exception
     */
    public String initData() throws Exception {
        // Loads or creates the entity and returns an empty result name.
        prepareModel();
        return "";
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.zalvavio.framework.base.web.CrudActionSupport#list()
     */
    @Override
    public String list() throws Exception {
        try {
            User user = PFWSecurityUtils.getCurrentUser();
            // Filters first come from the request's filter parameters, and the scope and search
            // fields are then added on top.
            List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
            if (StringUtils.isNotBlank(bbid)) {
                filters.add(new PropertyFilter("EQS_reportId.id", bbid));
            }
            if (StringUtils.isNotBlank(rwid)) {
                filters.add(new PropertyFilter("EQS_taskId.id", rwid));
            }
            // The major code is matched with LIKE on value2 and the major name on value3.
            if (StringUtils.isNotBlank(majorCode)) {
                filters.add(new PropertyFilter("LIKES_value2", majorCode));
            }
            if (StringUtils.isNotBlank(majorName)) {
                filters.add(new PropertyFilter("LIKES_value3", majorName));
            }
            
            // With no sort from the request, rows are sorted by value1 ascending.
            if(!page.isOrderBySetted()) {
            	page.setOrderBy("value1");
				page.setOrder("asc");
            }
            
            // The hzList of certificate numbers is loaded only for the maintenance view and the
            // jgck view.
            if("JGWH".equals(JGWH) || "jgck".equals(jrbs)){
				hzList = entityService.findHzList(bbid,rwid);
			}
            
            // The maintenance view shows only status 4 rows, whoever added them.
            if("JGWH".equals(JGWH)){
            	filters.add(new PropertyFilter("EQI_status", 4));//检测通过，有数就行
            	page = entityService.findPage(page, filters);
			}else if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)) {
				if(user != null && StringUtils.isNotBlank(user.getId())) {
					filters.add(new PropertyFilter("EQS_addUser.id", user.getId()));
				}
				if(StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
            	}
			} else if("sjck".equals(jrbs)) {//数据查看
				if(StringUtils.isNotBlank(auditType)) {
					filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
            	}
			}else if ("bmsh".equals(jrbs)) {
				// Department reviewers see only rows of the departments granted to them for this
				// report; with none granted, SUCCESS returns before any query runs.
				List<String> deptIds=tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(),bbid);
				
				if(deptIds.size()>0){
					filters.add(new PropertyFilter("INC_department.id",deptIds));
				}else{
					return SUCCESS;
				}
				// auditType "2" shows rows already handled (statuses 2 to 5); anything else shows
				// only rows waiting for department review (status 1).
				if("2".equals(auditType)){
					filters.add(new PropertyFilter("INC_status",Arrays.asList(2,3,4,5)));
				}else{
					filters.add(new PropertyFilter("INC_status",Arrays.asList(1)));
				}
			} else if ("xxsh".equals(jrbs)) {
				// School review with auditType "4" shows passed and returned rows (4 and 5);
				// otherwise it shows rows passed by the department (status 2).
				if("4".equals(auditType)) {
					filters.add(new PropertyFilter("INC_status",Arrays.asList(4,5)));// 已审核包含退回
				}else {
					filters.add(new PropertyFilter("EQI_status", 2));
				}
			} else if ("jgck".equals(jrbs)) {
				filters.add(new PropertyFilter("EQI_status", 4));
			} else if ("admin".equals(jrbs)) {
				filters.add(new PropertyFilter("INC_status",Arrays.asList(0,1,2,3,4,5)));//数据状态为待检测、部门通过等..
			}
			// A jrbs value matching no branch adds no status or user filter, so only the request
			// filters and scope apply.
			page = entityService.findPage(page, filters);
        } catch (Exception e) {
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                    + PFWSecurityUtils.getIpAddr()
                    + ") 查询报错: 在Treportdata35Action类list方法。异常为:"
                    + e.getMessage());
        }
        // Errors are only logged, so the list view opens even when the query failed.
        return SUCCESS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.zalvavio.framework.base.web.CrudActionSupport#prepareModel()
     */
    @Override
    protected void prepareModel() throws Exception {
        // A non-empty id loads the stored row; an empty id starts a new, unsaved one.
        if (!StringUtils.isEmpty(id)) {
            entity = entityService.getById(id);
        } else {
            entity = new Treportdata35();
        }
    }

    /**
     * 执行添加或修改操作
     * 
     * @throws Exception
     */
    public String save() throws Exception {
        try {
        	// 正在检测的和检测通过的数据不能修改(同input)
        	if ("reload".equals(input())) {
        		return "reload";
        	}
        	User user = PFWSecurityUtils.getCurrentUser();
        	
			// Counts TReportAudit rows for this report and task. A count of 2 gives "4" (goes
			// straight to school review), and 0 gives "1" (goes to department review).
			String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where "
					+ "report.id=? and task.id=?",rwid,bbid).toString();//是提交给学校，还是部门
			if(shlxflag != null && Integer.parseInt(shlxflag)>0){
				shlxflag = "4";
			}else{
				shlxflag = "1";
			}
			
			// btname "1" means save as draft (status 0), and any other non-empty value submits
			// with the status chosen above. An empty btname keeps the status bound from the form.
			if(!StringUtils.isEmpty(btname)){
				if("1".equals(btname)){
				  entity.setStatus(0);
				}else{
				  entity.setStatus(Integer.parseInt(shlxflag));//status是设置直接提交给学校审核，还是提交给部门审核
				}
			} 
            // The department is set only on creation, so an edit keeps the row's original
            // department.
            if (StringUtils.isEmpty(id)) {
            	entity.setDepartment(user.getDepartment());
            }

			if (!StringUtils.isEmpty(id)) {
				entity.setUpdateUser(user);
				entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			    entityService.update(entity);
			} else {
				entity.setAddUser(user);
				entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
			    entityService.save(entity);				
			}
			// Only btname "1" shows the save prompt; an empty or other btname shows the submit
			// prompt.
			if("1".equals(btname)){
			  Struts2Utils.setPromptInfo("保存成功!");
			}else{
			  Struts2Utils.setPromptInfo("提交成功!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata35Action类save方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
    }
    
    /**
     * 提交操作
     * 
     * @throws Exception
     */
    public String commit() throws Exception{
        try {
        	// The same audit-count rule as save decides whether the rows go to the school (4) or
        	// to the department (1).
        	String shlxflag = tReportAuditService.getIsAuditCount("select count(*) from TReportAudit where "
					+ "report.id=? and task.id=?",rwid,bbid).toString();//是提交给学校，还是部门
			if(shlxflag != null && Integer.parseInt(shlxflag)>0){
				shlxflag = "4";//提交给学校审核
			}else{
				shlxflag = "1";//提交给部门审核
			}
        	// With no ids checked, nothing is submitted but the success prompt is still set below.
        	if (checks != null && checks.size() > 0) {
        		//查询出有数据的状态为除待检测的数据，如果有，不让提交
        		List<Treportdata35> treportdataList = this.entityService.getByIdsAndStatus(checks);
        		// As in delete, any returned row blocks the whole batch, and the first row's
        		// status chooses the message.
        		if (treportdataList != null && treportdataList.size() > 0) {
					if ("1".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						 Struts2Utils.setPromptInfo("待检测的数据不能提交!");
					     return "reload";
					}else if ("2".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						 Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
					     return "reload";
					}else if ("4".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						 Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
					     return "reload";
					}
					Struts2Utils.setPromptInfo("数据不完整，不可提交!");
				    return "reload";
	            }
			  // The checked ids and the target status go to the service in one call.
			  entityService.submitData(shlxflag,checks);
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata35Action类commit方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			return "reload";
		}
		Struts2Utils.setPromptInfo("提交成功");
		return "reload";
    }

    /**
     * 删除单位下用户和采集表
     */
	public String deleteAll() throws Exception {
		String quoteFlag = "";
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			// The current user's audit records for this task are removed first, then the user's
			// rows; the returned count picks the prompt, so 0 reports nothing to delete.
			this.tAuditRecordService.deleteAudits("Treportdata35", rwid, user.getId());
			int i = this.entityService.deleteAll(rwid, user.getId());
			if (i > 0) {
				quoteFlag = "全部删除成功！";
			} else {
				quoteFlag = "没有数据可删除。";
			}
		} catch (Exception e) {
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata35Action类deleteAll方法。异常为:"
							+ e.getMessage());
		}
		Struts2Utils.setPromptInfo(quoteFlag);
		return "reload";
	}
    
	/**
	 * 查看审核信息
	 * @return
	 */
	public String seeInfo() throws Exception {
		try {
			// Loads the audit history for the single row id given.
			this.listShrz = this.tAuditRecordService.getList(id);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata35Action类seeInfo方法。异常为:"
							+ e.getMessage());
		}
		return "shyj";
	}
	
	/**
	 * 审核操作
	 * 
	 * @throws Exception
	 */
	public String auditSave() throws Exception {
		User user = PFWSecurityUtils.getCurrentUser();
		String quoteFlag = "";
		// Each id is loaded and kept only if its status fits the role: status 1 for department
		// review, status 2 for school review. Other ids, and every id under any other jrbs, are
		// dropped without notice.
		List<String> listid = Arrays.asList(ids.split(","));
		checks = new java.util.ArrayList<String>();
		for(String str:listid){//筛选掉不让审核的
			 entity = entityService.getById(str);
			 //只有待审核的数据部门才能进行部门审核
			 if("bmsh".equals(jrbs) && (this.entity.getStatus() == 1)) {
			     checks.add(str);
			 }
			 //只有部门检测通过的数据学校才能进行审核
			 if("xxsh".equals(jrbs) && (this.entity.getStatus() == 2)) {
			     checks.add(str);
			 }
		}
		try {
			// With nothing left after filtering, no update or record is written, yet "0" is still
			// sent back as success.
			if (checks != null && checks.size() > 0) {
				// Statuses change first; the audit records are built afterwards from the same
				// filtered ids.
				entityService.updateAuditStatus("treportdata35", status, checks);
				List<TAuditRecord> list = new ArrayList<TAuditRecord>();
				for (String reportId : checks) {
					TAuditRecord tAuditRecord = new TAuditRecord();
					// Each record gets a new id from GetId; chkflag marks the level, "1" for
					// department review and "0" for school review.
					tAuditRecord.setId(GetId.getId());
					tAuditRecord.setDataId(reportId);
					tAuditRecord.setAuditUser(user);
					tAuditRecord.setTableName("treportdata35");
					tAuditRecord.setAuditDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					if("bmsh".equals(jrbs)) {//部门登录
						tAuditRecord.setChkflag("1");
					}else if("xxsh".equals(jrbs)) {//管理员登录
						tAuditRecord.setChkflag("0");
					}
					tAuditRecord.setRemark(this.remark);
					tAuditRecord.setStatus(this.status);
					list.add(tAuditRecord);
				}
				this.tAuditRecordService.batchSave(list);//审核完成之后记录审核信息
			}
			quoteFlag = "0";
		} catch (Exception e) {
			e.printStackTrace();
			quoteFlag = "系统出错，请联系管理员。";
			Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                    + PFWSecurityUtils.getIpAddr()
                    + ") 查询报错: 在Treportdata35Action类auditSave方法。异常为:"
                    + e.getMessage());
		}
		// The result text is written to the response, and "reload" is returned as well.
		Struts2Utils.renderText(quoteFlag);
		return "reload";
	}
	
	/**
	 * 审核校验
	 */
	public void auditJy(){
		try {
			// Uses the same role and status filter as auditSave, without writing anything.
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new java.util.ArrayList<String>();
			for(String str:listid){//筛选掉不让审核的
				 entity = entityService.getById(str);
				 //只有待审核的数据部门才能进行部门审核
				 if("bmsh".equals(jrbs) && (this.entity.getStatus() == 1)) {
				     checks.add(str);
				 }
				 //只有部门检测通过的数据学校才能进行审核
				 if("xxsh".equals(jrbs) && (this.entity.getStatus() == 2)) {
				     checks.add(str);
				 }
			}
			// Sends "0" only when every id passes. For example, with 3 ids of which 2 pass it
			// sends "1"; on an exception nothing is sent.
			if(checks.size() == listid.size()){
				Struts2Utils.renderText("0");
			}else{
				Struts2Utils.renderText("1");
			}
		} catch (Exception e) {
			Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                    + PFWSecurityUtils.getIpAddr()
                    + ") 查询报错: 在Treportdata35Action类auditJy方法。异常为:"
                    + e.getMessage());
		}
	}
	
	/**
	 * 审核操作界面
	 * @return
	 * @throws Exception
	 */
	public String audit() throws Exception{
		// auditFlag becomes "gzz" for school review and "bm" for department review; other views
		// keep any bound value.
		if("xxsh".equals(jrbs)) {
			auditFlag = "gzz";
		}else if("bmsh".equals(jrbs)) {
			auditFlag = "bm";
		}
		return "audit";
	}
	
	/**
	 * 根据主键重置排序
	 * @return
	 */
	public String orderById(){
		try {
			// Rebuilds the row order for this report and task through the service, then reloads
			// the list.
			this.entityService.getOrderById(bbid, rwid);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata35Action类orderById方法。异常为:"
							+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
		}
		return "reload";
	}
	
	/**
	 * 证件成果
	 * @return
	 */
	public String zjck(){
		try {
			// With no sort from the request, results are sorted by id ascending.
			if(!page.isOrderBySetted()) {
				page.setOrderBy("id");
				page.setOrder("asc");
			}
			hzList = entityService.findHzList(bbid,rwid);
			// The page is replaced by the service's result query for this report and task,
			// filtered by major code and name.
			this.page = this.entityService.findReportDate2(page,bbid,rwid,majorCode,majorName);//成果
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata35Action类zjck方法。异常为:"
							+ e.getMessage());
		}
		return "zjck";
	}
	
	/**
	 * 判断该数据是否是重复
	 */
	public void ifQc(){
		// A duplicate is another row in the same task with the same value2 and value4; when
		// editing, the row's own id is excluded. "NO" is written only when one exists, and
		// otherwise the response stays empty.
		if(StringUtils.isEmpty(id)) {
			List<Treportdata35> list = this.entityService.getList("from Treportdata35 "
					+ " where value2=? and value4=? and taskId.id=? ", value2, value4, rwid);
			if(list != null && list.size() > 0){
				Struts2Utils.renderText("NO");
			}
		}else {
			List<Treportdata35> list = this.entityService.getList("from Treportdata35 "
					+ " where value2=? and value4=? and taskId.id=? and id!=?", value2, value4, rwid,id);
			if(list != null && list.size() > 0){
				Struts2Utils.renderText("NO");
			}
		}
	}
	
}
