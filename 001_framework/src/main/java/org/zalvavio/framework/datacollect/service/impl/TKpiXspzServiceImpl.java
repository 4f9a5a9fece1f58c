/*
 * Transactional service for TKpiXspz entities built mainly on TKpiXspzDao. It also reads base and
 * major info through TKpiBaseAndMajorInfoDao. Besides the common CRUD, paging and uniqueness
 * methods, it passes rwid and schoolId pairs to many DAO report queries and returns their lists
 * unchanged. findAll instead runs HQL on the TKpiXspzDao session against TKpiYzxxb. Only the
 * filter paging, uniqueness check and getById are read-only. Every other method, including the
 * report queries, runs in the class-level read-write transaction.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TKpiBaseAndMajorInfoDao;
import org.zalvavio.framework.datacollect.dao.TKpiXspzDao;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.datacollect.service.TKpiXspzService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiXspzServiceImpl implements TKpiXspzService {

	@Autowired
	private TKpiXspzDao tKpiXspzDao;
	/**
	 * This second DAO is used only by findBaseInfo and findMajorInfo.
	 */
	@Autowired
	private TKpiBaseAndMajorInfoDao tKpiBaseAndMajorDao;

	@Override
	public void delete(List<String> checks) {
		// A null or empty list is a no-op. Each id is deleted separately within the one method
		// transaction.
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				tKpiXspzDao.delete(id);
			}
		}
	}

	@Override
	public List<TKpiXspz>  getXspzByIsHome(String isHome)throws  Exception{
		return tKpiXspzDao.getXspzByIsHome(isHome);
	}
	/**
	 * The id list goes to the DAO as given. How an empty or null list is handled is up to the DAO
	 * query.
	 */
	@Override
	public List<TKpiXspz>  findKpiXspz(List<String> idList)throws  Exception{
		return tKpiXspzDao.findKpiXspz(idList);
	}

	@Override
	public  void  deleteById(String  id) {
		tKpiXspzDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tKpiXspzDao.findPageForSchool(page, filters);
	}

	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return this.tKpiXspzDao.findPage( page, hql, values);
	}

	// true when no entity has this value yet
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		return tKpiXspzDao.findUniqueBy(propertyName, value) == null;
	}

	@Override
	@Transactional(readOnly = true)
	public TKpiXspz getById(String id) {
		return tKpiXspzDao.get(id);
	}
	/**
	 * This goes through the DAO's own getTKpiXspzById rather than the generic get used by getById,
	 * and it may throw a checked Exception.
	 */
	@Override
	public TKpiXspz getTKpiXspzById(String id)throws  Exception{
		return  tKpiXspzDao.getTKpiXspzById(id);
	}
	@Override
	public void save(TKpiXspz entity) {
		tKpiXspzDao.save(entity);
	}

	@Override
	public void update(TKpiXspz entity) {
		tKpiXspzDao.update(entity);
	}

	/**
	 * The caller's HQL and values are handed to the DAO's find without any change.
	 */
	@Override
	public List<TKpiXspz>  getTKpiXspz(String hql,Object... values) {
		return this.tKpiXspzDao.find(hql, values);
	}

	/**
	 * Like the report methods below it, this forwards rwid and schoolId unchanged and returns the
	 * DAO's untyped list.
	 */
	@Override
	public List findsum8(String rwid, String schoolId) {
		return tKpiXspzDao.findsum8(rwid,schoolId);
	}

	@Override
	public List findsum(String rwid, String schoolId){ return tKpiXspzDao.findsum(rwid, schoolId);}

	/**
	 * Returns every TKpiXspz row, sorted by tblx ascending.
	 */
	@Override
	public List<TKpiXspz> getAll() {
		return tKpiXspzDao.getAll("tblx",true);
	}
	/**
	 * The user list for the given bmid comes from the TKpiXspz DAO. No check is made here.
	 */
	@Override
	public List<User> getUserAll(String bmid){
		return tKpiXspzDao.getUserList(bmid);
	}

    public List findAll() {
        return tKpiXspzDao.getSession().createQuery("from TKpiYzxxb r where  r.yzmc is not null and r.yzdm is not null").list();
    }

    @Override
    public List findbxsj(String rwid,String schoolId) throws Exception {
        return tKpiXspzDao.findbxsj(rwid, schoolId);
    }

    /**
     * Base info and, in the next method, major info come from TKpiBaseAndMajorInfoDao, not from
     * the TKpiXspz DAO.
     */
    @Override
    public List findBaseInfo(String rwid, String schoolId) throws Exception {
        return tKpiBaseAndMajorDao.findBaseInfo(rwid,schoolId);
    }

    @Override
    public List findMajorInfo(String rwid, String schoolId) throws Exception {
        return tKpiBaseAndMajorDao.findMajorInfo(rwid,schoolId);
    }

	/**
	 * The rows are returned as a list of lists, exactly as the DAO builds them.
	 */
	@Override
	public List<List> findTempaa3(String rwid, String schoolId) {
		return tKpiXspzDao.findTempaa3(rwid,schoolId);
	}
	@Override
	public List findszdw(String rwid, String schoolId)throws Exception {
		return tKpiXspzDao.findszdw(rwid,schoolId);
	}

	@Override
	public List<List> findTempaa5(String rwid, String schoolId) {
		return tKpiXspzDao.findTempaa5(rwid,schoolId);
	}

	@Override
	public List findLingDao(String rwid, String schoolId) throws Exception {
		return tKpiXspzDao.findLingDao(rwid,schoolId);
	}

	@Override
	public List findXSInfo(String rwid, String schoolId) throws Exception {
		return tKpiXspzDao.findXSInfo(rwid,schoolId);
	}

	@Override
	public List findshpj(String rwid, String schoolId) throws Exception {
		return tKpiXspzDao.findshpj(rwid,schoolId);
	}
}
