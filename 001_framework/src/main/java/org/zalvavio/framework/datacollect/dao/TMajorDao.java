/*
 * Maintains major records in t_major, mixing HQL on TMajor with native SQL. Deletion only sets
 * flag=1, and most lookups filter on flag != 1; the duplicate checks decideByMajorCode and
 * decideByMajorName also see marked rows. Bulk import builds one INSERT ... SELECT ... UNION all
 * statement from ImportDataBo and rethrows on failure. The methods that catch errors, by contrast,
 * only log them. Depending on the method, a lookup returns null or an empty list when nothing
 * matches.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：专业Dao层</p>
 */
@Repository
public class TMajorDao extends HibernateDao<TMajor, String> {

	/**
	 * 判断专业代码是否存在
	 * @param majorCode 专业代码
	 * @param id 需排除的专业id，为空时不排除
	 */
	@SuppressWarnings("unchecked")
	public List<TMajor> decideByMajorCode(String majorCode, String id) {
		// Passing the edited record's id excludes that row, so saving a major under its own code
		// finds no clash. A blank id checks all rows, marked ones included. Returns null if the
		// query throws and an empty list if no row matches.
		List<TMajor> list = null;
		try {
			if(StringUtils.isBlank(id)){
				list = super.getSession().createQuery("from TMajor t where t.majorCode = :majorCode").setParameter("majorCode", majorCode).list();
			}else{
				list = super.getSession().createQuery("from TMajor t where t.majorCode = :majorCode and id != :id").setParameter("majorCode", majorCode).setParameter("id", id).list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TMajorDao类decideByMajorCode方法。异常为:"+e.getMessage());
		}
		return list;
	}

	/**
	 * 判断专业名称是否存在
	 * @param majorName 专业名称
	 * @param id 需排除的专业id，为空时不排除
	 */
	@SuppressWarnings("unchecked")
	public List<TMajor> decideByMajorName(String majorName, String id) {
		// Same rules as decideByMajorCode, applied to majorName.
		List<TMajor> list = null;
		try {
			if(StringUtils.isBlank(id)){
				list = super.getSession().createQuery("from TMajor t where t.majorName = :majorName").setParameter("majorName", majorName).list();
			}else{
				list = super.getSession().createQuery("from TMajor t where t.majorName = :majorName and id != :id").setParameter("majorName", majorName).setParameter("id", id).list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TMajorDao类decideByMajorName方法。异常为:"+e.getMessage());
		}
		return list;
	}

	/**
	 * 删除所有记录
	 */
	public void deleteAll() {
		try {
			// Removes every major row, marked or not, in one HQL statement.
			super.getSession().createQuery("DELETE FROM TMajor").executeUpdate();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TMajorDao类deleteAll方法。异常为:"+e.getMessage());
		}
		
	}

	/**
	 * 导入数据
	 * @param bo 导入数据实体类
	 */
	public void  importDate(ImportDataBo bo){
		// Each row must hold seven cells: the first fills id, and the rest fill major_code through
		// foregoer. With add_user, add_date, bs and flag, the SELECT then has the eleven listed
		// columns. Non-blank cells become ? markers and blank ones ''. Every row also appends
		// addUserId and addTime, so values stays in marker order. Example: row [m1, 0101, Math,
		// '', '', '', ''] gives SELECT ?,?,?,'','','','',?,?,'0','0' with values [m1, 0101, Math,
		// user, time].
		try {
			StringBuffer sql = new StringBuffer();
			List<String> values = new ArrayList<String>();
			sql.append("INSERT INTO t_major(");
			sql.append("id,");
			sql.append("major_code,major_name,set_date,first_date,is_emphasis,foregoer,");
			sql.append("add_user,add_date,bs,flag");
			sql.append(") ");
			for (List<String> hList : bo.getList()) {
				sql.append("SELECT ");
				for (int i = 0; i < hList.size(); i++) {
					if(StringUtils.isNotBlank(hList.get(i))){
						sql.append("?,");
						values.add(hList.get(i));
					}
					else{
						sql.append("'',");
					}
				}
				sql.append("?,?,'0','0'"+" UNION all ");
				values.add(String.valueOf(bo.getAddUserId()));
				values.add(String.valueOf(bo.getAddTime()));
			}
			// 去掉末尾多余的 UNION all
			SQLQuery query = super.getSession().createSQLQuery(sql.toString().substring(0, sql.toString().length()-10));
			for (int i = 0; i < values.size(); i++) {
				query.setParameter(i, values.get(i));
			}
			query.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TMajorDao类importDate方法。异常为:"+e.getMessage());
			// Rethrowing lets the caller see a failed import, whereas the course import only logs.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 通过专业代码查询未删除的专业
	 * @param majorCode 专业代码
	 */
	@SuppressWarnings("unchecked")
	public List<TMajor> getMajorByMajorCode(String majorCode) {
		List<TMajor> list = new ArrayList<TMajor>();
		try {
			// Returns only unmarked majors; after a logged HibernateException the empty list is
			// returned.
			list = super.getSession().createQuery("from TMajor t where t.majorCode = :majorCode and t.flag <> 1").setParameter("majorCode", majorCode).list();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TMajorDao类getMajorByMajorCode方法。异常为:"+e.getMessage());
		}
		return list;
	}

	/**
	 * 通过专业id查询专业方向名称
	 * @param majorId 专业id
	 */
	@SuppressWarnings("unchecked")
	public List getMajorDirByMajorCode(String majorId) {
		List list = new ArrayList();
		StringBuffer hql = new StringBuffer();
		try {
			// Native query on t_major_dir keyed by major_id. Returns the direction names as raw
			// values, or an empty list after a logged error.
			hql.append("select major_dir_name from t_major_dir where major_id = :majorId");
			list = super.getSession().createSQLQuery(hql.toString()).setParameter("majorId", majorId).list();
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TMajorDao类getMajorByMajorCode方法。异常为:"+e.getMessage());
		}
		return list;
	}

	/**
	 * 删除专业信息（仅做删除标记）
	 * @param dataIdList 专业信息id
	 */
	public void delete(List<String> dataIdList) {
		// Marks the given ids with flag=1 and deletes nothing, whatever their bs; errors propagate
		// to the caller.
		StringBuffer hql = new StringBuffer("update t_major set flag=1 where id in(");
		hql.append(":ids");
		hql.append(")");
		super.getSession().createSQLQuery(hql.toString()).setParameterList("ids", dataIdList).executeUpdate();
	}

	/**
	 * 查询所有未删除的专业代码
	 */
	@SuppressWarnings("unchecked")
	public List<String> findMajorCodeList() {
		StringBuffer sql = new StringBuffer("select major_code from t_major where flag != 1");
		List<String> lst = super.getSession().createSQLQuery(sql.toString()).list();
		// Null, not an empty list, signals that no unmarked major exists.
		if(lst!=null && lst.size()>0){
			return lst;
		}
		return null;
	}

	/**
	 * 查询所有未删除的专业信息
	 */
	@SuppressWarnings("unchecked")
	public List<TMajor> findMajor() {
		StringBuffer hql = new StringBuffer("from TMajor where flag != 1");
		List<TMajor> majors = super.getSession().createQuery(hql.toString()).list();
		if(majors!=null&&majors.size()>0){
			return majors;
		}else{
			return null;
		}
	}

	/**
	 * 通过专业名称查找专业
	 * @param name
	 */
	@SuppressWarnings("unchecked")
	public TMajor getBytName(String name) {
		// Returns the first unmarked major with this name, or null.
		StringBuffer hql = new StringBuffer("from TMajor where flag != 1 and majorName = :name");
		List<TMajor> majors = super.getSession().createQuery(hql.toString()).setParameter("name", name).list();
		if(majors!=null &&majors.size()>0){
			return majors.get(0);
		}
		return null;
	}

	/**
	 * 通过专业代码查询专业
	 * @param code
	 */
	@SuppressWarnings("unchecked")
	public List<TMajor> getzyNameBytzyCode(String code) {
		// Returns all unmarked majors with this code, or null when there are none.
		StringBuffer hql = new StringBuffer("from TMajor where flag != 1 and majorCode = :code");
		List<TMajor> majorList = super.getSession().createQuery(hql.toString()).setParameter("code", code).list();
		if(majorList !=null && majorList.size()>0){
			return majorList;
		}
		return null;
	}
}
