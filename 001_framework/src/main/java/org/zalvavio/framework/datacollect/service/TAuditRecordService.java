package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;

/**
 * 审核记录信息.
 */
public interface TAuditRecordService {
    /**
     * 获取审核记录信息
     * @param id id
     * @return
     */
	TAuditRecord getById(String id);

    /**
     * 分页查询
     * @param page 分页信息
     * @param filters 过滤条件
     */
	Page findPage(Page page, List<PropertyFilter> filters);

    /**
     * 查询
     * @param filters 过滤条件
     * @return
     */
	List<TAuditRecord> find(List<PropertyFilter> filters);

    /**
     * 保存
     * @param auditRecord
     */
	void save(TAuditRecord auditRecord);

    /**
     * 更新
     * @param auditRecord
     */
	void update(TAuditRecord auditRecord);

    /**
     * 删除
     * @param id
     */
	void deleteById(String id);

    /**
     * 批量删除
     * @param ids
     */
	void delete(List<String> ids);

    /**
     * 删除指定记录的审核信息
     * @param tableName 表名
     * @param dataIds 记录ids
     * @throws Exception
     */
    void deleteByDataId(final String tableName, List dataIds) throws Exception;

    /**
     * 查询
     * @param values 参数
     * @return
     */
    List<TAuditRecord> getList(Object... values);
    
	/**
	 * Record IDs arrive as a raw List, so element types are not checked at compile time.
	 */
	void deleteAuditRecordByTableNameAndIdList(String tableName, List recordIdList)throws Exception;

    /**
     * Scopes deletion by table name, user ID and task ID together. Any checked Exception may be
     * thrown, so callers must handle or declare it.
     */
    void deleteAudits(String tableName, String userId, String rwId) throws Exception;

    /**
     * 批量保存审核记录
     * @param tAuditRecordList 审核记录列表
     */
    void batchSave(List<TAuditRecord> tAuditRecordList) throws Exception;
}
