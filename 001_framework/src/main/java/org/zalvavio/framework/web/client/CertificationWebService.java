package org.zalvavio.framework.web.client;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.soap.SOAPBinding;

import org.zalvavio.framework.core.util.PFWConfigUtil;

/**
 * 学校认证服务客户端(JAX-WS), 服务地址取自 system.properties 的 certification.ws.url.
 */
@WebServiceClient(name = "CertificationWebService", targetNamespace = CertificationWebService.NAMESPACE)
public class CertificationWebService extends Service {

	public static final String NAMESPACE = "http://client.web.framework.zalvavio.org/";

	private static final QName PORT = new QName(NAMESPACE, "CertificationWebServicePort");

	public CertificationWebService() {
		super(null, new QName(NAMESPACE, "CertificationWebService"));
		addPort(PORT, SOAPBinding.SOAP11HTTP_BINDING,
				PFWConfigUtil.getInstance().getProperties().getProperty("certification.ws.url", "http://localhost:8087/certification"));
	}

	@WebEndpoint(name = "CertificationWebServicePort")
	public CertificationWebServiceDelegate getCertificationWebServicePort() {
		return getPort(PORT, CertificationWebServiceDelegate.class);
	}
}
