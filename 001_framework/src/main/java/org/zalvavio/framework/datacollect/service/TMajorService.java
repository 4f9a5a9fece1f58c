/*
 * Declares the service contract for TMajor records. It covers saving, updating, deleting, paging
 * by filter, and lookups by code, name or parent id. It also has a bulk import that turns an
 * ImportDataBo into an ImportDateDto, and list exports that return a String.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 专业库Service
 */
public interface TMajorService {

    Page findPage(Page page, List<PropertyFilter> filters);

    public void save(TMajor entity);

    public void update(TMajor entity);

    public TMajor getById(String id);

    void deleteByIds(List<String> ids);

    /**
     * decideByMajorCode and decideByMajorName each pair the value with an id. Both return a list
     * of matching TMajor rather than a boolean.
     */
    List<TMajor> decideByMajorCode(String majorCode, String id);

    List<TMajor> decideByMajorName(String majorName, String id);

    List<TMajor> find(List<PropertyFilter> filters);

    ImportDateDto importDate(ImportDataBo importDataBo);

    void deleteAll();

    String listTojson();

    TMajor getBytName(String tName);

    String majorListTojson(String parentId);

    List<TMajor> findAll();

    List<TMajor> getMajorByMajorCode(String majorCode);

    List getMajorDirByMajorCode(String majorCode);

    List<TMajor> findMajor();
}
