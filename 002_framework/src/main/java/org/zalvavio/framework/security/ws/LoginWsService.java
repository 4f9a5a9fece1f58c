/*
 * Declares a JAX-WS web service with one operation checking a login name and password.
 */
package org.zalvavio.framework.security.ws;

import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface LoginWsService {
 
	String loginVerifi(@WebParam(name = "loginName") String loginName,@WebParam(name = "pssword") String pssword);
 
	 
}
