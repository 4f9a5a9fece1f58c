/*
 * Handles imported and queried Treportdata21 records for a task. Most methods pass straight
 * through to Treportdata21Dao. importDate reads the first sheet of an uploaded .xls workbook and
 * checks every data row column by column, both against fixed rules and against the Treportdata19
 * roster of the same task. It saves all accepted rows in one batch, and only when no row failed.
 * Duplicates are found by the column-0 key, compared with stored value1 values and with rows
 * already accepted from the same file. findReportDate2 pages over records with status 4 and turns
 * each selected row into a list.
 */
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
import org.apache.poi.ss.usermodel.DataFormatter;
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
 * Spring runs each public method called through its proxy inside a transaction. Under Spring's
 * default rules an unchecked exception rolls back the work, including the batch insert done by
 * importDate.
 */
@Service
@Transactional
public class Treportdata21ServiceImpl implements Treportdata21Service {

	@Autowired
	private Treportdata21Dao treportdata21Dao;
	
	/**
	 * Supplies the roster that importDate uses to map column-0 keys to the name expected in column
	 * 1.
	 */
	@Autowired
	private Treportdata19Service treportdata19Service;
	
	@Autowired
    public TTeacherService tTeacherService;

	@Override
	public void updateAuditStatus(String tableName,String status,List<String> idList) throws Exception{
		// Hands the table name, the new status and the ids to the DAO unchanged.
		treportdata21Dao.updateAuditStatus(tableName, status, idList);
		
	}
	
