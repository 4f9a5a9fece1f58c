/*
 * Publishes each Spring bean annotated with @WebService whose target class lies under
 * org.zalvavio.framework as a JAX-WS endpoint served by this servlet. init builds one endpoint per
 * bean, registers it in a ServletAdapterList under /ws/ plus a name derived from the class, and
 * wraps the list in a WSServletDelegate. doGet and doPost then pass every request to that
 * delegate, which dispatches to the registered adapters. Endpoint calls go back to the Spring bean
 * object, so any proxy around it stays in the call path.
 */
package org.zalvavio.framework.app.util;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.jws.WebService;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.sun.xml.ws.api.BindingID;
import com.sun.xml.ws.api.message.Packet;
import com.sun.xml.ws.api.server.Invoker;
import com.sun.xml.ws.api.server.WSEndpoint;
import com.sun.xml.ws.api.server.WSWebServiceContext;
import com.sun.xml.ws.binding.BindingImpl;
import com.sun.xml.ws.transport.http.servlet.ServletAdapterList;
import com.sun.xml.ws.transport.http.servlet.WSServletDelegate;

/**
 * 发布WebService: Spring中标注@WebService的服务bean发布在 /ws/服务名 (实现类名去掉Impl,
 * 如 /ws/FlowWsService?wsdl), 调用经过Spring代理(事务)。
 */
@SuppressWarnings("serial")
public class JaxWsServlet extends HttpServlet {

	/**
	 * Set only in init, after every adapter has been registered; the request methods rely on it
	 * being present.
	 */
	private WSServletDelegate delegate;

	@Override
	public void init() throws ServletException {
		ApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext());
		ServletAdapterList adapters = new ServletAdapterList(getServletContext());
		for (final Object bean : ctx.getBeansWithAnnotation(WebService.class).values()) {
			// The target class, not the proxy class, supplies the annotations and methods the
			// endpoint is built from.
			Class<?> impl = AopUtils.getTargetClass(bean);
			if (!impl.getName().startsWith("org.zalvavio.framework.")) {
				continue;// 外部服务器的替身(stubs)不由本程序发布
			}
			// Every occurrence of Impl is removed, so FlowWsServiceImpl becomes FlowWsService.
			String name = impl.getSimpleName().replace("Impl", "");
			WSEndpoint<?> endpoint = WSEndpoint.create(impl, false, new Invoker() {
				@Override
				public void start(WSWebServiceContext wsc, WSEndpoint endpoint) {
				}

				@Override
				public Object invoke(Packet p, Method m, Object... args) throws InvocationTargetException, IllegalAccessException {
					try {
						// m belongs to the implementation class; looking it up again by name and
						// parameter types on the bean's own class lets it run on the bean object,
						// which may be a proxy rather than an instance of impl.
						return bean.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(bean, args);
					} catch (NoSuchMethodException e) {
						// Invoker.invoke may throw only these two checked exceptions, so a missing
						// method is reported as IllegalAccessException.
						throw new IllegalAccessException(e.getMessage());
					}
				}
			}, null, null, null, BindingImpl.create(BindingID.parse(impl)), null, null, null, true);
			adapters.createAdapter(name, "/ws/" + name, endpoint);
		}
		delegate = new WSServletDelegate(adapters, getServletContext());
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		delegate.doGet(request, response, getServletContext());
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		delegate.doPost(request, response, getServletContext());
	}
}
