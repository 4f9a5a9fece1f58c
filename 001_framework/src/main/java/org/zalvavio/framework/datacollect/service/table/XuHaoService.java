/*
 * Declares a single method that maps one String to another String.
 */
package org.zalvavio.framework.datacollect.service.table;

public interface XuHaoService {

	public String XuHao(String xh);

}
