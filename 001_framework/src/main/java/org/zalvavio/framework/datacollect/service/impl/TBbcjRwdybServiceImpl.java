/*
 * Transactional service for TBbcjRwdyb rows, each linking a TBbcjRwb (by rwid) to a bbid. Most
 * methods pass straight to TBbcjRwdybDao. getBbpzb runs its HQL through the same DAO, so it
 * returns whatever entity the query selects. save(rwid, rwdybList, list, user) brings a task's
 * links in line with two id lists: it deletes stored links whose bbid is not in rwdybList, deletes
 * links whose report has sslx=2, and inserts each id in list that is not in rwdybList. It reports
 * the outcome as the string "true" or "false" and marks the transaction rollback-only instead of
 * throwing.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TBbcjRwbDao;
import org.zalvavio.framework.datacollect.dao.TBbcjRwdybDao;
import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwdyb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSystemTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
@Transactional
public class TBbcjRwdybServiceImpl implements TBbcjRwdybService {
	
    @Autowired
    private TBbcjRwdybDao tBbcjRwdybDao;
    
    @Autowired
    private TBbcjRwbDao tBbcjRwbDao;

    @Override
	public void delete(List<String> checks) {
	    if(checks!=null&&checks.size()>0){
	        for(String id:checks){
	            tBbcjRwdybDao.delete(id);
	        }
        }
	}

	@Override
	public void deleteById(String id) {
	    tBbcjRwdybDao.delete(id);
	}

	@Transactional(readOnly = true)
	@Override
	public Page findPage(Page page,List<PropertyFilter> filters) {
		return tBbcjRwdybDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	@Override
	public boolean findUniqueBy(String propertyName, String value) {
		return tBbcjRwdybDao.findUniqueBy(propertyName, value)==null;
	}

	@Transactional(readOnly = true)
	@Override
	public TBbcjRwdyb getById(String id) {
		return tBbcjRwdybDao.get(id);
	}

	@Override
	public void save(TBbcjRwdyb entity) {
		tBbcjRwdybDao.save(entity);
	}

	@Override
	public void update(TBbcjRwdyb entity) {
		tBbcjRwdybDao.getSession().clear();
		tBbcjRwdybDao.getSession().update(entity);
	}

	@Override
	public List<TBbcjRwdyb> getRwdyb(String propertyName, Object value, PropertyFilter.MatchType matchType) {
		return tBbcjRwdybDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<TBbcjRwdyb> getRwdyb(String hql, Object... values) {
		return tBbcjRwdybDao.find(hql, values);
	}

	@Override
	public List<TBbpzCjbbpzb> getBbpzb(String hql, Object... values) {
		return tBbcjRwdybDao.find(hql, values);
	}

	@Override
	public void deleteHql(String value) {
        // Removes every link of the task whose id is value, in one bulk statement.
        tBbcjRwdybDao.deleteByHql("delete from TBbcjRwdyb where TBbcjRwb.id=?",value);
	}

	@Override
	public List<String> getSqlRwdyb(String sql, Object... values) {
		return tBbcjRwdybDao.getRwdyb(sql, values);
	}

	@Override
	public String save(String rwid, List rwdybList, List list, User user) {
		try{
			// The stored links are loaded before any delete, so the loop below compares rwdybList
			// against the state as it stood on entry.
			List listDyb=tBbcjRwdybDao.findBy("TBbcjRwb.id", rwid,PropertyFilter.MatchType.EQ);
			// A non-empty rwdybList is the set of bbid values to keep; a null or empty one falls
			// through to the else branch, which clears every link of the task.
			if (rwdybList!=null&&rwdybList.size()>0) {
				for (int i = 0; i < listDyb.size(); i++) {
					TBbcjRwdyb bbcjRwdyb=(TBbcjRwdyb) listDyb.get(i);
					boolean flag=false;
					for (int j = 0; j < rwdybList.size(); j++) {
						String bbid=(String) rwdybList.get(j);
						// Example: stored bbids A, B, C and rwdybList [A, C] delete only the B
						// link.
						if (bbcjRwdyb.getBbid().equals(bbid)) {
					   		flag = true;
							break;
						}
				   	}
					if (!flag) {
						tBbcjRwdybDao.delete(bbcjRwdyb);//删除多余的映射表的框
					}
				}
				//删除该任务下 sslx=2 的报表映射
				List mlList= tBbcjRwdybDao.find("select b from TBbcjRwdyb b,TBbpzCjbbpzb a where  b.bbid=a.id and b.TBbcjRwb.id=? and a.sslx=2",new Object[]{rwid});
				if (mlList!=null&&mlList.size()>0) {
					for (int m = 0; m < mlList.size(); m++) {
						TBbcjRwdyb entity=(TBbcjRwdyb) mlList.get(m);
						tBbcjRwdybDao.delete(entity);
					}
				}
			}else{
				tBbcjRwdybDao.deleteByHql("delete from TBbcjRwdyb where TBbcjRwb.id=?", rwid);
			}
			// Only ids in list that are absent from rwdybList are inserted. Example: list [A, D]
			// with rwdybList [A, C] inserts D alone; an id repeated in list is inserted twice.
			if (list!=null&&list.size()>0) {
			   	// The task is loaded once and shared by every new link.
			   	TBbcjRwb tBbcjRwb=tBbcjRwbDao.get(rwid);
			   	for (int i = 0; i < list.size(); i++) {
					String check = (String) list.get(i);
					 boolean flag=false;
					if(rwdybList!=null&&rwdybList.size()>0){
						for (int j = 0; j < rwdybList.size(); j++) {
							String bbid=(String) rwdybList.get(j);
							if (check.equals(bbid)) {
								flag = true;
								break;
							}
						}
					}
					if (!flag) {
						TBbcjRwdyb entity=new TBbcjRwdyb();						
						entity.setBbid(check);
						entity.setTBbcjRwb(tBbcjRwb);
						entity.setCrtcode(user.getLoginName());
						// The creation time is stored as a yyyyMMddHHmmss string.
						entity.setCrttime(PFWSystemTime.getSystemDate("yyyyMMddHHmmss"));
						tBbcjRwdybDao.save(entity);//生成数据插入数据库
					}
				}
			}
			return "true";
		}catch (Exception e) {
			e.printStackTrace();
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return "false";
		}
		
	}

}
