/*
 * Stores and queries rows that link a login name to a department, optionally tagged with a ywbh
 * code, by delegating to UserDepControlDao. Plain CRUD calls pass straight through to the DAO. The
 * lookup methods read matching rows and turn them into department ids, Department objects, or the
 * users of those departments. Only getUserByDept goes through the package-private
 * getUserDepControl(User, String), which falls back to rows tagged "erp" when the requested code
 * has none. Class-level @Transactional wraps every public method in a Spring-managed transaction.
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

	/**
	 * The only state of the service; every method reaches the database through it.
	 */
	@Autowired
	private UserDepControlDao userdepcontrolDao;

	public void deleteById(String id) {
		this.userdepcontrolDao.delete(id);
	}

	public Page findPage(Page page, List<PropertyFilter> filters) {
		return this.userdepcontrolDao.findPage(page, filters);
	}

	public UserDepControl getById(String id) {
		return this.userdepcontrolDao.get(id);
	}

	public void save(UserDepControl entity) {
		this.userdepcontrolDao.save(entity);
	}

	/**
	 * Each id is deleted in its own DAO call within the one transaction; a null or empty list does
	 * nothing.
	 */
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				this.userdepcontrolDao.delete(id);
			}
		}
	}

	public void update(UserDepControl entity) {
		this.userdepcontrolDao.update(entity);
	}

	@SuppressWarnings("unchecked")
	public List findAll() {
		// Goes to the DAO's Hibernate session directly with HQL ordered by id, without the paging
		// and filters that findPage applies.
		return this.userdepcontrolDao.getSession().
				createQuery("from UserDepControl r order by r.id").list();
	}

	/**
	 * Matches on login name alone, ignoring ywbh, and returns the department ids in the order the
	 * DAO returns the rows.
	 */
	public List getDepByLoginname(String loginname) {
		List<UserDepControl> trcList = userdepcontrolDao.findBy(
				"loginName", loginname);
		List<String> returnList = new ArrayList<String>();
		if(trcList!=null&&trcList.size()>0){
			for(UserDepControl trc :trcList){
				returnList.add(trc.getDepartment().getId());
			}
		}
		return returnList;
	}

	@SuppressWarnings("unchecked")
	public List loadDepsByLoginname(String loginname) {
		List<UserDepControl> trcList = userdepcontrolDao.findBy(
				"loginName", loginname);
		List<Department> returnList = new ArrayList<Department>();
		if (trcList != null && trcList.size() > 0) {
			for (UserDepControl trc : trcList) {
				returnList.add(trc.getDepartment());
			}
		}
		return returnList;
	}

	public List<UserDepControl> getUserDepControl(String hql, Object... values) {
		return this.userdepcontrolDao.find(hql, values);
	}

	/**
	 * The result starts with the user's own id, then adds every user of each department in the
	 * user's rows for ywlx, or for "erp" when ywlx has none. For example, rows for D1 and D2,
	 * where D1 holds u1 and u3, give [u1, u1, u3]; duplicates are kept.
	 */
	public Collection<String> getUserByDept(User user, String ywlx) {
		Collection collUserid = new ArrayList();
		if (user != null) {
			collUserid.add(user.getId());
		}
		// A null user skips the lookup, so the result is empty.
		List<UserDepControl> listDpt = user != null ? this.getUserDepControl(user, ywlx) : null;
		if (listDpt != null && listDpt.size() > 0) {
			List listDeptId = new ArrayList();
			for (UserDepControl userDepControl : listDpt) {
				if (userDepControl != null && userDepControl.getDepartment() != null) {
					listDeptId.add(userDepControl.getDepartment().getId());
				}
			}
			// The collected department ids are passed as the list bound to the :dptList parameter.
			List<User> listUser = userdepcontrolDao.getUserByDept("from User a where a.department.id in(:dptList)", listDeptId);
			if (listUser != null && listUser.size() > 0) {
				for (User deptUser : listUser) {
					if (deptUser != null) {
						collUserid.add(deptUser.getId());
					}
				}
			}
		}
		return collUserid;
	}

	/**
	 * Like getUserByDept, but returns User objects, leaves out the user itself, and has no "erp"
	 * fallback; user must be non-null.
	 */
	public Collection<User> getUserByUser(User user, String ywlx) {
		Collection collUser = new ArrayList();
		List<UserDepControl> listDpt = userdepcontrolDao.getUserDepControl("from UserDepControl a where a.loginName=? and a.ywbh=? ",
				user.getLoginName(), ywlx);
		if (listDpt != null && listDpt.size() > 0) {
			List listDeptId = new ArrayList();
			for (UserDepControl userDepControl : listDpt) {
				if (userDepControl != null && userDepControl.getDepartment() != null) {
					listDeptId.add(userDepControl.getDepartment().getId());
				}
			}
			List<User> listUser = userdepcontrolDao.getUserByDept("from User a where a.department.id in(:dptList)", listDeptId);
			if (listUser != null && listUser.size() > 0) {
				for (User deptUser : listUser) {
					if (deptUser != null) {
						collUser.add(deptUser);
					}
				}
			}
		}
		return collUser;
	}

	/**
	 * Returns only departments from rows that match ywlx exactly, skipping null rows and rows
	 * without a department.
	 */
	public Collection<Department> getDeptByUser(User user, String ywlx) {
		Collection collDept = new ArrayList();
		List<UserDepControl> listDpt = userdepcontrolDao.getUserDepControl("from UserDepControl a where a.loginName=? and a.ywbh=? ",
				user.getLoginName(), ywlx);
		if (listDpt != null && listDpt.size() > 0) {
			for (UserDepControl userDepControl : listDpt) {
				if (userDepControl != null && userDepControl.getDepartment() != null) {
					collDept.add(userDepControl.getDepartment());
				}
			}
		}
		return collDept;
	}

	/**
	 * Tries targetYwbh first; when that query returns null or nothing, it repeats the query with
	 * "erp". For example, code "x" with no rows returns the user's "erp" rows, which may also be
	 * empty.
	 */
	List<UserDepControl> getUserDepControl(User user, String targetYwbh) {
		String replaceYwbh = "erp";
		List<UserDepControl> listDepControl = new ArrayList();
		listDepControl = userdepcontrolDao.getUserDepControl("from UserDepControl a where a.loginName=? and a.ywbh=? ",
				user.getLoginName(), targetYwbh);
		if (listDepControl != null && listDepControl.size() > 0) {
			return listDepControl;
		} else {
			return userdepcontrolDao.getUserDepControl("from UserDepControl a where a.loginName=? and a.ywbh=? ",
					user.getLoginName(), replaceYwbh);
		}
	}
}
