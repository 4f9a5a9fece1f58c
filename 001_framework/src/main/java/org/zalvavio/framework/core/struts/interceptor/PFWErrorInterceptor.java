/*
 * Wraps action execution so that an exception thrown by the action or a later interceptor becomes
 * an action error on the ActionSupport. In that case the request returns the "pfwerror" result
 * instead of propagating the exception.
 */
package org.zalvavio.framework.core.struts.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import org.zalvavio.framework.exception.BusinessException;

/**
 * 异常类拦截器
 */
public class PFWErrorInterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = 217482962492836891L;

	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		// Stays "pfwerror" only when invoke throws; otherwise the action's own result code is
		// returned.
		String result = "pfwerror";
		try {
			result = invocation.invoke();
		} catch (Exception ex) {
			ActionSupport actionSupport = (ActionSupport) invocation.getAction(); 
			this.exception(ex, actionSupport);
		}
		return result;
	}
	
	private void exception(Exception e, ActionSupport actionSupport) throws Exception {
		if(e instanceof BusinessException){
			BusinessException be=(BusinessException)e;
			actionSupport.addActionError(be.getMessage());
		}else{
			actionSupport.addActionError(e.getMessage());
		}
	}
}
