/*
 * Imports employment-report rows from the first sheet of an .xls workbook and provides the query,
 * renumbering, status and delete operations on Treportdata37 records. importDate reads each row
 * into a list of strings and checks fourteen cells from left to right against required, numeric,
 * major-lookup and cross-cell rules. It then inserts computed percentage entries and drops
 * duplicates keyed by major code plus skill direction. Accepted rows go to the DAO only when the
 * whole file produced no error message. Most other methods delegate to Treportdata37Dao, and a few
 * run HQL or native SQL on its session.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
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
import org.zalvavio.framework.datacollect.dao.table.Treportdata37Dao;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.table.Treportdata37;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata37Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata37ServiceImpl implements Treportdata37Service {
	/**
	 * Persists and queries Treportdata37 rows. Its getSession() is also the session that the
	 * hand-built HQL and SQL below run on.
	 */
	@Autowired
	private Treportdata37Dao treportdata37Dao;
	/**
	 * Supplies the major looked up by code and the skill-direction names of that major. These are
	 * used only to check cells 1 to 3 of each imported row.
	 */
	@Autowired
	private TMajorService majorService;

	/**
	 * Validates every row before anything is saved. Row failures are collected as message strings,
	 * not thrown, and one error anywhere in the file stops the save of all rows. The returned dto
	 * carries the error count, the imported count, the duplicate count and the two message lists.
	 */
	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		// impSucCnt counts rows placed in list, errCnt counts rows that produced an error, and
		// repCnt counts rows dropped as duplicates.
		int impSucCnt = 0;
		int errCnt = 0;
		int repCnt = 0;
		ImportDateDto dto = new ImportDateDto();
		FileInputStream input = null;
		try {
			input = new FileInputStream(bo.getFile());
			POIFSFileSystem sf = new POIFSFileSystem(input);
			HSSFWorkbook wb = new HSSFWorkbook(sf);
			// Only sheet index 0 is read. Any further sheets are ignored.
			HSSFSheet sheet = wb.getSheetAt(0);
			// Each accepted row's fieldList is added here, and the whole list is handed to the DAO
			// through bo.
			List list = new ArrayList();
			// readList holds the code+direction keys of rows already accepted from this file, so a
			// second row with the same key is treated as a duplicate.
			List<String> readList = new ArrayList<String>();
			List<String> errList = new ArrayList<String>();
			List<String> repeartList = new ArrayList<String>();
			// qc stays true while the current row passes every check. right is set to 1 in the
			// same places qc turns false.
			boolean qc;
			int right = 0;
			// major is declared outside the row loop. Cell 1 of each row reassigns it, and cells 2
			// and 3 of the same row compare against it.
			List<TMajor> major = new ArrayList<TMajor>();
			List majorDir = new ArrayList();
			// Pairs already stored for this task, fetched for value2 and value4. The duplicate
			// test below looks for entries of the form code + "&" + direction in this list.
			List<String> set = treportdata37Dao.findSetByRwid(bo.getRwId(),Arrays.asList("value2","value4"));
			// Row indices 0 to 3 are never read, and getLastRowNum() is inclusive. Messages report
			// row + 1, so index 4 appears as 第5行.
			out:for (int row = 4; row <= sheet.getLastRowNum(); row++) {
				qc = true;
				HSSFRow rowObj = sheet.getRow(row);
				// getRow returns null for a row with no stored cells inside the used range. Such a
				// row is reported as blank and counts as an error.
				if (rowObj != null) {
					right = 0;
					List<String> fieldList = new ArrayList<String>();
					// Index 0 holds a generated sequence string, so cell i is stored at fieldList
					// index i + 1 until the computed rates are inserted after cell 13.
					fieldList.add(getTimeMillisSequence());
					for (int i = 0; i < 14; i++) {
						 HSSFCell cell = rowObj.getCell(i);
						 String value= null;
						 // Text is trimmed and line breaks removed. A cell that becomes empty is
						 // treated as null so the required check below rejects it.
						 if(cell != null){
	                           value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          if(StringUtils.isEmpty(value)){
	                              cell=null;
	                          }
	                     }
						 //序号
	                     if(i==0){
	                          // Every one of the fourteen cells is required. The first failing
	                          // cell records one message and break skips the rest of the row.
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          // Numeric cells render as text like "12.0", so a trailing ".0" is
	                          // cut off: "12.0" becomes "12" and "5.0" becomes "5". "3.5" is kept
	                          // and then fails the integer pattern. Each numeric cell below
	                          // repeats this step.
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          // The pattern accepts an optional leading + or - followed by digits
	                          // only, so "1e3" or "1,000" are rejected.
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          // The length test runs first, so a string longer than five
	                          // characters never reaches Integer.valueOf. "-1" fails the sign
	                          // test, and "123456" fails the length test.
	                          if(value.trim().length()>5||Integer.valueOf(value.trim())<0){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，序号不得小于0并且不得超过5位数!");
	                              right=1;
	                              qc=false;
	                              break;
	                          }

	                      }
						//专业代码、专业名称、专业技能方向
	                      else if(i==1||i==2||i==3){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          // The code is normalised the same way as the numeric cells, so a
	                          // code typed as a number, such as 51.0, is looked up as "51".
	                          if(i==1&&value!=null){
	                              if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                                  value=value.substring(0, value.length()-2);
	                              }else {
	                                  value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                              }
	                              major=majorService.getMajorByMajorCode(value.trim().toString());
	                              // A null or empty result rejects the row. When several majors
	                              // match, only the first one, get(0), is used by the next two
	                              // checks.
	                              if (major == null || major.size()==0) {
	                                  errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，专业代码不存在");
	                                  right = 1;
	                                  errCnt++;
	                                  qc = false;
	                                  break;
	                              }
	                          }
	                          if(i==2&&value!=null&&major!=null&&major.size()>0){
	                              // The name must equal the major's name exactly after trimming.
	                              // Case and inner spaces both count.
	                              if(!value.trim().equals(major.get(0).getMajorName())){
	                                  errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，与该专业代码所对应的专业名称不一致");
	                                  right=1;
	                                  errCnt++;
	                                  qc=false;
	                                  break;
	                              }
	                          }
	                          if(i==3&&value!=null&&major!=null&&major.size()>0){
	                        	  // Directions are fetched by the matched major's id. The
	                        	  // membership test runs only when that list is non-empty, so a
	                        	  // major with no directions accepts any direction text.
	                        	  majorDir = majorService.getMajorDirByMajorCode(major.get(0).getId());
	                        	  if(majorDir!= null && majorDir.size()>0&&!majorDir.contains(value.trim())){
	                        		  errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，与该专业代码所对应的专业技能方向名称不一致");
	                                  right=1;
	                                  errCnt++;
	                                  qc=false;
	                                  break;
	                        	  }
	                          }
	                      }
	                     //毕业生数
	                      else if(i==4){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          // Integer.valueOf below throws NumberFormatException for a digit
	                          // string beyond int range. Only IOException is caught, so that
	                          // exception leaves the method.
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                      }
	                    //直接就业数
	                      else if(i==5){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          // fieldList.get(5) is cell 4 because of the index-0 sequence entry.
	                          // With 25 graduates, a direct-employment value of 30 is rejected and
	                          // 25 passes.
	                          if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(5))){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，数值有误：直接就业数不能大于毕业生数");
                                  right=1;
                                  errCnt++;
                                  qc=false;
                                  break;
	                          }
	                      }
	                     //本地（区县）就业数
	                      else if(i==6){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          // fieldList.get(6) is cell 5, so local employment may not exceed
	                          // direct employment. Cells 7, 8, 9, 11 and 12 apply the same bound.
	                          if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，数值有误：本地（区县）就业数不能大于直接就业数");
                                  right=1;
                                  errCnt++;
                                  qc=false;
                                  break;
	                          }
	                      }

	                     //本省（市）就业数
	                      else if(i==7){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，数值有误：本省（市）就业数不能大于直接就业数");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                      }
	                      //本区域就业数
	                      else if(i==8){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，数值有误：本区域就业数不能大于直接就业数");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                      }
	                      //其他就业数
	                      else if (i == 9) {
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，数值有误：其他就业数不能大于直接就业数");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          // value is cell 9, and get(7), get(8) and get(9) are cells 6 to 8.
	                          // With direct employment 10, the breakdown 4+3+2+1 passes, while
	                          // 4+3+2+2 = 11 is rejected.
	                          if(Integer.valueOf(value)+Integer.valueOf(fieldList.get(7))+Integer.valueOf(fieldList.get(8))+Integer.valueOf(fieldList.get(9))!=Integer.valueOf(fieldList.get(6))){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，数值有误：直接就业数必须为本地（区县）就业数、本省（市）就业数、本区域就业数及其他就业数之和");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                      }
	                      else if(i==10){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          // Cell 10 is the only cell that accepts a fraction: "7" and "7.25"
	                          // pass, "7." and ".5" do not. It has no bound against other cells.
	                          if(!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                      }
	                      //对口就业数
	                      else if(i==11){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，数值有误：对口就业数不能大于直接就业数");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                      }
	                      //创业数
	                      else if(i==12){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，数值有误：创业数不能大于直接就业数");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                      }
	                     //毕业升学数
	                      else if(i==13){
	                          if(cell == null){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
	                              value=value.substring(0, value.length()-2);
	                          }else {
	                              value = rowObj.getCell(i).toString().trim().replace("\n", "");
	                          }
	                          if(!value.trim().matches("[\\+-]?[0-9]+")){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                          // Further study is bounded by graduates, get(5), not by direct
	                          // employment.
	                          if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(5))){
	                              errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，数值有误：毕业升学数不能大于毕业生数");
	                              right=1;
	                              errCnt++;
	                              qc=false;
	                              break;
	                          }
	                      }

	                      //字段校验通过，保存该列的值
	                      fieldList.add(value);
	                      //自动计算
	                      if (i == 13) {
	                          //直接就业率=直接就业数/毕业生数(初始为0)
	                          DecimalFormat df = new DecimalFormat(".##");
	                          // Each add(index, rate) inserts and shifts later entries right, so
	                          // every later get already counts the earlier inserts. The final 22
	                          // entries are: 0 sequence; 1-4 cells 0-3; 5 graduates; 6 direct; 7
	                          // its rate; 8 local; 9 rate; 10 province; 11 rate; 12 region; 13
	                          // rate; 14 other; 15 rate; 16 cell 10; 17 matched; 18 rate; 19 cell
	                          // 12; 20 further study; 21 its rate.
	                          if (StringUtils.isNotBlank(fieldList.get(5)) && Integer.valueOf(fieldList.get(5).toString()) > 0) {
	                              String value7 = ".0";
	                              if (Integer.valueOf(fieldList.get(5)) != 0) {
	                                  // The rate is direct/graduates×100, formatted with at most
	                                  // two decimals and no required integer digit. For 3 of 8,
	                                  // 37.5 gives "37.5". For 1 of 300, 0.33 gives ".33".
	                                  value7 = df.format(Double.valueOf(fieldList.get(6)) / Double.valueOf(fieldList.get(5)) * 100);
	                              }
	                              //整数部分为空时记为0
	                              if(StringUtils.isBlank(value7.substring(0,value7.indexOf(".")))){
	                                  // An empty integer part, as in ".33" or the ".0" default, is
	                                  // stored as "0".
	                                  fieldList.add(7,"0");
	                              }else {
	                                  // Only the digits before the point are kept, so the rate is
	                                  // cut down rather than rounded. "66.67" is stored as "66".
	                                  fieldList.add(7, value7.substring(0,value7.indexOf(".")));
	                              }
	                          } else {
	                              // With zero graduates, no division is attempted and the rate is
	                              // "0".
	                              fieldList.add(7, "0");
	                          }
	                          //本地（区县）就业率=本地（区县）就业数/直接就业数
	                          if (StringUtils.isNotBlank(fieldList.get(5)) && Integer.valueOf(fieldList.get(5).toString()) > 0) {
	                              String value8 = ".0";
	                              if (Integer.valueOf(fieldList.get(6)) != 0) {
	                                  // After the insert at 7, local employment sits at index 8.
	                                  // Local 3 of direct 8 gives "37.5", which is stored at index
	                                  // 9 as "37".
	                                  value8 = df.format(Double.valueOf(fieldList.get(8)) / Double.valueOf(fieldList.get(6)) * 100);
	                              }
	                              if(StringUtils.isBlank(value8.substring(0,value8.indexOf(".")))){
	                                  fieldList.add(9, "0");
	                              }else {
	                                  fieldList.add(9, value8.substring(0, value8.indexOf(".")));
	                              }

	                              //本省（市）就业率=本省（市）就业数/直接就业数
	                              String value9 = ".0";
	                              if (Integer.valueOf(fieldList.get(6)) != 0) {
	                                  // Index 10 is province employment once the rate at 9 is in
	                                  // place.
	                                  value9 = df.format(Double.valueOf(fieldList.get(10)) / Double.valueOf(fieldList.get(6)) * 100);
	                              }
	                              if(StringUtils.isBlank(value9.substring(0,value9.indexOf(".")))){
	                                  fieldList.add(11, "0");
	                              }else {
	                                  fieldList.add(11, value9.substring(0, value9.indexOf(".")));
	                              }

	                              //本区域就业率=本区域就业数/直接就业数
	                              String value10 = ".0";
	                              if (Integer.valueOf(fieldList.get(6)) != 0) {
	                                  // Index 12 is region employment after three inserts.
	                                  value10 = df.format(Double.valueOf(fieldList.get(12)) / Double.valueOf(fieldList.get(6)) * 100);
	                              }
	                              if(StringUtils.isBlank(value10.substring(0,value10.indexOf(".")))){
	                                  fieldList.add(13, "0");
	                              }else {
	                                  fieldList.add(13, value10.substring(0, value10.indexOf(".")));
	                              }

	                              //其他就业率=其他就业数/直接就业数
	                              String value11 = ".0";
	                              if (Integer.valueOf(fieldList.get(6)) != 0) {
	                                  // Index 14 is other employment after four inserts.
	                                  value11 = df.format(Double.valueOf(fieldList.get(14)) / Double.valueOf(fieldList.get(6)) * 100);
	                              }
	                              if(StringUtils.isBlank(value11.substring(0,value11.indexOf(".")))){
	                                  fieldList.add(15, "0");
	                              }else {
	                                  fieldList.add(15, value11.substring(0, value11.indexOf(".")));
	                              }

	                              //升学率=毕业升学数/毕业生数
	                              String value19 = ".0";
	                              if (Integer.valueOf(fieldList.get(5)) != 0) {
	                                  // Index 19 is the further-study count (cell 13), divided by
	                                  // graduates. fieldList has 20 entries here, so add(20, …)
	                                  // appends. The insert at 18 below later moves this rate to
	                                  // 21.
	                                  value19 = df.format(Double.valueOf(fieldList.get(19)) / Double.valueOf(fieldList.get(5)) * 100);
	                              }
	                              if(StringUtils.isBlank(value19.substring(0,value19.indexOf(".")))){
	                                  fieldList.add(20, "0");
	                              }else {
	                                  fieldList.add(20, value19.substring(0, value19.indexOf(".")));
	                              }
	                          } else {
	                              // The zero-graduate path inserts "0" at the same positions, so
	                              // both paths give the same 22-entry layout.
	                              fieldList.add(9, "0");
	                              fieldList.add(11, "0");
	                              fieldList.add(13, "0");
	                              fieldList.add(15, "0");
	                              fieldList.add(20, "0");
	                          }
	                          //对口率=对口就业数/直接就业数
	                          if (StringUtils.isNotBlank(fieldList.get(5)) && Integer.valueOf(fieldList.get(5).toString()) > 0) {
	                              String value12 = ".0";
	                              if (Integer.valueOf(fieldList.get(6)) != 0) {
	                                  // Index 17 is the matched-employment count (cell 11). Its
	                                  // rate goes in at 18, which shifts the further-study count
	                                  // and rate to 20 and 21.
	                                  value12 = df.format(Double.valueOf(fieldList.get(17)) / Double.valueOf(fieldList.get(6)) * 100);
	                              }
	                              if(StringUtils.isBlank(value12.substring(0,value12.indexOf(".")))){
	                                  fieldList.add(18, "0");
	                              }else {
	                                  fieldList.add(18, value12.substring(0, value12.indexOf(".")));
	                              }
	                          } else {
	                              fieldList.add(18, "0");
	                          }
	                      }
					}
	                  //校验错误就不在校验
	                  if(qc){

	                      // These indices follow the final layout: 5 graduates, 6 direct,
	                      // 8/10/12/14 the four breakdown counts, and 20 further study.
	                      int value5=Integer.parseInt(fieldList.get(5));
	                      int value6=Integer.parseInt(fieldList.get(6));
	                      int value8=Integer.parseInt(fieldList.get(8));
	                      int value10=Integer.parseInt(fieldList.get(10));
	                      int value12=Integer.parseInt(fieldList.get(12));
	                      int value14=Integer.parseInt(fieldList.get(14));
	                      int value20=Integer.parseInt(fieldList.get(20));
	                      //根据逻辑关系校验  直接就业数=本地（区县）+本省（市）+本区域+其他就业数
	                      if(value6!=(value8+value10+value12+value14)){
	                          errList.add("第"+(row+1)+"行，直接就业数不等于本地（区县）、本省（市）、本区域、其他就业数之和");
	                          right=1;
	                          errCnt++;
	                          qc=false;
	                          // break out leaves the whole row loop, so rows after this one are
	                          // not read. The message added here also stops the DAO save.
	                          break out;
	                      }else if(value6+value20>value5){//直接就业数与毕业升学数之和不能大于毕业生总数
                              errList.add("第"+(row+1)+"行，直接就业数与毕业升学数之和不能大于毕业生总数");
                              right=1;
                              errCnt++;
                              qc=false;
                              break out;
                          }
	                  }
	                  // The in-file key joins code and direction with no separator, while the
	                  // stored set is probed with "&" between them. The first occurrence is kept,
	                  // and later ones go to repeartList, not errList, so duplicates alone do not
	                  // block the save.
	                  if (qc != false) {
	                      //数据重复判断（专业代码+专业技能方向）
	                      if (!readList.contains(fieldList.get(2) + fieldList.get(4)) &&
	                              (set==null || !set.contains(fieldList.get(2)+"&"+fieldList.get(4)))) {
	                          readList.add(fieldList.get(2) + fieldList.get(4));
	                          if (right == 0) {
	                              // Only rows that reach this point are counted as imported and
	                              // saved.
	                              impSucCnt++;
	                              list.add(fieldList);
	                          } else {
	                              errCnt++;
	                          }
	                      } else {
	                          repeartList.add("第" + (row + 1) + "行数据已存在。");
	                          repCnt++;
	                      }
	                  }
				} else {
					// A blank row inside the range is an error message, so it also blocks saving
					// the whole file.
					errList.add("第" + (row + 1) + "行是空行。");
					errCnt++;
				}
			}
			// bo receives the accepted rows even when the save below is skipped.
			bo.setList(list);
			// All or nothing: the DAO import runs only when no row produced an error message and
			// at least one row was accepted.
			if (errList != null && errList.size() == 0 && list != null &&list.size()>0) {
				treportdata37Dao.importDate(bo);
			}
			dto.setErrCnt(errCnt);
			// Nothing is saved when errList has entries, so the imported count is then reported as
			// 0.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			// Only IOException is caught. The returned dto then reports the unreadable file in
			// its error list.
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在"
							+ Treportdata37ServiceImpl.class.getSimpleName()
							+ "类" + "importDate" + "方法。异常为:"
							+ e.getMessage());
			// Counts gathered before the failure are discarded, and the dto reports exactly one
			// error.
			dto.setErrCnt(1);
			dto.setErrList(Arrays.asList("文件读取失败，请上传有效的xls文件。"));
		} finally {
			// The stream is closed in every outcome. A failure while closing is ignored so it
			// cannot replace the dto being returned.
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
	 * 获取基于时间的纳秒序列
	 * 
	 * @return 由日期、固定串"888"、前缀字母和补零后的纳秒值拼成的序列字符串
	 */
	public String getTimeMillisSequence() {
		// num is 1 and is used only to shift a negative nanoTime into the non-negative range.
		long num = 1;
		long nanoTime = System.nanoTime();
		String preFix = "";
		if (nanoTime < 0L) {
			preFix = "A";
			// Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, and adding the negative nanoTime wraps
			// again, giving 2^63 + nanoTime, which lies in 0..Long.MAX_VALUE. For example,
			// nanoTime -1 becomes Long.MAX_VALUE.
			nanoTime = Long.MAX_VALUE + num + nanoTime;
		} else {
			preFix = "Z";
		}
		String nanoTimeStr = String.valueOf(nanoTime);
		// Long.MAX_VALUE has 19 digits, so the value is left-padded with zeros to 19. For example,
		// 123456789 becomes "Z0000000000123456789".
		int difBit = String.valueOf(Long.MAX_VALUE).length()
				- nanoTimeStr.length();
		for (int i = 0; i < difBit; i++) {
			preFix = preFix + "0";
		}
		nanoTimeStr = preFix + nanoTimeStr;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// The result is always 31 characters: 8 date digits, "888", then 20 characters. Because
		// "A" sorts before "Z" and the widths are equal, string order within one date follows
		// nanoTime order.
		return sdf.format(new Date()) + "888" + nanoTimeStr;
	}

	@Override
	public void delete(List<String> checks) {
		// A null or empty list does nothing. Each id is removed through its own DAO call.
		if (checks != null && checks.size() > 0) {
			for (String strId : checks) {
				treportdata37Dao.delete(strId);
			}
		}
	}

	@Override
	public List<String> findHzList(String bbid, String rwid) {
		// Both arguments are passed through in the same order.
		return treportdata37Dao.findHzList(bbid, rwid);
	}

	/**
	 * Renumbers value1 of the status-4 rows of one report and task as 1, 2, 3, … in the order of
	 * adding user, then add date.
	 */
	@Override
	public void getOrderById(String reportId, String taskId) throws Exception {
		try {
			StringBuffer hql = new StringBuffer(
					"select id from  Treportdata37 t1 where t1.status in(4) and t1.taskId.id=:taskId");
			hql.append(" and t1.reportId.id=:reportId"
					+ " order by t1.addUser.id,t1.addDate ");
			List<String> list = this.treportdata37Dao.getSession()
					.createQuery(hql.toString())
					.setParameter("taskId", taskId)
					.setParameter("reportId", reportId).list();
			if (list != null && list.size() > 0) {
				// The loop runs from 1 so that i is the stored number while list.get(i - 1) is its
				// row. With three ids, the rows get "1", "2" and "3", each through a separate
				// update statement.
				for (int i = 1; i <= list.size(); i++) {
					this.treportdata37Dao
							.getSession()
							.createQuery(
									"update Treportdata37 set value1='" + i
											+ "' where id='" + list.get(i - 1)
											+ "'").executeUpdate();
				}
			}
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在"
							+ Treportdata37ServiceImpl.class.getSimpleName()
							+ "类" + "getOrderById" + "方法。异常为:"
							+ e.getMessage());
			// The exception is rethrown unchanged. Under Spring's default rule, a checked one does
			// not roll back the updates already run in this transaction.
			throw e;
		}
	}

	@Override
	public Page findReportDate2(Page page, String bbid, String rwid, String majorCode, String majorName) throws Exception {
		Page pag = new Page();
		try {
			// Selecting id, status and value1 to value21 makes each result row an Object[] of 23
			// entries.
			StringBuffer hql = new StringBuffer("select id,status");
			for (int i = 1; i <= 21; i++) {
				hql.append(",value" + String.valueOf(i));
			}
			List<Object> params = new ArrayList<Object>();
			hql.append(" from Treportdata37 t1 where t1.status in(4) and t1.taskId.id=?"
					+ " and t1.reportId.id=? ");
			// The first ? binds taskId to rwid and the second binds reportId to bbid, which is the
			// reverse of the argument order.
			params.add(rwid);
			params.add(bbid);
			// Blank filters are skipped. Others match value2 or value3 anywhere in the text
			// through %…%.
			if(!StringUtils.isBlank(majorCode)) {
				hql.append("and (t1.value2 like ?)");
				params.add("%"+majorCode+"%");
			}
			if(!StringUtils.isBlank(majorName)) {
				hql.append("and (t1.value3 like ?)");
				params.add("%"+majorName+"%");
			}
			pag=this.treportdata37Dao.findPage(page, hql.toString(), params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if(lst!=null&&lst.size()>0){
				for(int i=0;i<lst.size();i++){
					// Each Object[] is wrapped with Arrays.asList, a fixed-size list view over the
					// array. Null rows stay as null entries, so positions still line up with the
					// page.
					Object[] Obj  = (Object[])lst.get(i);
					if(Obj!=null){
						resultList.add(Arrays.asList(Obj));
					}
					else{
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在"
							+ Treportdata37ServiceImpl.class.getSimpleName()
							+ "类" + "findReportDate2" + "方法。异常为:"
							+ e.getMessage());
			throw e;
		}
		return page;
	}

	@Override
	public Treportdata37 getById(String id) {
		return this.treportdata37Dao.get(id);
	}

	@Override
	public List<Treportdata37> getList(String hql, Object... obj) {
		return this.treportdata37Dao.find(hql, obj);
	}

	@Override
	public void save(Treportdata37 entity) {
		this.treportdata37Dao.save(entity);
	}

	@Override
	public void update(Treportdata37 entity) {
		this.treportdata37Dao.update(entity);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Delegates to the DAO's findPageForSchool with the given filters.
		return this.treportdata37Dao.findPageForSchool(page, filters);
	}

	@Override
	public List<Treportdata37> getByIdsAndStatus(List<String> ids) {
		// Returns null, not an empty list, when ids is null or empty. Otherwise only rows with
		// status 1, 2 or 4 are returned.
		StringBuffer hql = new StringBuffer("From Treportdata37 ");
		if (ids != null && ids.size() > 0) {
			hql.append("where id in (:ids");
			hql = new StringBuffer(hql.substring(0, hql.length()));
			hql.append(")");
			hql.append(" and status in (1,2,4)");
			return this.treportdata37Dao.getSession().createQuery(hql.toString())
					.setParameterList("ids", ids).list();
		}
		return null;
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {
		StringBuffer sql = new StringBuffer("update treportdata37 set ");
		try {
			// Only the exact string "1" sets status 1. Any other flag, null included, sets status
			// 4.
			if ("1".equals(shlxflag)) {
				sql.append(" status = '1'");
			} else {
				sql.append(" status = '4'");
			}
			sql.append(" where id in(:ids)");
			// Native SQL on table treportdata37. Failures are logged and passed on to the caller.
			this.treportdata37Dao.getSession().createSQLQuery(sql.toString())
					.setParameterList("ids", list).executeUpdate();
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在"
							+ Treportdata37ServiceImpl.class.getSimpleName()
							+ "类" + "submitData" + "方法。异常为:"
							+ e.getMessage());
			// Wrapping the exception in a RuntimeException makes it unchecked, so Spring's default
			// rule rolls the update back.
			throw new RuntimeException(e);
		}
	}

	@Override
	public int deleteAll(String rwid, String userId) throws Exception {
		return this.treportdata37Dao.deleteAll(rwid, userId);
	}

	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {
		// tableName, status and idList are passed to the DAO unchanged.
		this.treportdata37Dao.updateAuditStatus(tableName, status, idList);
		
	}

}
