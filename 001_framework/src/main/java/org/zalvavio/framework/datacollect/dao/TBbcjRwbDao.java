/*
 * Runs caller-written HQL against task reports, binding fixed named parameters before listing the
 * results.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TBbcjRwbDao extends HibernateDao<TBbcjRwb, String> {


    /**
     * The HQL must declare the named parameters userid, rwid and deptcode, filled from values[0]
     * to values[2]. Fewer than three values throws ArrayIndexOutOfBoundsException.
     */
    public List getList(String hql, Object... values) {
        List list = new ArrayList();
        Query query = this.getSession().createQuery(hql);
        query.setParameter("userid", values[0]);
        query.setParameter("rwid", values[1]);
        query.setParameter("deptcode", values[2]);
        if (query != null) {
            list = query.list();
        }
        return list;
    }

    /**
     * The HQL must declare :rwid, taken from values[0], and :listDept, filled from deptList.
     */
    public List getListBbid(String hql, List deptList, Object... values) {
        List list = new ArrayList();
        Query query = this.getSession().createQuery(hql);
        query.setParameter("rwid", values[0]);
        // setParameterList expands :listDept into one bound value per list element.
        query.setParameterList("listDept", deptList);
        if (query != null) {
            list = query.list();
        }
        return list;
    }

    /**
     * 通过任务ID 查询任务报表
     *
     * @param hql
     * @param rwId
     */
    public List findRwbBy(String hql, String rwId) {
        List list = new ArrayList();
        Query query = this.getSession().createQuery(hql);
        // The HQL must declare the named parameter :rwid.
        query.setParameter("rwid", rwId);
        if (query != null) {
            list = query.list();
        }
        return list;
    }

}
