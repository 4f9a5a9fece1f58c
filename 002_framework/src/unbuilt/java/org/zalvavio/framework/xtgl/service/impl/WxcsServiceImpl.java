/*
 * Keeps short-lived strings in Wxcs rows, looked up by csdm, with csz returned as the value and
 * scsj and gqsj stored as creation and expiry epoch seconds in string form. The class also offers
 * plain DAO pass-through CRUD. getAcctoken and getJsticket use the "acctoken" and "jsticket" rows
 * as a cache: they return the stored csz while it is unexpired, and otherwise fetch a new value
 * through WxmbUtil and update or insert the row. getJsticket calls getAcctoken first, and
 * getJsSign builds on getJsticket, so one signing call can refresh both rows. save2 adds per-user
 * rows, which getkyfrmid deletes once read or found expired.
 */
package org.zalvavio.framework.xtgl.service.impl;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.app.util.SignUtil;
import org.zalvavio.framework.app.util.WxmbUtil;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.dao.WxcsDao;
import org.zalvavio.framework.xtgl.domain.Wxcs;
import org.zalvavio.framework.xtgl.service.WxcsService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class WxcsServiceImpl implements WxcsService {

	@Autowired
	private WxcsDao entityDao;
	@Override
	@Transactional(readOnly = true)
	public Wxcs getById(String id) {
		return entityDao.get(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return entityDao.findPage(page, filters);
	}
	
	@Override
	@Transactional(readOnly = true)
	public List<Wxcs> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}
	

	@Override
	public void save(Wxcs entity) {
		entityDao.save(entity);
	}

	@Override
	public void update(Wxcs entity) {
		entityDao.update(entity);
	}

	@Override
	public void deleteById(String id) {
		entityDao.delete(id);		
	}

	@Override
	public void delete(List<String> checks) {
		if(checks != null && checks.size() > 0) {
			for (String id : checks) {
				entityDao.delete(id);
			}
		}		
	}

	@Override
	public List<Wxcs> findAll() {
		return entityDao.find(" from Wxcs r ");
	}
	
	@Override
	public List<Wxcs> findbyhql(String hql,Object... val){
		return entityDao.find(hql,val);
	}
	

	@Override
	public List<Wxcs> findBy(String propertyName, Object value, PropertyFilter.MatchType matchType) {		
		return entityDao.findBy(propertyName, value, matchType);
	}


	@Override
	public String getAcctoken() {
		// Only the first row with csdm "acctoken" is used. gqsj must parse as a long, or a
		// NumberFormatException propagates.
		List<Wxcs> tmplst =entityDao.findBy("csdm", "acctoken", PropertyFilter.MatchType.EQ);
		String retstr="";
		long t1 = System.currentTimeMillis()/1000;
		if(tmplst!=null&&tmplst.size()>0){
			Wxcs ent = tmplst.get(0);
			long gqsj = Long.parseLong(ent.getGqsj());
			// The value stays valid up to and including the expiry second. If a refresh fetches an
			// empty string, the stale row is left untouched and "" is returned.
			if(t1<=gqsj){
				return ent.getCsz();
			}else{
				System.out.println("过期了,重新得到");
				WxmbUtil wbu= new WxmbUtil();
				retstr = wbu.getAcctoken();
				if(StringUtils.isNotEmpty(retstr)){
					ent.setCsz(retstr);
					ent.setScsj(String.valueOf(t1));
					// The new expiry is now plus 6200; for example, t1 = 1000000 gives gqsj
					// "1006200".
					long l1 = t1+6200;
					ent.setGqsj(String.valueOf(l1));
					update(ent);
				}
				
			}
		}else{
			WxmbUtil wbu= new WxmbUtil();
			retstr = wbu.getAcctoken();
			if(StringUtils.isNotEmpty(retstr)){
				Wxcs ent = new Wxcs();
				ent.setCsdm("acctoken");
				ent.setCsz(retstr);
				ent.setScsj(String.valueOf(t1));
				ent.setYxq("6200");
				long l1 = t1+6200;
				ent.setGqsj(String.valueOf(l1));
				save(ent);
			}
		}
		return retstr;
	}

	@Override
	public void save2(String userid,String formid){
		long  t1 = System.currentTimeMillis()/1000;
		// Nothing is stored when either argument is empty or formid contains "mock" or
		// "undefined". Each accepted call adds a new row keyed by userid that expires 579600
		// seconds after t1.
		if(StringUtils.isNotEmpty(userid)&&StringUtils.isNotEmpty(formid)&&formid.indexOf("mock")<0&&formid.indexOf("undefined")<0){
			Wxcs ent = new Wxcs();
			ent.setCsdm(userid);
			ent.setCsz(formid);
			ent.setScsj(String.valueOf(t1));
			ent.setYxq("579600");
			long l1 = t1+579600;
			ent.setGqsj(String.valueOf(l1));
			entityDao.save(ent);
		}
	}
	
	@Override
	public String getkyfrmid(String userid){
		// Only rows whose bz is null are read, with the earliest expiry first.
		List<Wxcs> tmplst= findbyhql(" from Wxcs r where r.csdm = ? and bz is null order by gqsj",userid);
		String retstr="";
		long t1 = System.currentTimeMillis()/1000;
		if(tmplst!=null&&tmplst.size()>0){
			for(Wxcs tmpcs:tmplst){
				long  gqsj = Long.parseLong(tmpcs.getGqsj());
				// The first unexpired value is deleted and then returned, so each stored value is
				// handed out once, and expired rows met before it are deleted along the way. For
				// example, rows expiring at 90 and 200 with t1 = 100 delete the first row, then
				// delete and return the second.
				if(t1<=gqsj){
					retstr = tmpcs.getCsz();
					tmpcs.getBz();
					deleteById(tmpcs.getId());
					return retstr;
				}else{
					deleteById(tmpcs.getId());
				}
			}
		}
		return retstr;
	}
	
	@Override
	public String getJsticket() {
		List<Wxcs> tmplst =entityDao.findBy("csdm", "jsticket", PropertyFilter.MatchType.EQ);
		String retstr="";
		long t1 = System.currentTimeMillis()/1000;
		// This runs before the cache check, so every call may refresh the acctoken row even when
		// the ticket is still valid.
		String acctoken = this.getAcctoken();
		if(tmplst!=null&&tmplst.size()>0){
			Wxcs ent = tmplst.get(0);
			long gqsj = Long.parseLong(ent.getGqsj());
			if(t1<=gqsj){
				return ent.getCsz();
			}else{
				System.out.println("过期了,重新得到");
				WxmbUtil wbu= new WxmbUtil();
				// The refresh uses the token fetched above; an empty result keeps the old row and
				// returns "".
				retstr = wbu.getJsticket(acctoken);
				if(StringUtils.isNotEmpty(retstr)){
					ent.setCsz(retstr);
					ent.setScsj(String.valueOf(t1));
					long l1 = t1+6200;
					ent.setGqsj(String.valueOf(l1));
					update(ent);
				}
				
			}
		}else{
			WxmbUtil wbu= new WxmbUtil();
			retstr = wbu.getJsticket(acctoken);
			if(StringUtils.isNotEmpty(retstr)){
				Wxcs ent = new Wxcs();
				ent.setCsdm("jsticket");
				ent.setCsz(retstr);
				ent.setScsj(String.valueOf(t1));
				ent.setYxq("6200");
				long l1 = t1+6200;
				ent.setGqsj(String.valueOf(l1));
				save(ent);
			}
		}
		return retstr;
	}
	
	@Override
	public String getJsSign(String noncestr,String timestamp,String url){
		String sinstr="";
		try {
			String jstickstr= this.getJsticket();
			// With no ticket the signature stays "". Exceptions from the ticket lookup or the
			// signing are printed and also give "".
			if(StringUtils.isNotEmpty(jstickstr)){
				sinstr = SignUtil.getJsSdkSign(noncestr, jstickstr,timestamp, url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sinstr;
	}
	
}
