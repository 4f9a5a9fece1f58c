/*
 * Serves city-level report data inside Spring transactions, mostly by delegating to the city
 * report DAO or running queries on its Hibernate session. Several methods build HQL step by step,
 * appending a clause and its positional parameter together for each non-empty filter, so that
 * placeholders and parameters stay in the same order. findPage2 first asks the region and user
 * services for a set of child regions, then pages the city reports that belong to them. A separate
 * uploadTimer table is read, inserted, updated and cleared through native SQL, and rejectDatas
 * sets status 2 on rows of every table listed by RejectData.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.zalvavio.framework.command.RejectData;
import org.zalvavio.framework.datacollect.dao.TCityReportedDataDao;
import org.zalvavio.framework.datacollect.dao.TSchoolReportedDataDao;
import org.zalvavio.framework.datacollect.domain.TCityReportedData;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.service.TCityReportedDataService;
import org.zalvavio.framework.datacollect.service.TRegionService;
import org.zalvavio.framework.datacollect.service.TTaskService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.service.security.UserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs in a read-write transaction unless it is marked readOnly, so the timer and
 * reject updates commit with the caller's transaction.
 */
@Service
@Transactional
public class TCityReportedDataServiceImpl implements TCityReportedDataService {

	@Autowired
	private TCityReportedDataDao entityDao;
	@Autowired
	private TRegionService regionService;
	@Autowired
	private UserService userService;
	@Autowired
	private TTaskService taskService;
	@Autowired
	private TSchoolReportedDataDao schoolReportedDataDao;

