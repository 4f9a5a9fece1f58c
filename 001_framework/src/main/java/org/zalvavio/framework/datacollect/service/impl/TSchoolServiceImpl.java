/*
 * Serves TSchool records. Create, read, update, delete and simple lookups go to TSchoolDao, while
 * the listing methods build HQL that limits schools by region, school type or reported data.
 * Several methods read the current user from PFWSecurityUtils and pick a query by that user's type
 * code or region. regionService supplies child regions, so a region and its direct children can be
 * matched with one 'in' list. The single-school getters take the first row of an unordered TSchool
 * query and return null when there is none. Query text is built up alongside a values list whose
 * order must match the '?' placeholders; both are then passed to the DAO's findPage.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TSchoolDao;
import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TRegionService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * TSchool ServiceImpl
 */
@Service
@Transactional
public class TSchoolServiceImpl implements TSchoolService{

	@Autowired
	private TSchoolDao entityDao;
	@Autowired
	private TRegionService regionService;
	
	/* (non-Javadoc)
	 * @see org.zalvavio.framework.datacollect.service.TSchoolService#getById()
	 */
	@Override
	@Transactional(readOnly = true)
	public TSchool getById() {
		
		
		// Loads every school and returns the first, or null when the table is empty. No ordering
		// is given, so which school comes first depends on the DAO's row order.
		List<TSchool> tSchoolList = entityDao.getAll();
	    if(tSchoolList != null && tSchoolList.size() > 0){
	    	return tSchoolList.get(0);
	    }
		
		return null;
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {

		return entityDao.findPageForSchool(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public List<TSchool> find(List<PropertyFilter> filters) {

		return entityDao.find(filters);
	}

	@Override
	public void save(TSchool entity) {
		entityDao.save(entity);
	}

	@Override
	public void update(TSchool entity) {
		entityDao.update(entity);
	}

	@Override
	public void deleteById(String id) {
		entityDao.delete(id);
	}

	/* (non-Javadoc)
	 * @see org.zalvavio.framework.datacollect.service.TSchoolService#delete(java.util.List)
	 */
	@Override
	public void delete(List<String> checks) {
		// Exceptions are logged and rethrown, so the caller sees a failed delete.
		try {
			// A null or empty list deletes nothing. Otherwise each id gets its own DAO delete
			// inside the one transaction.
			if(checks!=null&&checks.size()>0){
			    for(String id:checks){
			        entityDao.delete(id);
			    }
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolServiceImpl类delete方法。异常为:"+e.getMessage());
			throw new RuntimeException(e);
		}
		
	}

	/* (non-Javadoc)
	 * @see org.zalvavio.framework.datacollect.service.TSchoolService#getSchoolName()
	 */
	@Override
	public String getSchoolName() {
		// Reads all schools, unordered, and returns the first one's name, or null when no school
		// exists.
		List<TSchool> list=entityDao.getSession().createQuery("FROM TSchool ").list();
		if(list!=null&&list.size()>0){
			return list.get(0).getSchoolName();
		}
		return null;
	}

	@Override
	public String getSchoolId() {
		// Same unordered query as getSchoolName, but returns the first school's id.
		List<TSchool> list=entityDao.getSession().createQuery("FROM TSchool ").list();
		if(list!=null&&list.size()>0){
			return list.get(0).getId();
		}
		return null;
	}
	
	@Override
	public int decide1(String loginname, String regionId, String id) {
		// decide1 calls the DAO's decide2, and decide2 below calls the DAO's decide3, with the
		// arguments in the same order.
		return entityDao.decide2(loginname, regionId, id);
	}

	@Override
	public int decide2(String loginname,String regionId,String id){
		return entityDao.decide3(loginname, regionId, id);
	}
	
	
	@Override
	public List<TSchool> getList(String hql, Object... obj) {
		// The caller supplies the complete HQL, and the obj values bind to its positional
		// placeholders in order.
		return entityDao.find(hql,obj);
	}
	/**
	bs 为1时查询不在排除名单内的学校，否则按type和regionId查询
	type 学校类型
	regionId 那个地区
	*/
	@Override
	public List<TSchool> getSchools(String bs,String type,String regionId) {
		StringBuffer hql=new StringBuffer();
		// When bs is '1', returns every school whose name is not in a fixed exclusion list, and
		// type and regionId are ignored. Any other bs, null included, filters by both type and
		// region id.
		if("1".equals(bs)){
			hql.append("from TSchool where schoolName not in('珠海市贸易学校','XX学校'" +
					",'珠海京山农业学校','珠海旅游学校','珠海园林技工学校'" +
					",'珠海商业大学','珠海农业学校','珠海旅游学校','珠海科技管理学校')");
		}else{
	        hql.append("from TSchool where type=? and regionId.id=?");
	        return entityDao.find(hql.toString(), type, regionId);
		}
		return entityDao.find(hql.toString());
	}
	
	 /**
     * 按学校类型获取学校，type为2时还按区过滤
     * @param regionId 区id
     * @param type 学校类型
     * @return 学校集合
     */
	@Override
	public List<TSchool> hzSchools(String regionId, String type) {
	    String hql="from TSchool where type=? ";
	    List list=null;
	    try {
	        // Type '2' adds a region filter, so regionId binds as the second parameter. For other
	        // types only type is matched and regionId is ignored. A query failure is logged and
	        // swallowed, which leaves list null, so callers must handle a null result.
	        if("2".equals(type)){
	            hql+=" and regionId.id=?";
	            list=entityDao.find(hql, type,regionId);
	        }else{
	            list=entityDao.find(hql, type);
	        }
        } catch (Exception e) {
            Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolServiceImpl类hzSchools方法。异常为:"+e.getMessage());
        }
	    return list;
	}
	@Override
	public List<TSchool> getSchoolNameByid(String schoolId) {
		// Returns a list, empty when no school has the id, rather than a single entity.
		return entityDao.getSession().createQuery("from TSchool where id=?").setParameter(0, schoolId).list();
	}
	
	
	  /**
     * 获取市学校
     * @param region
     * @return
     */
	@Override
	public List<TSchool> shiSchools(TRegion region) {
		
		// Builds an 'in' list from the region's own id plus each direct child's id, each followed
		// by a comma. For example, region A with children B and C gives regionId.id in
		// ('A','B','C').
		String hql="from TSchool where regionId.id in (";
		hql+="'"+region.getId()+"',";
		
		
		List<TRegion> childRegions = regionService.getByParentIds("from TRegion where parentId.id='"+region.getId()+"'");
		if(childRegions!=null&&childRegions.size()>0){
			for (TRegion tRegion : childRegions) {
				hql+="'"+tRegion.getId()+"',";
			}
		}
		
		
		// Drops the trailing comma. One always exists, because the region's own id is appended
		// before any child ids.
		hql=hql.substring(0, hql.length()-1);
		hql+=")";
		
        return entityDao.getSession().createQuery(hql.toString()).list();
	}


	//学校信息管理
	@Override
	public Page findPage2(Page page, String schoolName, String flag) {
		StringBuffer hql=new StringBuffer();
		List<Object> values=new ArrayList<Object>();
		// flag picks the scope. '1' lists all schools; '2' lists the user's region and its direct
		// children; '3' lists only the user's region; '4' depends on the user's type. schoolName
		// is applied only for flags '1' and '3', and for flag '4' when the user type is '1' or
		// '4'.
		if("1".equals(flag)){
			hql.append("from TSchool where 1=1");
			if(StringUtils.isNotEmpty(schoolName)){
				hql.append(" and schoolName like ?");
				values.add("%"+schoolName+"%");
			}
		}else if("2".equals(flag)){
			//查询本区及下级区的学校
			User user=PFWSecurityUtils.getCurrentUser();
			// Child regions of the user's region are fetched, then the user's own region is
			// appended. The list therefore holds at least one id, so removing the last character
			// always strips a comma.
			List<TRegion> xian=regionService.getByParentIds("from TRegion where parentId.id='"+user.getRegionId().getId()+"'");
			xian.add(user.getRegionId());
			hql.append(" from TSchool where 1=1 ");
		    hql.append(" and regionId.id in(");
		    for(int i=0;i<xian.size();i++){
		    	hql.append("'"+xian.get(i).getId()+"',");
		    }
		    hql.delete(hql.length()-1, hql.length());
		    hql.append(")");
		}else if("3".equals(flag)){
		    //查询本区的学校
			User user=PFWSecurityUtils.getCurrentUser();
			hql.append("from TSchool where 1=1 and regionId.id='"+user.getRegionId().getId()+"' ");
			if(StringUtils.isNotEmpty(schoolName)){
				hql.append(" and schoolName like ?");
				values.add("%"+schoolName+"%");
			} 
	    }else if("4".equals(flag)){
	    	User user=PFWSecurityUtils.getCurrentUser();
	    	if(user.getUserType().equals("1")){
	    		hql.append("from TSchool where 1=1");
				if(StringUtils.isNotEmpty(schoolName)){
					hql.append(" and schoolName like ?");
					values.add("%"+schoolName+"%");
				}
	    	}else if(user.getUserType().equals("2")){
	    		 //查询顶级的2类区及本区内的2类学校
				List<TRegion> xian=regionService.getByParentIds("from TRegion where parentId is null and type='"+"2'");
				xian.add(user.getRegionId());
			    hql.append(" from TSchool where 1=1 and type='"+"2' ");
				hql.append(" and regionId.id in(");
			    for(int i=0;i<xian.size();i++){
				   hql.append("'"+xian.get(i).getId()+"',");
				}
				hql.delete(hql.length()-1, hql.length());
				hql.append(")");
	    	}else if(user.getUserType().equals("4")){
	    		hql.append("from TSchool where 1=1 and type='"+"4'");
				if(StringUtils.isNotEmpty(schoolName)){
					hql.append(" and schoolName like ?");
					values.add("%"+schoolName+"%");
				}
	    	}
	    } 
		return entityDao.findPage(page, hql.toString(), values.toArray());
	}
	
	//只能填报过的数据
	@Override
	public Page findPage3(Page page, String schoolName, String rwid) {
		// The query shape follows the current user's type. rwid is added to values once for each
		// task.id placeholder appended. With rwid set, a type '1' user binds the name pattern, if
		// given, plus three copies of rwid. With rwid empty, no task filter is applied.
		User user=PFWSecurityUtils.getCurrentUser();
        String type=user.getUserType();
		StringBuffer hql=new StringBuffer();
		List<Object> values=new ArrayList<Object>();
		try {
			// Type '1' matches schools with any of three kinds of reported data: type '1' data;
			// type '2' data whose region appears in TCityReportedData; or data whose region and
			// parent region both appear there.
			if("1".equals(type)){
			    List<TRegion> xian=new ArrayList<TRegion>();
				hql.append("from TSchool where 1=1 ");
				if(StringUtils.isNotEmpty(schoolName)){
					hql.append(" and schoolName like ?");
					values.add("%"+schoolName+"%");
				}
				hql.append(" and (id in(select school.id from TSchoolReportedData where  1=1 and type='"+"1"+"' ");
				if(StringUtils.isNotEmpty(rwid)){
					hql.append(" and task.id=?");
					values.add(rwid);
				}
				hql.append(") or ( id in(select school.id from TSchoolReportedData where type='"+"2"+"' and region.id in( " +
						"select region.id from TCityReportedData)");
				if(StringUtils.isNotEmpty(rwid)){
					hql.append(" and task.id=?");
					values.add(rwid);
				}
				hql.append(" ))or( id in(select school.id from TSchoolReportedData where region.id in( " +
						"select region.id from TCityReportedData) and region.parentId.id in(" +
						" select region.id from TCityReportedData)");
				if(StringUtils.isNotEmpty(rwid)){
					hql.append(" and task.id=?");
					values.add(rwid);
				}
				hql.append(")))");
			}else if("2".equals(type)){
				List<TRegion> xian=new ArrayList<TRegion>();
				xian=regionService.getByParentIds("from TRegion where parentId.id=?",user.getRegionId().getId());
				hql.append("from TSchool where 1=1 ");
				if(StringUtils.isNotEmpty(schoolName)){
					hql.append(" and schoolName like ?");
					values.add("%"+schoolName+"%");
				}
				// Type '2' matches schools with either of two kinds of data: type '2' data in the
				// user's own region; or data of another type in a direct child region of the
				// user's region that also appears in TCityReportedData. When rwid is set, it
				// filters both the reported data and the TCityReportedData subquery.
				hql.append(" and (id in(select school.id from TSchoolReportedData where  1=1 and type='"+"2"+"' " +
						"and region.id='"+user.getRegionId().getId()+"' ");
				if(StringUtils.isNotEmpty(rwid)){
					hql.append(" and task.id=?");
					values.add(rwid);
				}
				hql.append(") or ( id in(select school.id from TSchoolReportedData where type!='"+"2"+"'");
				if(StringUtils.isNotEmpty(rwid)){
					hql.append(" and task.id=?");
					values.add(rwid);
				}
				hql.append(" and region.id in(" +
						"  select region.id from TCityReportedData where 1=1 ");
				hql.append(" and region.id in(select id from TRegion where parentId.id='"+user.getRegionId().getId()+"')");
				if(StringUtils.isNotEmpty(rwid)){
					hql.append(" and task.id=?");
					values.add(rwid);
				}
				hql.append(")");
				hql.append(")))");
			}else if("4".equals(type)){
				// Type '4' matches only schools with type '3' data in the user's region. The name
				// filter is appended after the closing parentheses, so it applies to TSchool
				// itself. Placeholders run rwid first, then the name pattern, which is the order
				// values are added.
				hql.append("from TSchool where (id in(select school.id from TSchoolReportedData where 1=1 and type='"+"3"+"' " +
				"and region.id='"+user.getRegionId().getId()+"'");
				if(StringUtils.isNotEmpty(rwid)){
					hql.append(" and task.id=?");
					values.add(rwid);
				}
				hql.append("))");
			     if(StringUtils.isNotEmpty(schoolName)){
					hql.append(" and schoolName like ?");
					values.add("%"+schoolName+"%");
				}
			}
		} catch (Exception e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TSchoolServiceImpl类findePage3方法。异常为:"+e.getMessage());
			throw new RuntimeException(e);
		}
		return entityDao.findPage(page, hql.toString(), values.toArray());
	}

	@Override
	public Page findPage4(Page page, String schoolName) throws Exception {
		StringBuffer hql=new StringBuffer();
		List<Object> values=new ArrayList<Object>();
		hql.append("from TSchool where 1=1 ");
		// A null or empty schoolName lists all schools. Otherwise the name is matched anywhere:
		// 'abc' becomes '%abc%'.
		if(StringUtils.isNotEmpty(schoolName)){
			hql.append(" and schoolName like ?");
			values.add("%"+schoolName+"%");
		}
		return entityDao.findPage(page,hql.toString(), values.toArray());
	}

	@Override
	public List<TSchool> findSchool(){
		return entityDao.findSchool();
	}
	
	@Override
	public String fingSchoolsf(){
		return entityDao.findSchoolsf();
	}
}
