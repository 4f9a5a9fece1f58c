/*
 * Transactional service over TAuthorityDao in which each call forwards to a single DAO method.
 * Lookups and paged or filtered searches run read-only, while save, update and the deletes use the
 * class-level read-write transaction. The two decide methods return an int computed by the DAO.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TAuthorityDao;
import org.zalvavio.framework.datacollect.domain.TAuthority;
import org.zalvavio.framework.datacollect.service.TAuthorityService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TAuthorityServiceImpl
    implements
        TAuthorityService
{

    @Autowired
    private TAuthorityDao entityDao;

    @SuppressWarnings("unchecked")
    @Transactional(readOnly = true)
    @Override
    public List<TAuthority> getAll()
    {
        // Passes "id" and true as ordering arguments to the DAO, whereas getList below calls the
        // argument-free getAll.
        return entityDao.getAll("id", true);
    }

    @Transactional(readOnly = true)
    @Override
    public TAuthority getById(String id)
    {
        return entityDao.get(id);
    }

    @Transactional(readOnly = true)
    @Override
    public Page findPage(Page page, List<PropertyFilter> filters)
    {
        return entityDao.findPageForSchool(page, filters);
    }

    @Transactional(readOnly = true)
    @Override
    public List<TAuthority> find(List<PropertyFilter> filters)
    {
        return entityDao.find(filters);
    }

    @Override
    public void save(TAuthority entity)
    {
        entityDao.save(entity);
    }

    @Override
    public void update(TAuthority entity)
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
        // Null or empty input does nothing. Otherwise ids are deleted one at a time within the
        // same transaction.
        if (checks != null && checks.size() > 0) {
            for (String id : checks) {
                entityDao.delete(id);
            }
        }
    }

    @Override
    public List<TAuthority> getList()
    {
        return entityDao.getAll();
    }

    @Override
    public int decide1(String loginname, String id)
    {
        // decide1 forwards to the DAO's decide2, and decide2 below forwards to decide3, so the
        // numbers do not match between layers.
        return entityDao.decide2(loginname, id);
    }

    @Override
    public int decide2(String loginname, String id)
    {
        return entityDao.decide3(loginname, id);
    }

}
