/*
 * Declares the service contract for TProvinceReportedData: saving, updating, deleting and paging
 * by filter, plus per-region queries that count, list the ids of, and remove a region's records.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TProvinceReportedData;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TProvinceReportedDataService {
    /**
     * HQL that counts the rows of one region id and yields a single number. It binds one
     * positional value.
     */
    public static final String HQL_ISUPLOAD="select count(*) from TProvinceReportedData where region.id=?";
    /**
     * HQL bulk delete that removes every row of one region id in a single statement, without
     * loading the entities first.
     */
    public static final String HQLDELBYREGIONID="delete from TProvinceReportedData where region.id=?";

    public TProvinceReportedData getById(String id);

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<TProvinceReportedData> find(List<PropertyFilter> filters) ;

    public void save(TProvinceReportedData entity) ;

    public void update(TProvinceReportedData entity) ;

    public void deleteById(String id);

    public void delete(List<String> ids) ;

    List<String> getregionUploadIds(String regionId);
    boolean getIsUpload(String regionId,String task);

    public void goback(String region, String taskid);
}
