/*
 * Service over user-department control rows that passes work to UserDepControlDao within Spring
 * transactions. Each row ties a login name to a department and a ywbh value. getUserByDept,
 * getUserByUser and getDeptByUser look up the rows for a user and the given ywlx and collect their
 * department ids. The first two then fetch all users in those departments through the named-list
 * query. Only getUserByDept goes through the package-level getUserDepControl helper, which retries
 * with the default ywbh "erp" when the first lookup finds nothing.
 */
package org.zalvavio.framework.system.service.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.system.dao.UserDepControlDao;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.zalvavio.framework.system.service.UserDepControlService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户部门权限业务处理类
 */
@Service("systemUserDepControlServiceImpl")
@Transactional
public class UserDepControlServiceImpl implements UserDepControlService {

	@Autowired
	private UserDepControlDao userdepcontrolDao;


	public void deleteById(String id){
		userdepcontrolDao.delete(id);
	}


	public Page findPage(Page page, List<PropertyFilter> filters) {

		return userdepcontrolDao.findPageForSchool(page, filters);
	}

	public UserDepControl getById(String id) {
		return userdepcontrolDao.get(id);
	}
	
	public void save(UserDepControl entity) {
		userdepcontrolDao.save(entity);	
	}

	public void delete(List<String> checks) {
		if(checks!=null && checks.size()>0){
			for(String id:checks){
				userdepcontrolDao.delete(id);
			}
		}
	}

	@Override
	public void update(UserDepControl entity) {
		userdepcontrolDao.update(entity);
		
	}

	@Override
	public List findAll() {
		// Every row, ordered by id.
		return userdepcontrolDao.getSession().createQuery("from UserDepControl r order by r.id").list();
	}

	public List getDepByLoginname(String loginname){
		// Returns the department id of each row for this login name, in query order; no rows gives
		// an empty list.
		List<UserDepControl> trcList = userdepcontrolDao.findBy("loginName",loginname);
		List<String> returnList = new ArrayList<String>();
		if(trcList!=null && trcList.size()>0){
			for(UserDepControl trc:trcList){
				returnList.add(trc.getDepartment().getId());
			}
		}
		return returnList;
	}
	
	/**
	 * Same lookup as getDepByLoginname, but returns the Department objects themselves.
	 */
	public List loadDepsByLoginname(String loginname){
		List<UserDepControl> trcList = userdepcontrolDao.findBy("loginName",loginname);
		List<Department> returnList = new ArrayList<Department>();
		if(trcList!=null && trcList.size()>0){
			for(UserDepControl trc:trcList){
				returnList.add(trc.getDepartment());
			}
		}
		return returnList;
	}


	@Override
	public List<UserDepControl> getUserDepControl(String hql, Object... values) {
		return userdepcontrolDao.find(hql, values);
	}
	
	@Override
	public Collection<String> getUserByDept(User user, String ywlx) {
		// The caller's own id goes first; a null user leaves the result empty and skips the
		// lookup.
		Collection collUserid = new ArrayList();
		if (user != null) {
			collUserid.add(user.getId());
		}
		List<UserDepControl> listDpt = user != null ? getUserDepControl(user, ywlx) : null;
		if (listDpt != null && listDpt.size() > 0) {
			List listDeptId = new ArrayList();
			for (UserDepControl userDepControl : listDpt) {
				if (userDepControl != null
						&& userDepControl.getDepartment() != null) {
					listDeptId.add(userDepControl.getDepartment().getId());
				}
			}
			// Example: the rows give departments D1 and D2, holding users u1 and u2, so the result
			// is [caller, u1, u2]. If the caller is in D1, its id appears twice, since the
			// ArrayList keeps duplicates.
			List<User> listUser = userdepcontrolDao.getUserByDept(
					strHqlUserByDept, listDeptId);
			if (listUser != null && listUser.size() > 0) {
				for (User users : listUser) {
					if (users != null) {
						collUserid.add(users.getId());
					}

				}
			}

		}

		return collUserid;
	}
	@Override
	public Collection<User> getUserByUser(User user, String ywlx) {
		Collection collUser = new ArrayList();
		// user must not be null. Rows match both the login name and the given ywlx.
		List<UserDepControl> listDpt =  userdepcontrolDao.getUserDepControl(strHqlloginname_bm, user.getLoginName(),ywlx);
		// Unlike getUserByDept, an empty result is not retried with the default ywbh, so the
		// collection stays empty.
		if (listDpt != null && listDpt.size() > 0) {
			List listDeptId = new ArrayList();
			for (UserDepControl userDepControl : listDpt) {
				if (userDepControl != null
						&& userDepControl.getDepartment() != null) {
					listDeptId.add(userDepControl.getDepartment().getId());
				}
			}
			List<User> listUser = userdepcontrolDao.getUserByDept(
					strHqlUserByDept, listDeptId);
			if (listUser != null && listUser.size() > 0) {
				for (User users : listUser) {
					if (users != null) {
						collUser.add(users);
					}
				}
			}
		}
		return collUser;
	}
	
	@Override
	public Collection<Department> getDeptByUser(User user, String ywlx) {
		Collection collDept = new ArrayList();
		// user must not be null. Rows without a department are skipped, so the result holds only
		// real Department objects.
		List<UserDepControl> listDpt =  userdepcontrolDao.getUserDepControl(strHqlloginname_bm, user.getLoginName(),ywlx);
		if (listDpt != null && listDpt.size() > 0) {
			for (UserDepControl userDepControl : listDpt) {
				if (userDepControl != null
						&& userDepControl.getDepartment() != null) {
					collDept.add(userDepControl.getDepartment());
				}
			}
		}
		return collDept;
	}
	
	/**
	 * 按目标业务编号查询，查不到时改用默认业务编号查询
	 * @param user
	 * @param targetYwbh
	 * @return 用户部门权限列表
	 */
	List<UserDepControl> getUserDepControl(User user,String targetYwbh){
		String replaceYwbh  = "erp";//默认业务编号
		List<UserDepControl> listDepControl = new ArrayList<UserDepControl>();
		listDepControl = userdepcontrolDao.getUserDepControl(strHqlloginname_bm, user.getLoginName(),targetYwbh);
		// Example: targetYwbh 'x' finds no rows, so the same login name is queried again with
		// 'erp'. If that also finds none, the empty list is returned.
		if(listDepControl == null || listDepControl.size() <= 0){
			listDepControl = userdepcontrolDao.getUserDepControl(strHqlloginname_bm, user.getLoginName(),replaceYwbh); 
		}else{
			return listDepControl;
		}
		return listDepControl;
	}
	
	@Override
	public List<UserDepControl> getbyLoginName(String hql,String loginName) {
		// The HQL must take the login name as its only positional parameter.
		return userdepcontrolDao.find(hql, new Object[]{loginName});
	}
}
