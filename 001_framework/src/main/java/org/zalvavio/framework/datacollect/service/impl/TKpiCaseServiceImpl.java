/*
 * Spring service whose finder methods each pass the rwid argument to the same-named method of the
 * injected TKpiCaseDao and return that DAO's rows, as lists of string lists, without changing
 * them. The class-level @Transactional makes each public method run in a Spring-managed
 * transaction. The overridden paging, save, delete and update methods do not call the DAO.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.dao.TKpiCaseDao;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.datacollect.service.TKpiCaseService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiCaseServiceImpl implements TKpiCaseService{

    /**
     * Wired by Spring through field injection. Every find method from here on reads through this
     * DAO, so it must be wired before any of them is called.
     */
    @Autowired
    private TKpiCaseDao tKpiCaseDao;

    @Override
    public Page findPage(Page page, List<PropertyFilter> filters) {
        return null;
    }

    @Override
    public void save(TKpiLmb entity) throws Exception {

    }

    @Override
    public void delete(List<String> checks) {

    }

    @Override
    public void update(TKpiLmb entity) {

    }

    /**
     * Every finder follows this shape: rwid is not checked and the rows are not post-processed.
     * Null input, empty results and row order are all decided by the matching DAO method.
     */
    public List<List<String>> findBxdwList(String rwid){
        return tKpiCaseDao.findBxdwList(rwid);
    }

    public List<List<String>> findRcpymbList(String rwid){
        return tKpiCaseDao.findRcpymbList(rwid);
    }
    public List<List<String>> findSzjyList(String rwid){
        return tKpiCaseDao.findSzjyList(rwid);
    }
    public List<List<String>> findZyjsztList(String rwid){
        return tKpiCaseDao.findZyjsztList(rwid);
    }
    public List<List<String>> findKcjsztList(String rwid){
        return tKpiCaseDao.findKcjsztList(rwid);
    }
    public List<List<String>> findKcjxysjjxztList(String rwid){
        return tKpiCaseDao.findKcjxysjjxztList(rwid);
    }
    public List<List<String>> findZrjsdwjsList(String rwid){
        return tKpiCaseDao.findZrjsdwjsList(rwid);
    }
    public List<List<String>> findJzjsdwjsList(String rwid){
        return tKpiCaseDao.findJzjsdwjsList(rwid);
    }
    public List<List<String>> findJxtrjjcssjsztList(String rwid){
        return tKpiCaseDao.findJxtrjjcssjsztList(rwid);
    }
    public List<List<String>> findJxzyjsztList(String rwid){
        return tKpiCaseDao.findJxzyjsztList(rwid);
    }
    public List<List<String>> findXqhzztList(String rwid){
        return tKpiCaseDao.findXqhzztList(rwid);
    }
    public List<List<String>> findXxglzdjsyyxztList(String rwid){
        return tKpiCaseDao.findXxglzdjsyyxztList(rwid);
    }
    public List<List<String>> findZljkztList(String rwid){
        return tKpiCaseDao.findZljkztList(rwid);
    }
    public List<List<String>> findXsfkList(String rwid){
        return tKpiCaseDao.findXsfkList(rwid);
    }
    public List<List<String>> findYrffkList(String rwid){
        return tKpiCaseDao.findYrffkList(rwid);
    }
    public List<List<String>> findQtList(String rwid){
        return tKpiCaseDao.findQtList(rwid);
    }
    public List<List<String>> findszdwjgList(String rwid){
        return tKpiCaseDao.findszdwjgList(rwid);
    }
}
