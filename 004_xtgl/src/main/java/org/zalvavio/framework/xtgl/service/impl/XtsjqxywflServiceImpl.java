/*
 * A Spring service for business permission categories that passes each call to XtsjqxywflDao. The
 * class-level @Transactional wraps the writes, and every read method is marked read-only. Only
 * delete and findAll do more than forward a single call.
 */
package org.zalvavio.framework.xtgl.service.impl;

import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.dao.XtsjqxywflDao;
import org.zalvavio.framework.xtgl.domain.Xtsjqxywfl;
import org.zalvavio.framework.xtgl.service.XtsjqxywflService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统-业务表权限分类业务实现类
 * 
 */
@Service
@Transactional
public class XtsjqxywflServiceImpl implements XtsjqxywflService {

	@Autowired
	private XtsjqxywflDao xtsjqxywflDao;

	@Override
	@Transactional(readOnly = true)
	public Xtsjqxywfl getById(String id) {
		return xtsjqxywflDao.get(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return xtsjqxywflDao.findPage(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public List<Xtsjqxywfl> find(List<PropertyFilter> filters) {
		return xtsjqxywflDao.find(filters);
	}

	@Override
	public void save(Xtsjqxywfl entity) {
		xtsjqxywflDao.save(entity);
	}

	@Override
	public void update(Xtsjqxywfl entity) {
		xtsjqxywflDao.update(entity);
	}

	@Override
	public void deleteById(String id) {
		xtsjqxywflDao.delete(id);
	}

	@Override
	public void delete(List<String> checks) {
		// A null or empty list does nothing. Otherwise the ids are deleted one by one within one
		// transaction, so a runtime exception in the loop undoes the earlier deletes.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				xtsjqxywflDao.delete(id);
			}
		}
	}

	@Override
	@Transactional(readOnly = true)
	public List<Xtsjqxywfl> findAll() {
		// Passes ywbh and true to the DAO's getAll to load every row; unlike find, it applies no
		// filters.
		return xtsjqxywflDao.getAll("ywbh", true);
	}
}
