/*
 * Reads the current Authentication from the Spring Security context and returns either the
 * principal as a type chosen by the caller or the user name.
 */
package org.zalvavio.framework.modules.utils;

import org.springframework.security.Authentication;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.userdetails.UserDetails;

/**
 * 取得Spring Security中当前登录用户的工具类.
 */
public class PFWBaseSecurityUtils {

	/** 当前登录的用户对象, 未登录或类型不符时返回null. */
	@SuppressWarnings("unchecked")
	public static <T> T getCurrentUserDetails() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		if (authentication == null || !(authentication.getPrincipal() instanceof UserDetails)) {
			return null;
		}
		// The cast is unchecked, so a wrong T fails only where the caller uses the result.
		return (T) authentication.getPrincipal();
	}

	/** 当前登录的用户名, 未登录时返回空字符串. */
	public static String getCurrentUserName() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		if (authentication == null || authentication.getPrincipal() == null) {
			return "";
		}
		Object principal = authentication.getPrincipal();
		// A principal that is not a UserDetails, such as a plain name string, is converted with
		// String.valueOf.
		return principal instanceof UserDetails ? ((UserDetails) principal).getUsername() : String.valueOf(principal);
	}
}
