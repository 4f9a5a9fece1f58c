/*
 * Stores and sends TXtglXxtx messages and supplies department lists through the injected DAOs
 * inside Spring transactions; the class is also exposed with @WebService. Each send method builds
 * one entity per recipient and persists it through save. The sender comes from the logged-in user,
 * looked up through UserService, and the timestamp is formatted once per call. The send methods
 * report "1" on success and "0" when any exception occurs, and they never throw. The department
 * methods run HQL against DepartmentDao, and bmListToJson flattens every department into a JSON
 * array of id, text and parent-id entries.
 */
package org.zalvavio.framework.xtgl.service.impl;

import java.util.Iterator;
import java.util.List;

import javax.jws.WebService;

import org.zalvavio.framework.dao.security.DepartmentDao;
import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.utils.PFWBaseSecurityUtils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.utils.DateUtil;
import org.zalvavio.framework.xtgl.dao.TXglXxtxDao;
import org.zalvavio.framework.xtgl.domain.TXtglXxtx;
import org.zalvavio.framework.xtgl.service.TXtglXxtxService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

import com.alibaba.fastjson.JSON;

/**
 * 消息提醒管理Service实现类
 * 
 */
@Service
@Transactional
@WebService
public class TXtglXxtxServiceImpl implements TXtglXxtxService {
	
	@Autowired
	private TXglXxtxDao txxtxdao;
	@Autowired
	private UserService usrservice;
	@Autowired
	private DepartmentDao departmentDao;
	@Override
	public void delete(List<String> checks) {
		// A null or empty list deletes nothing; otherwise each id is deleted in turn within the
		// same transaction.
		if(checks != null && checks.size() > 0) {
			for (String id : checks) {
				txxtxdao.delete(id);
			}
		}
	}

