/*
 * Service layer for TFlowSjdqzt rows plus the pending-item summary for the logged-in user.
 * getShtxByYh reads the current user from PFWSecurityUtils and matches it against each node
 * configuration's clr list. It then builds an HQL query over rows with zzshzt '1' for those nodes,
 * narrows it with the hdfw-driven data filter from getYhsjqxHql, and passes it to getTxStrByLc,
 * which turns the query result into one "resource;name;count" string. Process definitions come
 * from TFlowLcpzService, so the no-lcbh path walks them in lcbh order.
 */
package org.zalvavio.framework.flow.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.dao.TFlowSjdqztDao;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

 /**
 * 流程实际当前状态表Service实现类
 */
@Service
@Transactional
public class TFlowSjdqztServiceImpl implements TFlowSjdqztService {

	@Autowired
    private TFlowSjdqztDao tfdqztDao;
	@Autowired
	private TFlowLcpzService tflcpzService;

	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				this.tfdqztDao.delete(id);
			}
		}
		
	}

	@Override
	public void deleteById(String id) {
		this.tfdqztDao.delete(id);
	}

	@Transactional(readOnly = true)
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		
		return this.tfdqztDao.findPage(page, filters);
	}

	@Transactional(readOnly = true)
	@Override
	public TFlowSjdqzt findUniqueBy(String propertyName, String value) {
		return this.tfdqztDao.findUniqueBy(propertyName, value);
	}

	@Transactional(readOnly = true)
	@Override
	public TFlowSjdqzt getById(String id) {
		return this.tfdqztDao.get(id);
	}

	@Override
	public void save(TFlowSjdqzt entity) {
		this.tfdqztDao.save(entity);
	}

	@Override
	public void update(TFlowSjdqzt entity) {
		// Goes to the Hibernate session's update directly rather than to the DAO's update.
		this.tfdqztDao.getSession().update(entity);
	}

	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return this.tfdqztDao.findPage(page, hql, values);
	}
	/**
	 * 获取业务对象流程实例数据
	 * @param lcdm 流程代码
	 * @param ywid 业务数据id
	 * @return 第一条匹配数据，无则返回null
	 */
	@Override
	public TFlowSjdqzt getByLcAndId(String lcdm, String ywid) {
		List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
		// Each non-empty argument adds one equality filter, on the flow code reached through the
		// node's process or on ywsjid; empty arguments are left out rather than matched.
		if(StringUtils.isNotEmpty(lcdm))
		{
			PropertyFilter f1 = new PropertyFilter("EQS_tfljdpz.tflowlcpz.lcbh",lcdm);
			filters.add(f1);
		}
		if(StringUtils.isNotEmpty(ywid))
		{
			PropertyFilter f1 = new PropertyFilter("EQS_ywsjid",ywid);
			filters.add(f1);
		}
		List<TFlowSjdqzt> tmpLst = tfdqztDao.find(filters);
		if(tmpLst!=null&&tmpLst.size()>0)
		{
			// With several matches the first in the DAO's result order is returned.
			return tmpLst.get(0);
		}
		return null;
	}

	@Override
	public String getYhsjqxHql(User usr,TFlowLcpz tflcpz)
	{
		String tmpHql = "";
		//处理业务数据过滤
		String hdClass = tflcpz.getHdfw();
		// The reflective call goes through Struts2Utils.Invoke; its result is pasted unchanged
		// into in (...), so it must already be valid HQL list text, and null or empty adds no
		// filter.
		String tmpStr=(String) Struts2Utils.Invoke(hdClass,"getYhsjqxHql",new Object[]{usr});
		if(StringUtils.isNotEmpty(tmpStr))
		{
			tmpHql = " and a.ywsjid in ("+tmpStr+")";
		}
		return tmpHql;
	}
	
	public String getTxStrByLc(String hql,TFlowLcpz tmptflc)
	{
		List<TFlowSjdqzt> tmpsjdqztLs = tfdqztDao.find(hql);
		String tmplcbh = tmptflc.getLcbh();
		String tmplcmc = tmptflc.getName();
		//根据流程编号获取RESOURCE中配置的待办流程资源
		List<Resource> tmpResourceLs = tfdqztDao.find("from Resource t where t.value like '%lcbh="+tmplcbh+"%'");
		String tmpusrStr = "";
		if(tmpResourceLs!=null)
		{
			for(Resource tmpRes:tmpResourceLs)
			{
				// Confirms the coarse LIKE hit: for lcbh "A1" the value "lcbh=A1&x" matches while
				// "lcbh=A12" does not, because no word character or hyphen may follow.
				if(Pattern.compile("lcbh="+Pattern.quote(tmplcbh)+"(?![\\w-])").matcher(tmpRes.getValue()).find())
				{
					tmpusrStr = tmpRes.getValue();
					break;
				}
			}
		}
		if(tmpsjdqztLs!=null&&tmpsjdqztLs.size()>0)
		{
			// E.g. resource "m?lcbh=A1", name P and 3 rows give "m?lcbh=A1;P;3"; no rows give ""
			// and the process is left out.
			return tmpusrStr+";"+tmplcmc+";"+tmpsjdqztLs.size();
		}else{
			return "";
		}
	}

	@Override
	public List getShtxByYh(String loginName,String lcbh) throws Exception{
		// The summary is built for the user returned here, and both branches below match node
		// entries against this user's login name.
		User us =  PFWSecurityUtils.getCurrentUser();
		List<String> retLs= new ArrayList<String>();
		//获取流程配置
		if(StringUtils.isNotEmpty(lcbh))
		{
			String tmpIds = "";
			String hql = " from TFlowSjdqzt a where a.zzshzt = '1' ";
			TFlowLcpz tmptflc = tflcpzService.findUniqueBy("lcbh", lcbh);
			if(tmptflc==null)
			{
				throw new Exception("不存在流程数据!!");
			}
			//获取结点配置
			List<TFlowJdpz> tmpLsjd = new ArrayList<TFlowJdpz>(tmptflc.getTflowjdpzs());
			for(TFlowJdpz tmpTfjd:tmpLsjd)
			{
				String jdUserstr = tmpTfjd.getClr();
				String userLoginname = us.getLoginName();
				if(StringUtils.isEmpty(jdUserstr))
				{
					jdUserstr = "";
				}
				// Entries are compared exactly after splitting on commas, without trimming, so
				// "amy, bob" does not match "bob".
				String tmpstrArr[] = jdUserstr.split(",");
				for(String tmpstr:tmpstrArr)
				{
					if(tmpstr.equals(userLoginname))
					{
						tmpIds+="'"+tmpTfjd.getId()+"',";
					}
				}
			}
			if(StringUtils.isNotEmpty(tmpIds))
			{
				// Strips the trailing comma, e.g. "'n1','n2'," becomes "'n1','n2'" for the in
				// (...) clause.
				tmpIds = tmpIds.substring(0,tmpIds.length()-1);
				hql = hql+" and a.tfljdpz.id in ("+tmpIds+")";
				//加入业务数据权限过滤
				hql = hql+getYhsjqxHql(PFWSecurityUtils.getCurrentUser(), tmptflc);
				hql = hql+" order by a.tfljdpz.tflowlcpz.lcbh";
				String retTmp = getTxStrByLc(hql,tmptflc);
				if(StringUtils.isNotEmpty(retTmp))
				{
					retLs.add(retTmp);
				}
			}
		}else{
			List<TFlowLcpz> tmplcpzLs = tflcpzService.getAll();
			for(TFlowLcpz tmpLcpz:tmplcpzLs)
			{
				String tmpIds = "";
				boolean flg = true;
				String hql = " from TFlowSjdqzt a where a.zzshzt = '1' ";
				List<TFlowJdpz> tmpLsjd = new ArrayList<TFlowJdpz>(tmpLcpz.getTflowjdpzs());
				for(TFlowJdpz tmpTfjd:tmpLsjd)
				{
					String jdUserstr = tmpTfjd.getClr();
					String userLoginname = us.getLoginName();
					if(StringUtils.isEmpty(jdUserstr))
					{
						jdUserstr = "";
					}
					String tmpstrArr[] = jdUserstr.split(",");
					for(String tmpstr:tmpstrArr)
					{
						if(tmpstr.equals(userLoginname))
						{
							tmpIds+="'"+tmpTfjd.getId()+"',";
						}
					}
				}
				if(StringUtils.isNotEmpty(tmpIds))
				{
					tmpIds = tmpIds.substring(0,tmpIds.length()-1);
					hql = hql+" and a.tfljdpz.id in ("+tmpIds+")";
				}else{
					// No node names the user, so flg is false and this process adds nothing to the
					// result.
					flg = false;
					hql = hql+" and a.tfljdpz.id = ''";
				}
				if(flg){
				//加入业务数据权限过滤
				hql = hql+getYhsjqxHql(PFWSecurityUtils.getCurrentUser(), tmpLcpz);
				hql = hql+" order by a.tfljdpz.tflowlcpz.lcbh";
				String retTmp = getTxStrByLc(hql,tmpLcpz);
				if(StringUtils.isNotEmpty(retTmp))
				{
					retLs.add(retTmp);
				}
				}
			}
		}
		// Results come back as a list, one string per process with pending rows, rather than one
		// joined string; the list is empty when there are none.
		return retLs;
	}
}
