/*
 * Spring transactional service for Treportdata13 records that mostly forwards calls to the
 * injected DAO. Three methods instead build an HQL select, collect positional parameters in the
 * same order as their "?" markers, page the query through the DAO and turn each Object[] row into
 * a List. In the first two, the table name from the search object passes through entityName before
 * it is concatenated into the query. Errors in these three methods are logged with the current
 * user's name and IP, then rethrown.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata13Dao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata13;
import org.zalvavio.framework.datacollect.service.bo.ReportSerachBo;
import org.zalvavio.framework.datacollect.service.table.Treportdata13Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Treportdata13实体Service接口的实现类
 */
@Service
@Transactional
public class Treportdata13ServiceImpl implements Treportdata13Service {
	/**
	 * Every read and write in this class goes through this DAO.
	 */
	@Autowired
	private Treportdata13Dao treportdata13Dao;

	@Override
	public void delete(List<String> checks) {
		treportdata13Dao.deleteData(checks);
	}
	
	@Override
	public void deleteById(String id) {
		treportdata13Dao.delete(id);
	}

	@Override
	public List<Treportdata13> find(List<PropertyFilter> filters) {
		return treportdata13Dao.find(filters);
	}

	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata13Dao.getTreportdataList(checks);
	}

	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdata13Dao.findDataList(checks);
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {
		treportdata13Dao.submitData(shlxflag, list);
		
	}

	@Override
	public int deleteAll(String rwid,String userId) throws Exception {
		return treportdata13Dao.deleteAll(rwid,userId);
	}

	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList)throws Exception {
		treportdata13Dao.updateAuditStatus(tableName, status, idList);
	}

	@Override
	public Page findReportDate(ReportSerachBo bo) {
		// Starts as an empty page and is replaced by the page the DAO returns.
		Page pag = new Page();
		try {
			List<Object> params = new ArrayList<Object>();
			// The select list is id, status, then value1..valueN with N from getColumnNumber; N=3
			// gives "select id,status,value1,value2,value3". The row array layout therefore
			// depends on N.
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for(int i = 1; i <= bo.getColumnNumber(); i++){
				sqlBf.append(",value"+String.valueOf(i));
			}
			// The user name, login name and department column follow the value columns, so they
			// sit at row indexes N+2, N+3 and N+4.
			sqlBf.append(",addUser.name ,addUser.loginName,addUser.department.bmmc");
			sqlBf.append(" from "+entityName(bo.getTableName())+" t1 where t1.status in");
			// The flag picks the status set and any extra filters. Flag "5" takes either the
			// single given audit status or all of 0 to 5.
			if("5".equals(bo.getFlag())){
				if(StringUtils.isNotBlank(bo.getAuditStatus())){
					// Integer.parseInt lets only an integer reach the query text. Non-numeric
					// input throws NumberFormatException, which the catch below logs and rethrows.
					sqlBf.append("("+Integer.parseInt(bo.getAuditStatus())+")  ");
				}else{
					sqlBf.append("(0,1,2,3,4,5)  ");
				}
			}else if("0".equals(bo.getFlag())){
				if(StringUtils.isNotBlank(bo.getAuditStatus())){
					sqlBf.append("("+Integer.parseInt(bo.getAuditStatus())+") and addUser.id=? ");
				}else{
					sqlBf.append("(0,1,2,3,4,5) and addUser.id=? ");
				}
				// The user id is added before taskId and reportId because its marker comes earlier
				// in the query.
				params.add(bo.getUserId());
			}else if("1".equals(bo.getFlag())){
				// For flag "1", any non-blank search status widens the match to statuses 2 to 5.
				// Otherwise only status 1 is matched.
				if(StringUtils.isNotBlank(bo.getSearchStatus())){
					sqlBf.append("(2,3,4,5)");
				}else{
					sqlBf.append("(1)");
				}
				List<String> list = bo.getDepIdList();
				// One marker is added per department id, then the trailing comma is removed; two
				// ids give "in(?,?)". A null or empty list adds no department filter.
				if(list != null && list.size() > 0){
					sqlBf.append(" and department.id in(");
					for (int i = 0; i < list.size(); i++) {
						sqlBf.append("?,");
						params.add(list.get(i));
					}
					sqlBf.deleteCharAt(sqlBf.length()-1);
					sqlBf.append(") ");
				}
				
			}else if("2".equals(bo.getFlag())){
				sqlBf.append("(0,1,2,3,4,5)");
			}
			else if("3".equals(bo.getFlag())){
				// Flag "3" follows the same pattern, with statuses 4 and 5 versus status 2.
				if(StringUtils.isNotBlank(bo.getSearchStatus())){
					sqlBf.append("(4,5)");
				}else{
					sqlBf.append("(2)");
				}
				List<String> list = bo.getDepIdList();
				if(list != null && list.size() > 0){
					sqlBf.append(" and department.id in(");
					for (int i = 0; i < list.size(); i++) {
						sqlBf.append("?,");
						params.add(list.get(i));
					}
					sqlBf.deleteCharAt(sqlBf.length()-1);
					sqlBf.append(") ");
				}
				
			}
			else if("4".equals(bo.getFlag())){
				sqlBf.append("(4)");
			}
			// taskId and reportId are appended after every flag-specific parameter, matching where
			// these markers come in the query.
			sqlBf.append(" and t1.taskId.id=? and t1.reportId.id=?");
			params.add(bo.getTaskId());
			params.add(bo.getReportId());
			// The date is wrapped in % for a substring match. Under flag "3" it matches audit
			// record dates through a subquery instead of the row's addDate.
			if(StringUtils.isNotBlank(bo.getAddDate())) {
				if("3".equals(bo.getFlag())){
					sqlBf.append("and t1.id in (select dataId from TAuditRecord where auditDate like ?)");
				}else{
					sqlBf.append(" and t1.addDate like ? ");
				}
				params.add("%" + bo.getAddDate() + "%");
			}
			sqlBf.append(" order by t1.addDate desc");
			pag = treportdata13Dao.findPage(bo.getPage(),sqlBf.toString(), params.toArray());	
			  List resultList= new ArrayList();
			  List lst=pag.getResult();
			  // Each row array becomes a fixed-size List. A null row stays null so positions line
			  // up with the page. A null or empty result leaves an empty list.
			  if(lst != null && lst.size() > 0){
				 for(int i=0; i<lst.size(); i++) {
					 Object[] Obj= (Object[]) lst.get(i);
					 if(Obj != null) {
						 resultList.add(Arrays.asList(Obj));
					 } else {
						 resultList.add(null);
					 }
				 }
			  }
			  pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13ServiceImpl类findReportDate方法。异常为:" + e.getMessage());
			// Checked exceptions are wrapped so the method needs no throws clause. Runtime
			// exceptions pass through unchanged.
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		return pag;
	}

	@Override
	public Page findReportDate1(ReportSerachBo bo) {
		Page pag = new Page();
		try {
			List<Object> params = new ArrayList<Object>();
			StringBuffer sqlBf = new StringBuffer("select id,status");
			for(int i = 1; i <= bo.getColumnNumber(); i++){
				sqlBf.append(",value"+String.valueOf(i));
			}
			// Only the adding user's name is selected here, so the row is id, status, the value
			// columns and the name.
			sqlBf.append(",addUser.name ");
			sqlBf.append(" from "+entityName(bo.getTableName())+" t1" +
					" where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?");
			params.add(bo.getTaskId());
			params.add(bo.getReportId());
			if(StringUtils.isNotBlank(bo.getAddDate())) {
				sqlBf.append(" and t1.addDate like ? ");
				params.add("%" + bo.getAddDate() + "%");
			}
			// This equality is added on top of status in(4), so any audit status other than 4
			// returns no rows.
			if(StringUtils.isNotBlank(bo.getAuditStatus())){
				sqlBf.append(" and t1.status =" + Integer.parseInt(bo.getAuditStatus()));
			}
			// Ascending by add date, unlike the descending order in findReportDate.
			sqlBf.append(" order by t1.addDate");
			pag = treportdata13Dao.findPage(bo.getPage(),sqlBf.toString(), params.toArray());	
			  List resultList= new ArrayList();
			  List lst=pag.getResult();
			  if(lst != null && lst.size() > 0){
				 for(int i=0; i<lst.size(); i++) {
					 Object[] Obj= (Object[]) lst.get(i);
					 if(Obj != null) {
						 resultList.add(Arrays.asList(Obj));
					 } else {
						 resultList.add(null);
					 }
				 }
			  }
			  pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13ServiceImpl类findReportDate1方法。异常为:" + e.getMessage());
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		return pag;
	}

	/**
	 * Each dot-separated part must be a non-empty Java identifier. "a.Treportdata13" passes, while
	 * "Treportdata13 t" fails on the space. The -1 split limit keeps empty parts, so "a.b." also
	 * fails. A valid name is returned unchanged.
	 */
	private static String entityName(String name) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("Invalid entity name: " + name);
		}
		for (String part : name.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				throw new IllegalArgumentException("Invalid entity name: " + name);
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					throw new IllegalArgumentException("Invalid entity name: " + name);
				}
			}
		}
		return name;
	}

	@Override
	public Treportdata13  getById(String id){
		return treportdata13Dao.get(id);
	}

	@Override
	public List<Treportdata13> getList(Object...obj){
		// The varargs must supply the task id first, then the id to exclude, matching the two
		// markers.
		return treportdata13Dao.find("from Treportdata13 a where taskId.id=? and id!=?",obj);
	}

	@Override
	public void save(Treportdata13 entity) {
		treportdata13Dao.save(entity);
	}

	@Override
	public void update(Treportdata13 entity) {
		treportdata13Dao.update(entity);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return null;
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata13Dao.getIdList(hql, values);
	}

	@Override
	public Page findReportDate2(Page page, String reportId, String taskId,
			String addDate) throws Exception {
		Page pag = new Page();
		try {
			StringBuffer sqlBf = new StringBuffer("select id,status");
			// The entity and the column count are fixed: three value columns from Treportdata13.
			for(int i = 1; i <= 3; i++){
				sqlBf.append(",value"+String.valueOf(i));
			}
			sqlBf.append(" from Treportdata13 t1" +
					" where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? ");
			// Matches addDate exactly rather than with like. The parameter array below is chosen
			// to have two or three entries to match the marker count.
			if(!StringUtils.isBlank(addDate)){
				sqlBf.append("and t1.addDate=?");
			}
			sqlBf.append(" order by t1.addDate");
			
			if(StringUtils.isBlank(addDate)){
				pag = treportdata13Dao.findPage(page,sqlBf.toString(), new Object[]{taskId,reportId});
			}else{
				pag = treportdata13Dao.findPage(page,sqlBf.toString(), new Object[]{taskId,reportId,addDate});	
			}
			
			 List resultList= new ArrayList();
			 List lst=pag.getResult();
			 if(lst != null && lst.size() > 0){
				 for(int i=0; i<lst.size(); i++) {
					 Object[] Obj= (Object[]) lst.get(i);
					 if(Obj != null) {
						 resultList.add(Arrays.asList(Obj));
					 } else {
						 resultList.add(null);
					 }
				 }
			 }
			 pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在Treportdata13ServiceImpl类findReportDate2方法。异常为:" + e.getMessage());
			// The original exception is rethrown as is, since this method declares throws
			// Exception.
			throw e;
		}
		
		return pag;
	}
}
