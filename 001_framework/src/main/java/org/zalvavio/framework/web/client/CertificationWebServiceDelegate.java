/*
 * Remote operations of the certification service, bound to the client's namespace; the WebParam
 * names must match the part names in the WSDL.
 */
package org.zalvavio.framework.web.client;

import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 学校认证服务接口(JAX-WS): 返回"1"表示可以认证/认证成功.
 */
@WebService(name = "CertificationWebServiceDelegate", targetNamespace = CertificationWebService.NAMESPACE)
public interface CertificationWebServiceDelegate {

	String certificationInfo(@WebParam(name = "schoolCode") String schoolCode);

	String updateCertificationInfo(@WebParam(name = "schoolCode") String schoolCode, @WebParam(name = "ip") String ip);
}
