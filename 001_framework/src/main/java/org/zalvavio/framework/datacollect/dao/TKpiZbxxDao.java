/*
 * Fetches indicator records from t_kpi_zbxx by a list of ids, using HQL.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：t_kpi_zbxx(指标信息表)的Dao实现层</p>
 */
@Repository
public class TKpiZbxxDao extends HibernateDao<TKpiZbxx, String>{

	/** 方法描述：根据id列表查询指标信息，按sxh排序
	* @param idList
	* @return
	* @throws Exception 
	*/
	@SuppressWarnings("unchecked")
	public List<TKpiZbxx> findKpiZbxx(List<String> idList) throws Exception {
		List<TKpiZbxx> list = new ArrayList<TKpiZbxx>();
		StringBuffer hql = new StringBuffer("FROM TKpiZbxx ");
		// A null or empty id list returns an empty list without querying, rather than all records.
		// Otherwise the matches come back ordered by sxh, not in idList order.
		if(idList!=null&&idList.size()>0){
			hql.append(" where id in (");
			hql.append(":idList");
			hql.append(") order by sxh");
			Query query = super.getSession().createQuery(hql.toString());
			query.setParameterList("idList", idList);
			list = query.list();
		} 
		return list;
	}

}
