/*
 * Spring transactional service for Treportdata9 report rows. Most methods hand their arguments
 * straight to Treportdata9Dao. The three findReportDate variants work differently: each builds HQL
 * text from a column count, a status filter and optional date and department filters, collects the
 * matching positional parameters in the same order, pages the query through
 * treportdata9Dao.findPage, and turns each Object[] row into a List. check validates an entity's
 * value fields as numbers, tests several sum rules, and returns the first failure message or null.
 * entityName screens the table name before it is spliced into query text.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata9Dao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata9;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata9Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata9ServiceImpl implements Treportdata9Service {

	/**
	 * The only field, so the service keeps no per-request state between calls.
	 */
	@Autowired
	private Treportdata9Dao treportdata9Dao;

	@Override
	public void delete(List<String> checks) {
		treportdata9Dao.deleteData(checks);
	}

	@Override
	public void deleteById(String id) {
		treportdata9Dao.delete(id);
	}

	@Override
	public List<Treportdata9> find(List<PropertyFilter> filters) {
		return treportdata9Dao.find(filters);
	}
	
	/*查询报表关联的学校id*/
	@Override
	public List<String> getTreportdataList(List<String> checks){
		return treportdata9Dao.getTreportdataList(checks);
	}
	
	/*审核查询报表*/
	@Override
	public List<String> findDataList(List<String> checks){
		return treportdata9Dao.findDataList(checks);
	}
	
	/*更新报表审核状态*/
	@Override
	public void submitData(String shlxflag,List<String> list){
		treportdata9Dao.submitData(shlxflag, list);
	}
	
	@Override
	public int deleteAll(String rwid,String userId) throws Exception{
		return treportdata9Dao.deleteAll(rwid, userId);
	}
	
	@Override
	public void updateAuditStatus(String tableName,String status,List<String> idList) throws Exception{
		treportdata9Dao.updateAuditStatus(tableName, status, idList);

	}
	/**
	 * 获取需要展示的动态数据
	 * @param bo
	 * @return
	 */
	@Override
	public Page findReportDate(ReportSerachBo bo){
		Page pag = new Page();
		try {
			List<Object> params = new ArrayList<Object>();
			// With columnNumber 3 this yields "select id,status,value1,value2,value3", so each row
			// holds id at index 0, status at 1, values from 2 to N+1, then the three user columns;
			// zero or a negative count adds no value columns.
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for(int i=1;i<=bo.getColumnNumber();i++){
				sqlBf.append(",value"+String.valueOf(i));
			}
			sqlBf.append(",addUser.name ,addUser.loginName,addUser.department.bmmc");
			// An entity name cannot be a bound parameter, so it is checked by entityName before
			// being concatenated.
			sqlBf.append(" from "+entityName(bo.getTableName())+" t1 where t1.status in");
			// flag selects the status filter. 5 means any status or a single chosen one; 0 is the
			// same but limited to the given user's rows; 1 means status 1, or 2–5 when
			// searchStatus is set, plus departments; 2 means every status; 3 means status 2, or
			// 4–5 when searchStatus is set, plus departments; 4 means status 4 only.
			if("5".equals(bo.getFlag())){
				if(StringUtils.isNotBlank(bo.getAuditStatus())){
					// Integer.parseInt keeps anything but an integer out of the query text.
					// Non-numeric input throws, and the catch below passes the error on.
					sqlBf.append("("+Integer.parseInt(bo.getAuditStatus())+")  ");
					
				}else{
					sqlBf.append("(0,1,2,3,4,5)  ");
				}
			}else if("0".equals(bo.getFlag())){
				if(StringUtils.isNotBlank(bo.getAuditStatus())){
					sqlBf.append("("+Integer.parseInt(bo.getAuditStatus())+") and addUser.id=? ");
				}else
					sqlBf.append("(0,1,2,3,4,5) and addUser.id=? ");
				// The user id is added here because its placeholder comes before the task and
				// report placeholders appended later; params must follow the order of the ? marks.
				params.add(bo.getUserId());
			}else if("1".equals(bo.getFlag())){
				if(StringUtils.isNotBlank(bo.getSearchStatus())){
					sqlBf.append("(2,3,4,5)");
				}else
					sqlBf.append("(1)");
				List<String> list = bo.getDepIdList();
				// For two ids this builds "in(?,?," and deleteCharAt drops the trailing comma,
				// giving "in(?,?) ". A null or empty list skips the department filter.
				if(list!=null&&list.size()>0){
					sqlBf.append(" and department.id in(");
					for(int i=0;i<list.size();i++){
						sqlBf.append("?,");
						params.add(list.get(i));
					}
					sqlBf.deleteCharAt(sqlBf.length()-1);
					sqlBf.append(") ");
				}
			}else if("2".equals(bo.getFlag())){
				sqlBf.append("(0,1,2,3,4,5)");
			}else if("3".equals(bo.getFlag())){
				if(StringUtils.isNotBlank(bo.getSearchStatus())){
					sqlBf.append("(4,5)");
				}else
					sqlBf.append("(2)");
				List<String> list = bo.getDepIdList();
				if(list!=null&&list.size()>0){
					sqlBf.append(" and department.id in(");
					for(int i=0;i<list.size();i++){
						sqlBf.append("?,");
						params.add(list.get(i));
					}
					sqlBf.deleteCharAt(sqlBf.length()-1);
					sqlBf.append(") ");
				}
			}else if("4".equals(bo.getFlag())){
				sqlBf.append("(4)");
			}
			// These two placeholders follow any status, user or department parameters in every
			// branch, so they are added to params after them.
			sqlBf.append(" and t1.taskId.id=? and t1.reportId.id=?");
			params.add(bo.getTaskId());
			params.add(bo.getReportId());
			if(StringUtils.isNotBlank(bo.getAddDate())){
				// In flag 3 the date text is matched against audit record dates instead of the
				// row's own addDate.
				if("3".equals(bo.getFlag())){
					sqlBf.append("and t1.id in (select dataId from TAuditRecord where auditDate like ?)");
				}else{
					sqlBf.append(" and t1.addDate like ? ");
				}
				// Wrapping the value in % turns the like into a substring match, so a partial date
				// text matches any stored value that contains it.
				params.add("%"+bo.getAddDate()+"%");
				
			}
			sqlBf.append(" order by t1.addDate desc");
			pag = treportdata9Dao.findPage(bo.getPage(), sqlBf.toString(), params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			// Each row of a multi-column select arrives as Object[]; Arrays.asList wraps it as a
			// fixed-size list view, and null rows stay null so positions in the page are
			// unchanged.
			if(lst!=null&&lst.size()>0){
				for(int i=0;i<lst.size();i++){
					Object[] Obj = (Object[])lst.get(i);
					if(Obj!=null){
						resultList.add(Arrays.asList(Obj));
					}else
						resultList.add(null);;
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata9ServiceImpl类findReportDate方法。异常为:"+e.getMessage());
			// The method declares no checked exceptions, so runtime exceptions are rethrown
			// unchanged and checked ones are wrapped; the log line records only the message.
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		
		return pag;
	}
	/**
	 * 导出动态数据
	 * @param bo
	 * @return
	 */
	@Override
	public Page findReportDate1(ReportSerachBo bo){
		// Export variant: it always filters on status 4, appends only addUser.name after the
		// values, and sorts by addDate ascending.
		Page pag = new Page();
		try {
			List<Object> params = new ArrayList<Object>();
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for(int i=1;i<=bo.getColumnNumber();i++){
				sqlBf.append(",value"+String.valueOf(i));
			}
			sqlBf.append(",addUser.name ");
			sqlBf.append(" from "+entityName(bo.getTableName())+" t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?");
			params.add(bo.getTaskId());
			params.add(bo.getReportId());
			if(StringUtils.isNotBlank(bo.getAddDate())){
				sqlBf.append(" and t1.addDate like ? ");
				params.add("%"+bo.getAddDate()+"%");
			}
			if(StringUtils.isNotBlank(bo.getAuditStatus())){
				// This is added on top of status in(4), so any auditStatus other than 4 leaves no
				// matching rows; non-numeric text throws from parseInt.
				sqlBf.append(" and t1.status ="+Integer.parseInt(bo.getAuditStatus()));
			}
			sqlBf.append(" order by t1.addDate");
			
			pag = treportdata9Dao.findPage(bo.getPage(), sqlBf.toString(), params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if(lst!=null&&lst.size()>0){
				for(int i=0;i<lst.size();i++){
					Object[] Obj = (Object[])lst.get(i);
					if(Obj!=null){
						resultList.add(Arrays.asList(Obj));
					}else
						resultList.add(null);;
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata9ServiceImpl类findReportDate1方法。异常为:"+e.getMessage());
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		
		return pag;
	}
	/**
	 * Returns the name unchanged when it passes. split with limit -1 keeps empty segments, so
	 * "a..b" or a trailing dot is rejected. Every segment must be a Java identifier:
	 * "Treportdata9" passes, while "T1 where" fails on the space.
	 */
	private static String entityName(String name) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("invalid entity name: " + name);
		}
		for (String part : name.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				throw new IllegalArgumentException("invalid entity name: " + name);
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					throw new IllegalArgumentException("invalid entity name: " + name);
				}
			}
		}
		return name;
	}

	@Override
	public Treportdata9 getById(String id) {
		return treportdata9Dao.get(id);
	}

	@Override
	public List<Treportdata9> getList(Object... obj) {
		// obj must supply the task id first and then an id to exclude, matching the two positional
		// placeholders; the result is the task's other rows.
		return treportdata9Dao.find("from Treportdata9 a where taskId.id=? and id !=?",obj);
	}

	@Override
	public String check(Treportdata9 entity) {
		// value1 and value17 accept an optional sign and decimals: "12.50" matches, "12." and ".5"
		// do not. All other fields must be signed or unsigned integers.
		if(StringUtils.isBlank(entity.getValue1())||!entity.getValue1().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
			return "占地面积为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue17())||!entity.getValue17().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
			return "其中：绿化用地面积为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue2())||!entity.getValue2().trim().matches("[\\+-]?[0-9]+")){
			return "校舍总建筑面积为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue3())||!entity.getValue3().trim().matches("[\\+-]?[0-9]+")){
			return "学校产权校舍建筑面积为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue4())||!entity.getValue4().trim().matches("[\\+-]?[0-9]+")){
			return "非学校产权校舍建筑面积为必填且是数字";
		}
		// Each sum check runs only after its fields have passed the integer pattern, so parseInt
		// sees only digits. A digit string too large for int still throws NumberFormatException.
		// Example: 100 = 60 + 40 passes, while 60 + 30 returns this message.
		if(Integer.parseInt(entity.getValue2().trim())!=Integer.parseInt(entity.getValue3().trim())+Integer.parseInt(entity.getValue4().trim())){
			return "学校产权校舍建筑面积与非学校产权校舍建筑面积之和必须等于校舍总建筑面积!";
		}
		if(StringUtils.isBlank(entity.getValue5())||!entity.getValue5().trim().matches("[\\+-]?[0-9]+")){
			return "教学及辅助用房为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue6())||!entity.getValue6().trim().matches("[\\+-]?[0-9]+")){
			return "教室为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue7())||!entity.getValue7().trim().matches("[\\+-]?[0-9]+")){
			return "图书馆为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue8())||!entity.getValue8().trim().matches("[\\+-]?[0-9]+")){
			return "实验室、实习场所为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue9())||!entity.getValue9().trim().matches("[\\+-]?[0-9]+")){
			return "体育馆为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue10())||!entity.getValue10().trim().matches("[\\+-]?[0-9]+")){
			return "会堂为必填且是数字";
		}
		
		// value5 must equal value6 + value7 + value8 + value9 + value10; for example 50 = 20 + 10
		// + 10 + 5 + 5.
		if(Integer.parseInt(entity.getValue5().trim())!=Integer.parseInt(entity.getValue6().trim())+Integer.parseInt(entity.getValue7().trim())+Integer.parseInt(entity.getValue8().trim())
				+Integer.parseInt(entity.getValue9().trim())+Integer.parseInt(entity.getValue10().trim())){
			return "教学及辅助用房必须为教室、图书馆、实验、实训、实习场所、体育馆、会堂面积之和!";
		}
		//行政办公用房
		if(StringUtils.isBlank(entity.getValue11())||!entity.getValue11().trim().matches("[\\+-]?[0-9]+")){
			return "行政办公用房为必填且是数字";
		}
		
		//生活用房
		if(StringUtils.isBlank(entity.getValue12())||!entity.getValue12().trim().matches("[\\+-]?[0-9]+")){
			return "生活用房为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue13())||!entity.getValue13().trim().matches("[\\+-]?[0-9]+")){
			return "学生宿舍（公寓）为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue14())||!entity.getValue14().trim().matches("[\\+-]?[0-9]+")){
			return "学生食堂为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue15())||!entity.getValue15().trim().matches("[\\+-]?[0-9]+")){
			return "教工宿舍（公寓）必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue16())||!entity.getValue16().trim().matches("[\\+-]?[0-9]+")){
			return "教工食堂为必填且是数字";
		}
		if(StringUtils.isBlank(entity.getValue18())||!entity.getValue18().trim().matches("[\\+-]?[0-9]+")){
			return "生活福利及附属用房为必填且是数字";
		}
		// value12 must equal value13 + value14 + value15 + value16 + value18; value17 is the
		// decimal field checked earlier and takes no part in any sum.
		if(Integer.parseInt(entity.getValue12().trim())!=Integer.parseInt(entity.getValue13().trim())+Integer.parseInt(entity.getValue14().trim())+Integer.parseInt(entity.getValue15().trim())
				+Integer.parseInt(entity.getValue16().trim())+Integer.parseInt(entity.getValue18().trim())){
			return "生活用房面积必须为学生宿舍、学生食堂、教工宿舍、教工食堂,生活福利及附属用房面积之和";
		}
		//教工住宅
		if(StringUtils.isBlank(entity.getValue19())||!entity.getValue19().trim().matches("[\\+-]?[0-9]+")){
			return "教工住宅为必填且是数字";
		}
		//其他用房
		if(StringUtils.isBlank(entity.getValue20())||!entity.getValue20().trim().matches("[\\+-]?[0-9]+")){
			return "其他用房为必填且是数字";
		}
		
		
		// A second decomposition of value2: value5 + value11 + value12 + value19 + value20 must
		// match it, independent of the value3 + value4 split checked earlier.
		if(Integer.parseInt(entity.getValue2().trim())!=Integer.parseInt(entity.getValue5().trim())+Integer.parseInt(entity.getValue11().trim())
				+Integer.parseInt(entity.getValue12().trim())+Integer.parseInt(entity.getValue19().trim())+Integer.parseInt(entity.getValue20().trim())){
			return "校舍总建筑面积必须为教学及辅助用房、行政办公用房、生活用房、教工住宅、其他用房面积之和";
		}
		
		// null signals that every check passed; callers treat any non-null string as the first
		// error found.
		return null;
	}

	@Override
	public void save(Treportdata9 entity) {
		treportdata9Dao.save(entity);
	}

	@Override
	public void update(Treportdata9 entity) {
		treportdata9Dao.update(entity);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return null;
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		
		return treportdata9Dao.getIdList(hql, values);
	}

	/**
	 * 获取需要展示的动态数据
	 * @throws Exception 
	 */
	@Override
	public Page findReportDate2(Page page,String reportId,String taskId,String addDate) throws Exception{
		// Uses a fixed entity and a fixed 20 value columns, status 4 only, and an exact addDate
		// match instead of a substring.
		Page pag = new Page();
		try {
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for(int i=1;i<=20;i++){
				sqlBf.append(",value"+String.valueOf(i));
			}
			sqlBf.append(" from Treportdata9 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? ");
			if(!StringUtils.isBlank(addDate)){
				sqlBf.append("and t1.addDate=?");
			}
			sqlBf.append(" order by t1.addDate");
			// The argument count must match the placeholders, so a separate call passes addDate
			// only when its clause was appended.
			if(StringUtils.isBlank(addDate)){
				pag = treportdata9Dao.findPage(page,sqlBf.toString(), taskId,reportId);
			}else{
				pag = treportdata9Dao.findPage(page,sqlBf.toString(), taskId,reportId,addDate);
			}
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if(lst!=null&&lst.size()>0){
				for(int i=0;i<lst.size();i++){
					Object[] Obj = (Object[])lst.get(i);
					if(Obj!=null){
						resultList.add(Arrays.asList(Obj));
					}else
						resultList.add(null);;
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata9ServiceImpl类findReportDate2方法。异常为:"+e.getMessage());
			// Rethrown as-is because this method declares throws Exception.
			throw e;
		}
		
		return pag;
	}
	
}
