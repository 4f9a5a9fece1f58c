/*
 * Declares the teacher service. It covers CRUD and import of TTeacher records, lookups by id,
 * jgbh, name or teacher type, and department (TDepartment) queries per school, login name or code.
 * It also declares methods that build string results for department and teacher lists, and a step
 * that links a teacher to a User account. The HQL constants take positional parameters that must
 * be bound in the order they appear.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.domain.TTeacher;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 *<p>标 题：描述老师基本信息方法的接口</p>
 * 
 */
public interface TTeacherService {
	
	/**
	 * Three parameters in order: school id (through xxid.id), bmdm and bmmc. It returns teachers,
	 * even though the name says SAVE.
	 */
	public static final String STRHQLQC_SAVE_STRING = "from TTeacher  where xxid.id=? and bmdm=? and bmmc=?";
    /**
     * Three parameters in order: bmdm, bmmc and the department id. It queries TDepartment, not
     * teachers.
     */
    public static final String STRHQLQC_UPDATE_STRING = "from TDepartment  where bmdm=? and bmmc=? and id=?";
    
   // 根据登陆用户名查部门信息
    public static final String STRHQLBYLOGINNAME = "from TDepartment where addyh.id=?";

    
    //导入数据
    public ImportDateDto importDate(ImportDataBo importDataBo) throws Exception;
    
    //根据主键ID返回教师基本信息实体类
    public TTeacher getById(String id);
    
    //根据主键JGBH返回教师基本信息实体类
    public TTeacher getByJgbh(String jgbh);
    
    /**
     * Same signature as getByJgbh, so callers must pick between the two by name.
     */
    public TTeacher getByJgbh1(String jgbh);
    
    //返回部门实体类
    public TDepartment getByName(String id);
    //根据主键ID返回部门实体类
    public TDepartment getById1(String id);
    //分页
	public Page findPage(Page page, List<PropertyFilter> filters);
	//通过属性条件查询教师基本信息实体类
	public List<TTeacher> find(List<PropertyFilter> filters);
	//添加教师基本信息
	public void save(TTeacher pst);
	/**
	 * Takes the User, the teacher entity and a department id string. It is declared to throw
	 * Exception, so callers must handle failures.
	 */
	public void saveUser(User user, TTeacher entity, String bmId) throws Exception;
	//修改教师基本信息
	public void update(TTeacher pst);
	//根据主键ID删除教师基本信息
	public void deleteById(String id);
	//完成删除动作
	public void delete(List<String> tasklist);
	//得到所有教师基本信息并按教师工号升序排序
	public List<TTeacher> getAll();
	//字符串加入条件查询教师基本信息实体类
	public List<TTeacher> findTeaList();
	
	/**
	 * All three search values are strings, and the result is a raw list.
	 */
	public List getTeacherInfo(String teacherCode, String teacherName,String szjgid) throws Exception;
	
	public String listTojson(String szxid);
	
	public String listTojson4();
	
	/**
	 * 从T_SPECIALTY专业字典中，得到所有专业的代码加中文名 <br>
	 * @return
	 */
	public String getALLMajor() ;
	
	/**
	 * <p>标 题：获取老师列表</p>
	 * <p>描 述：根据输入的老师姓名或者老师工号，进行模糊查询</p>
	 * @param keyword 输入的老师姓名或者老师工号
	 * @return
	 */
	public List<TTeacher> getListByTeacherNameOrTeacherCode(String keyword);
	
	public List<TTeacher> getTeachermajorName(String bz) throws Exception;

	//得到部门信息
	public String listTojson1(String szbmId, List<String> listTeaId);
	
	/**
	 * Same as the listTojson1 signature, plus a third string, xsname.
	 */
	public String listTojson2(String szbmId, List<String> listTeaId,String xsname);
	
	public String listTojson3(String szbmId, List<String> listTeaId);
	
	//根据部门得到所有老师
	public String listTojsonBumen(String szbmId, List<String> listTeaId);
	
	/**
	 * 根据老师性质查老师工号
	 * 
	 * @return
	 */
	public List<String> getCodeListByTeacherType(String teacherType);
	
	/**
	 * <p>标 题：部门列表</p>
	 * @param xxId
	 * @return
	 */
	public List<TDepartment> getList(String xxId);
    public List<TDepartment> getList1(String xxId);
	public List<TDepartment> getbyLoginName(String loginName,String xxid);
	public List<TDepartment> getDeptListBySchoolId(TSchool school);
	public List<TDepartment> getDeptById(String id);
	/**
	 * Three string parameters in order, schoolId, bmdm and bmmc, which matches the field order of
	 * STRHQLQC_SAVE_STRING.
	 */
	public List<TDepartment> getDeptListBySchoolIdAndBmmc(String schoolId,String bmdm,String bmmc);
	/**
	 * Same parameter types and method name as getTeacListByIdAndJgbh in TStudentService, but it
	 * returns teachers.
	 */
	public List<TTeacher> getTeacListByIdAndJgbh(String dwId, String jgbhString);
	
	public TTeacher getBytName(String tName);
	
	public List<String> getDeptNames();
	
	public void updateUser(TTeacher tt, String jgbhString, String name);
	
	public List<TTeacher> getTeacherByNumber(String bmdmString);
	public List<TTeacher> getTeacherNumber(String teacherNumber);
	
	public List<TTeacher> getByttName(String bz);
	
	/**
	 * Takes no arguments, returns nothing, and may throw Exception.
	 */
	public void processTeachers()throws Exception;
}