	@Override
	public void deleteById(String id) {
		txxtxdao.delete(id);
	}
	
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return txxtxdao.findPage(page, filters);
	}
	
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {
		// The value is true only when the DAO finds no entity for the property and value.
		if(txxtxdao.findUniqueBy(propertyName, value) == null){
			 return true;
		 }
		return false;
	}
	
	@Override
	@Transactional(readOnly = true)
	public TXtglXxtx getById(String id) {
		return txxtxdao.get(id);
	}

	@Override
	public void save(TXtglXxtx entity) {
		txxtxdao.save(entity);
	}
	
	@Override
	public String sendByBtJsr(String xxbt, User jsr){
		// Any exception is caught and reported as "0". This includes the null pointer raised when
		// the current login name matches no user.
		try {
			String loginName = PFWBaseSecurityUtils.getCurrentUserName();
			User tmpUsr = usrservice.getUserByLoginName(loginName);
			DateUtil du = new DateUtil();
			String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			TXtglXxtx tmpxxtx = new TXtglXxtx();
			tmpxxtx.setXxbt(xxbt);
			tmpxxtx.setXxjsr(jsr);
			// The sender is stored as the display name followed by the login name in parentheses;
			// for example, name Admin and login admin give "Admin(admin)".
			tmpxxtx.setXxfsr(tmpUsr.getName() + "(" + loginName + ")");
			tmpxxtx.setSfyy("0");
			tmpxxtx.setSfxtfs("1");
			tmpxxtx.setXxfssj(dateStr);
			this.save(tmpxxtx);
			return "1";
		} catch (Exception e) {
			return "0";
		}
	}
	
	@Override
	public String sendByBtJsrBatch(String xxbt, List<User> usrs){
		try {
			String loginName = PFWBaseSecurityUtils.getCurrentUserName();
			User tmpUsr = usrservice.getUserByLoginName(loginName);
			DateUtil du = new DateUtil();
			// The timestamp is formatted once before the loop, so every message in a batch carries
			// the same send time.
			String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			for (User usr : usrs) {
				TXtglXxtx tmpxxtx = new TXtglXxtx();
				tmpxxtx.setXxbt(xxbt);
				tmpxxtx.setXxjsr(usr);
				tmpxxtx.setXxfsr(tmpUsr.getName() + "(" + loginName + ")");
				tmpxxtx.setSfyy("0");
				tmpxxtx.setXxfssj(dateStr);
				tmpxxtx.setSfxtfs("1");
				this.save(tmpxxtx);
			}
			return "1";
		} catch (Exception e) {
			// Because the exception is caught here, Spring would commit the messages already
			// saved. Marking the transaction rollback-only undoes the whole batch while the method
			// still returns "0".
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return "0";
		}
	}

	@Override
	public void update(TXtglXxtx entity) {
		txxtxdao.update(entity);
	}
	
	@Override
	public String sendByBtJsr(String xxbt, User jsr, String clurl){
		try {
			String loginName = PFWBaseSecurityUtils.getCurrentUserName();
			User tmpUsr = usrservice.getUserByLoginName(loginName);
			DateUtil du = new DateUtil();
			String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			TXtglXxtx tmpxxtx = new TXtglXxtx();
			tmpxxtx.setXxbt(xxbt);
			tmpxxtx.setXxjsr(jsr);
			tmpxxtx.setXxfsr(tmpUsr.getName() + "(" + loginName + ")");
			tmpxxtx.setSfyy("0");
			tmpxxtx.setSfxtfs("1");
			tmpxxtx.setClurl(clurl);
			tmpxxtx.setXxfssj(dateStr);
			this.save(tmpxxtx);
			return "1";
		} catch (Exception e) {
			return "0";
		}
	}
	
	@Override
	public String sendByBtJsrBatch(String xxbt, List<User> usrs, String clurl){
		try {
			String loginName = PFWBaseSecurityUtils.getCurrentUserName();
			User tmpUsr = usrservice.getUserByLoginName(loginName);
			DateUtil du = new DateUtil();
			String dateStr = du.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			for (User usr : usrs) {
				TXtglXxtx tmpxxtx = new TXtglXxtx();
				tmpxxtx.setXxbt(xxbt);
				tmpxxtx.setXxjsr(usr);
				tmpxxtx.setXxfsr(tmpUsr.getName() + "(" + loginName + ")");
				tmpxxtx.setSfyy("0");
				tmpxxtx.setXxfssj(dateStr);
				tmpxxtx.setSfxtfs("1");
				tmpxxtx.setClurl(clurl);
				this.save(tmpxxtx);
			}
			return "1";
		} catch (Exception e) {
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return "0";
		}
	}

	@Override
	public List<Department> findTopDepartments() {
		// The other two department queries use the same ordering: bmdm first, then id.
		List<Department> departments = departmentDao.createQuery("from Department dept where dept.parent = null order by dept.bmdm, dept.id").list();
		return departments;
	}

	@Override
	public List<Department> findDepartmentsByParentId(String parentId) {
		// parentId is bound as the only positional parameter; an id with no children gives an
		// empty list.
		List<Department> departments = departmentDao.createQuery(
				"from Department dept where dept.parent.id = ? order by dept.bmdm, dept.id",
				parentId).list();
		return departments;
	}

	@Override
	public List<Department> findAllDepartments() {
		List<Department> departments = departmentDao.createQuery(
				"from Department dept order by dept.bmdm, dept.id").list();
		return departments;
	}
	@Override
	public String bmListToJson() {
		String hql = "from Department p ";
		// The query sets no ordering, so the JSON follows whatever order the query returns.
		List ls = departmentDao.getSession().createQuery(hql).list();
		// The result is built in a local variable, which is new for each call.
		String jsonStr ="";
		jsonStr += "[";
		for (Iterator iterator = ls.iterator(); iterator.hasNext();) {
			Department dept = (Department) iterator.next();
			// Root departments get only id and text, while children also get pid set to the
			// parent's id. bmmc goes through JSON.toJSONString so its quotes and escapes stay
			// valid, but ids are placed between quotes as they are.
			if(dept.getParent() == null){
			jsonStr += "{"  + "\"id\":" + "\"" + dept.getId() + "\",";
			jsonStr += "\"text\":"  + JSON.toJSONString(dept.getBmmc());
			jsonStr += "},";
			continue;
			}
			jsonStr += "{"  + "\"id\":" + "\"" + dept.getId() + "\",";
			
			jsonStr += "\"text\":"  + JSON.toJSONString(dept.getBmmc()) + ",";
			
			jsonStr += "\"pid\":"  + "\""+ dept.getParent().getId() + "\"";
			jsonStr += "},";
			
		}
		// Removes the comma after the last object. With no departments the string is just "[",
		// which is left alone and gives "[]". For example, a root A and a child B give
		// [{"id":"A","text":...},{"id":"B","text":...,"pid":"A"}].
		if (jsonStr.substring((jsonStr.length()-1)).equals(",")) {
			jsonStr = jsonStr.substring(0,jsonStr.length()-1);
		}
		jsonStr += "]";
		return jsonStr;
	}
	
}
