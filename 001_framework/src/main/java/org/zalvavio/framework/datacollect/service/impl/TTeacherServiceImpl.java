/*
 * Manages TTeacher records and the TDepartment tree, mostly by passing HQL or filters to
 * TTeacherDao and TDepartmentDao, inside the transactions opened by the class-level
 * @Transactional. The listTojson family runs a query, turns the rows into JSON text in the shared
 * static jsonStr field and returns it; listTojson relies on the recursive getChildrenStr to append
 * nested departments. importDate reads the first sheet of an .xls upload row by row and checks
 * each column against fixed rules. It collects accepted rows on the ImportDataBo and hands them to
 * entityDao.importDate only when no row produced an error.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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
import org.hibernate.HibernateException;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TDepartmentDao;
import org.zalvavio.framework.datacollect.dao.TTeacherDao;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TTeacher;
import org.zalvavio.framework.datacollect.service.TTeacherService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.JStringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import com.alibaba.fastjson.JSON;

@Service
@Transactional
public class TTeacherServiceImpl implements TTeacherService {
    /**
     * DAO for TTeacher; it also serves the TDepartment HQL queries below, because createQuery and
     * find take any HQL string.
     */
    @Autowired
    private TTeacherDao entityDao;
    
    /**
     * Used where a query or lookup must go through TDepartment itself, such as the department tree
     * and the bmmc lookup during import.
     */
    @Autowired
    private TDepartmentDao departmentDao;

    @Override
    @Transactional(readOnly = true)
    public TTeacher getById(String id) {
        return entityDao.get(id);
    }
    @Override
    public TDepartment getByName(String name) {
    	return entityDao.getByName(name);
    }
    
	/**
	 * Despite the parameter name, the value is matched against jgbh, and rows whose deleteBs is 1
	 * are skipped, so only a live teacher is returned.
	 */
	@Override
	public TTeacher getBytName(String name) {
		return (TTeacher)this.entityDao.findUnique(" from TTeacher where deleteBs <> 1 and jgbh = ? ", new Object[]{name});
	}
    
    @Override
    @Transactional(readOnly = true)
    public Page findPage(Page page, List<PropertyFilter> filters) {
        return entityDao.findPageForSchool(page, filters);
    }
    @Override
    @Transactional(readOnly = true)
    public List<TTeacher> find(List<PropertyFilter> filters) {
        return entityDao.find(filters);
    }
    @Override
    public void save(TTeacher entity) {
        entityDao.save(entity);
    }
    @Override
    public void update(TTeacher entity) {
        entityDao.update(entity);
    }
    @Override
    public void deleteById(String id) {
        entityDao.delete(id);
    }
    @Override
    public void delete(List<String> checks) {
        entityDao.deleteBs(checks);
    }
    /**
     * Selects departments by the id of their xxid school; no deleteBs or parent filter is applied.
     */
    @Override
    public List<TDepartment> getDeptById(String schoolId){
       return entityDao.createQuery("from TDepartment where xxid.id=?", schoolId).list();
    }
    
    @Override
    public List<TDepartment> getbyLoginName(String hql,String loginName){
    	return entityDao.find(hql,loginName);
    }
    
    @Override
    public List<TTeacher> getAll(){
    	return entityDao.getAll();
    }
    
    @Override
    public List getTeacherInfo(String schoolType,String tableName,String rwid) throws Exception{
    	return this.entityDao.getTeacherInfo(schoolType,tableName,rwid);
    }
    
    @Override
    public List<TTeacher> getTeacherByNumber(String number){
    	return entityDao.getTeacherByNumber(number);
    }
    @Override
    public List<TTeacher> getTeacherNumber(String number){
    	return entityDao.getTeacherNumber(number);
    }
    /**
     * Same query as getDeptById, but it takes the TSchool entity and reads its id, so a null
     * schoolId throws before any query runs.
     */
    @Override
    public List<TDepartment> getDeptListBySchoolId(TSchool schoolId){
        return entityDao.createQuery("from TDepartment t where t.xxid.id=?", schoolId.getId()).list();
      }
    /**
     * Returns only the root departments of one school (parentId is null), ordered by bmdm and then
     * id, so siblings with equal bmdm keep a stable order.
     */
    @Override
    public List<TDepartment> getList(String schoolId){
		StringBuffer hql=new StringBuffer( "from TDepartment t where t.parentId is null and t.xxid.id=? order by t.bmdm,t.id" );
   	 	return entityDao.find(hql.toString(), schoolId);
	}
	/**
	 * Keeps departments whose xxid matches the schoolId of a User whose school id equals the
	 * argument, ordered by id.
	 */
	@Override
	public List<TDepartment> getList1(String schoolId){
		StringBuffer hql = new StringBuffer("from TDepartment where xxid in (select schoolId.id from User where schoolId.id=?) order by id");
		return entityDao.find(hql.toString(), schoolId);
	}
	@Override
	public List<TTeacher> findTeaList(){
		return entityDao.findTeaList();
	}
	/**
	 * getChildrenStr writes into this field instead of returning a value. listTojson,
	 * listTojson1..3 and listTojsonBumen each return whatever the field holds when they finish;
	 * they are synchronized, so one call's text is not mixed with another's.
	 */
	private static String jsonStr = "";
	/**
	 * Starts from root departments (parentId.id is null), optionally excluding the department
	 * whose id is given, and builds an easyui-style tree. For roots A (one child C) and B the
	 * result is
	 * [{"id":"A","text":..,"state":"closed","children":[{"id":"C","text":..}]},{"id":"B","text":..}].
	 * jsonStr is reset first because getChildrenStr only appends to it.
	 */
	@Override
	public synchronized String listTojson(String id){
		try {
			String hql = "from TDepartment t where  t.parentId.id is null  ";
			List<Object> params = new ArrayList<Object>();
			if(StringUtils.isNotEmpty(id)){
				// Only the root that matches id is dropped; the children of any other root are
				// added by getChildrenStr whatever their id.
				hql += " and id!=?";
				params.add(id);
			}
			hql+="  order by t.bmdm,t.id";
			List<TDepartment> list = departmentDao.createQuery(hql, params.toArray()).list();
			jsonStr = "";
			jsonStr += "[";
			getChildrenStr(list);
			jsonStr += "]";
		} catch (HibernateException e) {
			// The exception is logged with the current user and IP and then rethrown, so the
			// caller still sees the failure.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+ e.getMessage());
			throw e;
		}
		return jsonStr;
	}
	@Override
	public String listTojson4() {
		return null;
	}
	@Override
	public String getALLMajor() {
		return null;
	}
	/**
	 * Appends one JSON object per department to jsonStr and recurses into getChildren, so it must
	 * run after jsonStr has been opened with "[" by the caller. Each object ends in ",", and the
	 * check after the loop strips the last one; for an empty list the last character is the "["
	 * just added, so nothing is removed. The text goes through JSON.toJSONString, which adds the
	 * quotes and escapes, while the id is concatenated as it is.
	 */
	public void getChildrenStr(List<TDepartment> tdChildList){
			try {
			for(TDepartment tdChildren:tdChildList){
				jsonStr += "{";
				jsonStr += "\"id\":\""+tdChildren.getId()+"\",\"text\":"+JSON.toJSONString(tdChildren.getBmmc());
				if(tdChildren.getChildren().size() > 0 ){
					// Only a department with children gets state closed and a children array, so
					// leaf nodes come out as plain id and text objects.
					jsonStr += ",\"state\":\"closed\",\"children\":[";
					getChildrenStr(new ArrayList<TDepartment>(tdChildren.getChildren()));
					jsonStr += "]";
				}
				jsonStr += "},";
			}
			if(jsonStr.substring(jsonStr.length()-1).equals(",")){
				jsonStr = jsonStr.substring(0,jsonStr.length()-1);
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+ e.getMessage());
			// Any failure, including one in the recursion, is logged and wrapped in a
			// RuntimeException, so it reaches listTojson as an unchecked error.
			throw new RuntimeException(e);
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<TTeacher> getTeacListByIdAndJgbh(String jgbh,String id) {
		List<TTeacher> list = null;
		try {
			 list = entityDao.createQuery("from TTeacher t where jgbh=? and id!=? and deleteBs <> 1 ", jgbh, id).list();
			 } catch (HibernateException e) {
				 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+ e.getMessage());
		}
		return list;
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<TDepartment> getDeptListBySchoolIdAndBmmc(String schoolId,String bmmc,String id) {
		List<TDepartment> list = null;
		try {
			 list = entityDao.createQuery("from TDepartment t where t.xxid.id=? and bmmc=? and id!=?", schoolId, bmmc, id).list();
			 } catch (HibernateException e) {
				 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:"+ e.getMessage());
		}
		return list;
	}
    /**
     * Builds a 31-character key: yyyyMMdd, then the text 888, then a one-letter sign marker, then
     * nanoTime padded to 19 digits. For nanoTime 123456789 (9 digits) ten zeros are added, giving
     * date+"888"+"Z0000000000123456789".
     */
    public String getTimeMillisSequence() {
	  long nanoTime = System.nanoTime();
	  String preFix="";
	  // A negative nanoTime is shifted by 2^63 into the non-negative range and marked with A
	  // instead of Z, so the digit string never has a minus sign. The sum is taken as (nanoTime +
	  // MAX) + 1, which cannot overflow when nanoTime is negative; for -1 the result is
	  // 9223372036854775807 with prefix A.
	  if (nanoTime < 0) {   
	   preFix = "A";
	   nanoTime = nanoTime+ Long.MAX_VALUE + 1;
	  } else {
	   preFix = "Z";
	  }
	  String nanoTimeStr = String.valueOf(nanoTime);
	  //不足19位用0补足
	  int difBit = String.valueOf(Long.MAX_VALUE).length() - nanoTimeStr.length();
	  for(int i=0;i<difBit;i++){
	   preFix += "0";
	  }
	  nanoTimeStr = preFix + nanoTimeStr;
	  SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
	  return sdf.format(new Date())+"888"+nanoTimeStr;
	}
	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		ImportDateDto dto=new ImportDateDto();
		int errCnt=0;//错误数
    	int repCnt=0;//重复数
    	int impSucCnt=0;//正确数
		FileInputStream input = null;
		try {
			// POIFSFileSystem and HSSFWorkbook read only the binary .xls format; the stream is
			// closed in the finally block below.
			input = new FileInputStream(bo.getFile());
			POIFSFileSystem sf = new POIFSFileSystem(input);  
			HSSFWorkbook wb = new HSSFWorkbook(sf);
			HSSFSheet sheet = wb.getSheetAt(0);
	        List<String> errList = new ArrayList<String>();
	        //重复报错
	        List<String> repeartList = new ArrayList<String>();
	        //表格中已读到的教工编号
	        List<String> teacList = new ArrayList<String>();
        	//符合所要求数据
			List list = new ArrayList();
			// ZHcodes is not used by the rest of the method.
			List<String> ZHcodes = new ArrayList<String>();
			int empRow=0;//标记为空行的个数
        	//empty表示该行是否为空行
        	boolean empty=false;
			// Data starts at row index 2, which is the third row of the sheet, so the first two
			// rows are taken as headers. Once three empty rows have been seen in a row, the
			// remaining rows are still looped over but ignored.
			for (int row = 2; row <= sheet.getLastRowNum(); row++) {
				//空行达到3个后停止读取
				if(empRow<3){
					HSSFRow rowObj = sheet.getRow(row);  
					// A row that POI does not have at all is reported as an empty-row error and
					// counted in errCnt, but it does not add to empRow, so it never ends the read.
					if(rowObj!=null){
						empty=false;
						int empCell=0;//标记为空单元格数,控制开始读取另一行
						for (int j = 0; j < 4; j++) {
							// A missing cell turns into the text "null" through String.valueOf, so
							// the check treats that text the same as a blank cell. A row counts as
							// empty only when all of its first four cells are blank.
							String notNull=(String.valueOf(rowObj.getCell(j))).trim();
							if(notNull==null||notNull.equals("")||notNull.equals("null")){
								empCell++;
							}if(empCell==4){
								empty=true;
								empRow++;
							}
						}if(!empty){
							// A non-empty row resets the counter, so only consecutive empty rows
							// stop the read.
							empRow=0;
							//存放某一行数据
							List<String> fieldList=new ArrayList<String>();
							// The first element of each accepted row is a generated key from
							// getTimeMillisSequence, so each column value sits one position later
							// than its column index.
							fieldList.add(this.getTimeMillisSequence());
							// The number of columns is taken from the physical cell count of row
							// 0, so cells to the right of the last header cell are never read.
							for (int i = 0; i <= sheet.getRow(0).getPhysicalNumberOfCells()-1; i++){
								if(empty)break;
								//对excel单元格作处理
								HSSFCell cell=rowObj.getCell(i);
								String value=null;
								if(cell!=null){
									value=String.valueOf(rowObj.getCell(i));
									// A blank cell is treated as missing, so it fails the required
									// check for every column from 0 to 14.
									if(org.apache.commons.lang.StringUtils.isBlank(value)){
										cell=null;
									}
								}
								// Every whitespace character is removed, not just the ends, so "A
								// B" is stored as "AB"; the later trim calls then have nothing
								// left to remove.
								if(value!=null)value=value.replaceAll("\\s*", "");
								if(i==0){//教工编号
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										// The length is checked on the raw cell text, before any
										// numeric form is expanded.
										if(value.trim().length()>10)   {
											errList.add("第"+(row+1)+"行，第"+(i+1)+"列，不得超过十位数字.");
											errCnt++;
											fieldList.clear();
											break;
										}else{
											// Numeric text, including upper-case scientific
											// notation, is rewritten in plain form: "1.2345E4"
											// becomes "12345". The lookahead skips values such as
											// "0123", so their leading zero is kept.
											if(!value.equals("")&&value.trim().matches("^(?!0\\d)\\d+(\\.\\d{1,})?(E[-]{0,1}\\d+)?$")){
												   BigDecimal temp = new BigDecimal(value.trim());
												   value = temp.toPlainString();                   
												}
											// The jgbh is recorded before the database check, so a
											// later row with the same jgbh is reported as repeated
											// in the sheet even if this row is rejected because
											// the teacher already exists.
											if(teacList.contains(value)){
												//教师是否已存在于表格中
												repeartList.add("第"+(row+1)+"行，教师已重复");
												repCnt++;
												fieldList.clear();
												break;
											}else{
												teacList.add(value);
											}
											// Only live teachers (deleteBs not 1) count as
											// existing, so a jgbh that belongs only to deleted
											// rows can be imported again.
											List<TTeacher> teacher = this.entityDao.find(" from TTeacher where deleteBs<>1 and jgbh = ? ", new Object[]{value});
											if(teacher!=null && teacher.size()>0){
												//教师是否已存在
												repeartList.add("第"+(row+1)+"行，教师已存在");
												repCnt++;
												fieldList.clear();
												break;
											}
										}
									}
								}else if(i==1){
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(value.trim().length()>50)   {
											errList.add("第"+(row+1)+"行，第"+(i+1)+"列，不得超过50个字符.");
											errCnt++;
											fieldList.clear();
											break;
										}
									}
								}else if(i==2){//性别
									// Accepts only the values in the two-item list below.
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(org.apache.commons.lang.StringUtils.isNotEmpty(value)){
											String  xlkStr="男,女";
											List<String> xlkList=new ArrayList<String>();
			                				Collections.addAll(xlkList, xlkStr.split(",")); 
			                				if(!xlkList.contains(value.trim())){
			                					errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
												errCnt++;
												fieldList.clear();
												break;
			                				}
										}
									}
								}else if(i==3){//出生日期
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										// A date stored as a number is first expanded to plain
										// digits, so 19850312 as a number and the text 19850312
										// are handled alike.
										if(!value.equals("")&&value.trim().matches("^(?!0\\d)\\d+(\\.\\d{1,})?(E[-]{0,1}\\d+)?$")){
											   BigDecimal temp = new BigDecimal(value.trim());
											   value = temp.toPlainString();                   
											}
										if(!StringUtils.isEmpty(value)){
											// Requires exactly eight digits in yyyyMMdd order; the
											// month and day are then read from positions 4 to 5
											// and 6 to 7.
											if(!value.trim().matches("[0-9]{4}[0-9]{4}"))   {
												errList.add("第"+(row+1)+"行，第"+(i+1)+"列，日期格式不对");
												errCnt++;
												fieldList.clear();
												break;
											}else{
												Integer month=Integer.valueOf(value.substring(4,6));
												Integer day=Integer.valueOf(value.substring(6,8));
												// The month must be 1 to 12 and the day 1 to 31,
												// checked independently of each other, so 19851307
												// fails on month 13.
												if(month<=0||month>12){
													errList.add("第"+(row+1)+"行，第"+(i+1)+"列，日期格式不对");
													errCnt++;
													fieldList.clear();
													break;
												}
												if(day<=0||day>31){
													errList.add("第"+(row+1)+"行，第"+(i+1)+"列，日期格式不对");
													errCnt++;
													fieldList.clear();
													break;
												}
												// A true result from JStringUtil.validateDate
												// rejects the row with the message about the allowed
												// year range.
												if (JStringUtil.validateDate(value)) {
													errList.add("第"+(row+1)+"行，第"+(i+1)+"列，日期设置年限应处于1900~2099年之间!");
													errCnt++;
													fieldList.clear();
													break;
												}
											}
										}
									}
								}else if(i==4){//民族
									// Accepts only the names in the comma-separated list below.
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(org.apache.commons.lang.StringUtils.isNotEmpty(value)){
											String  xlkStr="无,汉族,蒙古族,满族,朝鲜族,赫哲族,达斡尔族,鄂温克族,鄂伦春族,回族,东乡族,土族,撒拉族,保安族,裕固族,维吾尔族,哈萨克族,柯尔克孜族,锡伯族,塔吉克族,乌孜别克族,俄罗斯族,塔塔尔族,藏族,门巴族,珞巴族,羌族,彝族,白族,哈尼族,傣族,傈僳族,佤族,拉祜族,纳西族,景颇族,布朗族,阿昌族,普米族,怒族,德昂族,独龙族,基诺族,苗族,布依族,侗族,水族,仡佬族,壮族,瑶族,仫佬族,毛南族,京族,土家族,黎族,畲族,高山族,穿青人族";
											List<String> xlkList=new ArrayList<String>();
			                				Collections.addAll(xlkList, xlkStr.split(",")); 
			                				if(!xlkList.contains(value.trim())){
			                					errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
												errCnt++;
												fieldList.clear();
												break;
			                				}
										}
									}
								}else if(i==5){//学历
									// Accepts only the five values in the list below.
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(org.apache.commons.lang.StringUtils.isNotEmpty(value)){
											String xlkStr = "博士研究生,硕士研究生,本科,专科,专科以下";
											List<String> xlkList=new ArrayList<String>();
			                				Collections.addAll(xlkList, xlkStr.split(",")); 
			                				if(!xlkList.contains(value.trim())){
			                					errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
												errCnt++;
												fieldList.clear();
												break;
			                				}
										}
									}
								}else if(i==6){//学位
									// Columns 6 to 9 and 13 each accept only the values in their
									// own short list; any other value rejects the row.
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(org.apache.commons.lang.StringUtils.isNotEmpty(value)){
											String  xlkStr = "博士,硕士,学士,无";
											List<String> xlkList=new ArrayList<String>();
			                				Collections.addAll(xlkList, xlkStr.split(",")); 
			                				if(!xlkList.contains(value.trim())){
			                					errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
												errCnt++;
												fieldList.clear();
												break;
			                				}
										}
									}
								}else if(i==7){
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(org.apache.commons.lang.StringUtils.isNotEmpty(value)){
											String  xlkStr = "是,否";
											List<String> xlkList=new ArrayList<String>();
			                				Collections.addAll(xlkList, xlkStr.split(",")); 
			                				if(!xlkList.contains(value.trim())){
			                					errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
												errCnt++;
												fieldList.clear();
												break;
			                				}
										}
									}
								}else if(i==8){
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(org.apache.commons.lang.StringUtils.isNotEmpty(value)){
											String  xlkStr = "是,否";
											List<String> xlkList=new ArrayList<String>();
			                				Collections.addAll(xlkList, xlkStr.split(",")); 
			                				if(!xlkList.contains(value.trim())){
			                					errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
												errCnt++;
												fieldList.clear();
												break;
			                				}
										}
									}
								}else if(i==9){
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(org.apache.commons.lang.StringUtils.isNotEmpty(value)){
											String  xlkStr = "国家级,省部级,地市级,校级,否";
											List<String> xlkList=new ArrayList<String>();
			                				Collections.addAll(xlkList, xlkStr.split(",")); 
			                				if(!xlkList.contains(value.trim())){
			                					errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
												errCnt++;
												fieldList.clear();
												break;
			                				}
										}
									}
								}else if(i==10){
									// Columns 10 and 11 are free text limited to 20 and 50
									// characters, checked after whitespace has been removed.
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(value.trim().length()>20)   {
											errList.add("第"+(row+1)+"行，第"+(i+1)+"列，不得超过20个字符.");
											errCnt++;
											fieldList.clear();
											break;
										}
									}
								}else if(i==11){
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(value.trim().length()>50)   {
											errList.add("第"+(row+1)+"行，第"+(i+1)+"列，不得超过50个字符.");
											errCnt++;
											fieldList.clear();
											break;
										}
									}
								}else if(i==12){//所属部门
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
							    		// The department is found by bmmc alone, and the value
							    		// stored for this column becomes the department id rather
							    		// than its name.
							    		TDepartment department = departmentDao.findUniqueBy("bmmc", value);
										if(department==null)   {
											errList.add("第"+(row+1)+"行，第"+(i+1)+"列，部门名称不存在");
											errCnt++;
											fieldList.clear();
											break;
										}
										value = department.getId();
									}
								}else if(i==13){
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(org.apache.commons.lang.StringUtils.isNotEmpty(value)){
											String  xlkStr = "校内,校外";
											List<String> xlkList=new ArrayList<String>();
			                				Collections.addAll(xlkList, xlkStr.split(",")); 
			                				if(!xlkList.contains(value.trim())){
			                					errList.add("第"+(row+1)+"行，第"+(i+1)+"列，填写不对");
												errCnt++;
												fieldList.clear();
												break;
			                				}
										}
									}
								}else if(i==14){//所在专业
									if(cell==null){
										errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
										errCnt++;
										fieldList.clear();
										break;
									}else{
										if(org.apache.commons.lang.StringUtils.isNotEmpty(value)){
											// A single value is required: a plain comma, an
											// ideographic comma or a full-width comma anywhere in
											// the cell rejects the row.
											String[] separators ={",","、","，"};
											int separatorFound=0;
											for (int p=0;p<separators.length;p++) {
							                    if (value.indexOf(separators[p]) != -1) {
							                    	separatorFound=1;
							                    }
							                }
							                if(separatorFound==1){
							                	errList.add("第"+(row+1)+"行，第"+(i+1)+"列，所在专业不可填写多个值");
												errCnt++;
												fieldList.clear();
												break;
							                }
										}
									}
								}
								// Columns past index 14 have no rules and are stored as they are,
								// or as null when the cell is missing.
								fieldList.add(value);
							}
							// Every rule failure clears fieldList before breaking, so a rejected
							// row is empty here and is not added.
							if(fieldList!=null&&fieldList.size()>0){
								//校验未通过的行已被清空,不会加入
								list.add(fieldList);
								impSucCnt++;
							}
						}
					}else{
						errList.add("第"+(row+1)+"行是空行。");
						errCnt++;
					}
				}
		}
			bo.setList(list);
			// The import runs only when there are no errors and at least one accepted row;
			// repeated rows do not block it, they are simply left out.
			if(errList!=null&&errList.size()==0){
				if(list!=null&&list.size()>0){
					entityDao.importDate(bo);
				}
			}
			dto.setErrCnt(errCnt);
			// When any row failed, rightCnt is reported as 0, because nothing was written even
			// though some rows passed.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			// An IOException while reading the file is logged and rethrown as
			// IllegalStateException, so it is unchecked for the caller.
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTeacherServiceImpl类importDate方法。异常为:"+ e.getMessage());
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			// The stream is closed whether or not parsing succeeded, and a failure on close is
			// ignored so that it cannot hide the original result.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		};
		return dto;
	}
    /**
     * 按教工编号或姓名模糊查询教师数据
     * @param teacherName
     * @return
     */
    @Override
    public List<TTeacher> getListByTeacherNameOrTeacherCode(String teacherName){
        List<TTeacher> list = null;
        String hql = "from TTeacher t";
        List<Object> params = new ArrayList<Object>();
        // A non-empty term matches jgbh or xm as a substring, for example "12" matches "A123".
        // With a null or empty term every TTeacher row is returned, deleted ones included. On a
        // HibernateException the result is null.
        if(teacherName!=null&&!"".equals(teacherName)){
        	hql+=" where jgbh like ?";
        	hql+=" or xm like ?";
        	params.add("%"+teacherName+"%");
        	params.add("%"+teacherName+"%");
        }
		 try {
			 list = entityDao.createQuery(hql, params.toArray()).list();
		 } catch (HibernateException e) {
			 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:"+ e.getMessage());
		}
		return list;
    }
    
    
    
	@Override
	public List<TTeacher> getTeachermajorName(String majorName)
			throws Exception {
		return null;
	}
	@Override
	public TDepartment getById1(String id) {
		// Looks up a TDepartment by id through findUniqueBy, unlike getById, which returns a
		// TTeacher.
		return this.departmentDao.findUniqueBy("id", id);
	}
	@Override
	public List<String> getCodeListByTeacherType(String teacherType) {
		StringBuffer hql = new StringBuffer();
		// With a type name, value2 is selected from the entity of that name; because the name is
		// concatenated into the HQL, it must first pass isEntityName. Without one, the jgbh of
		// every live teacher is returned.
		if(teacherType!=null&&!"".equals(teacherType)){
			if(!isEntityName(teacherType)){
				throw new IllegalArgumentException("Invalid entity name: "+teacherType);
			}
			hql.append("select value2 from "+teacherType+"");
		}else{
			hql.append("select jgbh from TTeacher where deleteBs<>1");
		}
		return this.entityDao.getSession().createQuery(hql.toString()).list();
	}
	/**
	 * Accepts only dot-separated Java identifiers: "com.x.Foo" passes, while "Foo where 1=1" fails
	 * on the space. The -1 limit keeps empty trailing parts, so "Foo." and "a..b" are rejected as
	 * well.
	 */
	private static boolean isEntityName(String name) {
		for (String part : name.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int k = 1; k < part.length(); k++) {
				if (!Character.isJavaIdentifierPart(part.charAt(k))) {
					return false;
				}
			}
		}
		return true;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	    public synchronized String listTojson1(String id,List<String> teacherCodeList) {
	    	try {
	    		String hql = "from TTeacher where deleteBs<>1 and department_id is not null";
	    		List<Object> params = new ArrayList<Object>();
	    		if(StringUtils.isNotEmpty(id)){
	    			hql += " and jgbh=?";
	    			params.add(id);
	    		}
	    		// Adds one placeholder per code, so ["a","b","c"] gives "jgbh in (?,?,?)". The
	    		// parameters are added in the same order as the placeholders, after the optional
	    		// jgbh value.
	    		if(teacherCodeList!=null&&teacherCodeList.size()>0){
		    		String schstr="";
					for (String str : teacherCodeList) {
						schstr += "?,";
						params.add(str);
					}
					schstr=schstr.substring(0,schstr.length()-1);
					hql += " and jgbh in (";
					hql += schstr +")";
				}
	    		
	    		hql+="  order by jgbh";
	    		List<TTeacher> list = entityDao.createQuery(hql, params.toArray()).list();
	    		List<Map> teacList=new ArrayList<Map>();
		    	Map<String,String> tMap=new HashMap();
		    	for(TTeacher tTeacher:list){
		    		tMap=new HashMap();
		    		tMap.put("id",tTeacher.getJgbh());
		    		tMap.put("name",tTeacher.getXm()+"("+tTeacher.getJgbh()+")");
		    		tMap.put("nameId",tTeacher.getXm());
		    		tMap.put("bmmc",tTeacher.getInmajor());
		    		// The department is read here, which the department_id filter in the query
		    		// allows for.
		    		tMap.put("bm",tTeacher.getDepartment().getBmmc());
		    		tMap.put("xl",tTeacher.getXl());
		    		tMap.put("xw",tTeacher.getXw());
		    		tMap.put("xb",tTeacher.getXb());
		    		tMap.put("csrq",tTeacher.getCsrq());
		    		tMap.put("mz",tTeacher.getMz());
		    		tMap.put("zw",tTeacher.getZw());
		    		tMap.put("major",tTeacher.getMajor());
		    		teacList.add(tMap);
		    	}
		    	JSONArray ja=JSONArray.fromObject(teacList);
		    	jsonStr=ja.toString();
	    	} catch (HibernateException e) {
				 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+ e.getMessage());
	    	}
	    	return jsonStr;
	    }
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	    public synchronized String listTojson2(String id,List<String> teacherCodeList,String isxnjsOrxwjs) {
	    	try {
	    		// The current user is fetched, but the result is not used.
	    		PFWSecurityUtils.getCurrentUser();
	    		String hql = "from TTeacher where deleteBs<>1 and update_user.id is not null";
	    		List<Object> params = new ArrayList<Object>();
	    		if(StringUtils.isNotEmpty(id)){
	    			hql += " and jgbh=?";
	    			params.add(id);
	    		}
	    		if(StringUtils.isNotEmpty(isxnjsOrxwjs)){
	    			hql += " and jslx=?";
	    			params.add(isxnjsOrxwjs);
	    		}
	    		if(teacherCodeList!=null&&teacherCodeList.size()>0){
		    		String schstr="";
					for (String str : teacherCodeList) {
						schstr += "?,";
						params.add(str);
					}
					schstr=schstr.substring(0,schstr.length()-1);
					hql += " and jgbh in (";
					hql += schstr +")";
				}
	    		
	    		hql+="  order by jgbh";
	    		List<TTeacher> list = entityDao.createQuery(hql, params.toArray()).list();
	    		List<Map> teacList=new ArrayList<Map>();
		    	Map<String,String> tMap=new HashMap();
		    	for(TTeacher tTeacher:list){
		    		tMap=new HashMap();
		    		tMap.put("id",tTeacher.getJgbh());
		    		tMap.put("name",tTeacher.getXm()+"("+tTeacher.getJgbh()+")");
		    		tMap.put("nameId",tTeacher.getXm());
		    		tMap.put("bmmc",tTeacher.getInmajor());
		    		tMap.put("xb", tTeacher.getXb());
		    		tMap.put("csrq", tTeacher.getCsrq());
		    		tMap.put("mz", tTeacher.getMz());
		    		tMap.put("xl", tTeacher.getXl());
		    		tMap.put("xw", tTeacher.getXw());
		    		tMap.put("ggjs", tTeacher.getGgjs());
		    		tMap.put("ssxjs", tTeacher.getSsxjs());
		    		tMap.put("ms", tTeacher.getMs());
		    		tMap.put("major", tTeacher.getMajor());
		    		teacList.add(tMap);
		    	}
		    	JSONArray ja=JSONArray.fromObject(teacList);
		    	jsonStr=ja.toString();
	    	} catch (HibernateException e) {
				 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+ e.getMessage());
	    	}
	    	return jsonStr;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	    public synchronized String listTojson3(String isxnjsOrxwjs,List<String> treportdataList) {
	    	try {
	    		StringBuffer hql = new StringBuffer("from TTeacher where 1=1 and department_id is not null ");
	    		List<Object> params = new ArrayList<Object>();
	    		if(StringUtils.isNotEmpty(isxnjsOrxwjs)){
		    		hql.append(" and jslx=?");
		    		params.add(isxnjsOrxwjs);
		    	}
	    		if(treportdataList!=null&&treportdataList.size()>0){
	    			hql.append(" and jgbh not in(");
	    			for(String jgbh:treportdataList){
	    				hql.append("?,");
	    				params.add(jgbh);
	    			}
	    			// The trailing comma left by the loop is removed, so ["a","b"] gives " and
	    			// jgbh not in(?,?)".
	    			hql.delete(hql.length()-1,hql.length());
	    			hql.append(")");
	    		}
	    		hql.append(" and deleteBs<>1 order by jgbh");
	    		List<TTeacher> list = entityDao.createQuery(hql.toString(), params.toArray()).list();
	    		List<Map> teacList=new ArrayList<Map>();
		    	Map<String,String> tMap=new HashMap();
		    	for(TTeacher tTeacher:list){
		    		tMap=new HashMap();
		    		tMap.put("id",tTeacher.getJgbh());
		    		tMap.put("name",tTeacher.getXm()+"("+tTeacher.getJgbh()+")");
		    		tMap.put("nameId",tTeacher.getXm());
		    		tMap.put("bmmc",tTeacher.getInmajor());
		    		tMap.put("xb", tTeacher.getXb());
		    		tMap.put("csrq", tTeacher.getCsrq());
		    		tMap.put("mz", tTeacher.getMz());
		    		tMap.put("xl", tTeacher.getXl());
		    		tMap.put("xw", tTeacher.getXw());
		    		tMap.put("ggjs", tTeacher.getGgjs());
		    		tMap.put("ssxjs", tTeacher.getSsxjs());
		    		tMap.put("ms", tTeacher.getMs());
		    		tMap.put("major", tTeacher.getMajor());
		    		teacList.add(tMap);
		    	}
		    	JSONArray ja=JSONArray.fromObject(teacList);
		    	jsonStr=ja.toString();
	    	} catch (HibernateException e) {
				 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+ e.getMessage());
	    	}
	    	return jsonStr;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	    public synchronized String listTojsonBumen(String isxnjsOrxwjs,List<String> treportdataList) {
	    	try {
	    		StringBuffer hql = new StringBuffer("from TTeacher where 1=1 and department_id is not null ");
	    		List<Object> params = new ArrayList<Object>();
	    		if(StringUtils.isNotEmpty(isxnjsOrxwjs)){
		    		hql.append(" and jslx=?");
		    		params.add(isxnjsOrxwjs);
		    	}
	    		if(treportdataList!=null&&treportdataList.size()>0){
	    			hql.append(" and jgbh not in(");
	    			for(String jgbh:treportdataList){
	    				hql.append("?,");
	    				params.add(jgbh);
	    			}
	    			hql.delete(hql.length()-1,hql.length());
	    			hql.append(")");
	    		}
	    		hql.append(" and deleteBs<>1 order by jgbh");
	    		List<TTeacher> list = entityDao.createQuery(hql.toString(), params.toArray()).list();
	    		List<Map> teacList=new ArrayList<Map>();
		    	Map<String,String> tMap=new HashMap();
		    	for(TTeacher tTeacher:list){
		    		tMap=new HashMap();
		    		tMap.put("id",tTeacher.getJgbh());
		    		tMap.put("name",tTeacher.getXm()+"("+tTeacher.getJgbh()+")");
		    		tMap.put("nameId",tTeacher.getXm());
		    		tMap.put("bmmc",tTeacher.getDepartment().getBmmc());
		    		tMap.put("xb", tTeacher.getXb());
		    		tMap.put("csrq", tTeacher.getCsrq());
		    		tMap.put("mz", tTeacher.getMz());
		    		tMap.put("xl", tTeacher.getXl());
		    		tMap.put("xw", tTeacher.getXw());
		    		tMap.put("ggjs", tTeacher.getGgjs());
		    		tMap.put("ssxjs", tTeacher.getSsxjs());
		    		tMap.put("ms", tTeacher.getMs());
		    		tMap.put("major", tTeacher.getMajor());
		    		teacList.add(tMap);
		    	}
		    	JSONArray ja=JSONArray.fromObject(teacList);
		    	jsonStr=ja.toString();
	    	} catch (HibernateException e) {
				 Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() +" "+"(IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+ e.getMessage());
	    	}
	    	return jsonStr;
	}
	
	@Override
	public void saveUser(User user, TTeacher entity,String bmId) throws Exception {
		// Delegates to the DAO, which links the User to the TTeacher and to the department id
		// given.
		this.entityDao.convertUser(user,entity,bmId);
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getDeptNames() {
		// Returns the bmmc of every department, in no stated order, including duplicates across
		// schools.
		return entityDao.createQuery("select bmmc from TDepartment").list();
	}
	@Override
	public void updateUser(TTeacher entity, String deptno, String lastLN) {
		this.entityDao.updateUser(entity,deptno,lastLN);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public TTeacher getByJgbh(String jgbh) {
		// A null jgbh is replaced with an empty string so that the query always has a value to
		// bind. Only live rows are searched, and the first match is returned or null when there is
		// none.
		if(jgbh==null)jgbh="";
		List<TTeacher> list= this.entityDao.createQuery("FROM TTeacher t where jgbh = ? and deleteBs<>1 ", jgbh).list();
		TTeacher tteacher = null;
		if(list!=null&&list.size()!=0){
			tteacher=list.get(0);
		}else{
			tteacher=null;
		}
		return tteacher;
	}
	@SuppressWarnings("unchecked")
	@Override
	public TTeacher getByJgbh1(String jgbh) {
		// Same as getByJgbh, except that deleted rows (deleteBs 1) are also searched.
		if(jgbh==null)jgbh="";
		List<TTeacher> list= this.entityDao.createQuery("FROM TTeacher t where jgbh = ?  ", jgbh).list();
		TTeacher tteacher = null;
		if(list!=null&&list.size()!=0){
			tteacher=list.get(0);
		}else{
			tteacher=null;
		}
		return tteacher;
	}
	@Override
	public List<TTeacher> getByttName(String tName) {
		return this.entityDao.findByName(tName);
	}
	@Override
	public void processTeachers() throws Exception {
		// Delegates the whole batch to the DAO; this class adds no checks or ordering of its own.
		this.entityDao.processTeachers();
	}
	
}
