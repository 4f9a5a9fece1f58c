package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;

/**
 * 初始化导入接口
 */
public interface ImpInitDataService {
	/**
	 * 大表数据导入
	 */
	public ImportDateDto importDate(ImportDataBo datas,String rwId) throws Exception;
	/**
	 * 删除任务期数下
	 *  所有大表的数据
	 */
	public void deleteAllData(List<String> tbNames,String rwId,String bmId) throws Exception;
	/**
	 * 获取 当前年的大表中有数据的列表名
	 */
	public List<String> getNotEmptyReportName(String rwid, String schoolYear) throws Exception ;
}