	@Transactional(readOnly = true)
	public TCityReportedData getById(String id) {
		return entityDao.get(id);
	}

	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return entityDao.findPageForSchool(page, filters);
	}

	@Override
	public Page findPage2(Page page, User user, Object... obj) {
		// With a region id in obj[0], the children of that region are used, or the children of its
		// parent when its type is "3"; with no argument, the user is reloaded by id and the
		// children of its region are used.
		List<TRegion> countyIds = null;
		if (obj.length > 0) {
			TRegion region = regionService.getById(obj[0].toString());
			if ("3".equals(region.getType())) {// 类型为3时，按其上级区域查询下属区域
				countyIds = regionService.getByParentIds("from TRegion where parentId.id=?", region.getParentId().getId());
			} else {
				countyIds = regionService.getByParentIds("from TRegion where parentId.id=?", obj[0]);
			}
		} else {
			user = userService.getById(user.getId());
			countyIds = regionService.getByParentIds("from TRegion where parentId.id=?", user.getRegionId().getId());
		}
		// "1=1" lets each later condition start with "and", whichever branch adds it.
		StringBuffer sql = new StringBuffer("from TCityReportedData where 1=1 ");
		// When no child regions are found, no city report matches and the page is empty.
		if (countyIds != null && countyIds.size() > 0) {
			sql.append(" and region.id in (");
			for (TRegion region : countyIds) {
				// Each id is quoted and followed by a comma; the delete below removes the last
				// comma, so ids A and B give " and region.id in ('A','B')".
				sql.append("'" + region.getId() + "',");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(")");
		} else {
			sql.append(" and 1=0");
		}
		return entityDao.findPage(page, sql.toString());
	}

	@Transactional(readOnly = true)
	public List<TCityReportedData> find(List<PropertyFilter> filters) {
		return entityDao.find(filters);
	}

	public void save(TCityReportedData entity) {
		entityDao.save(entity);
	}

	public void update(TCityReportedData entity) {
		entityDao.update(entity);
	}

	public void deleteById(String id) {
		entityDao.delete(id);
	}

	/**
	 * A null or empty list does nothing; otherwise ids are deleted in list order within the class
	 * transaction.
	 */
	public void delete(List<String> checks) {
		if (checks != null && checks.size() > 0) {
			for (String id : checks) {
				entityDao.delete(id);
			}
		}
	}

	public List<TCityReportedData> getList(Object... obj) {
		return entityDao.getList(obj);
	}

	@Override
	public List<String> getList1(Object... obj) {
		return entityDao.getList1(obj);
	}

	@Override
	public List<TCityReportedData> getList2(Object... obj) {
		return entityDao.getList2(obj);
	}

	@Override
	public List<String> getList4(Object... obj) {
		return entityDao.getList4(obj);
	}

	@Override
	public List<String> getList8(Object... obj) {
		return entityDao.getList8(obj);
	}

	@Override
	public List<String> getList6(Object... obj) {
		return entityDao.getList6(obj);
	}

	@Override
	public List<String> getList7(String id) {
		return entityDao.getList7(id);
	}

	public int isReport(Object... obj) {
		return entityDao.isReport(obj);
	}

	public List<String> getList5(Object... obj) {
		return entityDao.getList5(obj);
	}

	/**
	 * Pages the reports of regions whose parent is regionId, for tasks with status '1'; a
	 * non-empty countyName is wrapped in % so it matches anywhere in the name.
	 */
	public Page getregionUpload(Page page, String regionId, String countyName) {
		StringBuffer hql = new StringBuffer("from TCityReportedData where region.parentId.id=? and task.taskStatus='1'");
		List<Object> params = new ArrayList<Object>();
		params.add(regionId);
		if (StringUtils.isNotEmpty(countyName)) {
			hql.append(" and region.countyName like ?");
			params.add("%" + countyName + "%");
		}
		return entityDao.findPage(page, hql.toString(), params.toArray());
	}

	/**
	 * Pages school reports, not city reports, for one region; each optional filter adds its like
	 * clause and its parameter in the same step.
	 */
	public Page getCountyUpload(Page page, String regionId, String schoolName, String schoolCode) {
		StringBuffer hql = new StringBuffer("from TSchoolReportedData where region.id=?");
		List<Object> params = new ArrayList<Object>();
		params.add(regionId);
		if (StringUtils.isNotEmpty(schoolName)) {
			hql.append(" and reportedUser.schoolId.schoolName like ?");
			params.add(schoolName);
		}
		if (StringUtils.isNotEmpty(schoolCode)) {
			hql.append(" and reportedUser.schoolId.schoolCode like ?");
			params.add(schoolCode);
		}
		return entityDao.findPage(page, hql.toString(), params.toArray());
	}

	/**
	 * Returns the reports filed by this region itself for tasks with status '1';
	 * getIsProvoinceUpload runs the same query.
	 */
	public List<String> getIsRegionUpload(String regionId) {
		return entityDao.find("from TCityReportedData where region.id=? and task.taskStatus='1'", regionId);
	}

	public List<String> getIsProvoinceUpload(String regionId) {
		return entityDao.find("from TCityReportedData where region.id=? and task.taskStatus='1'", regionId);
	}

	/**
	 * Only tasks with status '1' are paged.
	 */
	public Page getUpoadTask(Page page) {
		return entityDao.findPage(page, "from TTask where taskStatus='1'");
	}

	@Override
	public Page getUPloadTask(Page page, String rwid, String versionid, String xnd, String xq) {
		StringBuffer hql = new StringBuffer("from TTask where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (StringUtils.isNotEmpty(rwid)) {
			hql.append(" and id=?");
			params.add(rwid);
		}
		if (StringUtils.isNotEmpty(versionid)) {
			hql.append(" and version.id=?");
			params.add(versionid);
		}
		if (StringUtils.isNotEmpty(xnd)) {
			hql.append(" and schoolYear=?");
			params.add(xnd);
		}
		if (StringUtils.isNotEmpty(xq)) {
			hql.append(" and semester=?");
			params.add(xq);
		}
		return entityDao.findPage(page, hql.toString(), params.toArray());
	}

	/**
	 * Returns only the ids of the reports that getregionUpload pages, with no county filter.
	 */
	public List<String> getregionUploadIds(String regionId) {
		StringBuffer hql = new StringBuffer("select id from TCityReportedData where region.parentId.id=? and task.taskStatus='1'");
		return entityDao.find(hql.toString(), regionId);
	}

	public boolean getIsUpload(String Id, String taskId) {
		// The count query always returns one row; it is parsed through toString, so the numeric
		// type Hibernate picks for count(*) does not matter, and a count of 1 or more gives true.
		StringBuffer hql = new StringBuffer("select count(*) from TCityReportedData where region.id=? and task.id=?");
		Query query = entityDao.getSession().createQuery(hql.toString());
		query.setString(0, Id);
		query.setString(1, taskId);
		List list = query.list();

		if (Integer.parseInt(list.get(0).toString()) <= 0) {
			return false;
		}
		return true;
	}

	@Override
	public boolean getIsUpload2(String Id, String taskId) {
		StringBuffer hql = new StringBuffer("select count(*) from TCityReportedData where region.id=? and task.id=?");
		Query query = entityDao.getSession().createQuery(hql.toString());
		query.setString(0, Id);
		query.setString(1, taskId);
		List list = query.list();

		if (Integer.parseInt(list.get(0).toString()) <= 0) {
			return false;
		}
		return true;
	}

	public boolean getIsUpload3(String bs, String Id, String taskId) {
		// With "zs" this counts school reports from schools in region Id; with "xj" it counts city
		// reports from the child regions of Id, in both cases for one task.
		StringBuffer hql = new StringBuffer();
		if ("zs".equals(bs)) {
			hql.append("select count(*) from TSchoolReportedData where school.id in (select id from TSchool where regionId.id=?) and task.id=?");
		} else if ("xj".equals(bs)) {
			hql.append("select count(*) from TCityReportedData where region.id in (select id from TRegion where parentId.id=?) and task.id=? ");
		}
		Query query = entityDao.getSession().createQuery(hql.toString());
		query.setString(0, Id);
		query.setString(1, taskId);
		List list = query.list();

		if (Integer.parseInt(list.get(0).toString()) <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the first time read from uploadTimer, or null when the table has no rows.
	 */
	public String getTimer() {
		StringBuffer sql = new StringBuffer();
		sql.append("select time from uploadTimer");
		List<String> times = entityDao.getSession().createSQLQuery(sql.toString()).list();
		if (times != null && times.size() > 0) {
			return times.get(0);
		}
		return null;

	}

	/**
	 * Inserts a new row into uploadTimer.
	 */
	public void setTimer(String time) {
		StringBuffer sql = new StringBuffer();
		sql.append("insert into uploadTimer values(?)");
		entityDao.getSession().createSQLQuery(sql.toString()).setString(0, time).executeUpdate();

	}

	/**
	 * Sets the time of every row in uploadTimer.
	 */
	public void updateTimer(String time) {
		StringBuffer sql = new StringBuffer();
		sql.append("update uploadTimer set time=?");
		entityDao.getSession().createSQLQuery(sql.toString()).setString(0, time).executeUpdate();

	}

	/**
	 * Clears all rows, after which getTimer returns null.
	 */
	public void resetTimer() {
		StringBuffer sql = new StringBuffer();
		sql.append("delete from uploadTimer");
		entityDao.getSession().createSQLQuery(sql.toString()).executeUpdate();
	}

	public void rejectDatas() {
		List<String> allTables = RejectData.getAll();
		// Each table is joined to t_task and its rows whose task has status '1' get status 2. An
		// error on one table is printed and the loop goes on to the next table.
		for (String tableName : allTables) {
			try {
				entityDao.getSession().createSQLQuery("update "+tableName +" a,t_task b set a.status=2 where a.task_id =b.id and b.task_status='1'").executeUpdate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
	}
}
