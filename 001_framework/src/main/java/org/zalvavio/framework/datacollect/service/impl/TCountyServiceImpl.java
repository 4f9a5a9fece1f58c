package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.hibernate.HibernateException;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TRegionDao;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.service.TCountyService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TCountyServiceImpl implements TCountyService {

	@Autowired
	private TRegionDao entityDao;

	@Transactional(readOnly = true)
	public TRegion getById(String id) {
		return entityDao.get(id);
	}

	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return entityDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	public List<TRegion> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}

	public void save(TRegion entity) {
		entityDao.save(entity);
	}

	public void update(TRegion entity) {
		entityDao.update(entity);
	}

	public void deleteById(String id) {
		entityDao.delete(id);
	}

	/**
	 * Ids are deleted in list order. An exception stops the remaining ids, and it is logged with
	 * the current user name and IP and then thrown to the caller.
	 */
	public void delete(List<String> checks) {
		try {
			if (checks != null && checks.size() > 0) {
				for (String id : checks) {
					entityDao.delete(id);
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TCountyServiceImpl类delete方法。异常为:"+e.getMessage());
			throw new RuntimeException(e);
		}
	}

	public List<TRegion> getList() {
		return entityDao.getAll();
	}

	@Override
	public int decide1(String loginname, String id) {
		return entityDao.decide3(loginname, id);
	}

	/**
	 * Deletes every region whose parent is the current user's region; the user's own region stays.
	 * A HibernateException is printed and rethrown.
	 */
	@Override
	public void deleteAll() {
		try {
			User user = PFWSecurityUtils.getCurrentUser();
			entityDao.getSession().createQuery("delete from TRegion where parentId.id ='"+user.getRegionId().getId()+"'").executeUpdate();	
		} catch (HibernateException e) {		
			e.printStackTrace();
			throw e;
		}
	}

}
