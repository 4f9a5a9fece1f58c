package org.zalvavio.framework.flow.service;

public interface FlowUtilService {
	
	/**
	 * Sentinel node value for a finished flow. Implementors and callers must match this exact
	 * text, case included.
	 */
	public static final String LC_END = "END";
	
	/**
	 * Sentinel for sending the record back to the starting node.
	 */
	public static final String LC_BACK_BEGIN = "BACKBEGIN";

	/**
	 * 进入流程
	 * @param lcbh 流程编号
	 * @param ywsjid 业务ID
	 * @param loginName 用户名
	 */
	String enterInFlow(String lcbh,String ywsjid,String loginName);
	
	/**
	 * 驳回到发起节点重新填报
	 */
	String thInFlow(String lcbh,String ywsjid,String loginName);
	
	/**
	 * 流程结束
	 */
	String finishInFlow(String lcbh,String ywsjid,String loginName);
	
	/**
	 * 流程流转
	 * @param loginName 本节点的处理人
	 * @param shyj 本节点的审核意见
	 */
	String processFlow(String lcbh,String ywsjid,String loginName,String shyj);
	
	/**
	 * 删除流转中的所有数据
	 */
	String delFlowData(String lcbh,String ywsjid);
	
	/**
	 * 中途撤回
	 * @param chyy 撤回原因
	 */
	String undoFlow(String lcbh,String ywsjid,String chyy);
	
	/**
	 * 中途撤回后再次提交
	 */
	String undoEnterInFlow(String lcbh,String ywsjid,String shxx);
	
}
