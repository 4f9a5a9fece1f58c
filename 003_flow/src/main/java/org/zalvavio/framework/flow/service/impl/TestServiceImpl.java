/*
 * Transactional service for Test records. Besides passing CRUD and queries to TestDao, it changes
 * shzt and two amounts, and it moves a record through the flow "cslc" via FlowUtilService.
 * enterInFlow first resets shzt to "1" through updateShztById, then calls the flow step chosen by
 * sjshzt. Both methods report their result as string codes rather than exceptions. enterInFlow
 * marks the shared transaction rollback-only when its code is "2".
 */
package org.zalvavio.framework.flow.service.impl;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.flow.dao.TestDao;
import org.zalvavio.framework.flow.domain.Test;
import org.zalvavio.framework.flow.service.FlowUtilService;
import org.zalvavio.framework.flow.service.TestService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service("flowTestServiceImpl")
@Transactional
public class TestServiceImpl implements TestService {
	@Autowired
	private TestDao testDao;
	
	@Autowired
	private FlowUtilService fuservice;

	@Override
	public void delete(List<String> checks) {
		if (checks!=null&&checks.size()>0) {
			for(String id:checks){
				testDao.delete(id);
			}
		}
		
	}

	@Override
	public void deleteById(String id) {
		testDao.delete(id);
	}

	@Override
	@Transactional(readOnly=true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return testDao.findPage(page, filters);
	}

	/**
	 * Inverted sense: returns true when no record has this value, meaning the value is still free,
	 * and false when one exists.
	 */
	@Override
	@Transactional(readOnly=true)
	public boolean findUniqueBy(String propertyName, String value) {
		if(testDao.findUniqueBy(propertyName, value)==null){
			return true;
		}else{
			return false;
		}
	}

	@Override
	@Transactional(readOnly=true)
	public Test getById(String id) {
		return testDao.get(id);
	}

	@Override
	public void save(Test entity) {
		testDao.save(entity);
	}

	@Override
	public void update(Test entity) {
		testDao.update(entity);
	}

	@Override
	public List<Test> getywsplcpz(String propertyName, Object value,
			PropertyFilter.MatchType matchType) {
		return testDao.findBy(propertyName, value, matchType);
	}

	@Override
	public List<Test> getywsplcpz(String hql, Object... values) {
		return  testDao.find(hql, values);
		
	}

	/**
	 * Loads every Test row with a fixed HQL query through the raw session instead of the DAO
	 * finders.
	 */
	@Override
	public List<Test> getAll() {
		return testDao.getSession().createQuery("from org.zalvavio.framework.flow.domain.Test tb").list();
	}

	@Override
	public Page findPage(Page page, String hql, Object... values) {
		return  testDao.findPage(page, hql, values);
	}

	/**
	 * If ewcs is non-empty it is read as comma-separated key:value pairs. For example,
	 * "ewcs_sjje:100,ewcs_sjje2:50" sets sjje to "100" and sjje2 to "50". A key that is absent
	 * defaults to "0", and other keys are ignored.
	 */
	@Override
	public String updateShztById(String id, String shzt, String ewcs){
		String returnStr="1";//1表示成功，2表示数据库错误
		try {
			Test tt=testDao.get(id);
			tt.setShzt(shzt);
			if(StringUtils.isNotEmpty(ewcs)){
				List<String> pairs=Struts2Utils.split(ewcs, ",");
				String sjje="0";
				String sjje2="0";
				for(String pair:pairs){
					List<String> keyValue=Struts2Utils.split(pair, ":");
					if(keyValue.get(0).equals("ewcs_sjje")){
						sjje=keyValue.get(1);
					}
					if(keyValue.get(0).equals("ewcs_sjje2")){
						sjje2=keyValue.get(1);
					}
				}
				// Once ewcs is given, both amounts are overwritten, so leaving out one key resets
				// that amount to "0".
				tt.setSjje(sjje);
				tt.setSjje2(sjje2);
			}
			testDao.update(tt);
		} catch (Exception e) {
			e.printStackTrace();
			returnStr="2";
		}
		return returnStr;
	}

	/**
	 * sjshzt picks the step: "4" starts, "3" sends back and "2" finishes the flow. Any other value
	 * returns "3" without touching the record. A null sjshzt throws inside the try and yields "2".
	 * Codes from FlowUtilService are returned unchanged.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public String enterInFlow(String lcbh, String id, String shxx,
			String sjshzt) {
		String returnStr="1";//1表示成功，2表示数据库错误，3表示不在流程中的意外错误
		try {
			if(sjshzt.equals("4")){//执行启动流程操作
				// Each branch first resets shzt to "1" with empty ewcs, so the amounts stay as
				// they are. If that fails ("2"), the flow is not called and "2" is returned.
				if("2".equals(updateShztById(id, "1", ""))){
					return "2";
				}
				returnStr=fuservice.enterInFlow("cslc", id, shxx);
				System.out.println("==="+returnStr);
			}else if(sjshzt.equals("3")){//执行退回流程操作
				if("2".equals(updateShztById(id, "1", ""))){
					return "2";
				}
				returnStr=fuservice.thInFlow("cslc", id, shxx);
			}else if(sjshzt.equals("2")){
				if("2".equals(updateShztById(id, "1", ""))){
					return "2";
				}
				returnStr=fuservice.finishInFlow("cslc", id, shxx);
			}else{
				returnStr="3";
			}
		} catch (Exception e) {
			e.printStackTrace();
			returnStr="2";
		}
		if("2".equals(returnStr)){// 流程出错时不留下已改的审核状态
			// updateShztById is a self-call, so it runs in this same REQUIRED transaction; marking
			// it rollback-only therefore also undoes the shzt reset.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return returnStr;
	}

	@Override
	public String getYhsjqxHql(User usr) {
		return "";
	}

	@Override
	public String getFzshtj(String id, String ewcs) {
		System.out.println("====="+id);
		return "1";
	}

}
