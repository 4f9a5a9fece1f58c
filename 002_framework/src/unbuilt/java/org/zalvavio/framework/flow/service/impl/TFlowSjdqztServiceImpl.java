/*
 * Spring transactional service over TFlowSjdqzt records that forwards plain create, read, update
 * and delete calls to TFlowSjdqztDao and adds lookups and pending-item summaries on top.
 * getShtxByYh finds the process nodes whose clr list names the current user, builds an HQL query
 * from those node ids, and narrows it further with a clause from getYhsjqxHql. That method
 * reflectively calls the class named in the process config's hdfw. getTxStrByLc runs the query and
 * turns it into a "resource;name;count" string. updateBcbdls writes HTML into a record's last flow
 * log entry through TFlowSjlzrzService.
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
import org.zalvavio.framework.flow.domain.TFlowSjlzrz;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.flow.service.TFlowSjlzrzService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TFlowSjdqztServiceImpl implements TFlowSjdqztService {
	/**
	 * 对应Dao
	 */
	@Autowired
	private TFlowSjdqztDao tfdqztDao;
	
	/**
	 * Supplies process configs to getShtxByYh, either one config looked up by lcbh or all of them.
	 */
	@Autowired
	private TFlowLcpzService tflcpzService;
	/**
	 * Used by updateBcbdls to persist the edited log entry.
	 */
	@Autowired
	private TFlowSjlzrzService tflzrzService;
	/**
	 * 根据id数组删除记录
	 * @param checks
	 */
	@Override
	public void delete(List<String> checks){
		// A null or empty list is a no-op. Otherwise each id is deleted in turn within this
		// method's transaction.
		if (checks == null || checks.size() <= 0)
			return;
		for (String id : checks) {
			tfdqztDao.delete(id);
		}
	}
	/**
	 * 根据id删除记录
	 * @param id
	 */
	@Override
	public void deleteById(String id){
		tfdqztDao.delete(id);
	}
	/**
	 * 对象列表查询
	 * @param page
	 * @param filters
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return tfdqztDao.findPage(page, filters);
	}
	/**
	 * 根据名值对查重
	 * @param propertyName
	 * @param value
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public TFlowSjdqzt findUniqueBy(String propertyName, String value) {
		return tfdqztDao.findUniqueBy(propertyName, value);
	}
	/**
	 * 根据id获取对象
	 * @param id
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public TFlowSjdqzt getById(String id) {
		return tfdqztDao.get(id);
	}
	/**
	 * 保存对象
	 * @param entity
	 */
	@Override
	public void save(TFlowSjdqzt entity) {
		tfdqztDao.save(entity);
	}
	/**
	 * 更新对象
	 * @param entity
	 */
	@Override
	public void update(TFlowSjdqzt entity) {
		// Goes straight to the DAO's Hibernate session, so a detached entity is reattached and
		// written on flush.
		tfdqztDao.getSession().update(entity);
	}
	/**
	 * hql语句分页查询
	 * @param page
	 * @param hql
	 * @param values
	 * @return
	 */
	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return tfdqztDao.findPage(page, hql, values);
	}
	@Override
	public TFlowSjdqzt getByLcAndId(String lcdm, String ywid) {
		// Each non-empty argument adds one equality condition. getByLcAndId(null, "42") therefore
		// matches on ywsjid alone.
		List<PropertyFilter> filters = new ArrayList<PropertyFilter>();
		if(StringUtils.isNotEmpty(lcdm)){
			// The process number is reached through the record's node config and then that node's
			// process config.
			PropertyFilter f1 =new PropertyFilter ("EQS_tfljdpz.tflowlcpz.lcbh",lcdm);
			filters.add(f1);
		}
		if(StringUtils.isNotEmpty(ywid)){
			PropertyFilter f1 =new PropertyFilter ("EQS_ywsjid",ywid);
			filters.add(f1);
		}
		List<TFlowSjdqzt> tmpLst= tfdqztDao.find(filters);
		// Only the first match is returned, and null when nothing matches.
		if(tmpLst!=null&&tmpLst.size()>0)
			return tmpLst.get(0);
		else
			return null;
	}
	@Override
	public String getYhsjqxHql(User usr, TFlowLcpz tflcpz) {
		String tmpHql="";
		//根据流程,取数据实现类名
		
		String hdClass=tflcpz.getHdfw();
		// The class named by hdfw must provide getYhsjqxHql(User). Its result is spliced in
		// verbatim, so a return of 'a','b' yields " and a.ywsjid in ('a','b')", and an empty
		// return adds no condition.
		String tmpStr=(String) Struts2Utils.Invoke(hdClass, "getYhsjqxHql", new Object[]{usr});
		if(StringUtils.isNotEmpty(tmpStr))
			tmpHql=" and a.ywsjid in ("+tmpStr+")";
		return tmpHql;
	}
	/**
	 * 根据登录人获取其消息条目
	 */
	@Override
	public List getShtxByYh(String loginName,String lcbh) throws Exception {
		// The current user from the security context, not an argument, decides which nodes match.
		User us=PFWSecurityUtils.getCurrentUser();
		List<String> retLs= new ArrayList<String>();
		if(StringUtils.isNotEmpty(lcbh)){//查单个流程
			String tmpIds="";
			String hql=" from TFlowSjdqzt a where a.zzshzt = '1' ";
			TFlowLcpz tmptflc=this.tflcpzService.findUniqueBy("lcbh", lcbh);
			if(tmptflc==null)
				throw new Exception("不存在流程数据!!");
			List<TFlowJdpz> tmpLsjd=new ArrayList<TFlowJdpz>(tmptflc.getTflowjdpzs());
			for(TFlowJdpz tmpTfjd:tmpLsjd){
				String jdUserstr=tmpTfjd.getClr();
				String userLoginname=us.getLoginName();
				// A null or empty clr becomes "", which splits to [""] and so matches no non-empty
				// login name.
				if(StringUtils.isEmpty(jdUserstr))
					jdUserstr="";
				String[] tmpstrArr=jdUserstr.split(",");
				for(String tmpstr:tmpstrArr){
					// Matching is exact per comma-separated entry. For user u2, nodes n1 (clr
					// "u1,u2") and n2 (clr "u3") give "'n1',".
					if(tmpstr.equals(userLoginname))
						tmpIds=tmpIds+"'"+tmpTfjd.id+"',";
				}
			}
			if(StringUtils.isNotEmpty(tmpIds)){
				// Strips the trailing comma, so "'n1'," becomes "'n1'".
				tmpIds=tmpIds.substring(0,tmpIds.length()-1);
				hql=hql+" and a.tfljdpz.id in ("+tmpIds+")";
				hql=hql+this.getYhsjqxHql(PFWSecurityUtils.getCurrentUser(), tmptflc);
				hql=hql+" order by a.tfljdpz.tflowlcpz.lcbh";
				// The single-process branch yields at most one summary string.
				String retTmp=getTxStrByLc(hql,tmptflc);
				if(StringUtils.isNotEmpty(retTmp))
					retLs.add(retTmp);
				return retLs;
			}else
				return retLs;
		}else{
			// With no lcbh, every process config is checked and each contributes at most one
			// summary.
			List<TFlowLcpz> tmplcpzLs=this.tflcpzService.getAll();
			for(TFlowLcpz tmpLcpz:tmplcpzLs){
				String tmpIds="";
				// flg stays true only if the user handles some node of this process. Otherwise no
				// query runs for it.
				boolean flg=true;
				String hql=" from TFlowSjdqzt a where a.zzshzt = '1' ";
				List<TFlowJdpz> tmpLsjd=new ArrayList<TFlowJdpz>(tmpLcpz.getTflowjdpzs());
				for(TFlowJdpz tmpTfjd:tmpLsjd){
					String jdUserstr=tmpTfjd.getClr();
					String userLoginname=us.getLoginName();
					if(StringUtils.isEmpty(jdUserstr))
						jdUserstr="";
					String[] tmpstrArr=jdUserstr.split(",");
					for(String tmpstr:tmpstrArr){
						if(tmpstr.equals(userLoginname))
							tmpIds=tmpIds+"'"+tmpTfjd.id+"',";
					}
				}
				if(StringUtils.isNotEmpty(tmpIds)){
					tmpIds=tmpIds.substring(0,tmpIds.length()-1);
					hql=hql+" and a.tfljdpz.id in ("+tmpIds+")";
				}else{
					flg=false;
					hql=hql+" and a.tfljdpz.id = ''";
				}
				if(flg){
					hql=hql+this.getYhsjqxHql(PFWSecurityUtils.getCurrentUser(), tmpLcpz);
					hql=hql+" order by a.tfljdpz.tflowlcpz.lcbh";
					String retTmp=getTxStrByLc(hql,tmpLcpz);
					if(StringUtils.isNotEmpty(retTmp))
						retLs.add(retTmp);
				}
			}
			return retLs;
		}
	}
	/**
	 * 按流程统计待处理数据,返回"资源值;流程名称;条数",无数据时返回空串
	 * @param hql
	 * @param tmptflc
	 * @return
	 */
	public String getTxStrByLc(String hql,TFlowLcpz tmptflc){
		List<TFlowSjdqzt> tmpsjdqztLs=tfdqztDao.find(hql);
		String tmplcbh=tmptflc.getLcbh();
		String tmplcmc=tmptflc.getName();
		// The first Resource whose lcbh parameter equals <lcbh> supplies the first field. With no
		// match that field is empty.
		List<Resource> tmpResourceLs=tfdqztDao.find(new StringBuilder("from Resource t where t.value like '%lcbh=").append(tmplcbh).append("%'").toString());
		String tmpusrStr="";
		if(tmpResourceLs!=null){
			for(Resource tmpr:tmpResourceLs){
				// The lookahead rejects LIKE hits where lcbh continues, so for lcbh A1 a value
				// containing lcbh=A12 or lcbh=A1-x is skipped. Pattern.quote makes lcbh match
				// literally.
				if(Pattern.compile("lcbh="+Pattern.quote(tmplcbh)+"(?![\\w-])").matcher(tmpr.getValue()).find()){
					tmpusrStr=tmpr.getValue();
					break;
				}
			}
		}
		// Three matching records, resource value "p?lcbh=A1" and name "N" give "p?lcbh=A1;N;3".
		if(tmpsjdqztLs!=null&&tmpsjdqztLs.size()>0){
			return tmpusrStr+";"+tmplcmc+";"+tmpsjdqztLs.size();
		}else
			return "";
		
	}
	
	/**
	 * 更新最后一条流转日志的html内容
	 */
	@Override
	public String updateBcbdls(String id,String htmlstr) throws Exception {
		// Returns "1" once the entry is saved. It returns "0" for an empty id, too few entries, or
		// any caught exception.
		String flg="0";
		try {
			if(StringUtils.isNotEmpty(id)){
				TFlowSjdqzt entity=getById(id);
				// Which entry counts as last follows the iteration order of the entity's log
				// collection.
				List<TFlowSjlzrz> listLzrzAll=new ArrayList<TFlowSjlzrz>(entity.getTflowsjlzrzs());
				// Only records with more than one log entry are changed. A single entry returns
				// "0" untouched.
				if(listLzrzAll!=null&&listLzrzAll.size()>1){
					TFlowSjlzrz lastshrz=listLzrzAll.get(listLzrzAll.size()-1);
					lastshrz.setBdls(htmlstr);
					tflzrzService.update(lastshrz);
					flg="1";
				}else{
					flg="0";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			flg="0";
		}
		return flg;
	}

}
