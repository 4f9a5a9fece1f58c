/*
 * Spring transactional service for Test records that forwards plain create, read, update and
 * delete calls to TestDao. enterInFlow first resets shzt through updateShztById and then hands the
 * record to FlowUtilService under the fixed process code "cslc". The sjshzt code it receives
 * selects entering, returning, finishing or undoing. updateShztById also reads optional amount
 * fields from an ewcs string. Failures are reported as "2" rather than thrown.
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

@Service
@Transactional
public class TestServiceImpl implements TestService {
	/**
	 * 对应Dao
	 */
	@Autowired
	private TestDao testDao;
	
	@Autowired
	private FlowUtilService fuservice;
	
	/**
	 * 根据id数组删除记录
	 * @param checks
	 */
	@Override
	public void delete(List<String> checks){
		if (checks == null || checks.size() <= 0)
			return;
		for (String id : checks) {
			testDao.delete(id);
		}
	}
	/**
	 * 根据id删除记录
	 * @param id
	 */
	@Override
	public void deleteById(String id){
		testDao.delete(id);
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
		return testDao.findPage(page, filters);
	}
	/**
	 * 根据名值对查重
	 * @param propertyName
	 * @param value
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		// Unlike the sibling services, this returns true when no record has the value, meaning the
		// value is still free.
		if(testDao.findUniqueBy(propertyName, value)==null){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 根据id获取对象
	 * @param id
	 * @return
	 */
	@Override
	@Transactional(readOnly = true)
	public Test getById(String id) {
		return testDao.get(id);
	}
	/**
	 * 保存对象
	 * @param entity
	 */
	@Override
	public void save(Test entity) {
		testDao.save(entity);
	}
	/**
	 * 更新对象
	 * @param entity
	 */
	@Override
	public void update(Test entity) {
		testDao.update(entity);
	}
	/**
	 * 根据键/值查询
	 * @param propertyName
	 * @param value
	 * @param matchType
	 * @return
	 */
	@Override
	public List<Test> getywsplcpz(String propertyName, Object value, PropertyFilter.MatchType matchType) {
		return testDao.findBy(propertyName, value, matchType);
	}
	/**
	 * hql查询
	 * @param hql
	 * @param values
	 * @return
	 */
	@Override
	public List<Test> getywsplcpz(String hql, Object... values) {
		return testDao.find(hql,values);
	}
	/**
	 * 获取全部实体对象
	 * @return
	 */
	@Override
	public List<Test> getAll() {
		// Loads every Test row with an unfiltered HQL query on the session.
		List list=testDao.getSession().createQuery("from org.zalvavio.framework.flow.domain.Test tb").list();
		return list;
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
		return testDao.findPage(page, hql, values);
	}
	/**
	 * 更新指定数据
	 * @param id
	 * @param shzt
	 */
	@Override
	public String updateShztById(String id,String shzt,String ewcs) {
		String returnStr = "1";// 操作结果,1 成功,2 失败
		try {
			Test tt=testDao.get(id);
			tt.setShzt(shzt);
			if(StringUtils.isNotEmpty(ewcs)){
				// ewcs is read as comma-separated key:value pairs, of which only ewcs_sjje and
				// ewcs_sjje2 are used. "ewcs_sjje:100" sets sjje to 100 and sjje2 to "0". An empty
				// ewcs leaves both amounts as they were.
				List<String> tmpList=Struts2Utils.split(ewcs, ",");
				String sjje="0";
				String sjje2="0";
				for(String tmpStr:tmpList){
					List<String> tmpList2=Struts2Utils.split(tmpStr, ":");
					if(tmpList2.get(0).equals("ewcs_sjje")){
						sjje=tmpList2.get(1);
					}
					if(tmpList2.get(0).equals("ewcs_sjje2")){
						sjje2=tmpList2.get(1);
					}
				}
				tt.setSjje(sjje);
				tt.setSjje2(sjje2);
			}
			testDao.update(tt);
		} catch (Exception e) {
			e.printStackTrace();
			returnStr = "2";
		}
		return returnStr;
	}
	
	/**
	 * 审批数据进入流程
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public String enterInFlow(String lcbh, String id, String shxx,String sjshzt) {
		String returnStr = "1";// 操作结果,1 成功,2 失败
		try {
			// Every branch first sets shzt to "1" and returns "2" if that fails. An unlisted
			// sjshzt changes nothing and returns "1". A null sjshzt throws inside the try and ends
			// in the catch below.
			if(sjshzt.equals("4")){
				// This call is made on this, not through the Spring proxy, so it runs inside this
				// method's transaction.
				if("2".equals(this.updateShztById(id, "1",""))){
					return "2";
				}
				returnStr=fuservice.enterInFlow("cslc", id, shxx);
				System.out.println("==="+returnStr);
			}else{
				if(sjshzt.equals("3")){//退回 
					if("2".equals(this.updateShztById(id, "1",""))){
						return "2";
					}
					returnStr=fuservice.thInFlow("cslc", id, shxx);
				}
				if(sjshzt.equals("2")){//审批通过 流程结束
					if("2".equals(this.updateShztById(id, "1",""))){
						return "2";
					}
					returnStr=fuservice.finishInFlow("cslc", id, shxx);
				}
				if(sjshzt.equals("5")){//撤回
					if("2".equals(this.updateShztById(id, "1",""))){
						return "2";
					}
					returnStr=fuservice.undoEnterInFlow("cslc", id, shxx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The exception is caught here and never propagates, so the rollback has to be marked
			// explicitly.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			returnStr = "2";
		}
		return returnStr;
	}
	@Override
	public String getYhsjqxHql(User usr) {
		// Returns no restriction. TFlowSjdqztServiceImpl.getYhsjqxHql adds its IN clause only for
		// a non-empty result.
		return "";
	}
	@Override
	public String getFzshtj(String id,String ewcs) {
		// Prints the id and returns "1" whatever the arguments.
		System.out.println("====="+id);
		return "1";
	}
}
