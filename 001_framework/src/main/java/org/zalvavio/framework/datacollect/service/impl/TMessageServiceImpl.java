/*
 * Service for TMessage records that passes saves, updates, lookups, paging and deletes to
 * TMessageDao inside a class-level transaction.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TMessageDao;
import org.zalvavio.framework.datacollect.domain.TMessage;
import org.zalvavio.framework.datacollect.service.TMessageService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description 消息实现类
 */
@Service
@Transactional
public class TMessageServiceImpl implements TMessageService {
	
	@Autowired
	private TMessageDao tmsgDao;
	public void save(TMessage entity) {
		tmsgDao.save(entity);
	}

	public void update(TMessage entity) {
		tmsgDao.update(entity);
	}

	public TMessage getById(String id) {
		return tmsgDao.get(id);
	}

	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tmsgDao.findPageForSchool(page, filters);
	}
	
	public void delete(List<String> checks) {
		// A null or empty list is ignored; each id is deleted in turn within the same transaction.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tmsgDao.delete(id);
			}
		}
	}
	
	/*
	 * 通过回复Id查子消息
	 **/
	public List<TMessage> getList(Object ... obj) {
		// The single msgId placeholder takes its value from obj, so callers pass a parent message
		// id and get back the messages that reply to it.
		return tmsgDao.find("from TMessage a where a.msgId=? ",obj);
	}
}
