/*
 * Gives CRUD access to authority records by delegating each call to the authority DAO. The
 * class-level Spring transaction covers writes, and the lookup and paging methods run in read-only
 * transactions.
 */
package org.zalvavio.framework.service.impl.security;

import java.util.List;

import org.zalvavio.framework.dao.security.AuthorityDao;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.service.security.AuthorityService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;


@Service
@Transactional
public class AuthorityServiceImpl implements AuthorityService {

	@Autowired
	private AuthorityDao authorityDao;
	
	@Override
	@Transactional(readOnly = true)
	public List<Authority> getAll() {
		return this.authorityDao.getAll("id", true);
	}

	@Override
	public void deleteById(String id) {
		this.authorityDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return this.authorityDao.findPage(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public Authority getById(String id) {
		return this.authorityDao.get(id);
	}

	@Override
	public void save(Authority entity) {		
		this.authorityDao.save(entity);
	}

	@Override
	public void update(Authority entity) {   
		this.authorityDao.update(entity);
	}

	/**
	 * Deletes the ids one at a time in one transaction; null or empty input does nothing, and a
	 * runtime exception from any delete rolls back the whole batch by Spring's default rule.
	 */
	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for(String id:checks){
				this.authorityDao.delete(id);
			}
		}	
	}

}
