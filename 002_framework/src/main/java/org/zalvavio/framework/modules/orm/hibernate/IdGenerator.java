/*
 * Hibernate identifier generator that keeps an id already set on the entity and asks GetId for a
 * new one when that id is null or an empty string.
 */
package org.zalvavio.framework.modules.orm.hibernate;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;
import org.zalvavio.framework.util.GetId;

/**
 * 主键生成: 代码已给实体设了id时沿用它, 否则用 GetId 生成.
 */
public class IdGenerator implements IdentifierGenerator {

	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		Serializable id = session.getEntityPersister(null, object).getIdentifier(object, session);
		return id != null && !"".equals(id) ? id : GetId.getId();
	}
}
