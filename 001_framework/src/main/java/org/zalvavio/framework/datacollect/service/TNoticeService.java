/*
 * Declares the service contract for TNotice: lookup, save, update, delete by one id or a list of
 * ids, and lists and pages built from property filters.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TNotice;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TNoticeService {

    public TNotice getById(String id);

    Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * Paging variant that takes a name and start and end dates as plain Strings besides the
     * filters. The implementation decides their format.
     */
    Page findPage1(Page page,String name,String startDate,String endDate,List<PropertyFilter> filters);

    public List<TNotice> find(List<PropertyFilter> filters);

    public void save(TNotice entity);

    public void update(TNotice entity);

    public void deleteById(String id);

    public void delete(List<String> ids);
}
