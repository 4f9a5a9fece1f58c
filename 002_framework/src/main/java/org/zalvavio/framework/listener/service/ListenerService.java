/*
 * Declares the Listener record service: a paged, filtered query, a lookup of every record with a
 * login name, and saving one record.
 */
package org.zalvavio.framework.listener.service;

import java.util.List;

import org.zalvavio.framework.listener.domain.Listener;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface ListenerService {

    Page findPage(Page page, List<PropertyFilter> list);

    List<Listener> findByLoginName(String loginName);

    void save(Listener listener);

}
