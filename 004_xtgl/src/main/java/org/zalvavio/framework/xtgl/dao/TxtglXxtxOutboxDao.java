package org.zalvavio.framework.xtgl.dao;

import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.xtgl.domain.TxtglXxtxOutbox;
import org.springframework.stereotype.Repository;

/**
 * 信息发件箱Dao<br>
 * <code>表名：T_XXTX_FJX <br></code> 
 * <code>备注：</code>T_XXTX_FJX<br>
 * <code>主键字段：ID<br></code> 
 */
@Repository
@SuppressWarnings("unchecked")
public class TxtglXxtxOutboxDao extends HibernateDao<TxtglXxtxOutbox, String> {


}
