/*
 * Counts, per flow, the records with zzshzt '1' that sit at nodes the user handles, for a mobile
 * reminder list. getShtxByYh resolves the user, picks the one flow named by lcbh or every flow,
 * and collects the ids of nodes whose clr lists the login name. It builds HQL from those ids and
 * the permission clause from TFlowSjdqztService, and getTxStrByLc runs it through the DAO and
 * formats the count.
 */
package org.zalvavio.framework.app.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.app.service.TflowSjdqztAppService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.dao.TFlowSjdqztDao;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.service.security.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TflowSjdqztAppServiceImpl implements TflowSjdqztAppService {
	
	/**
	 * DAO that runs the HQL built in getShtxByYh; getTxStrByLc is its caller here.
	 */
	@Autowired
	private TFlowSjdqztDao tfdqztDao;
	@Autowired
	private TFlowLcpzService tflcpzService;
	@Autowired
	private UserService userService;
	@Autowired
	private TFlowSjdqztService tflowSjdqztService;

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getShtxByYh(String loginName, String lcbh) throws Exception{
		User user = userService.getUserByLoginName(loginName);
		List retLs = new ArrayList();
		if(user!=null){
			if(StringUtils.isNotEmpty(lcbh)){//指定单个流程
				TFlowLcpz tmptflc = new TFlowLcpz();
				String tmpIds = "";
				List tmpLsjd = new ArrayList();
				String hql = " from TFlowSjdqzt a where a.zzshzt = '1' ";
				
				tmptflc = tflcpzService.findUniqueBy("lcbh", lcbh) ;
				if(tmptflc == null){
					throw new Exception("不存在流程数据!!");
				}else{
					tmpLsjd.addAll(tmptflc.getTflowjdpzs());
					for(Object obj : tmpLsjd){
						TFlowJdpz tmpTfjd = (TFlowJdpz)obj;
                        String jdUserstr = tmpTfjd.getClr();
                        String userLoginname = user.getLoginName();
                        if(StringUtils.isEmpty(jdUserstr)){
                        	jdUserstr = "";
                        }
                        // clr is matched by exact equality after splitting on commas, so
                        // "alice,bob" matches login "bob" but "alice, bob" does not; a name listed
                        // twice adds the node id twice, which the IN list tolerates.
                        String[] tmpstrArr = jdUserstr.split(",");
                        for(String tmpstr : tmpstrArr){
                        	if(tmpstr.equals(userLoginname))
                        		tmpIds+= "'"+tmpTfjd.getId()+"',";
                        }
					}
					if(StringUtils.isNotEmpty(tmpIds)){
						// Drops the trailing comma: for node ids 7 and 9, "'7','9'," becomes
						// "'7','9'".
						tmpIds = tmpIds.substring(0,tmpIds.length()-1);
						hql += " and a.tfljdpz.id in ("+tmpIds+")";					
			            hql += tflowSjdqztService.getYhsjqxHql(user,tmptflc);//加上手机端的权限
						hql += " order by a.tfljdpz.tflowlcpz.lcbh";	
						String retTmp = this.getTxStrByLc(hql, tmptflc);
						// An empty result means no pending rows, so such a flow adds no entry.
						if(StringUtils.isNotEmpty(retTmp))
							retLs.add(retTmp);
					}
				}
			}else{
            	//直接走流程项
            	List<TFlowLcpz> tmplcpzLs = tflcpzService.getAll();
            	for(TFlowLcpz tmpLcpz : tmplcpzLs){
            		String tmpIds = "";
            		List tmpLsjd = new ArrayList();
            		boolean flg = true;
    				String hql = " from TFlowSjdqzt a where a.zzshzt = '1' ";
    				tmpLsjd.addAll(tmpLcpz.getTflowjdpzs());
					for(Object obj : tmpLsjd){
						TFlowJdpz tmpTfjd = (TFlowJdpz)obj;
                        String jdUserstr = tmpTfjd.getClr();
                        String userLoginname = user.getLoginName();
                        if(StringUtils.isEmpty(jdUserstr)){
                        	jdUserstr = "";
                        }
                        String[] tmpstrArr = jdUserstr.split(",");
                        for(String tmpstr : tmpstrArr){
                        	if(tmpstr.equals(userLoginname))
                        		tmpIds+= "'"+tmpTfjd.getId()+"',";
                        }
					}
					if(StringUtils.isNotEmpty(tmpIds)){
						tmpIds = tmpIds.substring(0,tmpIds.length()-1);
						hql += " and a.tfljdpz.id in ("+tmpIds+")";	
					}else{
						// flg false means the user handles no node in this flow, so no query runs
						// and nothing is added for it.
						flg = false;
						hql += " and a.tfljdpz.id = ''";
					}
					if(flg){
			            hql += tflowSjdqztService.getYhsjqxHql(user,tmpLcpz);//加上手机端的权限					
						hql += " order by a.tfljdpz.tflowlcpz.lcbh";
						String retTmp = this.getTxStrByLc(hql, tmpLcpz);
						if(StringUtils.isNotEmpty(retTmp))
							retLs.add(retTmp);
					}
            		
            	}
            }
		}
		return retLs;
	}
	
	/**
	 * 按流程返回待办数字符串
	 */
    @SuppressWarnings("rawtypes")
	public String getTxStrByLc(String hql,TFlowLcpz tmptflc){
    	String ret = "";
    	List tmpsjdqztLs = tfdqztDao.find(hql);
		String tmplcbh = tmptflc.getLcbh();
		String tmplcmc = tmptflc.getName();
		if(tmpsjdqztLs!=null &&  tmpsjdqztLs.size()>0){
			ret = tmplcbh+";"+tmplcmc+";"+tmpsjdqztLs.size();
		}
    	
    	return ret;
    }

}
