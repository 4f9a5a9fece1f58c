package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.domain.security.SchoolAudit;

/**
 * 学校审核权限（返回报表信息）服务.
 */
public interface SchoolAuditService {
    /**
     * 查询某个学校的所有报表信息
     * @param schoolId 学校id，即学校代码
     * @return 报表信息
     */
    List<TReport> getSchoolReports(String schoolId);

    /**
     * 保存
     * @param schoolAudit 学校审核信息
     */
    void save(SchoolAudit schoolAudit);

    /**
     * 删除
     * @param id id
     */
    void deleteByUserId(String id);
}
