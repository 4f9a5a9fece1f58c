package org.zalvavio.framework;

import org.hibernate.dialect.MySQL5Dialect;

public class MysqlDialet extends MySQL5Dialect {
	public MysqlDialet(){
		super();
		// JDBC type -1 is LONGVARCHAR; up to 65535 it maps to Hibernate text.
		registerHibernateType(-1, 65535, "text");
	}
}
