/*
 * Reads an uploaded .xls sheet of per-major figures, checks every row, derives six percentage
 * fields and passes the accepted rows to Treportdata38Dao. It also serves Treportdata38 records in
 * other ways: listing, renumbering and re-statusing them through the DAO's Hibernate session, and
 * deleting them. importDate checks major codes, names and skill directions against TMajorService.
 * It writes to the DAO only when the whole file produced no error messages. Apart from the two
 * injected beans, no state is shared between calls; every list and counter belongs to one
 * importDate call.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata38Dao;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.table.Treportdata38;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata38Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata38ServiceImpl implements Treportdata38Service {

	/**
	 * Supplies the existing-key set, the bulk insert and the session used for direct HQL and SQL.
	 */
	@Autowired
	private Treportdata38Dao treportdata38Dao;

	/**
	 * Looks up majors and their skill directions for the column 1 to 3 checks of importDate.
	 */
	@Autowired
	private TMajorService majorService;

	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		// impSucCnt counts rows queued for insert, errCnt rows rejected, and repCnt rows skipped
		// as duplicates.
		int impSucCnt = 0;
		int errCnt = 0;
		int repCnt = 0;
		ImportDateDto dto = new ImportDateDto();
		FileInputStream input = null;
		try {
			// 读取Excel文件
			input = new FileInputStream(bo.getFile());
			POIFSFileSystem sf = new POIFSFileSystem(input);
			HSSFWorkbook wb = new HSSFWorkbook(sf);
			// Only the first sheet is read, and HSSF handles the binary .xls format only.
			HSSFSheet sheet = wb.getSheetAt(0);
			// Holds the accepted rows, each an 18-entry fieldList, and becomes bo's list for the
			// DAO insert.
			List list = new ArrayList();
			// Keys of accepted rows so far, so a key repeated later in the same file counts as a
			// duplicate.
			List<String> readList = new ArrayList<String>();
			List<String> errList = new ArrayList<String>();
			List<String> repeartList = new ArrayList<String>();
			Boolean qc;
			/* 遍历excel行数据 */
			int right = 0;
			// Set when column 1 is checked and read again at columns 2 and 3 of the same row, so
			// it must be filled before those columns are checked.
			List<TMajor> major = new ArrayList<TMajor>();
			List majorDir = new ArrayList();
			// Existing keys for this task, matched against the "code&direction" key built from
			// each row.
			List<String> set = treportdata38Dao.findSetByRwid(bo.getRwId(), Arrays.asList("value2", "value4"));
			// Indexes 0 to 2 are skipped. Messages print row + 1, so index 3 is reported as row 4.
			for (int row = 3; row <= sheet.getLastRowNum(); row++) {
				qc = true;
				HSSFRow rowObj = sheet.getRow(row);
				if (rowObj != null) {
					right = 0;
					List<String> fieldList = new ArrayList<String>();
					// Index 0 is a generated sequence id, so column i lands at index i + 1: column
					// 4 at 5 and column 5 at 6. The cross-checks below read those indexes.
					fieldList.add(getTimeMillisSequence());
					// Labelled so the switch cases can leave the whole column loop with "break
					// columns"; a plain break there would only leave the switch.
					columns: for (int i = 0; i < 11; i++) {
						HSSFCell cell = rowObj.getCell(i);
						String value = null;
						// 判断该单元格内容是否为空
						if (null != cell) {
							// Text that is empty after trimming and dropping newlines is treated
							// like a missing cell, so it hits the "required" error below.
							value = rowObj.getCell(i).toString().trim().replace("\n", "");
							if (StringUtils.isEmpty(value)) {
								cell = null;
							}
						}
						/**
						 * 序号:任务项是否必填； 任务项值是否小于0 任务项值是否大于5位数
						 */
						if (i == 0) {
							if (null == cell) {
								errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt += 1;
								qc = false;
								// Each failure breaks out of the column loop, so a row reports at
								// most one error and adds exactly one to errCnt.
								break;
							} else {
								/* 判断输入值是否为数字 */
								// 去掉从excel读取字符串后面附带的.0，防止转成int类型的时候报错。
								if (value.length() > 2
										&& "0".equals(value.substring(value.length() - 1, value.length()))
										&& ".".equals(value.substring(value.length() - 2, value.length() - 1))) {
									// Numeric cells print as e.g. "12.0"; this strips it to "12".
									// "1.5" is left unchanged and fails the digit check.
									value = value.substring(0, value.length() - 2);
								} else {
									// 重新读取原始内容
									value = rowObj.getCell(i).toString().trim().replace("\n", "");
								}
								// Only an optional sign followed by digits passes; decimals,
								// spaces or text inside are rejected.
								if (!value.trim().matches("[\\+-]?[0-9]+")) {
									errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，必须填写数字");
									right = 1;
									errCnt += 1;
									qc = false;
									break;
								} else if (value.trim().length() > 5 || Integer.valueOf(value.trim()) < 0) {
									// The length test runs before Integer.valueOf, so at most five
									// characters are parsed: "12345" passes, "123456" and "-1"
									// fail.
									errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，序号不得小于0并且不得超过5位数!");
									right = 1;
									errCnt += 1;
									qc = false;
									break;
								}
							}
						} else if (i == 1 || i == 2 || i == 3) {
							/*
							 * 专业代码、 专业名称、专业技能方向： 判断是否填写 是否存在
							 */
							if (null == cell) {
								errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt += 1;
								qc = false;
								break;
							} else {
								if (i == 1) {
									if (null != value) {
										if (value.length() > 2
												&& "0".equals(value.substring(value.length() - 1, value.length()))
												&& ".".equals(
														value.substring(value.length() - 2, value.length() - 1))) {
											value = value.substring(0, value.length() - 2);
										} else {
											/* 去除读取单元格里的内容的换行符 */
											value = rowObj.getCell(i).toString().trim().replace("\n", "");
										}
										/* 专业代码是否存在 */
										major = majorService.getMajorByMajorCode(value.trim().toString());
										// A code with no match in TMajorService rejects the row;
										// otherwise major keeps the matches for the next two
										// columns.
										if (null == major || major.size() == 0) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，专业代码不存在");
											right = 1;
											errCnt += 1;
											qc = false;
											break;
										}
									}
								}
								// 专业名称：专业名称和专业代码是否一致
								if (i == 2) {
									if (null != value && null != major && major.size() > 0) {
										// The name must equal exactly the first matched major's
										// name after trimming.
										if (!value.trim().equals(major.get(0).getMajorName())) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，与该专业代码所对应的专业名称不一致");
											right = 1;
											errCnt += 1;
											qc = false;
											break;
										}
									}
								}
								// 专业技能方向：是否与专业代码对应
								if (i == 3) {
									if (null != value && null != major && major.size() > 0) {
										majorDir = majorService.getMajorDirByMajorCode(major.get(0).getId());
										// Only checked when the major has directions; a major with
										// none accepts any text in column 3.
										if (null != majorDir && majorDir.size() > 0 && !majorDir.contains(value.trim())) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，与该专业代码所对应的专业技能方向名称不一致");
											right = 1;
											errCnt += 1;
											qc = false;
											break;
										}
									}
								}
							}
						} else if (i == 4 || i == 5 || i == 6 || i == 7 || i == 8 || i == 9 || i == 10) {
							/**
							 * 数值列：判断是否填写、是否为数字，并校验与毕业生数、就业生总数的大小关系
							 */
							if (null == cell) {
								errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt += 1;
								qc = false;
								break;
							} else {
								/* 判断输入值是否为数字 */
								// 去掉从excel读取字符串后面附带的.0，防止转成int类型的时候报错。
								if (value.length() > 2
										&& "0".equals(value.substring(value.length() - 1, value.length()))
										&& ".".equals(value.substring(value.length() - 2, value.length() - 1))) {
									value = value.substring(0, value.length() - 2);
								} else {
									// 重新读取原始内容
									value = rowObj.getCell(i).toString().trim().replace("\n", "");
								}
								if (!value.trim().matches("[\\+-]?[0-9]+")) {
									errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，必须填写数字");
									right = 1;
									errCnt += 1;
									qc = false;
									break;
								} else {
									// Cross-column limits, using the indexes from the sequence-id
									// offset: column 5 ≤ column 4, columns 6 to 9 ≤ column 5, and
									// column 10 ≤ column 4.
									switch (i) {
									case 5:
										/* 就业生人数不能大于毕业生人数 */
										if (Integer.valueOf(value) > Integer
												.valueOf(fieldList.get(5))) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，"
													+ "数值有误：就业数不能大于毕业生数");
											right = 1;
											errCnt += 1;
											qc = false;
											break columns;
										}
										break;
									case 6:
										/* 转岗人数不能大于就业生总数 */
										if (Integer.valueOf(value) > Integer
												.valueOf(fieldList.get(6))) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，"
													+ "数值有误：转岗人数不能大于就业生总数");
											right = 1;
											errCnt += 1;
											qc = false;
											break columns;
										}
										break;
									case 7:
										/* 满意或基本满意人数不能大于就业总数 */
										if (Integer.valueOf(value) > Integer
												.valueOf(fieldList.get(6))) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，"
													+ "数值有误：满意或基本满意人数不能大于就业总数!");
											right = 1;
											errCnt += 1;
											qc = false;
											break columns;
										}
										break;
									case 8:
										/* 一般满意人数不能大于就业总数 */
										if (Integer.valueOf(value) > Integer
												.valueOf(fieldList.get(6))) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，"
													+ "数值有误：一般满意人数不能大于就业总数!");
											right = 1;
											errCnt += 1;
											qc = false;
											break columns;
										}
										break;
									// The sum also covers index 9 (column 8) and index 8 (column
									// 7). E.g. column 5 = 50 with 30 + 15 + 10 = 55 is rejected.
									case 9:
										/* 不满意人数不能大于就业总数 */
										if (Integer.valueOf(value) > Integer
												.valueOf(fieldList.get(6))) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，"
													+ "数值有误：不满意人数不能大于就业总数!");
											right = 1;
											errCnt += 1;
											qc = false;
											break columns;
										}
										/*
										 * 满意或基本满意、一般满意、不满意人数之和不能大于就业总数
										 */
										if ((Integer.valueOf(value) + Integer.valueOf(fieldList.get(9))
												+ Integer.valueOf(fieldList.get(8))) > Integer
												.valueOf(fieldList.get(6))) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，"
													+ "数值有误：满意或基本满意人数、一般满意人数、不满意人数之和不能大于就业数!!");
											right = 1;
											errCnt += 1;
											qc = false;
											break columns;
										}
										break;
									case 10:
										/* 对口就业人数不能大于毕业生数 */
										if (Integer.valueOf(value) > Integer
												.valueOf(fieldList.get(5))) {
											errList.add("第" + (row + 1) + "行，" + "第" + (i + 1) + "列，"
													+ "数值有误：对口就业数不能大于毕业生数");
											right = 1;
											errCnt += 1;
											qc = false;
											break columns;
										}
										break;
									}
								}
							}
						}
						// Reached only when this column passed its checks, so an accepted row has
						// all eleven values at indexes 1 to 11.
						fieldList.add(value);
						/* 处理完一行后计算就业率等字段 */
						if (i == 10) {
							// 就业率=就业生人数/毕业生人数*100%
							// 转岗率=转岗人数/就业生总人数*100%
							// 满意率=满意人数/就业生总人数*100%
							// 一般满意率=一般满意人数/就业生总人数*100%
							// 不满意率=不满意人数/就业生总人数*100%
							// 对口就业率=对口就业人数/就业生总人数*100%

							// 保留两位小数格式化后取整数部分
							DecimalFormat df = new DecimalFormat(".00");
							// Each insert shifts later entries right by one. After the six inserts
							// the layout is 0 id, 1 serial, 2 code, 3 name, 4 direction, 5 column
							// 4, 6 column 5, then column 6 to 10 counts at 8, 10, 12, 14, 16, with
							// each rate right after: 7, 9, 11, 13, 15, 17.
							if (StringUtils.isNotBlank(fieldList.get(5))
									&& Integer.valueOf(fieldList.get(5).toString()) > 0
									&& StringUtils.isNotBlank(fieldList.get(6))
									&& Integer.valueOf(fieldList.get(6).toString()) > 0) {
								// Rounds to two decimals, then keeps the integer part. 45/50*100
								// gives "90.00" → "90"; 2/3*100 gives "66.67" → "66"; 0.4 gives
								// ".40", whose empty integer part becomes "0".
								String jyl = df.format(Double.valueOf(fieldList.get(6))
										/ Double.valueOf(fieldList.get(5)) * 100);
								if (StringUtils.isBlank(jyl.substring(0, jyl.indexOf(".")))) {
									fieldList.add(7, "0");
								} else {
									fieldList.add(7, jyl.substring(0, jyl.indexOf(".")));
								}
							}
							if (StringUtils.isNotBlank(fieldList.get(6))
									&& Integer.valueOf(fieldList.get(6).toString()) > 0) {
								// After the insert at 7, column 6 sits at index 8 and its rate
								// goes to 9. Each later pair follows the same pattern, divided by
								// column 5 at index 6.
								String value9 = df.format(Double.valueOf(fieldList.get(8)) / Double.valueOf(fieldList.get(6)) * 100);
								if (StringUtils.isBlank(value9.substring(0, value9.indexOf(".")))) {
									fieldList.add(9, "0");
								} else {
									fieldList.add(9, value9.substring(0, value9.indexOf(".")));
								}
								
								String value11 = df.format(Double.valueOf(fieldList.get(10)) / Double.valueOf(fieldList.get(6)) * 100);
								if (StringUtils.isBlank(value11.substring(0, value11.indexOf(".")))) {
									fieldList.add(11, "0");
								} else {
									fieldList.add(11, value11.substring(0, value11.indexOf(".")));
								}
								
								String value13 = df.format(Double.valueOf(fieldList.get(12)) / Double.valueOf(fieldList.get(6)) * 100);
								if (StringUtils.isBlank(value13.substring(0, value13.indexOf(".")))) {
									fieldList.add(13, "0");
								} else {
									fieldList.add(13, value13.substring(0, value13.indexOf(".")));
								}
								
								String value15 = df.format(Double.valueOf(fieldList.get(14)) / Double.valueOf(fieldList.get(6)) * 100);
								if (StringUtils.isBlank(value15.substring(0, value15.indexOf(".")))) {
									fieldList.add(15, "0");
								} else {
									fieldList.add(15, value15.substring(0, value15.indexOf(".")));
								}
								
								String value17 = df.format(Double.valueOf(fieldList.get(16)) / Double.valueOf(fieldList.get(6)) * 100);
								if (StringUtils.isBlank(value17.substring(0, value17.indexOf(".")))) {
									fieldList.add(17, "0");
								} else {
									fieldList.add(17, value17.substring(0, value17.indexOf(".")));
								}
							} else {
								// When the column 5 count is blank or not positive, six "0"
								// entries fill the rate positions so the 18-entry layout still
								// holds.
								fieldList.add(7, "0");
								fieldList.add(9, "0");
								fieldList.add(11, "0");
								fieldList.add(13, "0");
								fieldList.add(15, "0");
								fieldList.add(17, "0");
							}
						}
					}
					// 验证通过的数据组成一个新的List进行保存。
					if (qc) {
						// 与集合中的数据重复报错。
						if (readList.contains(fieldList.get(2) + "&" + fieldList.get(4))
								|| (null != set && set.contains(fieldList.get(2) + "&" + fieldList.get(4)))) {
							// The key is major code plus direction (indexes 2 and 4). Duplicates
							// go to repeartList, not errList, so by themselves they do not block
							// the import.
							repeartList.add("第" + (row + 1) + "行数据已存在。");
							repCnt += 1;
						} else {
							// Recorded only for non-duplicate rows, so a third copy of a key is
							// again reported as a duplicate.
							readList.add(fieldList.get(2) + "&" + fieldList.get(4));
							// 如果输入有误则不插入。
							if (right == 0) {
								impSucCnt += 1;
								list.add(fieldList);
							} else {
								errCnt += 1;
							}
						}
					}
				} else {
					// Only rows the sheet never created arrive here; a row that exists but has
					// empty cells fails the column 0 check instead.
					errList.add("第" + (row + 1) + "行是空行。");
					errCnt += 1;
				}
			}
			// 如果有错误则不执行导入
			bo.setList(list);
			// All or nothing: a single error message anywhere cancels the whole insert, and an
			// empty accepted list skips the DAO call.
			if (null != errList && errList.size() == 0 && list != null && list.size() > 0) {
				treportdata38Dao.importDate(bo);
			}
			dto.setErrCnt(errCnt);
			// The success count is reported as 0 whenever errors blocked the insert, even though
			// impSucCnt counted rows.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			// An IOException is logged and reported in the dto's error list.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata38ServiceImpl类importDate方法。异常为:" + e.getMessage());
			// An unreadable file is reported as one error with no per-row detail.
			dto.setErrCnt(1);
			dto.setErrList(Arrays.asList("Excel文件无法读取"));
		} finally {
			if (input != null) {
				try {
					// A failure while closing is ignored, so it cannot replace the result already
					// built.
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return dto;
	}

	/**
	 * Builds "yyyyMMdd" + "888" + prefix + 19 zero-padded digits, 31 characters in all. E.g.
	 * nanoTime 123456789 gives the date, "888", "Z", ten zeros and "123456789".
	 */
	public String getTimeMillisSequence() {
		long nanoTime = System.nanoTime();
		String preFix = "";
		if (nanoTime < 0) {
			preFix = "A";
			// Adding Long.MAX_VALUE + 1 maps a negative n into 0..MAX without overflow, since n +
			// MAX stays in range before the +1. The "A" prefix sorts before "Z".
			nanoTime = nanoTime + Long.MAX_VALUE + 1;
		} else {
			preFix = "Z";
		}
		String nanoTimeStr = String.valueOf(nanoTime);
		// Long.MAX_VALUE has 19 digits, so every suffix is padded to 19 and the strings compare in
		// numeric order within one prefix.
		int difBit = String.valueOf(Long.MAX_VALUE).length() - nanoTimeStr.length();
		for (int i = 0; i < difBit; i++) {
			preFix = preFix + "0";
		}
		nanoTimeStr = preFix + nanoTimeStr;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date()) + "888" + nanoTimeStr;
	}

	@Override
	public void delete(List<String> checks) {
		// A null or empty list does nothing; otherwise the DAO deletes one record per id.
		if (checks != null && checks.size() > 0) {
			for (String strId : checks) {
				treportdata38Dao.delete(strId);
			}
		}
	}

	@Override
	public List<String> findHzList(String bbid, String rwid) {

		return treportdata38Dao.findHzList(bbid, rwid);
	}

	@Override
	public void getOrderById(String reportId, String taskId) throws Exception {
		try {
			// Only status 4 records are renumbered, and this ordering (adding user, then add date)
			// decides which record gets which number.
			StringBuffer hql = new StringBuffer("select id from  Treportdata38 t1 where t1.status in(4) and t1.taskId.id=:taskId");
			hql.append(" and t1.reportId.id=:reportId order by t1.addUser.id,t1.addDate ");
			List<String> list = treportdata38Dao.getSession().createQuery(hql.toString())
					.setParameter("taskId", taskId).setParameter("reportId", reportId).list();
			if (null != list && list.size() > 0) {
				// value1 is set to 1..n in query order, one update per record. Errors are logged
				// and rethrown.
				for (int i = 1; i <= list.size(); i++) {
					// Each record gets one HQL update with its 1-based position as a string.
					treportdata38Dao.getSession()
							.createQuery("update Treportdata38 set value1=:value1 where id=:id")
							.setParameter("value1", String.valueOf(i)).setParameter("id", list.get(i - 1))
							.executeUpdate();
				}
			}
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata38ServiceImpl类getOrderById方法。异常为:" + e.getMessage());
			throw e;
		}
	}

	@Override
	public Page findReportDate2(Page page, String bbid, String rwid, String majorCode, String majorName) throws Exception {
		Page pag = new Page();
		try {
			StringBuffer hql = new StringBuffer("select id,status");
			// value10 and value11 are skipped, so each row has 19 columns: id, status, value1 to
			// value9 at positions 2 to 10, and value12 to value19 at 11 to 18.
			for (int i = 1; i <= 19; i++) {
				if (i != 10 && i != 11) {
					hql.append(",value" + String.valueOf(i));
				}
			}
			List<Object> params = new ArrayList<Object>();
			// The first placeholder takes the task id from rwid and the second the report id from
			// bbid, in the order the params are added.
			hql.append(" from Treportdata38 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? ");
			params.add(rwid);
			params.add(bbid);
			// 专业代码
			if (!StringUtils.isBlank(majorCode)) {
				// A substring match on value2; the % wrappers make a code fragment match anywhere.
				hql.append("and (t1.value2 like ?)");
				params.add("%" + majorCode + "%");
			}
			// 专业名称
			if (!StringUtils.isBlank(majorName)) {
				hql.append("and (t1.value3 like ?)");
				params.add("%" + majorName + "%");
			}

			pag = treportdata38Dao.findPage(page, hql.toString(), params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						// Each Object[] row becomes a fixed-size list so callers can read columns
						// by position; a null row stays null.
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata38ServiceImpl类findReportDate2方法。异常为:" + e.getMessage());
			throw e;
		}
		return page;
	}

	@Override
	public Treportdata38 getById(String id) {
		return treportdata38Dao.get(id);
	}

	@Override
	public List<Treportdata38> getList(String hql, Object... obj) {
		return treportdata38Dao.find(hql, obj);
	}

	@Override
	public void save(Treportdata38 entity) {
		treportdata38Dao.save(entity);
	}

	@Override
	public void update(Treportdata38 entity) {
		treportdata38Dao.update(entity);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return treportdata38Dao.findPageForSchool(page, filters);
	}

	@Override
	public List<Treportdata38> getByIdsAndStatus(List<String> ids) {
		StringBuffer hql = new StringBuffer("From Treportdata38 ");
		// A null or empty id list returns null rather than running an unfiltered query.
		if (ids != null && ids.size() > 0) {
			hql.append("where id in (:ids)");
			hql.append(" and status in (1,2,4)");
			return treportdata38Dao.getSession().createQuery(hql.toString()).setParameterList("ids", ids).list();
		}
		return null;
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {
		StringBuffer sql = new StringBuffer("update treportdata38 set ");
		try {
			// Any flag other than "1", including null, sets status '4'.
			if ("1".equals(shlxflag)) {
				sql.append(" status = '1'");
			} else {
				sql.append(" status = '4'");
			}
			sql.append(" where id in(:ids)");
			// Native SQL against the treportdata38 table rather than HQL on the entity, with the
			// ids bound as one list parameter.
			treportdata38Dao.getSession().createSQLQuery(sql.toString()).setParameterList("ids", list).executeUpdate();
		} catch (Exception e) {
			// Failures are logged and passed on to the caller.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata38ServiceImpl类submitData方法。异常为:" + e.getMessage());
			throw new RuntimeException(e);
		}
	}

	@Override
	public int deleteAll(String rwid, String userId) throws Exception {
		// Deletion for a task and user is left to the DAO, whose count of removed rows is
		// returned.
		return treportdata38Dao.deleteAll(rwid, userId);
	}

	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {
		// The table name comes from the caller and is passed on to the DAO together with the
		// status and ids.
		treportdata38Dao.updateAuditStatus(tableName, status, idList);
	}
}
