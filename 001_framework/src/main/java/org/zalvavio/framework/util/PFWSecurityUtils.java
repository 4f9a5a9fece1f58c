/*
 * Reads and sets the logged-in user through the Spring Security context, and decides which report
 * entry a request may use. checkEntry is the gate. It returns an empty, sjtb or valid admin entry
 * unchanged. For other entries it asks the department-permission service, the school-audit service
 * or, through mayOpen, the security interceptor, and it falls back to sjtb. The request-bound
 * helpers need a Struts ServletActionContext on the current thread, and getIpAddr returns an empty
 * string without one. getLocalIp reads the network interfaces and needs no request.
 */
package org.zalvavio.framework.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.springframework.security.AccessDeniedException;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.intercept.web.DefaultFilterInvocationDefinitionSource;
import org.springframework.security.intercept.web.FilterSecurityInterceptor;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.userdetails.UserDetailsService;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.zalvavio.framework.datacollect.service.SchoolAuditService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.utils.PFWBaseSecurityUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;

/**
 * 当前登录用户及客户端、本机地址.
 */
public class PFWSecurityUtils extends PFWBaseSecurityUtils {

	public static User getCurrentUser() {
		return getCurrentUserDetails();
	}

	/** 把用户设为当前登录用户, 权限与登录时一样由UserDetailsService装载. */
	public static void setCurrentUser(User user) {
		// The passed object is replaced by the reloaded one, so roles and password come from the
		// UserDetailsService and not from the caller.
		user = (User) WebApplicationContextUtils.getWebApplicationContext(ServletActionContext.getServletContext()).getBean(UserDetailsService.class).loadUserByUsername(user.getLoginName());
		// The three-argument token carries authorities, so it counts as authenticated for later
		// access decisions.
		UsernamePasswordAuthenticationToken token = new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities());
		SecurityContextHolder.getContext().setAuthentication(token);
	}

	/** 报表的管理员入口(jrbs为"admin"): 只有当前用户是超级管理员admin时成立. */
	public static boolean isAdminEntry(String jrbs) {
		// The request's claim alone is not enough, because the server-side user name must also be
		// admin.
		return "admin".equals(jrbs) && "admin".equals(getCurrentUserName());
	}

	/** 报表的机构维护入口(JGWH为"JGWH"): 只有机构维护页(sjtbgl!searchCollMaintain)已让当前用户进入时成立. */
	public static boolean isMaintenanceEntry(String JGWH) {
		// The session attribute is the server-side half, so a request that only sends JGWH is
		// refused unless the maintenance page set it.
		return "JGWH".equals(JGWH) && "JGWH".equals(Struts2Utils.getSession().getAttribute("JGWH"));
	}

	/**
	 * 报表的进入标识jrbs以服务端为准, 不成立时按数据填报(sjtb): admin见isAdminEntry; bmsh(部门审核)要当前用户审核某部门的报表,
	 * xxsh(学校审核)要当前用户有学校审核的报表; sjck、jgck(数据查看)要当前用户可打开学校报表数据查看.
	 */
	public static String checkEntry(String jrbs) {
		// These need no lookup and return unchanged. An admin claim from any other user matches
		// none of the branches below and ends as sjtb.
		if (StringUtils.isEmpty(jrbs) || "sjtb".equals(jrbs) || isAdminEntry(jrbs)) {
			return jrbs;
		}
		WebApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(ServletActionContext.getServletContext());
		String userId = getCurrentUser().getId();
		// Only the branch for the given entry runs. For example, xxsh asks only
		// SchoolAuditService, and an empty list of school reports gives false.
		boolean admitted = "bmsh".equals(jrbs) ? !ctx.getBean(TReportDepartmentPermissionsService.class).getDeptByUserId(userId).isEmpty()
				: "xxsh".equals(jrbs) ? !ctx.getBean(SchoolAuditService.class).getSchoolReports(userId).isEmpty()
				: ("sjck".equals(jrbs) || "jgck".equals(jrbs)) && mayOpen(ctx, "/school_treportsjck.action");
		// Any entry not admitted, including unknown values, is downgraded to sjtb.
		return admitted ? jrbs : "sjtb";
	}

	/** 当前用户可否打开url: 按资源表的URL权限, 与安全拦截器的判断相同. */
	private static boolean mayOpen(WebApplicationContext ctx, String url) {
		// This uses the interceptor's own AccessDecisionManager and URL definitions, so the answer
		// matches what opening the URL would do. The definition source must be a
		// DefaultFilterInvocationDefinitionSource, or the cast fails.
		FilterSecurityInterceptor filter = ctx.getBean(FilterSecurityInterceptor.class);
		try {
			filter.getAccessDecisionManager().decide(SecurityContextHolder.getContext().getAuthentication(), url,
					((DefaultFilterInvocationDefinitionSource) filter.getObjectDefinitionSource()).lookupAttributes(url, null));
			return true;
		} catch (AccessDeniedException e) {
			// A denial arrives as AccessDeniedException, which is turned into false.
			return false;
		}
	}

	/** 客户端IP, 经过代理时取X-Forwarded-For的第一个地址; 不在请求中时返回空字符串. */
	public static String getIpAddr() {
		// ServletActionContext.getRequest reads from the ActionContext, so a thread outside a
		// Struts action has no request and gets an empty string.
		HttpServletRequest request = com.opensymphony.xwork2.ActionContext.getContext() == null ? null : ServletActionContext.getRequest();
		if (request == null) {
			return "";
		}
		String ip = request.getHeader("x-forwarded-for");
		// A missing, empty or "unknown" header moves on to the next source, and the last source is
		// the socket's remote address.
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("Proxy-Client-IP");
		}
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getRemoteAddr();
		}
		return ip != null && ip.indexOf(',') > 0 ? ip.substring(0, ip.indexOf(',')).trim() : ip;
	}

	/**
	 * 本机IP: type为1取主机名对应的地址, 其他取第一个非回环网卡的IPv4地址(没有时同1).
	 */
	public static String getLocalIp(int type) {
		try {
			// Any type other than 1 scans the interfaces in enumeration order and returns the
			// first non-loopback IPv4 address, skipping IPv6.
			if (type != 1) {
				Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
				while (nets != null && nets.hasMoreElements()) {
					NetworkInterface net = nets.nextElement();
					Enumeration<InetAddress> addrs = net.getInetAddresses();
					while (addrs.hasMoreElements()) {
						InetAddress addr = addrs.nextElement();
						if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
							return addr.getHostAddress();
						}
					}
				}
			}
			// Reached for type 1, and also when the scan finds no address.
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			// Any failure, such as an unresolvable host name, gives the loopback address instead
			// of an exception.
			return "127.0.0.1";
		}
	}
}
