/*
 * Reads and bulk-inserts t_student rows through native SQL. importData turns the row lists of an
 * ImportDataBo into one multi-row INSERT per 1000 rows, then resets the statement text and
 * parameter list for the next batch. The other methods read student codes and distinct counts.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TStudent;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class TStudentDao extends HibernateDao<TStudent, String>{
	
	public List<String> findStudentCodeList(){
		StringBuffer sql = new StringBuffer(
			"select student_code from t_student");
		List<String> lst = getSession().createSQLQuery(sql.toString()).list();
		if(lst!=null&&lst.size()>0){
			return lst;
		}
		// Returns null rather than an empty list when t_student has no rows.
		return null;
	}
	
	public void importData(ImportDataBo bo){
		try {
			StringBuffer sql = new StringBuffer("");
			sql.append("INSERT INTO t_student(");
			sql.append("id,");
			sql.append("sequence_number,student_code,student_name,student_sex,student_nation,student_email,is_order,school_system,school_date,department_system,class_code,class_name,zy_code,zy_name,zyjnfx_name,");
			sql.append("add_user,add_date");
			sql.append(")");
			StringBuffer sqlHead = new StringBuffer(sql.toString());
			// Computes the number of batches as a ceiling of size/1000. For example, 2500 rows
			// give 500 != 0, so 2+1 = 3 batches, while 2000 rows give 2 and an empty list gives 0,
			// so nothing runs.
			int size = bo.getList().size()%1000; 
			if(size==0){
				size = bo.getList().size()/1000;
			}else{
				size = bo.getList().size()/1000+1;
			}
			// 每1000行拼成一条 INSERT ... SELECT ... UNION all 语句执行
			for (int i = 0; i < size; i++) {
				int fromIndex = i*1000;
				int toIndex = Math.min(fromIndex+1000, bo.getList().size());
				List<Object> params = new ArrayList<Object>();
				for (int j = fromIndex; j < toIndex; j++) {
					// Each row supplies one value per column from id through zyjnfx_name, 16 in
					// all. add_user and add_date are appended from bo, so the INSERT's 18 columns
					// line up.
					List<String> hList = bo.getList().get(j);
					sql.append("SELECT ");
					for (int k = 0; k < hList.size(); k++) {
						if(StringUtils.isNotBlank(hList.get(k))){
							params.add(hList.get(k));
						}else{
							// Blank or null cells are stored as empty strings, not NULL.
							params.add("");
						}
						sql.append("?,");
					}
					sql.append("?,? UNION all ");
					params.add(String.valueOf(bo.getAddUserId()));
					params.add(String.valueOf(bo.getAddTime()));
				}
				// Cutting the last 10 characters removes the trailing "UNION all " and leaves a
				// valid INSERT ... SELECT ... UNION all SELECT ... statement.
				SQLQuery query = getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length()-10));
				for (int p = 0; p < params.size(); p++) {
					query.setParameter(p, params.get(p));
				}
				query.executeUpdate();
				// Restores the column header so the next batch does not reuse the previous batch's
				// SELECT clauses.
				sql = new StringBuffer(sqlHead.toString());
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
					+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TStudentDao类importDate方法。异常为:"+ e.getMessage());
			throw e;
		}
	}
	
	public List<String> findHzList(){
		List<String> lst = new ArrayList<String>();
		StringBuffer hql = new StringBuffer();
		try {
			hql.append("select count(distinct student_code) from t_student ");
			hql.append(" union all ");
			hql.append("select count(distinct class_code) from t_student ");
			hql.append(" union all ");
			hql.append("select count(distinct zy_code) from t_student ");
			// Returns three rows in order: distinct student codes, distinct class codes and
			// distinct zy_code values. An empty list is returned if the query fails.
			lst = getSession().createSQLQuery(hql.toString()).list();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"
					+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TStudentDao类findHzList方法。异常为:"+ e.getMessage());
		}
		return lst;
	}

}
