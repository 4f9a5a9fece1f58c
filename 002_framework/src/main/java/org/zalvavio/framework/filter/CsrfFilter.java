/*
 * Creates a random number for each filtered request and stores it under yzcsrf in both the request
 * and the session before passing the request on. The filter compares no submitted value and also
 * prints the Referer header to standard output.
 */
package org.zalvavio.framework.filter;

import java.io.IOException;
import java.security.SecureRandom;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class CsrfFilter implements Filter{

	private static final SecureRandom RANDOM = new SecureRandom();

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		String referer =request.getHeader("Referer");
		System.out.println("referer=====:"+referer);
		
		//生成一个1000到9999之间的随机数作为校验的内容
		int yzcsrf = 1000 + RANDOM.nextInt(9000);
		//将值分别存入请求、session中
	    request.setAttribute("yzcsrf", yzcsrf);
	    // getSession() creates a session when none exists, so the session always holds the number
	    // from the latest filtered request.
	    request.getSession().setAttribute("yzcsrf", yzcsrf);
	    
	    chain.doFilter(req, res);
	}

	@Override
	public void init(FilterConfig arg0) throws ServletException {
	}

}
