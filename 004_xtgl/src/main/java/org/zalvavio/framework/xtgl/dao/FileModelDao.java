package org.zalvavio.framework.xtgl.dao;

import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.xtgl.domain.FileModel;
import org.springframework.stereotype.Repository;

/***
 * 文件信息持久层Dao
 * 
 */
@Repository
@SuppressWarnings("unchecked")
public class FileModelDao extends HibernateDao<FileModel, String> {

}
