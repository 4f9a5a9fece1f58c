/*
 * Declares a prefixed sequence lookup and the SQL it runs.
 */
package org.zalvavio.framework.service;

public interface SequenceService {
	
	public static String strSql="select GET_SEQ from dual";
	
	public String getSequence(String prefix);

}
