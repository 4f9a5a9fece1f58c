/*
 * Implements TonetableMobankService as a Spring bean that hands each call to TonetableMobankDao,
 * adding only a loop over id lists for batch deletes and a fixed query for findAll. The
 * class-level @Transactional wraps each public method in a transaction. The lookups marked
 * readOnly run read-only, while findAll and findbyhql keep the class's read-write default.
 */
package org.zalvavio.framework.onetable.service.impl;

import java.util.LinkedHashMap;
import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.onetable.dao.TonetableMobankDao;
import org.zalvavio.framework.onetable.domain.TonetableMobank;
import org.zalvavio.framework.onetable.service.TonetableMobankService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TonetableMobankServiceImpl implements TonetableMobankService {

    /**
     * DAO that does all of this service's persistence work.
     */
    @Autowired
    private TonetableMobankDao entityDao;


    @Override
    @Transactional(readOnly = true)
    public TonetableMobank getById(String id) {
        return entityDao.get(id);
    }


    @Override
    @Transactional(readOnly = true)
    public Page findPage(Page page, List<PropertyFilter> filters) {
        return entityDao.findPage(page, filters);
    }

    @Override
    @Transactional(readOnly = true)
    public List<TonetableMobank> find(List<PropertyFilter> filters) {
        return entityDao.find(filters);
    }

    @Override
    @Transactional(readOnly = true)
    public List<TonetableMobank> find(List<PropertyFilter> filters, LinkedHashMap orderbyMap) {
        return entityDao.find(filters, orderbyMap);
    }

    @Override
    public void save(TonetableMobank entity) {
        entityDao.save(entity);
    }

    @Override
    public void update(TonetableMobank entity) {
        entityDao.update(entity);
    }

    @Override
    public void deleteById(String id) {
        entityDao.delete(id);
    }

    @Override
    public void delete(List<String> checks) {
        // A null or empty list deletes nothing; otherwise each id gets its own DAO delete, all
        // inside this method's single transaction.
        if (null != checks && checks.size() > 0) {
            for (String id : checks) {
                entityDao.delete(id);
            }
        }
    }

    @Override
    public List<TonetableMobank> findAll() {
        // Fixed HQL over every TonetableMobank, with no filter or ordering.
        return entityDao.find(" from TonetableMobank r ");
    }

    @Override
    public List<TonetableMobank> findbyhql(String hql, Object... val) {
        // hql is run as given, with val as its positional values.
        return entityDao.find(hql, val);
    }

    /***
     * 按属性查找对象列表
     */
    @Override
    public List<TonetableMobank> findBy(String propertyName, Object value, PropertyFilter.MatchType matchType) {
        return entityDao.findBy(propertyName, value, matchType);
    }

    @Override
    public void deleteHql(String hql, Object... val) {
        // The DAO builds a query from hql and val and runs it as a bulk update; the affected-row
        // count is discarded.
        entityDao.createQuery(hql, val).executeUpdate();
    }
}
