/*
 * Declares the service contract for TSchoolReportedData: saving, updating, deleting, several
 * paging variants, id-list queries that take varargs values, a state update per school, and checks
 * on whether a school has uploaded.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TSchoolReportedData;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

public interface TSchoolReportedDataService {
    /**
     * Counts rows, binding the school id first and the task id second. HQL_ISUPLOAD2 has the same
     * text, so both bind the same two values in that order.
     */
    public static final String HQL_ISUPLOAD = "select count(*) from TSchoolReportedData where school.id=? and task.id=?";
    public static final String HQL_ISUPLOAD2 = "select count(*) from TSchoolReportedData where school.id=? and task.id=?";

    public TSchoolReportedData getById(String id);

	public Page findPage(Page page, List<PropertyFilter> filters);
    public Page findPage1(Page page,List<PropertyFilter> filters,String id);
    Page findPage2(Page page,List<PropertyFilter> filters,Object... n);
    /**
     * findPage3 takes a User instead of property filters, plus untyped varargs values.
     */
    Page findPage3(Page page,User user,Object... n);
    public List<TSchoolReportedData> find(List<PropertyFilter> filters) ;

    public void save(TSchoolReportedData entity) ;

    public void update(TSchoolReportedData entity) ;

    public void deleteById(String id);

    public void delete(List<String> ids) ;

    List<String> getList1(Object... values);
    List<String> getList3(Object... values);
    List<String> getList(String zqzhong);

    List find(Object... values);

    void updateState(String schoolId);
    public boolean getIsUpload(String schoolId);
    public boolean getIsUpload2(String scheclId,String taskId);
}
