/*
 * Keeps the rows that link a task to the reports in its scope. Most calls are passed to the
 * scope-definition DAO, and task-keyed HQL runs on that DAO's session. The class-level transaction
 * covers each public method, so the deletes and inserts of save commit or roll back together. save
 * reconciles a task's stored rows against a list of report ids to keep and a list of report ids to
 * have in scope, loading the task through the task DAO.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TReportDao;
import org.zalvavio.framework.datacollect.dao.TScopeDefinitionDao;
import org.zalvavio.framework.datacollect.dao.TTaskDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TScopeDefinition;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.service.TScopeDefinitionService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
@Transactional
public class TScopeDefinitionServiceImpl implements TScopeDefinitionService{

	@Autowired
	private TScopeDefinitionDao tScopeDefinitionDao;
	
	@Autowired
	private TTaskDao taskDao;
	
	@Autowired
	private TReportDao tReportDao;
	
	@Override
	public List<TScopeDefinition> getScopeDetinition(String taskId)
			throws Exception {
		// Binds the task id at parameter 0. An empty result is turned into null below, so callers
		// must test for null rather than for an empty list.
		List<TScopeDefinition> list= tScopeDefinitionDao.getSession().createQuery("FROM TScopeDefinition a where a.task.id = ? ").setParameter(0, taskId).list();
		
			if(list!=null&&list.size()>0){
			return list;
				
			}else{
				return null;
			}
	}
	
	@Override
	public void delete(TScopeDefinition tScopeDefinition) {
		tScopeDefinitionDao.delete(tScopeDefinition);
	}

	@Override
	public void deleteById(String id) {
		tScopeDefinitionDao.delete(id);

	}

	@Override
	public void deleteList(List<String> checks) {

		// A null or empty list deletes nothing. Otherwise each id gets its own DAO delete.
		if (checks != null && checks.size() > 0) {
			for (String strId : checks) {
				tScopeDefinitionDao.delete(strId);
			}
		}

	}

	@Override
	public List<TScopeDefinition> find(List<PropertyFilter> filters) {
		return tScopeDefinitionDao.find(filters);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Paging and filtering are passed to the DAO's findPageForSchool together with the given
		// page.
		return tScopeDefinitionDao.findPageForSchool(page, filters);
	}

	@Override
	public List<TScopeDefinition> getAll() {
		return tScopeDefinitionDao.getAll();
	}

	@Override
	public TScopeDefinition getById(String id) {
		return tScopeDefinitionDao.get(id);
	}

	@Override
	public List<TScopeDefinition> getList(String hql,Object... obj) {
		return tScopeDefinitionDao.find(hql, obj);
	}

	/**
	 * rwid is the task id, rwdybList holds the report ids whose rows are kept, and list holds the
	 * report ids to be in scope. user gives the login stored on new rows. When rwdybList is null
	 * or empty, all rows of the task are removed in one bulk HQL delete before list is inserted.
	 * Returns "true", or "false" on any exception.
	 */
	@Override
	public String save(String rwid, List rwdybList, List list,User user) {
		try {
			//查询本测试所包含的测试报表
			String sqlString="FROM TScopeDefinition where task.id=?";			
			// The task's stored rows are read before any delete, so the keep-check below runs
			// against what is already saved.
			List listDyb=tScopeDefinitionDao.getSession().createQuery(sqlString).setParameter(0, rwid).list();
			//如果任务单元表中传到界面的数据不为空且大于零的话。否则暂时认为是更新本测试所包含的所有单元
			if(rwdybList!=null && rwdybList.size()>0){
				//如果本测试所包含的单元不为空，则删除在rwdybList不存在的单元
				for (int i = 0; i < listDyb.size(); i++) {
					TScopeDefinition scopeDefinition = (TScopeDefinition) listDyb.get(i);
					// A stored row survives only if its report id is in rwdybList, and rows with
					// no report never match. Example: stored reports A, B and C with rwdybList [A,
					// C] deletes the row for B.
					boolean flag = false;
					for (int j = 0; j < rwdybList.size(); j++) {
						String bbid = (String) rwdybList.get(j);
						if (scopeDefinition.getReport()!=null&&scopeDefinition.getReport().getId().equals(bbid)) 
						{
							flag = true;
							break;
						}
					}
					if (!flag) {
						tScopeDefinitionDao.delete(scopeDefinition);
					}
				}
				
				
				
				//判断哪些报表包含本级需要细化的数据
				List mlList=	tScopeDefinitionDao.find("select b from TScopeDefinition b,TReport a where  b.report.id=a.id and b.task.id=? and a.reportType='2'",new Object[]{rwid});
				// The query above picks the task's rows whose report has reportType '2'. Each of
				// them is deleted here, including rows the loop above kept.
				if(mlList!=null && mlList.size()>0){
					//需要细化的目录先删除本目录下的如果不细化的小目录
					for (int m = 0; m < mlList.size(); m++) {
						TScopeDefinition entity = (TScopeDefinition) mlList.get(m);
						tScopeDefinitionDao.delete(entity);
					}
				}
				
				
			}else{
				//否则删除全部
				tScopeDefinitionDao.getSession().createQuery(
				"delete from TScopeDefinition where task.id=?").setParameter(0, rwid).executeUpdate();
			}
			
			//在rwdyb表中增加新的本任务单元
			if(list!=null && list.size()>0){
				// The task is loaded once and shared by every new row.
				TTask task=  taskDao.get(rwid);
				for (int i = 0; i < list.size(); i++) {
					String check =  (String)list.get(i);
					//判断传过来的本任务包含的list与原来定义的rwdybList是否一致，若不一致。则遍历这个新的list，插入不存在于rwdumlb的数据
					boolean flag = false;
					// An id found in rwdybList already has a row, so only ids new to the scope are
					// inserted.
					if(rwdybList!=null && rwdybList.size()>0){
						//本任务有些报表已经划入过权限，所以后面不用划单位了。
						for (int j = 0; j < rwdybList.size(); j++) {
							String bbid = (String) rwdybList.get(j);
							if(check.equals(bbid)){
								flag = true;
								break;
							}
						}
						
						
						
					}
					if(!flag){
						TScopeDefinition entity = new TScopeDefinition();
						// Only the id is set, so the new row points to an existing report by its
						// key.
						TReport report = new TReport();
						report.setId(check);
						entity.setReport(report);
						entity.setTask(task);
						entity.setAddUser(user.getLoginName());
						// The add date is stored as a yyyyMMddHHmmss string.
						entity.setAddDate(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
						tScopeDefinitionDao.save(entity);
					}
					
				}
				
			}
			
			return "true";
		} catch (Exception e) {
			// The exception is caught here, so the transaction is marked rollback-only by hand.
			// Otherwise the deletes above would commit even though "false" is returned.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return "false";
		}
	}

	@Override
	public void update(TScopeDefinition tScopeDefinition) {
		tScopeDefinitionDao.update(tScopeDefinition);
	}

	@Override
	public List<TReport> getTReport(String hql, Object... values) {
		return tScopeDefinitionDao.find(hql, values);
	}

	@Override
	public List<TScopeDefinition> getRwdyb(String propertyName, Object value, PropertyFilter.MatchType matchType) {
		return tScopeDefinitionDao.findBy( propertyName, value, matchType);
			
	}
	@Override
	public List<String> getSqlRwdyb(String sql, Object... values) {
		return tScopeDefinitionDao.getRwdyb( sql, values);
			
	}
	
	@Override
	public List getRwfjb(String hql, Object... values) {
		return tScopeDefinitionDao.find( hql, values);
		
	}
}
