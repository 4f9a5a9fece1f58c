/*
 * Manages UserDepControl rows, which tie a loginName and a ywbh value to a department, and derives
 * from them the departments and users a given user may reach. CRUD and paging go straight to
 * UserDepControlDao. The lookup methods query rows by loginName, or by loginName and ywbh, and
 * collect the linked departments; for user results they run a second query for all users in those
 * departments. Only getUserByDept uses the package-private getUserDepControl helper, which falls
 * back to the "erp" code when the requested one has no rows.
 */
package org.zalvavio.framework.xtgl.service.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.dao.UserDepControlDao;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.zalvavio.framework.xtgl.service.UserDepControlService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserDepControlServiceImpl implements UserDepControlService {
	
	@Autowired
	private UserDepControlDao userdepcontrolDao;

	@Override
	public void deleteById(String id) {
		userdepcontrolDao.delete(id);	
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return userdepcontrolDao.findPage(page,filters);
	}

	@Override
	public UserDepControl getById(String id) {
		return userdepcontrolDao.get(id);
	}

	@Override
	public void save(UserDepControl entity) {
		userdepcontrolDao.save(entity);
	}

	@Override
	public void delete(List<String> checks) {
		if(checks != null && checks.size() > 0) {
			for (String id : checks) {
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
		List ls = userdepcontrolDao.getSession().createQuery("from UserDepControl r order by r.id").list();
		return ls;
	}

	@Override
	public List getDepByLoginname(String loginname) {
		// Returns only the department ids of the user's rows; a null or empty DAO result gives an
		// empty list, never null.
		List<UserDepControl> trcList = userdepcontrolDao.findBy("loginName", loginname);
		List<String> returnList = new ArrayList<String>();
		if(trcList != null && trcList.size() > 0) {
			for (UserDepControl trc : trcList) {
				returnList.add(trc.getDepartment().getId());
			}
		}else{
			return returnList;
		}
		
		return returnList;
	}

	@Override
	public List loadDepsByLoginname(String loginname) {
		// Does the same lookup as getDepByLoginname but returns the Department objects themselves.
		List<UserDepControl> trcList = userdepcontrolDao.findBy("loginName", loginname);
		List<Department> returnList = new ArrayList<Department>();
		if(trcList != null && trcList.size() > 0) {
			for (UserDepControl trc : trcList) {
				returnList.add(trc.getDepartment());
			}
		}else{
			return returnList;
		}
		
		return returnList;
	}

	@Override
	public List<UserDepControl> getUserDepControl(String hql,Object...values) {
		return userdepcontrolDao.find(hql,values);
	}

	@Override
	public Collection<String> getUserByDept(User user,String ywlx) {
		// For a non-null user the result starts with the user's own id, and a null user gives an
		// empty collection. Ids are not de-duplicated, so the user's id appears twice if they
		// belong to one of the granted departments.
		Collection  collUserid = new ArrayList();
		if(user!=null){
			collUserid.add(user.getId());
		}else{
			return collUserid;
		}
		// Uses the fallback helper, so when there are no rows for ywlx, the "erp" rows decide the
		// departments.
		List<UserDepControl> listDpt = getUserDepControl(user, ywlx);
		if(listDpt!=null&&listDpt.size()>0){
			List listDeptId = new ArrayList();
			for(UserDepControl userDepControl :listDpt){
				// Null rows and rows with no department are skipped instead of failing.
				if(userDepControl!=null){
					if(userDepControl.getDepartment()!=null){
						listDeptId.add(userDepControl.getDepartment().getId());
					}
				}
			}
			// The id list is bound to the named parameter dptList for the IN clause.
			List<User> listUser = userdepcontrolDao.getUserByDept("from User a where a.department.id in(:dptList)",listDeptId);
			if(listUser!=null&&listUser.size()>0){
				for(User users :listUser){
					if(users!=null){
						collUserid.add(users.getId());
					}
				}
			}else{
				return collUserid;
			}
		}else{
			return collUserid;
		}
		return collUserid;
	}
	@Override
	public Collection<User> getUserByUser(User user,String ywlx) {
		Collection  collUser = new ArrayList();
		// Unlike getUserByDept, this queries ywlx directly with no "erp" fallback, does not add
		// the user themselves, and returns User objects. The user must not be null, because its
		// login name is read first.
		List<UserDepControl> listDpt = userdepcontrolDao.getUserDepControl("from UserDepControl a where a.loginName=? and a.ywbh=? ",user.getLoginName(),ywlx);
		if(listDpt!=null&&listDpt.size()>0){
			List listDeptId = new ArrayList();
			for(UserDepControl userDepControl :listDpt){
				if(userDepControl!=null){
					if(userDepControl.getDepartment()!=null){
						listDeptId.add(userDepControl.getDepartment().getId());
					}
				}
			}
			List<User> listUser = userdepcontrolDao.getUserByDept("from User a where a.department.id in(:dptList)",listDeptId);
			if(listUser!=null&&listUser.size()>0){
				for(User users :listUser){
					if(users!=null){
						collUser.add(users);
					}
				}
			}else{
				return collUser;
			}
		}else{
			return collUser;
		}
		return collUser;
	}

	@Override
	public Collection<Department> getDeptByUser(User user,
			String ywlx) {
		Collection  collDept = new ArrayList();
		// Collects each non-null department of the matching rows; a department appears more than
		// once if several rows point at it.
		List<UserDepControl> listDpt = userdepcontrolDao.getUserDepControl("from UserDepControl a where a.loginName=? and a.ywbh=? ",user.getLoginName(),ywlx);
		if(listDpt!=null&&listDpt.size()>0){
			for(UserDepControl userDepControl :listDpt){
				if(userDepControl!=null){
					if(userDepControl.getDepartment()!=null){
						collDept.add(userDepControl.getDepartment());
					}
				}
			}
		}else{
			return collDept;
		}
		return collDept;
	}
	
	/**
	 * 
	 * 获取符合的权限组
	 */
	List<UserDepControl> getUserDepControl(User user,String targetYwbh){
		String replaceYwbh="erp";//替代权限
		List<UserDepControl> listDepControl = new ArrayList();
		listDepControl = userdepcontrolDao.getUserDepControl("from UserDepControl a where a.loginName=? and a.ywbh=? ",user.getLoginName(),targetYwbh);
		// Rows for targetYwbh are used whenever at least one exists. Only a null or empty result
		// triggers the second query with "erp", and that result is returned as it is, possibly
		// empty.
		if(listDepControl!=null&&listDepControl.size()>0){
			return listDepControl;
		}else{
			return userdepcontrolDao.getUserDepControl("from UserDepControl a where a.loginName=? and a.ywbh=? ",user.getLoginName(),replaceYwbh);
		}
	}
}
