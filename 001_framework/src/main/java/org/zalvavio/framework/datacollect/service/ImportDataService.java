/*
 * Declares one bulk import that turns an ImportDataBo into an ImportDateDto, and two Integer
 * lookups keyed by bmid.
 */
package org.zalvavio.framework.datacollect.service;

import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;

/**
 * 大表数据导入
 */
public interface ImportDataService {
	/**
	 * The CAST makes max compare lzb as numbers rather than text, so 10 beats 9; the single ?
	 * takes the id.
	 */
	String strHqlBbid="select max(a.hzb) as hzb,max(CAST(a.lzb as SIGNED)) as lzb from TBbpzBtpzb a where a.TBbpzCjbbpzb.id=? ";//根据报表ID获取最大行和列
	ImportDateDto importDate(ImportDataBo datas) throws Exception;
	Integer colMax(String bmid) throws Exception ;
	Integer romMax(String bmid) throws Exception ;
}
