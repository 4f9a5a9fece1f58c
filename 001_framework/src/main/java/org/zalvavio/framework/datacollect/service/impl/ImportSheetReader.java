/*
 * One static method does all the work for each call and keeps nothing between calls. Its inputs
 * are the column count, the index of the code column and the codes already stored.
 * TMajorServiceImpl and TStudentServiceImpl call it, then write bo's list themselves, and only
 * when the error list is empty.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.util.GetId;

/**
 * 导入文件(.xls)的公共读取: 前两行为表头, 自第3行起每行读取cols列(去掉空白), 空行跳过;
 * 第key列(代码)及其后一列(名称)为必添项, 未填记为错误; 代码与已有或已读入的代码相同记为重复.
 * 通过的行以新id开头放入bo的list, 由调用方写入数据库(有错误时不写入).
 */
final class ImportSheetReader {

	private ImportSheetReader() {
	}

	@SuppressWarnings("rawtypes")
	static ImportDateDto read(ImportDataBo bo, int cols, int key, List<String> codes) throws IOException {
		List<String> errList = new ArrayList<String>();
		List<String> repList = new ArrayList<String>();
		List<List> rows = new ArrayList<List>();
		// Copies the given codes, so adding this file's codes does not change the caller's list. A
		// null argument means there are no stored codes.
		List<String> read = codes == null ? new ArrayList<String>() : new ArrayList<String>(codes);
		FileInputStream input = new FileInputStream(bo.getFile());
		try {
			HSSFSheet sheet = new HSSFWorkbook(input).getSheetAt(0);
			for (int row = 2; row <= sheet.getLastRowNum(); row++) {
				HSSFRow rowObj = sheet.getRow(row);
				List<String> fieldList = new ArrayList<String>();
				fieldList.add(GetId.getId());
				for (int i = 0; i < cols; i++) {
					HSSFCell cell = rowObj == null ? null : rowObj.getCell(i);
					// replaceAll removes every whitespace character, inner ones too, so "A 01"
					// becomes "A01".
					fieldList.add(cell == null ? "" : text(cell).replaceAll("\\s*", ""));
				}
				// Joins the cells after the id, so a row is skipped only when all of its cells are
				// empty.
				if (StringUtils.isBlank(StringUtils.join(fieldList.subList(1, fieldList.size()), ""))) {
					continue;
				}
				// Checks the code cell and the name cell after it, offset by one for the leading
				// id. With key 1 this checks list positions 2 and 3, and a blank name gives empty
				// = 1, which is reported as column 3.
				int empty = fieldList.subList(key + 1, key + 3).indexOf("");
				if (empty >= 0) {
					errList.add("第" + (row + 1) + "行，第" + (key + empty + 1) + "列，必添项未填");
				} else if (read.contains(fieldList.get(key + 1))) {
					repList.add("第" + (row + 1) + "行，第" + (key + 1) + "列，代码已存在或重复");
				} else {
					read.add(fieldList.get(key + 1));
					rows.add(fieldList);
				}
			}
		} finally {
			input.close();
		}
		bo.setList(rows);
		ImportDateDto dto = new ImportDateDto();
		dto.setErrCnt(errList.size());
		dto.setErrList(errList);
		dto.setRepCnt(repList.size());
		dto.setRepList(repList);
		dto.setRightCnt(errList.isEmpty() ? rows.size() : 0);
		return dto;
	}

	/** 单元格文本; 非日期的数字不带 ".0" 和科学计数法, 如 590101 而非 590101.0. */
	private static String text(HSSFCell cell) {
		if (cell.getCellTypeEnum() == CellType.NUMERIC && !HSSFDateUtil.isCellDateFormatted(cell)) {
			return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
		}
		return cell.toString();
	}
}
