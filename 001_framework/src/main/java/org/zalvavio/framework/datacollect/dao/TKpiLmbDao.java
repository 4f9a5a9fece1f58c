/*
 * Queries and updates t_kpi_lmb module rows with HQL, treating sfyx='0' as valid. updateIsHome and
 * getLmbByIsHome share the isHome column. Blanking a row's isHome to '' drops it from the home
 * query, which keeps only '1' and '0'.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：t_kpi_lmb（模块表）的Dao实现层</p>
 */
@Repository
public class TKpiLmbDao extends HibernateDao<TKpiLmb, String>{
	
	/**
	 * Returns valid modules whose isHome is '1' or '0', ordered by id; rows holding any other
	 * value, such as '', are left out.
	 */
	@SuppressWarnings("unchecked")
	public List<TKpiLmb> getLmbByIsHome() throws Exception{
		String hql = "from TKpiLmb where sfyx='0' and (isHome='1' or isHome='0') order by id ";
		Query query = super.getSession().createQuery(hql);
		return query.list();
	}
	
	/**
	 * Blanks isHome on every other module holding the given value and leaves the row with this id
	 * unchanged.
	 */
	public void updateIsHome(String id,String isHome) throws Exception{
		Query query = super.getSession().createQuery("update TKpiLmb set isHome='' where id not in(:id) and isHome=:isHome");
		query.setParameter("id", id);
		query.setParameter("isHome", isHome);
		query.executeUpdate();
	}
	
	@SuppressWarnings("unchecked")
	public List<TKpiLmb> findLmb(String lmdm) throws Exception{
		Query query = super.getSession().createQuery("from TKpiLmb t where t.sfyx='0' and t.lmdm=:lmdm ");
		query.setParameter("lmdm", lmdm);
		return query.list();
	}
	
	/**
	 * Maps each distinct lmdm and lmmc pair, ordered by lmdm, to a KeyValueBean; String.valueOf
	 * turns a null column into the text "null". An empty result gives an empty list, never null.
	 */
	@SuppressWarnings("unchecked")
	public List<KeyValueBean> findColumnList() throws Exception{
		List<KeyValueBean> keyValueList = new ArrayList<KeyValueBean>();
		String hql = "select distinct lmdm,lmmc  From TKpiLmb where 1=1  order by lmdm";
		Query query = super.getSession().createQuery(hql);
		List<Object[]> list = query.list();
		if(list!=null&&list.size()>0){
			for (Object[] obj : list) {
               KeyValueBean bean = new KeyValueBean(String.valueOf(obj[0]),String.valueOf(obj[1]));
               keyValueList.add(bean);
			}
		}
		
		return keyValueList;
	}
}
