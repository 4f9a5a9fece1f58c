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
import org.hibernate.Query;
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

/**
 * 教师信息的service实现类。
 */
@Service
@Transactional
public class TTeacherServiceImpl implements TTeacherService {
	@Autowired
	private TTeacherDao entityDao;
	
	@Autowired
	private TDepartmentDao departmentDao;
	
	
	@Transactional(readOnly = true)
	public TTeacher getById(String id){
		return entityDao.get(id);
	}
	
	public TDepartment getByName(String name) {
		return entityDao.getByName(name);
	}

	@Override
	public TTeacher getBytName(String name) {
		// Despite the method name, this matches on jgbh, and only among teachers that are not
		// deleted. findUnique expects at most one match.
		return (TTeacher) entityDao.findUnique(" from TTeacher where deleteBs <> 1 and jgbh = ? ",new Object[]{name});
	}
	
	
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		
		return entityDao.findPageForSchool(page, filters);
	}
	
	@Transactional(readOnly = true)
	public List<TTeacher> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}
	
	
	
	
	public void save(TTeacher entity) {
		entityDao.save(entity);
	}
	
	
	public void update(TTeacher entity){
		entityDao.update(entity);
	}


	public void deleteById(String id) {
		entityDao.delete(id);
	}
	
	public void delete(List<String> checks) {
		entityDao.deleteBs(checks);
	}
	
	
	//查询此学校下的所有部门
	@Override
	public List<TDepartment> getDeptById(String schoolId) {
		return	entityDao.createQuery("from TDepartment where xxid.id=?", new Object[]{schoolId}).list();
	}

	@Override
	public List<TDepartment> getbyLoginName(String hql, String loginName) {
		List<TDepartment> depts = entityDao.find(hql, loginName);
		return depts;
	}


	@Override
	public List<TTeacher> getAll() {
		return entityDao.getAll();
	}


	@Override
	public List getTeacherInfo(String schoolType, String tableName,String rwid)  throws Exception  {
		 
		return entityDao.getTeacherInfo(schoolType,tableName,rwid);
	}


	@Override
	public List<TTeacher> getTeacherByNumber(String number) {
		return entityDao.getTeacherByNumber(number);
	}

	@Override
	public List<TTeacher> getTeacherNumber(String number) {
		return entityDao.getTeacherNumber(number);
	}
	
	@Override
	public List<TDepartment> getDeptListBySchoolId(
			TSchool schoolId) {
		// schoolId must not be null; its getId() supplies the parameter.
		List<TDepartment> list=entityDao.createQuery("from TDepartment t where t.xxid.id=?", new Object[]{schoolId.getId()}).list();
		return list;
	}
	
	

	@SuppressWarnings("unchecked")
	@Override
	public List<TDepartment> getList(String schoolId) {
		// Top-level departments of one school, ordered by bmdm and then id for a stable order.
		StringBuffer hql=new StringBuffer("from TDepartment t where t.parentId is null and t.xxid.id=? order by t.bmdm,t.id");
		return  entityDao.find(hql.toString(), new Object[]{schoolId});
	}
	
	

	@SuppressWarnings("unchecked")
	@Override
	public List<TDepartment> getList1(String schoolId) {
		StringBuffer hql=new StringBuffer("from TDepartment where xxid in (select schoolId.id from User where schoolId.id=?) order by id");
		return  entityDao.find(hql.toString(), new Object[]{schoolId});
	}

	public List<TTeacher> findTeaList() {
		
		return entityDao.findTeaList();
	}
	private static String jsonStr="";
	public String listTojson(String id){
		try {
			// Only root departments (no parent) are listed. A non-empty id leaves that root out,
			// and its subtree with it.
			String hql = "from TDepartment t where  t.parentId.id is null  " ;
			if(StringUtils.isNotEmpty(id)){
				hql+=" and id!=?";
			}
			hql+="  order by t.bmdm,t.id";
			Query query = departmentDao.getSession().createQuery(hql);
			if(StringUtils.isNotEmpty(id)){
				query.setParameter(0, id);
			}
			@SuppressWarnings("unchecked")
			List<TDepartment> list = query.list();
			// jsonStr is a static field shared by every listTojson* method, so it is reset before
			// the tree is built.
			jsonStr="";
			jsonStr = jsonStr + "[";
			getChildrenStr(list);
			jsonStr = jsonStr + "]";
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+e.getMessage());
		}
		return jsonStr;
	}
	public String listTojson4(){
		return null;
	}
	@Override
	public String getALLMajor() {
		return null;
	}
	/**
	 * Appends one node per department to the shared jsonStr: id, text from bmmc, and for non-leaf
	 * nodes "state":"closed" plus a nested children array. The trailing comma after the last
	 * sibling is cut at each level. The recursive call only runs on non-empty children, so that
	 * cut always finds a comma there.
	 */
	public void getChildrenStr(List<TDepartment> tdChildList){
		try {
			for (TDepartment tdChildren : tdChildList) {
				jsonStr = jsonStr + "{";
				jsonStr = jsonStr + "\"id\":\""+tdChildren.getId()+"\",\"text\":\""+tdChildren.getBmmc()+"\"";
				if(tdChildren.getChildren().size()>0){
					jsonStr += ",\"state\":\"closed\",\"children\":["; 
					getChildrenStr(new ArrayList<TDepartment>(tdChildren.getChildren()));
					jsonStr += "]";
				}
				jsonStr += "},";
			}
			// With no root departments, only "[" is present here, so nothing is cut and the result
			// is "[]".
			if(jsonStr.substring(jsonStr.length()-1).equals(",")){
				jsonStr = jsonStr.substring(0, jsonStr.length()-1);
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+e.getMessage());
		}
	}

	@Override
	public List<TTeacher> getTeacListByIdAndJgbh(String jgbh,String id) {
		List<TTeacher> list = null;
		try {
			// Looks for other non-deleted teachers with the same code, leaving out the record with
			// this id. String.valueOf turns a null into the text "null".
			list = entityDao.createQuery("from TTeacher t where jgbh=? and id!=? and deleteBs <> 1 ", new Object[]{String.valueOf(jgbh), String.valueOf(id)}).list();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+e.getMessage());
		}
		return list;
	}
	
	
	@Override
	public List<TDepartment> getDeptListBySchoolIdAndBmmc(String schoolId,String bmmc,String id) {
		List<TDepartment> list=null;
		try {
			// Same-name departments in the school, leaving out this id. Arguments pass through
			// String.valueOf, so null becomes "null".
			list=entityDao.createQuery("from TDepartment t where t.xxid.id=? and bmmc=? and id!=?", new Object[]{String.valueOf(schoolId), String.valueOf(bmmc), String.valueOf(id)}).list();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:"+e.getMessage());
		}
		return list;
	}
	
	
	/**
	 * 获取时间戳主键
	 * @return
	 */
	public String getTimeMillisSequence() {
			// Builds a key of yyyyMMdd + "888" + a 20-character nano-time part: 8 + 3 + 20 = 31
			// characters. Keys made in the same nanosecond would be equal, so uniqueness rests on
			// nanoTime advancing between calls.
			long nanoTime = System.nanoTime();
			String preFix = "" ;
			// A negative nanoTime is shifted by Long.MAX_VALUE + 1 into 0..Long.MAX_VALUE and gets
			// prefix "A", while non-negative values get "Z". Long.MIN_VALUE maps to 0, and -5 maps
			// to 9223372036854775804, so the sum never overflows.
			if(nanoTime < 0)
			{
				preFix = "A";
				nanoTime = nanoTime + Long.MAX_VALUE + 1;
			}else
			{
				preFix = "Z";
			}
			String nanoTimeStr = String.valueOf(nanoTime);
			// Pads to 19 digits, the length of Long.MAX_VALUE, so all keys share one width. For
			// example, 123456789 has 9 digits and becomes "Z" + ten zeros + "123456789".
			int difBit = String.valueOf(Long.MAX_VALUE).length()-nanoTimeStr.length();
			for (int i = 0; i < difBit; i++) 
			{
				preFix = preFix + "0";
			}
			nanoTimeStr = preFix + nanoTimeStr ;

		SimpleDateFormat sdf =   new SimpleDateFormat( "yyyyMMdd" );
		String timeMillisSequence = sdf.format(new Date())+"888"+nanoTimeStr;
		return timeMillisSequence;
	}
	/**
	 * Excel数据导入方法
	 * @param bo 
	 * @return 
	 */
	public ImportDateDto importDate(ImportDataBo bo) {
		ImportDateDto dto = new ImportDateDto();
		int errCnt = 0;
		int repCnt = 0;
		int impSucCnt = 0;
		try {
			// 要导入的excel文件
			FileInputStream input = new FileInputStream(bo.getFile());
			POIFSFileSystem fs = new POIFSFileSystem(input);
			HSSFWorkbook wb = new HSSFWorkbook(fs);
			HSSFSheet sheet = wb.getSheetAt(0);
			List<String> errList = new ArrayList<>();// 错误消息js
			List<String> repeartList = new ArrayList<>();// 重复错误消息js
			List<String> teacList = new ArrayList<>(); // 用于保存已存在的教职工编码
			List list = new ArrayList();
			List<String> fieldList = new ArrayList<String>();
			
			int empRow = 0; // 判断是否是空行,统计空行的次数
			boolean empty = false;
			// 从行下标 2 (即第三行) ，导入到表中
			for (int row = 2; row <= sheet.getLastRowNum()&&empRow<3; row++) {
				HSSFRow rowObj = sheet.getRow(row);
				if(rowObj!=null){
					empty = false;
					int empCell = 0; // 判断是否是空行,统计空列的次数
					for (int j = 0; j < 4; j++) {
						// Only the first four columns decide whether a row is blank.
						// String.valueOf on a null cell yields "null", which is why that text
						// counts as empty too.
						String notNull = String.valueOf(rowObj.getCell(j)).trim();//总共四个人自然信息字段，用来判断空行
						if(notNull==null||notNull.equals("")||notNull.equals("null")){
							empCell++;
						}
						// This only becomes true on the fourth column, after all four cells were
						// found empty.
						if(empCell==4){
							empty = true;
							empRow++;
						}
					}
					if(!empty){
						
						fieldList = new ArrayList<String>();
						// Slot 0 of every row list is the generated key, so the sheet columns sit
						// one position later. Any code reading bo.getList() relies on this order.
						fieldList.add(this.getTimeMillisSequence());// 添加第一个字段 主键
						
						// The column count comes from the physical cells of header row 0, not from
						// the data row. Columns after index 14 are copied without checks.
						for (int i = 0; i <= sheet.getRow(0).getPhysicalNumberOfCells()-1&&!empty; i++) {// 读各个列
							HSSFCell cell = rowObj.getCell(i);// 列
							String value = null ;
							
							// 判断单元格是否为空
							if (cell != null) {
								value = String.valueOf(rowObj.getCell(i));
								// A blank cell is handled like a missing one, so every later "cell
								// == null" check reports it as not filled in.
								if (StringUtils.isBlank(value)) {
									cell = null;
								}
							}
							//去除空格换行符
							if(value!=null){
								// Removes all whitespace, including inside the value. For example,
								// "张 三" becomes "张三" before the length and list checks.
								value = value.replaceAll("\\s*", "");
							}
							if(i==0){// 校验第一个字段值  
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									// Each failed check clears fieldList and breaks out of the
									// column loop. The empty list is what keeps the row out of the
									// import at the size check after the loop.
									fieldList.clear(); 
									break;
								}else if (value.trim().length() > 10) {
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，不得超过十位数字.");
									errCnt++; 
									fieldList.clear(); 
									break; 
								}
								//添加数值主键科学计数法处理
								//格式化属性值value
								if(!value.equals("")&&value.trim().matches("^(?!0\\d)\\d+(\\.\\d{1,})?(E[-]{0,1}\\d+)?$"))
								{
								    BigDecimal temp=new BigDecimal(value.trim());
								    value=temp.toPlainString();
								}
								//判断教职工编码是否重复出现
								if(teacList.contains(value)){
									repeartList.add("第" + (row+1) + "行，教师已重复");
									repCnt++; 
									fieldList.clear(); 
									break; 
								}else{
									teacList.add(value);
								 
								 // 业务判断当前记录是否存在
								List<TTeacher> teacher  = entityDao.find(" from TTeacher where deleteBs<>1 and jgbh = ? ",new Object[]{value});
								 
								if(teacher!=null && teacher.size()>0 ){
									repeartList.add("第" + (row+1) + "行，教师已存在");
									repCnt++; 
									fieldList.clear(); 
									break; 
								}
								
								// 业务判断当前记录是否存在 以上
								}
							}else if(i==1){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++;
									fieldList.clear(); 
									break; 
								}else if (value.trim().length() > 50) {
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，不得超过50个字符.");
									errCnt++; 
									fieldList.clear(); 
									break; 
								}
							}else if(i==2){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear();
									break;
								}else{
									if (StringUtils.isNotEmpty(value)) {// 判断此项数据非空时，校验取值是否合法
										String xlkStr = "男,女";
										List<String> xlkList = new ArrayList<>();
										Collections.addAll(xlkList, xlkStr.split(","));
										if (xlkList.contains(value.trim())) {
										} else {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，填写不对");
											errCnt++;
											fieldList.clear(); 
											break; 
										}
									}
								}
							}else if(i==3){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear(); 
									break; 
								}else{
									//格式化属性值value
									if(!value.equals("")&&value.trim().matches("^(?!0\\d)\\d+(\\.\\d{1,})?(E[-]{0,1}\\d+)?$"))
									{
									    BigDecimal temp=new BigDecimal(value.trim());
									    value=temp.toPlainString();
									}
									if(!StringUtils.isEmpty(value)){
										// The date must be eight digits, yyyyMMdd. For example, a
										// cell showing "2.0190101E7" was expanded above to
										// "20190101": month 01, day 01.
										if (value.trim().matches("[0-9]{4}[0-9]{4}") == false) {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，日期格式不对");
											errCnt++; 
											fieldList.clear();
											break; 
										}
										Integer month = Integer.valueOf(value.substring(4, 6));
										Integer day =Integer.valueOf(value.substring(6, 8));
										// Month and day are only range-checked here, so a value
										// like 20190231 passes these two checks.
										if (month <= 0 || month > 12) {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，日期格式不对");
											errCnt++; 
											fieldList.clear(); 
											break; 
										}
										if (day <= 0 || day > 31) {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，日期格式不对");
											errCnt++; 
											fieldList.clear(); 
											break; 
										}
										// A true result from validateDate is reported with the
										// 1900~2099 year message.
										if (JStringUtil.validateDate(value)) {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，日期设置年限应处于1900~2099年之间!");
											errCnt++; 
											fieldList.clear(); 
											break; 
										}
									}
								}
							}else if(i==4){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear();
									break; 
								}else {
									if (StringUtils.isNotEmpty(value)) {// 判断此项数据非空时，校验取值是否合法
										String xlkStr = "无,汉族,蒙古族,满族,朝鲜族,赫哲族,达斡尔族,鄂温克族,鄂伦春族,回族,东乡族,土族,撒拉族,保安族,裕固族,维吾尔族,哈萨克族,柯尔克孜族,锡伯族,塔吉克族,乌孜别克族,俄罗斯族,塔塔尔族,藏族,门巴族,珞巴族,羌族,彝族,白族,哈尼族,傣族,僳僳族,佤族,拉祜族,纳西族,景颇族,布朗族,阿昌族,普米族,怒族,德昂族,独龙族,基诺族,苗族,布依族,"
												+ "侗族,水族,仡佬族,壮族,瑶族,仫佬族,毛南族,京族,土家族,黎族,畲族,高山族,穿青人族";
										List<String> xlkList = new ArrayList<>();
										Collections.addAll(xlkList, xlkStr.split(","));
										if (xlkList.contains(value.trim())) {
										} else {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，填写不对");
											errCnt++; 
											fieldList.clear(); 
											break; 
										}
									}	
								}
							}else if(i==5){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear();
									break; 
								}else {
									if (StringUtils.isNotEmpty(value)) {// 判断此项数据非空时，校验取值是否合法
										String xlkStr = "博士研究生,硕士研究生,本科,专科,专科以下";
										List<String> xlkList = new ArrayList<>();
										Collections.addAll(xlkList, xlkStr.split(","));
										if (xlkList.contains(value.trim())) {
										} else {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，填写不对");
											errCnt++;
											fieldList.clear(); 
											break; 
										}
									}	
								}
							}else if(i==6){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear();
									break; 
								}else {
									if (StringUtils.isNotEmpty(value)) {// 判断此项数据非空时，校验取值是否合法
										String xlkStr = "博士,硕士,学士,无";
										List<String> xlkList = new ArrayList<>();
										Collections.addAll(xlkList, xlkStr.split(","));
										if (xlkList.contains(value.trim())) {
										} else {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，填写不对");
											errCnt++; 
											fieldList.clear(); 
											break; 
										}
									}	
								}
							}else if(i==7){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear();
									break; 
								}else {
									if (StringUtils.isNotEmpty(value)) {// 判断此项数据非空时，校验取值是否合法
										String xlkStr = "是,否";
										List<String> xlkList = new ArrayList<>();
										Collections.addAll(xlkList, xlkStr.split(","));
										if (xlkList.contains(value.trim())) {
										} else {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，填写不对");
											errCnt++; 
											fieldList.clear(); 
											break; 
										}
									}	
								}
							}else if(i==8){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear();
									break; 
								}else {
									if (StringUtils.isNotEmpty(value)) {// 判断此项数据非空时，校验取值是否合法
										String xlkStr = "是,否";
										List<String> xlkList = new ArrayList<>();
										Collections.addAll(xlkList, xlkStr.split(","));
										if (xlkList.contains(value.trim())) {
										} else {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，填写不对");
											errCnt++; 
											fieldList.clear(); 
											break; 
										}
									}	
								}
							}else if(i==9){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear();
									break; 
								}else {
									if (StringUtils.isNotEmpty(value)) {// 判断此项数据非空时，校验取值是否合法
										String xlkStr = "国家级,省部级,地市级,校级,否";
										List<String> xlkList = new ArrayList<>();
										Collections.addAll(xlkList, xlkStr.split(","));
										if (xlkList.contains(value.trim())) {
										} else {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，填写不对");
											errCnt++; 
											fieldList.clear(); 
											break; 
										}
									}	
								}
							}  else if(i==10){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear(); 
									break;
								}else if (value.trim().length() > 20) {
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，不得超过20个字符.");
									errCnt++; 
									fieldList.clear(); 
									break; 
								}
							}  else if(i==11){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear(); 
									break; 
								}else if (value.trim().length() > 50) {
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，不得超过50个字符.");
									errCnt++; 
									fieldList.clear(); 
									break; 
								}
							}else if(i==12){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear(); 
									break; 
								}else{
									// The department is looked up by its name (bmmc). Its id, not
									// the name, is stored in the row, so this column holds a
									// foreign key in bo.getList().
									TDepartment department = departmentDao.findUniqueBy("bmmc", value);
									if(department == null){
										errList.add("第" + (row+1) + "行，第" + (i+1) + "列，部门名称不存在");
										errCnt++; 
										fieldList.clear(); 
										break; 
									}
									value = department.getId();
								}
							}else if(i==13){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear(); 
									break; 
								}else {
									if (StringUtils.isNotEmpty(value)) {// 判断此项数据非空时，校验取值是否合法
										String xlkStr = "校内,校外";
										List<String> xlkList = new ArrayList<>();
										Collections.addAll(xlkList, xlkStr.split(","));
										if (xlkList.contains(value.trim())) {
										} else {
											errList.add("第" + (row+1) + "行，第" + (i+1) + "列，填写不对");
											errCnt++; 
											fieldList.clear(); 
											break; 
										}
									}	
								}
							}else if(i==14){ 
								if (cell == null){ 
									errList.add("第" + (row+1) + "行，第" + (i+1) + "列，必添项未填");
									errCnt++; 
									fieldList.clear(); 
									break; 
								}else {
									if (StringUtils.isNotEmpty(value)) {// 判断此项所处专业多于一个时不给导入
										// Any of these separators marks more than one value; one
										// hit is enough to reject the row.
										String[] str = { ",", "、", "，","-", "_" };
										int multi = 0;// 判断此项是否含以上字符
										for (int p = 0; p < str.length; p++) {
											if (value.indexOf(str[p]) != -1) {
												multi = 1;
											}
										}
										if (multi == 1) {
											errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，所在专业不可填写多个值");
											errCnt++; 
											fieldList.clear(); 
											break;
										}
									}
								}
							}
									
							fieldList.add(value);
						}
						if (fieldList != null && fieldList.size() > 0) { 
							list.add(fieldList);
							impSucCnt++;
						}
					}
				}else{
					errList.add("第" + (row+1) + "行是空行。");
					errCnt++;
				}
			}
			bo.setList(list);
			// The batch is all or nothing. Rows are written only when no row produced an error and
			// at least one row passed. Duplicates alone do not block the write.
			if (errList != null && errList.size() == 0 && list != null && list.size() > 0) { // 没有错误就存db
				entityDao.importDate(bo);
			}
			if(input != null){
				input.close();
			}
		
			// Counts are filled even when nothing was saved, so the caller can show errors and
			// duplicates together. After an IOException the dto goes back with none of these set.
			dto.setErrCnt(errCnt);
			dto.setRightCnt(impSucCnt);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt); 
			dto.setRepList(repeartList);
		} catch (IOException e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ")"
					+ " 查询报错: 在TTeacherServiceImpl类importDate方法。异常为:" + e.getMessage());
		}
		return dto;
	}

	/**
	 * 根据教职工编码或者教职工姓名模糊查询教师信息
	 * 
	 * @param teacherName
	 * @return
	 */
	public List<TTeacher> getListByTeacherNameOrTeacherCode(String teacherName) {
		List<TTeacher> list = null;
		String hql="from TTeacher t";
		List<Object> params = new ArrayList<Object>();
		// With a null or empty argument there is no where clause, so every teacher is returned,
		// deleted ones included. Otherwise the same %term% pattern is bound twice, for code and
		// for name.
		if(teacherName != null && !"".equals(teacherName)){
			hql+=" where jgbh like ?";
			hql+=" or xm like ?";
			params.add("%"+teacherName+"%");
			params.add("%"+teacherName+"%");
			
		}
		try {
			list = entityDao.createQuery(hql, params.toArray()).list();
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ")" + " 查询报错: 在TDepartmentServiceImpl类listTojson方法。异常为:" + e.getMessage());
		}

		return list;
	}

	@Override
	public List<TTeacher> getTeachermajorName(String majorName) throws Exception {
		
		return null;
	}

	public TDepartment getById1(String id) {
		return departmentDao.findUniqueBy("id", id);
	}
	
	/** 
	* @Title: getCodeListByTeacherType 
	* @Description:根据人员类型获取教师编码集合，未指定类型时取所有未删除教师的编码
	* @param teacherType
	* @return List<String>
	*/
	public List<String> getCodeListByTeacherType(String teacherType){
		StringBuffer hql=new StringBuffer();
		if(teacherType != null && !"".equals(teacherType)){
			// teacherType is concatenated into the HQL text, so it must pass isEntityName before
			// use. Any other value throws IllegalArgumentException instead of running a query.
			if(!isEntityName(teacherType)){
				throw new IllegalArgumentException("Invalid teacher type: " + teacherType);
			}
			// Reads the value2 property of the entity named by teacherType. That entity must have
			// such a property, or the query fails.
			hql.append("select value2 from "+teacherType+"");
		}else{
			hql.append("select jgbh from TTeacher where deleteBs<>1");
		}
		// No deleted filter is applied when a teacherType is given.
		List<String> codeList=entityDao.getSession().createQuery(hql.toString()).list();
		return codeList;

	}

	private static boolean isEntityName(String name) {
		// The -1 limit keeps trailing empty parts, so "a.", ".a" and "a..b" are rejected. Only
		// dot-joined Java identifiers pass, such as "TTeacher" or "x.Y".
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
	
	/**
	 * 根据教工编号及教工编号集合查询教师信息并转为JSON
	 */
	@SuppressWarnings("unchecked")
	public String listTojson1(String id, List<String> teacherCodeList){
		try {
			String hql = "from TTeacher where deleteBs<>1 and department_id is not null";
			List<Object> params = new ArrayList<Object>();
			if(StringUtils.isNotEmpty(id)){
				hql+=" and jgbh=?";
				params.add(id);
			}
			// One "?" per code, so three codes give "in (?,?,?)". The params list gets values in
			// the same order the placeholders appear: jgbh first, then the codes.
			if(teacherCodeList !=null && teacherCodeList.size() >0 ){
				String schstr="";
				for(String str : teacherCodeList){
					schstr+= "?,";
					params.add(str);
				}
				schstr = schstr.substring(0, schstr.length() - 1);
				hql+=" and jgbh in (";
				hql=hql+schstr+")";
			}
			hql+="  order by jgbh";
			List<TTeacher> list = entityDao.createQuery(hql, params.toArray()).list();
			List<Map> teacList = new ArrayList<Map>(); 
			Map<String,String> tMap = new HashMap<String,String>();
			for (TTeacher tTeacher : list) {
				tMap = new HashMap<String,String>();
				tMap.put("id", tTeacher.getJgbh());
				tMap.put("name", tTeacher.getXm()+"("+tTeacher.getJgbh()+")");
				tMap.put("nameId", tTeacher.getXm());
				tMap.put("bmmc", tTeacher.getInmajor());
				// A teacher without a department is filtered out by the query, so getDepartment()
				// is non-null here.
				tMap.put("bm", tTeacher.getDepartment().getBmmc());
				tMap.put("xl", tTeacher.getXl());
				tMap.put("xw", tTeacher.getXw());
				tMap.put("xb", tTeacher.getXb());
				tMap.put("csrq", tTeacher.getCsrq());
				tMap.put("mz", tTeacher.getMz());
				tMap.put("zw", tTeacher.getZw());
				tMap.put("major", tTeacher.getMajor());
				teacList.add(tMap);
			}
			JSONArray ja=JSONArray.fromObject(teacList);
			jsonStr= ja.toString();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+e.getMessage());
		}
		return jsonStr;
	}
	
	/**
	 * 根据教师类型查询教师信息
	 */
	@SuppressWarnings("unchecked")
	public String listTojson2(String id, List<String> teacherCodeList, String isxnjsOrxwjs){
		try {
			PFWSecurityUtils.getCurrentUser();
			// Only teachers with an update_user set are listed. The optional jgbh and jslx filters
			// come before the code list, which matches the order values are added to params.
			String hql = "from TTeacher where deleteBs<>1 and update_user.id is not null";
			List<Object> params = new ArrayList<Object>();
			if(StringUtils.isNotEmpty(id)){
				hql+=" and jgbh=?";
				params.add(id);
			}
			if(StringUtils.isNotEmpty(isxnjsOrxwjs)){
				hql+=" and jslx=?";
				params.add(isxnjsOrxwjs);
			}
			if(teacherCodeList !=null && teacherCodeList.size() >0 ){
				String schstr="";
				for(String str : teacherCodeList){
					schstr+= "?,";
					params.add(str);
				}
				schstr = schstr.substring(0, schstr.length() - 1);
				hql+=" and jgbh in (";
				hql=hql+schstr+")";
			}
			hql+="  order by jgbh";
			List<TTeacher> list = entityDao.createQuery(hql, params.toArray()).list();
			List<Map> teacList = new ArrayList<Map>(); 
			Map<String,String> tMap = new HashMap<String,String>();
			for (TTeacher tTeacher : list) {
				tMap = new HashMap<String,String>();
				tMap.put("id", tTeacher.getJgbh());
				tMap.put("name", tTeacher.getXm()+"("+tTeacher.getJgbh()+")");
				tMap.put("nameId", tTeacher.getXm());
				tMap.put("bmmc", tTeacher.getInmajor());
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
			jsonStr= ja.toString();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+e.getMessage());
		}
		return jsonStr;
	}
	
	/**
	 * 根据教师类型查询教师信息，排除给定的教工编号
	 */
	@SuppressWarnings("unchecked")
	public String listTojson3(String isxnjsOrxwjs, List<String> treportdataList){
		try {
			StringBuffer hql = new StringBuffer("from TTeacher where 1=1 and department_id is not null ");
			List<Object> params = new ArrayList<Object>();
			if(StringUtils.isNotEmpty(isxnjsOrxwjs)){
				hql.append(" and jslx=?");
				params.add(isxnjsOrxwjs);
			}
			// Codes in treportdataList are left out. The deleteBs filter is added after the list,
			// and it has no parameter, so placeholder order stays as built.
			if(treportdataList != null && treportdataList.size() > 0){
				hql.append(" and jgbh not in(");
				for (String jgbh : treportdataList) {
					hql.append("?,");
					params.add(jgbh);
				}
				hql.delete(hql.length()-1, hql.length());
				hql.append(")");
			}
			hql.append(" and deleteBs<>1 order by jgbh");
			List<TTeacher> list = entityDao.createQuery(hql.toString(), params.toArray()).list();
			List<Map> teacList = new ArrayList<Map>(); 
			Map<String,String> tMap = new HashMap<String,String>();
			for (TTeacher tTeacher : list) {
				tMap = new HashMap<String,String>();
				tMap.put("id", tTeacher.getJgbh());
				tMap.put("name", tTeacher.getXm()+"("+tTeacher.getJgbh()+")");
				tMap.put("nameId", tTeacher.getXm());
				tMap.put("bmmc", tTeacher.getInmajor());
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
			jsonStr= ja.toString();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+e.getMessage());
		}
		return jsonStr;
	}
	/**
	 * 根据教师类型查询教师信息，排除给定的教工编号，bmmc取所属部门名称
	 */
	@SuppressWarnings("unchecked")
	public String listTojsonBumen(String isxnjsOrxwjs, List<String> treportdataList){
		try {
			StringBuffer hql = new StringBuffer("from TTeacher where 1=1 and department_id is not null ");
			List<Object> params = new ArrayList<Object>();
			if(StringUtils.isNotEmpty(isxnjsOrxwjs)){
				hql.append(" and jslx=?");
				params.add(isxnjsOrxwjs);
			}
			if(treportdataList != null && treportdataList.size() > 0){
				hql.append(" and jgbh not in(");
				for (String jgbh : treportdataList) {
					hql.append("?,");
					params.add(jgbh);
				}
				hql.delete(hql.length()-1, hql.length());
				hql.append(")");
			}
			hql.append(" and deleteBs<>1 order by jgbh");
			List<TTeacher> list = entityDao.createQuery(hql.toString(), params.toArray()).list();
			List<Map> teacList = new ArrayList<Map>(); 
			Map<String,String> tMap = new HashMap<String,String>();
			for (TTeacher tTeacher : list) {
				tMap = new HashMap<String,String>();
				tMap.put("id", tTeacher.getJgbh());
				tMap.put("name", tTeacher.getXm()+"("+tTeacher.getJgbh()+")");
				tMap.put("nameId", tTeacher.getXm());
				// Unlike listTojson3, bmmc here holds the department name instead of getInmajor().
				tMap.put("bmmc", tTeacher.getDepartment().getBmmc());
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
			jsonStr= ja.toString();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+")"+" 查询报错: 在TTeacherServiceImpl类listTojson方法。异常为:"+e.getMessage());
		}
		return jsonStr;
	}
	
	public void saveUser(User user, TTeacher entity, String bmId) throws Exception {
		entityDao.convertUser(user, entity,bmId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> getDeptNames() {

		List<String> list=entityDao.createQuery("select bmmc from TDepartment").list();
		return list;
	}

	@Override
	public void updateUser(TTeacher entity,String deptno,String lastLN) {
		entityDao.updateUser(entity, deptno,lastLN);
	}

	@Override
	public TTeacher getByJgbh(String jgbh) {
		// A null code is turned into "" so the query still binds a value. The method returns the
		// first match or null.
		if(jgbh==null){
			jgbh = "";
		}
		@SuppressWarnings("unchecked")
		List<TTeacher> list=entityDao.createQuery("FROM TTeacher t where jgbh = ? and deleteBs<>1 ", new Object[]{jgbh}).list();

		TTeacher tteacher = null;
		if(list==null||list.size()==0){

			tteacher=null;

		}else{

			tteacher=(TTeacher)list.get(0);
		}
		return tteacher;
	}
	@Override
	public List<TTeacher> getByttName(String tName) {
		return entityDao.findByName(tName);
	}

	@Override
	public void processTeachers() throws Exception {
		entityDao.processTeachers();
	}


}
