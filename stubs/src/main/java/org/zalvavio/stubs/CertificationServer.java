package org.zalvavio.stubs;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import org.zalvavio.framework.web.client.CertificationWebService;
import org.zalvavio.framework.web.client.CertificationWebServiceDelegate;

/**
 * Stand-in for the school-certification (activation) server that web.client.CertificationWebService
 * calls: a JAX-WS endpoint on the configured address that refuses every school code ("0"), so the
 * program's certification check stays in force. When the address is already served (another
 * instance of the program runs), that server is used.
 */
@WebService(endpointInterface = "org.zalvavio.framework.web.client.CertificationWebServiceDelegate",
		serviceName = "CertificationWebService", portName = "CertificationWebServicePort",
		targetNamespace = CertificationWebService.NAMESPACE)
public class CertificationServer implements CertificationWebServiceDelegate {

	private final String address;
	private Endpoint endpoint;

	public CertificationServer(String address) {
		this.address = address;
	}

	public void start() {
		try {
			endpoint = Endpoint.publish(address, this);
		} catch (Exception alreadyServed) {
			endpoint = null;
		}
	}

	public void stop() {
		if (endpoint != null) {
			endpoint.stop();
		}
	}

	public String certificationInfo(String schoolCode) {
		return "0";
	}

	public String updateCertificationInfo(String schoolCode, String ip) {
		return "0";
	}
}
