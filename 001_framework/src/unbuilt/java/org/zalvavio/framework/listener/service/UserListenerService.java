/*
 * Contract for recording user logins and logouts from HTTP session events and for setting a user's
 * current done title.
 */
package org.zalvavio.framework.listener.service;

import javax.servlet.http.HttpSessionEvent;

public interface UserListenerService {
	public void addListener(String loginName, HttpSessionEvent se);
	public void removeListener(String loginName, HttpSessionEvent se);
	public void modifyUserDone(String loginName,String title);
}
