/*
 * Transactional Spring service for TBbpzBpsjxb data items, passing most calls straight to
 * TBbpzBpsjxbDao and marking lookups read-only. The getTemporaryBbSjxb overloads copy each item
 * into a TemporaryBbSjxb view object in input order. Depending on the overload, they also attach
 * dictionary children for items of type "6" and fill each view's value from the first row of a
 * value list. The two sxh-ordered queries sort items numerically and feed either the items
 * themselves or just their jgbzd values to callers.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.datacollect.dao.TBbpzBpsjxbDao;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.domain.TemporaryBbSjxb;
import org.zalvavio.framework.datacollect.service.TBbpzBpsjxbService;
import org.zalvavio.framework.xtgl.domain.Dict;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.service.DictService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 报盘数据项表业务实现类
 */
@Service
@Transactional
public class TBbpzBpsjxbServiceImpl implements TBbpzBpsjxbService {

	@Autowired
	private TBbpzBpsjxbDao tBbpzBpsjxbDao;

	/**
	 * A null or empty list does nothing; otherwise each id is deleted by its own DAO call, all
	 * inside the class-level transaction.
	 */
	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tBbpzBpsjxbDao.delete(id);
			}
		}
	}
	
	@Override
	public void deleteById(String id) {
		tBbpzBpsjxbDao.delete(id);
	}
	
	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tBbpzBpsjxbDao.findPageForSchool(page, filters);
	}

	/**
	 * Returns true when no record has this property value, meaning the value is still free, and
	 * false when one already exists.
	 */
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		return tBbpzBpsjxbDao.findUniqueBy(propertyName, value)==null?true:false;
	}
	
	@Override
	@Transactional(readOnly = true)
	public TBbpzBpsjxb getById(String id){
		return tBbpzBpsjxbDao.get(id);
	}
	
	@Override
	public void save(TBbpzBpsjxb entity){
		tBbpzBpsjxbDao.save(entity);
	}

	/**
	 * Clearing the session first lets update attach the given instance even if another instance
	 * with the same id was already loaded; as with any Hibernate session clear, other pending
	 * unflushed changes in that session are discarded too.
	 */
	@Override
	public void update(TBbpzBpsjxb entity){
		tBbpzBpsjxbDao.getSession().clear();
		tBbpzBpsjxbDao.getSession().update(entity);
	}
	
	/**
	 * Bulk HQL delete of every data item whose parent TBbpzCjbbpzb has the given id.
	 */
	@Override
	public void deleteHql(String value){
		tBbpzBpsjxbDao.deleteByHql("delete from TBbpzBpsjxb where TBbpzCjbbpzb.id=? ",value);
	}

	@Override
	public List<TBbpzBpsjxb> getBpsjxb(String propertyName, Object value,PropertyFilter.MatchType matchType) {
		return tBbpzBpsjxbDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<TBbpzBpsjxb> getBpsjxb(String hql, Object... values) {
		return tBbpzBpsjxbDao.find(hql, values);

	}
	
	@Override
	public Page findPage(Page page,String hql, Object... values){
		return tBbpzBpsjxbDao.findPage(page,hql, values);
	}

	@Override
	public List<String> getColumnName(String sql,Object... values) {
		return tBbpzBpsjxbDao.getColumnName(sql, values);
	}

	/**
	 * Returns an empty list for a null or empty input. Every item must have a non-null parent,
	 * because its id is read as bbid. The view's sfqc is filled from the entity's sfcf.
	 */
	@Override
	public List<TemporaryBbSjxb> getTemporaryBbSjxb(DictService dictService,List<TBbpzBpsjxb> listSjxb) {
		List<TemporaryBbSjxb> list = new ArrayList<TemporaryBbSjxb>();
		if(listSjxb!=null&&listSjxb.size()>0){
			for(TBbpzBpsjxb tBbpzBpsjxb:listSjxb){
				TemporaryBbSjxb temporaryBbSjxb = new TemporaryBbSjxb();
				temporaryBbSjxb.setBbid(tBbpzBpsjxb.getTBbpzCjbbpzb().getId());
				temporaryBbSjxb.setHzmc(tBbpzBpsjxb.getHzmc());
				temporaryBbSjxb.setId(tBbpzBpsjxb.getId());
				temporaryBbSjxb.setJgbzd(tBbpzBpsjxb.getJgbzd());
				temporaryBbSjxb.setSfbs(tBbpzBpsjxb.getSfbs());
				temporaryBbSjxb.setSjxmc(tBbpzBpsjxb.getSjxmc());
				temporaryBbSjxb.setSslx(tBbpzBpsjxb.getSslx());
				temporaryBbSjxb.setSxh(tBbpzBpsjxb.getSxh());
				temporaryBbSjxb.setZdbh(tBbpzBpsjxb.getZdbh());
				temporaryBbSjxb.setZdbh(tBbpzBpsjxb.getZdbh());
				temporaryBbSjxb.setSfqc(tBbpzBpsjxb.getSfcf());
				temporaryBbSjxb.setJsgs(tBbpzBpsjxb.getJsgs());
				// Items of type "6" get the dictionary entries whose parent.id equals the item's
				// zdbh, costing one dictionary query per such item.
				if("6".equals(tBbpzBpsjxb.getSslx())){
					List<Dict> lst =dictService.getDict("parent.id", tBbpzBpsjxb.getZdbh(), PropertyFilter.MatchType.EQ);
					temporaryBbSjxb.setResultList(lst);
				}
				
				list.add(temporaryBbSjxb);
			}
		}
		return list;
	}
	@Override
	public List<TemporaryBbSjxb> getTemporaryBbSjxb(DictService dictService,List<TBbpzBpsjxb> listSjxb,List listValue) {
		List<TemporaryBbSjxb> list = new ArrayList<TemporaryBbSjxb>();
		// Without a value list this 50-slot array of nulls stands in for the row, so every view's
		// value is set to null as long as there are fewer than 50 items.
		Object[] obj=new Object[50];
		if(listValue!=null&&listValue.size()>0){
			// Only the first row of listValue is used, and it must be an Object[] whose cells are
			// Strings.
			obj=(Object[]) listValue.get(0);
		}
		if(listSjxb!=null&&listSjxb.size()>0){
			// The index starts at 1, so cell 0 of the row is never read: with 3 items and a row of
			// length 4, the items get cells 1, 2 and 3.
			int i=1;
			for(TBbpzBpsjxb tBbpzBpsjxb:listSjxb){
				TemporaryBbSjxb temporaryBbSjxb = new TemporaryBbSjxb();
				temporaryBbSjxb.setBbid(tBbpzBpsjxb.getTBbpzCjbbpzb().getId());
				temporaryBbSjxb.setHzmc(tBbpzBpsjxb.getHzmc());
				temporaryBbSjxb.setId(tBbpzBpsjxb.getId());
				temporaryBbSjxb.setJgbzd(tBbpzBpsjxb.getJgbzd());
				temporaryBbSjxb.setSfbs(tBbpzBpsjxb.getSfbs());
				temporaryBbSjxb.setSjxmc(tBbpzBpsjxb.getSjxmc());
				temporaryBbSjxb.setSslx(tBbpzBpsjxb.getSslx());
				temporaryBbSjxb.setSxh(tBbpzBpsjxb.getSxh());
				temporaryBbSjxb.setZdbh(tBbpzBpsjxb.getZdbh());
				temporaryBbSjxb.setSfqc(tBbpzBpsjxb.getSfcf());
				// Values are read only when the row has more cells than there are items.
				if(obj!=null&& obj.length>listSjxb.size()){
					temporaryBbSjxb.setValue((String)obj[i]);
				}
				if("6".equals(tBbpzBpsjxb.getSslx())){
					List<Dict> lst =dictService.getDict("parent.id", tBbpzBpsjxb.getZdbh(), PropertyFilter.MatchType.EQ);
					temporaryBbSjxb.setResultList(lst);
				}
				
				list.add(temporaryBbSjxb);
				i++;
			}
		}
		return list;
	}

	/**
	 * Same mapping as the overload above, but without dictionary lists, sfqc or jsgs.
	 */
	@Override
	public List<TemporaryBbSjxb> getTemporaryBbSjxb(List<TBbpzBpsjxb> listSjxb, List listValue) {
		List<TemporaryBbSjxb> list = new ArrayList<TemporaryBbSjxb>();
		Object[] obj=new Object[50];
		if(listValue!=null&&listValue.size()>0){
			obj=(Object[]) listValue.get(0);
		}
		if(listSjxb!=null&&listSjxb.size()>0){
			int i=1;
			for(TBbpzBpsjxb tBbpzBpsjxb:listSjxb){
				TemporaryBbSjxb temporaryBbSjxb = new TemporaryBbSjxb();
				temporaryBbSjxb.setBbid(tBbpzBpsjxb.getTBbpzCjbbpzb().getId());
				temporaryBbSjxb.setHzmc(tBbpzBpsjxb.getHzmc());
				temporaryBbSjxb.setId(tBbpzBpsjxb.getId());
				temporaryBbSjxb.setJgbzd(tBbpzBpsjxb.getJgbzd());
				temporaryBbSjxb.setSfbs(tBbpzBpsjxb.getSfbs());
				temporaryBbSjxb.setSjxmc(tBbpzBpsjxb.getSjxmc());
				temporaryBbSjxb.setSslx(tBbpzBpsjxb.getSslx());
				temporaryBbSjxb.setSxh(tBbpzBpsjxb.getSxh());
				temporaryBbSjxb.setZdbh(tBbpzBpsjxb.getZdbh());
				if(obj!=null&& obj.length>listSjxb.size()){
					temporaryBbSjxb.setValue((String)obj[i]);
				}
				list.add(temporaryBbSjxb);
				i++;
			}
		}
		return list;
	}

	@Override
	public List<TBbpzBpsjxb> getBpsjxbByAsc(String bbid) {
		// Casting sxh to a signed number sorts "10" after "9", where plain string order would put
		// it before "2".
		return tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc",bbid);
	}

	/**
	 * Gives the jgbzd of each item of the report in the same numeric sxh order, or an empty list
	 * when there are none.
	 */
	@Override
	public List<String> getBpsjxbValue(String bbid) {
		List<String> valueList=new ArrayList<String>();
		List<TBbpzBpsjxb> list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc",bbid);
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				TBbpzBpsjxb tBbpzBpsjxb=list.get(i);
				valueList.add(tBbpzBpsjxb.getJgbzd());
			}
		}
		return valueList;
	}
}
