/*
 * Hibernate repository for treportdata31 rows, which hold value1..value27 plus task, report, user,
 * status and a flag column, built on TreportdataDao for Treportdata31. flag acts as a
 * logical-delete marker. Imported and synced rows start at 0, and deleteDatas and deleteAlls set
 * it to '1'. The summary, duplicate and renumbering queries skip flagged rows. processCourse syncs
 * the PDXX_JX_Course source into both this table and t_course, updating changed entries and
 * batch-inserting missing ones, all through the same getSession session.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata31;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
* @ClassName Treportdata31Dao
* @Description 数据收集:Treportdata31表Dao
*
*
*/
@Repository
public class Treportdata31Dao extends TreportdataDao<Treportdata31> {

	/**
	 * 执行HQL查询，返回ID列表
	 * 
	 * @param hql
	 * @param values
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> getIdList(String hql, Object... values) {
		// Values bind to placeholders by zero-based position. A HibernateException is logged with
		// the current user and IP, then rethrown.
		List<String> list = new ArrayList<String>();
		try {
			Query query = getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i , values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
			+ ") 查询报错: 在Treportdata31Dao类getIdList方法。异常为:"
			+ e.getMessage());
			throw e;
		}
		return list;
	}
	/**
	 * 导入数据
	 * @param bo
	 */
	public void importDate(ImportDataBo bo) {
		try {
			// Single INSERT ... SELECT ... UNION ALL statement. The column list has id,
			// value1..value27, six bookkeeping columns and flag: 35 columns in all.
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata31(");
			sql.append("id,");
			for (int i = 1; i <= 27; i++) {
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id,flag");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			for (List<String> hList : bo.getList()) {
				sql.append("select ?,");
				params.add(String.valueOf(GetId.getId()));
				// Each row must carry exactly 27 cells to line up with value1..value27. Blank or
				// null cells become "".
				for (String field : hList) {
					sql.append("?,");
					if (StringUtils.isNotBlank(field)) {
						params.add(field);
					}else{
						params.add("");
					}
				}
				// flag is written as the literal 0, so each row binds 34 parameters against 35
				// columns.
				sql.append("?,?,?,?,?,?,0 union all ");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
			}
			// With no rows the statement has no SELECT part, so the method returns before creating
			// a query.
			if (params.isEmpty()) {
				return;
			}
			// Removing the last 10 characters strips the final "union all " and keeps the space
			// before it.
			Query query = this.getSession().createSQLQuery(sql.toString().substring(0,sql.toString().length()-10));
			for (int i = 0; i < params.size(); i++) {
				query.setParameter(i, params.get(i));
			}
			query.executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata31Dao类importDate方法。异常为:"
					+ e.getMessage());
			throw e;
		} 
	}
	/**
	 * 统计汇总
	 * @param rwid
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findHzList(String rwid) {
		// Two counts over the task's status '4' rows with flag 0: distinct value2 first, then
		// distinct value5. Exceptions are logged and give an empty list.
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			hql.append("select count(distinct value2) from treportdata31 where ");
			hql.append("flag = 0 and status = '4' and task_id = ?");
			hql.append(" union all ");
			hql.append("select count(distinct value5) from treportdata31 where ");
			hql.append("flag = 0 and status = '4' and task_id = ?");
			Query query = getSession().createSQLQuery(hql.toString());
			for (int i = 0; i < 2; i++) {
				query.setString(i, rwid);
			}
			lst = query.list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
			+ ") 查询报错: 在Treportdata31Dao类findHzList方法。异常为:"
			+ e.getMessage());
		}
		return lst;
	}
	/**
	 * 查询所选记录中必填项为空或状态为1、2、4的记录状态
	 * @param checks
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata31  where id in(");
		// checks must be non-empty. Trimming the last comma leaves "in(?,?,?)" for three ids.
		for(int i=0;i<checks.size();i++){
			sql.append("?,");
		}
		sql.delete(sql.length()-1, sql.length());
		sql.append(")");
		sql.append(" and (");
		// The required fields are value1..value15 and value22..value27, 21 columns in all. A row
		// is selected when any of them is blank or null, or its status is 1, 2 or 4. Returns those
		// rows' statuses, or null when none match.
		for (int j = 1; j <= 27; j++) {
			 if(!(j>=16&&j<=21)){//value16至value21为非必填项
				 sql.append("(value"+j+"='' or value"+j+" is null) or ");
			 }
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		Query query = getSession().createSQLQuery(sql.toString());
		for(int i=0;i<checks.size();i++){
			query.setString(i, checks.get(i));
		}
		List<String> lst = query.list();
		if(lst!=null&&lst.size()>0){
			return lst;
		}
		return null;
	}
	/**
	 * 验证同一任务下是否存在未删除的重复数据
	 * @param value2
	 * @param value4
	 * @param value5
	 * @param value22
	 * @param rwid
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Treportdata31> getDataList(String value2, String value4,String value5,String value22,String rwid,String id) {
		// A duplicate shares value2, value4, value5 and value22 within the task and does not have
		// flag 1. When id is given, that row is excluded so an edited row does not match itself.
		// Returns null when there is no match.
		StringBuffer sql = new StringBuffer("select * from treportdata31 where value2=?");
		sql.append(" and value4=? and value5=? and value22=?");
		sql.append(" and task_id = ? and flag!=1");
		if(StringUtils.isNotBlank(id)){
			sql.append(" and id != ?"); 
		}
		Query query = getSession().createSQLQuery(sql.toString());
		query.setString(0, value2);
		query.setString(1, value4);
		query.setString(2, value5);
		query.setString(3, value22);
		query.setString(4, rwid);
		if(StringUtils.isNotBlank(id)){
			query.setString(5, id);
		}
		List<Treportdata31> lst = query.list();
		if (lst!=null&&lst.size()>0){
			return lst;
		}
		return null;
	}
	
	/**
	 * 按上报人和上报时间重新编排同一任务单的序号
	 * @param reportId
	 * @param taskId
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public void getOrderById(String reportId, String taskId) throws Exception{
		try {
			// Only status 4 rows of this task and report with flag other than '1' are renumbered.
			// Ordering by add user, then add date, gives value1 "1".."n" in that order, one update
			// per row.
			String hql = "select id ";
			hql = hql + " from  Treportdata31 t1 where t1.status in(4) and " +
					"t1.taskId.id=?"
							+ " and t1.reportId.id=? and flag<>'1'";
			hql = hql + " order by t1.addUser.id,t1.addDate ";
			Query query = getSession().createQuery(hql);
			query.setString(0, taskId);
			query.setString(1, reportId);
			List<String> list = query.list();
			/**以下按查询顺序修改记录序号*/
			if(list != null  && list.size()>0){//循环修改记录序号
				for (int i=1;i<=list.size();i++) {
					Query update = getSession().createQuery("update Treportdata31 set value1=? where id=?");
					update.setString(0, String.valueOf(i));
					update.setString(1, list.get(i-1));
					update.executeUpdate();
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata31Dao类getOrderById方法。异常为:"
					+ e.getMessage());
			throw e;
		}
	}
	
	/**
	 * 同步课程字典表
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public void processCourse(String rwid,String reportId) throws Exception {
		try {
			StringBuffer sqlBf = new StringBuffer();
			// Source columns come back by index: 0 zydm, 1 zymd, 2 kcdm, 3 kcmc, 4 zks, 5 syxs, 6
			// ksfs. Every later step reads course[] by these positions.
			sqlBf.append("select zydm,zymd,kcdm,kcmc,zks,syxs,ksfs from PDXX_JX_Course");
			//课程信息
			List<Object[]> courses = getSession().createSQLQuery(sqlBf.toString()).list();
			
			//更新原有已上报数据信息
			StringBuffer updataSql = new StringBuffer();
			// Collects the kcdm+zydm key of source courses that differ from every treportdata31
			// row on the mapped columns. A key qualifies only if a matching value5/value2 row
			// exists with bs=1, flag=0 and no update_date. Only these keys trigger the report-row
			// update below.
			updataSql.append("select g.kcdm+g.zydm from PDXX_JX_Course g where");
			updataSql.append(" not exists(select h.value5 from treportdata31 h where g.zydm=h.value2 and g.zymd=h.value3 and g.kcdm=h.value5 and g.kcmc=h.value6 and g.zks=h.value10 and g.syxs=h.value11 and g.ksfs=h.value25 ) ");
			updataSql.append(" and exists(select value5 from treportdata31 where value5=g.kcdm and value2=g.zydm and update_date is null and bs=1 and flag=0) ");
			List<Object[]> updataList = getSession().createSQLQuery(updataSql.toString()).list();
			
			//更新课程基础表
			StringBuffer updataCSql = new StringBuffer();
			// Course codes whose name no longer matches t_course while a bs=1 row with that code
			// exists. These drive the TCourse name update.
			updataCSql.append("select g.kcdm from PDXX_JX_Course g where");
			updataCSql.append(" not exists(select h.course_code from t_course h where g.kcdm=h.course_code and g.kcmc=h.course_name ) ");
			updataCSql.append(" and exists(select course_code from t_course where course_code=g.kcdm and bs=1 ) ");
			List<Object[]> updataCList = getSession().createSQLQuery(updataCSql.toString()).list();
			
			//插入不重复数据
			List<String> cNames = getSession().createQuery("select value5+value2 from Treportdata31 ").list();
			// Without a task id, sqlBf keeps the earlier select text, and the report-table insert
			// below is skipped by the same rwid check.
			if (StringUtils.isNotBlank(rwid)) {
				sqlBf = new StringBuffer("insert into treportdata31(id,task_id,report_id,status,bs,flag,value2,value3,value5,value6,value10,value11,value12,value25) ");				
			}
			//课程基础表插入
			StringBuffer sqlBf1 = new StringBuffer("insert into t_course(id,course_code,course_name,bs,flag) ");
			// insertedCourseCodes keeps one t_course row per kcdm within this call, even when
			// several majors share a course. sqlParams and sqlParams1 hold the positional values
			// for the two batched inserts.
			List<String> insertedCourseCodes = new ArrayList<String>();
			List<String> sqlParams = new ArrayList<String>();
			List<String> sqlParams1 = new ArrayList<String>();
			
			for (Object[] course : courses) {
				if (StringUtils.isNotBlank((String)course[2]+course[0])) {
					// value12 is syxs as a percentage of zks, set only when both are positive. For
					// example, zks 40 and syxs 10 give 25.0; otherwise it stays 0.0.
					Double syxsPercent = 0.0;
					if (Double.parseDouble((String)course[4]) > 0
							&& Double.parseDouble((String)course[5]) > 0) {
						syxsPercent = Double.parseDouble((String)course[5])*100/Double.parseDouble((String)course[4]);
					}
					if (cNames.contains((String)course[2]+course[0])) {
						if (updataList.contains((String)course[2]+course[0])&& StringUtils.isNotBlank(rwid)) {
							// Overwrites every row for this kcdm/zydm pair with the current source
							// values and the recomputed percentage.
							Query update = getSession().createQuery("update Treportdata31 set value2=?,value3=?,value6=?,value10=?,value11=?,value12=?,value25=? where value5=? and value2=?");
							update.setString(0, String.valueOf(course[0]));
							update.setString(1, String.valueOf(course[1]));
							update.setString(2, String.valueOf(course[3]));
							update.setString(3, String.valueOf(course[4]));
							update.setString(4, String.valueOf(course[5]));
							update.setString(5, String.valueOf(syxsPercent));
							update.setString(6, String.valueOf(course[6]));
							update.setString(7, String.valueOf(course[2]));
							update.setString(8, String.valueOf(course[0]));
							update.executeUpdate();
						}
						// The course-name update in t_course runs whether or not rwid is given.
						if (updataCList.contains(course[2])) {
							Query updateC = getSession().createQuery("update TCourse set courseName=? where courseCode=?");
							updateC.setString(0, String.valueOf(course[3]));
							updateC.setString(1, String.valueOf(course[2]));
							updateC.executeUpdate();
						}
					}else{
						if (StringUtils.isNotBlank(rwid)) {
							// New rows get status '0', bs '1', flag '0', the given task and report
							// ids, and eight bound course values in column order: eleven
							// parameters per row.
							sqlBf.append(" select ?,?,?,'0','1','0',?,?,?,?,?,?,?,? ");
							sqlParams.add(String.valueOf(GetId.getId()));
							sqlParams.add(String.valueOf(rwid));
							sqlParams.add(String.valueOf(reportId));
							sqlParams.add(String.valueOf(course[0]));
							sqlParams.add(String.valueOf(course[1]));
							sqlParams.add(String.valueOf(course[2]));
							sqlParams.add(String.valueOf(course[3]));
							sqlParams.add(String.valueOf(course[4]));
							sqlParams.add(String.valueOf(course[5]));
							sqlParams.add(String.valueOf(syxsPercent));
							sqlParams.add(String.valueOf(course[6]));
							sqlBf.append(" union all ");							
						}
						if (!insertedCourseCodes.contains((String)course[2])) {
							sqlBf1.append(" select ?,?,?,'1','0' ");
							sqlParams1.add(String.valueOf(GetId.getId()));
							sqlParams1.add(String.valueOf(course[2]));
							sqlParams1.add(String.valueOf(course[3]));
							sqlBf1.append(" union all ");	
							insertedCourseCodes.add((String)course[2]);
						}
					}
				}
			} 
			// lastIndexOf finds "union all" only when at least one row was appended. Deleting 10
			// characters drops the final "union all " and keeps the space before it.
			if (StringUtils.isNotBlank(rwid)&&sqlBf.lastIndexOf("union all") != -1) {
				sqlBf.delete(sqlBf.length()-10, sqlBf.length());
				Query insert = getSession().createSQLQuery(sqlBf.toString());
				for (int i = 0; i < sqlParams.size(); i++) {
					insert.setString(i, sqlParams.get(i));
				}
				insert.executeUpdate();
			}
			
			// The t_course batch runs even without a task id, with three parameters per new course
			// code.
			if (sqlBf1.lastIndexOf("union all") != -1) {
				sqlBf1.delete(sqlBf1.length()-10, sqlBf1.length());
				Query insert1 = getSession().createSQLQuery(sqlBf1.toString());
				for (int i = 0; i < sqlParams1.size(); i++) {
					insert1.setString(i, sqlParams1.get(i));
				}
				insert1.executeUpdate();
			}
		} catch (Exception e) {
			// Any failure is printed and rethrown unchanged.
			e.printStackTrace();
			throw e;
		}
	
	}
	/**
	 * 逻辑删除这些数据
	 * @param checks
	 */
	public void deleteDatas(List<String> checks) {
		try {
			// Logical delete: sets flag '1' on the given ids instead of removing rows. checks must
			// be non-empty for the "in(...)" list to close correctly, and any failure surfaces as
			// a RuntimeException.
			StringBuffer sb = new StringBuffer("update Treportdata31 b set b.flag='1' where b.id in(");
			for (int i = 0; i < checks.size(); i++) {
				sb.append("?,");
			}
			sb.delete(sb.length() - 1, sb.length());
			sb.append(")");
			Query query = getSession().createQuery(sb.toString());
			for (int i = 0; i < checks.size(); i++) {
				query.setString(i, checks.get(i));
			}
			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	} 
	/**
	 * 逻辑删除该任务下该用户的全部未上报数据
	 * @param rwid
	 * @param userId
	 * @return
	 */
	public int deleteAlls(String rwid,String userId) {
		int count = 0;
		try {
			// Flags every row of the task with status 3, 5 or 0 that was added by userId or has no
			// add user. Returns the number of rows updated; failures are wrapped in a
			// RuntimeException.
			StringBuffer sb = new StringBuffer("update Treportdata31 b set b.flag='1' where b.taskId.id=?" +
					" and (b.addUser.id=? or b.addUser.id is null ) and b.status in(3,5,0) ");
			Query query = getSession().createQuery(sb.toString());
			query.setString(0, rwid);
			query.setString(1, userId);
			count = query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return count;
	}

}
