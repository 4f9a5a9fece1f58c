/*
 * Logs each request's current user name, JSON-encoded parameters and namespace:action:method key
 * through PFWMongoDBLog, then continues the action chain.
 */
package org.zalvavio.framework.core.struts.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

import net.sf.json.JSONObject;

import org.zalvavio.framework.core.db.PFWMongoDBLog;
import org.zalvavio.framework.util.PFWSecurityDetailUtils;

public class PFWMongoDBLogInterceptor extends AbstractInterceptor {
	@Override
    public String intercept(ActionInvocation invocation) throws Exception {
        // 把请求参数记入MongoDB操作日志(只记录已配置的路径), 再继续执行
        String url = invocation.getProxy().getNamespace() + ":" + invocation.getProxy().getActionName() + ":" + invocation.getProxy().getMethod();
        // The save runs before invoke and is not caught, so an exception from it stops the action
        // from running at all.
        PFWMongoDBLog.getInstance().saveMongLog(PFWSecurityDetailUtils.getCurrentUserName(),
                JSONObject.fromObject(invocation.getInvocationContext().getParameters()).toString(), url);
        return invocation.invoke();
    }
}
