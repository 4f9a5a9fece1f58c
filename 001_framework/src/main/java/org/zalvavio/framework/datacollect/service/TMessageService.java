/*
 * Declares the service contract for TMessage: lookup by id, paging by filter, save, update, bulk
 * delete by ids, and a list query that takes varargs values.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TMessage;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TMessageService {

    public TMessage getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public void save(TMessage entity);

    public void update(TMessage entity);

    public void delete(List<String> ids);

    List<TMessage> getList(Object... values);
}
