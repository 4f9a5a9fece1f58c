/*
 * Imports report rows from the first sheet of an .xls workbook, checks each row against the major
 * catalogue and per-column format rules, and saves the accepted rows through the DAO. The same
 * service also lists, pages, renumbers, changes the status of and deletes rows of the same table.
 * importDate builds one string list per spreadsheet row, starting with an id from
 * getTimeMillisSequence, and checks for duplicates both within the file and against keys already
 * stored for the task. Rows are written only when the whole file produced no validation error. The
 * other methods delegate to the DAO or run HQL/SQL on its Hibernate session.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata35Dao;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.TMajorDir;
import org.zalvavio.framework.datacollect.domain.table.Treportdata35;
import org.zalvavio.framework.datacollect.service.TMajorDirService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata35Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction. Methods that catch exceptions log them; importDate
 * reports a file read failure in its result, and the others pass the exception on to the caller.
 */
@Service
@Transactional
public class Treportdata35ServiceImpl implements Treportdata35Service {

	/**
	 * Persists and queries the table, and also supplies the session used by the hand-written
	 * queries below.
	 */
	@Autowired
	private Treportdata35Dao treportdata35Dao;
	/**
	 * Resolves major codes and major names while validating the second and third sheet columns.
	 */
	@Autowired
	private TMajorService tmajorservice;
	/**
	 * Checks the fourth sheet column against the directions that belong to the major matched in
	 * the second column.
	 */
	@Autowired
	private TMajorDirService tmajordirservice;
	
