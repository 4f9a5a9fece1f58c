/*
 * Serves the Treportdata12 table through TreportdataDao and adds two reads. The first runs a
 * caller-supplied HQL query with positional parameters. The second runs a native SQL check that
 * returns the statuses of the selected rows that have a blank column among value1 to value9 or a
 * status of 1, 2 or 4.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata12;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata12Dao extends TreportdataDao<Treportdata12> {

	/**
	 * Binds values to positional parameters in order, starting at 0. On HibernateException it logs
	 * and rethrows the exception.
	 */
	public List<String> getIdList(String hql,Object... values){
		List<String> list = new ArrayList<String>();
		try {
			Query query = this.getSession().createQuery(hql);
			if(values!=null){
				for(int i=0;i<values.length;i++){
					query.setParameter(i,values[i]);
				}
			}
			if(query != null){
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在Treportdata12Dao类getIdList方法。异常为:"+e.getMessage());
			throw e;
		}
		return list;
	}
	
	//查找所选记录中存在空值或状态为1、2、4的记录状态
	public List<String> findDataList(List<String> checks){
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata12  where id in(:ids)");
		
		sql.append(" and (");
		// Nine empty-or-null tests each end in " or ", so the status clause after the loop
		// completes the expression without a dangling operator.
		for(int j=1;j<=9;j++){
			sql.append("(value"+j+"='' or value"+j+" is null) or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		List<String> lst = this.getSession().createSQLQuery(sql.toString()).setParameterList("ids", checks).list();
		// Returns null rather than an empty list when no row matches, so callers must test for
		// null.
		if(lst!=null && lst.size()>0){
			return lst;
		}else{
			return null;
		}
	}
}
