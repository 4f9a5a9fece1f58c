/*
 * Builds SQL text for a named table from a Test entity's row values. Only saveSql assembles a full
 * statement, quoting each value. The interface methods return null, and querySql and deleteSql
 * return empty strings.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.List;

import org.zalvavio.framework.datacollect.domain.Test;
import org.zalvavio.framework.datacollect.service.TestService;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TestServiceImpl implements TestService {
	
	@Override
	public String delete(Integer length,Test test,String table) {
		return null;
	}

	@Override
	public String save(Integer length, Test test, String table) {
		return null;
	}

	
	@Override
	public String updat(Integer length,Test test,String table) {
		return null;
	}


	public String querySql(Integer length,Test test,String table) {
		return "";
	}

	/**
	 * 自动生成 sql 语句
	 */
	public String saveSql(Integer length,Test test,String table) {
		String sql="";
		StringBuffer sb = new StringBuffer("insert into "+table+" values (");
		List<List> list = test.getEntity();
		for (int i = 0; i < length; i++) {
			// Takes the first element of each of the first length rows and doubles its single
			// quotes, so O'Brien becomes 'O''Brien'. The entity list needs at least length rows,
			// each with a non-null first element.
			sb.append(" '"+list.get(i).get(0).toString().replace("'", "''")+"',");
		}
		// Removes the comma after the last value, so rows a and b give insert into T values ( 'a',
		// 'b').
		sb.delete(sb.length()-1,sb.length());
		sb.append(")");
		sql=sb.toString();
		return sql;
	}

	public String deleteSql(Integer length,Test test,String table) {
		String sql="";
		StringBuffer sb = new StringBuffer("delete  "+table+"  where id=");
		return sql;
	}

	

	
	
}
