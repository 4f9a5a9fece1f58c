/*
 * Transactional service for TBbcjRwfjb rows, each assigning one TBbcjRwdyb link to a department
 * and a user id, with chkflag and tblx. The simple methods pass to TBbcjRwfjbDao, and getAllUsers
 * passes to UserDao. save(bmid, user, checks, entity, rwid, checkUser) replaces assignments.
 * First, for each selected user, it deletes that user's rows in department bmid under task rwid.
 * Then it creates one row per user and checked link. getChecks reads back, with native SQL, the mc
 * and link id of the sslx '1' reports assigned to the given users in a department.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.datacollect.dao.TBbcjRwfjbDao;
import org.zalvavio.framework.datacollect.domain.TBbcjRwdyb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwfjb;
import org.zalvavio.framework.datacollect.service.TBbcjRwfjbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TBbcjRwfjbServiceImpl implements TBbcjRwfjbService {
	
    @Autowired
    private TBbcjRwfjbDao tBbcjRwfjbDao;
    @Autowired
    private UserDao userDao;

    @Override
	public void delete(List<String> checks) {
	    if(checks!=null&&checks.size()>0){
	        for(String id:checks){
	            tBbcjRwfjbDao.delete(id);
	        }
        }
	}

	@Override
	public void deleteById(String id) {
	    tBbcjRwfjbDao.delete(id);
	}

	@Transactional(readOnly = true)
	@Override
	public Page findPage(Page page,List<PropertyFilter> filters) {
		return tBbcjRwfjbDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	@Override
	public boolean findUniqueBy(String propertyName, String value) {
		return tBbcjRwfjbDao.findUniqueBy(propertyName, value)==null;
	}

	@Transactional(readOnly = true)
	@Override
	public TBbcjRwfjb getById(String id) {
		return tBbcjRwfjbDao.get(id);
	}

	@Override
	public void save(TBbcjRwfjb entity) {
		tBbcjRwfjbDao.save(entity);
	}

	@Override
	public void update(TBbcjRwfjb entity) {
		tBbcjRwfjbDao.getSession().clear();
		tBbcjRwfjbDao.getSession().update(entity);
	}

	@Override
	public List<TBbcjRwfjb> getRwfjb(String propertyName, Object value, PropertyFilter.MatchType matchType) {
		return tBbcjRwfjbDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<TBbcjRwfjb> getRwfjb(String hql, Object... values) {
		return tBbcjRwfjbDao.find(hql, values);
	}
	
	@Override
	public void deleteHql(String value) {
        // Bulk-deletes every assignment of the link whose id is value.
        tBbcjRwfjbDao.deleteByHql("delete from TBbcjRwfjb where TBbcjRwdyb.id=?",value);
	}

	@Override
	public List<Department> getDept(String hql, Object... values) {
		return tBbcjRwfjbDao.find(hql, values);
	}

	@Override
	public List getDeptAndRole(String sql, Object... values) {
		return tBbcjRwfjbDao.getListBySql(sql, values);
	}

	@Transactional(propagation=Propagation.REQUIRED)
	@Override
	public void save(String bmid, User user, List checks,
			TBbcjRwfjb entity,String rwid,List checkUser) {
       // All deletes run before any insert, so repeating a save with the same selection leaves the
       // same rows and no duplicates, and an empty checks list only clears the users' assignments;
       // checkUser must be non-null.
       for(int i=0;i<checkUser.size();i++){
        	// The subselect limits the delete to links of task rwid; each checkUser element is
        	// bound through toString. The call is direct, not through the proxy, so it stays in
        	// the current transaction.
        	deletebyUserId("delete TBbcjRwfjb where TBbcjRwdyb.id in (select id from TBbcjRwdyb where TBbcjRwb.id=?) and department.id=? and userid=?",rwid,bmid,checkUser.get(i).toString());
        }
		if (checks!=null&&checks.size()>0) {
			for(int j=0;j<checkUser.size();j++) {
		 		// Example: users u1 and u2 with checks l1, l2 and l3 produce six rows, one for
		 		// each pair.
		 		for (int i = 0; i < checks.size(); i++) {
					TBbcjRwfjb tBbcjRwfjb=new TBbcjRwfjb();
					// Only the id is set on these new TBbcjRwdyb and Department objects; they
					// serve as references for the row's links and are not saved here.
					TBbcjRwdyb tBbcjRwdyb=new TBbcjRwdyb();
					tBbcjRwdyb.setId((String)checks.get(i));
					Department department=new Department();
					department.setId(bmid);
					tBbcjRwfjb.setDepartment(department);
					// chkflag and tblx are copied from entity into every row, so entity acts as a
					// template and is never saved itself.
					tBbcjRwfjb.setChkflag(entity.getChkflag());
					tBbcjRwfjb.setCrtcode(user.getLoginName());
					tBbcjRwfjb.setCrttime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
					tBbcjRwfjb.setTBbcjRwdyb(tBbcjRwdyb);
					tBbcjRwfjb.setUserid(checkUser.get(j).toString());
					tBbcjRwfjb.setTblx(entity.getTblx());
			   		tBbcjRwfjbDao.save(tBbcjRwfjb);//生成数据插入数据库
				}
			}
		}
	}
    @Override
	public List getObject(String sql, Object... values) {
		return tBbcjRwfjbDao.getListBySql(sql, values);
	}
	
	@Override
	public List<User> getAllUsers(String hql, String bmid) {
		// The HQL must contain exactly one positional parameter, which is bound to bmid.
		return userDao.find(hql,new Object[]{bmid});
	}

	@Override
	public List getChecks(String rwid, String bmid, String[] userid) {
		// :userid is bound with setParameterList, so the IN list expands to the length of the
		// array. The rows come back as Object arrays of c.mc and w.dyid, ordered by c.sxh.
		StringBuffer sb=new StringBuffer("select c.mc,w.dyid from t_bbpz_cjbbpzb c,(select b.id as dyid,b.bbid as bid from t_bbcj_rwdyb b where b.rwid=:rwid and b.id in( select a.rwdyid from t_bbcj_rwfjb a where a.deptcode=:bmid and userid in(:userid");
		sb.append(") ))  w where w.bid=c.id and c.sslx='1' order by c.sxh");
		return tBbcjRwfjbDao.getSession().createSQLQuery(sb.toString())
				.setParameter("rwid", rwid)
				.setParameter("bmid", bmid)
				.setParameterList("userid", userid)
				.list();
	}

	@Override
	public void deletebyUserId(String hql, String rwid, String bmid,
			String userid) {
		// The three values bind, in order, to the positional parameters in hql.
		tBbcjRwfjbDao.deleteByHql(hql, rwid,bmid,userid);
		
	}

}
