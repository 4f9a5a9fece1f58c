package org.zalvavio.framework;

import org.hibernate.Hibernate;
import org.hibernate.dialect.MySQL5Dialect;
import org.hibernate.dialect.function.SQLFunctionTemplate;

public class MysqlDialet extends MySQL5Dialect {
	public MysqlDialet(){
		super();
		// JDBC type -1 is LONGVARCHAR; up to 65535 it maps to Hibernate text.
		registerHibernateType(-1, 65535, "text");
		// HQL "cast(x as SIGNED)" (sort and max on numeric text columns) gives an Integer.
		registerFunction("cast", new SQLFunctionTemplate(Hibernate.INTEGER, "cast(?1 as ?2)"));
	}
}
