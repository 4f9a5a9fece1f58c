/*
 * Service contract for Certification records: save, update, fetch by id, filter by the passOrNot
 * value, and fetch a single certification.
 */
package org.zalvavio.framework.service;

import java.util.List;

import org.zalvavio.framework.domain.Certification;

public interface CertificationService {
	public void save(Certification entity);

	public Certification getById(String id);

	public List<Certification> findbyPassOrNot(String passOrNot);

	public void update(Certification entity);
	
	public Certification getCertification();
}
