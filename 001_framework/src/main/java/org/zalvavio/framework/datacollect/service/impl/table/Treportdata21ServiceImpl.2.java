package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata21Dao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata19;
import org.zalvavio.framework.datacollect.domain.table.Treportdata21;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata19Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata21Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.JStringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for report table 21. Every public method runs in a Spring transaction, so the import's
 * DAO writes commit or roll back together.
 */
@Service
@Transactional
public class Treportdata21ServiceImpl implements Treportdata21Service {
	@Autowired
	private Treportdata21Dao	treportdata21Dao;
	
	@Autowired
	private Treportdata19Service treportdata19Service;
	
	@Autowired
	public TTeacherService tTeacherService;
	
	/*
	 * 批量审核
	 * */
	@Override
	public void updateAuditStatus(String tableName, String status,
			List<String> idList) throws Exception {
		treportdata21Dao.updateAuditStatus(tableName, status, idList);
		
	}
	
	@Override
	public int deleteAll(String rwid,String userId) {
		return treportdata21Dao.deleteAll(rwid,userId);
	}	// 查询数据id
	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdata21Dao.findDataList(checks);
	}

	// 修改数据shlx值
	@Override
	public void submitData(String shlxflag, List<String> list) {
		treportdata21Dao.submitData(shlxflag, list);
	}

	// 查询数据id集合
	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata21Dao.getTreportdataList(checks);
	}

	// 根据ids删除
	@Override
	public void delete(List<String> checks) {
		treportdata21Dao.deleteData(checks);
	}
	
	@Override
	public Treportdata21 getById(String id) {
		return treportdata21Dao.get(id);
	}
	@Override
	public List<Treportdata21> getList(Object... obj) {
		StringBuffer sql = new StringBuffer("from Treportdata21  where value1=? and value2=? and taskId.id=? ");
		
		// Arguments bind to value1, value2 and taskId in that order. A fourth argument is an id to
		// exclude, so a record can be checked for duplicates without matching itself.
		if(obj.length==4){
			sql.append(" and id!=? ");
		}
		return treportdata21Dao.find(sql.toString(),obj);
	}
	
	
	@Override
	public List<Treportdata21> getList(String value2,String rwid) {
		// The argument named value2 is bound against column value1.
		StringBuffer sql = new StringBuffer("from Treportdata21  where  value1=? and taskId.id=? ");
		
		return treportdata21Dao.find(sql.toString(),value2,rwid);
	}

	@Override
	public void save(Treportdata21 entity) {
		treportdata21Dao.save(entity);
	}
	
	@Override
	public void update(Treportdata21 entity) {
		treportdata21Dao.update(entity);
	}
	
	@Override
	public Page findPage(Page page,List<PropertyFilter> filters) {
		return treportdata21Dao.findPageForSchool(page,filters);
	}
	
	@Override
	public List<String> findHzList(TReport report, TTask taskId) {
		return treportdata21Dao.findHzList(report,taskId);
	}
	
	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		int impSucCnt=0,errCnt=0,repCnt=0;
		ImportDateDto dto = new ImportDateDto();
		try{
			FileInputStream input = new FileInputStream(bo.getFile()); 
			POIFSFileSystem sf = new POIFSFileSystem(input);
			HSSFWorkbook wb = new HSSFWorkbook(sf);
			
			HSSFSheet sheet = wb.getSheetAt(0);
			HSSFRow row = null;
			List list = new ArrayList();
			
			List<String> errList = new ArrayList<String>() ;
			
			List<String> repeartList = new ArrayList<String>() ;
			
			String field = null;
			
			// 导入标识符(0:无错误,1:有错误)
			int  right=0; 
			
			String teacherN  = "";
			
			// 任务下教师教工号与姓名的对应关系
			List<Treportdata19> listTeacher  = treportdata19Service.getList(bo.getRwId()); 
			Map<String, String> teacherMap = new HashMap<String, String>();
			
			if(listTeacher!=null && listTeacher.size()>0){
				for(Treportdata19 teacher :listTeacher){
					// Maps job number (value2) to teacher name (value3). If a job number appears
					// twice, the later record's name wins.
					teacherMap.put(teacher.getValue2(),teacher.getValue3());
				}
			}
			
			treportdata21Dao.findSetByRwid(bo.getRwId(),Arrays.asList("value1"));
			// Data starts at sheet row index 3, so the first three rows are header and are never
			// read. Messages use j+1, the 1-based row number the user sees in the spreadsheet.
			for (int j = 3; j <=sheet.getLastRowNum(); j++) { 
				boolean qc=true;
				row = sheet.getRow(j);
				// A missing row counts as an error and adds a message, which alone prevents the
				// whole import.
				if(row==null){
					errList.add("第"+(j+1)+"行是空行。");
					errCnt++;
					continue;
				}
				HSSFCell cell = null;
				right=0;
				List<String> ls = new ArrayList<String>();
				// teacherN is reset for each row, so a name is only compared with the teacher
				// found in the same row.
				teacherN = "";
				
				// 每行遇到第一个错误即停止校验该行
				for (int k = 0; k < 37; k++) {  	
					cell = row.getCell(k); 
					field = null;
					if (cell != null) {
						field = row.getCell(k).toString();
						// A cell holding only whitespace counts as empty, so required and optional
						// checks treat it like a missing cell. Its field stays non-null, though,
						// and is stored as "" after the strip below.
						if(StringUtils.isBlank(field))
							cell = null ;
					}
					if(field!=null){
						// This removes all whitespace, including inside the value, so "张 三"
						// becomes "张三" before the name comparison.
						field=field.replaceAll("\\s*", "");
					}	
					// 校验：非空、字符长度、字段格式
					// 教工号、姓名
					if(k==0 || k==1){
						// 校验：非空
						if(cell==null){
							errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，必添项未填");
							right = 1;
							qc=false;
							break;
						}else{
							// The job number must exist in the 6.1.1 teacher list for this task.
							// The matched name is kept in teacherN for the column 1 check.
							if(k==0 && field!=null){
								if(teacherMap!=null && teacherMap.containsKey(field)){
									teacherN = teacherMap.get(field);
								}else{
									errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，6.1.1校内专任教师不存在"+field+"教工号基本信息!");
									right = 1;
									qc=false;
									break;
								}
							}
							// 姓名须与教工号对应的教师姓名一致
							if(k==1 && field!=null){
								if(!field.equals(teacherN)){
									errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，教工号对应的教师姓名不存在");
									right = 1;
									qc=false;
									break;
								}
							}
						}
						ls.add(field);
					} else if(k==2){
						// 校验：字符长度
						if(cell!=null){
							// Length is measured after trimming, and a value of up to 500
							// characters is accepted.
							if(field.trim().length()>500){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过500个字符)");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					// 培训进修-时间(天)	
					} else if(k==3){
						// 校验:数字、取值范围
						if(cell==null){
							ls.add(field);
						}else{
							// A numeric cell reads back as text like "12.0", and the trailing ".0"
							// is cut to give "12". Any other text, such as "12.5", is re-read from
							// the raw cell, which brings back the whitespace removed above, so the
							// checks below work on the trimmed value.
							if(field.length() > 2 && "0".equals(field.substring(field.length()-1, field.length())) 
									&& ".".equals(field.substring(field.length()-2, field.length()-1))){
								field = field.substring(0, field.length()-2);
							} else {
								field = row.getCell(k).toString();
							}
							if(!field.trim().matches("[\\+-]?[0-9]+((.)[0-9])*[0-9]*")){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，必须填写数字");
								right = 1;
								qc=false;
								break;
							}else{
								// The value is parsed as a double, so "0" and "366" are accepted
								// while "366.5" and "-1" are rejected.
								if(Double.valueOf(field.trim())<0 || Double.valueOf(field.trim())>366){
									errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，培训进修-时间(天)不得小于0天,并且不得大于366天!");
									right = 1;
									qc=false;
									break;
								}
							}
							ls.add(field);
						}	
					} else if(k==4){
						// 校验：字符长度
						if(cell!=null&&StringUtils.isNotEmpty(field.trim())&field.trim().length()>50){
							errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过50个字符)");
							right = 1;
							qc=false;
							break;
						}
						ls.add(field);
					} else if(k==5){
						// 校验：字段值范围
						if(cell!=null && field!=null){
							String xlkStr = "国家,省部,地市,区县,校,无";
							// A true result from validateString means the value is not one of the
							// listed options, and the cell is rejected.
							boolean bool = JStringUtil.validateString(xlkStr,field);
							if(bool){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，填写不对");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==6){
						// 校验：字符长度
						if(cell!=null){
							if(field.trim().length()>500){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过500个字符)");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==7){
						// 校验：字符长度
						if(cell!=null&&StringUtils.isNotEmpty(field.trim())&field.trim().length()>30){
							errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过30个字符)");
							right = 1;
							qc=false;
							break;
						}
						ls.add(field);
					// 企业实践-时间(天)	
					} else if(k==8){
						// 校验:数字、取值范围
						if(cell==null){
							ls.add(field);
						}else{
							if(field.length() > 2 && "0".equals(field.substring(field.length()-1, field.length())) 
									&& ".".equals(field.substring(field.length()-2, field.length()-1))){
								field = field.substring(0, field.length()-2);
							} else {
								field = row.getCell(k).toString();
							}
							if(!field.trim().matches("[\\+-]?[0-9]+((.)[0-9])*[0-9]*")){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，必须填写数字");
								right = 1;
								qc=false;
								break;
							}else{
								if(Double.valueOf(field.trim())<0 || Double.valueOf(field.trim())>366){
									errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，企业实践 -时间(天)不得小于0天,并且不得大于366天!");
									right = 1;
									qc=false;
									break;
								}
							}
							ls.add(field);
						}
					} else if(k==9){
						// 校验：字段值范围
						if(cell!=null && field!=null){
							String xlkStr = "国家,省部,地市,区县,校,无";
							boolean bool = JStringUtil.validateString(xlkStr,field);
							if(bool){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，填写不对");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==10){
						// 校验：字符长度
						if(cell!=null){
							if(field.trim().length()>500){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过500个字符)");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==11){
						// 校验：字符长度
						if(cell!=null&&StringUtils.isNotEmpty(field.trim())&field.trim().length()>30){
							errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过30个字符)");
							right = 1;
							qc=false;
							break;
						}
						ls.add(field);
					// 挂职锻炼-时间(天)	
					} else if(k==12){
						// 校验:数字、取值范围
						if(cell==null){
							ls.add(field);
						}else{
							if(field.length() > 2 && "0".equals(field.substring(field.length()-1, field.length())) 
									&& ".".equals(field.substring(field.length()-2, field.length()-1))){
								field = field.substring(0, field.length()-2);
							} else {
								field = row.getCell(k).toString();
							}
							if(!field.trim().matches("[\\+-]?[0-9]+((.)[0-9])*[0-9]*")){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，必须填写数字");
								right = 1;
								qc=false;
								break;
							}else{
								if(Double.valueOf(field.trim())<0 || Double.valueOf(field.trim())>366){
									errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，挂职锻炼-时间(天)不得小于0天,并且不得大于366天!");
									right = 1;
									qc=false;
									break;
								}
							}
							ls.add(field);
						}
					} else if(k==13){
						// 校验：字段值范围
						if(cell!=null && field!=null){
							String xlkStr = "国家,省部,地市,区县,校,无";
							boolean bool = JStringUtil.validateString(xlkStr,field);
							if(bool){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，填写不对");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==14){
						// 校验：字符长度
						if(cell!=null){
							if(field.trim().length()>500){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过500个字符)");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					// 社会兼职-时间(天)	
					} else if(k==15){
						// 校验:数字、取值范围
						if(cell==null){
							ls.add(field);
						}else{
							if(field.length() > 2 && "0".equals(field.substring(field.length()-1, field.length())) 
									&& ".".equals(field.substring(field.length()-2, field.length()-1))){
								field = field.substring(0, field.length()-2);
							} else {
								field = row.getCell(k).toString();
							}
							if(!field.trim().matches("[\\+-]?[0-9]+((.)[0-9])*[0-9]*")){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，必须填写数字");
								right = 1;
								qc=false;
								break;
							}else{
								if(Double.valueOf(field.trim())<0 || Double.valueOf(field.trim())>366){
									errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，社会兼职-时间(天)不能小于0天,并且不得大于366天!");
									right = 1;
									qc=false;
									break;
								}
							}
							ls.add(field);
						}
					} else if(k==16){
						// 校验：日期(yyyyMM)
						if(cell!=null){
							// A yyyyMM date typed as a number reads back as "201905.0", so
							// everything from the first dot on is dropped before validation.
							if(StringUtils.isNotEmpty(field)&&field.indexOf(".")>=0){
								field = field.substring(0,field.indexOf("."));
							}
							if(!validate3(field)){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，日期格式不对");
								right = 1;
								qc=false;
								break;
							}
							// A true result from validateDate rejects the cell with the 1900 to
							// 2099 year message.
							if(JStringUtil.validateDate(field)){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，日期设置年限应处于1900~2099年之间!");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==17){
						// 校验：字符长度
						if(cell!=null&&field.trim().length()>500){
							errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过500个字符)");
							right = 1;
							qc=false;
							break;
						}
						ls.add(field);
					} else if(k==18){
						// 校验：字段值范围
						if(cell!=null && field!=null){
							String xlkStr = "国家级,省级,地市级,区县级,校级,其他";
							boolean bool = JStringUtil.validateString(xlkStr,field);
							if(bool){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，填写不对");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==19){
						// 校验：字符长度
						if(cell!=null){
							if(field.trim().length()>500){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过500个字符)");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==20){
						// 校验：字段值范围
						if(cell!=null && field!=null){
							String xlkStr = "独立,第一,第二,第三,第四,以后";
							boolean bool = JStringUtil.validateString(xlkStr,field);
							if(bool){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，填写不对");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==21){
						// 校验：日期(yyyyMM)
						if(cell!=null){
							if(StringUtils.isNotEmpty(field)&&field.indexOf(".")>=0){
								field = field.substring(0,field.indexOf("."));
							}
							if(!validate3(field)){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，日期格式不对");
								right = 1;
								qc=false;
								break;
							}
							if(JStringUtil.validateDate(field)){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，日期设置年限应处于1900~2099年之间!");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==22){
						// 校验：字符长度
						if(cell!=null){
							if(field.trim().length()>500){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过500个字符)");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==23){
						// 校验：字符长度
						if(cell!=null&&StringUtils.isNotEmpty(field.trim())&field.trim().length()>50){
							errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过50个字符)");
							right = 1;
							qc=false;
							break;
						}
						ls.add(field);
					} else if(k==24){
						// 校验：字段值范围
						if(cell!=null && field!=null){
							String xlkStr = "独立,第一,第二,第三,第四,以后";
							boolean bool = JStringUtil.validateString(xlkStr,field);
							if(bool){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，填写不对");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==25){
						// 校验：字段值须包含在可选值中
						if(cell!=null && field!=null){
							String xlkStr = "教学改革,技术开发,社会科学,其他";
							// This column uses a containment test on the joined option string,
							// unlike the other option columns, which go through validateString.
							if(xlkStr.indexOf(field.trim())==-1){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，填写不对");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==26){
						// 校验：字符长度
						if(cell!=null){
							if(field.trim().length()>500){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过500个字符)");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==27){
						// Column 27 is stored without any check.
						ls.add(field);
					} else if(k==28){
						// 校验：日期(yyyyMM)
						if(cell!=null){
							if(StringUtils.isNotEmpty(field)&&field.indexOf(".")>=0){
								field = field.substring(0,field.indexOf("."));
							}
							if(!validate3(field)){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，日期格式不对");
								right = 1;
								qc=false;
								break;
							}
							if(JStringUtil.validateDate(field)){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，日期设置年限应处于1900~2099年之间!");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==29){
						// 校验：字符长度
						if(cell!=null&&StringUtils.isNotEmpty(field.trim())&field.trim().length()>50){
							errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过50个字符)");
							right = 1;
							qc=false;
							break;
						}
						ls.add(field);
					// 主持在研课题-到款金额	
					} else if(k==30){
						// 校验:数字、取值范围
						if(cell==null){
							ls.add(field);
						}else{
							if(field.length() > 2 && "0".equals(field.substring(field.length()-1, field.length())) 
									&& ".".equals(field.substring(field.length()-2, field.length()-1))){
								field = field.substring(0, field.length()-2);
							} else {
								field = row.getCell(k).toString();
							}
							if(!field.trim().matches("[\\+-]?[0-9]+((.)[0-9])*[0-9]*")){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，必须填写数字");
								right = 1;
								qc=false;
								break;
							}else{
								// The amount may be from 0 to 99999999 inclusive, and decimals are
								// allowed.
								if(Double.valueOf(field.trim())<0 || Double.valueOf(field.trim())>99999999){
									errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，主持在研课题-到款金额不得小于0元,并且不得大于99999999元!");
									right = 1;
									qc=false;
									break;
								}
							}
							ls.add(field);
						}
					} else if(k==31){
						// 校验：字段值范围
						if(cell!=null && field!=null){
							String xlkStr = "第一,第二,第三,第四,第五,以后";
							boolean bool = JStringUtil.validateString(xlkStr,field);
							if(bool){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，填写不对");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==32){
						// 校验：字符长度
						if(cell!=null){
							if(field.trim().length()>500){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过500个字符)");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==33){
						// Column 33 is stored without any check.
						ls.add(field);
					} else if(k==34){
						// 校验：字符长度
						if(cell!=null&&StringUtils.isNotEmpty(field.trim())&field.trim().length()>50){
							errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，长度不合法!(不得填写超过50个字符)");
							right = 1;
							qc=false;
							break;
						}
						ls.add(field);
					} else if(k==35){
						// 校验：日期(yyyyMM)
						if(cell!=null){
							if(StringUtils.isNotEmpty(field)&&field.indexOf(".")>=0){
								field = field.substring(0,field.indexOf("."));
							}
							if(!validate3(field)){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，日期格式不对");
								right = 1;
								qc=false;
								break;
							}
							if(JStringUtil.validateDate(field)){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，日期设置年限应处于1900~2099年之间!");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					} else if(k==36){
						// 校验：字段值范围
						if(cell!=null && field!=null){
							String xlkStr = "独立,第一,第二,第三,第四,以后";
							boolean bool = JStringUtil.validateString(xlkStr,field);
							if(bool){
								errList.add("第" + (j + 1) + "行，第" + (k + 1) + "列，填写不对");
								right = 1;
								qc=false;
								break;
							}
						}
						ls.add(field);
					}
				}  
				
				// right is reset to 0 for each row, and any failed check sets it to 1.
				if(right==0){
					impSucCnt ++ ;
					list.add(ls);
				} else {
					errCnt++;
				}
			}
			
			if(input!= null) input.close();
			// The validated rows are handed to the DAO through bo in sheet order.
			bo.setList(list);
			// 导入
			if(errList!=null&&errList.size()==0&& list!=null&&list.size()>0){
				treportdata21Dao.importDate(bo);
			}
			// Each failing or blank row adds exactly one message, so the reported error count
			// equals the message count.
			errCnt = errList.size();
			dto.setErrCnt(errCnt);
			dto.setRightCnt(impSucCnt);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dto;
	}
	
	/**
	 * Accepts exactly six digits whose last two form a month from 1 to 12. For example, "201905"
	 * passes, while "201913" and "20195" fail.
	 */
	public Boolean validate3(String date){
		Boolean boo = true;
		if(date.trim().matches("[0-9]{4}[0-9]{2}")){
			Integer	month = Integer.valueOf(date.substring(4,6));
			if(0<month && month<=12){
				boo = true;
			}else{
				boo = false ;
			}
		}else{
			boo = false ;
		}
		return boo ;
	}

	@Override
	public Page findReportDate2(Page page, TReport report, TTask taskId,
			String numOrName) throws Exception {
		Page pag = new Page();
		try{
			StringBuffer hql = new StringBuffer("select id,status");
			List<Object> params = new ArrayList<Object>();
			
			// The select list is id, status, then value1 to value37, so each result row is an
			// array of 39 elements and value1 sits at index 2.
			for(int i=1;i<=37;i++ ){
				hql.append(",value"+String.valueOf(i));
			}
			
			// Only records with status 4 in the given task and report are listed.
			hql.append(" from Treportdata21 t1 where t1.status in(4) and t1.taskId.id=? " +
							 "and t1.reportId.id=? ");
			params.add(taskId.getId());
			params.add(report.getId());
			
			if(!StringUtils.isBlank(numOrName)){
				// A keyword matches anywhere in value1 or value2.
				hql.append(" and (t1.value1 like ? or value2 like ?) ");
				params.add("%"+numOrName+"%");
				params.add("%"+numOrName+"%");
			}
			
			pag = treportdata21Dao.findPage(page, hql.toString(), params.toArray());
			
			List resultList = new ArrayList();
			List lst = pag.getResult();
			
			if(lst!=null&&lst.size()>0){
				for(int i=0;i<lst.size();i++){
					Object[] Obj = (Object[]) lst.get(i);
					// 数据集合
					if(Obj!=null){
						// Each Object[] row is wrapped as a List so callers can read the columns
						// by index.
						resultList.add(Arrays.asList(Obj));
					}else{
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"
					+" 查询报错: 在Treportdata21ServiceImpl类findReportDate2方法。异常为:"+e.getMessage());
		}
		return page;
	}
	
}
