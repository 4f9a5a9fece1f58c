/*
 * A Struts2 CRUD action for the rows of report table Treportdata39, covering entry, Excel import,
 * submission, two-stage audit, deletion and listing. Request parameters bind to the action's
 * fields through setters. The methods then read them: jrbs selects the role view (sjtb, sjck,
 * bmsh, xxsh, jgck, admin), JGWH switches on maintenance mode, and rwid/bbid scope the data to a
 * task and a report. The integer status drives the workflow: 0 is saved, 1 awaits department
 * checking, and 2 and 4 mark department and school approval. Each status gates which edit, delete,
 * submit and audit actions are allowed. Most actions catch their exceptions, log them with the
 * current user and IP, and end on the "reload" redirect or a text/JSON response.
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
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata39;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata39Service;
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
 * The "reload" redirect carries bbid, rwid, JGWH, jrbs and the page size back into the query
 * string, so the list view keeps the same task, report, role mode and paging after every action
 * that returns "reload".
 */
@Results({ 
	@Result(name = "reload", location = "treportdata39.action?bbid=${bbid}&rwid=${rwid}&JGWH=${JGWH}&jrbs=${jrbs}&page.pageSize=${page.pageSize}", type = "redirect"), 
	@Result(name = "success", location = "/datacollect/table/Treportdata39Action-list.ftl", type = "freemarker"), 
	@Result(name = "zjck", location = "/datacollect/table/zjck/Treportdata39Action-list.ftl", type = "freemarker"), 
	@Result(name = "shyj", location = "/datacollect/table/bbcjsjtb-shyj.ftl", type = "freemarker"), 
	@Result(name = "back", location = "/datacollect/table/zjck/back.ftl", type = "freemarker"),
	@Result(name = "audit", location = "/datacollect/bbcjsjsh-audit.ftl", type = "freemarker"),
	@Result(name = "input", location = "/datacollect/table/Treportdata39Action-input.ftl", type = "freemarker"), 
	@Result(name = "initImp", location = "/datacollect/treportdataImpData.ftl", type = "freemarker"), 
	@Result(name = "impDataSuccess", location = "/datacollect/imp_data_success.ftl", type = "freemarker") })
public class Treportdata39Action extends CrudActionSupport<Treportdata39>{
	    private static final long serialVersionUID = -2172390577257500988L;
	    @Autowired
	    private TAuditRecordService tAuditRecordService;
	    @Autowired
		private TReportDepartmentPermissionsService tReportDepartmentPermissionsService;
	    @Autowired
	    protected Treportdata39Service entityService;
	    @Autowired
	    private TReportAuditService tReportAuditService;
	    @Autowired
	    public TDepartmentService tDepartmentService;
	    @Autowired
	    protected UserService userService;
	    @Autowired
	    private TReportPermissionsService tReportPermissionsService;
	    
	    // Optional status filter for list(): it is parsed as an integer for sjtb/sjck, and
	    // compared as the strings "2" or "4" for bmsh/xxsh to choose between pending and
	    // already-processed rows.
	    private String auditType;
	    private String addDate;
	    // 文件名称，上报内容
		private String fileName;
		
		// 变更情况
		private String bgqk;
	    // Maintenance switch. list(), delete() and input() compare it to the literal "JGWH";
	    // importData() only tests that it is non-empty.
	    protected String JGWH;
	    // Role/view mode. list(), delete(), importData(), auditSave(), auditJy() and audit()
	    // branch on its literal values.
	    private String jrbs;
	    public String remark;
	    public String status;
	    private String auditFlag;
	    // Uploaded Excel file handed to the import service by importData().
	    private File file;
	    // Return link built by importData(); it is set only in JGWH or sjtb mode, otherwise it
	    // keeps its previous value.
	    private String backUrl;
		private List<TDepartment> depList;
		private TTask task;

		public List<TDepartment> getDepList() {
			return depList;
		}

