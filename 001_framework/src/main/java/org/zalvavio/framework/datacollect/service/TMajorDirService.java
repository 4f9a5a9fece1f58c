/*
 * Declares the service contract for TMajorDir entities. Besides saving, updating, looking up one
 * record and paging by filter, it queries and deletes dirs in bulk by majorId or majorCode.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TMajorDir;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TMajorDirService {

    Page findPage(Page page, List<PropertyFilter> propertyFilters);

    public void save(TMajorDir entity);

    public void update(TMajorDir entity);

    public TMajorDir getById(String id);

    List<TMajorDir> queryByMajorId(String majorId);

    void deleteByMajorCode(String majorCode);

    void deleteByMajorId(String majorId);

    void deleteAll();

    /**
     * Takes a majorId and returns a single String rather than the entity list that queryByMajorId
     * gives.
     */
    String majorDirListTojson(String majorId);

    TMajorDir findByMidAndMname(String majorId, String majorDirName);

    List<TMajorDir> getListByMajorNameAndMajorDirNameAndMajorCode(String value, String majorDirName, String majorCode);

    List<TMajorDir> find(List<PropertyFilter> notNull);
}
