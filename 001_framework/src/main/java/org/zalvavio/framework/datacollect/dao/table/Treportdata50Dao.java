/*
 * Maintains the treportdata50 table, whose flag column marks rows as removed ('1') or live (0).
 * Besides import, summary and check queries, it copies rows of PDXX_XS_Graduate into the table.
 * processGraduates and processMajors insert graduates not yet present in batched INSERT ... SELECT
 * ... UNION ALL statements, and they update rows whose details differ. Every native statement
 * binds its values through :pN placeholders made by bind or bindS and applied by withParams, so
 * each statement needs its own fresh parameter list. deleteDatas and deleteAlls only set flag and
 * keep the rows.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata50;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata50Dao extends TreportdataDao<Treportdata50> {
	/**
	 * Used only to find the id of the user with login name admin, which processGraduates stores as
	 * add_user.
	 */
	@Autowired
	protected UserService userService;
	public List<String> getIdList(String hql,Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if(values!=null){
				for (int i = 0;i<values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if(query!=null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata50Dao类getIdList方法。异常为:"+e.getMessage());
		}
		return list;
	}
	
	/**
	 * Each inner list must hold eleven fields, for value1 to value11. Each row also gets a
	 * generated id, six values from bo and a literal 0 for flag, so imported rows start live.
	 */
	public void importDate(ImportDataBo bo){
		try {
			
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata50(");
			sql.append("id,");
			for(int i=1;i<=11;i++){
				sql.append("value"+i+",");
			}
			sql.append("report_id,task_id,add_date,add_user,status,department_id,flag");
			sql.append(")");
			for(List<String> hList:bo.getList()){
				StringBuffer rowSql = new StringBuffer(sql.toString());
				List<Object> params = new ArrayList<Object>();
				rowSql.append("select '"+GetId.getId()+"',");
				for(String field:hList){
					rowSql.append(bind(params, StringUtils.isNotBlank(field) ? field : "") + ",");
				}
				rowSql.append(bind(params, String.valueOf(bo.getBbId())) + "," + bind(params, String.valueOf(bo.getRwId())) + "," + bind(params, String.valueOf(bo.getAddTime())) + "," + bind(params, String.valueOf(bo.getAddUserId())) + ","  + bind(params, bo.getState()) + "," + bind(params, String.valueOf(bo.getBmid())) + ",0 ");
				Query query = this.getSession().createSQLQuery(rowSql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter("p" + i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata50Dao类importDate方法。异常为:"+e.getMessage());
			throw e;
		}
	}

	private static String bind(List<Object> params, Object value) {
		params.add(value);
		return ":p" + (params.size() - 1);
	}

	/**
	 * String.valueOf turns a null value into the text "null" before binding, so a null source
	 * column is stored as that text.
	 */
	private static String bindS(List<Object> params, Object value) {
		return bind(params, String.valueOf(value));
	}

	/**
	 * Binds params under the names p0, p1 and so on in list order, matching the placeholders that
	 * bind returned.
	 */
	private static Query withParams(Query query, List<Object> params) {
		for (int i = 0; i < params.size(); i++) {
			query.setParameter("p" + i, params.get(i));
		}
		return query;
	}
	
	/**
	 * Returns three rows from UNION ALL: the distinct counts of value2, value5 and value7 among
	 * status-4 rows of one report, task and school, flagged rows included. An error is only logged
	 * and null is returned.
	 */
	public List<String> findHzList(TReport report, TTask taskId, String schoolId) {
		List lst = null;
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = "status = '4' and report_id = :reportId and task_id = :taskId and school_id = :schoolId";
			hql.append("select count(distinct value2) from treportdata50 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(distinct value5) from treportdata50 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(distinct value7) from treportdata50 where ");
			hql.append(whereClause);
			lst = this.getSession().createSQLQuery(hql.toString()).setParameter("reportId", report.getId())
					.setParameter("taskId", taskId.getId()).setParameter("schoolId", schoolId).list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata50Dao类findHzList方法。异常为:"+e.getMessage());
		}
		return lst;
	}
	
	/**
	 * Returns the statuses of ids where any of value1 to value11 except value10 is an empty
	 * string, or the status is 1, 2 or 4; gives null when nothing matches.
	 */
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata50  where id in(:ids)");
		sql.append(" and (");
		for (int j = 1; j <= 11; j++) {
			if(j!=10){
				sql.append("value" + j + "=''" + " or ");
			}
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		List<String> lst = this.getSession()
				.createSQLQuery(sql.toString()).setParameterList("ids", checks).list();
		if (lst != null && lst.size() > 0) {
			return lst;
		}
		return null;
	}

	/**
	 * 统计专业、班级、毕业生的数量
	 * @param rwid
	 * @return
	 */
	public List<String> findHzList(String rwid) {
		// Gives the same three counts across one task, limited to live rows (flag 0); on error the
		// empty list is returned.
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			String whereClause = "flag = 0 and status = '4' and task_id = :rwid";
			hql.append("select count(distinct value2) from treportdata50 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(distinct value5) from treportdata50 where ");
			hql.append(whereClause);
			hql.append(" union all ");
			hql.append("select count(distinct value7) from treportdata50 where ");
			hql.append(whereClause);
			lst = this.getSession().createSQLQuery(hql.toString()).setParameter("rwid", rwid).list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata6Dao类findHzList方法。异常为:"+e.getMessage());
		}
		return lst;
	}

	/**
	 * 同步毕业生基本信息到填报数据中
	 * @param rwid
	 * @param reportId
	 * @throws Exception
	 */
	public void processGraduates(String rwid, String reportId) throws Exception {
		try {
			String adminId = userService.getUserByLoginName("admin").getId();
			//查出所有的基础信息
			StringBuffer sqlBf = new StringBuffer("select XH,XM,XB,DZXX,BH,BJMC,ZYDM,ZYMC,ZYFXMC from PDXX_XS_Graduate");
			//需要修改的数据
			StringBuffer updataSql = new StringBuffer();
			// Collects the XH values to refresh. These are graduates that no row matches on all
			// nine fields (gender compared by its first character) but that have a live row with
			// bs=1 and no update_date. The single-column result holds plain values, which are
			// compared with graduate[0].
			updataSql.append("select g.XH from PDXX_XS_Graduate g where");
			updataSql.append(" not exists(select h.value7 from treportdata50 h where " +
					"g.XH=h.value7 and g.XM=h.value8 and left(g.XB,1)=h.value9 and g.DZXX=h.value10 " +
					"and g.BH=h.value5 and g.BJMC=h.value6 and g.ZYDM=h.value2 and g.ZYMC=h.value3 and g.ZYFXMC=h.value4) ");
			updataSql.append(" and exists(select value7 from treportdata50 where value7=g.XH and update_date is null and bs=1 and flag=0) ");
			List<Object[]> updataList = this.getSession().createSQLQuery(updataSql.toString()).list();
			
			List<Object[]> graduates = this.getSession().createSQLQuery(sqlBf.toString()).list();
			// Holds value7 from every row, flagged ones included, so a graduate whose XH appears
			// anywhere is never inserted again.
			List<String> savedXhs = this.getSession().createQuery("select value7 from Treportdata50 ").list();
			sqlBf = new StringBuffer("insert into treportdata50(id,task_id,report_id,department_id,add_user,status,bs,flag,value7,value8,value9,value10,value5,value6,value2,value3,value4) ");
			List<Object> insParams = new ArrayList<Object>();
			int count = 0;
			for(Object[] graduate : graduates){
				// Graduates with a blank XH are skipped entirely.
				if(StringUtils.isNotBlank((String) graduate[0])){
					if(savedXhs.contains(graduate[0])){
						//如果已经存在这条数据，则更新姓名，性别，电子信箱，班号，班级名称，专业代码，专业名称，专业方向名称
						if(updataList.contains(graduate[0])){
							List<Object> up = new ArrayList<Object>();
							// The HQL update is keyed by value7 alone, so every row with that XH
							// gets the new details; gender goes through convertS.
							withParams(this.getSession().createQuery("update Treportdata50 set value8="+bindS(up,graduate[1])+",value9="+bindS(up,convertS(graduate[2]))+",value10="+bindS(up,graduate[3])+",value5="+bindS(up,graduate[4])+",value6="+bindS(up,graduate[5])+",value2="+bindS(up,graduate[6])+",value3="+bindS(up,graduate[7])+",value4="+bindS(up,graduate[8])+" where value7="+bindS(up,graduate[0])), up).executeUpdate();
						}
						continue;
					}
					// Inserts status '0', bs '1' and flag '0' with no department. XH goes to
					// value7, XM to value8, the converted XB to value9, DZXX to value10, BH to
					// value5, BJMC to value6, ZYDM to value2, ZYMC to value3 and ZYFXMC to value4.
					sqlBf.append(" select '" + GetId.getId() + "'," + bindS(insParams, rwid) + "," + bindS(insParams, reportId) + "," + "NULL," + bindS(insParams, adminId) + ",'0','1','0'," + bindS(insParams, graduate[0]) + "," + bindS(insParams, graduate[1]) + "," + bindS(insParams, convertS(graduate[2])) + "," + bindS(insParams, graduate[3]) + "," + bindS(insParams, graduate[4]) + "," + bindS(insParams, graduate[5]) + "," + bindS(insParams, graduate[6]) + "," + bindS(insParams, graduate[7]) + "," + bindS(insParams, graduate[8]) + " ");
					sqlBf.append(" union all ");
					count++;
					// Flushes once 501 arms are queued. The trailing union all is cut, the
					// statement runs, and the buffer, counter and parameter list restart, so the
					// next batch numbers its placeholders from :p0.
					if(count>500){
						synchronized(sqlBf){
							sqlBf.delete(sqlBf.length()-10, sqlBf.length());
							withParams(this.getSession().createSQLQuery(sqlBf.toString()), insParams).executeUpdate();
						}
					sqlBf = new StringBuffer("insert into treportdata50(id,task_id,report_id,department_id,add_user,status,bs,flag,value7,value8,value9,value10,value5,value6,value2,value3,value4) ");
						count = 0;
						insParams = new ArrayList<Object>();
					}
				}
				
			}
			// Runs the last partial batch; the test fails when nothing was queued since the last
			// flush, so a bare insert prefix never runs.
			if(sqlBf.lastIndexOf("union all")!=-1){
				sqlBf.delete(sqlBf.length()-10, sqlBf.length());
				withParams(this.getSession().createSQLQuery(sqlBf.toString()), insParams).executeUpdate();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	
	}

	/**
	 * 性别转换
	 * @param s
	 * @return
	 */
	public String convertS(Object s) {
		// Maps gender by looking the text up inside 女性、女 or 男性、男: 女 and 女性 give 女, 男 and 男性 give
		// 男, and null, empty or any other text gives null.
		if(s == null || s.toString().length() == 0){
			return null;
		}
		if("女性、女".indexOf(s.toString())!=-1){
			return "女";
		}else if("男性、男".indexOf(s.toString())!=-1){
			return "男";
		}
		return null;
	}

	/**
	 * 根据id，设置删除状态
	 * @param checks
	 */
	public void deleteDatas(List<String> checks) {
		try {
			// Soft delete: the rows stay but flag becomes '1', which the task-level summary
			// excludes. Errors are printed and swallowed.
			StringBuffer sb = new StringBuffer("update Treportdata50 b set b.flag='1' where b.id in(:ids)");
			this.getSession().createQuery(sb.toString()).setParameterList("ids", checks).executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据人员、填报任务,设置删除状态
	 * @param rwid
	 * @param userId
	 * @return 
	 */
	public int deleteAlls(String rwid, String userId) {
		int count = 0;
		try {
			// Flags rows of the task in status 3, 5 or 0 that were added by userId or have no
			// add_user. Returns the number of rows updated, or 0 when the update fails.
			StringBuffer sb = new StringBuffer("update Treportdata50 b set b.flag='1' where b.status in (3,5,0) and b.taskId.id=:rwid ");
			sb.append(" and (addUser.id = :userId or addUser.id is null)");
			Query query = this.getSession().createQuery(sb.toString());
			query.setParameter("rwid", rwid);
			query.setParameter("userId", userId);
			count = query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * 同步毕业生信息到填报数据中
	 * @param rwid
	 * @param reportId
	 * @throws Exception
	 */
	public void processMajors(String rwid, String reportId) throws Exception {
		try {
			//查出所有需要同步到表中的学生信息
			StringBuffer findSql = new StringBuffer("select * from PDXX_XS_Graduate a where not exists (select * from treportdata50 b where a.BH=b.VALUE5 AND a.XH=b.VALUE7)");
			List<Object[]> list = this.getSession().createSQLQuery(findSql.toString()).list();
			if(list!=null && list.size()>0){
				StringBuffer addSql = new StringBuffer("insert into treportdata50 (id,task_id,report_id,status,bs,value7,value8,value9,value10,value5,value6,value2,value3,value4,flag) ");
				List<Object> addParams = new ArrayList<Object>();
				for(Object[] s : list){
					// The insert leaves department_id and add_user unset and writes status 0, bs
					// '1' and flag 0.
					addSql.append(" select '" + GetId.getId() + "'," + bindS(addParams, rwid) + "," + bindS(addParams, reportId) + ",0,'1',"+bindS(addParams, s[0])+","+bindS(addParams, s[1])+","+bindS(addParams, s[2])+","+bindS(addParams, s[3])+","+bindS(addParams, s[4])+","+bindS(addParams, s[5])+","+bindS(addParams, s[6])+","+bindS(addParams, s[7])+","+bindS(addParams, s[8])+",0 UNION ALL");
					// Runs a batch after index 0, after every index divisible by 100 and after the
					// last index, so 250 rows run as batches of 1, 100, 100 and 49. Deleting nine
					// characters removes the trailing UNION ALL.
					if(list.indexOf(s)%100 != 0 && list.indexOf(s)!=list.size()-1){
						continue;
					}
					addSql.delete(addSql.length()-9, addSql.length());
					withParams(this.getSession().createSQLQuery(addSql.toString()), addParams).executeUpdate();
					addSql = new StringBuffer("insert into treportdata50 (id,task_id,report_id,status,bs,value7,value8,value9,value10,value5,value6,value2,value3,value4,flag) ");
					addParams = new ArrayList<Object>();
				}
				
			}
			
			//查出所有需要修改的数据，前提是没有被修改过
			findSql = new StringBuffer("select XH,XM,SUBSTRING(XB,1,1),DZXX,BH,BJMC,ZYDM,ZYMC,ZYFXMC from PDXX_XS_Graduate a where exists (select * from treportdata50 b where a.BH=b.VALUE5 AND a.XH=b.VALUE7 AND b.update_date is null AND b.bs=1) and not exists (select * from treportdata50 c where c.value8=a.XM AND SUBSTRING(a.XB,1,1)=c.VALUE9 AND a.DZXX=c.VALUE10 AND a.BJMC=c.VALUE6 AND a.ZYDM=c.VALUE2 AND a.ZYMC=c.VALUE3 AND a.ZYFXMC=c.VALUE4) ");
			list = this.getSession().createSQLQuery(findSql.toString()).list();
			if(list!=null && list.size()>0){
				for(Object[] s : list){
					List<Object> updParams = new ArrayList<Object>();
					// Updates every row with the same value5 and value7. BH is only a key here, so
					// s[4] is bound solely in the WHERE clause.
					StringBuffer updateSql = new StringBuffer("update treportdata50 set value8="+bindS(updParams, s[1])+",VALUE9="+bindS(updParams, s[2])+",VALUE10="+bindS(updParams, s[3])+",VALUE6="+bindS(updParams, s[5])+",VALUE2="+bindS(updParams, s[6])+",VALUE3="+bindS(updParams, s[7])+",VALUE4="+bindS(updParams, s[8])+" ");
					updateSql.append("WHERE value5=" + bindS(updParams, s[4]) + " and value7=" + bindS(updParams, s[0]));
					withParams(this.getSession().createSQLQuery(updateSql.toString()), updParams).executeUpdate();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") " +"查询报错: 在Treportdata50Dao类processMajors方法。异常为:"+e.getMessage());
			// Batches and updates that already ran are not undone here before the rethrow.
			throw e;
		}
	}
}
