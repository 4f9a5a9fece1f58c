/*
 * Declares the service contract for TResource: lookup by id, paging and lists by filter, save,
 * update, delete by one id or a list of ids, and an untyped findAll.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TResource;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TResourceService {
    public TResource getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<TResource> find(List<PropertyFilter> filters) ;

    public void save(TResource entity) ;

    public void update(TResource entity) ;

    public void deleteById(String id);

    public void delete(List<String> ids) ;
    List findAll();

}
