/*
 * Spring repository for TProvinceReportedData keyed by String id, offering only what HibernateDao
 * provides.
 */
package org.zalvavio.framework.datacollect.dao;

import org.zalvavio.framework.datacollect.domain.TProvinceReportedData;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TProvinceReportedDataDao extends HibernateDao<TProvinceReportedData, String> {

}
