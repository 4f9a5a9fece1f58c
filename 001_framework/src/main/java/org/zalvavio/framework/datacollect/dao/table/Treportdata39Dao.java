/*
 * Reads the ids of treportdata39 rows for one task, school and user, and inserts imported rows one
 * native INSERT at a time. The id lookup returns null when its query fails, so callers must check
 * for null as well as for an empty list.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata39;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata39Dao extends TreportdataDao<Treportdata39>{

	/**
	 * 获取报表基本数据ids
	 * @param taskId	任务id
	 * @param schoolId 学校id
	 * @param userId 填报人
	 * @return id列表
	 */
	public List<String> getReportDataIdListByTaskIdAndSchoolIdAndUserId(String taskId, String schoolId,
			String userId) {
		try {
			// Matches rows the user either added or updated, limited to status 3, 5 or 0; userId
			// binds to both the third and the fourth placeholder.
			StringBuffer hql = new StringBuffer(
					"select a.id from Treportdata39 a where a.taskId.id=? and a.schoolId.id=?");
			hql.append(" and (a.addUser.id=?");
			hql.append(" or a.updateUser.id=?");
			hql.append(" ) and a.status in(3,5,0)");
			Query query = this.getSession().createQuery(hql.toString());
			query.setParameter(0, taskId);
			query.setParameter(1, schoolId);
			query.setParameter(2, userId);
			query.setParameter(3, userId);
			return query.list();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata39Dao类getIdList方法。异常为:"+e.getMessage() );
		}
		return null;
	}
	
	/**
	 * 导入 列头后列数据
	 * value 列头数值   report_id 报表id   task_id 任务ID   add_date 提交时间   add_user 提交人  status 状态  
	 */
	public void importDate(ImportDataBo bo){
		try {
			List<List<String>> listS = bo.getList();
			
			for (List<String> hList : listS) {
				StringBuffer sql = new StringBuffer();
				sql.append("");
				sql.append("INSERT INTO Treportdata39(");
				sql.append("id,");
				// Names value1 to value7, so with id and the six trailing columns the insert has
				// 14 columns, and each row must carry exactly 8 fields with id first.
				for (int i = 1; i <= 7; i++) {
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				sql.append(") VALUES ");
				sql.append("(");

				List<Object> params = new ArrayList<Object>();
				for (String field : hList) {
					sql.append("?,");
					// Null or blank fields are stored as empty text, and the six bean values
					// follow the row's own fields.
					params.add(StringUtils.isNotBlank(field) ? field : "");
				}
				sql.append("?,?,?,?,?,?)");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(String.valueOf(bo.getState()));
				params.add(String.valueOf(bo.getBmid()));
				Query query = this.getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				// Runs one statement per row; a failure is logged and rethrown, and rows inserted
				// before it are left to the surrounding transaction.
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在Treportdata39Dao类importDate方法。异常为:"+e.getMessage() );
			throw e;
		}
	}
}
