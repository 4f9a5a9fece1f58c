/*
 * Moves a business record through a configured approval flow. A flow config holds an ordered set
 * of node configs, and each business record gets one current-state row and an append-only list of
 * log rows. The submit methods choose the first node from the flow's routing expression, write the
 * state row and a submission log, and call updateShztById on the flow's callback class when
 * routing ends at once. processFlow records one handler's pass or reject at the current node and,
 * for countersign nodes, waits for all handlers before moving on. The state row and the callback
 * share the status codes "1", "2", "3" and "5".
 */
package org.zalvavio.framework.flow.service.impl;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.app.util.HttpRequestUtil;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.dao.TFlowSjlzrzDao;
import org.zalvavio.framework.flow.domain.TFlowJdpz;
import org.zalvavio.framework.flow.domain.TFlowLcpz;
import org.zalvavio.framework.flow.domain.TFlowSjdqzt;
import org.zalvavio.framework.flow.domain.TFlowSjlzrz;
import org.zalvavio.framework.flow.service.FlowUtilService;
import org.zalvavio.framework.flow.service.TFlowJdpzService;
import org.zalvavio.framework.flow.service.TFlowLcpzService;
import org.zalvavio.framework.flow.service.TFlowSjdqztService;
import org.zalvavio.framework.flow.service.TFlowSjlzrzService;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.DateUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
@Transactional
public class FlowUtilServiceImpl implements FlowUtilService{
	/**
	 * Services for flow configs, node configs, current-state rows and log rows; the log DAO is
	 * also used directly so a log row can be saved and flushed through its session.
	 */
	@Autowired
	private TFlowLcpzService tflcService;
	@Autowired
	private TFlowJdpzService tfjdService;
	@Autowired
	private TFlowSjdqztService tfjdztService;
	@Autowired
	private TFlowSjlzrzService tflzrzService;
	@Autowired
	private TFlowSjlzrzDao tfsjlzdao;
	/**
	 * Used to read the logged-in user's display name and signature image by login name.
	 */
	@Autowired
	private UserService usservice;
	
	/**
	 * First submission of a record into flow lcdm: creates a new state row and a log row, and
	 * returns "1" on success or "2" when routing cannot resolve or any exception occurs.
	 */
	@Override
	public String enterInFlow(String lcdm,String id,String shxx) {
		String returnStr="1";
		try{
			// lcdm is matched against the flow's lcbh field; an unknown code fails later on tflc
			// and yields "2".
			TFlowLcpz tflc=tflcService.findUniqueBy("lcbh", lcdm);
			//htmlurl
			String htmlstr=getXxurlHtml(tflc,id);
			//add dqzt
			TFlowSjdqzt tfdqzt=new TFlowSjdqzt();
			// The node set is copied into a list. Index 0 is taken as the first node and the last
			// index as the end marker, so the set's iteration order defines both.
			List<TFlowJdpz> jdls=new ArrayList<TFlowJdpz>(tflc.getTflowjdpzs());
			// A blank node with a null id is the default. If no branch replaces it, the empty id
			// below is read as "flow already finished".
			TFlowJdpz tmpTfjd=new TFlowJdpz();
			String hdClass=tflc.getHdfw();
			//获取流程的流转方式
			String tjfzff=tflc.getTjfzff();
			// When sfklshrtj is "1", a submitter who is also a node handler starts routing from
			// that node's pass-next expression. The loop keeps the last node whose comma-separated
			// clr list contains the login name; for example, clr "a,b" on a later node and login
			// "b" makes that node the start.
			String sfklshrtj=tflc.getSfklshrtj();
			if(StringUtils.isNotEmpty(sfklshrtj)&&sfklshrtj.equals("1")){				
				TFlowJdpz tmpJd=new TFlowJdpz();
				String loginName=PFWSecurityUtils.getCurrentUserName();
				for (TFlowJdpz jd : jdls) {
					if(!Struts2Utils.split(jd.getClr(), ",").contains(loginName)){
						continue;
					}else{
						tmpJd=jd;
					}
				}
				// A null id means the loop matched no node, so routing falls back to the flow's
				// own tjfzff.
				if(tmpJd.getId()!=null){
					tjfzff=tmpJd.getGtnextnode();
					tmpTfjd=getNextJd(tflc, tjfzff,hdClass, id, ""); 
					if(tmpTfjd==null){
						Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
						return "2";
					}
				}else if(StringUtils.isEmpty(tjfzff)){
					//为空则取第一个结点
					if(!jdls.isEmpty()){
						// An empty routing expression sends the record to the first node.
						tmpTfjd=jdls.get(0);
					}
				}else{
					// getNextJd returns null for an expression that names no node, and a blank
					// node without id when it resolves to LC_END.
					tmpTfjd=getNextJd(tflc, tjfzff,hdClass, id, ""); 
					if(tmpTfjd==null){
						Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
						return "2";
					}
				}
			}else if(StringUtils.isEmpty(tjfzff)){
				//为空则取第一个结点
				if(!jdls.isEmpty()){
					tmpTfjd=jdls.get(0);
				}
			}else{
				tmpTfjd=getNextJd(tflc, tjfzff,hdClass, id, ""); 
				if(tmpTfjd==null){
					Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
					return "2";
				}
			}
			// An empty id here means routing resolved to the end. The state and log then point at
			// the last node, and the status becomes "2".
			String tmpTfjdId=tmpTfjd.getId();
			
			if(StringUtils.isEmpty(tmpTfjdId)){
				tfdqzt.setTfljdpz(jdls.get(jdls.size()-1));//设置为空即代表结束,存最后的
			}else{
				tfdqzt.setTfljdpz(tmpTfjd);	
			}
			
			tfdqzt.setYwsjid(id);
			if(StringUtils.isEmpty(tmpTfjdId)){
				tfdqzt.setZzshzt("2");//审核完成，不必跟下一梯度的问题			
			}else{
				tfdqzt.setZzshzt("1");//审核中
			}
			tfdqzt.setShxx(shxx);
			tfdqzt.setTjr(PFWSecurityUtils.getCurrentUserName());
			//chinese
			User ustmp=usservice.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());
			tfdqzt.setTjrName(ustmp.getName());
			// One timestamp string is shared by tjsj, zhczsj and the log's shsj, so all three
			// match exactly.
			DateUtil du=new DateUtil();
			String dateStr=du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			
			tfdqzt.setTjsj(dateStr);
			tfdqzt.setZhczsj(dateStr);
			// The row is saved and then read back by flow code and business id, so the log below
			// links to the persisted state row.
			tfjdztService.save(tfdqzt);
			TFlowSjdqzt tfdqzt1=tfjdztService.getByLcAndId(lcdm,id);
			//add lzrz
			TFlowSjlzrz tflzrz=new TFlowSjlzrz();
			if(StringUtils.isEmpty(tmpTfjdId)){
				tflzrz.setTflowjdpz(jdls.get(jdls.size()-1));//设置为空即代表结束,存最后的
			}else{
				tflzrz.setTflowjdpz(tmpTfjd);
			}
			tflzrz.setTflowsjdqzt(tfdqzt1);
			tflzrz.setShsjid(tfdqzt1.getYwsjid());
			tflzrz.setClr(PFWSecurityUtils.getCurrentUserName());
			// clr holds the login name and bz holds the display name of the same user.
			tflzrz.setBz(PFWSecurityUtils.getCurrentUser().getName());
			if(StringUtils.isEmpty(tmpTfjdId)){
				tflzrz.setShyj("提交审核，根据流程设置无需任何人审核，直接通过");//设置为空即代表结束,存最后的
			}else{
				tflzrz.setShyj("提交审核" );
			}
			tflzrz.setShsj(dateStr);
			//htmlurl
			if(StringUtils.isNotEmpty(tflc.getSfblbdds())&&tflc.getSfblbdds().equals("1")){
				tflzrz.setBdls(htmlstr);
			}
			//用户签名图片
			String dqqmtp=ustmp.getGxqm();
			tflzrz.setYhqm(dqqmtp);
			// Saving and flushing through the DAO session writes the log before the end-of-flow
			// callback runs.
			tfsjlzdao.getSession().save(tflzrz);
			tfsjlzdao.getSession().flush();
			//如果是结束更流程则进行最终状态标识回调
			if(StringUtils.isEmpty(tmpTfjdId)){
				//在进行不同业务的调用,业务id、审核状态;
				String s=(String) Struts2Utils.Invoke(hdClass, "updateShztById", new String[]{id,"2",null});
			}
		}catch(Exception e){
			// Any exception, including a missing flow or an empty node list, becomes "2".
			e.printStackTrace();
			returnStr="2";
		}
		
