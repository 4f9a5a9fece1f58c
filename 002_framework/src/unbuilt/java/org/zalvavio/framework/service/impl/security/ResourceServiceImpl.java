/*
 * Manages resource records, which form a parent/child tree linked to authorities, mostly by
 * delegating to the resource DAO. Beyond CRUD, it answers menu and child queries and checks values
 * against the suffixes *, . and !. It also deletes a resource together with its link rows and
 * copies authority ids up to ancestor resources. It renders a menu subtree as JSON through the
 * shared jsonStr field, following the same pattern as the department tree.
 */
package org.zalvavio.framework.service.impl.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.zalvavio.framework.dao.security.ResourceDao;
import org.zalvavio.framework.domain.security.Authority;
import org.zalvavio.framework.domain.security.Resource;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.service.security.ResourceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;


@Service
@Transactional
public class ResourceServiceImpl implements ResourceService {
	
	@Autowired
	private ResourceDao resourceDao;

	@Override
	public void deleteById(String id) {
		this.resourceDao.delete(id);
	}

	@Override
	@Transactional(readOnly = true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return this.resourceDao.findPage(page, filters);
	}

	@Override
	@Transactional(readOnly = true)
	public Resource getById(String id) {
		return this.resourceDao.get(id);
	}

	@Override
	public void save(Resource entity) {		
		this.resourceDao.save(entity);
	}

	/**
	 * Returns only resources with no parent, ordered by position then name; the query is marked
	 * cacheable, so Hibernate's query cache may answer repeated calls when it is enabled.
	 */
	@Override
	public List findAll() {
		Query qu=this.resourceDao.getSession().createQuery("from Resource r where r.parent is null order by r.position,r.name");
		qu.setCacheable(true);
	    List ls = qu.list();
		return ls;
	}

	/**
	 * With a non-empty parentId it returns that parent's direct children of any resourceType. With
	 * null or "" it returns root resources whose resourceType is menu. Both results are ordered by
	 * position and go through the DAO's distinct wrapper; the 1=1 lets either branch start its
	 * condition with and.
	 */
	@Override
	@Transactional(readOnly = true)
	 public List getMenus(String parentId) {
		 StringBuffer s=new StringBuffer("from Resource r WHERE 1=1 ");
		 Map<String,String> values=new HashMap<String,String>();
		if (!StringUtils.isEmpty(parentId)){
			 s.append(" and r.parent.id=? ORDER BY r.position ASC");
			 values.put("parentId",parentId);
			 Query query=this.resourceDao.createQuery(s.toString(),parentId);  
			 return this.resourceDao.distinct(query).list();
		 }else {
			 s.append(" and r.parent is null and r.resourceType=? ORDER BY r.position ASC");
			 Query query=this.resourceDao.createQuery(s.toString(),"menu");
			 return this.resourceDao.distinct(query).list();
		 } 
	 }

