/*
 * Returns the top-level TKpiColumn rows (those with no parent) of one showType as KeyValueBean
 * id/name pairs, ordered by position.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.domain.TKpiColumn;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TkpiColumnDao extends HibernateDao<TKpiColumn,String> {


    public List<KeyValueBean> findParentColumn (Integer type) throws Exception {

        List<KeyValueBean> beanList=new ArrayList<KeyValueBean>();

        String hql = "from TKpiColumn where parent is null  ";
        // type is written into the HQL as a quoted literal, so a null type becomes 'null'.
        hql += "and showType='" + type + "' ";
        // Adding 0 makes the database compare position as a number, e.g. 2 before 10, even when it
        // is stored as text.
        hql += "order by position+0 asc";

        Query query = this.getSession().createQuery(hql);



        List<TKpiColumn> list= query.list();
        if(list!=null && list.size() > 0){
            for (TKpiColumn obj:list){
                KeyValueBean bean=new KeyValueBean(obj.getId(),obj.getName());
                beanList.add(bean);
            }
        }

        // An empty list, never null, is returned when nothing matches.
        return beanList;

    }


}
