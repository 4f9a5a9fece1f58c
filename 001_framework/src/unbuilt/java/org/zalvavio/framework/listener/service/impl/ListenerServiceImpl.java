/*
 * Transactional service for Listener rows, the per-user login state: filtered paging, lookup by
 * login name and save, each forwarded to ListenerDao.
 */
package org.zalvavio.framework.listener.service.impl;

import java.util.List;

import org.zalvavio.framework.listener.dao.ListenerDao;
import org.zalvavio.framework.listener.domain.Listener;
import org.zalvavio.framework.listener.service.ListenerService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ListenerServiceImpl implements ListenerService{
	@Autowired
	private ListenerDao listenerDao;

	public Page findPage(Page page, List<PropertyFilter> filters) {
		return listenerDao.findPageForSchool(page, filters);
	}

	public List<Listener> findByLoginName(String loginName) {
		// Matches on the loginName property and returns every such row.
		return listenerDao.findBy("loginName", loginName);
	}
	
	public void save(Listener listener){
		listenerDao.save(listener);
	}
}
