/*
 * Service for TManagementDepartment rows keyed by a user id, plus a query for reports awaiting
 * review. CRUD goes through TManagementDepartmentDao. getshList also reads the current version id
 * from TVersionDao and builds its HQL from strings. Several query methods catch
 * HibernateException, log the user and IP, and then return null or an empty list instead of
 * throwing.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TManagementDepartmentDao;
import org.zalvavio.framework.datacollect.dao.TVersionDao;
import org.zalvavio.framework.datacollect.domain.TManagementDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.service.TManagementDepartmentService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TManagementDepartmentServiceImpl implements TManagementDepartmentService{

	@Autowired
	private TManagementDepartmentDao menageDepartmentDao;
	@Autowired
	private TVersionDao tVersionDao;
	
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing; each id is deleted separately within the one
		// transaction.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				menageDepartmentDao.delete(id);
			}
		}
	}
	
	public void deleteById(String id) {
		menageDepartmentDao.delete(id);
	}

	@SuppressWarnings("unchecked")
	public List<TManagementDepartment> find(List<PropertyFilter> filters) {
	
		return menageDepartmentDao.find(filters);
	}

	public Page findPage(Page page, List<PropertyFilter> filters) {
		return menageDepartmentDao.findPageForSchool(page, filters);
	}

	public TManagementDepartment getById(String id) {
		return menageDepartmentDao.get(id);
	}


	@SuppressWarnings("unchecked")
	public void save(TManagementDepartment entity) {
       // The exception is printed and then rethrown, so the caller and the surrounding transaction
       // both see the failure.
       try 
       {
			menageDepartmentDao.save(entity);
		 } 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	
	public void update(TManagementDepartment entity) {

		menageDepartmentDao.update(entity);
	}

	@SuppressWarnings("unchecked")
	@Transactional(readOnly=true)
	public List<TManagementDepartment> getbyLoginName(String userId) {
		// This loads the management departments of the user whose id is userId. It returns null,
		// not an empty list, if the query throws.
		List list=null;
		try 
		{
			list = menageDepartmentDao.getSession().createQuery("from TManagementDepartment where userId.id=?").setString(0, userId).list();	
		} 
		catch (HibernateException e) 
		{
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TManagementDepartmentServiceImpl类getbyLoginName方法。异常为:"+e.getMessage());  
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	public List findAll() {
		// Stays null if the query throws, so callers get null rather than an empty list on
		// failure.
		List list = null; 
		try
		{
			list = menageDepartmentDao.getSession().createQuery("from TaskResultControl r order by r.id").list();
		} 
		catch (HibernateException e) 
		{
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TManagementDepartmentServiceImpl类findAll方法。异常为:"+e.getMessage());
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public List getList(String hql,Object ... obj) {
		// Passes the caller's HQL and its positional values straight to the DAO.
		return menageDepartmentDao.find(hql, obj);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TReport> getshList(User user, String rwid, List listDepid,String jrbs) {
		
		List<TReport> reports = new ArrayList<TReport>();
		StringBuffer sb = null;
		try
		{
			// jrbs picks the permission source: "bmsh" selects reports listed in
			// TReportDepartmentPermissions for the user, and "xxsh" selects those listed in
			// SchoolAudit. Both branches keep only rows with bs='0' that belong to the current
			// version. For any other value sb stays null, so the append below throws, the catch
			// logs the error and the empty list is returned.
			if("bmsh".equals(jrbs)){
				sb = new StringBuffer("from TReport where bs='0' and version_id ='" + tVersionDao.getVersionid() + "'  and id in ( select a.report from TReportDepartmentPermissions a where ");
				sb.append(" a.user.id='" + user.getId() + "'");
			}else if("xxsh".equals(jrbs)){
				sb = new StringBuffer("from TReport where bs='0' and version_id ='" + tVersionDao.getVersionid() + "'  and id in ( select a.reportId from SchoolAudit a where");
				sb.append(" a.userId.id='" + user.getId() + "'");
			}
			// Closes the subquery opened in either branch, then excludes reports whose saveTable
			// is treportdata65.
			sb.append(")");
			sb.append(" and saveTable != 'treportdata65'");
			reports = menageDepartmentDao.find(sb.toString());
		}
		catch(Exception e)
		{
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TManagementDepartmentServiceImpl类getshList方法。异常为:"+e.getMessage());
		}
		return reports;
	}

	@Override
	public void deleteAllById(String sid) {
		// Bulk HQL delete of every row for this user id in one statement; the count of removed
		// rows is discarded.
		menageDepartmentDao.getSession().createQuery("delete TManagementDepartment where userId.id=?").setString(0, sid).executeUpdate();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getDepListByUserId(String userId) {
		// Same query as getbyLoginName but with no catch, so a HibernateException reaches the
		// caller and the transaction.
		return menageDepartmentDao.getSession().createQuery("from TManagementDepartment where userId.id=?").setString(0, userId).list();
	}

}
