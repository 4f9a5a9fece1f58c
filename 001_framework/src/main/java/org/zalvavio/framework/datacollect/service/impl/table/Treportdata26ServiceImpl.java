/*
 * Service for one data-collection report table. Most of its methods pass reads, writes, deletes
 * and audit-status changes straight to Treportdata26Dao, and two methods add their own logic.
 * importDate reads the first sheet of an uploaded .xls file and checks each row's sixteen columns
 * against teacher records from Treportdata25Service, majors from TMajorService, courses from
 * TCourseService and fixed option lists. It drops rows that repeat earlier rows or rows already
 * stored for the same task, and hands the accepted rows to the DAO only if no row failed.
 * findReportDate2 builds a parameterised HQL query over rows with status 4 for one task, adds
 * optional LIKE filters, and rewrites each result row from an array into a list.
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
import org.zalvavio.framework.datacollect.dao.table.Treportdata26Dao;
import org.zalvavio.framework.datacollect.domain.TCourse;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.table.Treportdata25;
import org.zalvavio.framework.datacollect.domain.table.Treportdata26;
import org.zalvavio.framework.datacollect.service.TCourseService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata25Service;
import org.zalvavio.framework.datacollect.service.table.Treportdata26Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.JStringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata26ServiceImpl implements Treportdata26Service {

	/**
	 * Every method here ends in a call on this DAO. importDate uses it both for the stored
	 * duplicate keys and for the final write.
	 */
	@Autowired
	private Treportdata26Dao treportdata26Dao;
	
	@Autowired
	public TTeacherService tTeacherService;
	
	/**
	 * importDate loads all records from this service to build the teacher lookup for columns 0 to
	 * 2.
	 */
	@Autowired
	public Treportdata25Service treportdata25Service;
	@Autowired
	private TMajorService majorService;
	
	@Autowired
	private TCourseService courseService;
	
	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata26Dao.getTreportdataList(checks);
	}
	
	@Override
	public List<Treportdata26> getDataList(String value2, String value6,
			String value7, String rwid, String id, String value5, String value15, String value16) {
		return treportdata26Dao.getDataList(value2, value6, value7, rwid, id, value5, value15, value16);
	}

	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdata26Dao.findDataList(checks);
	}

	@Override
	public int deleteAll(String rwid, String userId) throws Exception {
		return treportdata26Dao.deleteAll(rwid, userId);
	}

	@Override
	public void updateAuditStatus(String tableName, String status,
			List<String> idList) throws Exception {
		treportdata26Dao.updateAuditStatus(tableName, status, idList);
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {
		treportdata26Dao.submitData(shlxflag, list);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		int impSucCnt = 0;
		int errCnt = 0;
		int repCnt = 0;
		ImportDateDto dto = new ImportDateDto();
        // Declared outside the try so the finally block can close it on both the normal path and
        // the IOException path.
        FileInputStream input = null;
        try {
            input = new FileInputStream(bo.getFile());
            // POIFSFileSystem with HSSFWorkbook reads the binary .xls format. A read failure here
            // lands in the IOException handler, which returns a single file-error message.
            POIFSFileSystem sf = new POIFSFileSystem(input);
            HSSFWorkbook wb = new HSSFWorkbook(sf);
            // Only the first sheet is read, and any further sheets are ignored.
            HSSFSheet sheet = wb.getSheetAt(0);
            // Collects each accepted row as its List<String> of sixteen cell values. It reaches
            // the DAO through bo.setList.
            List list = new ArrayList();
            // Holds the duplicate key of every row accepted so far. A later row with the same key
            // is reported as a repeat instead of being imported.
            List<String> readList = new ArrayList(); // 获取文件中的数据
            List<String> errList = new ArrayList();
            List<String> repeartList = new ArrayList();
     
            HSSFRow rowObj = null;
            HSSFCell cell = null;// 每个单元格的值
            // Per-row error flag, reset to 0 at the start of each non-null row and set to 1
            // whenever a check fails.
            int right = 0;

            String xlkStr = "";// 获取下拉框数据（判断下拉框数据是否正确）
            List<Treportdata25> listTeacher = treportdata25Service.getAll();
            Map<String, String> teacherMap = new HashMap<String, String>();// 教师号码
            if (listTeacher != null && listTeacher.size() > 0) {
                for (Treportdata25 teacher : listTeacher) {
                    teacherMap.put(teacher.getValue2(), teacher.getValue3() + ","
                            + teacher.getValue1());// 教工号 教师名 申报单位
                }
            }
            
            List<TMajor>  listMajor = majorService.findAll();
            Map<String, String> majorMap = new HashMap<String, String>();// 专业
            Map<String, String> majorDirMap = new HashMap<String, String>();
            if (listMajor != null && listMajor.size() > 0) {
                for (TMajor major : listMajor) {
                    majorMap.put(major.getMajorCode(), major.getMajorName());// 专业号  专业名称
                    // Maps a major code to its direction names as one comma-separated string,
                    // which column 5 splits and searches.
                    majorDirMap.put(major.getMajorCode(), major.getMajorDirNames());// 专业号  专业方向
                }
            }
            
            List<TCourse>  listCourse = courseService.findAll();
            Map<String, String> courseMap = new HashMap<String, String>();// 课程
            if (listCourse != null && listCourse.size() > 0) {
                for (TCourse course : listCourse) {
                	 // Column 6 is checked against the keys (course codes) and column 7 against
                	 // the values (course names).
                	 courseMap.put(course.getCourseCode(), course.getCourseName());//课程编码课程名称
                }
            }
            
            List<String> valueList = new ArrayList<String>();
            valueList.add("value2");
            valueList.add("value6");
            valueList.add("value7");
            valueList.add("value15");
            valueList.add("value16");
            List<String> objList = treportdata26Dao.findSetByRwid(bo.getRwId(), valueList);// 已有数据的查重键
            
            // Starts at index 3, so the first three sheet rows are never read. getLastRowNum is
            // zero-based and inclusive. Messages print row + 1, so index 3 is reported as row 4.
            for (int row = 3; row <= sheet.getLastRowNum(); row++) {
                // qc stays true only if every column passes. Each failure clears it and breaks out
                // of the column loop, so later columns are not checked and a row gets at most one
                // message.
                Boolean qc = true;
                rowObj = sheet.getRow(row);
                if (rowObj != null) {
                    right = 0;
                    List<String> fieldList = new ArrayList<String>();//获取实体属性值
                    String valuei0 = "";
                    String valuei3 = "";
                    // Reset for each row, so column 2 is compared with the teacher found in this
                    // row's column 1. If the column 1 lookup is skipped, the array stays empty and
                    // the column 2 check is skipped too.
                    String[] teacherNJ = new String[0];    
                    for (int i = 0; i < 16; i++) {// 获取一行中的各个单元格
                        cell = rowObj.getCell(i);
                        String value = null;
                        if (cell != null) {
                            value = rowObj.getCell(i).toString();
                            // A present cell whose text is empty counts as missing, so the
                            // required-field checks below report it as unfilled.
                            if (StringUtils.isEmpty(value)) {
                                cell = null;
                            }
                        }
                 

                        if (i == 0 || i == 1 || i == 2) {//必添项
                            if (cell == null) {// 必添项未添加
                                errList.add("第" + (row + 1) + "行，第" + (i + 1)
                                        + "列，必添项未填");
                                right = 1;
                                qc = false;
                                break;
                            }

                            if (i == 0 && value != null) {
                            	// Column 0 is processed first, so its text with all whitespace
                            	// removed is ready when column 1 compares it with the teacher's
                            	// value1. Example: " A  B " becomes "AB".
                            	valuei0 = value.replaceAll("\\s*","");
                            }
                              
                            if ((teacherMap != null && teacherMap.size() > 0) && i == 1) {
                                if (value != null) {
                                    // Column 1 is re-read with DataFormatter, which returns the
                                    // text as displayed. A numeric cell 1001 gives "1001" instead
                                    // of the "1001.0" that toString gives, and that matters
                                    // because the map keys are text.
                                    value = new DataFormatter().formatCellValue(rowObj.getCell(i));
                                    if (!teacherMap.containsKey(value.replaceAll("\\s*", ""))
                                            ) {// 教工号不存在
                                        errList.add("第" + (row + 1) + "行，第"+ (i + 1)
                                                + "列，[6.3.1校外兼职教师]教工号不存在或教师类型不是校外!");
                                        right = 1;
                                        qc = false;
                                        break;
                                    } else {
                                    	// Splits the stored "value3,value1" pair. Index 1 must
                                    	// equal column 0 after whitespace removal on both sides,
                                    	// or the row fails.
                                    	teacherNJ = teacherMap.get(value.replaceAll("\\s*", "")).split(",");
                                    	if(teacherNJ != null && teacherNJ.length>0 && !valuei0.equals(teacherNJ[1].replaceAll("\\s*", ""))){
                                    		errList.add("第" + (row + 1) + "行，第"+ (i + 0)
                                                    + "列，教工号所在专业填写有误!");
                                            right = 1;
                                            qc = false;
                                            break;
                                    	}
                                    }
                                }
                            }
                            
                            // Column 2 must equal the teacher's value3, compared with all
                            // whitespace removed on both sides.
                            if (i == 2 && value != null) {
                            	if(teacherNJ!=null && teacherNJ.length>0){
                             		if(!value.replaceAll("\\s*","").equals(teacherNJ[0].replaceAll("\\s*",""))){
                             			errList.add("第" + (row + 1) + "行，第" + (i + 1)
                                                + "列，教工号对应的教师姓名不存在");
                             			right = 1;
                                        qc = false;
                                        break;
                             		}
                             	}
                            }
                        
                        } else if (i == 3 || i == 4 || i == 5) {// 可选项
                               
                            // Columns 3 and 4 are checked only when the cell is non-blank and is
                            // not the literal "无". valuei3 is set only here, so a blank or "无"
                            // code leaves it as "" for the rest of the row.
                            if (majorMap != null && majorMap.size() > 0 && StringUtils.isNotBlank(value) && !value.trim().equals("无") ){
                                 if(i == 3 && value != null ){
                                	  valuei3 = value.replaceAll("\\s*", "");
                                     if (!majorMap.containsKey(value.replaceAll("\\s*", ""))) {// 专业代码不存在
                                         errList.add("第" + (row + 1) + "行，第"
                                                 + (i + 1) + "列，专业代码不存在!");
                                         right = 1;
                                         qc = false;
                                         break;
                                     }
                                 }
                                 if(i == 4 && value != null){   
                                	 // Column 4 must equal, after whitespace removal, the name
                                	 // stored for column 3's code. If no name is stored for that
                                	 // code, the row also fails.
                                	 if((StringUtils.isBlank(majorMap.get(valuei3))) || (!majorMap.get(valuei3).equals(value.replaceAll("\\s*","")) && !value.trim().equals("无"))){
                                         errList.add("第" + (row + 1) + "行，第"
                                                 + (i + 1) + "列，专业代码对应的专业名称不存在!");
                                         right = 1;
                                         qc = false;
                                         break;
                                	 }
                                 }
                            }
                            if( i == 5){
                            	if(StringUtils.isNotBlank(value)  && majorDirMap != null && majorDirMap.size() > 0 && !value.trim().equals("无")){
                            		// Looks up directions by column 3's code. The row fails if
                            		// there is no entry, or if the cell is not one of the
                            		// comma-split names. Example: the entry "D1,D2" with cell "D2"
                            		// passes.
                            		String str = majorDirMap.get(valuei3);
                            		if(!StringUtils.isNotBlank(str)){
                            			errList.add("第" + (row + 1) + "行，第"+ (i + 1) + "列，专业方向名称不存在!");
                                        right = 1;
                                        qc = false;
                                        break;
                            		}else{
	                            		String[] majorDir = majorDirMap.get(valuei3).split(",");
		                            	if(!Arrays.asList(majorDir).contains(value.replaceAll("\\s*",""))){
		                            		errList.add("第" + (row + 1) + "行，第"+ (i + 1) + "列，专业方向名称不存在!");
		                                    right = 1;
		                                    qc = false;
		                                    break;
		                            	}
                            		}
                            	}
                            }
                         
                        } else if (i == 6 || i == 7) {// 必添项

                            // Columns 6 and 7 are both required, so an empty cell fails before any
                            // lookup.
                            if (cell == null) {// 为空
                                errList.add("第" + (row + 1) + "行，第" + (i + 1)
                                        + "列，必添项未填");
                                right = 1;
                                qc = false;
                                break;
                            }
                            if(i==6 && value !=null){// 课程代码必须存在
                            	// The course code, with whitespace removed, must be a key of
                            	// courseMap.
                            	if(!courseMap.containsKey(value.replaceAll("\\s*","")) ){
                            		errList.add("第" + (row + 1) + "行，第" + (i + 1)
                                            + "列，课程代码不存在!");
                                    right = 1;
                                    qc = false;
                                    break;
                            	}
                            }
                            if(i==7 && value !=null){// 课程名称必须存在
                            	// Passes when the cell text, as read, equals any course name in
                            	// courseMap. The check does not depend on the code in column 6.
                            	if(!courseMap.containsValue(value) ){
                            		errList.add("第" + (row + 1) + "行，第" + (i + 1)
                                            + "列，课程名称不存在!");
                                    right = 1;
                                    qc = false;
                                    break;
                            	}
                            }
                        } else if (i == 8) {// 必添项

                            if (cell == null) {// 为空
                                errList.add("第" + (row + 1) + "行，第" + (i + 1)
                                        + "列，必添项未填");
                                right = 1;
                                qc = false;
                                break;
                            } else if (value != null) {
                                // Columns 8 to 11 each check the cell against a fixed
                                // comma-separated list of allowed choices. A true result from
                                // JStringUtil.validateString is treated as a value outside the
                                // list.
                                xlkStr = "A类（纯理论课）,B类（（理论＋实践）课）,C类（纯实践课）";
                                if (JStringUtil.validateString(xlkStr,
                                        value)) {
                                    errList.add("第" + (row + 1) + "行，第"
                                            + (i + 1) + "列，填写不对");
                                    right = 1;
                                    qc = false;
                                    break;
                                }
                            }
                        } else if (i == 9) {// 下拉框类型

                            if (cell == null) {// 为空
                                errList.add("第" + (row + 1) + "行，第" + (i + 1)
                                        + "列，必添项未填");
                                right = 1;
                                qc = false;
                                break;
                            } else if (value != null) {
                                xlkStr = "公共基础课,专业技能课";
                                if (JStringUtil.validateString(xlkStr,
                                        value)) {
                                    errList.add("第" + (row + 1) + "行，第"
                                            + (i + 1) + "列，填写不对");
                                    right = 1;
                                    qc = false;
                                    break;
                                }
                            }
                        } else if (i == 10) {

                            if (cell == null) {// 为空
                                errList.add("第" + (row + 1) + "行，第" + (i + 1)
                                        + "列，必添项未填");
                                right = 1;
                                qc = false;
                                break;
                            } else if (value != null) {
                                xlkStr = "一年级,二年级,三年级,四年级,其他（混合级）";
                                if (JStringUtil.validateString(xlkStr,
                                        value)) {
                                    errList.add("第" + (row + 1) + "行，第"
                                            + (i + 1) + "列，填写不对");
                                    right = 1;
                                    qc = false;
                                    break;
                                }
                            }
                        } else if (i == 11) {

                            if (cell == null) {// 为空
                                errList.add("第" + (row + 1) + "行，第" + (i + 1)
                                        + "列，必添项未填");
                                right = 1;
                                qc = false;
                                break;
                            } else if (value != null) {
                                xlkStr = "第1学期,第2学期,其他";
                                if (JStringUtil.validateString(xlkStr,
                                        value)) {
                                    errList.add("第" + (row + 1) + "行，第"
                                            + (i + 1) + "列，填写不对");
                                    right = 1;
                                    qc = false;
                                    break;
                                }
                            }
                        } else if (i == 12) {//教工工作量必添
                            if (cell == null) {
                                // 为空
                                errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                                right = 1;
                                qc = false;
                                break;
                            }
                            // Removes a trailing ".0" added to whole numbers. Example: numeric 32
                            // reads as "32.0" and becomes "32", and "0.0" becomes "0". Any other
                            // text is reset to the cell's raw toString.
                            if(value.length() > 2 &&  "0".equals(value.substring(value.length()-1, value.length())) && ".".equals(value.substring(value.length()-2, value.length()-1))){
                          	  value = value.substring(0, value.length()-2);
                            }else{
                          	  value = rowObj.getCell(i).toString();
                            }
                            //验证数字
                            if (!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
                           	 errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
                                right = 1;
                                qc = false;
                                break;
                            }
                            //对教学工作量（学时）验证
                            if (Double.valueOf(value.trim()) < 0 ||Double.valueOf(value.trim()) > 9999 ) {
                           	 errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，教学工作量(学时)不得小于0学时,并且不得大于9999学时!");
                                right = 1;
                                qc = false;
                                break;
                            }
                      } else if (i == 13 || i == 14 || i==15) {// 必添，不得超过500个字符
                      	 // Columns 13 to 15 are required and may hold at most 500 characters after
                      	 // trimming.
                      	 if (cell == null) {// 为空
                               errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
                               right = 1;
                               qc = false;
                               break;
                           }else if (cell != null && (StringUtils.isNotEmpty(value.trim()) & value.trim().length() > 500)) {
                               errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，长度不合法!(不得填写超过500个字符)");
                               right = 1;
                               qc = false;
                               break;
                           }
                      }
                        // Stores the trimmed text. Only optional columns 3 to 5 can add null,
                        // because an empty required column breaks out before reaching this line.
                        if (value != null) {
                            fieldList.add(value.trim());
                        } else {
                            fieldList.add(value);
                        }
                    }
                    if (qc) {
                        // Builds the duplicate key from columns 1, 5, 6, 10 and 11 joined by "&".
                        // An empty column 5 turns into the text "null" through string
                        // concatenation, e.g. "1001&null&C01&一年级&第1学期". A row is accepted only if
                        // its key is new within this file and absent from objList.
                        if (!readList.contains(fieldList.get(1) + "&" + fieldList.get(5)+ "&" + fieldList.get(6) + "&" + fieldList.get(10) + "&" + fieldList.get(11))
                        		&& (objList == null || objList.size() <= 0 || !objList.contains(fieldList.get(1) + "&" + fieldList.get(5) + "&" + fieldList.get(6) + "&" + fieldList.get(10) + "&" + fieldList.get(11)))) {
                            readList.add(fieldList.get(1) + "&" + fieldList.get(5)
                            		+"&"+fieldList.get(6)+"&"+fieldList.get(10)+"&"+fieldList.get(11));
                            if (right == 0) {
                                impSucCnt++;
                                list.add(fieldList);
                            } else {
                                errCnt++;
                            }
                        }else{
                      	  // Duplicates go to repeartList and repCnt, not to errList. They
                      	  // therefore do not block the import, and the first occurrence in the
                      	  // file is the one kept.
                      	  repeartList.add("第" + (row + 1) + "行数据已存在。");
                      	  repCnt++;
                        }
                    }
                } else {
                    // getRow returns null for a row with no stored cells. Such a row is an error
                    // and blocks the import. A row whose cells are all blank still has a row
                    // object and fails at column 0 instead.
                    errList.add("第" + (row + 1) + "行是空行。");
                    errCnt++;
                }
            }
            // The stream is closed here and again in finally. Closing a FileInputStream a second
            // time has no effect.
            if(input != null)input.close();
            // Sets the accepted rows on bo, the same object that already carries the file and task
            // id for the DAO write.
            bo.setList(list);
            // All or nothing: the write happens only when no row produced a message and at least
            // one row was accepted. A file made only of duplicates writes nothing.
            if (errList != null && errList.size() == 0 && list != null && list.size() > 0) {
                treportdata26Dao.importDate(bo);
            }
            // Replaces the per-row counting with the number of messages, which covers both failed
            // rows and empty rows.
            errCnt = errList.size();
            dto.setErrCnt(errCnt);
            // Reported as 0 whenever any error occurred, since nothing was written. Otherwise it
            // equals the number of rows passed to the DAO.
            dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
            dto.setErrList(errList);
            dto.setRepCnt(repCnt);
            dto.setRepList(repeartList);

        } catch (IOException e) {
            // Logs the current user name and IP with the message. The returned dto then carries
            // only the file-error text, and its duplicate fields stay unset. Exceptions other than
            // IOException are not caught here.
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
                    + " (IP:" + PFWSecurityUtils.getIpAddr()
                    + ") 查询报错: 在Treportdata26ServiceImpl类"
                    + "importDate方法。异常为:" + e.getMessage());
            List<String> fileErrList = new ArrayList<String>();
            fileErrList.add("文件读取失败，请上传正确的xls文件。");
            dto.setErrList(fileErrList);
            dto.setErrCnt(fileErrList.size());
        } finally {
            // A failure while closing is ignored, so it cannot replace the dto being returned.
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
	public void delete(List<String> checks) {
		treportdata26Dao.deleteData(checks);
	}

	@Override
	public void deleteById(String id) {
		treportdata26Dao.delete(id);
	}

	@Override
	public List<Treportdata26> find(List<PropertyFilter> filters) {
		return treportdata26Dao.find(filters);
	}
	
	@Override
	public Page findReportDate2(Page page, String rwid, String depName,
			String numOrName, String majorCodeOrName, String courseType,String courseName) throws Exception {
		Page pag = new Page();
        try { 
            String strHql = "";
            // Produces ",value1,value2,...,value16". Each result row is therefore [id, status,
            // value1 … value16], with value n at index n + 1.
            for (int i = 1; i <= 16; i++) {
            	strHql += ",value" + String.valueOf(i);
            }
            List<Object> params = new ArrayList<Object>();
            String hql = "select id,status";//id是数据主键ID的意思
            hql += strHql;
            // The task id is the first positional parameter. Every later parameter must be added
            // in the same order as its ? is appended to hql.
            hql += " from Treportdata26 t1 where t1.status in(4) and t1.taskId.id=? ";
            params.add(rwid);
            if(!StringUtils.isBlank(depName)){
				hql += " and t1.value1 like ?";
				params.add("%"+depName+"%");
			}
			if(!StringUtils.isBlank(numOrName)){
				// The same search term is added twice because it fills two placeholders: one for
				// number and one for name.
				hql += " and (t1.value2 like ? or value3 like ?)";
				params.add("%"+numOrName+"%");
				params.add("%"+numOrName+"%");
			}
			if(!StringUtils.isBlank(majorCodeOrName)){
				hql += " and (t1.value4 like ? or t1.value5 like ?)";
				params.add("%"+majorCodeOrName+"%");
				params.add("%"+majorCodeOrName+"%");
			}
			if(!StringUtils.isBlank(courseType)){
				// Maps the three course-type labels accepted at import column 8 to a condition on
				// value9 that matches the letter or the bare label. The conditions are literals,
				// so no parameter is added, and any other label adds no condition.
				if(courseType.equals("A类（纯理论课）")){
					hql += " and (t1.value9 like '%A%' or t1.value9 = '纯理论课')";
				}else if(courseType.equals("B类（（理论＋实践）课）")){
					hql += " and (t1.value9 like '%B%' or t1.value9 = '（理论＋实践）课')";
				}else if(courseType.equals("C类（纯实践课）")){
					hql += " and (t1.value9 like '%C%' or t1.value9 = '纯实践课')";
				}
			}
			if(!StringUtils.isBlank(courseName)){
				hql += " and t1.value8 like ?";
				params.add("%"+courseName+"%");
			}
            // Runs the query with the parameters in placeholder order, and paging is taken from
            // page.
            pag = treportdata26Dao.findPage(page, hql, params.toArray());
            List resultList = new ArrayList();
            List lst = pag.getResult();
            if (lst != null && lst.size() > 0) {
                for (int i = 0; i < lst.size(); i++) {
                    // Each projected row arrives as Object[]. Arrays.asList wraps it in a
                    // fixed-size list backed by the array. A null row stays null so positions in
                    // the result are kept.
                    Object[] Obj = (Object[]) lst.get(i);
                    if (Obj != null) {
                        resultList.add(Arrays.asList(Obj));
                    } else {
                        resultList.add(null);
                    }
                }
            }
            pag.setResult(resultList);

        } catch (Exception e) {
            // Logs the user name and IP, then rethrows the same exception. Spring's default
            // rollback applies only to unchecked exceptions.
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
                    + " (IP:" + PFWSecurityUtils.getIpAddr()
                    + ") 查询报错: 在Treportdata26ServiceImpl类"
                    + "findReportDate2方法。异常为:" + e.getMessage());
            throw e;
        }
		return page;
	}

	@Override
	public Treportdata26 getById(String id) {
		return treportdata26Dao.get(id);
	}

	@Override
	public List<Treportdata26> getList(String hql, Object... obj) {
		return treportdata26Dao.find(hql, obj);
	}

	@Override
	public void save(Treportdata26 entity) {
		treportdata26Dao.save(entity);
	}

	@Override
	public void update(Treportdata26 entity) {
		treportdata26Dao.update(entity);
	}
	
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Delegates to the DAO's findPageForSchool rather than a plain filtered page, so any extra
		// scoping comes from that method.
		return treportdata26Dao.findPageForSchool(page, filters);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata26Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findHzList(String rwid) {
		// Returns the DAO's list for the given task id unchanged.
		return treportdata26Dao.findHzList(rwid);
	}

	@Override
	public List<Treportdata26> getAll() {
		return treportdata26Dao.getAll();
	}
}