	/**
	 * First requires some resource whose value matches value under the DAO's LIKE match. It then
	 * tries value+"*", value+"." and value+"!" in that order, returning true at the first hit.
	 * Example: for "user" the lookups are "user", then "user*", "user." and "user!".
	 */
	@Override
	public boolean existsValue(String value) {
		List ls=this.resourceDao.findBy("value", value, PropertyFilter.MatchType.LIKE);
		if(ls!=null && ls.size()>0){
			  ls=this.resourceDao.findBy("value", value+"*", PropertyFilter.MatchType.LIKE);
			  if(ls!=null && ls.size()>0){
				return true;  
			  }else{
				  ls=this.resourceDao.findBy("value", value+".", PropertyFilter.MatchType.LIKE);
				  if(ls!=null && ls.size()>0){
					  return true;  
				  }else{
					  ls=this.resourceDao.findBy("value", value+"!", PropertyFilter.MatchType.LIKE);
					  if(ls!=null && ls.size()>0){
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

	/**
	 * Uses the same gate as existsValue, but runs all three suffix lookups and appends their
	 * results in *, ., ! order without removing duplicates. When nothing matches it returns an
	 * empty list, not null.
	 */
	@Override
	public List findValidActionsByValue(String value) {
		List ls=this.resourceDao.findBy("value", value, PropertyFilter.MatchType.LIKE);
		List<Object> all=new ArrayList<Object>();
		List ls1;
		List ls2;
		List ls3;
		if(ls!=null && ls.size()>0){
			  ls1=this.resourceDao.findBy("value", value+"*", PropertyFilter.MatchType.LIKE);
			  ls2=this.resourceDao.findBy("value", value+".", PropertyFilter.MatchType.LIKE);
			  ls3=this.resourceDao.findBy("value", value+"!", PropertyFilter.MatchType.LIKE);
			  if(ls1!=null && ls1.size()>0){
				  all.addAll(ls1);
			  }
			  if(ls2!=null && ls2.size()>0){
				  all.addAll(ls2);
			  }
		      if(ls3!=null && ls3.size()>0){
			      all.addAll(ls3);
			  }
		}
		return all;		
	}

	/**
	 * For each id, loads the resource and removes its rows from PFW_T_RESOURCE_AUTHORITY. For each
	 * linked authority it then removes that authority's PFW_T_ROLE_AUTHORITY rows. It flushes
	 * pending session changes before deleting the resource entity itself.
	 */
	@Override
	public void delete(List<String> checks) {
		 if (checks != null && checks.size() > 0) {
				for(String id:checks){
					Resource tmpres=this.resourceDao.get(id);
					Set<Authority> resauls=tmpres.getAuthorityList();
					this.resourceDao.getSession().createSQLQuery("delete PFW_T_RESOURCE_AUTHORITY where RESOURCE_ID=?").setString(0, id).executeUpdate();
					for(Authority at : resauls){
						this.resourceDao.getSession().createSQLQuery("delete PFW_T_ROLE_AUTHORITY where AUTHORITY_ID=?").setString(0, at.getId()).executeUpdate();
					}
					this.resourceDao.getSession().flush();
					this.resourceDao.delete(id);					
				}
		 }
	}

	/**
	 * Returns resources whose treeType is action; with a non-empty parentId it keeps only that
	 * parent's direct children, ordered by position, with named parameters bound from the values
	 * map.
	 */
	@Override
	public List getParents(String parentId) {
		 StringBuffer hql=new StringBuffer("from Resource r WHERE r.treeType=:treeType ");
		 Map<String,String> values=new HashMap<String,String>();
		 values.put("treeType","action");
		 if (!StringUtils.isEmpty(parentId)){
			 hql.append(" and r.parent.id=:parentId ORDER BY r.position ASC");
			 values.put("parentId",parentId);
		 }
		 List ls=this.resourceDao.createQuery(hql.toString(),values).list();
		 return ls;
	}

	@Override
	public void update(Resource entity) {
		this.resourceDao.update(entity);		
	}

	/**
	 * Walks upward from dqcd's parent. Each id in checks that is not yet among the parent's
	 * authorities is added as an Authority carrying only that id, and the session is updated and
	 * flushed. The method then recurses with the parent as dqcd, stopping at a resource without a
	 * parent. dqcd itself is never changed, and null or empty checks do nothing. Example: checks
	 * [a,b] and parent P holding {a} add b to P, then P's parent gets whichever of a and b it
	 * lacks.
	 */
	@Override
	public void gxsjcdsq(Resource dqcd,List<String> checks) {
		Resource sjcd=null;
		if(dqcd.getParent()!=null){
			sjcd=this.getById(dqcd.getParent().getId());
		}
		if(sjcd!=null && checks!=null && checks.size()>0){
			boolean flg;
			Authority t1;
			Authority tmpautiy;
			List<Authority> sjcdsq=new ArrayList<Authority>(sjcd.getAuthorityList());
			for(String tmpsqid : checks){
				flg=false;
				for(Iterator iterator = sjcdsq.iterator(); iterator.hasNext();) {
					tmpautiy=(Authority)iterator.next();
					if(tmpsqid.equals(tmpautiy.getId())) flg=true;
					 
				}
				if(!flg){
					t1=new Authority();
					t1.setId(tmpsqid);
					// The new Authority also joins sjcdsq, so an id repeated in checks is added
					// only once.
					sjcdsq.add(t1);
					sjcd.setAuthorityList(new HashSet<Authority>(sjcdsq));
					Session ss=this.resourceDao.getSession();
					ss.update(sjcd);
					ss.flush();		
				}
			}
			this.gxsjcdsq(sjcd, checks);
		}
	}
	
	
	/**
	 * Output buffer for getcdjson, reset at the start of each call.
	 */
	public String jsonStr="";
	
	/**
	 * Renders getMenus(parentid) as a JSON array, so it covers the children of parentid, or the
	 * root menus when parentid is empty; it is synchronized because each call rebuilds the shared
	 * jsonStr.
	 */
	@Override
	public synchronized String getcdjson(String parentid){
		List<Resource> ls=this.getMenus(parentid);
		jsonStr="";
		jsonStr+="[";
		this.getChildrenStr(ls);
		jsonStr+="]";
		return jsonStr;
	}
	
	
	/**
	 * A node's id is the id of the first authority its set's iterator yields, or "" when it has
	 * none, not the resource id. Children recurse into a nested array, and each level strips its
	 * own trailing comma.
	 */
	public void getChildrenStr(List<Resource> scChildList){
		for(Resource scChildren : scChildList)
        {
			jsonStr+="{";
			String authresId="";
			if(scChildren.getAuthorityList()!=null && scChildren.getAuthorityList().size()>0){
				for(Iterator<Authority> iterator = scChildren.getAuthorityList().iterator(); iterator.hasNext();) {					 
						authresId=iterator.next().getId(); 
					 break;
				}
			}
			jsonStr+="\"id\":\""+authresId+"\",\"name\":\""+scChildren.getName()+"\"";			
			if(scChildren.getChildren().size()>0){
				jsonStr+=",\"children\":[";				 
				getChildrenStr(new ArrayList<Resource>(scChildren.getChildren()));
				jsonStr+="]";
			}
        	jsonStr+="},";
        }       
		if(jsonStr.substring(jsonStr.length()-1).equals(","))jsonStr=jsonStr.substring(0,jsonStr.length()-1);
	}

	/**
	 * Returns each distinct resource that is the parent of at least one resource whose
	 * resourceType is url.
	 */
	@Override
	@Transactional(readOnly = true)
	public List getAllUrlMenus() {
		return this.resourceDao.createQuery("select distinct r.parent from Resource r where r.resourceType = ? ", "url").list();
	}
}
