/*
 * Declares the service contract for TRegion, a hierarchy linked through parentId and classed by a
 * type field. Besides saving, updating, deleting and paging, it looks regions up by parent, type,
 * city and county. It also lists distinct province names and the regions present in
 * TCityReportedData for a task.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TRegionService {
    /**
     * Groups by provinceName so each province name comes back once, as a plain string rather than
     * an entity.
     */
    public static final String HQL_BYPROVICE="select provinceName from TRegion t group by provinceName";
    /**
     * Returns top-level regions only, where parentId is null and type is '2'. HQL_BYCOUTY does the
     * same with type '3'.
     */
    public static final String HQL_BYCITY="from TRegion where parentId is null and type='2'";
    public static final String HQL_BYCOUTY="from TRegion where parentId is null and type='3'";
    public static final String HQL_BYPARENTID="from TRegion where parentId.id=?";
    /**
     * Returns top-level regions whose id appears as the region of any TCityReportedData row for
     * the given task id.
     */
    public static final String HQL_BYUPCITY="from TRegion where parentId is null and id in(select region.id from TCityReportedData where task.id=?)";

    public TRegion getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<TRegion> find(List<PropertyFilter> filters) ;

    public void removeAll() throws Exception;

    public void save(TRegion entity) ;

    public void update(TRegion entity) ;

    public void deleteById(String id);

    public void delete(List<String> ids) ;

    List<TRegion> getList();
    List<TRegion> getByParentIds(String id,Object... values);

    public int decide1(String id, String parentId);

    public Page findRegion(Page page, List<String> ids,String p,String type);

    public List<TRegion> findRegionByCityId(String cityId);

    public List<TRegion> findRegionByType(String type);

    List<TRegion> findRegionByCountyId(String id);

    List<String> initProvinceName();

    List<TRegion> findUPCouty(String p, List<TRegion> regions);
}
