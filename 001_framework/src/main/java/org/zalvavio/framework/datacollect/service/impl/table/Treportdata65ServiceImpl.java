/*
 * Spring service in one transaction per call for Treportdata64 entities, backed by
 * Treportdata65Dao; each method forwards to a DAO call, and delete loops over the given ids.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.table.Treportdata65Dao;
import org.zalvavio.framework.datacollect.domain.table.Treportdata64;
import org.zalvavio.framework.datacollect.service.table.Treportdata65Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata65ServiceImpl implements Treportdata65Service {
	@Autowired
	private Treportdata65Dao treportdata65Dao;

	/**
	 * Each id is deleted by its own DAO call within the same transaction; a null or empty list
	 * does nothing.
	 */
	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String strId : checks) {
				treportdata65Dao.delete(strId);
			}
		}
	}

	@Override
	public void deleteById(String id) {
		treportdata65Dao.delete(id);
	}

	@Override
	public List<Treportdata64> find(List<PropertyFilter> filters) {
		return treportdata65Dao.find(filters);
	}

	@Override
	public Treportdata64 getById(String id) {
		return treportdata65Dao.get(id);
	}

	@Override
	public void save(Treportdata64 entity) {
		treportdata65Dao.save(entity);
	}

	@Override
	public void update(Treportdata64 entity) {
		treportdata65Dao.update(entity);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Paging goes through the DAO's findPageForSchool with the given filters.
		return treportdata65Dao.findPageForSchool(page, filters);
	}

	@Override
	public List findLogicList(String rwid) {
		return treportdata65Dao.findLogicList(rwid);
	}

	@Override
	public void deleteAll(String reportName, String year, String userId) throws Exception {
		
		
	}

	@Override
	public List findDataList() {
		return treportdata65Dao.findData();
	}

	@Override
	public void updateData(String value1) {
	   treportdata65Dao.updateData(value1);	
	}

}
