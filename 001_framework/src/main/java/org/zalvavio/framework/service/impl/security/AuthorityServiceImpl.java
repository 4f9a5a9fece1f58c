/*
 * Transactional service over AuthorityDao for authority records: a full list ordered by id,
 * filtered paging, fetch, save, update, single and bulk delete, the two decide checks, and the
 * authorities for a role id. Reads are marked read-only and writes use the class-level
 * transaction.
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

	@Transactional(readOnly = true)
	public List<Authority> getAll() {
		// All authorities, ordered by the id property.
		return authorityDao.getAll("id", true);
	}

	public void deleteById(String id) {
		authorityDao.delete(id);

	}

	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return authorityDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	public Authority getById(String id) {
		return authorityDao.get(id);
	}

	public void save(Authority entity) {
		authorityDao.save(entity);

	}

	public void update(Authority entity) {
		authorityDao.update(entity);

	}
	/**
	 * Ids are deleted one at a time inside one transaction; a null or empty list does nothing.
	 */
	public void delete(List<String> checks){
		
		if ( null != checks && checks.size() > 0 ){  
			   for ( String id:checks ) { 
				   
			   authorityDao.delete(id);
			   }
		}

	}
	/**
	 * decide1 forwards to the DAO's decide2 and decide2 to decide3, so the numbers do not line up
	 * across the two layers.
	 */
	@Override
	public int decide1(String displayName, String id) {
		return authorityDao.decide2(displayName,id);
	}
	public int decide2(String name, String id) {
		return authorityDao.decide3(name,id);
	}

	public List<Authority> getAdminAuthority(String roleId) {
		return authorityDao.getAdminAuthority(roleId);
	}
}