		return returnStr;
	}

	
	
	/**
	 * Resubmits a record after it was returned. The existing state row must have status "3" or an
	 * empty status, otherwise "3" is returned; routing then works exactly as in enterInFlow.
	 */
	@Override
	public String thInFlow(String lcdm, String id,String shxx) {
		String returnStr="1";
		try {
			TFlowLcpz tflc=tflcService.findUniqueBy("lcbh", lcdm);
			//htmlurl
			String htmlstr=getXxurlHtml(tflc,id);
			
			// The state row is looked up by flow code plus business id, so one row exists per
			// record per flow.
			TFlowSjdqzt tfdqzt=tfjdztService.getByLcAndId(lcdm, id);
			if(tfdqzt!=null){
				if(StringUtils.isNotEmpty(tfdqzt.getZzshzt())&&!tfdqzt.getZzshzt().equals("3")){
					return "3";
				}
			}
			List<TFlowJdpz> jdls=new ArrayList<TFlowJdpz>(tflc.getTflowjdpzs());
			TFlowJdpz tmpTfjd=new TFlowJdpz();
			String hdClass=tflc.getHdfw();
			//获取流程的流转方式
			String tjfzff=tflc.getTjfzff();
			String sfklshrtj=tflc.getSfklshrtj();
			// Same submitter-as-handler rule as enterInFlow: the last node listing the login name
			// in clr supplies the start expression.
			if(StringUtils.isNotEmpty(sfklshrtj)&&sfklshrtj.equals("1")){				
				TFlowJdpz tmpJd=new TFlowJdpz();
				String loginName=PFWSecurityUtils.getCurrentUserName();
				for (TFlowJdpz jd : jdls) {
					if(!Struts2Utils.split(jd.getClr(), ",").contains(loginName)){
						continue;
					}else{
						tmpJd=jd;
					}
				}
				if(tmpJd.getId()!=null){
					tjfzff=tmpJd.getGtnextnode();
					tmpTfjd=getNextJd(tflc, tjfzff,hdClass, id, ""); 
					if(tmpTfjd==null){
						Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
						return "2";
					}
				}else if(StringUtils.isEmpty(tjfzff)){
					//为空则取第一个结点
					if(!jdls.isEmpty()){
						tmpTfjd=jdls.get(0);
					}
				}else{
					tmpTfjd=getNextJd(tflc, tjfzff,hdClass, id, ""); 
					if(tmpTfjd==null){
						Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
						return "2";
					}
				}
			}else if(StringUtils.isEmpty(tjfzff)){
				//为空则取第一个结点
				if(!jdls.isEmpty()){
					tmpTfjd=jdls.get(0);
				}
			}else{
				tmpTfjd=getNextJd(tflc, tjfzff,hdClass, id, ""); 
				if(tmpTfjd==null){
					Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
					return "2";
				}
			}
			String tmpTfjdId=tmpTfjd.getId();
			
			if(StringUtils.isEmpty(tmpTfjdId)){
				tfdqzt.setTfljdpz(jdls.get(jdls.size()-1));//设置为空即代表结束,存最后的
			}else{
				tfdqzt.setTfljdpz(tmpTfjd);	
			}
			
			tfdqzt.setYwsjid(id);
			if(StringUtils.isEmpty(tmpTfjdId)){
				tfdqzt.setZzshzt("2");//审核完成，不必跟下一梯度的问题			
			}else{
				tfdqzt.setZzshzt("1");//审核中
			}
			tfdqzt.setShxx(shxx);
			tfdqzt.setTjr(PFWSecurityUtils.getCurrentUserName());
			//chinese
			User ustmp=usservice.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());
			tfdqzt.setTjrName(ustmp.getName());
			DateUtil du=new DateUtil();
			String dateStr=du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			tfdqzt.setTjsj(dateStr);
			tfdqzt.setZhczsj(dateStr);
			// The existing row is updated rather than saved, so the log below can link to this
			// same instance without reloading it.
			tfjdztService.update(tfdqzt);
			//add lzrz
			TFlowSjlzrz tflzrz=new TFlowSjlzrz();
			if(StringUtils.isEmpty(tmpTfjdId)){
				tflzrz.setTflowjdpz(jdls.get(jdls.size()-1));//设置为空即代表结束,存最后的
			}else{
				tflzrz.setTflowjdpz(tmpTfjd);
			}
			tflzrz.setTflowsjdqzt(tfdqzt);
			tflzrz.setShsjid(tfdqzt.getYwsjid());
			tflzrz.setClr(PFWSecurityUtils.getCurrentUserName());
			tflzrz.setBz(PFWSecurityUtils.getCurrentUser().getName());
			if(StringUtils.isEmpty(tmpTfjdId)){
				// The opinion text marks this submission as a resubmission after return, which
				// distinguishes it in the log history.
				tflzrz.setShyj("被退回后，再次提交审核，根据流程设置无需任何人审核，直接通过");//设置为空即代表结束,存最后的
			}else{
				tflzrz.setShyj("被退回后，再次提交审核" );
			}
			tflzrz.setShsj(dateStr);
			//htmlurl
			if(StringUtils.isNotEmpty(tflc.getSfblbdds())&&tflc.getSfblbdds().equals("1")){
				tflzrz.setBdls(htmlstr);
			}
			//用户签名图片
			String dqqmtp=ustmp.getGxqm();
			tflzrz.setYhqm(dqqmtp);
			tfsjlzdao.getSession().save(tflzrz);
			tfsjlzdao.getSession().flush();
			//如果是结束更流程则进行最终状态标识回调
			if(StringUtils.isEmpty(tmpTfjdId)){
				//在进行不同业务的调用,业务id、审核状态;
				String s=(String) Struts2Utils.Invoke(hdClass, "updateShztById", new String[]{id,"2",null});
			}
		} catch (Exception e) {
			// Exceptions map to "2"; an early "3" means the record was not in the returned state.
			e.printStackTrace();
			returnStr="2";
		}
		
		return returnStr;
	}

	/**
	 * Resubmits a record whose flow already finished. The state row must have status "2" or an
	 * empty status, otherwise "3" is returned; the rest mirrors thInFlow.
	 */
	@Override
	public String finishInFlow(String lcdm, String id, String shxx) {
		String returnStr="1";
		try {
			TFlowLcpz tflc=tflcService.findUniqueBy("lcbh", lcdm);
			//htmlurl
			String htmlstr=getXxurlHtml(tflc,id);
			
			TFlowSjdqzt tfdqzt=tfjdztService.getByLcAndId(lcdm, id);
			if(tfdqzt!=null){
				// Only a finished record, status "2", may restart review through this path.
				if(StringUtils.isNotEmpty(tfdqzt.getZzshzt())&&!tfdqzt.getZzshzt().equals("2")){
					return "3";
				}
			}
			List<TFlowJdpz> jdls=new ArrayList<TFlowJdpz>(tflc.getTflowjdpzs());
			TFlowJdpz tmpTfjd=new TFlowJdpz();
			String hdClass=tflc.getHdfw();
			//获取流程的流转方式
			String tjfzff=tflc.getTjfzff();
			String sfklshrtj=tflc.getSfklshrtj();
			if(StringUtils.isNotEmpty(sfklshrtj)&&sfklshrtj.equals("1")){				
				TFlowJdpz tmpJd=new TFlowJdpz();
				String loginName=PFWSecurityUtils.getCurrentUserName();
				for (TFlowJdpz jd : jdls) {
					if(!Struts2Utils.split(jd.getClr(), ",").contains(loginName)){
						continue;
					}else{
						tmpJd=jd;
					}
				}
				if(tmpJd.getId()!=null){
					tjfzff=tmpJd.getGtnextnode();
					tmpTfjd=getNextJd(tflc, tjfzff,hdClass, id, ""); 
					if(tmpTfjd==null){
						Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
						return "2";
					}
				}else if(StringUtils.isEmpty(tjfzff)){
					//为空则取第一个结点
					if(!jdls.isEmpty()){
						tmpTfjd=jdls.get(0);
					}
				}else{
					tmpTfjd=getNextJd(tflc, tjfzff,hdClass, id, ""); 
					if(tmpTfjd==null){
						Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
						return "2";
					}
				}
			}else if(StringUtils.isEmpty(tjfzff)){
				//为空则取第一个结点
				if(!jdls.isEmpty()){
					tmpTfjd=jdls.get(0);
				}
			}else{
				tmpTfjd=getNextJd(tflc, tjfzff,hdClass, id, ""); 
				if(tmpTfjd==null){
					Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
					return "2";
				}
			}
			String tmpTfjdId=tmpTfjd.getId();
			
			if(StringUtils.isEmpty(tmpTfjdId)){
				tfdqzt.setTfljdpz(jdls.get(jdls.size()-1));//设置为空即代表结束,存最后的
			}else{
				tfdqzt.setTfljdpz(tmpTfjd);	
			}
			
			tfdqzt.setYwsjid(id);
			if(StringUtils.isEmpty(tmpTfjdId)){
				tfdqzt.setZzshzt("2");//审核完成，不必跟下一梯度的问题			
			}else{
				tfdqzt.setZzshzt("1");//审核中
			}
			tfdqzt.setShxx(shxx);
			tfdqzt.setTjr(PFWSecurityUtils.getCurrentUserName());
			//chinese
			User ustmp=usservice.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());
			tfdqzt.setTjrName(ustmp.getName());
			DateUtil du=new DateUtil();
			String dateStr=du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			tfdqzt.setTjsj(dateStr);
			tfdqzt.setZhczsj(dateStr);
			tfjdztService.update(tfdqzt);
			//add lzrz
			TFlowSjlzrz tflzrz=new TFlowSjlzrz();
			if(StringUtils.isEmpty(tmpTfjdId)){
				tflzrz.setTflowjdpz(jdls.get(jdls.size()-1));//设置为空即代表结束,存最后的
			}else{
				tflzrz.setTflowjdpz(tmpTfjd);
			}
			tflzrz.setTflowsjdqzt(tfdqzt);
			tflzrz.setShsjid(tfdqzt.getYwsjid());
			tflzrz.setClr(PFWSecurityUtils.getCurrentUserName());
			tflzrz.setBz(PFWSecurityUtils.getCurrentUser().getName());
			if(StringUtils.isEmpty(tmpTfjdId)){
				// The log text records that an already-approved record was submitted again.
				tflzrz.setShyj("已审核通过，再次提交审核，根据流程设置无需任何人审核，直接通过");//设置为空即代表结束,存最后的
			}else{
				tflzrz.setShyj("已审核通过，再次提交审核" );
			}
			tflzrz.setShsj(dateStr);
			//htmlurl
			if(StringUtils.isNotEmpty(tflc.getSfblbdds())&&tflc.getSfblbdds().equals("1")){
				tflzrz.setBdls(htmlstr);
			}
			//用户签名图片
			String dqqmtp=ustmp.getGxqm();
			tflzrz.setYhqm(dqqmtp);
			tfsjlzdao.getSession().save(tflzrz);
			tfsjlzdao.getSession().flush();
			//如果是结束更流程则进行最终状态标识回调
			if(StringUtils.isEmpty(tmpTfjdId)){
				//在进行不同业务的调用,业务id、审核状态;
				String s=(String) Struts2Utils.Invoke(hdClass, "updateShztById", new String[]{id,"2",null});
			}
		} catch (Exception e) {
			e.printStackTrace();
			returnStr="2";
		}
		
		return returnStr;
	}
	/**
	 * Applies one handler's decision to state row sqztid. sftg is "1" for pass and "0" for reject,
	 * shyj is the opinion text, and ewcs is passed on to routing and status callbacks. The method
	 * returns "1" on success, "4" if the user is not a handler, "3" for a repeat decision and "2"
	 * on a routing error or failure.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public String processFlow(String sqztid, String sftg,String shyj,String ewcs ) {
		try{
			TFlowSjdqzt entity=tfjdztService.getById(sqztid);
			DateUtil du=new DateUtil();
			String dateStr=du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
	        //判断当前登录人是否是当前节点的审核人
			TFlowJdpz tmpTfjdpz=entity.getTfljdpz();
			String loginname=PFWSecurityUtils.getCurrentUserName();
			String scjdclr=tmpTfjdpz.getClr();
			// clr is a comma-separated list of login names; only an exact match lets the user
			// decide.
			List<String> scjdclrls=Struts2Utils.split(scjdclr, ",");
			boolean clrflg=false;
			for (String tmpclr : scjdclrls) {
				if(tmpclr.equals(loginname)){
					clrflg=true;
					break;
				}
			}
			if(!clrflg){
				return "4";
			}
			//update状态
			List<TFlowSjlzrz> listLzrzAll=new ArrayList<TFlowSjlzrz>(entity.getTflowsjlzrzs());
			TFlowLcpz tmpTflcpz=tmpTfjdpz.getTflowlcpz();//获取流程
			List<TFlowJdpz> jdls=new ArrayList<TFlowJdpz>(tmpTflcpz.getTflowjdpzs());
			String hdClass=tmpTflcpz.getHdfw();
			//通过后的结点
			String parTgnodeinfo=tmpTfjdpz.getGtnextnode(); 
			// Both the pass target and the reject target are resolved before the decision is read.
			// A misconfigured branch returns "2" even if the other branch would have been taken.
			TFlowJdpz tgJdpz =getNextJd(tmpTflcpz, parTgnodeinfo,hdClass, entity.getYwsjid(),ewcs); 
			
			if(tgJdpz==null){
				Log.log().info("流程：" + tmpTflcpz.getName() + "的"+tmpTfjdpz.getName()+"结点,通过时的配置信息不正确，找到不相应的流程");
				return "2";
			}
			//不通过后的结点
			String parBtgnodeinfo=tmpTfjdpz.getBgtnextnode(); 
			TFlowJdpz btgJdpz =getNextJd(tmpTflcpz, parBtgnodeinfo,hdClass, entity.getYwsjid(),ewcs); 
			if(btgJdpz==null){
				Log.log().info("流程：" + tmpTflcpz.getName() + "的"+tmpTfjdpz.getName()+"结点,不通过时的配置信息不正确，找到不相应的流程");
				return "2";
			}
			// Finds the latest log row with an empty sftg. Submission rows never set sftg, so this
			// marks the start of the current review round. For example, logs [submit, pass a,
			// submit, pass b] give index 2.
			int lastSubmitIndex=0;
			for(int j=0;j<listLzrzAll.size();j++){
				if(StringUtils.isEmpty(listLzrzAll.get(j).getSftg()))
					lastSubmitIndex=j;
			}
			// The log list is never empty here, because every submission path writes a log row
			// first.
			TFlowSjlzrz  lastshrz=listLzrzAll.get(listLzrzAll.size()-1);
			//判断最后一条如果是当前登录人，则认为不能再次审核,更具是否过了退的那条记录，判断是符合
			if(lastshrz.getTflowjdpz().getId().equals(tmpTfjdpz.getId()) &&lastshrz.getClr().equals(PFWSecurityUtils.getCurrentUserName()) && (listLzrzAll.size()-1)!=lastSubmitIndex){
				return "3";
			}
			//不通过,则更新规则需要进行自定义修改
			if(sftg.equals("0")){
				String shzttmp="3";
				if(btgJdpz!=null && StringUtils.isNotEmpty(btgJdpz.getLcjdbh())){
					if(!(StringUtils.isNotEmpty(btgJdpz.getBzflg()) && btgJdpz.getBzflg().equals(LC_BACK_BEGIN))){
						shzttmp="1"; //不通过后的节点不是空的且不是退回开始，则是审核中状态
					}
				}
				//在进行不同业务的调用,业务id、审核状态;
				String tmpStr=(String) Struts2Utils.Invoke(hdClass, "updateShztById", new String[]{entity.getYwsjid(),shzttmp,ewcs});
				// The callback must return "1"; anything else throws, which rolls the transaction
				// back and returns "2".
				if(!tmpStr.equals("1")){
					throw new Exception("回调方法出错");
				}else{
					entity.setZzshzt(shzttmp);
					// On reject the state points at the resolved reject target, even if that is
					// the blank LC_END node.
					entity.setTfljdpz(btgJdpz);
					entity.setZhczsj(dateStr);
					tfjdztService.update(entity);
				}
				
			}
			
			
			if(sftg.equals("1")){
			//判断当前审核的结点如果是会签,则需要储存中间状况至审核修改信息，并判断是否全部或最终是否通过，最终修改流程状态
	         //否则更具第一个审核的人，确定是会签还是或签，更新业务信息和流程状态
				String tmpYwsjshzt="1";
				TFlowJdpz tmpTfjd=new TFlowJdpz();
				// clxx "1" lets one handler's pass move the record on; clxx "0" is countersign,
				// where all listed handlers must pass.
				String tmpClxx=tmpTfjdpz.getClxx();
				if(tmpClxx.equals("1")){
					//赋值业务状态
					String tmpYwsjshzt1="1";
					// A pass target without id means routing reached LC_END, so the business
					// status becomes "2" instead of "1".
					if(tgJdpz!=null && StringUtils.isEmpty(tgJdpz.getId())){
						tmpYwsjshzt1="2";
					}
					String tmpStr=(String) Struts2Utils.Invoke(hdClass, "updateShztById", new String[]{entity.getYwsjid(),tmpYwsjshzt1,ewcs});
					if(!"1".equals(tmpStr)){
						throw new Exception("回调方法出错");
					}
					if(tgJdpz!=null && StringUtils.isEmpty(tgJdpz.getId())){
						tmpYwsjshzt="2";
						// As in the submit methods, a finished flow stores the last node as its
						// current node.
						tmpTfjd=jdls.get(jdls.size()-1);
					}else{
						tmpTfjd=tgJdpz;
					}
					entity.setZzshzt(tmpYwsjshzt);
					entity.setTfljdpz(tmpTfjd);
					entity.setZhczsj(dateStr);
					tfjdztService.update(entity);
				}else if(tmpClxx.equals("0")){//会签中的情况
					// Countersign: shStr is the expected string "user_1," for every other handler
					// in clr order. For example, clr "a,b,c" with current user b gives "a_1,c_1,".
					List<String> listClr=Struts2Utils.split(tmpTfjdpz.getClr(), ",");
					String shStr="";
					for (String tmpStr : listClr) {
						if(PFWSecurityUtils.getCurrentUserName()!=null && !PFWSecurityUtils.getCurrentUserName().equals(tmpStr)){
							shStr=shStr+tmpStr+"_1"+",";	
						}
					}
					String sjStr="";
					// sjStr lists, in the same order, each other handler's decisions at this node
					// since lastSubmitIndex. If a and c have both passed, it equals shStr and the
					// record advances; if c has not acted, it is "a_1," and only the log below is
					// written.
					for (String tmpStr : listClr) {
						// A null login name aborts with an exception and leads to rollback and
						// "2".
						if(PFWSecurityUtils.getCurrentUserName()==null){
							throw new Exception("用户未登录！！");
						}
						if(!PFWSecurityUtils.getCurrentUserName().equals(tmpStr)){
							for(int j=lastSubmitIndex+1;j<listLzrzAll.size();j++){
								if(listLzrzAll.get(j).getTflowjdpz().getId().equals(tmpTfjdpz.getId()) && listLzrzAll.get(j).getClr().equals(tmpStr)){
									sjStr=sjStr+tmpStr+"_"+listLzrzAll.get(j).getSftg()+",";
								}
							}
						}
					}
					//当审核人和实际点击审核人相同且都审核通过则通过
					if((StringUtils.isNotEmpty(shStr)&& shStr.equals(sjStr))||listClr.size()==1){
						//赋值业务状态
						String tmpYwsjshzt2="1";
						if(tgJdpz!=null && StringUtils.isEmpty(tgJdpz.getId())){
							tmpYwsjshzt2="2";
						}
						String tmpStr=(String) Struts2Utils.Invoke(hdClass, "updateShztById", new String[]{entity.getYwsjid(),tmpYwsjshzt2,ewcs});
						if(!"1".equals(tmpStr)){
							throw new Exception("回调方法出错");
						}
						if(tgJdpz!=null && StringUtils.isEmpty(tgJdpz.getId())){
							tmpYwsjshzt="2";
							tmpTfjd=jdls.get(jdls.size()-1);
						}else{
							tmpTfjd=tgJdpz;
						}
						entity.setZzshzt(tmpYwsjshzt);
						entity.setTfljdpz(tmpTfjd);
						entity.setZhczsj(dateStr);
						tfjdztService.update(entity);
					}
				}
			}
			//保存审核流水记录表
			TFlowSjlzrz tflzrz=new TFlowSjlzrz();
			tflzrz.setTflowjdpz(tmpTfjdpz);
			tflzrz.setTflowsjdqzt(entity);
			tflzrz.setShsjid(entity.getYwsjid());
			tflzrz.setClr(PFWSecurityUtils.getCurrentUserName());
			tflzrz.setBz(PFWSecurityUtils.getCurrentUser().getName());
			tflzrz.setSftg(sftg);
			tflzrz.setShyj(shyj);
			tflzrz.setShsj(dateStr);
			//用户签名图片
			User ustmp=usservice.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());
			String dqqmtp=ustmp.getGxqm();
			tflzrz.setYhqm(dqqmtp);
			tflzrzService.save(tflzrz);
			return "1";
		}catch(Exception e){
			e.printStackTrace();
			// Marks the surrounding transaction rollback-only, so state updates made before the
			// failure are discarded.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return "2";
		}
	}

	/**
	 * Resolves a routing expression to a node. LC_BACK_BEGIN gives the first node, LC_END gives a
	 * blank node whose id is null, and a node code gives the node with that lcjdbh. Anything else,
	 * including an empty result, gives null.
	 */
	public TFlowJdpz getNextJd(TFlowLcpz lc,String str,String hdClass,String ywid,String ewcs) throws Exception{
		TFlowJdpz retJd=new TFlowJdpz();
		List<TFlowJdpz> jdls=new ArrayList<TFlowJdpz>(lc.getTflowjdpzs());
		//if 正则处理,将正则改成需要开发实现业务方法，如upNext(),如果需要参数的则在带上开发者根据显示的提示信息进行方法开发设置自定义
		//if 否则按照流程名称即jdpz的code_设置码值，根据码值去获取
		String retStr=getLcjdStr(str,hdClass,ywid,ewcs);
		if(StringUtils.isNotEmpty(retStr)){
			if(retStr.equals(LC_BACK_BEGIN)){
				TFlowJdpz bkginJdpz= jdls.get(0);
				// The flag is set on the loaded node instance itself; processFlow reads bzflg to
				// tell a return-to-start from a normal node.
				bkginJdpz.setBzflg(LC_BACK_BEGIN);
				return bkginJdpz;
			}else if(retStr.equals(LC_END)){
				return retJd;
			}else{
				for (TFlowJdpz tmpJd : jdls) {
					if(retStr.equals(tmpJd.getLcjdbh())){
						return tmpJd;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same resolution as the other overload, except the callback receives tmpjd's id as an extra
	 * first argument.
	 */
	public TFlowJdpz getNextJd(TFlowLcpz lc,String str,String hdClass,String ywid,String ewcs,TFlowJdpz tmpjd) throws Exception{
		TFlowJdpz retJd=new TFlowJdpz();
		List<TFlowJdpz> jdls=new ArrayList<TFlowJdpz>(lc.getTflowjdpzs());
		//if 正则处理,将正则改成需要开发实现业务方法，如upNext(),如果需要参数的则在带上开发者根据显示的提示信息进行方法开发设置自定义
		//if 否则按照流程名称即jdpz的code_设置码值，根据码值去获取
		String retStr=getLcjdStr(str,hdClass,ywid,ewcs,tmpjd);
		if(StringUtils.isNotEmpty(retStr)){
			if(retStr.equals(LC_BACK_BEGIN)){
				TFlowJdpz bkginJdpz= jdls.get(0);
				bkginJdpz.setBzflg(LC_BACK_BEGIN);
				return bkginJdpz;
			}else if(retStr.equals(LC_END)){
				return retJd;
			}else{
				for (TFlowJdpz tmpJd : jdls) {
					if(retStr.equals(tmpJd.getLcjdbh())){
						return tmpJd;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Maps a pass-route result to a status: LC_END gives "2", LC_BACK_BEGIN gives "3", any other
	 * non-empty code gives "1", and an unresolved expression gives "".
	 */
	public String getZzshztByTgxx(String str,String hdClass,String ywid,String ewcs) throws Exception{
		String retStr=getLcjdStr(str,hdClass,ywid,ewcs);
		if(StringUtils.isNotEmpty(retStr)){
			if(retStr.equals(LC_END)){
				return "2";
			}else if(retStr.equals(LC_BACK_BEGIN)){
				return "3";
			}else{
				return "1";
			}
		}
		return "";
	}
	
	/**
	 * Maps a reject-route result to a status: LC_END and LC_BACK_BEGIN both give "3", any other
	 * code gives "1", and an unresolved expression gives "".
	 */
	public String getZzshztByBtgxx(String str,String hdClass,String ywid,String ewcs) throws Exception{
		String retStr=getLcjdStr(str,hdClass,ywid,ewcs);
		if(StringUtils.isNotEmpty(retStr)){
			if(retStr.equals(LC_END)){
				return "3";
			}else if(retStr.equals(LC_BACK_BEGIN)){
				return "3";
			}else{
				return "1";
			}
		}
		return "";
	}
	
	/**
	 * Evaluates a routing expression after removing spaces. Without parentheses it is returned as
	 * a literal node code. Otherwise the form is method('k':'v',...): the method is invoked on
	 * hdClass with {ywid, ewcs}, and the value whose key equals the result is returned. For
	 * example, chk('A':'n2','B':'n3') with chk returning "B" gives "n3".
	 */
	public String getLcjdStr(String str,String hdClass,String ywid,String ewcs) throws Exception{
		str=str.replace(" ", "");
		if(str!=null){
			// Only when both parentheses are absent is the string a literal; a string with one
			// parenthesis takes the method path.
			if(str.indexOf("(")<0 && str.indexOf(")")<0){
				return str;
			}
			String hdMethod=str.substring(0, str.indexOf("("));
			String pdStr=str.substring(str.indexOf("(")+1,str.indexOf(")"));
			List<String> pairs=Struts2Utils.split(pdStr, ",");
			String tmpStr=(String) Struts2Utils.Invoke(hdClass, hdMethod, new String[]{ywid,ewcs});
			if(StringUtils.isNotEmpty(tmpStr)){
				for (String pair : pairs) {
					// Single quotes are stripped before splitting on ":", so 'A':'n2' becomes key
					// A and value n2.
					pair=pair.replace("'", "");
					List<String> keyValue=Struts2Utils.split(pair, ":");
					// Pairs are checked in order: a match before a malformed pair is still
					// returned, while a malformed pair reached first makes the whole lookup return
					// "".
					if(keyValue.size()!=2){
						return "";
					}else{
						String key=keyValue.get(0);
						String value=keyValue.get(1);
						if(StringUtils.isNotEmpty(key)){
							if(key.equals(tmpStr)){
								return value;
							}
						}
					}
				}
			}
		}else{
			return "";
		}
		return "";
	}
	/**
	 * Same parsing as the other overload, but the callback gets {node id, ywid, ewcs}, so tmpjd
	 * must be non-null.
	 */
	public String getLcjdStr(String str,String hdClass,String ywid,String ewcs,TFlowJdpz tmpjd) throws Exception{
		str=str.replace(" ", "");
		if(str!=null){
			if(str.indexOf("(")<0 && str.indexOf(")")<0){
				return str;
			}
			String hdMethod=str.substring(0, str.indexOf("("));
			String pdStr=str.substring(str.indexOf("(")+1,str.indexOf(")"));
			List<String> pairs=Struts2Utils.split(pdStr, ",");
			String tmpjdid=tmpjd.getId();
			String tmpStr=(String) Struts2Utils.Invoke(hdClass, hdMethod, new String[]{tmpjdid,ywid,ewcs});
			if(StringUtils.isNotEmpty(tmpStr)){
				for (String pair : pairs) {
					pair=pair.replace("'", "");
					List<String> keyValue=Struts2Utils.split(pair, ":");
					if(keyValue.size()!=2){
						return "";
					}else{
						String key=keyValue.get(0);
						String value=keyValue.get(1);
						if(StringUtils.isNotEmpty(key)){
							if(key.equals(tmpStr)){
								return value;
							}
						}
					}
				}
			}
		}else{
			return "";
		}
		return "";
	}

	/**
	 * 删除流程数据，如果相应流程状态不是3，则不删除并返回3
	 */
	@Override
	public String delFlowData(String lcdm, String ywid) {
		String returnStr="1";
		try {
			// The flow lookup only serves to raise an error, mapped to "2", for a bad code. A
			// record with no state row returns "1" without deleting anything.
			tflcService.findUniqueBy("lcbh", lcdm);
			TFlowSjdqzt tfdqzt=tfjdztService.getByLcAndId(lcdm, ywid);
			if(tfdqzt!=null){
				if(StringUtils.isNotEmpty(tfdqzt.getZzshzt())&&tfdqzt.getZzshzt().equals("3")){
					tfjdztService.deleteById(tfdqzt.getId());
				}else{
					return "3";
				}
			}else{
				return returnStr;
			}

		} catch (Exception e) {
			e.printStackTrace();
			returnStr="2";
		}
		return returnStr;
	}



	/**
	 * Withdraws a record mid-flow. It sets status "5", points the state at the first node, appends
	 * a log with the reason, then calls updateShztById with "5". It returns "1" or a Chinese
	 * message string rather than a code on failure.
	 */
	@Override
	public String undoFlow(String lcbh,String ywsjid,String chyy) {
		String returnStr="1";
		try{
			//更新SJDQZT,5的信息
			TFlowLcpz tflc=tflcService.findUniqueBy("lcbh", lcbh);
			TFlowSjdqzt tfdqzt=tfjdztService.getByLcAndId(lcbh, ywsjid);
			DateUtil du=new DateUtil();
			String dateStr=du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			String hdClass=tflc.getHdfw();
			//update流程状态
			List<TFlowJdpz> tmpjslst=new ArrayList<TFlowJdpz>(tflc.getTflowjdpzs());
			// No status precondition is checked here, so any existing state row is switched to
			// "5".
			tfdqzt.setZzshzt("5");
			tfdqzt.setTfljdpz(tmpjslst.get(0));
			tfdqzt.setZhczsj(dateStr);
			tfjdztService.update(tfdqzt);
			//add repeat
			TFlowSjlzrz tflzrz=new TFlowSjlzrz();
			tflzrz.setTflowjdpz(tmpjslst.get(0));
			tflzrz.setTflowsjdqzt(tfdqzt);
			tflzrz.setShsjid(ywsjid);
			tflzrz.setClr(PFWSecurityUtils.getCurrentUserName());
			tflzrz.setBz(PFWSecurityUtils.getCurrentUser().getName());
			tflzrz.setShsj(dateStr);
			// The withdrawal reason is appended after an HTML line-break tag in the opinion text.
			tflzrz.setShyj("中途撤回<br>原因："+chyy);
			//用户签名图片
			User ustmp=usservice.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());
			String dqqmtp=ustmp.getGxqm();
			tflzrz.setYhqm(dqqmtp);
			tfsjlzdao.getSession().save(tflzrz);
			tfsjlzdao.getSession().flush();
			//update 业务信息表
			String tmpStr=(String) Struts2Utils.Invoke(hdClass, "updateShztById", new String[]{ywsjid,"5",""});
			// Only a callback result of "2" is treated as failure; any other non-null result
			// leaves "1".
			if(tmpStr.equals("2")){
				returnStr="回调方法出错";
				return returnStr;
			}
		}catch(Exception e){
			e.printStackTrace();
			returnStr="系统处理异常出错";
		}
		return returnStr;
	}



	/**
	 * Resubmits a withdrawn record. A state row with a non-empty status other than "5" is logged
	 * and rejected with "2". Routing and writes then match thInFlow, and exceptions return a
	 * message string.
	 */
	@Override
	public String undoEnterInFlow(String lcbh, String ywsjid, String shxx) {
		String returnStr="1";
		try {
			TFlowLcpz tflc=tflcService.findUniqueBy("lcbh", lcbh);
			//htmlurl
			String htmlstr=getXxurlHtml(tflc,ywsjid);
			
			TFlowSjdqzt tfdqzt=tfjdztService.getByLcAndId(lcbh, ywsjid);
			if(tfdqzt!=null){
				if(StringUtils.isNotEmpty(tfdqzt.getZzshzt())&&!tfdqzt.getZzshzt().equals("5")){
					Log.log().info("流程：" + tflc.getName() + "的"+ywsjid+"提交时出错： 审核状态为中途撤回,才能提交");
					return "2";
				}
			}
			List<TFlowJdpz> jdls=new ArrayList<TFlowJdpz>(tflc.getTflowjdpzs());
			TFlowJdpz tmpTfjd=new TFlowJdpz();
			String hdClass=tflc.getHdfw();
			//获取流程的流转方式
			String tjfzff=tflc.getTjfzff();
			String sfklshrtj=tflc.getSfklshrtj();
			if(StringUtils.isNotEmpty(sfklshrtj)&&sfklshrtj.equals("1")){				
				TFlowJdpz tmpJd=new TFlowJdpz();
				String loginName=PFWSecurityUtils.getCurrentUserName();
				for (TFlowJdpz jd : jdls) {
					if(!Struts2Utils.split(jd.getClr(), ",").contains(loginName)){
						continue;
					}else{
						tmpJd=jd;
					}
				}
				if(tmpJd.getId()!=null){
					tjfzff=tmpJd.getGtnextnode();
					tmpTfjd=getNextJd(tflc, tjfzff,hdClass, ywsjid, ""); 
					if(tmpTfjd==null){
						Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
						return "2";
					}
				}else if(StringUtils.isEmpty(tjfzff)){
					//为空则取第一个结点
					if(!jdls.isEmpty()){
						tmpTfjd=jdls.get(0);
					}
				}else{
					tmpTfjd=getNextJd(tflc, tjfzff,hdClass, ywsjid, ""); 
					if(tmpTfjd==null){
						Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
						return "2";
					}
				}
			}else if(StringUtils.isEmpty(tjfzff)){
				//为空则取第一个结点
				if(!jdls.isEmpty()){
					tmpTfjd=jdls.get(0);
				}
			}else{
				tmpTfjd=getNextJd(tflc, tjfzff,hdClass, ywsjid, ""); 
				if(tmpTfjd==null){
					Log.log().info("流程：" + tflc.getName() + "的"+tjfzff+"结点,通过时的配置信息不正确，找到不相应的流程");
					return "2";
				}
			}
			String tmpTfjdId=tmpTfjd.getId();
			
			if(StringUtils.isEmpty(tmpTfjdId)){
				tfdqzt.setTfljdpz(jdls.get(jdls.size()-1));//设置为空即代表结束,存最后的
			}else{
				tfdqzt.setTfljdpz(tmpTfjd);	
			}
			
			tfdqzt.setYwsjid(ywsjid);
			if(StringUtils.isEmpty(tmpTfjdId)){
				tfdqzt.setZzshzt("2");//审核完成，不必跟下一梯度的问题			
			}else{
				tfdqzt.setZzshzt("1");//审核中
			}
			tfdqzt.setShxx(shxx);
			tfdqzt.setTjr(PFWSecurityUtils.getCurrentUserName());
			//chinese
			User ustmp=usservice.getUserByLoginName(PFWSecurityUtils.getCurrentUserName());
			tfdqzt.setTjrName(ustmp.getName());
			DateUtil du=new DateUtil();
			String dateStr=du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			tfdqzt.setTjsj(dateStr);
			tfdqzt.setZhczsj(dateStr);
			tfjdztService.update(tfdqzt);
			//add lzrz
			TFlowSjlzrz tflzrz=new TFlowSjlzrz();
			if(StringUtils.isEmpty(tmpTfjdId)){
				tflzrz.setTflowjdpz(jdls.get(jdls.size()-1));//设置为空即代表结束,存最后的
			}else{
				tflzrz.setTflowjdpz(tmpTfjd);
			}
			tflzrz.setTflowsjdqzt(tfdqzt);
			tflzrz.setShsjid(tfdqzt.getYwsjid());
			tflzrz.setClr(PFWSecurityUtils.getCurrentUserName());
			tflzrz.setBz(PFWSecurityUtils.getCurrentUser().getName());
			if(StringUtils.isEmpty(tmpTfjdId)){
				// The log text marks this submission as following a withdrawal.
				tflzrz.setShyj("中途撤回后，再次提交审核，根据流程设置无需任何人审核，直接通过");//设置为空即代表结束,存最后的
			}else{
				tflzrz.setShyj("中途撤回后，再次提交审核" );
			}
			tflzrz.setShsj(dateStr);
			//htmlurl
			if(StringUtils.isNotEmpty(tflc.getSfblbdds())&&tflc.getSfblbdds().equals("1")){
				tflzrz.setBdls(htmlstr);
			}
			//用户签名图片
			String dqqmtp=ustmp.getGxqm();
			tflzrz.setYhqm(dqqmtp);
			tfsjlzdao.getSession().save(tflzrz);
			tfsjlzdao.getSession().flush();
			//如果是结束更流程则进行最终状态标识回调
			if(StringUtils.isEmpty(tmpTfjdId)){
				//在进行不同业务的调用,业务id、审核状态;
				String s=(String) Struts2Utils.Invoke(hdClass, "updateShztById", new String[]{ywsjid,"2",null});
			}
		} catch (Exception e) {
			e.printStackTrace();
			returnStr="系统处理异常出错";
		}
		
		return returnStr;
	}
	
	/**
	 * Builds an absolute URL to the flow's xxurl page on this same server from the request's
	 * scheme, local address, local port and context path, adding ?id=ywsjid. It fetches the page
	 * with a GET that carries the caller's JSESSIONID, so it renders under the same session. It
	 * returns the HTML, or "" on any failure.
	 */
	public String getXxurlHtml(TFlowLcpz lcent,String ywsjid){
		//htmlurl
		String htmlstr="";
		String appContext=Struts2Utils.getRequest().getContextPath();
		String localAddr=Struts2Utils.getRequest().getLocalAddr();
		if(localAddr!=null && localAddr.indexOf(':')>=0 && !localAddr.startsWith("[")){
			localAddr="["+localAddr+"]";
		}
		String basePath=Struts2Utils.getRequest().getScheme()+"://"+localAddr+":"+Struts2Utils.getRequest().getLocalPort()+appContext;
		String xxurl=basePath+lcent.getXxurl()+"?id="+ywsjid;
        try {
        	Cookie cookarr[] =Struts2Utils.getRequest().getCookies();
    		String strJSESSIONID="";
    		if(cookarr!=null && cookarr.length>0){
    			// If several JSESSIONID cookies are present, the last one wins; with none, an
    			// empty value is sent.
    			for(Cookie cktmp:cookarr){
    				if ("JSESSIONID".equals(cktmp.getName())) {
    					strJSESSIONID = cktmp.getValue();
    				}
    			}
    		}
        	htmlstr=HttpRequestUtil.doGet(xxurl, "JSESSIONID", strJSESSIONID);
		} catch (Exception e) {
		}
        
		return htmlstr;
	}
}
