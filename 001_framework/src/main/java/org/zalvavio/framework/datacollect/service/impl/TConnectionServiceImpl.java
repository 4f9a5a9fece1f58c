/*
 * Saves and lists UpConnectionConfiguration records by delegating directly to the connection DAO,
 * inside the class-level transaction.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TConnectionDao;
import org.zalvavio.framework.datacollect.domain.UpConnectionConfiguration;
import org.zalvavio.framework.datacollect.service.TConnectionService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class TConnectionServiceImpl implements TConnectionService {

	@Autowired
	private TConnectionDao entityDao;

	public void save(UpConnectionConfiguration entity) {
		entityDao.save(entity);
	}
	
	public List<UpConnectionConfiguration> findAll() {
		return entityDao.getAll();
	}

}
