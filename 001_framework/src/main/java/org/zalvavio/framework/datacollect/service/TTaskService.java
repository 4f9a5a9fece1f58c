/*
 * Declares the task service. It covers plain TTask CRUD, status changes, inheriting data from an
 * earlier task into a newer one, checks of task time windows, lookups of the current task for a
 * school or organisation, and progress and unfinished-data queries. The HQL constants store
 * taskStatus as a string, and '1' marks a task still being filled in.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.bean.CollRateListBean;
import org.zalvavio.framework.datacollect.bean.SearchCollRateBean;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.datacollect.domain.WTSJList;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TTaskService {
	// 查询正在填报、且该学校尚未在 TSchoolReportedData 表中有记录的任务
	static final String strHqlBytaskStatus = "from TTask where taskStatus='1' and id not in(select task.id from TSchoolReportedData where school.id=?)";
	/**
	 * Every task with taskStatus '1'. Unlike the query above it takes no parameter and does not
	 * exclude tasks a school already reported.
	 */
	static final String strHqlBytaskStatus2 = "from TTask where taskStatus='1'";
	/**
	 * One positional parameter, the task id; it matches at most one task.
	 */
	static final String strHqlBytaskStatus3 = "from TTask where id=?";
	/**
	 * Every task, unfiltered and unordered.
	 */
	static final String strHqlBytask = "from TTask";

	// 描 述：检查已经打开的是否有任务，而且是不是初始化状态。
	boolean checkAlreadyOpenTask(String associatetaskID);

	/**
	 *  <p>Title: modifyTaskStateByIds</p>
	 *  <p>Description: 根据Ids数据，修改taskStatus状态为2，确定任务已经填报完成 </p>
	 *  @param taskIds <br>
	 */
	void modifyTaskStateByIds(String taskIds);
	/**
	 * <p>标 题：doInheritHistoricalData</p>
	 * <p>描 述：从之前的任务到最新的任务中执行数据继承</p>
	 * @param oldtaskid
	 * @param newtaskid
	 * @param schoolid
	 * @param year
	 * @param bbcode <br>
	 */
	public void doInheritHistoricalData(String oldtaskid,String newtaskid,String schoolid,String year,String bbcode);
	
	public TTask getById(String ID);
	public Page findPage(final Page page, final List<PropertyFilter> filters);
	public List<TTask> find(List<PropertyFilter> filters);
	public void save(TTask pst);
	public void update(TTask pst);
	public void deleteById(String id);
	public void delete(List<String> tasklist);
	/**
	 * Takes and returns raw lists, so callers must cast the elements themselves.
	 */
	public List findByIds(List taskids);
	public List getAll();
		
	/**
	 * The no-argument overload of getTaskById; the string overload further down takes the task id
	 * explicitly.
	 */
	public TTask  getTaskById() throws Exception;
	
	public List getTbid(User u, String type);
	
	public List getTbid1(User u, String type);
	
	/**
	 * 得到当前任务，按省平台开放的顺序，调用下一方法 <br>
	 * @return
	 */
	public TTask getBysjcktaskStatus();
	/**
	 * 得到当前任务，按机构开放的顺序，调用下一方法 <br>
	 * @return
	 */
	public TTask getByjgcktaskStatus(String szjgid);
	
	/***
	 * 得到当前学校填报首先得任务。<br/>
	 * @return
	 */
	public TTask getBytaskStatus();
	
	public List<TTask> getTaskList();
	
	public List<CollRateListBean> findJd(SearchCollRateBean searchBean) throws Exception;
	
	public TTask getKqTaskId() throws Exception;
	/**
	 * 根据历史数据提取的任务ID得到任务。<br/>
	 * @param taskId
	 * @return
	 */
	public TTask getTaskById(String taskId) throws Exception;
	//得到任务号、版本号和学校ID得到所有未完成数据的机构
	public List<WTSJList> findUserByRwIdAndBbId(String rwid , String bbid , String szjgid) throws Exception;
	
	/**
	 * <p>描述：获得已经结束任务的并已经审批通过（即得知的历史）并非当前任务</p>
	 * @return
	 * @throws Exception
	 */
	public List<TTask> getTList() throws Exception;
	
	/**
	 * The no-argument getList; the overload below runs a caller-supplied HQL string with
	 * positional parameters instead.
	 */
	public List<TTask> getList();
	//得到可用版本类别
	public List<TVersion> getList1();
	//判断时间可对任务再次填报和审核时间是否在该任务的当前时间内
	public String checkTask(String taskid);
	//判断报表时间是在这个任务时间范围内
	public String checkTask1(String taskid);
	
	//得到所有非当期任务
	public List<TTask> getList(String strHql, Object... params) throws Exception;
	
	/**
	 * Takes no arguments and returns nothing, so any summary it computes is visible only through
	 * the state it writes.
	 */
	public void calcTaskSummary();
}
