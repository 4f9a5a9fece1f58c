/*
 * A Spring service that passes each outbox operation to TxtglXxtxOutboxDao inside a transaction.
 * The class-level @Transactional covers the writes, and the read methods override it as read-only.
 * Apart from the batch delete, it adds no logic of its own.
 */
package org.zalvavio.framework.xtgl.service.impl;

import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.dao.TxtglXxtxOutboxDao;
import org.zalvavio.framework.xtgl.domain.TxtglXxtxOutbox;
import org.zalvavio.framework.xtgl.service.TxtglXxtxOutboxService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 信息发件箱业务实现类
 * 
 */
@Service
@Transactional
public class TxtglXxtxOutboxServiceImpl implements TxtglXxtxOutboxService {

	@Autowired
	private TxtglXxtxOutboxDao xxtxOutboxDao;

	@Override
	@Transactional(readOnly = true)
	public TxtglXxtxOutbox getById(String id) {
		return xxtxOutboxDao.get(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return xxtxOutboxDao.findPage(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public List<TxtglXxtxOutbox> find(List<PropertyFilter> filters) {
		return xxtxOutboxDao.find(filters);
	}

	@Override
	public void save(TxtglXxtxOutbox entity) {
		xxtxOutboxDao.save(entity);
	}

	@Override
	public void update(TxtglXxtxOutbox entity) {
		xxtxOutboxDao.update(entity);
	}

	@Override
	public void deleteById(String id) {
		xxtxOutboxDao.delete(id);
	}

	@Override
	public void delete(List<String> checks) {
		// A null or empty list does nothing. Otherwise each id is deleted in turn within this
		// call's single transaction, so a runtime exception part way through rolls back the
		// earlier deletes, as is Spring's default.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				xxtxOutboxDao.delete(id);
			}
		}
	}
}
