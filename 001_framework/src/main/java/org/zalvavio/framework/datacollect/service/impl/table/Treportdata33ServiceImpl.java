/*
 * Spring service for Treportdata33 report rows. Most methods pass straight through to
 * Treportdata33Dao; importDate, findReportDate2, check and checkMajor hold the real logic.
 * importDate reads the first sheet of an .xls upload with Apache POI and validates eleven columns
 * per data row against the major and direction catalogue from TMajorService. It then derives four
 * percentages and their total, screens duplicates by major code plus direction, and hands the rows
 * to the DAO only when no row produced an error and at least one row was accepted. check and
 * checkMajor validate one hand-entered entity, using TMajorService and TMajorDirService for
 * catalogue lookups, and findReportDate2 pages status-4 rows of one task as plain lists.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata33Dao;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.TMajorDir;
import org.zalvavio.framework.datacollect.domain.table.Treportdata33;
import org.zalvavio.framework.datacollect.service.TMajorDirService;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata33Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata33ServiceImpl implements Treportdata33Service {
	/**
	 * Holds every query and write; nearly all methods here forward their arguments to it
	 * unchanged.
	 */
	@Autowired
	private Treportdata33Dao treportdata33Dao;

	/**
	 * Supplies the full major list for importDate's catalogue maps and the code lookup in
	 * checkMajor.
	 */
	@Autowired
	private TMajorService majorService;
	/**
	 * Used only by checkMajor, to find a direction by major id and direction name.
	 */
	@Autowired
	private TMajorDirService majorDirService;

	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata33Dao.getTreportdataList(checks);
	}

	/**
	 * 根据条件，查询list
	 */
	@Override
	public List<Treportdata33> getDataList(String value2, String value4,
			String rwid, String id) {
		// value2 and value4 are the same pair importDate uses as its duplicate key (major code and
		// direction); filtering itself happens in the DAO.
		return treportdata33Dao.getDataList(value2, value4, rwid, id);
	}

	/**
	 * 根据主键id集合，查询list
	 */
	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdata33Dao.findDataList(checks);
	}

	/**
	 * 校验标识，提交数据
	 */
	@Override
	public void submitData(String shlxflag, List<String> list) {
		// The flag and id list go to the DAO as given; the DAO performs the submit.
		treportdata33Dao.submitData(shlxflag, list);
	}

	@Override
	public int deleteAll(String rwid, String userId) throws Exception {
		// Returns whatever int the DAO reports for the rwid and userId given.
		return treportdata33Dao.deleteAll(rwid, userId);
	}

	/**
	 * 更新报表状态表
	 */
	@Override
	public void updateAuditStatus(String tableName, String status,
			List<String> idList) throws Exception {
		treportdata33Dao.updateAuditStatus(tableName, status, idList);
	}

	/**
	 * Counts accepted, failed and duplicate rows while validating, then writes accepted rows only
	 * when the error list is empty, and reports counts and messages in the returned dto.
	 */
	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		int impSucCnt = 0;// 导入成功计数
		int errCnt = 0;// 导入失败计数
		int repCnt = 0;// 重复计数
		ImportDateDto dto = new ImportDateDto();
		// Declared outside the try so the finally block can close the stream on every path.
		FileInputStream input = null;
		try {
			input = new FileInputStream(bo.getFile());
			// POIFSFileSystem with HSSFWorkbook parses the binary .xls (HSSF) format, and only
			// sheet 0 is read.
			POIFSFileSystem fileSystem = new POIFSFileSystem(input);
			HSSFWorkbook workbook = new HSSFWorkbook(fileSystem);
			HSSFSheet sheet = workbook.getSheetAt(0);
			// Raw list of accepted rows; each entry is itself a sixteen-entry List<String> that is
			// later handed to the DAO through bo.
			List list = new ArrayList();
			List<TMajor> listMajor = majorService.findAll(); // 查询所有专业信息
			Map<String, String> majorMap = new HashMap<String, String>(); // key:专业代码，value:专业名称
			Map<String, String> majorDirMap = new HashMap<String, String>();// key:专业代码，value:专业方向名称
			// With no majors, both maps stay empty and the code, name and direction checks below
			// are skipped, so any text passes them.
			if (listMajor != null && listMajor.size() > 0) {
				for (TMajor major : listMajor) {
					majorMap.put(major.getMajorCode(), major.getMajorName());
					// Stores the comma-separated direction names per code; the direction column is
					// later checked by splitting this string on commas.
					majorDirMap.put(major.getMajorCode(),
							major.getMajorDirNames());
				}
			}
			List<String> readList = new ArrayList<String>(); // 用来判断excel中存在数据是否重复
			List<String> errList = new ArrayList<String>(); // 错误信息
			List<String> repeartList = new ArrayList<String>(); // 记录重复的信息
			// Reset for each row and set to 1 together with qualified=false on every failure.
			int right = 0;
			// Shared across columns and set back to null for empty text, so each column's required
			// check treats an empty cell like a missing one.
			HSSFCell cell = null;
			// 获取导入的set集合
			List<String> objList = treportdata33Dao.findSetByRwid(
					bo.getRwId(), (List) Arrays.asList("value2", "value4"));
			// Data starts at zero-based row 4, the fifth sheet row; the four rows above are never
			// read. Messages print rowNum + 1 so they match the row numbers shown in Excel.
			for (int rowNum = 4; rowNum <= sheet.getLastRowNum(); rowNum++) {
				Boolean qualified = true;
				HSSFRow rowObj = sheet.getRow(rowNum);
				// A missing row object counts as an error, and that alone later blocks the whole
				// import.
				if (rowObj == null) {
					errList.add("第" + (rowNum + 1) + "行是空行。");
					errCnt++;
				} else {
					right = 0;
					// Values are appended in column order, so later columns can read back get(1)
					// as the accepted major code and get(4) as the column-5 total.
					List<String> fieldList = new ArrayList();
					// Exactly columns 0 to 10 are read. Every failing branch adds one message and
					// breaks, so a row reports only its first bad column and leaves fieldList
					// incomplete.
					for (int col = 0; col < 11; col++) {
						cell = rowObj.getCell(col);
						String value = null;
						if (cell != null) {
							// For a numeric HSSF cell, toString gives a double form such as 12.0,
							// which the digit branches below strip.
							value = rowObj.getCell(col).toString();
							if (StringUtils.isEmpty(value)) {
								cell = null;
							}
						}
						if (value != null) {
							// Removes every whitespace character, not only the ends; for example
							// '12 34' becomes '1234'.
							value = value.replaceAll("\\s*", "");
						}
						// Column 1 (sequence number) is required, must be an integer, and is
						// limited to five characters and non-negative.
						if (col == 0) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// 验证是否为正整数
							if (value.length() > 2
									&& "0".equals(value.substring(
											value.length() - 1, value.length()))
									&& ".".equals(value.substring(
											value.length() - 2,
											value.length() - 1))) {
								// Drops a trailing '.0', so 12.0 becomes 12. Without that suffix
								// the raw cell text is used again, not the whitespace-stripped
								// value.
								value = value.substring(0, value.length() - 2);
							} else {
								value = rowObj.getCell(col).toString();
							}

							// An optional sign then digits: '12.5' fails here, while '-3' passes
							// and is then rejected by the range test.
							if (!value.trim().matches(
									"[\\+-]?[0-9]+")) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必须填写数字");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							} else if (value.trim().length() > 5
									|| Integer.valueOf(value.trim()).intValue() < 0) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，序号不得小于0并且不得超过5位数!");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
						} else if (col == 1) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// The code must be a catalogue key; an unknown code stops the row at
							// column 2.
							if (majorMap != null && majorMap.size() > 0) {
								if (!majorMap.containsKey(value)) {
									errList.add("第" + (rowNum + 1) + "行，第"
											+ (col + 1) + "列，专业代码不存在!");
									right = 1;
									qualified = false;
									errCnt++;
									break;
								}
							}
						} else if (col == 2) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// fieldList.get(1) is the code accepted in column 2, so the name must
							// equal that code's catalogue name exactly after whitespace removal.
							if (majorMap != null && majorMap.size() > 0) {
								if (!majorMap.get(fieldList.get(1)).equals(
										value)) {
									errList.add("第" + (rowNum + 1) + "行，第"
											+ (col + 1) + "列，专业代码对应的专业名称不正确!");
									right = 1;
									qualified = false;
									errCnt++;
									break;
								}
							}
						} else if (col == 3) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// The direction must equal one of the comma-separated names stored for
							// this row's code.
							if (majorDirMap != null && majorDirMap.size() > 0) {
								String[] majorDir = majorDirMap
										.get(fieldList.get(1)).split(",");
								if (!Arrays.asList(majorDir).contains(value)) {
									errList.add("第" + (rowNum + 1) + "行，第"
											+ (col + 1) + "列，此专业方向不属于该专业!");
									right = 1;
									qualified = false;
									errCnt++;
									break;
								}
							}
						} else if (col == 4) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// 验证是否为正整数
							if (value.length() > 2
									&& "0".equals(value.substring(
											value.length() - 1, value.length()))
									&& ".".equals(value.substring(
											value.length() - 2,
											value.length() - 1))) {
								// Unlike column 1, the fallback text is trimmed. '+' is allowed
								// but '-' is not, and the seven-character limit keeps the total
								// within int range for the comparisons below.
								value = value.substring(0, value.length() - 2);
							} else {
								value = rowObj.getCell(col).toString().trim();
							}
							if (!value.trim().matches(
									"[\\+]?[0-9]+")) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必须填写数字且不能为负");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							} else if (value.length() > 7) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，长度不得超过7个字符");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
						} else if (col == 5) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// 验证是否为正整数
							if (value.length() > 2
									&& "0".equals(value.substring(
											value.length() - 1, value.length()))
									&& ".".equals(value.substring(
											value.length() - 2,
											value.length() - 1))) {
								value = value.substring(0, value.length() - 2);
							} else {
								value = rowObj.getCell(col).toString().trim();
							}
							if (!value.trim().matches(
									"[\\+]?[0-9]+")) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必须填写数字且不能为负");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							} else if (value != null) {
								// Each of columns 6 to 8 may not exceed the column-5 total at
								// fieldList.get(4); with a total of 50, a value of 60 fails here.
								if (Integer.parseInt(value) > Integer
										.parseInt(fieldList.get(4).toString())) {
									errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
											+ "列不能大于第" + col + "列");
									right = 1;
									errCnt++;
									qualified = false;
									break;
								}
							}
							// Length is tested after the comparison with the total, so a long
							// value that is also too large reports the size error first.
							if (value.length() > 6) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，长度不得超过6个字符");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
						} else if (col == 6) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// 验证是否为正整数
							if (value.length() > 2
									&& "0".equals(value.substring(
											value.length() - 1, value.length()))
									&& ".".equals(value.substring(
											value.length() - 2,
											value.length() - 1))) {
								value = value.substring(0, value.length() - 2);
							} else {
								value = rowObj.getCell(col).toString().trim();
							}
							if (!value.trim().matches(
									"[\\+]?[0-9]+")) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必须填写数字且不能为负");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							} else if (value != null) {
								if (Integer.parseInt(value) > Integer
										.parseInt(fieldList.get(4).toString())) {
									errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
											+ "列不能大于第" + col + "列");
									right = 1;
									errCnt++;
									qualified = false;
									break;
								}
							}
							if (value.length() > 6) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，长度不得超过6个字符");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
						} else if (col == 7) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// 验证是否为正整数
							if (value.length() > 2
									&& "0".equals(value.substring(
											value.length() - 1, value.length()))
									&& ".".equals(value.substring(
											value.length() - 2,
											value.length() - 1))) {
								value = value.substring(0, value.length() - 2);
							} else {
								value = rowObj.getCell(col).toString().trim();
							}
							if (!value.trim().matches(
									"[\\+]?[0-9]+")) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必须填写数字且不能为负");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							} else if (value != null) {
								// Same bound as the two previous columns; all three compare
								// against get(4), never against each other.
								if (Integer.parseInt(value) > Integer
										.parseInt(fieldList.get(4).toString())) {
									errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
											+ "列不能大于第" + col + "列");
									right = 1;
									errCnt++;
									qualified = false;
									break;
								}
							}
							if (value.length() > 6) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，长度不得超过6个字符");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
						} else if (col == 8) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// 验证是否为正整数
							if (value.length() > 2
									&& "0".equals(value.substring(
											value.length() - 1, value.length()))
									&& ".".equals(value.substring(
											value.length() - 2,
											value.length() - 1))) {
								value = value.substring(0, value.length() - 2);
							} else {
								value = rowObj.getCell(col).toString().trim();
							}
							if (!value.trim().matches(
									"[\\+]?[0-9]+")) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必须填写数字且不能为负");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							} else if (value != null) {
								if (Integer.parseInt(value) > Integer
										.parseInt(fieldList.get(4).toString())) {
									errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
											+ "列不能大于第" + col + "列");
									right = 1;
									errCnt++;
									qualified = false;
									break;
								} else if ((Integer
										.parseInt(fieldList.get(5))
										+ Integer
												.parseInt(fieldList.get(6))
										+ Integer
												.parseInt(fieldList.get(7)) + Integer
										.parseInt(value)) > Integer
										.parseInt(fieldList.get(4))) {
									// Only the last count column can run the sum rule, because all
									// four counts exist only at that point. For example
									// 20+15+10+8=53 against a total of 50 lands here.
									errList.add("第" + (rowNum + 1)
											+ "行，第6,7,8,9列之和不得大于第5列");
									right = 1;
									errCnt++;
									qualified = false;
									break;
								}
							}
							if (value.length() > 6) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，长度不得超过6个字符");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
						} else if (col == 9) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// 验证是否为正整数
							if (value.length() > 2
									&& "0".equals(value.substring(
											value.length() - 1, value.length()))
									&& ".".equals(value.substring(
											value.length() - 2,
											value.length() - 1))) {
								value = value.substring(0, value.length() - 2);
							} else {
								value = rowObj.getCell(col).toString();
							}
							// Non-negative decimals such as '12.5' are allowed. A value like '3.0'
							// has already lost its '.0' above, and the eight-character limit
							// counts the decimal point.
							if (!value.trim().matches(
									"[\\+]?[0-9]+((\\.)[0-9])?[0-9]*")) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必须填写数字且不能为负");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							} else if (value.length() > 8) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，长度不得超过8个字符");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
						} else if (col == 10) {
							if (cell == null) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必添项未填");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
							// 验证是否为正整数
							if (value.length() > 2
									&& "0".equals(value.substring(
											value.length() - 1, value.length()))
									&& ".".equals(value.substring(
											value.length() - 2,
											value.length() - 1))) {
								value = value.substring(0, value.length() - 2);
							} else {
								value = rowObj.getCell(col).toString();
							}
							// Same rules as column 10: an optional '+', digits and an optional
							// fraction, up to eight characters.
							if (!value.trim().matches(
									"[\\+]?[0-9]+((\\.)[0-9])?[0-9]*")) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，必须填写数字且不能为负");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							} else if (value.length() > 8) {
								errList.add("第" + (rowNum + 1) + "行，第" + (col + 1)
										+ "列，长度不得超过8个字符");
								right = 1;
								errCnt++;
								qualified = false;
								break;
							}
						}
						// Only values that passed their column's checks reach this append, so
						// indices stay aligned with column numbers.
						fieldList.add(value);
						// After the last column, the eleven values grow to sixteen by inserting
						// four derived percentages and their sum.
						if (col == 10) {
							// 计算各等级比例及获得证书率，插入到对应位置
							DecimalFormat df = new DecimalFormat(".##");
							// A zero total skips the division and stores '0' for all five derived
							// slots.
							if (StringUtils.isNotBlank(fieldList.get(4))
									&& Integer.valueOf(fieldList.get(4)
											.toString()).intValue() > 0) {
								// Each insert shifts later entries one place right, so the sources
								// are get(5), get(7), get(9) and get(11), which are sheet columns
								// 6, 7, 8 and 9 at the moment each is read.
								String value6 = df.format(Double.valueOf(
										fieldList.get(5)).doubleValue()
										/ Double.valueOf(fieldList.get(4))
												.doubleValue() * 100.0D);
								// Only the integer part is kept. For example 3 of 7 gives 42.857…,
								// formatted as '42.86' and stored as '42'. Below 1% the pattern
								// prints no leading digit (for example '.5'), so '0' is stored
								// instead.
								if (StringUtils.isBlank(value6.substring(0,
										value6.indexOf(".")))) {
									fieldList.add(6, "0");
								} else {
									fieldList.add(6, value6.substring(0,
											value6.indexOf(".")));
								}
								String value8 = df.format(Double.valueOf(
										fieldList.get(7)).doubleValue()
										/ Double.valueOf(fieldList.get(4))
												.doubleValue() * 100.0D);
								if (StringUtils.isBlank(value8.substring(0,
										value8.indexOf(".")))) {
									fieldList.add(8, "0");
								} else {
									fieldList.add(8, value8.substring(0,
											value8.indexOf(".")));
								}
								String value10 = df.format(Double.valueOf(
										fieldList.get(9)).doubleValue()
										/ Double.valueOf(fieldList.get(4))
												.doubleValue() * 100.0D);
								if (StringUtils.isBlank(value10.substring(0,
										value10.indexOf(".")))) {
									fieldList.add(10, "0");
								} else {
									fieldList.add(10, value10.substring(0,
											value10.indexOf(".")));
								}
								String value12 = df.format(Double.valueOf(
										fieldList.get(11)).doubleValue()
										/ Double.valueOf(fieldList.get(4)).doubleValue() * 100.0D);
								if (StringUtils.isBlank(value12.substring(0,
										value12.indexOf(".")))) {
									fieldList.add(12, "0");
								} else {
									fieldList.add(12, value12.substring(0,
											value12.indexOf(".")));
								}
								// The total adds the two-decimal formatted strings, not the
								// truncated integers, and is then truncated itself. For example
								// 42.86+28.57+14.29+14.29=100.01 stores '100'.
								String value13 = df
										.format(Double
												.valueOf(value6)
												.doubleValue()
												+ Double
														.valueOf(value8)
														.doubleValue()
												+ Double
														.valueOf(
																value10)
														.doubleValue()
												+ Double
														.valueOf(
																value12)
														.doubleValue());
								// Final layout: 0 sequence, 1 code, 2 name, 3 direction, 4 total,
								// 5/7/9/11 the four counts each followed by its percentage, 13 the
								// summed rate, and 14 and 15 the last two sheet columns; this
								// lines up with value1 to value16.
								if (StringUtils.isBlank(value13.substring(0,
										value13.indexOf(".")))) {
									fieldList.add(13, "0");
								} else {
									fieldList.add(13, value13.substring(0,
											value13.indexOf(".")));
								}
							} else {
								// Fills the same five slots as the branch above, so the row still
								// ends with sixteen entries.
								fieldList.add(6, "0");
								fieldList.add(8, "0");
								fieldList.add(10, "0");
								fieldList.add(12, "0");
								fieldList.add(13, "0");
							}
						}
					}
					// Rows that failed a check skip duplicate screening and count only as errors.
					if (qualified) {
						// The key is code&direction. readList catches repeats within this file and
						// objList catches keys already stored for the task. A duplicate is listed
						// and counted but does not stop the other rows from being saved.
						if (!readList.contains(fieldList.get(1) + "&"
								+ fieldList.get(3))) {
							if ((objList == null)
									|| (objList.size() <= 0)
									|| (!objList.contains(fieldList.get(1)
											+ "&" + fieldList.get(3)))) {
								readList.add(fieldList.get(1) + "&"
										+ fieldList.get(3));
								if (right == 0) {
									impSucCnt++;
									list.add(fieldList);
								} else {
									errCnt++;
								}

							} else {
								repeartList.add("第" + (rowNum + 1) + "行数据已存在。");
								repCnt += 1;
							}
						} else {
							repeartList.add("第" + (rowNum + 1) + "行数据已存在。");
							repCnt += 1;
						}
					}
				}
			}
			// Set on bo even when nothing will be written.
			bo.setList(list);
			// All-or-nothing: one error row, including an empty row, means nothing is written,
			// while duplicates alone do not prevent saving the rest.
			if (errList != null && errList.size() == 0 && list != null
					&& list.size() > 0) {
				treportdata33Dao.importDate(bo);
			}
			dto.setErrCnt(errCnt);
			// The success count is reported as 0 whenever any error exists, because no rows were
			// saved in that case.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			// Only IOException is caught here; it is logged with the user and IP and turned into a
			// single generic read-failure message. Other exceptions propagate to the caller.
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata33ServiceImpl类importDate方法。异常为:"
							+ e.getMessage());
			dto.setErrCnt(1);
			dto.setErrList(Arrays.asList("导入文件读取失败，请检查文件格式。"));
		} finally {
			if (input != null) {
				try {
					// Close failures are ignored so they cannot replace the result already built.
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return dto;
	}

	@Override
	public void delete(List<String> checks) {
		// Bulk delete by id list; deleteById below uses the DAO's generic single-id delete
		// instead.
		treportdata33Dao.deleteData(checks);
	}

	@Override
	public void deleteById(String id) {
		treportdata33Dao.delete(id);
	}

	@Override
	public List<Treportdata33> find(List<PropertyFilter> filters) {
		return treportdata33Dao.find(filters);
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata33Dao.findHzList(rwid);
	}

	@Override
	public void getOrderById(String reportId, String taskId) throws Exception {
		treportdata33Dao.getOrderById(reportId, taskId);
	}

	/** 分页查询状态为4的数据 */

	@Override
	@SuppressWarnings("rawtypes")
	public Page findReportDate2(Page page, String rwid, String majorCode,
			String majorName) throws Exception {
		// Selects id, status and value1 to value16 for status-4 rows of one task, with optional
		// contains-filters: majorCode against value2 and majorName against value3.
		Page pageTlists2 = new Page();
		try {
			String strHql = "";
			// Builds ',value1,value2,…,value16', which is appended after 'select id,status'.
			for (int i = 1; i <= 16; i++) {
				strHql = strHql + "," + "value" + String.valueOf(i);
			}
			List<Object> params = new ArrayList<Object>();
			String hql = "select id,status";
			hql = hql + strHql;
			hql = hql + " from Treportdata33 t1 where t1.status in(4) and t1.taskId.id=? ";
			// Parameters are positional, so they must be added in the same order as their '?'
			// placeholders are appended.
			params.add(rwid);
		
			if (!StringUtils.isBlank(majorCode)) {
				hql += " and (t1.value2 like ?)"; 
				// Wrapping the value in % makes a contains match; for example 61 matches any code
				// containing 61.
				params.add("%" + majorCode + "%");
			}
			if (!StringUtils.isBlank(majorName)) {
				hql += " and (t1.value3 like ?)"; 
				params.add("%" + majorName + "%");
			}
			pageTlists2 = treportdata33Dao.findPage( page, hql, params.toArray());
			List lResult = new ArrayList();
			List rows = pageTlists2.getResult();
			if ((rows != null) && (rows.size() > 0)) {
				for (int i = 0; i < rows.size(); i++) {
					// Each projected row is an Object[]; as a List, id is at 0, status at 1 and
					// valueN at N+1.
					Object[] row = (Object[]) rows.get(i);
					if (row != null) {
						lResult.add(Arrays.asList(row));
					} else {
						lResult.add(null);
					}
				}
			}
			pageTlists2.setResult(lResult);
		} catch (Exception e) {
			// Logs the user and IP, then rethrows so the caller still sees the failure.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata33ServiceImpl类findReportDate2方法。异常为:"
					+ e.getMessage());
			throw e;
		}
		return page;
	}

	@Override
	public Treportdata33 getById(String id) {
		return treportdata33Dao.get(id);
	}

	@Override
	public List<Treportdata33> getList(String hql, Object... obj) {
		// Runs caller-supplied HQL with the positional parameters as given.
		return treportdata33Dao.find(hql, obj);
	}

	/**
	 * 校验专业代码，专业名称，专业方向
	 *
	 */
	public String checkMajor(String value2, String value3, String value4) {
		// 专业代码为必填项
		if (StringUtils.isBlank(value2)) {
			// Each check returns its message at once; null at the end means the code, name and
			// direction all passed.
			return "专业代码为必填项！";
		}
		if (StringUtils.isBlank(value3)) {
			return "专业名称（全称）为必填项！";
		}
		if (StringUtils.isBlank(value4)) {
			return "专业技能方向名称（全称）为必填项！";
		}
		// Only the first major returned for the code is compared, and its name must equal value3
		// exactly.
		List<TMajor> list = majorService.getMajorByMajorCode(value2);
		if (list.size() == 0 || !list.get(0).getMajorName().equals(value3)) {
			return "专业不存在,请仔细核对专业名称和专业代码！";
		} else {
			// 验证此专业方向是否属于此专业
			TMajor major = list.get(0);
			if (StringUtils.isNotBlank(value4)) {
				// The direction is looked up under this major's id, so a name that exists only
				// under another major is rejected.
				TMajorDir majorDirEntity = majorDirService.findByMidAndMname(
						major.getId(), value4);
				if (majorDirEntity == null || "".equals(majorDirEntity)) {
					return "此专业中不包括该专业方向，请重新输入！";
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first failing rule's message, or null. Format checks run in field order, except
	 * that value16 comes before value15, then the major checks, then one cross-field sum rule.
	 * These patterns allow a leading '-', unlike the import.
	 */
	@Override
	public String check(Treportdata33 entity) {
		// 一、数字校验
		// 序号
		if (StringUtils.isBlank(entity.getValue1()) || !entity.getValue1().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
			return "序号为必填且是数字";
		}
		//校验专业代码，专业名称，专业方向
		String checkMajorResult = checkMajor(entity.getValue2(),
				entity.getValue3(), entity.getValue4());
		// The major checks run right after the sequence number, so catalogue errors are reported
		// before any count error.
		if (checkMajorResult != null) {
			return checkMajorResult;
		}
		// 毕业生总数
		if (StringUtils.isBlank(entity.getValue5()) || !entity.getValue5().trim().matches("[\\+-]?[0-9]+")) {
			return "毕业生总数（人）为必填且是数字";
		}
		// 初级人数
        if (StringUtils.isBlank(entity.getValue6()) || !entity.getValue6().trim().matches("[\\+-]?[0-9]+")) {
			return "初级人数（人）为必填且是数字";
		}
        		// 初级比例
        if (StringUtils.isBlank(entity.getValue7()) || !entity.getValue7().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
			return "初级比例（%）为必填且是数字";
		}
        // 中级人数
        if (StringUtils.isBlank(entity.getValue8()) || !entity.getValue8().trim().matches("[\\+-]?[0-9]+")) {
			return "中级人数（人）为必填且是数字";
		}
        		// 中级比例
        if (StringUtils.isBlank(entity.getValue9()) || !entity.getValue9().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
			return "中级比例（%）为必填且是数字";
		}
        // 高级人数
        if (StringUtils.isBlank(entity.getValue10()) || !entity.getValue10().trim().matches("[\\+-]?[0-9]+")) {
			return "高级人数（人）为必填且是数字";
		}
        		// 高级比例
        if (StringUtils.isBlank(entity.getValue11()) || !entity.getValue11().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
			return "高级比例（%）为必填且是数字";
		}
        // 无等级人数
        if (StringUtils.isBlank(entity.getValue12()) || !entity.getValue12().trim().matches("[\\+-]?[0-9]+")) {
			return "无等级人数（人）为必填且是数字";
		}
        		// 无等级比例
        if (StringUtils.isBlank(entity.getValue13()) || !entity.getValue13().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
			return "无等级比例（%）为必填且是数字";
		}
        // 获得证书率
        if (StringUtils.isBlank(entity.getValue14()) || !entity.getValue14().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
			return "获得证书率（%）为必填且是数字";
		}
        		// 应届毕业生计算机等级考试通过数
        if (StringUtils.isBlank(entity.getValue16()) || !entity.getValue16().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
			return "应届毕业生计算机等级考试通过数（人）必填且是数字";
		}
        // 与专业相关的社会技术培训总数
        if (StringUtils.isBlank(entity.getValue15()) || !entity.getValue15().trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
        		return "与专业相关的社会技术培训总数（人天）为必填且是数字";
        	}
		 
		// 二、逻辑校验
		if (Integer.parseInt(entity.getValue5().trim()) < Integer.parseInt(entity.getValue6().trim())
			       +Integer.parseInt(entity.getValue8().trim())
			       +Integer.parseInt(entity.getValue10().trim())
			       +Integer.parseInt(entity.getValue12().trim())
				) {
		// For example a total of 100 with counts 30+40+20+15=105 returns this message; the
		// percentages are neither recomputed nor compared here.
		return "初级、中级、高级、无等级人数之和不得大于毕业生总数";
		}
		
		return null;
	}
	
	
	@Override
	public void save(Treportdata33 entity) {
		treportdata33Dao.save(entity);
	}

	@Override
	public void update(Treportdata33 entity) {
		treportdata33Dao.update(entity);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Paging goes through the DAO's school-specific page query, not its generic filter page.
		return treportdata33Dao.findPageForSchool(page, filters);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		// Caller-supplied HQL and values go to the DAO, which returns the id list.
		return treportdata33Dao.getIdList(hql, values);
	}
}
