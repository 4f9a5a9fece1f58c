/*
 * Persists and queries data-dictionary entries by handing each call to DictDao, with the
 * class-level transaction wrapping every public method and read-only transactions on most lookups.
 * Entries form a tree through their parent: getDictBean picks one entry among a given parent's
 * children, or among root entries when no parent is passed. findAllByDM lists the entries whose
 * parent has a given dm code.
 */
package org.zalvavio.framework.xtgl.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.dao.DictDao;
import org.zalvavio.framework.xtgl.domain.Dict;
import org.zalvavio.framework.xtgl.service.DictService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统管理－数据字典服务类
 * 
 * 
 */
@Service
@Transactional
public class DictServiceImpl implements DictService {
	
	@Autowired
	private DictDao dictDao;
	
	public void deleteById(String id){
		dictDao.delete(id);
	}
	
	/**
	 * Deletes each id in turn inside the one transaction opened for this call; a null or empty
	 * list does nothing.
	 */
	public void delete(List<String> checks){
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				dictDao.delete(id);
			}
		}
	}

	/**
	 * Paging and filtering are done by the DAO; this method adds only the transaction.
	 */
	@SuppressWarnings("unchecked")
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return dictDao.findPage(page, filters);
	}

	@Transactional(readOnly = true)
	public Dict getById(String id) {
		return dictDao.get(id);
	}

	public void save(Dict entity) {
		dictDao.save(entity);
		
	}

	public void update(Dict entity) {
		dictDao.update(entity);		
	}
	
	/**
	 * Checks by running findBy on the id property and testing the list, so a null or empty result
	 * both give false.
	 */
	public boolean exists(String id){
		List<Dict> ls = dictDao.findBy("id", id);
		if (ls!=null && ls.size()>0) {
			return true;
		} else {
			return false;
		}		
	}

	/**
	 * Passes the match type and ordering map through to the DAO unchanged; the raw HashMap carries
	 * the sort settings for the query.
	 */
	@Transactional(readOnly = true)
	public List<Dict> getDict(String propertyName, Object value,
			PropertyFilter.MatchType matchType, HashMap orderbyMap) {
		return dictDao.findBy(propertyName, value, matchType, orderbyMap);
	}
	
	@Transactional(readOnly = true)
	public List<Dict> getDict(String propertyName, Object value, PropertyFilter.MatchType matchType){
		return dictDao.findBy(propertyName, value, matchType);
	};	
	
	/**
	 * Builds up to three equality criteria; a null or empty type or dm leaves that criterion null.
	 * A null parentDict restricts the match to root entries whose parent.id is null. Example:
	 * getDictBean("01", "sex", null) looks for type "sex" and dm "01" among root entries.
	 */
	@Transactional(readOnly = true)
	public Dict getDictBean(String dm, String type, Dict parentDict){
		Criterion typeCriterion = null;
		Criterion dmCriterion = null;
		Criterion parentCriterion = null;
		if (StringUtils.isNotEmpty(type)) {
			typeCriterion = Restrictions.eq("type", type);
		}
		if (StringUtils.isNotEmpty(dm)) {
			dmCriterion = Restrictions.eq("dm", dm);
		}
		if (parentDict == null) {
			parentCriterion = Restrictions.isNull("parent.id");
		}else {
			parentCriterion =Restrictions.eq("parent.id", parentDict.getId());
		}

		return dictDao.findUnique(typeCriterion, dmCriterion, parentCriterion);
	};
	
	/**
	 * Runs caller-written HQL with positional values; the query must select Dict entities for the
	 * returned list to hold them.
	 */
	@Transactional(readOnly = true)
	public List<Dict> getDictByhql(String hql, Object ... values){
		return dictDao.find(hql, values);
	}
	
	@Transactional(readOnly = true)
	public List<Dict> getByPro(List<PropertyFilter> filters){
		return dictDao.find(filters);
	}

	/**
	 * The single filter targets parent.dm, not the entry's own dm, so the result is the children
	 * of every entry whose code equals dm.
	 */
	@Override
	@Transactional(readOnly = true)
	public List<Dict> findAllByDM(String dm) {
		List<PropertyFilter>  filterList = new ArrayList<PropertyFilter>();
		PropertyFilter propertyFilter_dm = new PropertyFilter("EQS_parent.dm",dm);
		filterList.add(propertyFilter_dm);
		return this.getByPro(filterList);  
	}
}
