/*
 * Shared base for the DAOs of the report data tables. Each table name is the lowercased simple
 * name of the entity class, so one set of native SQL and HQL serves every subclass. Rows move
 * through integer status codes: submitData writes 1 or 4, getTreportdataList reports rows in 1, 2
 * or 4, deleteAll clears a user's rows in 0, 3 or 5, and getOrderById numbers a task's status-4
 * rows into value1.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;

/**
 * 报表数据表(treportdataN)的公共DAO, 各表DAO继承; 表名即实体类名.
 */
public abstract class TreportdataDao<T> extends HibernateDao<T, String> {

	public String getEntityName() {
		return entityClass.getSimpleName();
	}

	protected String tableName() {
		// Example: entity class Treportdata3 gives table treportdata3, so the mapped table must
		// have exactly that name.
		return getEntityName().toLowerCase();
	}

	// 根据ids删除
	public void deleteData(List<String> ids) {
		getSession().createSQLQuery("delete from " + tableName() + " where id in(:ids)").setParameterList("ids", ids).executeUpdate();
	}

	// 所选记录中状态为1、2、4(检测中或已通过)的记录状态
	@SuppressWarnings("unchecked")
	public List<String> getTreportdataList(List<String> ids) {
		return getSession().createSQLQuery("select cast(status as char) from " + tableName() + " where id in(:ids) and status in(1,2,4)")
				.setParameterList("ids", ids).list();
	}

	// 提交: 不需审核("1")为待检测, 否则为学校检测通过
	public void submitData(String shlxflag, List<String> ids) {
		// Example: shlxflag "1" writes status 1; any other value, null included, writes 4.
		getSession().createSQLQuery("update " + tableName() + " set status=:status where id in(:ids)")
				.setParameter("status", "1".equals(shlxflag) ? 1 : 4).setParameterList("ids", ids).executeUpdate();
	}

	// 删除当前用户在该任务下未提交或被退回的数据
	public int deleteAll(String rwid, String userId) {
		// Binds the task id, then the user id twice, so rows the user added or last updated both
		// match; returns the number of rows deleted.
		return getSession().createSQLQuery("delete from " + tableName() + " where task_id=? and (add_user=? or update_user=?) and status in(3,5,0)")
				.setParameter(0, rwid).setParameter(1, userId).setParameter(2, userId).executeUpdate();
	}

	// 批量审核
	public void updateAuditStatus(String tableName, String status, List<String> ids) {
		// The table comes from the argument, not the entity; a non-numeric status makes
		// Integer.valueOf throw NumberFormatException.
		getSession().createSQLQuery("update " + tableName + " set status=:status where id in(:ids)")
				.setParameter("status", Integer.valueOf(status)).setParameterList("ids", ids).executeUpdate();
	}

	// 批量生成排序号: 学校检测通过的数据按添加人、添加日期依次编号, 写入value1
	public void getOrderById(String reportId, String taskId) throws Exception {
		String entityName = getEntityName();
		// Orders by adding user, then by add date, so each user's rows receive consecutive
		// numbers.
		List<String> ids = find("select id from " + entityName + " t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? order by t1.addUser.id,t1.addDate", taskId, reportId);
		// Numbering starts at 1: the third id in order gets value1 "3", and each row costs one
		// update statement.
		for (int i = 1; i <= ids.size(); i++) {
			createQuery("update " + entityName + " set value1=? where id=?", String.valueOf(i), ids.get(i - 1)).executeUpdate();
		}
	}

	/**
	 * 任务下已有数据的去重键: 每行各列值以"&"连接.
	 */
	@SuppressWarnings("unchecked")
	public List<String> findSetByRwid(String rwid, List<String> columns) {
		List<String> keys = new ArrayList<String>();
		try {
			List<Object> rows = getSession().createSQLQuery("select " + StringUtils.join(columns, ",") + " from " + tableName() + " where task_id=?")
					.setParameter(0, rwid).list();
			for (Object row : rows) {
				// One column comes back as a scalar and several as Object[]; for example, columns
				// [a, b] holding x and 5 give the key "x&5".
				keys.add(row instanceof Object[] ? StringUtils.join((Object[]) row, "&") : String.valueOf(row));
			}
		} catch (Exception e) {
			// Logs the user and IP, then rethrows unchecked so the failure reaches the caller.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TreportdataDao类findSetByRwid方法。异常为:" + e.getMessage());
			throw new RuntimeException(e);
		}
		return keys;
	}

	/**
	 * The order must match the column list: report_id, task_id, add_date, add_user, status,
	 * department_id.
	 */
	protected void addRowParams(List<Object> params, ImportDataBo bo) {
		// Appends to the caller's list in place, after whatever it already holds.
		params.add(bo.getBbId());
		params.add(bo.getRwId());
		params.add(bo.getAddTime());
		params.add(bo.getAddUserId());
		params.add(bo.getState());
		params.add(bo.getBmid());
	}
}
