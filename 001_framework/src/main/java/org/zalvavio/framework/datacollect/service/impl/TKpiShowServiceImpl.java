/*
 * Transactional service that stores and reads TKpiShow rows, which link a kpiId to a column lmId
 * together with xspzId and tblx values. delete and getKpiShow run their own HQL on the DAO's
 * Hibernate session. The other methods delegate to TKpiShowDao. A caller that replaces a column's
 * links would call delete for the lmId and then save each new row.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.dao.TKpiShowDao;
import org.zalvavio.framework.datacollect.domain.TKpiShow;
import org.zalvavio.framework.datacollect.service.TKpiShowService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TKpiShowServiceImpl implements TKpiShowService  {

    @Autowired
    private TKpiShowDao tKpiShowDao;
    @Override
    public List<TKpiShow> findKpiShow(String zbId, String lmId)throws Exception {
        return  tKpiShowDao.findKpiShow(zbId,lmId);
    }
    /**
     * A bulk HQL delete removes every TKpiShow row with this lmId in a single statement. Like any
     * Hibernate bulk update, it does not update TKpiShow entities already loaded in the session.
     */
    @Override
    public void  delete(String lmId)throws  Exception{
        Query query=   tKpiShowDao.getSession().createQuery("delete from TKpiShow where lmId=:lmId");
        query.setParameter("lmId", lmId);
        query.executeUpdate();
    }
    @Override
    public  void  save(TKpiShow obj)throws  Exception{
        tKpiShowDao.save(obj);
    }
    // each entry is "kpiId;xspzId;tblx"
    @Override
    public List<String>  getKpiShow(String kpiId, String columnId) throws  Exception{

        // The result is always a non-null list, empty when no row matches.
        List<String> strList=new ArrayList<String>();
        Query query=   tKpiShowDao.getSession().createQuery("from TKpiShow where lmId=:lmId and kpiId=:kpiId");
        query.setParameter("lmId", columnId);
        query.setParameter("kpiId", kpiId);
        List<TKpiShow> list=query.list();
        if(list!=null && list.size()>0){
            for(TKpiShow obj:list){
                // A row with kpiId k1, xspzId x2 and tblx t3 yields "k1;x2;t3". A null field
                // appears as the text "null".
                strList.add(obj.getKpiId()+";"+obj.getXspzId()+";"+obj.getTblx());
            }
        }
        return  strList;
    }
}
