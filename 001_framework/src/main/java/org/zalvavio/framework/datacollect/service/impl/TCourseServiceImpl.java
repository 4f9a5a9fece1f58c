/*
 * Course service that hands reads and writes to TCourseDao inside Spring transactions and adds two
 * pieces of logic of its own. importDate reads the first sheet of a binary Excel workbook and
 * checks four columns per row, the first being the course code. It gathers per-row error and
 * duplicate messages and passes the accepted rows to the DAO only when no row produced an error.
 * courseListTojson turns the DAO's course list into a JSON array of flat maps.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TCourseDao;
import org.zalvavio.framework.datacollect.domain.TCourse;
import org.zalvavio.framework.datacollect.service.TCourseService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TCourseServiceImpl implements TCourseService {

	@Autowired
	private TCourseDao courseDao;

	@Override
	public TCourse getById(String id) {

		return courseDao.get(id);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		
		return courseDao.findPageForSchool(page, filters);
	}

	@Override
	public void update(TCourse entity) {
		
		courseDao.update(entity);
		
	}

	@Override
	public void delete(List<String> checks) {
		
		courseDao.delete(checks);
		
	}

	@Override
	public void save(TCourse entity) {
		
		courseDao.save(entity);
		
	}

	@Override
	public List<TCourse> find(List<PropertyFilter> filters) {
		
		return courseDao.find(filters);
		
	}

	@Override
	public void deleteAll() {
		
		courseDao.deleteAll();
		
	}

	@Override
	public List<TCourse> findAll() {
		
		return courseDao.getAll();
	}

	@Override
	public TCourse getByCourseCode(String courseCode) {
		
		return courseDao.getByCourseCode(courseCode);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		
		   // impSucCnt counts rows that passed all four checks, errCnt counts error messages
		   // including rows with no row object, and repCnt counts duplicate codes; all three end
		   // up in the returned dto.
		   ImportDateDto dto = new ImportDateDto();
		   int impSucCnt = 0;//导入成功数
		   int errCnt=0;//错误数
		   int repCnt = 0;//重复
		   FileInputStream input = null;
		   try {
			   input = new FileInputStream(bo.getFile());  
			   POIFSFileSystem sf = new POIFSFileSystem(input);
			   HSSFWorkbook wb = new HSSFWorkbook(sf);  
			   HSSFSheet sheet=wb.getSheetAt(0);
			   List<String> errList = new ArrayList<String>();
			   List<String> repList = new ArrayList<String>();
			   // codeCheck starts with every stored code, and each code read from the sheet is
			   // appended as soon as it passes the duplicate test, so a later row repeating a code
			   // from the table or the file is a duplicate. The append happens before the
			   // character and length checks, so a row rejected there still reserves its code.
			   List<String> codeCheck = courseDao.findCourseCode();
			   if(codeCheck==null){//表中尚无课程代码时, 仍记录已读入的代码以查重复。
				   codeCheck = new ArrayList<String>();
			   }
			   // Holds one list of up to four column values per accepted row, in column order; it
			   // reaches the DAO through bo.setList.
			   List<List> courseFieldList = new ArrayList<List>();
			   HSSFCell cell;
			// empRow counts consecutive blank rows, and right stays 1 only while the current row
			// has passed every check so far.
			int empRow = 0;
			int right = 1;
			// Scanning starts at row index 2, so the first two rows are never read. empRow is
			// reset by each non-blank row, so three fully blank rows in a row end the scan.
			for(int row=2;row<=sheet.getLastRowNum() && empRow < 3;row++){
				boolean empty = false;
				HSSFRow rowObj = sheet.getRow(row);
				if(rowObj != null){
					int empCell = 0;
					// empCell counts blank cells among the first four and exceeds 3 only at j=3
					// when all four are blank. For example, a row with only the second column
					// filled gives empCell 3, so it is still validated and reported for its
					// missing code.
					for (int j = 0; j < 4; j++) {
						String notNull = (rowObj.getCell(j) == null?"":rowObj.getCell(j)).toString();
						if(StringUtils.isBlank(notNull)){
							empCell++;
						}
						if(empCell>3){
							empty = true;
							empRow++;
						}
					}
					if(!empty){
						empRow = 0;
						List<String> fieldList = new ArrayList<String>();
						right = 1;
					// Each failed check adds one message and breaks out, so a row yields at most
					// one error or duplicate entry and its partial fieldList is dropped.
					for(int i=0; i < 4 && !empty;i++){
						cell = rowObj.getCell(i);
						String value = null;
						if(cell != null){
							value = (rowObj.getCell(i) == null?"":rowObj.getCell(i)).toString();
							// A numeric code cell such as 1001.0 becomes "1001.0" via BigDecimal,
							// 1.001E+3 after stripTrailingZeros, and "1001" from toPlainString, so
							// codes carry no decimal part.
							if(i==0&&cell.getCellType()==HSSFCell.CELL_TYPE_NUMERIC){
								value = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
							}
							// A blank value is treated as a missing cell, which the column checks
							// below report as a required field not filled. Otherwise all
							// whitespace, inner spaces included, is removed, so "AB 12" is checked
							// and stored as "AB12".
							if(StringUtils.isBlank(value)){
								cell = null;
							}else{
								value = value.replaceAll("\\s*", "");
							}
						}
						if(i==0){//课程代码
							if(cell==null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
								errCnt ++;
								right = 0;
								break;
							}
							if(codeCheck!=null){//与已有及已读入的课程代码比较，查是否重复。
									if(codeCheck.contains(value)){
										repList.add("第"+(row+1)+"行，第"+(i+1)+"列，课程代码已存在或重复");
										repCnt++;
										right = 0;
										break;
									}else{
										codeCheck.add(value);
									}
							}
							// The pattern matches any code that contains at least one character
							// from the bracketed class, a set of punctuation marks plus the
							// non-breaking space, and such codes are rejected.
							String REGEX = "^.*[(\\\u00a0)|(\\、)|(\\~)|(\\!)|(\\@)|(\\#)|(\\$)|(\\%)|(\\^)|(\\&)|(\\*)|(\\()|(\\))|(\\_)|(\\+)|(\\=)|(\\[)|(\\])|(\\{)|(\\})|(\\|)|(\\\\)|(\\;)|(\\:)|(\\')|(\\\")|(\\,)|(\\.)|(\\/)|(\\<)|(\\>)|(\\?)|(\\)].*$";
							if(value.matches(REGEX)){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，课程代码含有非法字符");
								errCnt ++;
								right = 0;
								break;
							}
							// The 20-character limit is measured after whitespace removal.
							if(value.length()>20){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，不得超过20个字符");
								errCnt ++;
								right = 0;
								break;
							}
						}else if(i==1){
							if(cell==null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
								errCnt ++;
								right = 0;
								break;
							}
							if(value.length()>50){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，不得超过50个字符");
								errCnt ++;
								right = 0;
								break;
							}
						}else if(i==2){
							if(cell==null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
								errCnt ++;
								right = 0;
								break;
							}
							// The third column must equal exactly one of three fixed course-kind
							// labels.
							if(value!=null&&!"必修课".equals(value)&&!"专业选修课".equals(value)&&!"公共选修课".equals(value)){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列填写不对");
								errCnt ++;
								right = 0;
								break;
							}
						}else if(i==3){
							if(cell==null){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
								errCnt ++;
								right = 0;
								break;
							}
							
							// The fourth column accepts three category labels, each written with
							// either full-width or ASCII parentheses, which makes six accepted
							// strings.
							if(!(value==null||"A类（纯理论课）".equals(value)||"B类（（理论＋实践）课）".equals(value)||"C类（纯实践课）".equals(value)
									||"A类(纯理论课)".equals(value)||"B类((理论＋实践)课)".equals(value)||"C类(纯实践课)".equals(value))){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列填写不对");
								errCnt ++;
								right = 0;
								break;
							}
						}
						fieldList.add(value);
					}
					// Duplicates go only to repList, not errList, so a duplicate row is skipped
					// without stopping the import of the other rows.
					if(right==1){
						courseFieldList.add(fieldList);
						impSucCnt++;
					}
				}
				}else{
					// A row index with no row object is reported as an error, but it does not add
					// to the three-blank-row stop.
					errList.add("第"+(row+1)+"行是空行。");
					errCnt ++;
				}
			}
			bo.setList(courseFieldList);
			// The DAO write runs only when no row produced an error and at least one row was
			// accepted.
			if(errList!=null&&errList.size()==0&&courseFieldList!=null&&courseFieldList.size()>0){
				courseDao.importDate(bo);
			}
			
			if(input!=null){
				input.close();
			}
			dto.setErrCnt(errCnt);
			// rightCnt is the accepted count only when the import ran; any error reports it as 0.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repList);
		 }catch (IOException e) {
			 Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
     				+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TCourseServiceImpl类importDate方法。异常为:"
     				+ e.getMessage()); 
			 // The IOException is logged with the current user and IP, then rethrown unchecked so
			 // the caller sees the failure and the transaction rolls back.
			 throw new IllegalStateException(e.getMessage(), e);
		 }finally {
			 // The finally block closes the stream on every path; a failure to close is only
			 // logged.
			 if(input!=null){
				 try {
					 input.close();
				 } catch (IOException e) {
					 Log.log().error("TCourseServiceImpl类importDate方法关闭文件异常:" + e.getMessage());
				 }
			 }
		 }
		
		return dto;
	}
	/**
	 * 将课程查询的结果集转换成json格式。
	 */
	@Override
	public String courseListTojson() {
		// Any exception from the query or the JSON conversion is logged and becomes a null return,
		// so callers see either null or a JSON array, possibly "[]".
		try {
			List<TCourse> courses = courseDao.getCourseList();
			List<Map<String,String>> maps = new ArrayList<Map<String,String>>();
			Map<String,String> map = new HashMap<String, String>();
			// A null or empty course list leaves maps empty, giving "[]".
			if(courses!=null&&courses.size()>0){
				for(TCourse course:courses){
					map = new HashMap<String, String>();
					map.put("code", course.getCourseCode());
					map.put("name", course.getCourseName());
					// For example, name Math and code M01 give nameAndCode "Math(M01)".
					map.put("nameAndCode", (course.getCourseName()+"("+course.getCourseCode()+")"));
					map.put("courseProperty", course.getCourseProperty());
					map.put("courseType", course.getCourseType());
					maps.add(map);
				}
			}
			JSONArray jsonArray = JSONArray
					.fromObject(maps);
			return jsonArray.toString();
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
     				+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TCourseServiceImpl类courseListTojson方法。异常为:"
     				+ e.getMessage()); 
			return null;
		}
	}
}
