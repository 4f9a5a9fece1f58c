/*
 * Records in-system messages for users and answers department lookups used to pick recipients.
 * Each send method stamps a message with the current login user's name and login name as sender, a
 * formatted current time, sfyy "0" and sfxtfs "1", then saves it. The single sends turn any
 * exception into the return value "0". The batch sends also mark the surrounding transaction
 * rollback-only, so a failure for one recipient discards the whole batch. The department methods
 * run HQL through DepartmentDao, and bmListToJson flattens all departments into a JSON array with
 * parent links.
 */
package org.zalvavio.framework.xtgl.service.impl;

import java.util.Iterator;
import java.util.List;

import javax.jws.WebMethod;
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
 * 系统消息提醒管理信息业务实现类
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

	/**
	 * Deletes each id in turn inside one transaction; a null or empty list does nothing.
	 */
	@Override
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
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

	/**
	 * Returns true when the DAO finds no record with that property value and false when one
	 * exists.
	 */
	@Override
	@Transactional(readOnly = true)
	public boolean findUniqueBy(String propertyName, String value) {

		return txxtxdao.findUniqueBy(propertyName, value) == null;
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

	/**
	 * Any exception, from the sender lookup through the save, shows up only as "0" and never
	 * reaches the caller.
	 */
	@Override
	public String sendByBtJsr(String xxbt, User jsr) {
		try {
			String loginName = PFWBaseSecurityUtils.getCurrentUserName();// 登陆名
			User tmpUsr = usrservice.getUserByLoginName(loginName);
			DateUtil du = new DateUtil();
			String dateStr = du
					.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			TXtglXxtx tmpxxtx = new TXtglXxtx();
			tmpxxtx.setXxbt(xxbt);
			tmpxxtx.setXxjsr(jsr);
			// The sender is stored as display text rather than a user reference. Example: name
			// "Admin" and login "admin" give "Admin(admin)".
			tmpxxtx.setXxfsr(tmpUsr.getName() + "(" + loginName + ")");// 发送人直接取登录人
			tmpxxtx.setSfyy("0");
			tmpxxtx.setSfxtfs("1");// 此方式为系统发送，不会点击样式。
			tmpxxtx.setXxfssj(dateStr);
			save(tmpxxtx);
			return "1";
		} catch (Exception e) {
			return "0";
		}
	}

	@Override
	public String sendByBtJsrBatch(String xxbt, List<User> usrs) {
		try {
			String loginName = PFWBaseSecurityUtils.getCurrentUserName();// 登陆名
			User tmpUsr = usrservice.getUserByLoginName(loginName);
			DateUtil du = new DateUtil();
			String dateStr = du
					.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			for (User usr : usrs) {
				TXtglXxtx tmpxxtx = new TXtglXxtx();
				tmpxxtx.setXxbt(xxbt);
				tmpxxtx.setXxjsr(usr);
				tmpxxtx.setXxfsr(tmpUsr.getName() + "(" + loginName + ")");// 发送人直接取登录人
				tmpxxtx.setSfyy("0");
				tmpxxtx.setXxfssj(dateStr);
				tmpxxtx.setSfxtfs("1");// 此方式为系统发送，不会点击样式。
				save(tmpxxtx);
			}
			return "1";
		} catch (Exception e) {
			// Marks the transaction opened for this call rollback-only, so messages already saved
			// for earlier recipients are not committed even though the method returns normally.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return "0";
		}
	}

	@Override
	public void update(TXtglXxtx entity) {
		txxtxdao.update(entity);

	}

	@Override
	@WebMethod(exclude = true)// 重载方法的WebService包装类同名, 只发布两个参数的形式
	public String sendByBtJsr(String xxbt, User jsr, String clurl) {
		try {
			String loginName = PFWBaseSecurityUtils.getCurrentUserName();// 登陆名
			User tmpUsr = usrservice.getUserByLoginName(loginName);
			DateUtil du = new DateUtil();
			String dateStr = du
					.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			TXtglXxtx tmpxxtx = new TXtglXxtx();
			tmpxxtx.setXxbt(xxbt);
			tmpxxtx.setXxjsr(jsr);
			tmpxxtx.setXxfsr(tmpUsr.getName() + "(" + loginName + ")");// 发送人直接取登录人
			tmpxxtx.setSfyy("0");
			tmpxxtx.setSfxtfs("1");// 此方式为系统发送，不会点击样式。
			tmpxxtx.setClurl(clurl);// 消息点击处理URL
			tmpxxtx.setXxfssj(dateStr);
			save(tmpxxtx);
			return "1";
		} catch (Exception e) {
			return "0";
		}
	}

	@Override
	@WebMethod(exclude = true)
	public String sendByBtJsrBatch(String xxbt, List<User> usrs, String clurl) {
		try {
			String loginName = PFWBaseSecurityUtils.getCurrentUserName();// 登陆名
			User tmpUsr = usrservice.getUserByLoginName(loginName);
			DateUtil du = new DateUtil();
			String dateStr = du
					.format(DateUtil.CHN_DATE_TIME_EXTENDED_FORMAT);
			for (User usr : usrs) {
				TXtglXxtx tmpxxtx = new TXtglXxtx();
				tmpxxtx.setXxbt(xxbt);
				tmpxxtx.setXxjsr(usr);
				tmpxxtx.setXxfsr(tmpUsr.getName() + "(" + loginName + ")");// 发送人直接取登录人
				tmpxxtx.setSfyy("0");
				tmpxxtx.setXxfssj(dateStr);
				tmpxxtx.setSfxtfs("1");// 此方式为系统发送，不会点击样式。
				tmpxxtx.setClurl(clurl);
				save(tmpxxtx);
			}
			return "1";
		} catch (Exception e) {
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return "0";
		}
	}

	/**
	 * Roots are departments without a parent, ordered by bmdm with id as a tie-breaker so that
	 * equal codes keep a fixed order.
	 */
	@Override
	public List<Department> findTopDepartments() {
		// 按部门代码排序
		return this.departmentDao
				.createQuery(
						"from Department dept where dept.parent = null order by dept.bmdm, dept.id",
						new Object[0]).list();
	}

	/**
	 * 获取分支机构
	 */
	@Override
	public List<Department> findDepartmentsByParentId(String parentId) {

		// Returns direct children only, with parentId bound to the positional parameter and the
		// same ordering as the roots.
		return this.departmentDao
				.createQuery(
						"from Department dept where dept.parent.id = ? order by dept.bmdm, dept.id",
						new Object[]{parentId}).list();
	}

	/**
	 * 获取所有部门
	 * 
	 */
	@Override
	public List<Department> findAllDepartments() {
		// 按部门代码排序
		return this.departmentDao.createQuery(
				"from Department dept order by dept.bmdm, dept.id",
				new Object[0]).list();
	}

	/**
	 * Builds the JSON text by hand. Ids go between quotes as they are, names pass through
	 * JSON.toJSONString, which quotes and escapes them, and only departments with a parent get a
	 * pid. Example: root "1" named A and child "2" named B give
	 * [{"id":"1","text":"A"},{"id":"2","text":"B","pid":"1"}]. The query has no order by, so
	 * element order follows the database.
	 */
	public String bmListToJson() {
		String hql = "from Department p ";
		List ls = departmentDao.getSession().createQuery(hql).list();
		String jsonStr = "";
		jsonStr += "[";
		for (Iterator iterator = ls.iterator(); iterator.hasNext();) {
			Department dept = (Department) iterator.next();
			if (null == dept.getParent()) {
				jsonStr = jsonStr + "{" + "\"id\":\""
						+ (dept.getId()) + "\"," + "\"text\":"
						+ JSON.toJSONString(dept.getBmmc()) + "},";
			} else {
				jsonStr = jsonStr + "{" + "\"id\":\""
						+ (dept.getId()) + "\"," + "\"text\":"
						+ JSON.toJSONString(dept.getBmmc()) + "," + "\"pid\":\""
						+ (dept.getParent().getId()) + "\"" + "},";
			}
		}
		// Drops the comma after the last object; with no departments the text stays "[" and the
		// result is "[]".
		if (jsonStr.substring(jsonStr.length() - 1).equals(",")) {
			jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
		}
		jsonStr += "]";
		return jsonStr;
	}
}
