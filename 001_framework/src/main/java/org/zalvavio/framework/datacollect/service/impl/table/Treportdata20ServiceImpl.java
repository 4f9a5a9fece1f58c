/*
 * Handles Treportdata20 rows: most methods hand straight to Treportdata20Dao, while importDate and
 * findReportDate2 carry their own logic. importDate reads the first sheet of an .xls file from its
 * fourth row and checks up to 18 columns per row against lookups built from teacher rows
 * (Treportdata19Service), majors and courses. It sets aside rows repeated within the file or
 * already stored for the task, and saves the accepted rows in one DAO call only when no row
 * produced an error. findReportDate2 builds an HQL query over status-4 rows of a task and report,
 * adds optional filters and turns each result array into a list.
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
import org.zalvavio.framework.datacollect.dao.table.Treportdata20Dao;
import org.zalvavio.framework.datacollect.domain.TCourse;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata19;
import org.zalvavio.framework.datacollect.domain.table.Treportdata20;
import org.zalvavio.framework.datacollect.service.TCourseService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata19Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata20Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.JStringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**  
 * 
 * 类名: Treportdata20ServiceImpl</br>
 * 描述: Service</br>
 */
@Service
@Transactional
public class Treportdata20ServiceImpl implements Treportdata20Service {
	/**
	 * Injected collaborators: the teacher, major and course services only supply lookup data for
	 * importDate, and every write in this class goes through treportdata20Dao.
	 */
	@Autowired
	private Treportdata20Dao treportdata20Dao;
	@Autowired
	private Treportdata19Service treportdata19Service;
	@Autowired
	private TMajorService majorService;
	@Autowired
	private TCourseService courseService;
	@Override
	public void updateAuditStatus(String tableName, String status,
			List<String> idList) throws Exception{
		treportdata20Dao.updateAuditStatus(tableName, status, idList);
	}
	@Override
	public int deleteAll(String rwid, String userId){
		return treportdata20Dao.deleteAll(rwid, userId);
	}
	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdata20Dao.findDataList(checks);
	}
	@Override
	public void submitData(String shlxflag, List<String> list) {
		treportdata20Dao.submitData(shlxflag, list);		
	}
	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata20Dao.getTreportdataList(checks);
	}
	@Override
	public void delete(List<String> checks) {
		treportdata20Dao.deleteData(checks);		
	}
	@Override
	public List<String> findHzList(TReport report, TTask taskId) {
		return treportdata20Dao.findHzList(report, taskId);
	}
	@Override
	public Treportdata20 getById(String id) {
		return treportdata20Dao.get(id);
	}
	@Override
	public List<Treportdata20> getList(Object... obj) {
		//重复性验证，传入9个参数时排除自身id
		StringBuffer sql = new StringBuffer("from Treportdata20  where value2=? and value6=? and value7=? and taskId.id=? "
						+ "and value5=? and value4=? and value17=? and value18=?");
		if (obj.length==9) {
			sql.append(" and id!=? ");
		}
		return treportdata20Dao.find(sql.toString(), obj);
	}
	@Override
	public void save(Treportdata20 entity) {
		treportdata20Dao.save(entity);
	}
	@Override
	public void update(Treportdata20 entity) {
		treportdata20Dao.update(entity);
	}
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return treportdata20Dao.findPageForSchool(page, filters);
	}
	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		//获取值的行
        int row = 0;  
        // rightCnt counts accepted rows and repCnt duplicates; errCnt is raised inside the loop
        // but replaced by errList.size() before the dto is filled.
        int rightCnt=0;
        int errCnt=0;
        int repCnt=0;
      //导入结果
    	ImportDateDto dto = new ImportDateDto();
        // Declared outside the try so the finally block can close the stream even when loading the
        // workbook fails.
        FileInputStream input = null;
        try {
			input = new FileInputStream(bo.getFile());
			 //加载excel文档  
			POIFSFileSystem sf=new POIFSFileSystem(input);
			// POIFSFileSystem with HSSFWorkbook reads only the binary .xls format.
			HSSFWorkbook wb =new HSSFWorkbook(sf);
			//获取第一个工作表
			HSSFSheet sheet =wb.getSheetAt(0);
			 //定义一个集合存储要导入的文本
			List list = new ArrayList();
			//定义一个集合存储读取的文本
			List<String> readList = new ArrayList<String>();
			//错误信息
			List<String> errList = new ArrayList<String>();
			//定义一个集合存储重复的信息
			List<String> repeartList = new ArrayList<String>();
			//当前行是否有错误
			int right=0;
			//教师表
			List<Treportdata19> listTeacher = treportdata19Service.getList(bo.getRwId());
			// Keyed by teacher number (value2), holding value3 and value1 joined by a comma; after
			// the split, index 0 is compared with column 2 and index 1 with column 0. Only
			// teachers of this task are loaded.
			Map<String, String> teacherMap = new HashMap<String, String>();
			if(listTeacher != null && listTeacher.size() > 0){
				for(Treportdata19 teacher : listTeacher){
					teacherMap.put(teacher.getValue2(), teacher.getValue3()+","+teacher.getValue1());
				}
			}
			//专业名称
			List<TMajor> listMajor = majorService.findAll();
			// Both major maps are keyed by major code; direction names stay one comma-separated
			// string, split when column 5 is checked.
			Map<String, String> majorMap = new HashMap<String, String>();
			if(listMajor != null && listMajor.size() > 0){
				for(TMajor major : listMajor){
					majorMap.put(major.getMajorCode(), major.getMajorName());
				}
			}
			//专业方向名称
			Map<String, String> majorDirMap = new HashMap<String, String>();
			if(listMajor != null && listMajor.size() > 0){
				for(TMajor major : listMajor){
					majorDirMap.put(major.getMajorCode(), major.getMajorDirNames());
				}
			}
			//课程名称
			List<TCourse> listCourse = courseService.findAll();
			Map<String, String> courseMap = new HashMap<String, String>();
			if(listCourse != null && listCourse.size() > 0){
				for(TCourse course : listCourse){
					courseMap.put(course.getCourseCode(), course.getCourseName());
				}
			}
			// Stored rows of this task projected on seven key properties; each returned string is
			// compared with the '&'-joined key built from a row, and a match marks that row as a
			// duplicate.
			List<String> objList = treportdata20Dao.findSetByRwid(bo.getRwId(),
					Arrays.asList("value2", "value6", "value7","value5", "value4","value17", "value18"));
			if (objList == null) {
				objList = new ArrayList<String>();
			}
			
			// 遍历excel里面所有的值 去掉前三行标题
            // 空行计数
            int empRow = 0;
            boolean empty = false;
            // Starting at index 3 skips the three header rows; the loop ends at getLastRowNum or
            // once three consecutive blank rows have been seen.
            for(row=3; row <= sheet.getLastRowNum(); row++){
				// 连续空行达到3行后，退出读取Excel的循环
				if (empRow >= 3) {
					break;
				}

				Boolean qc = true; // 默认没错误
				//获取当前行
				HSSFRow rowObj =sheet.getRow(row);
				// A row absent from the sheet is reported as an empty-row error in the else branch
				// and does not count toward the three-blank-row stop.
				if (null != rowObj){
					// 先判断是否为空行
					empty = false;
	    			int empCell = 0;
	    			for(int j = 0; j < 4; j++)
					{
						// String.valueOf on a missing cell gives "null", hence that comparison. A
						// row is blank only when columns 0 to 3 are all empty, so a row with data
						// only in column 6 is still skipped as blank.
						String notNull = String.valueOf(rowObj.getCell(j)).trim();
						if(notNull == null || notNull.equals("") || notNull.equals("null"))
							empCell++;
                        if(empCell == 4)
						{
                        	empty = true;
                        	empRow++;
                        }
					}
					
					if(!empty){
						// Resetting the counter means only consecutive blank rows end the loop.
						empRow = 0;
						right =0;
						//定义一个集合存储每一行数据
						List<String> fieldList = new ArrayList<String>();
						//所在系部
						String valuei0 = "";
						//专业代码
						String valuei3 = "";
						//教工号所对应姓名,所在系部
						String[] teacherNJ=new String[0];
						// 遇到错误即停止读取本行
						for(int i=0;i<18 && !empty && qc;i++){
							//获得列的值
							HSSFCell cell = rowObj.getCell(i);
							// A whitespace-only cell is treated as missing, so the required-field
							// check below catches it. The column loop stops at the first error
							// because every error sets qc to false.
							String value = null;  
							if(cell != null){
				                value = rowObj.getCell(i).toString();
				                if(StringUtils.isBlank(value)){
				                	cell = null;
				                }
				            }
				            // Columns 0 to 14 over 100 characters are rejected; columns 15 to 17
				            // get a 500-character limit further on.
				            if (null != value && value.length() > 100 && i < 15) {
								errList.add("第" + (row + 1) + "行，第"
										+ (i + 1) + "列，长度超出范围");
								right=1;
								qc = false;
								errCnt++;
							}else{
								// Columns 3, 4 and 5 may be left empty; every other column is
								// required.
								if (null == cell && (i !=3 && i!=4 && i!=5)){
									// 判断是否为必添项且是否有值为空
									errList.add("第" + (row + 1) + "行，第"
											+ (i + 1) + "列，必添项未填");
									right=1;
									qc = false;
								}else{
									//去除空格
									if(value != null){
										// Removes all whitespace, not only at the ends, so "A 1"
										// becomes "A1" before any lookup.
										value = value.replaceAll("\\s*","");
									}
									if(i == 0 || i == 1 || i == 2){
										//根据教工号获得相应的教师
										if(i == 0 && null != value){
											valuei0 = value;
										}
										if(i == 1 && null != value){
											// Re-read through DataFormatter so a numeric teacher
											// number appears as shown in the sheet, e.g. 1001
											// rather than the "1001.0" that toString gives for a
											// numeric cell.
											value = new DataFormatter().formatCellValue(rowObj.getCell(i)).replaceAll("\\s*","");
											if(teacherMap != null 
													&& teacherMap.containsKey(value)){
												// Column 0, saved in valuei0, must equal the stored
												// value1 of this teacher; a number not in the map
												// ends the row with an error instead.
												teacherNJ = teacherMap.get(value).split(",");
												if(teacherNJ != null && teacherNJ.length>0
														&& !valuei0.equals(teacherNJ[1])){
													 errList.add("第"+(row+1)+"行，第"+i+"列，教工号所在专业填写有误!");
													 right =1;
													 qc = false;
													 break;
													
												}
											}else{
												 errList.add("第"+(row+1)+"行，第"+(i+1)+"列，6.1.1校内专任教师不存在"+value+"教工号基本信息!");
												 right =1;
												 qc = false;
												 break;
											}
										}
										if(i == 2 && null != value){
											if(teacherNJ != null
													&& teacherNJ.length>0
													&& !value.equals(teacherNJ[0])){
												errList.add("第"+(row+1)+"行，第"+(i+1)+"列，教工号对应的教师姓名不存在");
												right=1;
												qc = false;
											}
										}
										fieldList.add(value);
									}else{
										//校验专业代码、专业名称及专业方向名称
										if(i == 3 || i == 4 || i == 5){
											if(majorMap != null && majorMap.size() > 0){
												//验证专业代码是否存在
												if(i == 3 && StringUtils.isNotBlank(value)
														&& !value.trim().equals("无")){
													if(majorMap.containsKey(value)){
														valuei3 = value;
													}else{
														errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业代码不存在!");
														right =1;
														qc = false;
														break;
													}
												}
												
												//验证专业代码对应的专业名称
												if(i == 4 && StringUtils.isNotBlank(value)
														&& !value.trim().equals("无")){
													// Column 4 must equal exactly the name stored for
													// the code taken from column 3.
													if((StringUtils.isBlank(majorMap.get(valuei3)) || !majorMap.get(valuei3).equals(value))){
											   		  errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业代码对应的专业名称不存在!");
											   		  right =1;
											   		  qc = false;
											   		  break;
											  	  }
												}
											}
											//验证专业方向名称是否存在
											if(i == 5 && StringUtils.isNotBlank(value)
													&& majorDirMap != null 
													&& majorDirMap.size() > 0 
													&& !value.trim().equals("无")){
												String str = majorDirMap.get(valuei3);
												if(!StringUtils.isNotBlank(str)){
													errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业方向名称不存在!");
													right =1;
													qc = false;
												}else{
													// The cell must equal one entry of the direction
													// list exactly: with "X,Y" stored, "X" passes and
													// "X,Y" fails.
													String[] majorDir = majorDirMap.get(valuei3).split(",");
													if(!Arrays.asList(majorDir).contains(value)){
														errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专业方向名称不存在!");
														right =1;
														qc = false;
													}else{
														fieldList.add(value);
														continue;
													}
												}
											}else{
												fieldList.add(value);
											}
										}else{
											if(i == 6 || i == 7){
												//验证课程代码是否存在
												if(i == 6 && value != null && !courseMap.containsKey(value)){
													errList.add("第"+(row+1)+"行，第"+(i+1)+"列，课程代码不存在!");
													right =1;
													qc = false;
												}else{
													//验证课程名称是否存在
													if(i == 7 && value != null && !courseMap.containsValue(value)){
														errList.add("第"+(row+1)+"行，第"+(i+1)+"列，课程名称不存在!");
														right =1;
														qc = false;
													}else{
														fieldList.add(value);
													}
												}
											}else{
												//[课程类型: A类（纯理论课）、B类（（理论＋实践）课）、C类（纯实践课）]
												if(i == 8){
													String xlkStr = "A类（纯理论课）,B类（（理论＋实践）课）,C类（纯实践课）";
													// The value is kept when null or when
													// JStringUtil.validateString returns false for it
													// against the comma-separated options; a true result
													// records an error. Columns 9 to 13 repeat this
													// pattern with their own option lists.
													if(null == value || !JStringUtil.validateString(xlkStr, value)){
														fieldList.add(value);
													  }else{
														  errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
														  right =1;
														  qc = false;
													  }
												}else{
													if(i == 9){
														String xlkStr = "专业技能课,公共基础课";
														if(null == value || !JStringUtil.validateString(xlkStr, value)){
															fieldList.add(value);
														  }else{
															  errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
															  right =1;
															  qc = false;
														  }
													}else{
														//[年级级别：一年级、二年级、三年级、四年级、其他（混合级）]
														if(i == 10){
															String xlkStr = "一年级,二年级,三年级,四年级,其他（混合级）";
															if(null == value || !JStringUtil.validateString(xlkStr, value)){
																fieldList.add(value);
															  }else{
																  errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
																  right =1;
																  qc = false;
															  }
														  }else{
														  	//[学期：第1学期、第2学期、其他]
															  if(i == 11){
																  String xlkStr = "第1学期,第2学期,其他";
																  if(null == value || !JStringUtil.validateString(xlkStr, value)){
																	  fieldList.add(value);
																	}else{
																		errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
																		right =1;
																		qc = false;
																	}
																	
															  }else{
																  	//[是、否]
																  if(i == 12 || i == 13){
																	  String xlkStr = "是,否";
																	  if(null == value || !JStringUtil.validateString(xlkStr, value)){
																		  fieldList.add(value);
																		}else{
																			errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
																			right =1;
																			qc = false;
																		}

																  }else{
																	  if(i == 14){
																		  if(null == value){
																			  fieldList.add(value);  
																			  continue;  
																		  }
																		  //去除末尾的.0，否则取单元格原值
																		  if (null != value && value.length() > 2
																				  && "0".equals(value.substring(value.length() - 1,
																						value.length()))
																				  && ".".equals(value.substring(value.length() - 2,
																						value.length() - 1))) {
																			  // A numeric cell's text ends in ".0", so "32.0"
																			  // becomes "32"; any other value is re-read from the
																			  // cell, which undoes the whitespace removal, and the
																			  // check below runs on its trimmed form.
																			  value = value.substring(0, value.length() - 2);
																		  } else {
																			  value = rowObj.getCell(i).toString();
																		  }
																		  //验证教学工作量（学时）必须填写数字
																		  if(!value.trim().matches("[\\+-]?[0-9]+(\\.[0-9]+)?")){
																			  errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字");
																			  right =1;
																			  qc = false;
																		  }else{
																			  double rs = Double.valueOf(value.trim()).doubleValue();
																			  // Bounds are inclusive: 8000 passes, 8000.5 and -1
																			  // fail.
																			  if (rs < 0 || rs > 8000) {
																				 errList.add("第"+(row+1)+"行，第"+(i+1)+"列，"
																						 + "教学工作量(学时)不得小于0,并且不得大于8000!");
																				 right =1;
																				 qc = false;
																				 break;
																			  }
																			  fieldList.add(value);
																			  
																		  }
																	  }else{
																		  if(i == 15 || i == 16 || i == 17){
																			  //长度验证
																			  boolean isLengthVfy = StringUtils.isNotEmpty(value.trim())&(value.trim().length()>500);
																			  if (isLengthVfy) {
																				  errList.add("第"+(row+1)+"行，第"+(i+1)+"列，长度不合法!(不得填写超过500个字符)");
																				  right=1;
																				  qc = false;
																			  }else{
																				  fieldList.add(value); 
																			  }
																		  }else{
																			    fieldList.add(value); 
																		  }
																	  }	 
																  }
															  }
														  }
													  }
												  }
											  }
										}
									}
								}
							}
						}
						
						//验证本次导入及数据库中是否已存在
						if (qc) {
							// The duplicate key joins fieldList entries 1, 5, 6, 4, 3, 10 and 11
							// with "&". These indexes line up with columns because each passing
							// column adds exactly one entry, and this block runs only when all 18
							// passed. A row matching an earlier row of the file or a stored row
							// goes to repeartList.
							if (!readList.contains(fieldList.get(1) + "&" + fieldList.get(5) + "&"
												    + fieldList.get(6) + "&" + fieldList.get(4) + "&"
													+ fieldList.get(3) + "&" + fieldList.get(10) + "&"
												    + fieldList.get(11)) 
									&& ((objList == null || objList.size() <= 0) || !objList.contains(fieldList.get(1) + "&" + fieldList.get(5) + "&"
											+ fieldList.get(6) + "&" + fieldList.get(4) + "&"
											+ fieldList.get(3) + "&" + fieldList.get(10) + "&"
											+ fieldList.get(11)))) {
								// Recording the key makes any later row with the same key in this
								// file a duplicate.
								readList.add(fieldList.get(1) + "&" + fieldList.get(5) + "&"
										+ fieldList.get(6) + "&" + fieldList.get(4) + "&"
										+ fieldList.get(3) + "&" + fieldList.get(10) + "&"
								+ fieldList.get(11));
								if (right == 0) {
									rightCnt++;
									list.add(fieldList);
								}else {
									errCnt ++;
								}
							}else {
								repeartList.add("第"+(row+1)+"行数据已存在。");
								repCnt++;
							}
						}
					}
				}else{
					// A missing row counts as an error, which on its own stops the whole import
					// from being saved.
					errList.add("第" + (row + 1) + "行是空行。");
					errCnt ++;
				}

			}
            
            //如果验证没有错误就持久到数据库
            bo.setList(list);
            // All or nothing: a single error anywhere means no row is saved, while duplicates
            // alone do not block saving the other rows.
            if (errList != null && errList.size() == 0 &&
            		list != null && list.size()>0){
            	treportdata20Dao.importDate(bo);
            }
            errCnt = errList.size();
	    	dto.setErrCnt(errCnt);
	    	// rightCnt is reported as 0 whenever errors exist, matching the fact that nothing was
	    	// saved.
	    	dto.setRightCnt(errList.size() == 0 ? rightCnt : 0);
            dto.setErrList(errList);
            dto.setRepCnt(repCnt);
            dto.setRepList(repeartList);
		} catch (IOException e) {
			// Only IOException is caught: it is logged with user and IP, a prompt is set for the
			// page, and the dto is returned with its defaults. Other exceptions reach the caller,
			// and the stream is closed either way, ignoring close failures.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+
                    " 查询报错: "+"在Treportdata20ServiceImpl类"+"importDate方法。异常为:"+ e.getMessage());
			Struts2Utils.setPromptInfo("系统出错,请联系管理员!");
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
	@Override
	public Page findReportDate2(Page page, TReport report, TTask taskId, String depName, String numOrName,
			String majorCodeOrName, String courseType, String courseName, String inClassTeaching, String parallelClass) throws Exception{
		//初始化page
		Page pag = new Page();
		try {
			// Selects id, status and value1 to value18, so each result row is a 20-element
			// Object[] in that order.
			StringBuffer hql = new StringBuffer("select id,status");
			for (int i=1; i<=18; i++) {
				hql.append(",value"+String.valueOf(i));
			}
			List<Object> params = new ArrayList<Object>();
			// Only status 4 rows are listed; calling getId means a null task or report throws
			// before any query runs.
			hql.append(" from Treportdata20 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? ");
			params.add(taskId.getId());
			params.add(report.getId());
			if (!StringUtils.isBlank(depName)) {
				hql.append(" and t1.value1 like ? ");
				params.add("%"+depName+"%");
			}
			if (!StringUtils.isBlank(numOrName)) {
				// One search text is matched as a substring against both value2 and value3.
				hql.append(" and (t1.value2 like ? or value3 like ?) ");
				params.add("%"+numOrName+"%");
				params.add("%"+numOrName+"%");
			}
			if (!StringUtils.isBlank(majorCodeOrName)) {
				hql.append(" and (t1.value4 like ? or t1.value5 like ?) ");
				params.add("%"+majorCodeOrName+"%");
				params.add("%"+majorCodeOrName+"%");
			}
			if (!StringUtils.isBlank(courseType)) {
				// courseType must be one of the three full option strings used at import. Each
				// matches a stored value9 containing the letter or equal to the bare description,
				// and any other text adds no filter.
				if (courseType.equals("A类（纯理论课）")) {
					hql.append(" and (t1.value9 like '%A%' or t1.value9 = '纯理论课') ");
				}else if(courseType.equals("B类（（理论＋实践）课）")) {
					hql.append(" and (t1.value9 like '%B%' or t1.value9 = '（理论＋实践）课') ");
				}else if(courseType.equals("C类（纯实践课）")) {
					hql.append(" and (t1.value9 like '%C%' or t1.value9 = '纯实践课') ");
				}
			}
			if (!StringUtils.isBlank(courseName)) {
				hql.append(" and t1.value8 like ? ");
				params.add("%"+courseName+"%");
			}
			if (!StringUtils.isBlank(inClassTeaching)) {
				// Both flags are matched exactly rather than by substring.
				hql.append(" and t1.value11=? ");
				params.add(inClassTeaching);
			}
			if (!StringUtils.isBlank(parallelClass)) {
				hql.append(" and t1.value12=? ");
				params.add(parallelClass);
			}
			pag = treportdata20Dao.findPage(page, hql.toString(), params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst!=null && lst.size()>0) {
				for (int i=0; i<lst.size(); i++) {
					// Each Object[] becomes a fixed-size list through Arrays.asList, and null rows
					// stay null so positions in the page are kept.
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj!=null ) {
						resultList.add(Arrays.asList(Obj));
					}else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			// Logged with user and IP, then rethrown unchanged to the caller.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+
                    " 查询报错: "+"在Treportdata20ServiceImpl类"+"findReportDate2方法。异常为:"+ e.getMessage());
			throw e;
		}
		return page;
	}
	
}
