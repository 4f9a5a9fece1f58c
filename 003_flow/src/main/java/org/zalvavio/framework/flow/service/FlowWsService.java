package org.zalvavio.framework.flow.service;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * The WebParam names fix the SOAP parameter names, so changing them changes the published
 * contract.
 */
@WebService
public interface FlowWsService {
	/**
	 * 根据用户名和流程编号获取审核提醒
	 * @param loginName
	 * @param lcbh
	 * @throws Exception
	 */
	public String getShtxByYh(@WebParam(name = "loginName")String  loginName,@WebParam(name = "lcbh")String lcbh) throws Exception;
}
