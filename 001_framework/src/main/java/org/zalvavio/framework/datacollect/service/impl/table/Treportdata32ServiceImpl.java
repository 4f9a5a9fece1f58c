/*
 * Spring service in one transaction per call that forwards most operations on Treportdata32
 * records straight to Treportdata32Dao. Its main logic is importDate, which reads the first sheet
 * of an .xls workbook and checks ten columns per row. Columns 2 to 4 are checked against major
 * tables loaded from TMajorService. Rows whose key of columns 2, 4, 5 and 6 repeats in the file or
 * in stored data for the task are skipped, and the accepted rows are saved through the DAO only
 * when no error was recorded. findReportDate2 builds an HQL page query for status-4 records of one
 * task, with optional major filters.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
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
import org.zalvavio.framework.datacollect.dao.table.Treportdata32Dao;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.table.Treportdata32;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata32Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata32ServiceImpl  implements Treportdata32Service {
	@Autowired
	private Treportdata32Dao treportdata32Dao;
	@Autowired
	private TMajorService majorService;

	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata32Dao.getTreportdataList(checks);
	}

	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdata32Dao.findDataList(checks);
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {// 提交
		treportdata32Dao.submitData(shlxflag, list);
	}

	@Override
	public int deleteAll(String rwid, String userId) throws Exception {// 删除所有
		return treportdata32Dao.deleteAll(rwid, userId);
	}

	@Override
	public List<Treportdata32> getDataList(String value2, String value4, String value5, String rwid, String id,
			String value6) {
		return treportdata32Dao.getDataList(value2, value4, value5, rwid, id, value6);
	}

	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {
		treportdata32Dao.updateAuditStatus(tableName, status, idList);
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) {// excel导入
		// impSucCnt counts accepted rows, errCnt counts error entries and repCnt counts rows
		// skipped as duplicates; all three are reported in the returned dto.
		int impSucCnt = 0;
		int errCnt = 0;
		int repCnt = 0;// 重复数
		ImportDateDto dto=new ImportDateDto();
		FileInputStream input = null;
		try {
			input = new FileInputStream(bo.getFile());
			POIFSFileSystem sf = new POIFSFileSystem(input);
			HSSFWorkbook wb = new HSSFWorkbook(sf);
			HSSFSheet sheet = wb.getSheetAt(0);
			// Holds each accepted row as a List<String> of its ten column values in sheet order;
			// it becomes bo's list, which the DAO persists.
			List list = new ArrayList();
			// Keys of rows already accepted from this file, so a later row with the same key
			// counts as a duplicate.
			List<String> readList = new ArrayList<String>();
			List<String> errList = new ArrayList<String>();
			List<String> repeartList = new ArrayList<String>();// 重复数据
			List<TMajor> listMajor = this.majorService.findAll();
			// majorMap maps major code to major name and majorDirMap maps code to a
			// comma-separated list of direction names. When findAll returns nothing, both stay
			// empty and columns 2 to 4 are accepted without lookup.
			Map<String, String> majorMap = new HashMap<String, String>();
			Map<String, String> majorDirMap = new HashMap<String, String>();
			if (listMajor != null && listMajor.size() > 0) {
				for (TMajor major : listMajor) {
					majorMap.put(major.getMajorCode(), major.getMajorName());
					majorDirMap.put(major.getMajorCode(), major.getMajorDirNames());
				}
			}
			boolean qc;// 数据验证及重复验证
			int right = 0;// 是否正确
			/*
			 * 已存在数据的重复键：value2、value4、value5、value6
			 */
			List<String> objList = treportdata32Dao.findSetByRwid(bo.getRwId(),
					Arrays.asList("value2", "value4", "value5", "value6"));
			// Reading starts at index 3, the fourth sheet row, and getLastRowNum is inclusive, so
			// the last row is read too; objList, fetched just above, is later matched against the
			// same '&'-joined key.
			for (int row = 3; row <= sheet.getLastRowNum(); row++) {
				// qc is reset for each row. The first failing column sets it false and ends the
				// column loop, so a bad row adds one error message.
				qc = true;
				HSSFRow rowObj = sheet.getRow(row);
				// A row never created in the sheet counts as an error, and any errList entry alone
				// blocks saving the whole file.
				if (rowObj != null) {// 行非空
					right = 0;
					List<String> fieldList = new ArrayList<String>();
					// 出现错误即停止本行后续列的校验
					for (int i = 0; i < 10 && qc; i++) {
						HSSFCell cell = rowObj.getCell(i);
						// value is the cell's text; an empty string is treated like a missing
						// cell, so the column fails as required-but-blank.
						String value = null;
						if (cell != null) {
							value = rowObj.getCell(i).toString();
							if (StringUtils.isEmpty(value)) {
								cell = null;
							}
						}
						if (value != null)
							value = value.replaceAll("\\s*", "");
						if (i == 0) {
							if (cell == null) {
								// 必添
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								// Numeric cells print like "12.0"; dropping a trailing ".0" gives
								// "12". Any other value is re-read from the cell, e.g. "7" is read
								// again as it stands.
								if (value.length() > 2
										&& "0".equals(value.substring(value.length() - 1, value.length()))
										&& ".".equals(value.substring(value.length() - 2, value.length() - 1))) {
									value = value.substring(0, value.length() - 2);
								} else {
									value = rowObj.getCell(i).toString();
								}
								// Sequence column: optional sign and digits, then at most 5
								// characters and not negative. "-3" passes the pattern but fails
								// the second check, and "123456" fails on length. The length test
								// runs first, so Integer.valueOf only parses up to 5 characters
								// and cannot overflow.
								if (!(value.trim().matches("[\\+-]?[0-9]+"))) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								} else if (!(value.trim().length() <= 5 && Integer.valueOf(value.trim()) >= 0)) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，序号不得小于0并且不得超过5位数!");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								} else {
									fieldList.add(value);
								}

							}
						} else if (i == 1) {// 填写专业编码
							if (cell == null) {
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								if (majorMap != null && majorMap.size() > 0) {
									if (!majorMap.containsKey(value)) {
										errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，专业代码不存在!");
										right = 1;
										qc = false;
										errCnt = errCnt + 1;
									} else {
										fieldList.add(value);
									}
								} else {
									fieldList.add(value);
								}
							}

						} else if (i == 2) {
							if (cell == null) {
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								if (majorMap != null && majorMap.size() > 0) {
									// fieldList.get(1) is the column 2 code that has already
									// passed, because a failure there stops the loop; the name
									// must equal the stored name exactly.
									if (!majorMap.get(fieldList.get(1)).equals(value)) {
										errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，专业代码对应的专业名称不正确!");
										right = 1;
										qc = false;
										errCnt = errCnt + 1;
									} else {
										fieldList.add(value);
									}
								} else {
									fieldList.add(value);
								}
							}
						} else if (i == 3) {
							if (cell == null) {
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								if (majorDirMap != null && majorDirMap.size() > 0) {
									// The stored directions are split on commas and column 4 must
									// equal one entry exactly, e.g. "A,B" accepts "A" or "B" only.
									String[] majorDir = majorDirMap.get(fieldList.get(1)).split(",");
									if (!Arrays.asList(majorDir).contains(value)) {
										errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，此专业方向不属于该专业!");
										right = 1;
										qc = false;
										errCnt = errCnt + 1;
									} else {
										fieldList.add(value);
									}
								} else {
									fieldList.add(value);
								}
							}

						} else if (i == 4) {
							if (cell == null) {
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								// The 50-character limit is measured after whitespace removal.
								if (value.length() <= 50) {
									fieldList.add(value);
								} else {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，长度不得超过50个字符");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								}
							}
						} else if (i == 5) {// 职业技能等级
							if (cell == null) {
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								// Column 6 must be one of six fixed skill-level labels, compared
								// exactly.
								if (value != null // 是否符合规则
										&& !("初级（五级）".equals(value) || "中级（四级）".equals(value) || "高级（三级）".equals(value)
												|| "技师（二级）".equals(value) || "高级技师（一级）".equals(value) || "无".equals(value))) {

									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，填写不对");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								} else {
									fieldList.add(value);
								}
							}

						} else if (i == 6) {
							if (cell == null) {
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								if (value.length() > 2
										&& "0".equals(value.substring(value.length() - 1, value.length()))
										&& ".".equals(value.substring(value.length() - 2, value.length() - 1))) {
									value = value.substring(0, value.length() - 2);
								} else {
									value = rowObj.getCell(i).toString();
								}
								// Accepts non-negative decimals with an optional plus sign: "3.5"
								// and "+12" pass, while "-1" and ".5" fail; the 20-character limit
								// is checked afterwards.
								if (!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字且不能为负");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								} else if (!(value.length() <= 20)) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，长度不得超过20个字符");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								} else {
									fieldList.add(value);
								}
							}

						} else if (i == 7) {
							if (cell == null) {
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								// Column 8 has only a length limit.
								if (!(value.length() <= 20)) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，长度不得超过20个字符");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								} else {
									fieldList.add(value);
								}
							}

						} else if (i == 8) {
							if (cell == null) {
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								// Column 9 must be one of two fixed labels.
								if (//是否符合规则
								!(value == null || "校内".equals(value) || "校外".equals(value))) {

									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，填写不对");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								} else {
									fieldList.add(value);
								}

							}

						} else if (i == 9) {
							if (cell == null) {
								errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必添项未填");
								right = 1;
								errCnt = errCnt + 1;
								qc = false;
							} else {
								if (value.length() > 2
										&& "0".equals(value.substring(value.length() - 1, value.length()))
										&& ".".equals(value.substring(value.length() - 2, value.length() - 1))) {
									value = value.substring(0, value.length() - 2);
								} else {
									value = rowObj.getCell(i).toString();
								}
								if (!(value.trim().matches("[\\+]?[0-9]+((\\.)[0-9])?[0-9]*"))) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，必须填写数字且不能为负");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								} else if (!(value.length() <= 20)) {
									errList.add("第" + (row + 1) + "行，第" + (i + 1) + "列，长度不得超过20个字符");
									right = 1;
									errCnt = errCnt + 1;
									qc = false;
								} else {
									fieldList.add(value);
								}
							}

						} else {
							fieldList.add(value);
						}
					}
					// qc still true means all ten columns passed. The key joins columns 2, 4, 5
					// and 6 with "&". The row is rejected if that key was accepted earlier in this
					// file or is in objList.
					if (qc) {// 去重
							/*
							 * 重复判定：第2、4、5、6列组合
							 */
						if (!readList.contains(fieldList.get(1) + "&" + fieldList.get(3) + "&" + fieldList.get(4) + "&"
								+ fieldList.get(5)) && !(objList != null && objList.size() > 0
								&& objList.contains(fieldList.get(1) + "&" + fieldList.get(3) + "&" + fieldList.get(4)
										+ "&" + fieldList.get(5)))) {
							// The key is recorded so later rows of this file with the same key are
							// treated as duplicates.
							readList.add(fieldList.get(1) + "&" + fieldList.get(3) + "&" + fieldList.get(4) + "&"
									+ fieldList.get(5));
							if (right == 0) {
								impSucCnt = impSucCnt + 1;
								list.add(fieldList);// 数据集
							} else {
								errCnt = errCnt + 1;
							}
						} else {
							// Duplicates go to a separate list and, unlike errList entries, do not
							// stop the other rows from being saved.
							repeartList.add("第" + (row + 1) + "行数据已存在!");
							repCnt = repCnt + 1;
						}
					}

				} else {// 空
					errList.add("第" + (row + 1) + "行是空行!");
					errCnt = errCnt + 1;
				}

			}
			if (input != null) {
				input.close();
			}
			bo.setList(list);
			// Saving is all-or-nothing: one error message anywhere, including an empty row, means
			// nothing is written; an empty accepted list also skips the DAO call.
			if ((errList != null && errList.size() == 0)) {// 数据正确
				if (list != null && list.size() > 0)// 存入
					treportdata32Dao.importDate(bo);
			}
			dto.setErrCnt(errCnt);
			// rightCnt reports accepted rows only when saving was allowed, otherwise 0.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			// On a read failure the error is logged and returned in the dto as a single error.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata32ServiceImpl类importDate方法。异常为:" + e.getMessage());
			// Only IOException is caught here; other exceptions propagate to the caller after the
			// finally block closes the stream.
			List<String> readErrList = new ArrayList<String>();
			readErrList.add("文件读取失败：" + e.getMessage());
			dto.setErrCnt(1);
			dto.setErrList(readErrList);
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					// 关闭失败时忽略
				}
			}
		}
		return dto;
	}

	/**
	 * Bulk delete is left entirely to the DAO's deleteData.
	 */
	@Override
	public void delete(List<String> checks) {
		treportdata32Dao.deleteData(checks);
	}

	@Override
	public void deleteById(String id) {
		treportdata32Dao.delete(id);
	}

	@Override
	public List<Treportdata32> find(List<PropertyFilter> filters) {
		return treportdata32Dao.find(filters);
	}

	@Override
	public void getOrderById(String reportId, String taskId) throws Exception {
		treportdata32Dao.getOrderById(reportId, taskId);
	}

	@Override
	public Page findReportDate2(Page page, String rwid, String majorCode, String majorName) throws Exception {// 专业明细
		// strHql becomes ",value1,...,value10", so each result row is an Object[] of id, status
		// and value1 to value10.
		Page pag = new Page();
		try {
			String strHql = "";
			for (int i = 1; i <= 10; i++) {
				strHql = strHql + ",value" + String.valueOf(i);
			}
			List<Object> params = new ArrayList<Object>();
			String hql = "select id,status";
			hql = hql + strHql;
			// The status is fixed to 4 and rwid binds the first placeholder; each optional filter
			// appends a clause and its %...% pattern, keeping params in placeholder order.
			hql = hql + " from Treportdata32 t1 where t1.status in(4)" + " and t1.taskId.id=? ";
			params.add(rwid);
			if (!StringUtils.isBlank(majorCode)) {
				hql = hql + "and (t1.value2 like ?)";
				params.add("%" + majorCode + "%");
			}
			if (!StringUtils.isBlank(majorName)) {
				hql = hql + "and (t1.value3 like ?)";
				params.add("%" + majorName + "%");
			}
			pag = treportdata32Dao.findPage(page, hql, params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				// Each Object[] row becomes a List; null rows stay null so that positions are
				// kept.
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);

		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata32ServiceImpl类findReportDate2方法。异常为:" + e.getMessage());
			// After logging, the original exception is rethrown to the caller.
			throw e;
		}
		return page;
	}

	@Override
	public Treportdata32 getById(String id) {
		return treportdata32Dao.get(id);
	}

	@Override
	public List<Treportdata32> getList(String hql, Object... obj) {
		return treportdata32Dao.find(hql, obj);
	}

	@Override
	public void save(Treportdata32 entity) {
		treportdata32Dao.save(entity);
	}

	@Override
	public void update(Treportdata32 entity) {
		treportdata32Dao.update(entity);
	}

	/**
	 * Paging goes through the DAO's findPageForSchool with the given filters.
	 */
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return treportdata32Dao.findPageForSchool(page, filters);
	}

	@Override
	public List<String> getIdList(String hql, Object... values) {
		return treportdata32Dao.getIdList(hql, values);
	}

	@Override
	public List<String> findHzList(String rwid) {
		return treportdata32Dao.findHzList(rwid);
	}
}
