/*
 * Stores and maintains course rows in t_course through the Hibernate session inherited from
 * HibernateDao. A bulk import builds one native INSERT ... SELECT ... union all statement per
 * batch. Deletion is split by bs: rows with bs=1 are only marked flag=1, and the rest are removed.
 * The list and code lookups skip flag=1 rows, so marked courses vanish from them, while
 * getByCourseCode still finds them. The write methods log their caught exceptions instead of
 * rethrowing them, so a caller gets no sign that a statement failed.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TCourse;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：TCourse Dao层</p>
 */
@Repository
public class TCourseDao extends HibernateDao<TCourse, String>{
	/**
	 * 执行HQL更新语句
	 * @param hql
	 */
	public void executeSQL(String hql){
		// The string is HQL, not SQL, so it must name entities such as TCourse; a
		// HibernateException is only logged.
		try {
			super.getSession().createQuery(hql).executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TCourseDao类executeSQL方法。异常为:"+e.getMessage());
		}
	}
	public void deleteAll() {
		try {
			// Bulk HQL delete of every TCourse row, flag=1 rows included, without loading the
			// entities.
			super.getSession().createQuery("delete from TCourse").executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TCourseDao类deleteAll方法。异常为:"+e.getMessage());
		}

	}
	/**
	 * 导入数据
	 * @param bo
	 */
	public void  importDate(ImportDataBo bo){
		// Each row of bo must hold exactly four cells, for course_code, course_name,
		// course_property and course_type. With the generated id and the fixed bs and flag, the
		// SELECT then matches the seven listed columns. Non-blank cells become ? markers and blank
		// ones the literal '', so values lines up with the markers in row order. Example: row [C1,
		// Math, '', ''] gives SELECT 'id',?,?,'','','0','0' with values [C1, Math].
		try {
			StringBuffer sql = new StringBuffer();
			List<String> values = new ArrayList<String>();
			sql.append("INSERT INTO t_course(");
			sql.append("id,");
			sql.append("course_code,course_name,course_property,course_type,bs,flag");
			sql.append(") ");
			for (List<String> hList : bo.getList()) {
				// The id is a fresh GetId value written into the text as a literal, not bound as a
				// parameter.
				sql.append("SELECT '"+GetId.getId()+"',");
				for (int i = 0; i < hList.size(); i++) {
					if(StringUtils.isNotBlank(hList.get(i))){
						sql.append("?,");
						values.add(hList.get(i));
					}
					else{
						sql.append("'',");
					}
				}
				sql.append("'0','0'"+" union all ");
			}
			// 去掉末尾多余的 union all
			SQLQuery query = super.getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length()-10));
			for (int i = 0; i < values.size(); i++) {
				// Positional parameters count from 0 and follow the order in which the cells were
				// appended.
				query.setParameter(i, values.get(i));
			}
			query.executeUpdate();
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TCourseDao类importDate方法。异常为:"+e.getMessage());
		}
	}
	/**
	 * 查询课程代码
	 */
	@SuppressWarnings("unchecked")
	public List<String> findCourseCode() {
		StringBuffer sql = new StringBuffer("select course_code from t_course where flag != 1");
		List<String> lst = super.getSession().createSQLQuery(sql.toString()).list();
		// Returns null, not an empty list, when no unmarked course exists.
		if(lst!=null && lst.size()>0){
			return lst;
		}
		return null;
	}
	/**
	 * 删除课程
	 * @param checks
	 */
	public void delete(List<String> checks) {
		// Both statements use the same id list, and a row matches only one of them by bs; a null
		// bs matches neither, so such rows stay untouched.
		try {
			//bs为1的记录只做删除标记
			StringBuffer sql = new StringBuffer("update t_course set flag = 1 where id in(");
			// The id lookup sits in the derived table a, so the statement does not read t_course
			// directly in a subquery while it updates that table.
			sql.append("select a.id from ( select id from t_course a where id in(");
			sql.append(":ids");
			sql.append(")");
			sql.append(" and bs=1 ");
			sql.append(") a )");
			super.getSession().createSQLQuery(sql.toString()).setParameterList("ids", checks).executeUpdate();
			//bs不为1的记录直接删除
			sql = new StringBuffer("delete from  t_course where id in(");
			sql .append("select a.id from (select id from t_course a where id in(");
			sql.append(":ids");
			sql.append(")");
			sql.append(" and bs != 1 ");
			sql.append(") a )");
			super.getSession().createSQLQuery(sql.toString()).setParameterList("ids", checks).executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TCourseDao类delete方法。异常为:"+e.getMessage());
		}
		
	}
	
	
	/** 方法描述：查询课程信息
	* @return 
	*/
	public List<TCourse> getCourseList() {
		StringBuffer hql = new StringBuffer("from TCourse where flag != 1");
		List<TCourse> lst = super.getSession().createQuery(hql.toString()).list();
		if(lst!=null && lst.size()>0){
			return lst;
		}
		return null;
		
	}
	/**
	 * 根据课程代码查询课程
	 * @param courseCode
	 */
	public TCourse getByCourseCode(String courseCode) {
		// Unlike the other lookups, this one does not filter flag, so a marked course is still
		// returned; with several matches, the first in result order is returned.
		String hql = "FROM TCourse WHERE courseCode=:courseCode";
		List<TCourse> couse=(List<TCourse>)super.getSession().createQuery(hql.toString()).setParameter("courseCode", courseCode).list();
		if(couse!=null&&couse.size()>0){
			return couse.get(0);
		}
		return null;
	}
}
