package org.zalvavio.framework.core.struts.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

public class PFWMongoDBLogInterceptor extends AbstractInterceptor {
	@Override
    public String intercept(ActionInvocation invocation) throws Exception {

        // invoke is never called, so later interceptors and the action never run.
        return null;
    }
}
