/*
 * Looks up TKpiShow records for one indicator and module pair through HQL.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TKpiShow;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * <p>标题：TKpiShow Dao层</p>
 */
@Repository
public class TKpiShowDao extends HibernateDao<TKpiShow, String>{
    @SuppressWarnings("unchecked")
	public List<TKpiShow> findKpiShow(String zbId,String lmId) throws Exception{
    	String hql = "FROM TKpiShow where kpiId=? and lmId=?";
    	// zbId binds the first ? (kpiId) and lmId the second (lmId), so the arguments must follow
    	// the order of the markers.
    	Query query = createQuery(hql, zbId, lmId);
    	return query.list();
    }
}