	@Override
	public ImportDateDto importDate(ImportDataBo bo){
		// impSucCnt counts rows added to list, but it is reported only when errList ends up empty
		// (see the setRightCnt call).
		int impSucCnt = 0;//正确数
		int errCnt = 0;//错误数
		int repCnt = 0;//重复数
		ImportDateDto dto = new ImportDateDto();//返回实体类
		FileInputStream input = null;
		try {
			input =new FileInputStream(bo.getFile());  //读取文件  
			POIFSFileSystem sf=new POIFSFileSystem(input);           //初始化Excel  
			HSSFWorkbook wb = new HSSFWorkbook(sf);  
			HSSFSheet sheet = wb.getSheetAt(0); //获取第一个工作表  
			// Holds one List<String> per accepted row and is handed to bo before the DAO import.
			List list = new ArrayList();
			// Set by a successful major-code lookup and read by the name and direction checks of
			// the same row, so column order matters.
			TMajor tmajor = new TMajor();//当前行匹配到的专业
			// Keys already seen in this file, built as code+direction with no separator; the
			// database keys below are compared as code&direction.
			List<String> readList = new ArrayList<String>();//读取重复判断集合
			List<String> errList = new ArrayList<String>();//放入错误信息
			List<String> repeartList = new ArrayList<String>();//重复信息集合
			// Error count for the current row; reset for each non-null row and tested again when
			// the row is classified.
			int right = 0;//记录是否正确
			// Existing code/direction pairs already stored for this task, used to report rows that
			// were imported before.
			List<String> set = treportdata35Dao.findSetByRwid(bo.getRwId(), Arrays.asList("value2","value4"));//数据库中已存在的专业代码与专业方向
			// Row index 3 is the fourth spreadsheet row, so the first three rows are skipped;
			// getLastRowNum is zero-based and inclusive, hence <=.
			for (int row = 3; row <= sheet.getLastRowNum(); row++) { //sheet.getLastRowNum()，是获取最后一行的行标  
				// Stays true only if every column passes; only such rows reach the duplicate
				// check.
				Boolean qc = true;//标识此行数据校验通过，需做重复判断
				HSSFRow rowObj = sheet.getRow(row);  
				if(rowObj != null){
					right = 0;//重置
					List<String> fieldList = new ArrayList<String>();//实体类字段集合
					// The generated id takes index 0, so sheet column i lands at fieldList index
					// i+1 (major code at 2, direction at 4).
					fieldList.add(getTimeMillisSequence());//id
					//遇到第一个错误即结束本行的校验
					for(int i = 0 ;i < 17;i++){
						
						HSSFCell cell = rowObj.getCell(i);
						String value = null;
						if(cell != null){
							value = rowObj.getCell(i).toString();
							// An empty cell text is treated as a missing cell, so the
							// required-field check below fires for it.
							if (StringUtils.isEmpty(value)) {
								cell = null;
							}
						}
						// All 17 columns are required; the first failing check records one message
						// and breaks out, leaving fieldList incomplete.
						if(i==0){//序号
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							//去掉数值单元格末尾的".0"
							if(value.length()>2&&("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
								// POI renders numeric cells with a trailing ".0", so "12.0"
								// becomes "12" before the integer check.
								value = value.substring(0, value.length() - 2);
							}else{
								value = rowObj.getCell(i).toString();
							}
							// Accepts an optional sign followed by digits only, so "1.5" or "abc"
							// is rejected.
							if(!(value.trim().matches("[\\+-]?[0-9]+"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.trim().length()>5||(Integer.valueOf(value.trim())<0)){//第一列序号不能小于0
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，序号不得小于0并且不得超过5位数!");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}
						else if(i==1){//专业代码
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							// Only the first matching major is used; it becomes tmajor for the
							// name and direction checks.
							List<TMajor> tm = tmajorservice.decideByMajorCode(value,null);
							if (tm.size() != 0) {
								tmajor = tm.get(0);
								fieldList.add(value);
								continue;
							}else{
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业代码不存在");
			    				right += 1;
			    				qc = false;
								break;
							}
						}else if(i==2){//专业名称
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							List<TMajor> tm = tmajorservice.decideByMajorName(value,null);
							if(tm.size() == 0){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业名称不存在");
		    					right += 1;
		    					qc = false;
								break;
							}else{
								// The name must resolve to the same major id as the code, so a
								// valid name of another major is rejected as a mismatch.
								if(tm.get(0).getId().equals(tmajor.getId())){
									fieldList.add(value);
									continue;
								}else{
									errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业代码和专业名称不匹配");
			    					right += 1;
			    					qc = false;
									break;
								}
							}	
						}else if(i==3){//专业方向
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							// The direction is looked up under the major matched in column 2; a
							// null result means that direction does not belong to that major.
							TMajorDir tmajordir = tmajordirservice.findByMidAndMname(tmajor.getId(), value);
							if(tmajordir != null){
								fieldList.add(value);
								continue;
							}else{
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业方向和专业不匹配");
		    					right += 1;
		    					qc = false;
								break;
							}
						}else if(i==4){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							// ".0" is stripped only when the text is longer than two characters,
							// e.g. "5.0" becomes "5" while "0" stays as is.
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							// Unsigned decimal: "+7", "3.25" and "10" pass, while "-1" and "1.2.3"
							// fail.
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>20){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过20个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==5){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>6){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过6个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==6){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>6){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过6个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==7){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>6){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过6个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==8){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>6){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过6个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==9){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>6){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过6个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==10){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>6){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过6个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==11){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>20){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过20个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==12){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value == null){//是否为空
								fieldList.add(value);
								continue;
							}
							boolean valCheck = true;
							// Must equal one of the three listed values exactly; no trimming is
							// applied, so surrounding spaces fail.
							String[] typeTema = "无,准捐赠,捐赠".split(",");
							valCheck = valCheck&&Arrays.asList(typeTema).contains(value);
							if(valCheck){
								fieldList.add(value);
								continue;
							}else{
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
			    				right += 1;
			    				qc = false;
								break;
							}
						}else if(i==13){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>6){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过6个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==14){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							// The only decimal column that also accepts a leading minus sign, e.g.
							// "-3.5".
							if(!(value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>20){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过20个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==15){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							if(value.length()>2){
								if(("0".equals(value.substring(value.length()-1, value.length())))&&(".".equals(value.substring(value.length()-2, value.length()-1)))){
									value=value.substring(0, value.length()-2);
								}else{
									value = rowObj.getCell(i).toString();
								}
							}
							if(!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字且不能为负");
			    				right += 1;
			    				qc = false;
								break;
							}else if(value.length()>6){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不得超过6个字符");
			    				right += 1;
			    				qc = false;
								break;
							}else{
								fieldList.add(value);
								continue;
							}
						}else if(i==16){
							if(cell == null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
			    				right += 1;
			    				qc = false;
								break;
							}
							// Only the exact texts "是" or "否" are accepted.
							if(value == null || "是".equals(value) || "否".equals(value)){//是否为空
								fieldList.add(value);
								continue;
							}else{
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
			    				right += 1;
			    				qc = false;
								break;
							}
						}else{
							fieldList.add(value);
							continue;
						}
					} 
					//判断数据是否重复
					if(qc){
						// Example: code "0809" with direction "A" gives key "0809A"; the first
						// such row is registered and any later one is counted as a repeat.
						if(!readList.contains(fieldList.get(2)+fieldList.get(4))){//判断本次导入中是否重复
							if(set==null || !set.contains(fieldList.get(2)+"&"+fieldList.get(4))){//判断数据库中是否存在
								readList.add(fieldList.get(2)+fieldList.get(4));
								if(right == 0){
									impSucCnt += 1;
									list.add(fieldList);
								}
								else{
									errCnt  = errCnt + 1;
								}
							}else{
								repeartList.add("第"+(row+1)+"行数据已存在。");
								repCnt = repCnt + 1;
							}
						}else{
							repeartList.add("第"+(row+1)+"行数据已存在。");
							repCnt = repCnt + 1;
						}
					}else{
						// Rows that failed a column check are counted in errCnt; their messages
						// are already in errList.
						if(right == 0){
							impSucCnt += 1;
							list.add(fieldList);
						}
						else{
							errCnt  = errCnt + 1;
						}
					}
				}else{
					//单独判断是否有空行
					errList.add("第"+(row+1)+"行是空行。");
					// A row POI never created is reported as blank; because this adds to errList,
					// it also blocks the whole import.
					errCnt = errCnt + 1;
				}
			}  
			// bo carries the accepted rows to the DAO, and is filled even when the import below is
			// skipped.
			bo.setList(list);
			// All-or-nothing: one validation error anywhere in the file means nothing is written,
			// while duplicates alone do not prevent writing the rest.
			if(errList!=null&&errList.size()==0&&list!=null&&list.size()>0){//进行数据库导入
				treportdata35Dao.importDate(bo);
			}
			dto.setErrCnt(errCnt);
			// With any error the reported success count is 0, matching the fact that nothing was
			// saved.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			// Raised while opening or parsing the workbook; it is returned to the caller as a
			// single error message instead of being thrown.
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata35ServiceImpl类importDate方法。异常为:"+e.getMessage());
			List<String> ioErrList = new ArrayList<String>();
			ioErrList.add("文件读取失败："+e.getMessage());
			dto.setErrList(ioErrList);
			dto.setErrCnt(1);
		} finally {
			// Closes the stream on every path; a failure while closing is ignored so it cannot
			// replace the result.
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
	 * 根据当前日期+“888”+纳秒生成序列号,纳秒部分长度不足位数时使用“0”补充；
	 * @return
	 */
	public  String getTimeMillisSequence() {

		// 获取当前时间(纳秒)
		long nanoTime = System.nanoTime();

		// 前缀
		String preFix = "";

		// System.nanoTime can be negative; adding Long.MAX_VALUE + 1 maps it into
		// 0..Long.MAX_VALUE, and the "A"/"Z" prefix keeps the two ranges apart.
		if (nanoTime < 0) {
			preFix = "A";
			// 转化为非负数
			nanoTime = nanoTime + Long.MAX_VALUE + 1;
		} else {
			preFix = "Z";
		}
		String nanoTimeStr = String.valueOf(nanoTime);

		// Long.MAX_VALUE has 19 digits, so the number is left-padded with zeros to 19 digits, e.g.
		// 123456789 becomes "Z0000000000123456789".
		int difBit = String.valueOf(Long.MAX_VALUE).length() - nanoTimeStr.length();

		for (int i = 0; i < difBit; i++) {
			preFix = preFix + "0";
		}

		nanoTimeStr = preFix + nanoTimeStr;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		// Result is the eight-digit date, "888", one letter and 19 digits: 31 characters in all.
		String timeMillisSequence =sdf.format(new Date()) +"888"+ nanoTimeStr;

		return timeMillisSequence;
	}

	@Override
	public void delete(List<String> checks) {
		
		// A null or empty list does nothing; otherwise each id is deleted with its own DAO call.
		if(checks!=null&&checks.size()>0){
			for(String strId:checks){
				treportdata35Dao.delete(strId);
			}
		}
	}

	@Override
	public void deleteById(String id) {
		
		treportdata35Dao.delete(id);
	}

	@Override
	public void getOrderById(String reportId, String taskId) throws Exception {

		try {
			StringBuffer hql = new StringBuffer();
			// Selects only status-4 rows of the given task and report, ordered by adding user and
			// then add date, so the numbering is stable per user.
			hql.append("select id from  Treportdata35 t1 where t1.status in(4) ");
			hql.append("and t1.taskId.id=:taskId ");
			hql.append("and t1.reportId.id=:reportId ");
			hql.append("order by t1.addUser.id,t1.addDate ");
			List<String> list = treportdata35Dao.getSession().createQuery(hql.toString())
					.setParameter("taskId", taskId).setParameter("reportId", reportId).list();

			if(list != null && list.size() > 0){ 
				// Writes the 1-based position into value1, so three matching rows get "1", "2" and
				// "3" in query order.
				for(int i=1;i<=list.size();i++){
					treportdata35Dao.getSession().createQuery("update Treportdata35 set value1='"+i+"' where id='"+list.get(i-1)+"'").executeUpdate();
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata35ServiceImpl类getOrderById方法。异常为:"+e.getMessage());
			throw e;
		}
	}

	@Override
	public Page findReportDate2(Page page, String bbid, String rwid, String majorCode, String majorName) throws Exception {

		Page pag = new Page();

		try {
			StringBuffer hql = new StringBuffer();
			List<Object> params = new ArrayList<Object>();
			// Projects id, status and value1..value17, so each result row is a 19-element
			// Object[].
			hql.append("select id,status");
			for(int i=1;i<=17;i++){
				hql.append(",value"+String.valueOf(i));
			}
			hql.append(" from Treportdata35 t1 where t1.status in(4) and t1.taskId.id=? ");
			params.add(rwid);
			hql.append("and t1.reportId.id=? ");
			params.add(bbid);
			if (!StringUtils.isBlank(majorCode)) {
				hql.append("and (t1.value2 like ?)");
				params.add("%" + majorCode + "%");
			}
			if (!StringUtils.isBlank(majorCode)) {
				hql.append("and (t1.value2 like ?)");
				params.add("%" + majorCode + "%");
			}
			if (!StringUtils.isBlank(majorName)) {
				hql.append("and (t1.value3 like ?)");
				params.add("%" + majorName + "%");
			}

			pag = treportdata35Dao.findPage(page, hql.toString(), params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			// Each Object[] is wrapped as a List in the same column order, and null rows are kept
			// as null so positions match the page.
			if(lst != null && lst.size() > 0){
				for(int i = 0;i < lst.size();i++){
					Object[] Obj = (Object[]) lst.get(i);
					if(Obj != null){
						resultList.add(Arrays.asList(Obj));
					}else{
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata35ServiceImpl类findReportDate2方法。异常为:"+e.getMessage());
			throw e;
		}

		return page;
	}

	@Override
	public Treportdata35 getById(String id) {
		return treportdata35Dao.get(id);
	}

	@Override
	public List<Treportdata35> getList(String hql,Object... obj) {
		// The HQL and positional arguments are passed to the DAO unchanged.
		return treportdata35Dao.find(hql, obj);
	}

	@Override
	public void save(Treportdata35 entity) {
		treportdata35Dao.save(entity);
	}

	@Override
	public void update(Treportdata35 entity) {
		treportdata35Dao.update(entity);
	}
	
	@Override
	public Page findPage(Page page,List<PropertyFilter> filters) {
		// Paging and filtering are done by the DAO's findPageForSchool with the given property
		// filters.
		return treportdata35Dao.findPageForSchool(page,filters);
	}

	@Override
	public List<String> findHzList(String bbid, String rwid) {
		return treportdata35Dao.findHzList(bbid, rwid);
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {
		
		StringBuffer sql = new StringBuffer("update treportdata35 set ");
		try{
			// Flag "1" sets status 1; any other value, including null, sets status 4.
			if ("1".equals(shlxflag)){
				sql.append(" status = '1'");
			}else{
				sql.append(" status = '4'");
			}
			sql.append(" where id in(:ids)");
			// Native SQL on the table name, with the ids bound as one list parameter.
			treportdata35Dao.getSession().createSQLQuery(sql.toString()).setParameterList("ids", list).executeUpdate();
		}catch(Exception e){
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() +" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata35ServiceImpl类submitData方法。异常为:"+e.getMessage());
			// Wrapped as an unchecked exception, which under Spring's default rules marks the
			// transaction for rollback.
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<Treportdata35> getByIdsAndStatus(List<String> ids) {
		
		StringBuffer hql = new StringBuffer("From Treportdata35 ");
		// Returns null rather than an empty list for a null or empty id list, so callers must
		// check for null.
		if(ids !=null && ids.size() > 0){
			hql.append("where id in (:ids)");
			hql.append(" and status in (1,2,4)");
		}else{
			return null;
		}

		return treportdata35Dao.getSession().createQuery(hql.toString()).setParameterList("ids", ids).list();
	}
	
	@Override
	public int deleteAll(String rwid, String userId) throws Exception {
		// The DAO does the delete for the task and user; the returned count comes from it.
		return treportdata35Dao.deleteAll(rwid, userId);
	}

	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {
		// The table name, target status and ids are passed to the DAO as given.
		treportdata35Dao.updateAuditStatus(tableName, status, idList);
	}

}
