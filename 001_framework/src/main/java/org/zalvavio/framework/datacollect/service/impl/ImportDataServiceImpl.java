/*
 * Imports filled-in report rows from the first sheet of an .xls file. The report's data items are
 * loaded in numeric order, the header depth comes from romMax, and each later row is read as one
 * cell per data item. Blank rows are dropped, and a row missing a required item produces one error
 * message. All rows go to the DAO in one call, and only when no row failed.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.zalvavio.framework.datacollect.dao.TBbcjJgbDao;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.service.ImportDataService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.util.GetId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 大表数据导入: 模板(采集结果查询的下载模板)第一页表头行以下每行一条采集结果,
 * 各列依报表数据项顺序号排列; 必填项(sfbs=1)为空的行记入错误, 有错误时不导入.
 */
@Service
@Transactional
public class ImportDataServiceImpl implements ImportDataService {

	@Autowired
	private TBbcjJgbDao tBbcjJgbDao;

	@Override
	public ImportDateDto importDate(ImportDataBo bo) throws Exception {
		// Ordering by sxh cast to a number keeps item 10 after item 9. The list size fixes how
		// many cells are read per row.
		List<TBbpzBpsjxb> sjxList = tBbcjJgbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", bo.getBbId());
		List<String> errList = new ArrayList<String>();
		List<List<String>> list = new ArrayList<List<String>>();
		DataFormatter formatter = new DataFormatter();
		FileInputStream input = new FileInputStream(bo.getFile());
		try {
			HSSFSheet sheet = new HSSFWorkbook(input).getSheetAt(0);
			// Data starts on the row after the header depth from romMax, which is given the report
			// id here. For example, a depth of 2 makes index 3, the fourth sheet row, the first
			// row read.
			for (int row = romMax(bo.getBbId()) + 1; row <= sheet.getLastRowNum(); row++) {
				HSSFRow rowObj = sheet.getRow(row);
				List<String> fieldList = new ArrayList<String>();
				fieldList.add(GetId.getId());
				boolean empty = true;
				String err = null;
				for (int i = 0; i < sjxList.size(); i++) {
					String value = rowObj == null ? "" : formatter.formatCellValue(rowObj.getCell(i)).trim();
					if (value.length() > 0) {
						empty = false;
					} else if ("1".equals(sjxList.get(i).getSfbs()) && err == null) {
						err = "第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填";
					}
					fieldList.add(value);
				}
				if (empty) {
					continue;
				}
				if (err != null) {
					errList.add(err);
				} else {
					list.add(fieldList);
				}
			}
		} finally {
			input.close();
		}
		bo.setList(list);
		if (errList.isEmpty() && !list.isEmpty()) {
			tBbcjJgbDao.importDate(bo);
		}
		ImportDateDto dto = new ImportDateDto();
		dto.setErrCnt(errList.size());
		dto.setErrList(errList);
		// The accepted count is zero whenever any error exists, because nothing is written in that
		// case.
		dto.setRightCnt(errList.isEmpty() ? list.size() : 0);
		dto.setRepList(new ArrayList<String>());
		return dto;
	}

	@Override
	public Integer colMax(String bmid) throws Exception {
		Object max = maxHeader(bmid)[1];
		return max == null ? 0 : Integer.valueOf(max.toString());
	}

	@Override
	public Integer romMax(String bmid) throws Exception {
		Object max = maxHeader(bmid)[0];
		return max == null ? 0 : Integer.valueOf(max.toString());
	}

	/**
	 * Returns the first result row. Index 0 is read as the header row count and index 1 as the
	 * column count. An empty result makes get(0) throw IndexOutOfBoundsException.
	 */
	private Object[] maxHeader(String bmid) {
		List<Object[]> list = tBbcjJgbDao.find(strHqlBbid, bmid);
		return list.get(0);
	}
}
