/*
 * Transactional Spring service that hands each Certification operation to CertificationDao; only
 * findbyPassOrNot overrides the class-level transaction as read-only.
 */
package org.zalvavio.framework.service.impl;

import java.util.List;

import org.zalvavio.framework.dao.CertificationDao;
import org.zalvavio.framework.domain.Certification;
import org.zalvavio.framework.service.CertificationService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CertificationServiceImpl implements CertificationService{
	@Autowired
	private CertificationDao certificationDao;

	@Override
	public void save(Certification entity) {
		certificationDao.save(entity);		
	}

	@Override
	@Transactional(readOnly = true)
	public List<Certification> findbyPassOrNot(String passOrNot) {
		return certificationDao.findBy("passOrNot", passOrNot);
	}

	@Override
	public Certification getById(String id) {
		return certificationDao.get(id);
	}

	@Override
	public void update(Certification entity) {
		certificationDao.update(entity);	
	}

	@Override
	public Certification getCertification() {
		// Loads every certification and returns the first, so which one comes back follows the
		// DAO's default order; null when there are none.
		List<Certification> list=certificationDao.getAll();
		if(list!=null && list.size()>0){
			return list.get(0);
		}
		return null;
	}
	

}
