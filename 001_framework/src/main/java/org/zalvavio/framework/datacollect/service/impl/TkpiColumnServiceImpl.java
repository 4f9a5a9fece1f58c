/*
 * Transactional service for TKpiColumn records, which form a tree through a parent link. Save,
 * update, delete, lookup by id and the parent-column list go straight to TkpiColumnDao. The two
 * list queries run HQL on the DAO's Hibernate session: one returns the children of a given column,
 * the other the top-level columns.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.dao.TkpiColumnDao;
import org.zalvavio.framework.datacollect.domain.TKpiColumn;
import org.zalvavio.framework.datacollect.service.TkpiColumnService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 科目服务Impl
 */
@Service
@Transactional
public class TkpiColumnServiceImpl implements TkpiColumnService {

    @Autowired
    private TkpiColumnDao tkpiColumnDao;

    @Override
    public List<TKpiColumn> findchild(String columnId) throws Exception {
        // Adding 0 to position makes the sort numeric rather than textual, so positions 2 and 10
        // come out as 2, 10 instead of 10, 2. Id breaks ties between equal positions.
        Query query = tkpiColumnDao.getSession().createQuery("FROM TKpiColumn where parent.id = :columnId order by position+0 asc,id ");
        query.setString("columnId", columnId);
        return query.list();
    }

    @Override
    public List<KeyValueBean> findParentColumn(Integer type) throws Exception {
        return tkpiColumnDao.findParentColumn(type);
    }

    @Override
    public void delete(String columnId) throws Exception {
        tkpiColumnDao.delete(columnId);
    }

    /**
     * The readOnly setting overrides the class-level read-write transaction for this single
     * lookup.
     */
    @Override
    @Transactional(readOnly = true)
    public TKpiColumn getById(String id) {
        return tkpiColumnDao.get(id);
    }

    @Override
    public List findAll() throws Exception {
        // Root columns are the rows with no parent, ordered by numeric position and then by name.
        return tkpiColumnDao.getSession().createQuery("from TKpiColumn r where r.parent is null order by r.position+0,r.name").list();
    }

	@Override
	public void save(TKpiColumn entity) throws Exception{
		tkpiColumnDao.save(entity);
		
	}

	@Override
	public void update(TKpiColumn entity) throws Exception {
		tkpiColumnDao.update(entity);
		
	}
}
