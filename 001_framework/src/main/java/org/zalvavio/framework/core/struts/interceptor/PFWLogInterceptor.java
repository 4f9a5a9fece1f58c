/*
 * Records a log entry for each action request just before its result runs. A pre-result listener
 * builds the namespace:action:method key and gathers the client IP and all request parameters into
 * a JSON object. It then passes the login name, the key and the JSON to
 * PFWSessionManager._inputLog, using the IP in place of the name for anonymous users. Exceptions
 * in registering the listener and in its logging block are swallowed.
 */
package org.zalvavio.framework.core.struts.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.opensymphony.xwork2.interceptor.PreResultListener;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.cache.PFWSessionManager;
import org.zalvavio.framework.util.PFWSecurityDetailUtils;

/**
 * 请求日志拦截器
 */
public class PFWLogInterceptor extends AbstractInterceptor {

    private static final long serialVersionUID = 7444309032471335485L;

    @Override
    public String intercept(ActionInvocation invocation) throws Exception {
        try {
            // The listener is registered before invoke because pre-result listeners fire after the
            // action returns but before its result executes.
            invocation.addPreResultListener(new PreResultListener() {
                public void beforeResult(ActionInvocation invocation, String resultCode) {
                    String uri = invocation.getProxy().getNamespace() + ":" + invocation.getProxy().getActionName() + ":" + invocation.getProxy().getMethod();
                    if (StringUtils.isEmpty(uri)) {
                        return;
                    }
                    String loginName = PFWSecurityDetailUtils.getCurrentUserName();
                    String ip = PFWSecurityDetailUtils.getIP();

                    JSONObject json = null;
                    try {
                        Map parameters = invocation.getInvocationContext().getParameters();
                        Map logData = new HashMap();
                        logData.put("ip", ip);
                        logData.put("namespace:action:method",uri);
                        // Parameters are added after ip and the key, so a request parameter named
                        // "ip" overwrites the recorded IP.
                        logData.putAll(parameters);
                        json = JSONObject.fromObject(logData);
                        if(StringUtils.isEmpty(loginName) || "anonymousUser".equals(loginName)){
                        	loginName = ip;
                        }
                        PFWSessionManager._inputLog(loginName, uri, json.toString());
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) { //把拦截器的异常消化掉,这样不影响原来的业务逻辑
        }
        
        return invocation.invoke();
    }

}
