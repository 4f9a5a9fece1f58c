/*
 * Service for TNotice announcements. Basic CRUD and filtered paging go through TNoticeDao, while
 * findPage1 builds its own HQL from the region, title and audience arguments and from the current
 * user's type.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.datacollect.dao.TNoticeDao;
import org.zalvavio.framework.datacollect.domain.TNotice;
import org.zalvavio.framework.datacollect.service.TNoticeService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional

public class TNoticeServiceImpl implements TNoticeService {
	@Autowired
	private TNoticeDao entityDao;

	@Transactional(readOnly = true)
	public TNotice getById(String id) {
		return entityDao.get(id);
	}	
	
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return entityDao.findPageForSchool(page, filters);
	}
	
	//获得需要显示的所有公告
	public Page findPage1(Page page, String regionid,String filter_LIKES_noticeObj, String filter_LIKES_title,
				List<PropertyFilter> filters) {
			List<Object> params = new ArrayList<Object>();
			// With region r1 the clause becomes (regionId is null and isRelease='1' or
			// regionId.id=? and isRelease='1'). Because and binds tighter than or, released
			// notices with no region and released notices for r1 both match. An empty regionid
			// keeps only the released notices that have no region.
			String hql="from TNotice where (regionId is null and isRelease='1'";
			if(!"".equals(regionid)){
				hql+=" or regionId.id=?";
				hql+=" and isRelease='1')";
				params.add(regionid);
			}else{
				hql+=")";
			}
			// The title is wrapped in % so it matches anywhere in the title; params is appended in
			// the same order as the placeholders.
			if (StringUtils.isNotEmpty(filter_LIKES_title)) {
				hql+=" and title like ?";
				params.add("%"+filter_LIKES_title+"%");
			}
			if (StringUtils.isNotEmpty(filter_LIKES_noticeObj)) {
				hql+=" and notice_obj=?";
				params.add(filter_LIKES_noticeObj);
			}
			
			/*当前登录用户类型为3时只显示noticeObj为0的公告*/
			User user =  PFWSecurityUtils.getCurrentUser();
			// User type "3" adds a fixed noticeObj='0' condition that has no parameter, so params
			// stays aligned with the placeholders.
			if("3".equals(user.getUserType())){
				hql+=" and noticeObj='0'";
			}
				return entityDao.findPage(page, hql, params.toArray());
		}
	
	
	@Transactional(readOnly = true)
	public List<TNotice> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}

	public void save(TNotice entity) {
		entityDao.save(entity);
	}

	public void update(TNotice entity) {
		entityDao.update(entity);
	}

	public void deleteById(String id) {
		entityDao.delete(id);
	}

	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				entityDao.delete(id);
			}
		}
	}


}