		public void setDepList(List<TDepartment> depList) {
			this.depList = depList;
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

		public String getJrbs() {
			return jrbs;
		}

		public void setJrbs(String jrbs) {
			// The stored value is whatever PFWSecurityUtils.checkEntry returns. delete() skips its
			// status checks only when this stored value equals "admin".
			this.jrbs = PFWSecurityUtils.checkEntry(jrbs);
		}

		public TAuditRecordService gettAuditRecordService() {
			return tAuditRecordService;
		}

		public void settAuditRecordService(TAuditRecordService tAuditRecordService) {
			this.tAuditRecordService = tAuditRecordService;
		}

		public Treportdata39Service getEntityService() {
			return entityService;
		}

		public void setEntityService(Treportdata39Service entityService) {
			this.entityService = entityService;
		}

		public TReportAuditService gettReportAuditService() {
			return tReportAuditService;
		}

		public void settReportAuditService(TReportAuditService tReportAuditService) {
			this.tReportAuditService = tReportAuditService;
		}

		public static long getSerialversionuid() {
			return serialVersionUID;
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

		// 任务id
	    public String rwid;
	    // 报表id
	    public String bbid;
	    private String btname;
	    private String tableName;

		// Comma-separated record ids, split by back(), auditSave() and auditJy(); a null value
		// throws when split.
		public String ids;
	    public List<User> users;
	    public String bstarts;
	    // Id of a user that back() assigns as adder, updater and department source; when empty,
	    // ownership is left unchanged.
	    public String cjr;
	    // Target status for back(). When non-empty it selects the AJAX update path and is parsed
	    // with Integer.parseInt, so a non-numeric value fails into the catch block.
	    public String cztype;
	
	    /** 导入数据 开始-------------------- **/
		// 错误数量
		private Integer errCnt;
		// 正确数量
		private Integer rightCnt;
		// 错误Excel字符串（一行为一个字符串）
		private List<String> errList;
		// 重复数量
		private Integer repCnt;
		
		// Duplicate rows reported by the import; importData() sets it to null rather than leaving
		// an empty list.
		private List<String> repList; 
	    
		public String getAuditFlag() {
			return auditFlag;
		}

		public void setAuditFlag(String auditFlag) {
			this.auditFlag = auditFlag;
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

		// 忽略传入值，始终置空
		public void setJGWH(String jGWH) {
			// The value is kept only when PFWSecurityUtils.isMaintenanceEntry accepts it;
			// otherwise JGWH becomes null and every JGWH-mode branch is turned off.
			JGWH = PFWSecurityUtils.isMaintenanceEntry(jGWH) ? jGWH : null;
		}


		// Value checked for duplicates within a task by ifQc(); list() filters the same column by
		// fileName with LIKE.
		private String value2;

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

		public TTask getTask() {
			return task;
		}

		public void setTask(TTask task) {
			this.task = task;
		}

		public String getTableName() {
			return tableName;
		}

		public void setTableName(String tableName) {
			this.tableName = tableName;
		}

		private TReport report;
	    public String tblxflag;
	    public List<TAuditRecord> listShrz;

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

	    /**
		 * 删除
		 */
		@Override
	    public String delete() {
			// Outside admin and JGWH mode, getByIdsAndStatus acts as a veto: any returned row
			// blocks the whole delete. The prompt is chosen from the first row's status only, e.g.
			// a first row with status 2 gives the department-approved message. Any other status
			// gives the generic incomplete-data message.
			try {
				if (checks != null && checks.size() > 0) {
					if(StringUtils.isEmpty(jrbs)||!"admin".equals(jrbs)){ 
						if(StringUtils.isEmpty(JGWH)||!"JGWH".equals(JGWH)){ 
							List<Treportdata39> treportdataList = entityService.getByIdsAndStatus(checks);
							if(treportdataList!=null&&treportdataList.size()>0){
							    if("1".equals(String.valueOf(treportdataList.get(0).getStatus()))){
							        Struts2Utils.setPromptInfo("待检测的数据不能删除!");
									return "reload";
								}
								if("2".equals(String.valueOf(treportdataList.get(0).getStatus()))){
								    Struts2Utils.setPromptInfo("部门检测通过数据不能删除!");
									return "reload";
								}
								if("4".equals(String.valueOf(treportdataList.get(0).getStatus()))){
								    Struts2Utils.setPromptInfo("学校检测通过数据不能删除!");
									return "reload";
								}
								Struts2Utils.setPromptInfo("数据不完整，不可删除!");
								return "reload";
							}
					     }
					}
					// Audit records are removed before the data rows they reference. An empty or
					// null checks list skips both calls and still reports success.
					this.tAuditRecordService.deleteByDataId("treportdata39", checks);
					this.entityService.delete(checks);
				}
				Struts2Utils.setPromptInfo("删除成功");
			} catch (Exception e) {
				Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类delete方法。异常为:" + e.getMessage());
			}
	    	return "reload";
	    }

	    public String getBtname() {
			return btname;
		}

		public String back() {
	    	// There are two modes. With cztype set, the request is an AJAX update that renders "0"
	    	// and returns null. Otherwise the method loads the users permitted on treportdata39
	    	// for the "back" page. In AJAX mode, an exception renders the error text instead.
	    	try {
				if(!StringUtils.isEmpty(cztype)){
					String strs[] = ids.split(",");
					for (int i = 0; i < strs.length; i++) {
						// Each id is loaded, changed and updated on its own, so a failure part way
						// through leaves the earlier ids already changed. cjr is looked up three
						// times per record.
						Treportdata39 t = entityService.getById(strs[i]);
						t.setStatus(Integer.parseInt(cztype));
						if(!StringUtils.isEmpty(cjr)){
							t.setAddUser(userService.getById(cjr));
							t.setDepartment(userService.getById(cjr).getDepartment());
							t.setUpdateUser(userService.getById(cjr));
							t.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
						}
						entityService.update(t);
					}
					Struts2Utils.renderText("0");
					return null;
				}else{
					List<String> list = this.tReportPermissionsService.getList("treportdata39");
					users= new ArrayList<User>();
					for (int i = 0; i < list.size(); i++) {
						users.add(userService.getById(list.get(i)));
					}
				}
			} catch (Exception e) {
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类back方法。异常为:" + e.getMessage());
				if (!StringUtils.isEmpty(cztype)) {
					Struts2Utils.renderText("系统出错，请联系管理员。");
					return null;
				}
			}
	    	return "back";
	    }
	    
		/** 初始化导入窗口   */
		public String initImportData() {
			return "initImp";
		}

		/** 导入Excel */
		public String importData(){
			// Resolves the current user before the try block, so a missing session user throws out
			// of the method rather than reaching the error prompt.
			User user = PFWSecurityUtils.getCurrentUser();
			ImportDataBo bo = new ImportDataBo();
			try {
				bo.setFile(file);
				bo.setRwId(rwid);
				bo.setAddUserId(user.getId());
				bo.setAddTime(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
				// State 0 is set only in JGWH mode or when jrbs is "sjtb"; in any other mode the
				// service receives the bo without a state set here.
				if(!StringUtils.isEmpty(JGWH)){
				    bo.setState(0);
				}else{
					if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
						bo.setState(0);
					}
				}
				bo.setBmid(user.getDepartment().getId());
				bo.setTableName("Treportdata39");
				bo.setBbId(bbid);
				ImportDateDto dto = entityService.importDate(bo);
				this.errCnt = dto.getErrCnt();
				this.rightCnt = dto.getRightCnt();
				this.repCnt = dto.getRepCnt();
				// An empty error or duplicate list becomes null, so the success page only has to
				// test for null.
				if (dto.getErrList() != null && dto.getErrList().size() > 0) {
					this.errList = dto.getErrList();
				} else {
					this.errList = null;
				}
				if (dto.getRepList() != null && dto.getRepList().size() > 0) {
					this.repList = dto.getRepList();
				} else {
					this.repList = null;
				}
				if(!StringUtils.isEmpty(JGWH)){
				    this.backUrl = "table/treportdata39.action?bbid=" + bbid + "&rwid=" + rwid
					+ "&tableName=Treportdata39&JGWH=" + this.JGWH;
				}else{
					if(!StringUtils.isEmpty(jrbs)&&"sjtb".equals(jrbs)){
					    this.backUrl = "table/treportdata39.action?bbid=" + bbid + "&rwid=" + rwid
						+ "&tableName=Treportdata39&jrbs=" + this.jrbs;
					}
				}
				user = null;
			}catch (Exception e) {
				e.printStackTrace();
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类importData方法。异常为:" + e.getMessage());
				Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
				return "initImp";
			}
			return "impDataSuccess";
		}
		
		// 采集时查看是否有重复数据
		public String checkAddOrCopy() throws Exception {
			// Responds JSON with flag true when the task has no rows yet. When rows exist, the
			// flag is false and the message names the adding user of the first row returned by
			// getList(rwid). An exception also gives false, with the generic error text.
			Boolean quoteFlag = true;
			String msg = "";
			try {
				List<Treportdata39> list = entityService.getList(rwid);
				if (list != null && list.size() > 0){
					Treportdata39 data = list.get(0);
					String loginName = data.getAddUser().getLoginName();
					String name = data.getAddUser().getName();
					quoteFlag = false;
					msg = String.format("该采集表已被%s采集, 账号: %s",name,loginName);
				}
			}catch (Exception e) {
				e.printStackTrace();
				quoteFlag = false;
				msg = "系统出错，请联系管理员。";
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类checkAddOrCopy方法。异常为:" + e.getMessage());
			}
			Struts2Utils.renderJson(ResponseData.build(quoteFlag, null, msg,null));
			return null;
		}

		public void setBtname(String btname) {
			this.btname = btname;
		}

		@Override
		public String input() throws Exception {
			// 部门列表只在进入录入页面时加载: 其事务提交时会把save已写入实体的值刷入数据库
			if (!StringUtils.isEmpty(JGWH)&& "JGWH".equals(JGWH)) {
				this.depList = this.tDepartmentService.getDept();
				return "input";
			} else if(StringUtils.isEmpty(id)){
				this.depList = this.tDepartmentService.getDept();
				return "input";
		    }else if(entity.getStatus()==0||entity.getStatus()==3||entity.getStatus()==5){
				this.depList = this.tDepartmentService.getDept();
				return "input";
			}else if(entity.getStatus()==1){
				Struts2Utils.setPromptInfo("正在检测的数据不能修改。");
			}else if(entity.getStatus()==2){
				Struts2Utils.setPromptInfo("部门检测通过数据不能修改。");
			}else if(entity.getStatus()==4){
				Struts2Utils.setPromptInfo("学校检测通过数据不能修改。");
			}
			return "reload";
		}
		
		public String initData() throws Exception{
			// Loads or creates entity from id, then returns an empty result string.
			prepareModel();
			return "";
		}
		
		/**
		 * 3、分页查询
		 */
		@Override
		public String list() throws Exception {
			try {
				User user = PFWSecurityUtils.getCurrentUser();
				// Filters start from the request parameters; bbid, rwid, fileName (LIKE on value2)
				// and bgqk (equality on value5) are added on top when present.
				List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
				if(StringUtils.isNotBlank(bbid)){
		        	filters.add(new PropertyFilter("EQS_reportId.id", bbid));
		        }
				if(StringUtils.isNotBlank(rwid)){
		        	filters.add(new PropertyFilter("EQS_taskId.id", rwid));
		        }
		        if(StringUtils.isNotBlank(fileName)){
		        	filters.add(new PropertyFilter("LIKES_value2", fileName));
		        }
		        if(StringUtils.isNotBlank(bgqk)){
		        	filters.add(new PropertyFilter("EQS_value5", bgqk));
		        }
				// Default ordering is value1 ascending, used only when the request gave no order.
				if (!page.isOrderBySetted()) {
					page.setOrderBy("value1");
					page.setOrder("asc");
				}
			    if ("JGWH".equals(JGWH)) {
			    	filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
				    this.page = entityService.findPage(page, filters);
				} else {
					// An empty jrbs is treated like sjtb: the user sees only rows they added,
					// optionally narrowed to one status by auditType. A non-numeric auditType
					// throws here, is logged, and leaves page unchanged.
					if("sjtb".equals(jrbs) || StringUtils.isEmpty(jrbs)){
				    	if(user!=null&&StringUtils.isNotBlank(user.getId())){
				            filters.add(new PropertyFilter("EQS_addUser.id",user.getId()));
				    	}
				    	if(StringUtils.isNotBlank(auditType)){
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
				    }else if("sjck".equals(jrbs)){
				    	if(StringUtils.isNotBlank(auditType)){
							filters.add(new PropertyFilter("EQI_status", Integer.parseInt(auditType)));
						}
				    }else if("bmsh".equals(jrbs)){
						// Department reviewers see only departments granted to them for this
						// report. With no grants the method returns at once without querying, so
						// the page holds no freshly queried rows.
						List<String> deptIds = this.tReportDepartmentPermissionsService.getDeptIdsByBbidAndUserId(user.getId(), bbid);
				    	if(deptIds.size()>0){
				    		filters.add(new PropertyFilter("INC_department.id", deptIds));
				    	}else{
				    		return "success";
				    	}
				    	// An auditType of "2" shows rows already past the department stage
				    	// (statuses 2 to 5); any other value shows the pending queue, status 1.
				    	if("2".equals(auditType)){
				    		filters.add(new PropertyFilter("INC_status", Arrays.asList(2,3,4,5)));
				    	}else{
				    		filters.add(new PropertyFilter("INC_status", Arrays.asList(1)));
				    	}
				    }else if("xxsh".equals(jrbs)){
				    	// The school stage works the same way: an auditType of "4" shows statuses
				    	// 4 and 5, otherwise only the department-approved rows with status 2.
				    	if("4".equals(auditType)){
				    		filters.add(new PropertyFilter("INC_status", Arrays.asList(4,5)));
				    	}else{
				    		filters.add(new PropertyFilter("EQI_status", 2));
				    	}
				    }else if("jgck".equals(jrbs)){
				    	filters.add(new PropertyFilter("EQI_status", 4));
						
					}else if("admin".equals(jrbs)){
				    	// A jrbs value matching none of these branches adds no status filter,
				    	// leaving only the base filters.
				    	filters.add(new PropertyFilter("INC_status", Arrays.asList(0,1,2,3,4,5)));
				    }
				}
			    this.page = entityService.findPage(page, filters);
			} catch (Exception e) {
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类list方法。异常为:" + e.getMessage());
			}
			return "success";
		}

		@Override
		protected void prepareModel() throws Exception {
			// An empty id means a new record; otherwise getById supplies the entity that input(),
			// save() and the setters work on.
			if (!StringUtils.isEmpty(id)) {
				entity = entityService.getById(id);
			} else {
				entity = new Treportdata39();
			}
		}
		
		/**
		 * 4、保存或修改
		 */
		@Override
		public String save() {
			try {
				// 正在检测的和检测通过的数据不能修改(同input)
				if ("reload".equals(input())) {
					return "reload";
				}
				User user = PFWSecurityUtils.getCurrentUser();
				/**
				 * 查询是否需要审核
				 */
				String shlxflag = tReportAuditService.getIsAuditCount(
						"select count(*) from TReportAudit where report.id=? and task.id=?",
						rwid, bbid).toString();
				if (null != shlxflag && Integer.parseInt(shlxflag) > 0) {
					shlxflag = "4";
				} else {
					shlxflag = "1"; // 提交部门检测
				}
				
				// btname "1" means a plain save to status 0, and any other non-empty value
				// submits. An empty btname leaves the status as bound from the request.
				if (!StringUtils.isEmpty(btname)) {
					if ("1".equals(btname)) {
						entity.setStatus(0);
					} else {
						entity.setStatus(Integer.parseInt(shlxflag));
					}
				}
			    // Only a new record takes the current user's department, adder and add date. An
			    // existing record gets only the update user and date, with dates stored as
			    // yyyy-MM-dd strings.
			    if (StringUtils.isEmpty(id)) {
			    	entity.setDepartment(user.getDepartment());
			    }
				if (!StringUtils.isEmpty(id)) {
					entity.setUpdateUser(user);
					entity.setUpdateDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					this.entityService.update(entity);
				} else {
					entity.setAddUser(user);
					entity.setAddDate(PFWSystemTime.getSystemDate("yyyy-MM-dd"));
					this.entityService.save(entity);
				}
				if ("1".equals(btname)) {
					Struts2Utils.setPromptInfo("保存成功!");
				} else {
					Struts2Utils.setPromptInfo("提交成功!");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类save方法。异常为:" + e.getMessage());
				Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
			}
			return "reload";
		}
		
		public String commit() {
			try {
				/**
				 * 查询是否需要审核
				 */
				String shlxflag = tReportAuditService
						.getIsAuditCount(
								"select count(*) from TReportAudit where report.id=? and task.id=?",
								rwid, bbid).toString();
				// Uses the same audit-count rule as save(): a count above zero submits to status
				// 4, otherwise to status 1.
				if (null != shlxflag && Integer.parseInt(shlxflag) > 0) {
					shlxflag = "4";
				} else {
					shlxflag = "1"; // 提交部门检测
				}
				if (checks != null && checks.size() > 0) {
					// As in delete(), any row returned by getByIdsAndStatus blocks the whole
					// submit, and the message depends only on the first row's status. When checks
					// is empty, nothing is changed but "提交成功" is still shown.
					List<Treportdata39> treportdataList = entityService.getByIdsAndStatus(checks);
					if(treportdataList!=null&&treportdataList.size()>0){
					    if("1".equals(String.valueOf(treportdataList.get(0).getStatus()))){
					        Struts2Utils.setPromptInfo("待检测的数据不能提交!");
							return "reload";
						}
						if("2".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						    Struts2Utils.setPromptInfo("部门检测通过数据不能提交!");
							return "reload";
						}
						if("4".equals(String.valueOf(treportdataList.get(0).getStatus()))){
						    Struts2Utils.setPromptInfo("学校检测通过数据不能提交!");
							return "reload";
						}
						Struts2Utils.setPromptInfo("数据不完整，不可提交!");
						return "reload";
					}
					/**
					 * 修改所选数据状态为 1 或者 4
					 */
					entityService.submitData(shlxflag, checks);
				}
			} catch (Exception e) {
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类commit方法。异常为:" + e.getMessage());
				Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
				return "reload";
			}
			Struts2Utils.setPromptInfo("提交成功");	
			return "reload";
		}
		
		/** 全部删除 */
		public String deleteAll() throws Exception {
			String quoteFlag = "";
			try {
				User user = PFWSecurityUtils.getCurrentUser();
				// 删除审核记录
				this.tAuditRecordService.deleteAudits("Treportdata39", rwid, user.getId());
				int i = this.entityService.deleteAll(rwid, user.getId());
				if (i > 0) {
					quoteFlag = "全部删除成功！";
				} else {
					quoteFlag = "没有数据可删除。";
				}
			} catch (Exception e) {
				quoteFlag = "系统出错，请联系管理员。";
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类deleteAll方法。异常为:" + e.getMessage());
			}
			Struts2Utils.setPromptInfo(quoteFlag);
			return "reload";
		}
		
		public String seeInfo() throws Exception {
			try {
				// Loads the audit history of record id into listShrz for the "shyj" view; on
				// failure the view renders with whatever listShrz held.
				listShrz = this.tAuditRecordService.getList(id);
			} catch (Exception e) {
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类seeInfo方法。异常为:" + e.getMessage());
			}
			return "shyj";
		}
		
		/**
		 * 审核保存
		 */
		public String auditSave() throws Exception {
			User user = PFWSecurityUtils.getCurrentUser();
			String quoteFlag = "";
			// Keeps only ids at the stage this reviewer may act on: status 1 for bmsh, status 2
			// for xxsh. Other ids are dropped without notice. This loop runs outside the try
			// block, so a null ids or a missing record throws out of the method.
			List<String> listid = Arrays.asList(ids.split(","));
			checks = new ArrayList<String>();
			 for(String itemId:listid){
				   entity = entityService.getById(itemId);
				   if("bmsh".equals(jrbs) && entity.getStatus()==1){
					   checks.add(itemId);
				   }
				   if("xxsh".equals(jrbs) && entity.getStatus()==2){
					   checks.add(itemId);
				   }
			   }
			try {
				if (checks != null && checks.size() > 0) {
					// Status is updated in one call, then one audit record per id is saved in a
					// batch. chkflag is "1" for the department stage and "0" for the school stage,
					// and stays unset for any other jrbs.
					entityService.updateAuditStatus("treportdata39",status,checks);
					List<TAuditRecord> list = new ArrayList<TAuditRecord>();
					for (String reportId : checks) {
						TAuditRecord tAuditRecord = new TAuditRecord();
						tAuditRecord.setId(GetId.getId());
						tAuditRecord.setDataId(reportId);
						tAuditRecord.setAuditUser(user);
						tAuditRecord.setTableName("treportdata39");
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
					this.tAuditRecordService.batchSave(list);
				}
				// The reply is "0" even when no id qualified and nothing was written.
				quoteFlag = "0";
			} catch (Exception e) {
				e.printStackTrace();
				quoteFlag = "系统出错，请联系管理员。";
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类auditSave方法。异常为:" + e.getMessage());
			}
			Struts2Utils.renderText(quoteFlag);
			return "reload";
		}
		
		public void auditJy() {
			try {
					// Check only, nothing is changed: "0" means every id is at this reviewer's
					// stage. For example, with bmsh and ids "a,b" where only a has status 1,
					// checks has 1 entry against 2 ids, so the reply is "1". An exception renders
					// nothing.
					List<String> listid = Arrays.asList(ids.split(","));
					checks = new ArrayList<String>();
					 for(String itemId:listid){
						   entity = entityService.getById(itemId);
						   if("bmsh".equals(jrbs) && entity.getStatus()==1){
							   checks.add(itemId);
						   }
						   if("xxsh".equals(jrbs) && entity.getStatus()==2){
							   checks.add(itemId);
						   }
					   }
					 if(checks.size() == listid.size()){
						Struts2Utils.renderText("0");
					 }else{
						Struts2Utils.renderText("1");
					 }
			} catch (Exception e) {
				Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
						+ " (IP:" + PFWSecurityUtils.getIpAddr()
						+ ") 查询报错: 在Treportdata39Action类auditJy方法。异常为:" + e.getMessage());
			}
		}
		
		/**
		 * 审核页面
		 */
		public String audit() throws Exception {
			// auditFlag tells the audit page which stage applies: "gzz" for the school stage, "bm"
			// for the department stage. Any other jrbs leaves it unchanged.
			if("xxsh".equals(jrbs)){
			    auditFlag = "gzz";
			}else if("bmsh".equals(jrbs)){
			    auditFlag = "bm";
			}
			return "audit";
		}
		
		/**
		 * 按id排序已有数据
		 */
	    public String orderById() {
	        try {
	      	  // Delegates the reordering of this report and task's rows to the service; the list
	      	  // is then shown again through reload.
	      	  this.entityService.getOrderById(bbid, rwid);
	        } catch (Exception e) {
	      	  Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata39Action类orderById方法。异常为:" + e.getMessage());
	        }
	        return "reload";
	    }
	    
	    /**
	     * 分页查询报表数据
	     */
	    public String zjck() {
	        try {
	            // Defaults the order to id ascending; the service query uses bbid, rwid, fileName
	            // and bgqk directly, not the request's property filters.
	            if (!this.page.isOrderBySetted()) {
	                this.page.setOrderBy("id");
	                this.page.setOrder("asc");
	            }
	            this.page = this.entityService.findReportDate2(this.page, bbid, rwid, fileName, bgqk);
	        } catch (Exception e) {
	      	  Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata39Action类zjck方法。异常为:" + e.getMessage());
	        }
	        return "zjck";
	    }
	    public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getBgqk() {
			return bgqk;
		}

		public void setBgqk(String bgqk) {
			this.bgqk = bgqk;
		}
	
		 public TReport getReport() {
		    	return report;
		    }
		    
		    public void setReport(TReport report) {
		    	this.report = report;
		    }

		public String getAuditType() {
			return auditType;
		}

		public void setAuditType(String auditType) {
			this.auditType = auditType;
		}
		
		public void ifQc() {
		     // Duplicate check on value2 within task rwid. When editing, id is passed so the
		     // record itself is not counted. The reply is "NO" when a duplicate exists and an
		     // empty response otherwise.
		     if (StringUtils.isEmpty(id)) {
		         List list = this.entityService.getReportDataList(value2, rwid, null);
		         if (list != null && list.size() > 0) {
		        	Struts2Utils.renderText("NO");
		         }
		     } else {
		    	 List list = this.entityService.getReportDataList(value2, rwid, id);
		    	 if (list != null && list.size() > 0) {
		    		 Struts2Utils.renderText("NO");
		    	 }
		     }
		}
}
