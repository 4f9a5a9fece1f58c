/*
 * JAX-WS client for the school certification service. The constructor builds the WSDL URL from
 * configuration, and getCertificationWebServicePort returns a proxy typed by the delegate
 * interface. The namespace and QNames must match the service's WSDL, or the port cannot be found.
 */
package org.zalvavio.framework.web.client;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;

import org.zalvavio.framework.core.util.PFWConfigUtil;

/**
 * 学校认证服务客户端(JAX-WS), 服务地址取自 system.properties 的 certification.ws.url.
 */
@WebServiceClient(name = "CertificationWebService", targetNamespace = CertificationWebService.NAMESPACE)
public class CertificationWebService extends Service {

	public static final String NAMESPACE = "http://client.web.framework.zalvavio.org/";

	public CertificationWebService() {
		super(wsdlLocation(), new QName(NAMESPACE, "CertificationWebService"));
	}

	private static URL wsdlLocation() {
		try {
			// Appending ?wsdl to the configured address, or to the local default when the key is
			// missing, gives the WSDL URL. A malformed value is rethrown unchecked so the
			// constructor can call this method.
			return new URL(PFWConfigUtil.getInstance().getProperties()
					.getProperty("certification.ws.url", "http://localhost:8087/certification") + "?wsdl");
		} catch (MalformedURLException e) {
			throw new WebServiceException(e);
		}
	}

	@WebEndpoint(name = "CertificationWebServicePort")
	public CertificationWebServiceDelegate getCertificationWebServicePort() {
		return getPort(new QName(NAMESPACE, "CertificationWebServicePort"), CertificationWebServiceDelegate.class);
	}
}
