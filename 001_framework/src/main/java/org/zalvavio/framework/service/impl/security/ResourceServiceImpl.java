/*
 * Reads and maintains the Resource tree behind menus and action permissions. Menu queries go one
 * level at a time: with no parent id they return top-level resources of type menu, otherwise that
 * parent's children in position order, and getMenusByAuthOrParentId then keeps only those whose
 * authNames is in the caller's list. existsValue and findValidActionsByValue probe the value
 * column with a star, dot or bang suffix. gxsjcdsq pushes granted authorities up through the
 * ancestors, and getcdjson builds a JSON tree in the shared jsonStr field that getChildrenStr
 * appends to recursively.
 */
package org.zalvavio.framework.service.impl.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.zalvavio.framework.dao.security.ResourceDao;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.PropertyFilter.MatchType;
import org.zalvavio.framework.service.security.ResourceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ResourceServiceImpl implements ResourceService {
	@Autowired
	private ResourceDao resourceDao;

	public void deleteById(String id) {
		resourceDao.delete(id);

	}

	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return resourceDao.findPageForSchool(page, filters);
	}

	@Transactional(readOnly = true)
	public Resource getById(String id) {
		return resourceDao.get(id);
	}

	public void save(Resource entity) {
		resourceDao.save(entity);
	}
	public List findAll(){
		// Top-level resources only, sorted by position and then name, on the DAO's current
		// session.
		return resourceDao.getSession().createQuery("from Resource r where r.parent is null order by r.position,r.name").list();
	}

	@Transactional(readOnly=true)
	public List getMenus(String parentId){
		StringBuffer hql = new StringBuffer("from Resource r WHERE 1=1 ");
		Map<String, String> values = new HashMap<String, String>();
		// With a parent id the query returns that parent's children of any type; without one,
		// top-level menu resources. Both results go through the DAO's distinct wrapper.
		if(!StringUtils.isEmpty(parentId)){
			hql.append(" and r.parent.id=? ORDER BY r.position ASC");
			values.put("parentId", parentId);
			Query query = resourceDao.createQuery(hql.toString(),new Object[]{parentId});
			return resourceDao.distinct(query).list();
		}else{
			hql.append(" and r.parent is null and r.resourceType=? ORDER BY r.position ASC");
			Query query = resourceDao.createQuery(hql.toString(),new Object[]{"menu"});
			return resourceDao.distinct(query).list();
		}
	}
	
	@Transactional(readOnly=true)
	public List<String[]> getMenusByAuthOrParentId(List<String> auth,String parentId){
		List<String[]> menus = new ArrayList<String[]>();
		List<Resource> list = new ArrayList<Resource>();
		String hql = "from Resource r WHERE 1=1 ";
		// A null or empty authority list returns null rather than an empty list, so callers must
		// check for null.
		if(auth!=null&&auth.size()>0){
			if(StringUtils.isNotBlank(parentId)){
				hql += " and r.parent.id=?  ORDER BY r.position ASC";
				Query query = resourceDao.createQuery(hql,new Object[]{parentId});
				list = query.list();
			}else{
				// Here the menu type is written into the HQL, so the parameter array is empty.
				hql += " and r.parent is null and r.resourceType='menu' ORDER BY r.position ASC";
				Query query = resourceDao.createQuery(hql,new Object[]{});
				list = query.list();
			}
			if(list!=null&&list.size()>0){
				for(Resource resource : list){
					// authNames is tested as one whole string against the list, so a resource
					// passes only when it equals an entry exactly.
					if(auth.contains(resource.getAuthNames())){
						String value = resource.getValue();
						// Adds a query string when there is none, so every value carries one; for
						// example /user/list.action becomes /user/list.action?1=1, while
						// /a.action?x=2 is kept as is. Each menu is {id, name, value}.
						if(resource.getValue().indexOf("?")==-1){
							value += "?1=1";
						}
						String[] menu = {resource.getId(),resource.getName(),value};
						menus.add(menu);
					}
				}
			}
		}else{
			return null;
		}
		return menus;
	}
	
	@Override
	public boolean existsValue(String value) {
		// The plain lookup must find something first; then the value counts as existing if a LIKE
		// on it followed by *, . or ! finds a row, tried in that order.
		List matches = resourceDao.findBy("value", value,MatchType.LIKE);
		if(null!=matches&&matches.size()>0){
			matches = resourceDao.findBy("value", value+"*",MatchType.LIKE);
			if(null!=matches&&matches.size()>0){
				return true;
			}else{
				matches = resourceDao.findBy("value", value+".",MatchType.LIKE);
				if(null!=matches&&matches.size()>0){
					return true;
				}else{
					matches = resourceDao.findBy("value", value+"!",MatchType.LIKE);
					if(null!=matches&&matches.size()>0){
						return true;
					}else{
						return false;
					}
				}
			}
		}else{
			return false;
		}
	}

	@Override
	public List findValidActionsByValue(String value) {
		// Gathers the star, dot and bang matches into one list in that order; when the plain
		// lookup finds nothing the list comes back empty, never null.
		List matches = resourceDao.findBy("value", value,MatchType.LIKE);
		List all = new ArrayList();
		List starMatches = null;
		List dotMatches = null;
		List bangMatches = null;
		if(null!=matches&&matches.size()>0){
			starMatches = resourceDao.findBy("value", value+"*",MatchType.LIKE);
			dotMatches = resourceDao.findBy("value", value+".",MatchType.LIKE);
			bangMatches = resourceDao.findBy("value", value+"!",MatchType.LIKE);
			if(null!=starMatches&&starMatches.size()>0)
				all.addAll(starMatches);
			if(null!=dotMatches&&dotMatches.size()>0)
				all.addAll(dotMatches);
			if(null!=bangMatches&&bangMatches.size()>0)
				all.addAll(bangMatches);
		}
		return all;
	}

	public void delete(List<String> checks) {
		if ( null != checks && checks.size() > 0 ){  
			   for ( String id:checks ) { 
				   
			   resourceDao.delete(id);
			   }
		}

	}

	public List getParents(String parentId)
	{
		// Uses named parameters; without a parent id every action-type resource is returned, in no
		// set order.
		StringBuffer hql = new StringBuffer("from Resource r WHERE r.treeType=:treeType ");
		Map<String, String> values = new HashMap<String, String>();
		values.put("treeType", "action");
		if (!StringUtils.isEmpty(parentId)) {
			hql.append(" and r.parent.id=:parentId ORDER BY r.position ASC");
			values.put("parentId", parentId);
		}
		return resourceDao.createQuery(hql.toString(), values).list();
	}

	public void update(Resource entity) {
		resourceDao.update(entity);
		
	}

	/**
	 * Adds to dqcd's parent each authority id in checks that the parent lacks, writing after each
	 * addition, then recurses with the parent so the grants climb to the root. Recursion ends at a
	 * resource with no parent or when checks is null or empty.
	 */
	public void gxsjcdsq(Resource dqcd,List<String> checks) {
		Resource sjcd=null;
		if(dqcd.getParent()!=null){
			sjcd=this.getById(dqcd.getParent().getId());
		}
		if(sjcd!=null && checks!=null && checks.size()>0){
			boolean held;
			Authority added;
			Authority authority;
			// Copy of the parent's set, so new entries can be collected before the set is replaced
			// below.
			List<Authority> sjcdsq=new ArrayList<Authority>(sjcd.getAuthorityList());
			for(String authId : checks){
				held=false;
				for(Iterator iterator = sjcdsq.iterator(); iterator.hasNext();) {
					authority=(Authority)iterator.next();
					if(authId.equals(authority.getId())) held=true;
				}
				if(!held){
					// The new Authority carries only its id.
					added=new Authority();
					added.setId(authId);
					sjcdsq.add(added);
					// The set is rebuilt from the list on each addition, and the flush writes it
					// before the next id or ancestor is handled.
					sjcd.setAuthorityList(new HashSet<Authority>(sjcdsq));
					Session session=resourceDao.getSession();
					session.update(sjcd);
					session.flush();
				}
			}
			this.gxsjcdsq(sjcd, checks);
		}
	}

	/**
	 * Output buffer for getcdjson; it belongs to the service instance and is shared by all
	 * callers, so getcdjson is synchronized.
	 */
	public String jsonStr="";

	/**
	 * Wraps the items built by getChildrenStr in brackets; one menu with one child gives
	 * [{"id":"a1","name":"Root","children":[{"id":"a2","name":"Leaf"}]}].
	 */
	public synchronized String getcdjson(String parentid){
		List<Resource> menus=this.getMenus(parentid);
		jsonStr="";
		jsonStr+="[";
		this.getChildrenStr(menus);
		jsonStr+="]";
		return jsonStr;
	}

	public void getChildrenStr(List<Resource> children){
		for(Resource child : children)
		{
			jsonStr+="{";
			String authresId="";
			// id is the first authority's id in the set's iteration order, or empty when the
			// resource has none.
			if(child.getAuthorityList()!=null && child.getAuthorityList().size()>0){
				for(Iterator<Authority> iterator = child.getAuthorityList().iterator(); iterator.hasNext();) {
					authresId=iterator.next().getId();
					break;
				}
			}
			jsonStr+="\"id\":\""+authresId+"\",\"name\":\""+child.getName()+"\"";
			// Recurses into children at any depth, nesting them under a children key.
			if(child.getChildren().size()>0){
				jsonStr+=",\"children\":[";
				getChildrenStr(new ArrayList<Resource>(child.getChildren()));
				jsonStr+="]";
			}
			jsonStr+="},";
		}
		// Trims the comma after the last item of a level; with no items the last character is the
		// opening bracket, so nothing is cut.
		if(jsonStr.substring(jsonStr.length()-1).equals(","))jsonStr=jsonStr.substring(0,jsonStr.length()-1);
	}

	@Transactional(readOnly = true)
	public List getAllUrlMenus() {
		// Each distinct parent that has at least one url-type child.
		return resourceDao.createQuery("select distinct r.parent from Resource r where r.resourceType = ? ", "url").list();
	}

}
