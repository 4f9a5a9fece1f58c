/*
 * Reads and writes rows of the treportdata29 table and keeps that table and t_major in step with
 * PDXX_JX_Specialty. Most methods build native SQL in a StringBuffer and run it on the inherited
 * session. Bulk inserts join one SELECT per row with UNION ALL and go through executeSql with
 * positional parameters. findHzList returns a fixed-order list of totals for one task. getDataList
 * looks for rows in a task that share value4, value6 and value9, and findDataList returns the
 * statuses of chosen rows that are incomplete or in status 1, 2 or 4. processMajors runs four sync
 * steps in order, inserting missing codes before updating changed ones, and uses date and longDate
 * to turn specialty dates into strings.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata29;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 报表29信息管理Dao
 */
@Repository
public class Treportdata29Dao extends
		TreportdataDao<Treportdata29> {
	@Autowired
	protected UserService userService;

	/**
	 * Runs an HQL query and binds its ? placeholders by position, starting at 0, in the order of
	 * values. A HibernateException is logged with the current user and IP and is not rethrown, so
	 * on failure the caller gets an empty list rather than an error.
	 */
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			Query query = getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata29Dao类"
							+ "importDate" + "方法。异常为:"
							+ e.getMessage());
		}
		return list;
	}

	/**
	 * 导入方法
	 */
	public void importDate(ImportDataBo bo) {
		try {
			// Builds one INSERT ... SELECT ... UNION ALL ... statement for the whole batch, so all
			// rows go in with a single executeSql call. Cutting the last 10 characters before
			// execution removes the trailing "union all " and leaves the space before it.
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO Treportdata29(");
			sql.append("id,");
			for (int i = 1; i <= 20; i++) {
				sql.append("value" + i + ",");
			}
			// Columns run value1..value20, then value22 before value21, then value23..value25.
			// Fields bind in list order, so the 21st input field lands in value22 and the 22nd
			// lands in value21.
			sql.append("value22,value21,");
			for (int i = 23; i <= 25; i++) {
				sql.append("value" + i + ",");
			}
			// Each row needs exactly 25 fields. The column list has id, 25 value columns and 8
			// trailing columns, and each SELECT supplies an id literal, one ? per field and the 8
			// trailing values.
			sql.append("report_id,task_id,add_date,add_user,status,department_id,bs,flag");
			sql.append(")");
			List<Object> params = new ArrayList<Object>();
			// 循环得到list
			for (List<String> hList : bo.getList()) {
				// GetId.getId() is called once per row, and its result is written into the SQL as
				// a quoted literal rather than bound as a parameter.
				sql.append("select '"+GetId.getId()+"',");
				// 循环各个字段
				for (String field : hList) {
					sql.append("?,");
					// Blank or null fields are stored as empty strings, so this path never passes
					// null to a value column.
					if (StringUtils.isNotBlank(field)) {
						params.add(field);
					} else {
						params.add("");
					}
				}
				// Trailing values in order: report_id, task_id, add_date and add_user by
				// parameter; status from bo.getState() written straight into the SQL;
				// department_id by parameter; bs and flag as '0'. The five params.add calls below
				// must keep this order.
				sql.append("?,?,?,?," + bo.getState() + ",?,'0','0'" + " union all ");
				// String.valueOf turns a null property into the text "null", not SQL NULL.
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(String.valueOf(bo.getBmid()));
			}
			// 去掉末尾的 union all 后执行
			executeSql(sql.toString().substring(0,
					sql.toString().length() - 10), params.toArray());
		} catch (HibernateException e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata29Dao类"
							+ "importDate" + "方法。异常为:"
							+ e.getMessage());
			// The error is logged and then rethrown, so the caller still sees the failure.
			throw e;
		}
	}

	/**
	 * 查询主页面数据汇总
	 * 
	 * @param rwid
	 *            任务ID
	 * @return 总数据
	 */
	public List<String> findHzList(String rwid) {
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		// Builds one native SQL of 16 single-row SELECTs joined by UNION ALL, so each total is
		// identified only by its position in the returned list. UNION ALL is used rather than
		// UNION so that two equal totals stay as two rows instead of being merged.
		try {
			// 计算学校数量
			hql.append("select count(value3) from treportdata29 where value3='是' and ");
			// All sub-queries share this filter of status '4', flag 0 and the given task. The
			// named :rwid appears in each one but is bound once below.
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 计算专业数量
			hql.append("select count(distinct value4) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 计算招生人数
			hql
					.append("select ifnull(sum(case isnumeric(value11) when 1 then cast(value11 as SIGNED) else 0 end),0) + ");
			hql
					.append("ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) + ");
			hql
					.append("ifnull(sum(case isnumeric(value13) when 1 then cast(value13 as SIGNED) else 0 end),0) + ");
			hql
					.append("ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as SIGNED) else 0 end),0) + ");
			hql
					.append("ifnull(sum(case isnumeric(value15) when 1 then cast(value15 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 普通计划人数
			hql
					.append("select ifnull(sum(case isnumeric(value11) when 1 then cast(value11 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 对口单招计划人数
			hql
					.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 注册入学人数
			hql
					.append("select ifnull(sum(case isnumeric(value13) when 1 then cast(value13 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 未执行计划人数
			hql
					.append("select ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 五年一贯制招生人数
			hql
					.append("select ifnull(sum(case isnumeric(value15) when 1 then cast(value15 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 中职阶段招生规模
			hql
					.append("select ifnull(sum(case isnumeric(value16) when 1 then cast(value16 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 高职阶段招生规模
			hql
					.append("select ifnull(sum(case isnumeric(value17) when 1 then cast(value17 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 招收残疾学生规模
			hql
					.append("select ifnull(sum(case isnumeric(value18) when 1 then cast(value18 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 招收残疾学生专业数
			hql
					.append("select count(value19) from treportdata29 where value19 !='无' and ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 招收残疾学生专业数
			hql
					.append("select count(value20) from treportdata29 where value20 !='无' and ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 中职阶段退役军人士兵委培生规模
			hql
					.append("select ifnull(sum(case isnumeric(value21) when 1 then cast(value21 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 中职阶段扶贫协作地区招生规模
			hql
					.append("select ifnull(sum(case isnumeric(value23) when 1 then cast(value23 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			hql.append(" union all ");
			// 高职阶段扶贫协作地区招生规模
			hql
					.append("select ifnull(sum(case isnumeric(value24) when 1 then cast(value24 as SIGNED) else 0 end),0) from treportdata29 where ");
			hql.append(" status = '4' and flag in(0) and task_id = :rwid ");
			lst = getSession().createSQLQuery(hql.toString())
					.setParameter("rwid", rwid).list();
		} catch (Exception e) {
			Log.log().error(
					"用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata29Dao类"
							+ "findHzList" + "方法。异常为:"
							+ e.getMessage());
		}

		// On any exception the error has already been logged, and this returns an empty list, not
		// null.
		return lst;
	}

	/**
	 * 获得校验的校验条件
	 * 
	 * @return 结果
	 */
	public List<Treportdata29> getDataList(String value4, String value6,
			String value9, String rwid, String id) {
		// 查询是否存在数据
		StringBuffer sql = new StringBuffer(
				"select * from treportdata29 where value4=:value4");
		sql.append(" and value6=:value6");
		sql.append(" and value9=:value9");
		sql.append(" and task_id = :rwid");
		// 逻辑删除要素不要
		sql.append(" and flag <> 1");
		// When id is given, that row is excluded so an existing record is not matched against
		// itself. The same test guards the binding of :id below, so :id is bound only when the SQL
		// contains it.
		if (StringUtils.isNotBlank(id)) {
			sql.append(" and id != :id");
		}
		Query query = getSession().createSQLQuery(sql.toString());
		query.setParameter("value4", value4);
		query.setParameter("value6", value6);
		query.setParameter("value9", value9);
		query.setParameter("rwid", rwid);
		if (StringUtils.isNotBlank(id)) {
			query.setParameter("id", id);
		}
		List<Treportdata29> lst = (List<Treportdata29>) query.list();
		// Returns null instead of an empty list when nothing matches.
		if (lst != null && lst.size() > 0) {
			return lst;
		} else {
			return null;
		}
	}

	/**
	 * 将选中ID的数据置为删除状态
	 */
	public void logicDelete(List<String> dataIdList) {// 在数据库中虚拟删除
		// Rows stay in the table with flag 1. getDataList and findHzList skip them through their
		// flag conditions.
		StringBuffer hql = new StringBuffer(
				"update treportdata29 set flag=1 where id in(:ids)");
		// 执行删除命令
		getSession().createSQLQuery(hql.toString())
				.setParameterList("ids", dataIdList).executeUpdate();
	}

	/**
	 * 判断数据是否被使用过
	 */
	public List<String> findDataList(List<String> checks) {
		// 查询是否存在数据
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata29  where id in(:ids)");
		sql.append(" and (");
		// Adds one "(valueN='' or valueN is null) or " clause for each of value1..value25 and
		// closes with the status test. A row matches if any value column is empty or null, or its
		// status is 1, 2 or 4. Example: a chosen row with value3 null and status 3 is returned.
		for (int j = 1; j <= 25; j++) {
			sql.append("(value" + j + "=" + "'' or " + "value" + j + " is null) or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		List<String> lst = (List<String>) getSession().createSQLQuery(
				sql.toString()).setParameterList("ids", checks).list();
		// Returns the statuses of the matching rows, or null when none match.
		if (lst != null && lst.size() > 0) {
			// -----如果判断需要删除的数据中有报错，待提交和提交成功的数据则不予删除
			return lst;
		} else {
			return null;
		}
	}

	/**
	 * 全部删除
	 */
	public int deleteAlls(String rwid, String userId) {
		int count = 0;
		try {
			// This is HQL on entity properties. It flags only rows in status 3, 5 or 0 that were
			// added by the user, have no add user, or were last updated by the user. It returns
			// the number of rows changed; an exception is passed on to the caller.
			StringBuffer sb = new StringBuffer(
					"update Treportdata29 b set b.flag='1' where b.taskId.id=:rwid"
							+ " and (b.addUser.id=:userId"
							+ " or b.addUser.id is null  or b.updateUser.id=:userId"
							+ " ) and b.status in(3,5,0) ");
			Query query = getSession().createQuery(sb.toString());
			query.setParameter("rwid", rwid);
			query.setParameter("userId", userId);
			count = query.executeUpdate();
		} catch (Exception e) {
			// The stack trace is printed and the exception is wrapped, so callers receive a
			// RuntimeException whose cause is the original.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return count;
	}

	/**
	 * 更新专业信息
	 */
	public void processMajors(String rwid, String reportId) throws Exception {
		// When rwid is blank, the treportdata29 insert and update steps are skipped. The t_major
		// steps always run. An exception is printed and rethrown, and the steps after it do not
		// run.
		try {
			StringBuffer addSql = new StringBuffer("");
			// 新增专业
			if(StringUtils.isNotBlank(rwid)){
				// 查询是否有专业编码不在表内的
				addSql.append("select ZYDM,ZYMC,JLNY,LENGTH from PDXX_JX_Specialty ");
				// The subquery has no task filter, so a ZYDM counts as present if any
				// treportdata29 row in any task holds it in value4.
				addSql.append("where ZYDM "
						+ " not in (select value4 from treportdata29 ) ");
				List<Object[]> addList = (List<Object[]>) getSession()
						.createSQLQuery(addSql.toString()).list();
				if (addList != null && addList.size() > 0) {
					// Each new row gets status '0', bs '1' and flag '0'. value4 is the code,
					// value5 the name, value7 the date() form of JLNY and value9 LENGTH.
					addSql = new StringBuffer(
							"insert into treportdata29(id,task_id,report_id,status,bs,flag,value4,value5,value7,value9)  ");
					List<Object> addParams = new ArrayList<Object>();
					// 遍历新增专业
					for (Object[] specialty : addList) {
						addSql.append(" select '" + GetId.getId()
										+ "',?,?,'0','1','0',?,?,?,? UNION ALL");
						addParams.add(rwid);
						addParams.add(String.valueOf(reportId));
						addParams.add(String.valueOf(specialty[0]));
						addParams.add(String.valueOf(specialty[1]));
						// defaultString turns the null that date() returns for a blank JLNY into
						// an empty string.
						addParams.add(StringUtils.defaultString(this.date(specialty[2])));
						addParams.add(String.valueOf(specialty[3]));
					}
					// Deleting the last 9 characters removes "UNION ALL" and keeps the space
					// before it.
					addSql.delete(addSql.length() - 9, addSql.length());
					executeSql(addSql.toString(), addParams.toArray());
				}
			}
			StringBuffer majorSql = new StringBuffer("");
			// 查询是否有专业编码不在表内的
			majorSql.append("select ZYDM,ZYMC,JLNY,LENGTH from PDXX_JX_Specialty ");
			// Repeats the insert step for t_major with no rwid check. set_date comes from
			// longDate, so it joins three tokens where value7 joins two.
			majorSql.append("where ZYDM "
					+ " not in (select major_code from t_major ) ");
			List<Object[]> addList = (List<Object[]>) getSession()
					.createSQLQuery(majorSql.toString()).list();
			if (addList != null && addList.size() > 0) {
				majorSql = new StringBuffer(
						"insert into t_major(id,major_code,major_name,set_date,bs,flag) ");
				List<Object> majorParams = new ArrayList<Object>();
				// 遍历新增专业
				for (Object[] specialty : addList) {
					majorSql.append(" select '" + GetId.getId()+ "',?,?,?,'1','0' UNION ALL");
					majorParams.add(String.valueOf(specialty[0]));
					majorParams.add(String.valueOf(specialty[1]));
					majorParams.add(StringUtils.defaultString(this.longDate(specialty[2])));
				}
				majorSql.delete(majorSql.length() - 9, majorSql.length());
				executeSql(majorSql.toString(), majorParams.toArray());
			}

			// 更新专业
			StringBuffer updataSql = new StringBuffer(" ");
			if(StringUtils.isNotBlank(rwid)){
				// 查询信息有变化的专业
				updataSql.append("select g.ZYDM,g.ZYMC,g.JLNY,g.LENGTH from PDXX_JX_Specialty g ");
				// Candidates are codes already held by rows with no update_date, bs 1 and flag 0.
				// A code is picked when no treportdata29 row has the same code, name, JLNY and
				// LENGTH.
				updataSql.append(" where g.ZYDM in (select value4 from treportdata29  where update_date is null and bs=1 and flag=0) ");
				updataSql
						.append(" and not exists(select h.value4 from treportdata29 h where g.ZYDM = h.value4 and g.ZYMC = h.value5 and g.JLNY = h.value7 and g.LENGTH = h.value9)");
				List<Object[]> updataList = (List<Object[]>) getSession()
						.createSQLQuery(updataSql.toString()).list();
				if (updataList != null && updataList.size() > 0) {
					// 遍历需要更新的专业
					for (Object[] specialty : updataList) {
						addSql = new StringBuffer(
								"update  treportdata29  set value5=?,value7=?,value9=?");
						// The update matches on value4 alone, so every row with that code is
						// rewritten, whatever its task or flag.
						addSql.append(" where value4=?");
						executeSql(addSql.toString(), String.valueOf(specialty[1]),
								StringUtils.defaultString(this.date(specialty[2])),
								String.valueOf(specialty[3]), String.valueOf(specialty[0]));
					}

				}
			}
			updataSql = new StringBuffer(" ");
			// 查询信息有变化的专业
			updataSql.append("select g.ZYDM,g.ZYMC,g.JLNY from PDXX_JX_Specialty g ");
			// Picks codes held by t_major rows with bs 1 for which no t_major row has the same
			// code, name and JLNY as the specialty.
			updataSql.append(" where g.ZYDM in (select major_code from t_major where bs=1) ");
			updataSql
					.append(" and not exists(select h.major_code from t_major h where g.ZYDM = h.major_code and g.ZYMC = h.major_name and g.JLNY = h.set_date)");
			List<Object[]> updataList = (List<Object[]>) getSession()
					.createSQLQuery(updataSql.toString()).list();
			if (updataList != null && updataList.size() > 0) {
				// 遍历需要更新的专业
				for (Object[] specialty : updataList) {
					addSql = new StringBuffer(
							"update  t_major  set major_name=?,set_date=?");
					addSql.append(" where major_code = ?");
					// Each changed code gets its own UPDATE through executeSql.
					executeSql(addSql.toString(), String.valueOf(specialty[1]),
							StringUtils.defaultString(this.longDate(specialty[2])),
							String.valueOf(specialty[0]));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Binds params by position from 0 to the ? placeholders of a native SQL statement and returns
	 * the number of rows it changed.
	 */
	private int executeSql(String sql, Object... params) {
		Query query = getSession().createSQLQuery(sql);
		for (int i = 0; i < params.length; i++) {
			query.setParameter(i, params[i]);
		}
		return query.executeUpdate();
	}

	// 总时间就是短时间截取.添加的时候就不用了
	private String date(Object value) {
		// value must not be null and must split into at least three whitespace-separated tokens. The
		// result is the third token followed by the first: "a b c" gives "ca". A blank value gives
		// null.
		if (StringUtils.isNotBlank(value.toString())) {
			String[] tokens = value.toString().split("\\s+");
			return tokens[2] + tokens[0];
		}
		return null;
	}

	// 总时间就是长时间拼接截取.添加的时候就不用了
	private String longDate(Object value) {
		// value must not be null. It must split into at least three whitespace-separated tokens,
		// and the second token must parse as an integer. The second token is left-padded to two
		// digits and the result is third, first, second: "a 3 c" gives "ca03" and "a 12 c" gives
		// "ca12". A blank value gives null.
		if (StringUtils.isNotBlank(value.toString())) {
			String[] tokens = value.toString().split("\\s+");
			if (Integer.valueOf(tokens[1]) < 10) {
				tokens[1] = "0" + tokens[1];
			}
			return tokens[2] + tokens[0] + tokens[1];
		}
		return null;
	}

}
