/*
 * Service for test tasks. Simple lookups and deletes pass through to the task DAO, while
 * open/close checks, status toggling and copying a historical task's data use native SQL on that
 * DAO's session. Several lookups pick the open task, meaning a row with taskStatus '1', and return
 * the first match or null. doInheritHistoricalData copies data table by table through a temporary
 * table named after the source with an _0 suffix. For each table the create, update, re-key,
 * insert and drop steps must run in that order. The version DAO is read for the current version id
 * and for the version list.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.bean.CollRateListBean;
import org.zalvavio.framework.datacollect.bean.SearchCollRateBean;
import org.zalvavio.framework.datacollect.dao.TTaskDao;
import org.zalvavio.framework.datacollect.dao.TVersionDao;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.domain.WTSJList;
import org.zalvavio.framework.datacollect.service.TReportPermissionsService;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 测试信息管理接口实现类.
 * 
 */
@Service
@Transactional
public class TTaskServiceImpl implements TTaskService {
	
	@Autowired
	private TTaskDao ttTaskDao;
	
	@Autowired
	private TVersionDao ttVersionDao;
	
	@Autowired
	private TScopeDefinitionService tScopeDefinitionService;
	
	@Autowired
	private TReportPermissionsService tReportPermissionsService;
	
	/**
	 * 检测是否存在已开放的测试，存在则提示先关闭测试后方能开放
	 * @param ids
	 * @return
	 */
	@Override
	public boolean checkAlreadyOpenTask(String ids) {
		
		// Counts open tasks (task_Status '1') other than the given ids. True is returned only when
		// that count is zero, meaning no other task is open.
		StringBuilder sb = new StringBuilder();
		
		sb.append(" select count(1) from t_task where task_Status = '1' ");
		
		sb.append(" and id not in ( ");
		
		// ids is comma-separated, and each piece becomes one bound placeholder. Example: "a,b"
		// yields "id not in ( ?, ? )" with a and b bound at 0 and 1. An empty string still yields
		// one placeholder, bound to "".
		String _args[] = ids.split("[,]");
		int _len = _args.length;
		Object args[] = new Object[_len];
		
		for (int i=0; i<_len; i++) {
			if (i == 0) {
				sb.append("?");
			}else {
				sb.append(", ?");
			}
			args[i] = _args[i];
		}
		sb.append(" ) ");
		
		SQLQuery sq = ttTaskDao.getSession().createSQLQuery(sb.toString());
		
		int len = args.length;
		for (int i=0; i<len; i++) {
			sq.setParameter(i, args[i]);
		}
		
		// The single count row is converted through String.valueOf, so whatever numeric type the
		// query returns can be parsed as an int.
		int result = Integer.parseInt(String.valueOf(sq.list().get(0)));
			
		if (result != 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 根据ID开放测试或者关闭测试
	 * @param ids
	 */
	@Override
	@Transactional
	public void modifyTaskStateByIds(String ids) {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" update t_task");
		// Each listed task flips: status 1 becomes 0 and any other value becomes 1. Calling twice
		// with the same ids restores the original states.
		sb.append(" set task_Status = (case when task_Status = 1 then 0 else 1 end)");
		
		sb.append(" where id in ( ");
		
		// Uses the same comma split and placeholder building as checkAlreadyOpenTask.
		String _args[] = ids.split("[,]");
		int _len = _args.length;
		Object args[] = new Object[_len];
		
		for (int i=0; i<_len; i++) {
			if (i == 0) {
				sb.append("?");
			}else {
				sb.append(", ?");
			}
			args[i] = _args[i];
		}
		sb.append(" )");
		
		SQLQuery sq = ttTaskDao.getSession().createSQLQuery(sb.toString());
		
		int len = args.length;
		for (int i=0; i<len; i++) {
			sq.setParameter(i, args[i]);
		}
		
		
		sq.executeUpdate();
	}
	
	
	
	/**
	 * 将历史测试的数据复制到当前测试
	 */
	@Override
	public void doInheritHistoricalData(String tableNames,String hiTtaskId,String taskId,String userId,String dateTime) {
		
		// Nothing runs when tableNames, taskId, userId or dateTime is empty. Each comma-separated
		// entry must have the form table:user:department, since indexes 0 to 2 of its colon split
		// are read. Example: "t_a:u1:d1" copies the t_a rows of hiTtaskId into t_a under taskId,
		// with add_user u1 and department_id d1.
		if ( !(StringUtils.isEmpty(tableNames) || StringUtils.isEmpty(taskId) || StringUtils.isEmpty(userId) || StringUtils.isEmpty(dateTime)) ) {
			
			
			
				String _tableNames[] = tableNames.split("[,]");
				
				int len = _tableNames.length;
				
				for (int i=0; i<len; i++) {
					String tableNames_[] = _tableNames[i].split(":");
					// Both names are backtick-quoted because identifiers cannot be bound as
					// parameters and are formatted straight into the SQL text.
					String tableName = quoteIdentifier(tableNames_[0]);
					String tempTableName = quoteIdentifier(tableNames_[0] + "_0");
					String _userId = tableNames_[1];
					String _deptId = tableNames_[2];
					
					StringBuilder sb = new StringBuilder();
					
					
					// Creates the temporary table as a copy of the historical task's rows. The
					// returned count is read as the number of rows copied, and zero leads to
					// dropping the table.
					sb.append(String.format(" create table %s", tempTableName));
					sb.append(String.format(" select * from %s", tableName));
					sb.append(" where task_id = ? ");
					
					
					int result = ttTaskDao.getSession().createSQLQuery(sb.toString()).setParameter(0, hiTtaskId).executeUpdate();
					
					if (result != 0) { //已有数据录入，先判断是否存在历史数据
						
						
						
						// 1.将其中固定字段更新
						
						sb = new StringBuilder();
						// Every copied row gets a fresh 32-character id (a UUID lower-cased with
						// its dashes removed) and status 0. It also gets the new task and
						// department, the entry's user as adder, userId as updater, and dateTime
						// for both dates.
						sb.append(String.format(" update %s", tempTableName));
						sb.append(" set id = lower(replace(uuid(),'-','')),");
						sb.append(" status = 0,");
						sb.append(" task_id = ?,");
						sb.append(" department_id = ?,");
						sb.append(" add_user = ?,");
						sb.append(" add_date = ?,");
						sb.append(" update_user = ?,");
						sb.append(" update_date = ? ");
						
						result = ttTaskDao.getSession().createSQLQuery(sb.toString())
								.setParameter(0, taskId).setParameter(1, _deptId).setParameter(2, _userId)
								.setParameter(3, dateTime).setParameter(4, userId).setParameter(5, dateTime)
								.executeUpdate();
						
						
						if (result != 0) { // 更新成功，新计算生成的id不与历史id重复
							
							
							List<Map<String, Object>> results; 	
							
							// Repeats while any row of the real table shares an id with a
							// temporary row, and regenerates ids only for those temporary rows.
							// The loop ends once no new id matches an existing one, so the insert
							// below adds no id already present in the real table.
							while ((results = ttTaskDao.getSession().createSQLQuery(
											new StringBuilder().append(String.format(" select a_.* from %s a_", tableName)).append(String.format(" inner join %s b_ on b_.id = a_.id ", tempTableName)).toString()
							).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list()).size() != 0) { // 有查询出历史数据，将新时段id更换
								
								
								
								
								sb = new StringBuilder();
								
								sb.append(String.format(" update %s", tempTableName));
								sb.append(" set id = lower(replace(uuid(),'-','')) ");
								
								
								int size = results.size();
								
								if (size != 0) {
									
									sb.append(" where id in ( ");
									
									 Object args[] = new Object[size];
									
									 Iterator<Map<String, Object>> ims = results.iterator();
									 
									 int ix = 0;
									 
									 while (ims.hasNext()) {
										 
										 Map<String, Object> map = ims.next();
										 
										 Iterator<Map.Entry<String, Object>> ime = map.entrySet().iterator();
										 
										 while (ime.hasNext()) {
											 
											 Map.Entry<String, Object> me = ime.next();
											 
											 // Column-name case in the result map depends on the
											 // driver. The id column is therefore found by a
											 // case-insensitive match, and its value is bound as
											 // the next placeholder.
											 if ("ID".equalsIgnoreCase(me.getKey())) {
												 
												 if (ix == 0) {
													 sb.append("?");
												 }else {
													 sb.append(", ?");
												 }
												 
												 args[ix] = me.getValue();
												 ix++;
												 
												 break;
											 }
										 }
									}
										
									sb.append(" ) ");
									
									SQLQuery sq = ttTaskDao.getSession().createSQLQuery(sb.toString());
									
									int _len = args.length;
									
									if (_len != 0) {
										for (int j=0; j<_len; j++) {
											sq.setParameter(j, args[j]);
										}
									}
									
									sq.executeUpdate();
									
									
								}
								
								
								
							}
							
							
							
							sb = new StringBuilder();
							
							// Copies all re-keyed rows from the temporary table into the real
							// table in one statement.
							sb.append(String.format(" insert into %s", tableName));
							sb.append(String.format(" select * from %s ", tempTableName));
							
							result = ttTaskDao.getSession().createSQLQuery(sb.toString()).executeUpdate();
							
							// The temporary table is dropped here only when the insert reported
							// rows.
							if (result != 0) { // 已生成成功，删除中间表
								
								sb = new StringBuilder();
								sb.append(String.format(" drop table %s ", tempTableName));
								ttTaskDao.getSession().createSQLQuery(sb.toString()).executeUpdate();
								
							}
							
							
						}else { // 更新失败，将中间表数据删除
							// The update touched no rows, so the temporary copy is dropped without
							// inserting anything.
							sb = new StringBuilder();
							sb.append(String.format(" drop table %s ", tempTableName));
							ttTaskDao.getSession().createSQLQuery(sb.toString()).executeUpdate();
							
						}
						
					}else { // 没有历史数据，直接删除临时中间表
						// Nothing was copied for the historical task, so the temporary table is
						// dropped and the entry ends here.
						sb = new StringBuilder();
						sb.append(String.format(" drop table %s ", tempTableName));
						ttTaskDao.getSession().createSQLQuery(sb.toString()).executeUpdate();
						
					}
			}
		}
		
		
	}
	
	/**
	 * Wraps a name in backticks and doubles any backtick inside it. Example: a`b becomes `a``b`.
	 */
	private static String quoteIdentifier(String name) {
		return "`" + name.replace("`", "``") + "`";
	}
	
	/**
	 * 根据条件删除数据
	 * 
	 * @param checks
	 */
	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing. Otherwise each id is deleted with its own DAO
		// call.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				ttTaskDao.delete(id);
			}
		}
	}

	@Override
	public List<CollRateListBean> findJd(SearchCollRateBean search) throws Exception {
		return ttTaskDao.findJd(search);
	}
	
	/**
	 * 根据ID删除
	 * 
	 * @param id
	 */
	@Override
	public void deleteById(String id) {
		ttTaskDao.delete(id);
	}

	@Override
	public List<TTask> find(List<PropertyFilter> filters) {
		return ttTaskDao.find(filters);
	}

	@Override
	public List findByIds(List ids) {
		return ttTaskDao.findByIds(ids);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return ttTaskDao.findPageForSchool(page, filters);
	}
	public Page findTask(Page page,String param1,String param2,String param3,String param4) {
		return ttTaskDao.findTask(page, param1, param2, param3, param4);
	}
	

	@Override
	public TTask getById(String id) {
		return ttTaskDao.get(id);
	}

	@Override
	public void save(TTask entity) {
		ttTaskDao.save(entity);
	}

	/**
	 * 获取所有测试任务
	 * 
	 * @return
	 */
	@Override
	public List<TTask> getTaskList() {
		return ttTaskDao.createQuery("from TTask", new Object[0]).list();
	}
	
	@Override
	public TTask getTaskById(){
		try {
		// Returns the first open task whose version_id equals the version DAO's current version
		// id, which is concatenated into the HQL. Any exception is logged with the current user
		// and IP, and null is returned.
		List<TTask> ls= ttTaskDao.getSession().createQuery("from TTask t where t.taskStatus='1' and version_id = '"+ttVersionDao.getVersionid()+"'").list();
		if(ls!=null && ls.size()>0){
			return ls.get(0);
		}else{
			return null;
		}
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]",
					new Object[]{PFWSecurityUtils.getCurrentUserName(), PFWSecurityUtils.getIpAddr(), e.getMessage(),
					e.getStackTrace()});
		}
		return null;
	}
	
	@Override
	public TTask getKqTaskId() throws Exception {
		try {
			// Returns the first open task of any version, or null. Unlike the no-argument
			// getTaskById, exceptions here are logged and then rethrown.
			List<TTask> listTask = ttTaskDao.getSession().createQuery(
					"from TTask t where t.taskStatus='1' ").list();
			if (listTask != null && listTask.size()>0) {
				return listTask.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]",
					new Object[]{PFWSecurityUtils.getCurrentUserName(), PFWSecurityUtils.getIpAddr(), e.getMessage(),
					e.getStackTrace()});
			throw e;
		}
	}
	
	@Override
	public TTask getTaskById(String ttask) throws Exception {
		try {
			List<TTask> listTask = ttTaskDao.getSession().createQuery(
					"from TTask  where id = ? ").setParameter(0, ttask).list();
			if (listTask != null && listTask.size()>0) {
				return listTask.get(0);
			} else {
				return null;
			}
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]",
					new Object[]{PFWSecurityUtils.getCurrentUserName(), PFWSecurityUtils.getIpAddr(), e.getMessage(),
					e.getStackTrace()});
			throw e;
		}
	}
	

	/**
	 * 更新测试信息
	 * 
	 * @param entity
	 */
	@Override
	public void update(TTask entity) {
		ttTaskDao.update(entity);
		
	}

	@Override
	public List getAll() {
		return ttTaskDao.getAll();
	}

	@Override
	public TTask getBysjcktaskStatus() {
		List<TTask> tks=ttTaskDao.find("from TTask where taskStatus='1'");
		if(tks.size()>0){
			return  tks.get(0);
		}
		return null;
	}



	@Override
	public TTask getByjgcktaskStatus(String taskId) {
		List<TTask> tks=ttTaskDao.find("from TTask where id=?", taskId);
		if(tks.size()>0){
			return  tks.get(0);
		}
		return null;
	}

	@Override
	public TTask getBytaskStatus() {
		// Returns the first open task that no TSchoolReportedData row references, or null.
		List<TTask> tks=ttTaskDao.find("from TTask where taskStatus='1' and id not in(select task.id from TSchoolReportedData )");
		if(tks.size()>0){
			return  tks.get(0);
		}
		return null;
	}

	
	@Override
	public List getTbid(User user,String rwid){
		// Returns the distinct report ids granted to the user through TReportPermissions, matched
		// on the user's id.
		String strHql = "select distinct a.report.id from TReportPermissions a where a.user.id=?";
		return ttTaskDao.getList(strHql,user.getId());
	}
	
	//得到本任务范围内的所有报表ID
	@Override
	public List getTbid1(User user,String rwid){
		StringBuffer strHql = new StringBuffer();
		try {
			strHql.append("select distinct a.report.id from TScopeDefinition a where a.task.id=?");
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]",
				new Object[]{PFWSecurityUtils.getCurrentUserName(), PFWSecurityUtils.getIpAddr(), e.getMessage(),
				e.getStackTrace()});
		}
		// Returns the distinct report ids in the scope definitions of the task given by rwid.
		return ttTaskDao.getList(strHql.toString(), rwid);
	}
	
	@Override
	public List<WTSJList> findUserByRwIdAndBbId(String taskId, String deptId,String dataType)
			throws Exception {
		// When the lookup throws, the exception is logged and rethrown.
		List<WTSJList> userList = null;
		try {
			userList = ttTaskDao.findUserByRwIdAndBmId(taskId, deptId,dataType);
		} catch (Exception e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]",
					new Object[]{PFWSecurityUtils.getCurrentUserName(), PFWSecurityUtils.getIpAddr(), e.getMessage(),
					e.getStackTrace()});
			throw e;
		}
		return userList;
	}
	@Override
	public List<TTask> getTList() {
		List<TTask> list = null;
		try {
			// Returns the open tasks. On a HibernateException the error is logged and null is
			// returned instead of a list.
			list = ttTaskDao.createQuery("from TTask t where t.taskStatus='1'",
					new Object[0]).list();
		} catch (HibernateException e) {
			Log.log().error("用户[{}], IP[{}] , 查询报错异常为[{}], Stacks=[{}]",
					new Object[]{PFWSecurityUtils.getCurrentUserName(), PFWSecurityUtils.getIpAddr(), e.getMessage(),
					e.getStackTrace()});
		}
		return list;
	}
	
	@Override
	public List<TTask> getList() {
		return ttTaskDao.getAll();
	}

	@Override
	public List<TTask> getList(String hql, Object... obj) throws Exception {
		return ttTaskDao.find(hql,obj);
	}
	
	@Override
	public void calcTaskSummary(){
		try {
				// Summarises the first open task. When no task is open, getKqTaskId returns null,
				// the id lookup throws, and the exception is printed and not rethrown.
				TTask tTask=this.getKqTaskId();
				ttTaskDao.calcTaskSummary(tTask.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<TVersion> getList1() {
		return ttVersionDao.getAll();
		
	}

	@Override
	public String checkTask(String taskId) {
		return ttTaskDao.checkTask(taskId);
		
	}

	@Override
	public String checkTask1(String taskId) {
		return ttTaskDao.checkTask1(taskId);
		
	}

}
