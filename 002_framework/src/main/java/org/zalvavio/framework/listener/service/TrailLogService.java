/*
 * Declares trail-log operations: a user's current logs, a paged history search, and saving,
 * deleting and paging history-configuration paths.
 */
package org.zalvavio.framework.listener.service;

import java.util.List;

import org.zalvavio.framework.core.cache.TrailLog;
import org.zalvavio.framework.modules.orm.Page;

public interface TrailLogService {
    List<TrailLog> getUserLogs(String loginName);

    Page findHistory(Page page, TrailLog trailLog);

    void saveHistoryConfig(String path);

    void deleteHistoryConfig(String[] ids);

    Page listHistoryConfig(Page page, String path);
}
