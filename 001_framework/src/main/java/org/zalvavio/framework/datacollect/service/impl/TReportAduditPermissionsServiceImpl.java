/*
 * Spring service for TReportAuditPermissions records that forwards its calls to
 * TReportAuditPermissionsDao inside the class-level transaction. Methods that take HQL pass the
 * caller's query text and positional values to the DAO unchanged. Batch delete loops over the
 * given ids, one DAO call per id.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TReportAuditPermissionsDao;
import org.zalvavio.framework.datacollect.domain.TReportAuditPermissions;
import org.zalvavio.framework.datacollect.service.TReportAuditPermissionsService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TReportAduditPermissionsServiceImpl implements TReportAuditPermissionsService{

	@Autowired
	private TReportAuditPermissionsDao tReportAuditPermissionsDao;
	
	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing. Any exception from a delete propagates and stops
		// the loop, leaving later ids unprocessed.
		if (checks != null && checks.size() > 0)
			for (String id : checks)
				tReportAuditPermissionsDao.delete(id);
	}

	@Override
	public void deleteById(String id) {
		tReportAuditPermissionsDao.delete(id);		
	}

	@Override
	public List findByIds(List ids) {	
		return tReportAuditPermissionsDao.findByIds(ids);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Paging is done by the DAO's findPageForSchool method with the given filters.
		return tReportAuditPermissionsDao.findPageForSchool(page, filters);
	}

	@Override
	public boolean findUniqueBy(String propertyName, String value) {
		tReportAuditPermissionsDao.findUniqueBy(propertyName, value);
		return false;
	}

	@Override
	public TReportAuditPermissions getById(String id) {
		return tReportAuditPermissionsDao.get(id);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		// Returns the id strings produced by the caller's HQL.
		return tReportAuditPermissionsDao.getIdList(hql, values);
	}

	@Override
	public List<TReportAuditPermissions> getTReportAuditPermissions(
			String hql, Object... values) {
		return tReportAuditPermissionsDao.find(hql, values);
	}

	@Override
	public void save(TReportAuditPermissions entity) {
		tReportAuditPermissionsDao.save(entity);		
	}

	@Override
	public void update(TReportAuditPermissions entity) {
		tReportAuditPermissionsDao.update(entity);
	}
	
	@Override
	public List<TReportAuditPermissions> gettBbcjShqx(String propertyName,
			Object value, PropertyFilter.MatchType matchType) {
		// Matches propertyName against value using the given MatchType, such as equality or a like
		// comparison.
		return tReportAuditPermissionsDao.findBy(propertyName, value, matchType);
	}

}
