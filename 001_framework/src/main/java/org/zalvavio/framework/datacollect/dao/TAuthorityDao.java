/*
 * Checks t_authority for rows that would clash with a given authority name or code. It returns the
 * match count, so callers can test for uniqueness.
 */
package org.zalvavio.framework.datacollect.dao;

import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.domain.TAuthority;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TAuthorityDao extends HibernateDao<TAuthority, String> {

    /**
     * Counts rows whose authority_name equals loginname. With a non-null id that row itself is
     * excluded, so an edited record does not match its own name; 0 means the value is free.
     */
    public int decide2(String loginname,String id){
		if(id==null){
			SQLQuery sq = getSession().createSQLQuery("select id from t_authority where authority_name=?");
			sq.setString(0, loginname);
			return sq.list().size();
		}else{
			SQLQuery sq = getSession().createSQLQuery("select id from t_authority where authority_name=? and id!=?");
			sq.setString(0, loginname);
			sq.setString(1,id);
			return sq.list().size();
		}
	}
    
    /**
     * Same check as decide2, made against authority_code.
     */
    public int decide3(String loginname,String id){
		if(id==null){
			SQLQuery sq = getSession().createSQLQuery("select id from t_authority where authority_code=?");
			sq.setString(0, loginname);
			return sq.list().size();
		}else{
			SQLQuery sq = getSession().createSQLQuery("select id from t_authority where authority_code=? and id!=?");
			sq.setString(0, loginname);
			sq.setString(1,id);
			return sq.list().size();
		}
	}
}
