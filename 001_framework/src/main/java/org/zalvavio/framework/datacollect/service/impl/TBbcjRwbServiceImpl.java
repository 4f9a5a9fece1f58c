/*
 * Spring service that runs each call in a transaction and hands the work to TBbcjRwbDao, with the
 * queries marked read-only. Delete, paging, lookup, save and update calls pass straight through.
 * getRwList turns every TBbcjRwb into a KeyValueBean of id and remark. The three HQL queries
 * collect distinct bbid values from TBbcjRwdyb rows for a given rwid, optionally narrowed by user
 * and department through TBbcjRwfjb.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.dao.TBbcjRwbDao;
import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TBbcjRwbServiceImpl implements TBbcjRwbService {
	
    @Autowired
    private TBbcjRwbDao tBbcjRwbDao;

    @Override
	public void delete(List<String> checks) {
	    // A null or empty list deletes nothing; the ids are deleted one by one inside the one
	    // transaction, so a runtime exception on any id rolls back the earlier deletes as well.
	    if(checks!=null&&checks.size()>0){
	        for(String id:checks){
	            tBbcjRwbDao.delete(id);
	        }
        }
	}

	@Override
	public void deleteById(String id) {
	    tBbcjRwbDao.delete(id);
	}

	@Transactional(readOnly = true)
	@Override
	public Page findPage(Page page,List<PropertyFilter> filters) {
		return tBbcjRwbDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	@Override
	public boolean findUniqueBy(String propertyName, String value) {
		// Returns true when the DAO finds no row with this property value, so the value is still
		// free; a found row gives false.
		return tBbcjRwbDao.findUniqueBy(propertyName, value)==null;
	}

	@Transactional(readOnly = true)
	@Override
	public TBbcjRwb getById(String id) {
		return tBbcjRwbDao.get(id);
	}

	@Override
	public void save(TBbcjRwb entity) {
		tBbcjRwbDao.save(entity);
	}

	@Override
	public void update(TBbcjRwb entity) {
		
		// Clearing the session first drops any instance with the same id loaded earlier, so update
		// can attach the passed entity without a clash; it also drops every other unflushed change
		// held by the session.
		tBbcjRwbDao.getSession().clear();
		tBbcjRwbDao.getSession().update(entity);
	}
	
	@Override
	public List findByIds(List ids){
		return tBbcjRwbDao.findByIds(ids);
	}

	@Override
	public List getRwList() throws Exception {
		List<KeyValueBean> beanList=new ArrayList<KeyValueBean>();
		List<TBbcjRwb> list=tBbcjRwbDao.getAll();
		if(list!=null&&list.size()>0){
	    	for(int i=0;i<list.size();i++){
	    		// Example: tasks with ids a and b and remarks X and Y give [(a,X),(b,Y)] in getAll
	    		// order; an empty table gives an empty list, never null.
	    		KeyValueBean bean=new KeyValueBean(list.get(i).getId(),list.get(i).getRemark());
	    		beanList.add(bean);
	    	}
	    }
		return beanList;
	}
	
	@Override
	public List getRwfjb(String rwid){
    	String strHql="select distinct b.bbid from TBbcjRwdyb b where b.TBbcjRwb.id=:rwid ";
		return tBbcjRwbDao.findRwbBy(strHql, rwid);
	}

	@Override
	public List getTbid(User user, String rwid) {
		// Keeps only TBbcjRwfjb rows of the user's own id and the user's department id; user and
		// its department must be non-null here.
		String strHql="select distinct b.bbid from TBbcjRwfjb a left join a.TBbcjRwdyb b where a.userid in(:userid) and b.TBbcjRwb.id=:rwid and a.department.id=:deptcode ";
    	return tBbcjRwbDao.getList(strHql,user.getId(),rwid,user.getDepartment().getId());
	}

	@Override
	public List getTbidByDept(List listDept, String rwid) {
		// Same query as getTbid, but it filters by a list of department ids instead of by one
		// user.
		String strHql="select distinct b.bbid from TBbcjRwfjb a left join a.TBbcjRwdyb b where  b.TBbcjRwb.id=:rwid and a.department.id in(:listDept) ";
    	return tBbcjRwbDao.getListBbid(strHql,listDept,rwid);
	}

	@Override
	public List<TBbcjRwb> gettBbcjRwb(String hql, Object... values) {
		return tBbcjRwbDao.find(hql, values);
	}

	@Override
	public List<TBbcjRwb> getAll() {
		return tBbcjRwbDao.getAll("rwmc", true);
	}
}
