/*
 * Service for TMajorDir, the directions under a major. Lookups, saves and deletes go through
 * TMajorDirDao, and the query-building methods run HQL on its session, filtering by fields of the
 * related major. Class-level @Transactional wraps every public method in a transaction.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TMajorDao;
import org.zalvavio.framework.datacollect.dao.TMajorDirDao;
import org.zalvavio.framework.datacollect.domain.TMajorDir;
import org.zalvavio.framework.datacollect.service.TMajorDirService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/*
 *@comments 专业目录接口实体
 */
@Service
@Transactional
public class TMajorDirServiceImpl implements TMajorDirService {

	@Autowired
	private TMajorDirDao majorDirDao;
	@Autowired
	private TMajorDao majorDao;

	public Page findPage(Page page, List<PropertyFilter> filters) {
		return majorDirDao.findPageForSchool(page, filters);
	}

	public TMajorDir getById(String id) {
		return majorDirDao.get(id);
	}

	/*
	 * 按专业id查询专业下级方向
	 * 
	 * @param 专业id
	 */
	public List<TMajorDir> queryByMajorId(String majorId) {
		return majorDirDao.queryByMajorId(majorId);
	}

	public void save(TMajorDir majorDir) {
		majorDirDao.save(majorDir);
	}

	public void update(TMajorDir majorDir) {
		majorDirDao.update(majorDir);
	}

	/*
	 * 按专业代码删除方向
	 * 
	 * @param 专业代码
	 */
	public void deleteByMajorCode(String majorCode) {
		// Bulk HQL delete that removes every matching direction in one statement rather than
		// deleting loaded entities one by one.
		String sql = "delete from TMajorDir t where t.major.majorCode=?";
		majorDirDao.getSession().createQuery(sql).setString(0, majorCode)
				.executeUpdate();

	}

	/*
	 * 按专业id删除方向
	 */
	public void deleteByMajorId(String majorId) {
		String sql = "delete from TMajorDir t where t.major.id=?";
		majorDirDao.getSession().createQuery(sql).setString(0, majorId)
				.executeUpdate();
	}
	
	public void deleteAll() {
		majorDirDao.deleteAll();
	}

	public String majorDirListTojson(String majorName) {
		String jsonStr = "";
		try {
			StringBuffer hql = new StringBuffer("from TMajorDir t ");
			// A blank name leaves the query unfiltered and returns every direction; otherwise it
			// keeps directions of that named major whose flag is not 1. The same test guards the
			// setString below, so the parameter is bound only when its placeholder exists.
			if (StringUtils.isNotBlank(majorName)) {
				hql.append("where t.major.majorName = ?");
				hql.append(" and t.major.flag <> 1");
			}
			Query query = majorDirDao.getSession().createQuery(
					hql.toString());
			if (StringUtils.isNotBlank(majorName)) {
				query.setString(0, majorName);
			}
			List<TMajorDir> list = query.list();
			List<Map> majorList = new ArrayList<Map>();
			Map<String, String> tMap = new HashMap<String, String>();
			// Each direction becomes a one-key map, so two directions X and Y serialize as
			// [{"dirName":"X"},{"dirName":"Y"}].
			for (TMajorDir tMajorDir : list) {
				tMap = new HashMap<String, String>();
				tMap.put("dirName", tMajorDir.getMajorDirName());
				majorList.add(tMap);
			}
			jsonStr = JSONArray.fromObject(majorList).toString();
		} catch (HibernateException e) {
			// On a query failure the error is logged with the current user and IP, and the method
			// returns the empty string instead of JSON.
			Log.log()
					.error(
							"用户："
									+ PFWSecurityUtils.getCurrentUserName()
									+ " (IP:"
									+ PFWSecurityUtils.getIpAddr()
									+ ") 查询报错: 在TMajorDirServiceImpl类majorListTojson方法。异常为:"
									+ e.getMessage());
		}
		return jsonStr;
	}

	/*
	 * 根据专业id和方向名称 判断该专业下是否已有此方向
	 */
	public TMajorDir findByMidAndMname(String id, String mdname) {
		StringBuffer hql = new StringBuffer("from TMajorDir t where t.major.id = ?");
		hql.append(" and majorDirName = ?");
		Query query = this.majorDirDao.getSession().createQuery(hql.toString());
		query.setString(0, id);
		query.setString(1, mdname);
		List<TMajorDir> list=query.list();
		// Returns the first direction with this major id and direction name, or null when there is
		// none, so a non-null result means the name already exists under that major.
		if(list.size()!=0){
			return list.get(0);
		}
		return null;
	}

	public List<TMajorDir> getListByMajorNameAndMajorDirNameAndMajorCode(
			String majorName, String majorDirName,String majorCode) {
		List<TMajorDir> tmdList=new ArrayList<TMajorDir>();
		// The 1=1 seed lets each optional clause start with and. The params list grows in the same
		// order as the placeholders, so name, direction name and code bind in that order. Null or
		// empty arguments add no clause, and with all three empty every direction is returned.
		StringBuffer hql =new StringBuffer("FROM TMajorDir where 1=1");
		List<Object> params = new ArrayList<Object>();
		if(majorName!=null&&!("").equals(majorName)){
			hql.append(" and major.majorName=?");
			params.add(majorName);
		}
		if(majorDirName!=null&&!("").equals(majorDirName)){
			hql.append(" and majorDirName=?");
			params.add(majorDirName);
		}
		if(majorCode!=null&&!("").equals(majorCode)){
			hql.append(" and major.majorCode=?");
			params.add(majorCode);
		}
		
		tmdList = majorDirDao.find(hql.toString(), params.toArray());

		return tmdList;
	}

	@Override
	public List<TMajorDir> find(List<PropertyFilter> filters) {
		return majorDirDao.find(filters);
	}


}
