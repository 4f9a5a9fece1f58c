/*
 * Loads initial data from an .xls workbook in which each sheet is matched to a report by sheet
 * name and the given version id. Every non-null row below the first is then inserted straight into
 * that report's storage table. The fixed columns come from the ImportDataBo, and value1 onward
 * follow the header row's cell count. A sheet with no matching report is listed as an error but
 * does not stop the run. The other two methods pass straight through to ImpInitDataDao.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.zalvavio.framework.datacollect.dao.ImpInitDataDao;
import org.zalvavio.framework.datacollect.dao.TReportDao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.service.ImpInitDataService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.util.GetId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 初始化基础数据导入: 模板(1平台V2.12a002.xls)每个工作表以报表编号命名, 第一行为列名,
 * 以下每行存入该版本同编号报表的存储表(value1..valueN依列序).
 */
@Service
@Transactional
public class ImpInitDataServiceImpl implements ImpInitDataService {

	@Autowired
	private ImpInitDataDao impInitDataDao;

	@Autowired
	private TReportDao tReportDao;

	@Override
	public ImportDateDto importDate(ImportDataBo bo, String rwId) throws Exception {
		List<String> errList = new ArrayList<String>();
		int rightCnt = 0;
		DataFormatter formatter = new DataFormatter();
		FileInputStream input = new FileInputStream(bo.getFile());
		try {
			HSSFWorkbook wb = new HSSFWorkbook(input);
			for (int s = 0; s < wb.getNumberOfSheets(); s++) {
				HSSFSheet sheet = wb.getSheetAt(s);
				// Reports whose save table is the empty string are excluded. If several reports
				// match the version and sheet name, only the first is used.
				List<TReport> reports = tReportDao.find("from TReport where versionId.id=? and code=? and saveTable<>?", rwId, sheet.getSheetName(), "");
				if (reports.isEmpty() || reports.get(0).getSaveTable() == null) {
					errList.add("工作表[" + sheet.getSheetName() + "]没有对应的报表");
					continue;
				}
				TReport report = reports.get(0);
				// getLastCellNum is one past the last cell index, so a header with cells A to C
				// gives 3 and produces value1 to value3. A missing header row gives 0, and then
				// only the eight fixed columns are written.
				int cols = sheet.getRow(0) == null ? 0 : sheet.getRow(0).getLastCellNum();
				for (int row = 1; row <= sheet.getLastRowNum(); row++) {
					HSSFRow rowObj = sheet.getRow(row);
					if (rowObj == null) {
						continue;
					}
					List<String> columns = new ArrayList<String>(Arrays.asList("id", "task_id", "report_id", "department_id", "school_id", "add_user", "add_date", "status"));
					List<Object> values = new ArrayList<Object>(Arrays.asList((Object) GetId.getId(), bo.getRwId(), report.getId(), bo.getBmid(), bo.getSchoolId(), bo.getAddUserId(), bo.getAddTime(), bo.getState()));
					for (int i = 0; i < cols; i++) {
						columns.add("value" + (i + 1));
						// DataFormatter gives the displayed cell text, and an empty string for a
						// missing cell, so a short row still fills every value column.
						values.add(formatter.formatCellValue(rowObj.getCell(i)).trim());
					}
					impInitDataDao.insertRow(report.getSaveTable(), columns, values);
					rightCnt++;
				}
			}
		} finally {
			input.close();
		}
		ImportDateDto dto = new ImportDateDto();
		dto.setErrCnt(errList.size());
		dto.setErrList(errList);
		dto.setRightCnt(rightCnt);
		return dto;
	}

	@Override
	public void deleteAllData(List<String> tbNames, String rwId, String bmId) throws Exception {
		impInitDataDao.deletaAllData(tbNames, rwId, bmId);
	}

	@Override
	public List<String> getNotEmptyReportName(String rwid, String schoolYear) throws Exception {
		return impInitDataDao.getNotEmptyReportName(rwid, schoolYear);
	}
}
