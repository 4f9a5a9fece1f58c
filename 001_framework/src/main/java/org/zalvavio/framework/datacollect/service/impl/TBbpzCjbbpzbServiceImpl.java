/*
 * Transactional Spring service for TBbpzCjbbpzb report configurations. Most methods hand entities,
 * HQL or SQL straight to TBbpzCjbbpzbDao or its session. Beyond that, it builds an sxh-to-name map
 * of all configurations, lists the top-level ones in creation order, and translates a report code
 * into the ids of related configurations sharing the same bbid.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zalvavio.framework.datacollect.dao.TBbpzCjbbpzbDao;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 采集表报配置表业务实现类
 */
@Service
@Transactional
public class TBbpzCjbbpzbServiceImpl implements TBbpzCjbbpzbService {

	@Autowired
	private TBbpzCjbbpzbDao tBbpzCjbbpzbDao;

	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tBbpzCjbbpzbDao.delete(id);
			}
		}
	}

	/**
	 * Keys are sxh and values are mc. When two configurations share an sxh, the one that comes
	 * later from getAll replaces the earlier entry.
	 */
	@Override
	public Map<Object, String> getBbpz() {
		Map<Object, String> map = new HashMap<Object, String>();
		List<TBbpzCjbbpzb> list = tBbpzCjbbpzbDao.getAll();
		if (list != null && list.size() > 0) {
			for (TBbpzCjbbpzb bbpz : list) {
				map.put(bbpz.getSxh(), bbpz.getMc());
			}
		}
		return map;
	}

	@Override
	public void deleteById(String id) {
		tBbpzCjbbpzbDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tBbpzCjbbpzbDao.findPageForSchool(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		// True means no configuration has this property value yet.
		return tBbpzCjbbpzbDao.findUniqueBy(propertyName, value) == null ? true
				: false;
	}

	@Override
	@Transactional(readOnly = true)
	public TBbpzCjbbpzb getById(String id) {
		return tBbpzCjbbpzbDao.get(id);
	}

	@Override
	public void save(TBbpzCjbbpzb entity) {
		tBbpzCjbbpzbDao.save(entity);
	}

	@Override
	public void update(TBbpzCjbbpzb entity) {
		// Clearing the session avoids a clash with an already loaded instance of the same id, and
		// it also drops any other unflushed changes.
		tBbpzCjbbpzbDao.getSession().clear();
		tBbpzCjbbpzbDao.getSession().update(entity);
	}

	@Override
	public List<TBbpzCjbbpzb> getCjbbpzb(String propertyName,Object value, PropertyFilter.MatchType matchType) {
		return tBbpzCjbbpzbDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<TBbpzCjbbpzb> getCjbbpzb(String hql, Object... values) {
		return tBbpzCjbbpzbDao.find(hql, values);
	}
	
	/**
	 * Only configurations with a null parentid are returned, ordered by crttime and then sslx.
	 */
	@Override
	public List getAll(){
		return tBbpzCjbbpzbDao.getSession().createQuery("from TBbpzCjbbpzb tb where tb.parentid is null order by tb.crttime,tb.sslx").list();
	}
	
	@Override
	public int updateSQL(String strSQL,Object...values){
		return tBbpzCjbbpzbDao.updateSQL(strSQL, values);
	}
	
	@Override
	public void saveInsert(TBbpzCjbbpzb entity){
		tBbpzCjbbpzbDao.saveInsert(entity);
	}
	
	/**
	 * The caller's HQL is run as given, and its results are returned as configurations.
	 */
	@Override
	public List<TBbpzCjbbpzb> getBbpzb(String hql){
		return tBbpzCjbbpzbDao.getSession().createQuery(hql).list();
	}

	/**
	 * Codes without a branch below return "". In every branch, only the first matching record's id
	 * is used, and a missing match leaves that part empty.
	 */
	@Override
	public String getBBId(String bbId, String bbdm) {
		String bbIdStr = "";
		String hql = "";
		if("6.1.2.2".equals(bbdm)){
			hql = "from TBbpzCjbbpzb t1 where bbid=:bbid and bbdm='6.1.2.1'";
			List<TBbpzCjbbpzb> list= tBbpzCjbbpzbDao.getSession().createQuery(hql).setParameter("bbid", bbId).list();
	    	if(list != null && list.size() > 0){
	    		bbIdStr = list.get(0).getId();
	    	}
		}else if("6.2.2.2".equals(bbdm)){
			hql = "from TBbpzCjbbpzb t1 where bbid=:bbid and bbdm='6.2.2.1'";
			List<TBbpzCjbbpzb> list= tBbpzCjbbpzbDao.getSession().createQuery(hql).setParameter("bbid", bbId).list();
	    	if(list != null && list.size() > 0){
	    		bbIdStr = list.get(0).getId();
	    	}
		}else if("6.3.2.2".equals(bbdm)){
			hql = "from TBbpzCjbbpzb t1 where bbid=:bbid and bbdm='6.3.2.1'";
			List<TBbpzCjbbpzb> list= tBbpzCjbbpzbDao.getSession().createQuery(hql).setParameter("bbid", bbId).list();
	    	if(list != null && list.size() > 0){
	    		bbIdStr = list.get(0).getId();
	    	}
		}else if("6.4.2.2".equals(bbdm)){
			hql = "from TBbpzCjbbpzb t1 where bbid=:bbid and bbdm='6.4.2.1'";
			List<TBbpzCjbbpzb> list= tBbpzCjbbpzbDao.getSession().createQuery(hql).setParameter("bbid", bbId).list();
	    	if(list != null && list.size() > 0){
	    		bbIdStr = list.get(0).getId();
	    	}
		}else if("9.1".equals(bbdm)){
			hql = "from TBbpzCjbbpzb t1 where bbid=:bbid and bbdm='7.6.1'";
			List<TBbpzCjbbpzb> list= tBbpzCjbbpzbDao.getSession().createQuery(hql).setParameter("bbid", bbId).list();
	    	if(list != null && list.size() > 0){
	    		bbIdStr = list.get(0).getId();
	    	}
		}else if("9.2".equals(bbdm)){
			hql = "from TBbpzCjbbpzb t1 where bbid=:bbid and bbdm='7.6.2'";
			List<TBbpzCjbbpzb> list= tBbpzCjbbpzbDao.getSession().createQuery(hql).setParameter("bbid", bbId).list();
	    	if(list != null && list.size() > 0){
	    		bbIdStr = list.get(0).getId();
	    	}
	    	hql = "from TBbpzCjbbpzb t1 where bbid=:bbid and bbdm='7.6.3'";
			List<TBbpzCjbbpzb> secondList= tBbpzCjbbpzbDao.getSession().createQuery(hql).setParameter("bbid", bbId).list();
	    	if(secondList != null && secondList.size() > 0){
	    		bbIdStr = bbIdStr+"&"+secondList.get(0).getId();
	    	}
		}else if("10.1.2".equals(bbdm)){
			hql = "from TBbpzCjbbpzb t1 where bbid=:bbid and bbdm='1.5'";
			List<TBbpzCjbbpzb> list= tBbpzCjbbpzbDao.getSession().createQuery(hql).setParameter("bbid", bbId).list();
	    	if(list != null && list.size() > 0){
	    		bbIdStr = list.get(0).getId();
	    	}
	    	hql = "from TBbpzCjbbpzb t1 where bbid=:bbid and bbdm='10.1.1'";
			List<TBbpzCjbbpzb> secondList= tBbpzCjbbpzbDao.getSession().createQuery(hql).setParameter("bbid", bbId).list();
	    	if(secondList != null && secondList.size() > 0){
	    		bbIdStr = bbIdStr+"&"+secondList.get(0).getId();
	    	}
		}
		return bbIdStr;
	}
}
