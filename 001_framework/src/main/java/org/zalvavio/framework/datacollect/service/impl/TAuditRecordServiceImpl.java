/*
 * Thin transactional service over TAuditRecordDao in which each method forwards to one DAO call.
 * Reads run in read-only transactions, while writes, including the bulk deletes by table name, run
 * in the class-level read-write transaction. getList is the only method that supplies its own HQL.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TAuditRecordDao;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.datacollect.service.TAuditRecordService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional
@Service
public class TAuditRecordServiceImpl
    implements
        TAuditRecordService
{

    @Autowired
    private TAuditRecordDao entityDao;
    
    /**
     * readOnly overrides the class-level setting for this lookup, telling Spring and the ORM that
     * nothing is written here.
     */
    @Transactional(readOnly = true)
    @Override
    public TAuditRecord getById(String id)
    {
        return entityDao.get(id);
    }

    @Transactional(readOnly = true)
    @Override
    public Page findPage(Page page, List<PropertyFilter> filters)
    {
        return entityDao.findPageForSchool(page, filters);
    }

    @Override
    public void batchSave(List<TAuditRecord> list) throws Exception
    {
        entityDao.batchSave(list); 
    }

    @Transactional(readOnly = true)
    @Override
    public List<TAuditRecord> find(List<PropertyFilter> filters)
    {
        return entityDao.find(filters);
    }
    
    @Override
    public void save(TAuditRecord entity)
    {
        entityDao.save(entity);
    }

    @Override
    public void update(TAuditRecord entity)
    {
        entityDao.update(entity);
    }

    @Override
    public void deleteById(String id)
    {
        entityDao.delete(id);
    }

    @Override
    public void delete(List<String> checks)
    {
        // Null or empty lists do nothing. Each id is deleted by its own DAO call inside one
        // transaction, so an unchecked exception on any id also rolls back the deletes before it.
        if (checks != null && checks.size() > 0) {
            for (String id : checks) {
                entityDao.delete(id);
            }
        }
    }

    /**
     * Checked exceptions declared here reach the caller, and under Spring's default rules only
     * unchecked ones roll the transaction back.
     */
    @Override
    public void deleteByDataId(String tablename, List list) throws Exception
    {
        entityDao.deleteByHql(tablename, list); 
    }

    @Override
    public List<TAuditRecord> getList(Object... obj)
    {
        // The varargs are bound to the single placeholder, so callers pass exactly one dataId.
        // Records come back in ascending audit date order.
        return entityDao.find("from TAuditRecord where dataId=? order by auditDate", obj);
    }

    @Override
    public void deleteAuditRecordByTableNameAndIdList(String tablename, List list) throws Exception
    {
        entityDao.deleteAuditRecordByTableNameAndIdList(tablename, list);
    }

    @Override
    public void deleteAudits(String tableName, String taskId, String userId) throws Exception
    {
        entityDao.deleteAudits(tableName, taskId, userId);
    }

}
