/*
 * Transactional Spring service that passes each ListenerService call straight to ListenerDao. The
 * class-level annotation runs every public method in a transaction, so the save in expire is
 * committed when that call returns.
 */
package org.zalvavio.framework.listener.service.impl;

import java.util.List;

import org.zalvavio.framework.listener.dao.ListenerDao;
import org.zalvavio.framework.listener.domain.Listener;
import org.zalvavio.framework.listener.service.ListenerService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ListenerServiceImpl implements ListenerService {

    @Autowired
    private ListenerDao listenerDao;

    @Override
    public Page findPage(Page page, List<PropertyFilter> list) {
        return listenerDao.findPage(page, list);
    }

    @Override
    public List<Listener> findByLoginName(String loginName) {
        // Matches the loginName property exactly and returns every matching row, so one name can
        // yield several Listener records.
        return listenerDao.findBy("loginName", loginName);
    }

    @Override
    public void save(Listener listener) {
        listenerDao.save(listener);
    }
}
