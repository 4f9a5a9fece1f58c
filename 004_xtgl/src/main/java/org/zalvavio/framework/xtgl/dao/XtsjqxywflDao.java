package org.zalvavio.framework.xtgl.dao;

import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.xtgl.domain.Xtsjqxywfl;
import org.springframework.stereotype.Repository;

/***
 * 系统-业务表权限分类
 * 
 */
@Repository
@SuppressWarnings("unchecked")
public class XtsjqxywflDao extends HibernateDao<Xtsjqxywfl, String> {

}
