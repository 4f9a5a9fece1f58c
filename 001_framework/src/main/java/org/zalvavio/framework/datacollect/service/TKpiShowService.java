/*
 * Declares save and delete of TKpiShow records and two lookups by zbid and userid: one returns
 * strings, the other full records.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TKpiShow;

public interface TKpiShowService {
	
	
	public void delete(String id) throws Exception;
	
	public void save(TKpiShow report) throws Exception;
	
	public List<String> getKpiShow(String zbid,String userid)throws Exception;
	
	public List<TKpiShow> findKpiShow(String zbid,String userid)throws Exception;
}
