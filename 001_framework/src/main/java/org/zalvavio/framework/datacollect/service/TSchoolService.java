/*
 * Declares the service contract for TSchool, where schools link to a TRegion through regionId and
 * are classed by type. It offers saving, updating, deleting, paging, HQL lists, lookups by region
 * and code, int-valued decide checks, and accessors that return a single name or id.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TRegion;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TSchoolService {
    /**
     * Returns the schools of one type, bound as a single positional value. HQL_BYREGIONID_SCHOOL
     * likewise takes one region id.
     */
    public static final String HQL_SCHOOLTYPE="from TSchool where type=? ";
    public static final String HQL_BYREGIONID_SCHOOL="from TSchool where regionId.id=? ";
    /**
     * Returns the schools that have no region and are of type '1'.
     */
    public static final String HQL_PROVICESCHOOL="from TSchool where regionId is null and type='1'";

    /**
     * getById takes no argument, so the implementation decides which record it returns.
     */
    public TSchool getById();

    public Page findPage(Page page, List<PropertyFilter> filters);

    public List<TSchool> find(List<PropertyFilter> filters) ;

    public void save(TSchool entity) ;

    public void update(TSchool entity) ;

    public void deleteById(String id);

    public void delete(List<String> ids) ;
    List<TSchool> getList(String hql,Object... values);
    List<TSchool> getSchools(String code,String code2, String code3);

    int decide1(String name, String code,String id);

    List<TSchool> hzSchools(String proName, String cityName);
    int decide2(String proName, String cityName,String county);

    public List<TSchool> getSchoolNameByid(String id);

    List<TSchool> shiSchools(TRegion pro);

    Page findPage2(Page page, String schoolName, String flag);
    Page findPage3(Page page,String userRegionId,String schoolType);
    String getSchoolName();

    String getSchoolId();
    Page findPage4(Page page,String name) throws Exception;

    List<TSchool> findSchool();
    public String fingSchoolsf();
}
