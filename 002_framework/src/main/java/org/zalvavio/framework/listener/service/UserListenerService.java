/*
 * Declares hooks that record a user's session start and end and set the done value stored for a
 * login name.
 */
package org.zalvavio.framework.listener.service;

import javax.servlet.http.HttpSessionEvent;

public interface UserListenerService {
    void addListener(String loginName,HttpSessionEvent httpSessionEvent,String ip);
    void removeListener(String loginName,HttpSessionEvent httpSessionEvent);
    void modifyUserDone(String loginName,String done);
}
