/*
 * Builds a pending-item summary for a user and exposes it as a web service. getShtxByYh collects
 * the ids of node configurations whose clr list names the user, limits TFlowSjdqzt rows with
 * zzshzt '1' to those nodes, adds the data filter from getYhsjqxHql, and passes the query to
 * getTxStrByLc for a "resource;name;count" string. getYhsjqxHql reaches the hdfw target through
 * Invoke, which needs the static applicationContext that Spring sets through
 * setApplicationContext.
 */
package org.zalvavio.framework.flow.service.impl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.jws.WebParam;
import javax.jws.WebService;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.dao.security.UserDao;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.dao.TFlowLcpzDao;
import org.zalvavio.framework.flow.dao.TFlowSjdqztDao;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.flow.service.FlowWsService;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程接口实现类
 */
@Service
@Transactional
@WebService(endpointInterface = "org.zalvavio.framework.flow.service.FlowWsService")
public class FlowWsServiceImpl implements FlowWsService,ApplicationContextAware {

	@Autowired
	private TFlowSjdqztDao tfdqztDao;
	@Autowired
	private TFlowLcpzDao tflcpzDao;
	@Autowired
	private UserDao usDao;
	
	/**
	 * Static so getApplicationContext can be read without an instance; it stays null until Spring
	 * calls setApplicationContext.
	 */
	private static ApplicationContext applicationContext; // Spring应用上下文环境

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		FlowWsServiceImpl.applicationContext = applicationContext;
	}
	
	/**
	 * @return the applicationContext
	 */
	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}
	
	/**
	 * Returns a clause restricting a.ywsjid, or "" when the hdfw target returns null or empty; the
	 * text goes verbatim inside in (...), e.g. "'b1','b2'" gives " and a.ywsjid in ('b1','b2')".
	 */
	public String getYhsjqxHql(User usr,TFlowLcpz tflcpz)
	{
		String tmpHql = "";
		String hdClass = tflcpz.getHdfw();
		String tmpStr=(String) Invoke(hdClass,"getYhsjqxHql",new Object[]{usr});
		if(StringUtils.isNotEmpty(tmpStr))
		{
			tmpHql = " and a.ywsjid in ("+tmpStr+")";
		}
		return tmpHql;
	}
	
	/**
	 * 根据流程和查询语句返回流程控制串
	 * @param hql 查询语句
	 * @param tmptflc 流程配置
	 * @return 资源值;流程名称;待办数量，无数据时返回空串
	 */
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
				// The LIKE only pre-filters; this regex requires the exact code, so for lcbh "A1"
				// it accepts "lcbh=A1&x=2" but rejects "lcbh=A12" and "lcbh=A1-b". The first
				// resource that passes wins.
				if(Pattern.compile("lcbh="+Pattern.quote(tmplcbh)+"(?![\\w-])").matcher(tmpRes.getValue()).find())
				{
					tmpusrStr = tmpRes.getValue();
					break;
				}
			}
		}
		// E.g. resource "m?lcbh=A1", name P and 3 rows give "m?lcbh=A1;P;3"; without a matching
		// resource it is ";P;3", and no rows give "" so the caller drops the process.
		if(tmpsjdqztLs!=null&&tmpsjdqztLs.size()>0)
		{
			return tmpusrStr+";"+tmplcmc+";"+tmpsjdqztLs.size();
		}else{
			return "";
		}
	}

	@Override
	public String getShtxByYh(@WebParam(name="loginName")
		String loginName,@WebParam(name="lcbh")String lcbh) throws Exception {
		User us =  usDao.findUniqueBy("loginName", loginName);
		if(us==null)
		{
			throw new Exception("不存在用户数据!!");
		}
		List<String> retLs= new ArrayList<String>();
		//获取流程配置
		if(StringUtils.isNotEmpty(lcbh))
		{
			String tmpIds = "";
			String hql = " from TFlowSjdqzt a where a.zzshzt = '1' ";
			TFlowLcpz tmptflc = tflcpzDao.findUniqueBy("lcbh", lcbh);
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
				// Split on commas without trimming, so "bob" matches "amy,bob" but not "amy, bob";
				// a node listing the user twice just repeats its id inside in (...).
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
				// Drops the trailing comma: "'n1','n2'," becomes "'n1','n2'".
				tmpIds = tmpIds.substring(0,tmpIds.length()-1);
				hql = hql+" and a.tfljdpz.id in ("+tmpIds+")";
				//加入业务数据权限过滤
				hql = hql+getYhsjqxHql(us, tmptflc);
				hql = hql+" order by a.tfljdpz.tflowlcpz.lcbh";
				String retTmp = getTxStrByLc(hql,tmptflc);
				if(StringUtils.isNotEmpty(retTmp))
				{
					retLs.add(retTmp);
				}
			}
		}else{
			// Without lcbh every process is checked in turn, and only processes where the user
			// appears on at least one node produce a query; flg marks that case.
			List<TFlowLcpz> tmplcpzLs = tflcpzDao.getAll();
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
					flg = false;
					hql = hql+" and a.tfljdpz.id = ''";
				}
				if(flg){
					//加入业务数据权限过滤
					hql = hql+getYhsjqxHql(us, tmpLcpz);
					hql = hql+" order by a.tfljdpz.tflowlcpz.lcbh";
					String retTmp = getTxStrByLc(hql,tmpLcpz);
					if(StringUtils.isNotEmpty(retTmp))
					{
						retLs.add(retTmp);
					}
				}
			}
		}
		String retStr = "";
		// Per-process strings are joined with commas, e.g. "r1;P1;2,r2;P2;5"; "" means no pending
		// rows anywhere.
		if(retLs!=null&&retLs.size()>0)
		{
			for(String tmpstr:retLs)
			{
				retStr = retStr+tmpstr+",";
			}
			if(StringUtils.isNotEmpty(retStr))
			{
				retStr = retStr.substring(0,retStr.length()-1);
			}
			return retStr;
		}
		return retStr;
	}
	
	/**
	 * Gets the target by bean or class name through Struts2Utils.getBeanOrNew, then invokes every
	 * public method whose name equals methodname with args and returns the value from the last one
	 * invoked, or null when none match; any failure, including an argument mismatch, is rethrown
	 * wrapped in RuntimeException.
	 */
	public Object
	Invoke(String classname, String methodname, Object[] args) {

		Object result = null;
		try {
			// 获取要调用的bean(回调服务可写Bean名或类名)
			Object obj = Struts2Utils.getBeanOrNew(applicationContext, classname);
			Class clazz = obj.getClass();
			Method method;
			try {
				Method[] methods = clazz.getMethods();
				for (int i = 0; i < methods.length; i++) {
					method = methods[i];
					if (method.getName().equals(methodname)) {
						result = method.invoke(obj, args);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return result;
	}
	

}