	@Override
	public int deleteAll(String rwid, String userId) {
	
		// Returns the DAO's count for the rows it removed for this task and user.
		return treportdata21Dao.deleteAll(rwid, userId);
	}
	@Override
	public List<String> findDataList(List<String> checks) {
	
		return treportdata21Dao.findDataList(checks);
	}
	@Override
	public void submitData(String shlxflag,List<String> list) {
		treportdata21Dao.submitData(shlxflag, list);
		
	}
	
	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata21Dao.getTreportdataList(checks);
	}
	
	@Override
	public void delete(List<String> checks) {
		treportdata21Dao.deleteData(checks);
	}
	@Override
	public Treportdata21 getById(String id) {
		return treportdata21Dao.get(id);
	}
	@Override
	public List<Treportdata21> getList(Object ...obj) {
		
	    // The values in obj are bound in order: value1, value2 and the task id. A fourth value
	    // adds "id != ?", so passing an existing record's id finds other records that share the
	    // same value1/value2 pair within the task.
	    StringBuffer sql=new StringBuffer("from Treportdata21  where value1=? and value2=? and taskId.id=? ");
	    if(obj.length==4){
	    	sql.append(" and id!=? ");
	    }
	    return treportdata21Dao.find(sql.toString(),obj);
	}
	@Override
	public List<Treportdata21> getList(String value2, String rwid) {
		// The first argument, although named value2, is bound to value1. The second is bound to
		// the task id.
		StringBuffer sql=new StringBuffer("from Treportdata21  where  value1=? and taskId.id=? ");
		return treportdata21Dao.find(sql.toString(), value2, rwid);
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
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Paging and filtering are done by the DAO's school-specific query.
		return  treportdata21Dao.findPageForSchool(page, filters);
	}
	

	@Override
	public List<String> findHzList(TReport report, TTask taskId) {
		
		return treportdata21Dao.findHzList(report, taskId);
	};
	
	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception{
		// impSucCnt counts rows that pass every check and are not duplicates. It is reported only
		// when the whole file had no errors.
		int impSucCnt = 0; //记录导入成功的条数
		int errCnt = 0; //记录失败条数
		// Duplicate rows are counted separately. They are neither errors nor successes.
		int repCnt=0;//记录重复条数
		ImportDateDto dto=new ImportDateDto();
		FileInputStream input=null;
		try {
			// 读取导入的Excel文件
			input=new FileInputStream(bo.getFile());
			// Opens the stream as an OLE2 file system, so only the older .xls workbook format is
			// read here.
			POIFSFileSystem sf=new POIFSFileSystem(input);  
            HSSFWorkbook wb =new HSSFWorkbook(sf); 
			// Only the first sheet is read. Any other sheets are ignored.
			HSSFSheet sheet = wb.getSheetAt(0);
			// list collects the accepted rows as field lists. psnList collects their column-0
			// keys, so that a later row in the same file with the same key counts as a duplicate.
			List list=new ArrayList();
			List psnList=new ArrayList();
			List<String> errList=new ArrayList<String>();
			List<String> repeartList = new ArrayList<String>();//用于存储重复数据
			// right is the per-row stop flag that the column loop tests. qc mirrors it but is not
			// read afterwards.
			boolean qc=true;
			int right=0;
			List<Treportdata19> listTeacher=treportdata19Service.getList(bo.getRwId());
			Map<String,String> teacherMap=new HashMap<String, String>();
			if(listTeacher!=null&&listTeacher.size()>0){
				for (Treportdata19 teacher : listTeacher) {
					// The map is keyed by each roster record's value2 and holds its value3. If two
					// roster records share a key, the later one in the list wins.
					teacherMap.put(teacher.getValue2(), teacher.getValue3());
				}
			}
			
			// 已有数据的查重键(value1)
			List<String> objList = treportdata21Dao.findSetByRwid(bo.getRwId(),Arrays.asList("value1"));
			// Rows 0 to 2 are skipped as headers. Messages report row+1, so the first data row
			// appears as spreadsheet row 4. getLastRowNum is an inclusive index.
			for(int row=3;row<=sheet.getLastRowNum();row++){
				qc=true;
				HSSFRow rowObj = sheet.getRow(row); 
				// POI gives null for a row that was never created. Such a row adds an error
				// message, and that alone is enough to block saving the whole file.
				if(rowObj==null){
					errList.add("第"+(row+1)+"行是空行。");
					errCnt+=1;//记录总的失败个数
					continue;   
				}else{
					// right is reset for each row. Once a column sets it to 1, the loop condition
					// ends the row's checks, so each failed row produces exactly one message.
					right=0; //记录正确的状态 1是错误 0是正确
					List<String> fieldList=new ArrayList<String>();
					String teacherN="";
					//对每列进行校验，遇到第一个错误即停止该行的校验
					rowCheck:for (int i = 0; i <=36 && right==0; i++) {
						HSSFCell cell =rowObj.getCell(i); 
						String value = null;
						if (cell != null) {
							value = rowObj.getCell(i).toString();
							// A cell holding only whitespace is treated like a missing cell, so
							// the required checks and the "blank is allowed" branches below both
							// see it as unfilled.
							if(StringUtils.isBlank(value)){
								cell=null;
							}
						}
						if (value != null) {
							// Removes every whitespace character, inner ones included. For example
							// "张 三" becomes "张三", and all later length and value checks work on
							// that text.
							value = value.replaceAll("\\s*", "");
						}
							//第0列:教工号
						if(i==0){
								// The key column is required. A blank cell fails here, and the
								// loop then stops before column 1 is compared.
								if(cell==null){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，必添项未填");
									right = 1;
									qc = false;
								}else if(value!=null){
									// DataFormatter returns the text as Excel displays it. A
									// numeric cell 1001 therefore gives "1001" rather than
									// toString's "1001.0", which lets it match the roster keys.
									value = new DataFormatter().formatCellValue(rowObj.getCell(i)).replaceAll("\\s*", "");
									if(teacherMap!=null&&teacherMap.containsKey(value)){
										// teacherN keeps the roster name for this key so that
										// column 1 can be compared against it.
										teacherN=teacherMap.get(value);
										fieldList.add(value);
									}else{
										errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，6.1.1校内专任教师不存在"+value+"教工号基本信息!");
										right = 1;
										qc = false;
										break rowCheck;
									}
								}
						}
						//第1列:姓名
						else if(i==1){
							// The name is required and must equal the roster name exactly after
							// whitespace removal. A cell "张 三" matches a roster name "张三".
							if(cell==null){
								errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，必添项未填");
								right = 1;
								qc = false;
							}else if(value!=null){
								if(!value.equals(teacherN)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，教工号对应的教师姓名不存在");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
						}
						
						else if(i==2){
							// The limit is counted after all whitespace is removed. A
							// 520-character cell with 30 spaces therefore passes at 490.
							if (cell!=null) {
								if(value.trim().length()>500){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过500个字符)");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						//3 培训进修-时间(天)	
						}else if(i==3){
							
							// The numeric day column is optional. A blank cell is stored as null.
							if (cell==null) {
								fieldList.add(value);
							}else{
								//Excel表里提取的数值,会自动在整数后面加上".0",特此剔除掉"."
								if(value.length()>2 && "0".equals(value.substring(value.length()-1,value.length())) && ".".equals(value.substring(value.length()-2,value.length()-1))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString(); //真实值
								}
								// Accepts an optional sign, digits and an optional fraction. ".5"
								// and "1e3" are rejected. "-2" passes the pattern but fails the
								// range check next.
								if(!value.trim().matches("[\\+-]?[0-9]+(\\.[0-9]+)?")){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，必须填写数字");
									right = 1;
									qc = false;
								}else if(Double.valueOf(value.trim())<0 || Double.valueOf(value.trim())>366){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，培训进修-时间(天)不得小于0天,并且不得大于366天!");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								};
							}
							
							
						}else if(i==4){
							if (cell!=null) {
								if(value.trim().length()>50){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过50个字符)");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==5){
							// A true result from validateString is treated as a rejection. A blank
							// cell skips the option check and is stored as null.
							String xlkStr = "国家,省部,地市,区县,校,无";
							if(cell!=null && value!=null){
								if(JStringUtil.validateString(xlkStr, value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==6){
							if (cell!=null){
								if(value.trim().length()>500){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过500个字符)");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==7){
							// cell is non-null only when value is non-blank, so this works out to
							// a plain 30-character limit on filled cells.
							if (cell!=null && StringUtils.isNotEmpty(value.trim()) & value.trim().length()>30){
								errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过30个字符)");
								right = 1;
								qc = false;
							}else{
								fieldList.add(value);
							}
							
						//8 企业实践-时间(天)	
						}else if(i==8){
							if (cell==null) {
								fieldList.add(value);
							}else{
								//Excel表里提取的数值,会自动在整数后面加上".0",特此剔除掉"."
								if(value.length()>2 && "0".equals(value.substring(value.length()-1,value.length())) && ".".equals(value.substring(value.length()-2,value.length()-1))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString(); //真实值
								}
								if(!value.trim().matches("[\\+-]?[0-9]+(\\.[0-9]+)?")){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，必须填写数字");
									right = 1;
									qc = false;
								}else if(Double.valueOf(value.trim())<0 || Double.valueOf(value.trim())>366){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，企业实践 -时间(天)不得小于0天,并且不得大于366天!");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								};
							}
							
						}else if(i==9){
							String xlkStr = "国家,省部,地市,区县,校,无";
							if(cell!=null && value!=null){
								if(JStringUtil.validateString(xlkStr, value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==10){
							if (cell!=null){
								if(value.trim().length()>500){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过500个字符)");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==11){
							if (cell!=null && StringUtils.isNotEmpty(value.trim()) & value.trim().length()>30){
								errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过30个字符)");
								right = 1;
								qc = false;
							}else{
								fieldList.add(value);
							}
							
						//12 挂职锻炼-时间(天)	
						}else if(i==12){
							if (cell==null) {
								fieldList.add(value);
							}else{
								//Excel表里提取的数值,会自动在整数后面加上".0",特此剔除掉"."
								if(value.length()>2 && "0".equals(value.substring(value.length()-1,value.length())) && ".".equals(value.substring(value.length()-2,value.length()-1))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString(); //真实值
								}
								if(!value.trim().matches("[\\+-]?[0-9]+(\\.[0-9]+)?")){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，必须填写数字");
									right = 1;
									qc = false;
								}else if(Double.valueOf(value.trim())<0 || Double.valueOf(value.trim())>366){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，挂职锻炼-时间(天)不得小于0天,并且不得大于366天!");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								};
							}
							
						}else if(i==13){
							String xlkStr = "国家,省部,地市,区县,校,无";
							if(cell!=null && value!=null){
								if(JStringUtil.validateString(xlkStr, value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==14){
							if (cell!=null) {
								if(value.trim().length()>500){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过500个字符)");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						//15 社会兼职-时间(天)
						}else if(i==15){
							if (cell==null) {
								fieldList.add(value);
							}else{
								//Excel表里提取的数值,会自动在整数后面加上".0",特此剔除掉"."
								if(value.length()>2 && "0".equals(value.substring(value.length()-1,value.length())) && ".".equals(value.substring(value.length()-2,value.length()-1))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString(); //真实值
								}
								if(!value.trim().matches("[\\+-]?[0-9]+(\\.[0-9]+)?")){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，必须填写数字");
									right = 1;
									qc = false;
								}else if(Double.valueOf(value.trim())<0 || Double.valueOf(value.trim())>366){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，社会兼职-时间(天)不能小于0天,并且不得大于366天!");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								};
							}
						//16	年月(yyyyMM)
						}else if(i==16){
							// The year-month column is optional. For a filled cell the code drops
							// everything from the first dot, so a numeric 201909 read as
							// "201909.0" becomes "201909".
							if (cell==null) {
								fieldList.add(value);
							}else{
								if (StringUtils.isNotEmpty(value) && value.indexOf(".") >= 0) {
									value = value.substring(0, value.indexOf("."));
								} 
								
								// The format is checked first by validate3. When validateDate then
								// returns true, the value is rejected with the 1900–2099 year
								// message. Otherwise it is stored.
								if(!this.validate3(value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，日期格式不对");
									right = 1;
									qc = false;
								}else if(!JStringUtil.validateDate(value)){
									fieldList.add(value);
								}else{
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，日期设置年限应处于1900~2099年之间!");
									right = 1;
									qc = false;
								}
							}
							
						}else if(i==17){
							if (cell!=null){
								if(value.trim().length()>500){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过500个字符)");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==18){
							// This column's options carry the 级 suffix, unlike the level columns
							// 5, 9 and 13.
							String xlkStr = "国家级,省级,地市级,区县级,校级,其他";
							if(cell!=null && value!=null){
								if(JStringUtil.validateString(xlkStr,value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==19){
							if (cell!=null){
								if(value.trim().length()>500){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过500个字符)");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==20){
							// Columns 20, 24 and 36 share this list of authorship positions.
							String xlkStr = "独立,第一,第二,第三,第四,以后";
							if(cell!=null && value!=null){
								if(JStringUtil.validateString(xlkStr, value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
						
						//21	年月(yyyyMM)
						}else if(i==21){
							if (cell==null) {
								fieldList.add(value);
							}else{
								if (StringUtils.isNotEmpty(value) && value.indexOf(".") >= 0) {
									value = value.substring(0, value.indexOf("."));
								} 
								
								if(!this.validate3(value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，日期格式不对");
									right = 1;
									qc = false;
								}else if(!JStringUtil.validateDate(value)){
									fieldList.add(value);
								}else{
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，日期设置年限应处于1900~2099年之间!");
									right = 1;
									qc = false;
								}
							}
							
						}else if(i==22){
							if (cell!=null){
								if(value.trim().length()>500){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过500个字符)");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
						}else if(i==23){
							if (cell!=null && StringUtils.isNotEmpty(value.trim()) & value.trim().length()>50){
								errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过50个字符)");
								right = 1;
								qc = false;
							}else{
								fieldList.add(value);
							}
							
						}else if(i==24){
							String xlkStr = "独立,第一,第二,第三,第四,以后";
							if(cell!=null && value!=null){
							   if(JStringUtil.validateString(xlkStr, value)){
								errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
								right = 1;
								qc = false;}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}else if(i==25){ String xlkStr = "教学改革,技术开发,社会科学,其他";
						// This column matches the value against the comma-separated option list
						// instead of validateString. Only a whole option is accepted, so "技术"
						// fails while "技术开发" passes.
						if(cell!=null&&value!=null){ if(Arrays.asList(xlkStr.split(",")).contains(value.trim())){ fieldList.add(value); }else{ errList.add("第" +
						 (row + 1) + "行，第" + (i + 1)+ "列，填写不对"); right = 1; qc =
						 false; }
						
						}else{ fieldList.add(value); }
							
						}else if(i==26){
							// A filled cell must pass both the 500-character limit and the
							// two-option list, in that order.
							String xlkStr = "自然科学与技术,人文与社会科学";
							if (cell!=null){
								if(value.trim().length()>500){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过500个字符)");
									right = 1;
									qc = false;
								}else if(JStringUtil.validateString(xlkStr,value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								// This block runs only when the cell is absent or blank; filled
								// cells are checked against the choice list above.
								if(cell!=null && value!=null){
									if(JStringUtil.validateString(xlkStr,value)){
										errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
										right = 1;
										qc = false;
									}else{
										fieldList.add(value);
									}
								}else{
									fieldList.add(value);
								}
							}
							
						}else if(i==27){
							// Stored as read, with no checks. Blank gives null.
							fieldList.add(value);
						
						//28	年月(yyyyMM)
						}else if(i==28){
							if (cell==null) {
								fieldList.add(value);
							}else{
								if (StringUtils.isNotEmpty(value) && value.indexOf(".") >= 0) {
									value = value.substring(0, value.indexOf("."));
								} 
								
								if(!this.validate3(value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，日期格式不对");
									right = 1;
									qc = false;
								}else if(!JStringUtil.validateDate(value)){
									fieldList.add(value);
								}else{
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，日期设置年限应处于1900~2099年之间!");
									right = 1;
									qc = false;
								}
							}
							
						}else if(i==29){
							if (cell!=null && StringUtils.isNotEmpty(value.trim()) & value.trim().length()>50){
								errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过50个字符)");
								right = 1;
								qc = false;
							}else{
								fieldList.add(value);
							}
							
						//30	主持在研课题-到款金额(元)
						}else if(i==30){
							if (cell==null) {
								fieldList.add(value);
							}else{
								//Excel表里提取的数值,会自动在整数后面加上".0",特此剔除掉"."
								if(value.length()>2 && "0".equals(value.substring(value.length()-1,value.length())) && ".".equals(value.substring(value.length()-2,value.length()-1))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString(); //真实值
								}
								if(!value.trim().matches("[\\+-]?[0-9]+(\\.[0-9]+)?")){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，必须填写数字");
									right = 1;
									qc = false;
								}else if(Double.valueOf(value.trim())<0 || Double.valueOf(value.trim())>99999999){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，主持在研课题-到款金额不得小于0元,并且不得大于99999999元!");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								};
							}
							
						}else if(i==31){
							// This list starts at 第一 and has no 独立 option, unlike columns 20, 24
							// and 36.
							String xlkStr = "第一,第二,第三,第四,第五,以后";
							if(cell!=null && value!=null){
								if(JStringUtil.validateString(xlkStr, value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
						
						}else if(i==32){
							if (cell!=null){
								if(value.trim().length()>500){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过500个字符)");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
									fieldList.add(value);
							}
							
						}else if(i==33){
							// Column 33 is stored without checks, like column 27.
							fieldList.add(value);
							
						}else if(i==34){
							if (cell!=null && StringUtils.isNotEmpty(value.trim()) & value.trim().length()>50){
								errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，长度不合法!(不得填写超过50个字符)");
								right = 1;
								qc = false;
							}else{
								fieldList.add(value);
							}
							
						//35	年月(yyyyMM)
						}else if(i==35){
							if (cell==null) {
								fieldList.add(value);
							}else{
								if (StringUtils.isNotEmpty(value) && value.indexOf(".") >= 0) {
									value = value.substring(0, value.indexOf("."));
								} 
								
								if(!this.validate3(value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，日期格式不对");
									right = 1;
									qc = false;
								}else if(!JStringUtil.validateDate(value)){
									fieldList.add(value);
								}else{
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，日期设置年限应处于1900~2099年之间!");
									right = 1;
									qc = false;
								}
							}
							
						}else if(i==36){
							String xlkStr = "独立,第一,第二,第三,第四,以后";
							if(cell!=null && value!=null){
								if(JStringUtil.validateString(xlkStr,value)){
									errList.add("第" + (row + 1) + "行，第" + (i + 1)+ "列，填写不对");
									right = 1;
									qc = false;
								}else{
									fieldList.add(value);
								}
							}else{
								fieldList.add(value);
							}
							
						}
					}
					// Duplicates are detected by column 0 alone, so a teacher key can appear once
					// per task. If spreadsheet rows 5 and 9 carry the same key, row 5 is accepted
					// and row 9 is listed as already existing. fieldList.get(0) is safe here
					// because right==0 guarantees 37 entries.
					if(right==0 && ((objList != null && objList.contains(fieldList.get(0))) || psnList.contains(fieldList.get(0)))){
						repeartList.add("第"+(row+1)+"行数据已存在。");
						repCnt++;
					}else if(right==0){
						impSucCnt+=1;//记录总的成功个数
						list.add(fieldList);
						// Records the key so that later rows in the same file are checked against
						// it.
						psnList.add(fieldList.get(0));
					}else{
						// This counter is overwritten from errList.size() after the loop, and the
						// two agree because every failed or empty row adds exactly one message.
						errCnt+=1;//记录总的失败个数
					}
		       }
		}
		// 保存导入的数据
		// The collected rows are attached to the bo even when nothing is saved.
		bo.setList(list);
		// Saving is all-or-nothing: a single error anywhere, including an empty row, means nothing
		// is written. A file made up only of duplicates also writes nothing.
		if (errList != null && errList.size() == 0) {
			if(list!=null&&list.size()>0){
		      treportdata21Dao.importDate(bo);
			}
		}
		errCnt = errList.size(); // 记录失败个数
		dto.setErrCnt(errCnt);
		// When errors blocked the save, the success count is reported as 0 rather than the number
		// of rows that passed.
		dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
		dto.setErrList(errList);
		dto.setRepCnt(repCnt);
		dto.setRepList(repeartList);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return dto;
		
	}
	
	
	
	/**
	 * 校验是否为yyyyMM格式的年月
	 */
	public Boolean validate3(String date) {
		// Accepts exactly six digits with a month from 01 to 12. For example "202302" gives true,
		// while "202313", "202300" and "20232" give false. The year is not range-checked here, and
		// a null argument would throw, but callers only pass text from filled cells.
		Boolean boo = true;
		if (date.trim().matches("[0-9]{4}[0-9]{2}")) {// 不考虑自己输入的月分是小月还是大月
			Integer month = Integer.valueOf(date.substring(4, 6));
			if (0 < month && month <= 12) {
				boo = true;
			} else {
				boo = false;
			}
		} else {
			boo = false;
		}
		return boo;
	}
	
	@Override
	    public Page findReportDate2(Page page, TReport report, TTask taskId, String numOrName) throws Exception{
			Page pag = new Page();
			try {
				// Each row selects id, status and value1 to value37, giving 39 positions in that
				// order.
				StringBuffer hql = new StringBuffer("select id,status");
				for(int i=1;i<=37;i++){
					hql.append(",value"+String.valueOf(i));
				}
				// Only status 4 records are listed. Task id and report id are bound as the first
				// two parameters.
				hql.append(" from Treportdata21 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? ");
				List<Object> params = new ArrayList<Object>();
				params.add(taskId.getId());
				params.add(report.getId());
				if(!StringUtils.isBlank(numOrName)){
					// The search text is matched as a substring of value1 or value2, with the same
					// pattern bound twice.
					hql.append(" and (t1.value1 like ? or value2 like ?) ");
					params.add("%" + numOrName + "%");
					params.add("%" + numOrName + "%");
				}
				pag = treportdata21Dao.findPage(page, hql.toString(), params.toArray());
				List resultList = new ArrayList();
				List lst = pag.getResult();
				if(lst!=null&&lst.size()>0){
					for(int i=0;i<lst.size();i++){
						Object[] Obj = (Object[])lst.get(i);
						if(Obj!= null){
							// Arrays.asList wraps the row array as a fixed-size list in the same
							// column order.
							resultList.add(Arrays.asList(Obj));
						}else{
							resultList.add(null);
						}
					}
				}
				pag.setResult(resultList);
			} catch (Exception e) {
				// Logs the current user's name, IP and the exception message, then rethrows, so
				// the caller still sees the failure.
				Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata21ServiceImpl类findReportDate2方法。异常为:" + e.getMessage());
				throw e;
			}
			return page;
		}
}
