package org.zalvavio.framework.datacollect.service;

import java.util.List;

/**
 * 指标填报接口
 */
public interface FollowUpService {
	
	/**
	 * 查询数据
	 */
	public List<List> getDatas(String rwid, String bmid , String userId);
	
	/**
	 * 查询数据（按任务与机构）
	 */
	public List<List> getDatas1(String rwid, String bmid);
	/**
	 * 导出 
	 */
	public List<List> getOutDatas(String rwid);
	/**
	 * 导出数据
	 */
	public List<List> getOutDatas2(String rwid);
	/**
	 * 加载列
	 */
	public List getCollectList(String rwid, String rowspan, String colspan);
	
}
