/*
 * Implements TrailLogService purely by delegation. A user's current logs come from the static
 * PFWSessionManager. History search and history-configuration paths go through the PFWMongoDBLog
 * singleton. The service keeps no state of its own.
 */
package org.zalvavio.framework.listener.service.impl;

import java.util.List;

import org.zalvavio.framework.core.cache.PFWSessionManager;
import org.zalvavio.framework.core.cache.TrailLog;
import org.zalvavio.framework.core.db.PFWMongoDBLog;
import org.zalvavio.framework.listener.service.TrailLogService;
import org.zalvavio.framework.modules.orm.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TrailLogServiceImpl implements TrailLogService {

    public List<TrailLog> getUserLogs(String loginName){
        return PFWSessionManager._getLog(loginName);
    }

    @Override
    public Page findHistory(Page page, TrailLog trailLog) {
        // A null filter becomes an empty TrailLog so that the getters below can be called, and the
        // search then gets whatever an empty TrailLog returns for login name and URL.
        if (trailLog == null)
            trailLog = new TrailLog();
        return PFWMongoDBLog.getInstance().findHistory(page, trailLog.getLoginName(), trailLog.getUrl());
    }

    @Override
    public Page listHistoryConfig(Page page, String path) {
        return PFWMongoDBLog.getInstance().listHistoryConfig(page, path);
    }

    @Override
    public void saveHistoryConfig(String path) {
        PFWMongoDBLog.getInstance().saveHistoryConfig(path);
    }

    @Override
    public void deleteHistoryConfig(String[] ids) {
        PFWMongoDBLog.getInstance().deleteHistoryConfig(ids);
    }
}
