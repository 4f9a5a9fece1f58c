/*
 * Validates the rows of an .xls report sheet and imports them as treportdata36 records, and
 * provides the queries and status updates around those records. importDate reads the first sheet
 * from the fifth row on and checks 17 cells per row for required values, numeric form, limits,
 * cross-cell totals and major lookups through TMajorService. Each valid row becomes a 32-entry
 * list: a generated id followed by values whose positions match value1–value31, with two "0"
 * placeholders and computed percentages inserted. The batch goes to the DAO only when no row
 * produced an error. findReportDate2 reads the same layout back without the two placeholder
 * columns, getOrderById renumbers value1, and the other methods delegate to Treportdata36Dao or
 * run HQL/SQL on its session.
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
import org.zalvavio.framework.datacollect.dao.table.Treportdata36Dao;
import org.zalvavio.framework.datacollect.domain.TMajor;
import org.zalvavio.framework.datacollect.domain.table.Treportdata36;
import org.zalvavio.framework.datacollect.service.TMajorService;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata36Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a Spring transaction because of the class-level annotation. The
 * methods that catch and log their own exceptions pass them on to the caller, except
 * findReportDate2, which returns normally.
 */
@Service
@Transactional
public class Treportdata36ServiceImpl implements Treportdata36Service {
	/**
	 * DAO used for the import, duplicate-key lookup, deletes, paging and the raw session queries
	 * in this class.
	 */
	@Autowired
	private Treportdata36Dao treportdata36Dao;
	/**
	 * Looks up majors by code and their skill directions by major id when importDate validates
	 * cells 1–3.
	 */
	@Autowired
	private TMajorService majorService;
	/**
	 * Reads bo.getFile() as an HSSF (.xls) workbook, validates each row and fills bo's list with
	 * accepted rows before calling the DAO import. The result DTO carries the error count and
	 * messages, the duplicate count and messages, and the accepted count. Cells are named below by
	 * zero-based loop index i; the messages show i+1 and row+1, which match the column and row
	 * numbers shown in Excel.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		// impSucCnt counts accepted rows, errCnt counts failed or missing rows, and repCnt counts
		// rows dropped as duplicates.
		int impSucCnt = 0;
		int errCnt = 0;
		int repCnt = 0;
		ImportDateDto dto = new ImportDateDto();
		FileInputStream input = null;
		try {
			input = new FileInputStream(bo.getFile());
			POIFSFileSystem sf = new POIFSFileSystem(input);
			HSSFWorkbook wb = new HSSFWorkbook(sf);
			HSSFSheet sheet = wb.getSheetAt(0);
			// Holds one fieldList per accepted row and is handed to the DAO through bo.setList.
			List list = new ArrayList();
			// Keys (cell 1 + cell 3) already accepted from this file, so a repeated pair later in
			// the same sheet is caught.
			List<String> readList = new ArrayList<String>();
			List<String> errList = new ArrayList<String>();
			List<String> repeartList = new ArrayList<String>();
			// Reset to 0 for each non-blank row and set to 1 together with every qc = false.
			int right = 0;
			int empRow = 0;
			boolean empty = false;
			// Set from cell 1 and read by the checks on cells 2 and 3 of the same row; a failed
			// lookup breaks out before those cells are reached.
			List<TMajor> major = new ArrayList<TMajor>();
			List majorDir = new ArrayList();
			// Existing keys for this task. The duplicate check tests them as code + "&" +
			// direction strings built from cells 1 and 3.
			List<String> set =treportdata36Dao.findSetByRwid(bo.getRwId(),Arrays.asList("value2","value4"));
			// Index 4 is the fifth sheet row, so the rows above it are never read.
			for (int row = 4; row <= sheet.getLastRowNum(); row++) {
				Boolean qc = true;
				// Scanning stops once three rows in a row have the first four cells blank.
				if(empRow>=3){
					break;
				}
				HSSFRow rowObj = sheet.getRow(row);
				if(rowObj!=null){
					empty = false;
					int empCell = 0;
					for (int j = 0; j < 4; j++) {
						// A missing cell becomes the text "null" through String.valueOf, which is
						// why "null" counts as blank here.
						String notNull = String.valueOf(rowObj.getCell(j)).trim();
						if (notNull == null
								|| notNull.equals("")
								|| notNull.equals("null")) {
							empCell++;
						}
						if (empCell==4) {
							empty = true;
							empRow++;
						}
					}
					// empty is reset for each row, so only a row with four blank leading cells is
					// skipped, and such rows are counted.
					if(!empty){
						// A row with content resets the blank-row run, so only three consecutive
						// blank rows end the scan.
						empRow = 0;
						right = 0;
						List<String> fieldList = new ArrayList<String>();
						// The generated id takes index 0, so cell i sits at index i+1 until the
						// placeholder inserts after cell 16.
						fieldList.add(getTimeMillisSequence());
						for (int i = 0; i < 17; i++) {
							if (empty) {
								break;
							}
								HSSFCell cell = rowObj.getCell(i);
								String value = null;
								if (cell != null) {
									 value = rowObj.getCell(i).toString().trim().replace(
												"\n", "");
									// A cell holding only whitespace or newlines is treated as
									// missing, so it fails the required check below.
									if (StringUtils.isEmpty(value)) {
										cell = null;
									}
								}
								if (i == 0) {
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									}else {
										// HSSF renders numeric cells as doubles, e.g. 12 as
										// "12.0", so a trailing ".0" is cut off to give "12"
										// before the integer check. "0.0" becomes "0", while a
										// two-character value such as ".0" is left unchanged.
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
										// The length test runs first, so Integer.valueOf never
										// parses more than five characters: "123456" is rejected
										// without parsing, and "-3" is rejected by the sign test.
										if(value.trim().length()>5 || Integer.valueOf(value.trim()) < 0){
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，序号不得小于0并且不得超过5位数!");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								}
								else if (i == 1 || i == 2 || i == 3) {
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									}else {
										// Only the code in cell 1 gets the ".0" trim; the name and
										// direction in cells 2 and 3 are compared as typed.
										if(i==1&&value!=null){
											if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
													.equals(value.substring(value.length()-2,value.length()-1))){
												value = value.substring(0,value.length()-2);
											}else{
												value = rowObj.getCell(i).toString()
														.trim().replace("\n", "");
											}
											// An empty or null result rejects the row. Otherwise
											// the first returned major supplies the name and id
											// for cells 2 and 3.
											major = majorService.getMajorByMajorCode(value.trim().toString());
											if(major==null||major.size()==0){
												errList.add("第" + (row + 1) +
														"行，第" + (i + 1) +
														"列，专业代码不存在");
												right = 1;
												errCnt++;
												qc = false;
												break;
											}
										}
										if(i==2&&value!=null&&major!=null && major.size()>0){
											// Exact, case-sensitive match of the trimmed cell text
											// against the first major's name.
											if(!value.trim().equals(major.get(0).getMajorName())){
												errList.add("第" + (row + 1) +
														"行，第" + (i + 1) +
														"列，与该专业代码所对应的专业名称不一致");
												right = 1;
												errCnt++;
												qc = false;
												break;
											}
										}
										if(i==3&&value!=null&&major!=null && major.size()>0){
											// If no directions come back for the major's id, cell
											// 3 is accepted without a check.
											majorDir = majorService.getMajorDirByMajorCode(major.get(0).getId());
											if(majorDir!=null&&majorDir.size()>0){
												if(!majorDir.contains(value.trim())){
													errList.add("第" + (row + 1) +
															"行，第" + (i + 1) +
															"列，与该专业代码所对应的专业技能方向名称不一致");
													right = 1;
													errCnt++;
													qc = false;
													break;
												}
											}
									}
									}
								} else if (i == 4) {
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								} else if (i == 5) {
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
										// fieldList.get(5) holds cell 4, so cell 5 may not exceed
										// cell 4. For example, cell 4 = 50 and cell 5 = 60 fails
										// here.
										if(Integer.parseInt(value)>Integer.parseInt(fieldList.get(5).toString())){
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列不能大于第"+(i)+"列");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								} else if (i == 6) {
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
										// fieldList.get(6) holds cell 5, the total reported. Cells
										// 6, 7, 8 and 9 are each bounded by it in the same way.
										if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，数值有误：本地（区县）报道数不能大于实际报道总人数");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								} else if(i == 7){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
										if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，数值有误：本省（市）报道数不能大于实际报道总人数");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								} else if(i==8){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
										if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，数值有误：本区域报道数不能大于实际报道总人数");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								}else if(i==9){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
										if(Integer.valueOf(value)>Integer.valueOf(fieldList.get(6))){
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，数值有误：其他报道数不能大于实际报道总人数");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
										// the four report counts must add up to the total
										if(
												Integer.valueOf(value)+Integer.valueOf(fieldList.get(7))+Integer.valueOf(fieldList.get(8))+Integer.valueOf(fieldList.get(9))!=Integer.valueOf(fieldList.get(6))
												){
											// Worked case: cell 5 = 40 and cells 6–9 = 10, 15, 5,
											// 10 sum to 40 and pass, but 10, 15, 5, 5 sum to 35
											// and land here.
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，数值有误：实际报道总人数必须为本地（区县）报到数，本省（市）报到数，本区域报到数，其他报到数之和");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								} else if(i==10){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										// Unlike cells 0–9, cells 10–16 may hold decimals: "12",
										// "3.5" and "3.55" match, but "3." and ".5" do not.
										if (!value.trim().matches(
												"[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								}else if(i==11){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								}else if(i==12){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								}else if(i==13){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								}else if(i==14){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								}else if(i==15){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								}else if(i==16){
									if (cell == null) {
										errList.add("第" + (row + 1)
												+ "行，第" + (i + 1)
												+ "列，必添项未填");
										right = 1;
										errCnt++;
										qc = false;
										break;
									} else {
										if(value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&"."
												.equals(value.substring(value.length()-2,value.length()-1))){
											value = value.substring(0,value.length()-2);
										}else{
											value = rowObj.getCell(i).toString()
													.trim().replace("\n", "");
										}
										if (!value.trim().matches(
												"[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
											errList.add("第" + (row + 1)
													+ "行，第" + (i + 1)
													+ "列，必须填写数字");
											right = 1;
											errCnt++;
											qc = false;
											break;
										}
									}
								}
							// Every check above breaks out first on failure, so only validated
							// values are appended.
							fieldList.add(value);
							if (i == 16) {
								// insert the placeholder columns and the computed percentage columns
								DecimalFormat df = new DecimalFormat("#.##");
								String value4 = "0";
								// Before these inserts fieldList has 18 entries (the id plus cells
								// 0–16 at 1–17). Adding "0" at 5 and then at 7 shifts cell 4 to
								// index 6 and cell 5 to index 8, so the lines below read 6 and 8.
								fieldList.add(5, value4);
								String value6 = "0";
								fieldList.add(7, value6);
								// Cell 5 as a percentage of cell 4, placed at 9 just after cell 5.
								// For example, 40 of 50 gives "80", and "#.##" keeps at most two
								// decimals, so 1 of 3 gives "33.33". When cell 4 is 0, "0" is
								// stored so there is no division by zero.
								if(StringUtils.isNotBlank(fieldList.get(6))&&Integer.valueOf(fieldList.get(6).toString())>0){
									String value8 = df.format(Double.valueOf(fieldList.get(8))*100/Double.valueOf(fieldList.get(6)));
								fieldList.add(9, value8);
								}else {
									String value8 = "0";
									fieldList.add(9, value8);
								}
								// After the previous insert, cells 6–16 sit at even indices 10 to
								// 30, and each one's share of cell 5 is inserted directly after
								// it. Each insert shifts the following cells by one, which is why
								// the read index steps by two. For example, cell 5 = 40 and cell 6
								// = 10 put "25" at 11. The list ends with 32 entries, indices
								// 0–31.
								if(StringUtils.isNotBlank(fieldList.get(8))&&Integer.valueOf(fieldList.get(8).toString())>0){
									String value9 = df.format(Double.valueOf(fieldList.get(10))/Double.valueOf(fieldList.get(8))*100);
									fieldList.add(11, value9);
									String value10 = df.format(Double.valueOf(fieldList.get(12))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(13, value10);
									 String value11 = df.format(Double.valueOf(fieldList.get(14))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(15, value11);
									 String value12 = df.format(Double.valueOf(fieldList.get(16))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(17, value12);
									 String value13 = df.format(Double.valueOf(fieldList.get(18))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(19, value13);
									 String value14 = df.format(Double.valueOf(fieldList.get(20))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(21, value14);
									 String value15 = df.format(Double.valueOf(fieldList.get(22))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(23, value15);
									 String value16 = df.format(Double.valueOf(fieldList.get(24))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(25, value16);
									 String value17 = df.format(Double.valueOf(fieldList.get(26))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(27, value17);
									 String value18 = df.format(Double.valueOf(fieldList.get(28))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(29, value18);
									 String value19 = df.format(Double.valueOf(fieldList.get(30))/Double.valueOf(fieldList.get(8))*100);
									 fieldList.add(31, value19);
								}else{
									// With cell 5 at 0, "0" fills the same odd positions 11–31, so
									// the row still has 32 entries in the same layout.
									String value10 = "0";
									fieldList.add(11, value10);
									String value11 = "0";
									 fieldList.add(13, value11);
									 String value12 = "0";
									 fieldList.add(15, value12);
									 String value13 = "0";
									 fieldList.add(17, value13);
									 String value14 = "0";
									 fieldList.add(19, value14);
									 String value15 = "0";
									 fieldList.add(21, value15);
									 String value16 = "0";
									 fieldList.add(23, value16);
									 String value17 = "0";
									 fieldList.add(25, value17);
									 String value18 = "0";
									 fieldList.add(27, value18);
									 String value19 = "0";
									 fieldList.add(29, value19);
									 String value20 = "0";
									 fieldList.add(31, value20);
								}
								 break;
							}
						}
						// qc is still true only when all 17 cells passed; failed rows were already
						// counted where they broke out.
						if(qc){
							// The key is cell 1 (major code) plus cell 3 (direction). Within the
							// file the two are joined directly, and against stored data they are
							// joined with "&". A repeat is counted in repCnt rather than as an
							// error and does not block the import; the first occurrence in the
							// file is kept.
							if (readList.contains(fieldList.get(2)+fieldList.get(4)) || (set != null && set.contains(fieldList.get(2)+"&"+fieldList.get(4)))) {
								repeartList.add("第" + (row + 1) + "行数据已存在。");
								repCnt++;
							} else {
								readList.add(fieldList.get(2)+fieldList.get(4));
								if (right == 0) {
									impSucCnt++;
									list.add(fieldList);
								} else {
									errCnt++;
								}
							}
						}
					}
				}else{
					// getRow returns null for rows with no record in the file. Such a row counts
					// as an error, which blocks the whole import, and it does not add to the
					// blank-row run.
					errList.add("第" + (row + 1) + "行是空行。");
				errCnt++;
				}
			}
			bo.setList(list);
			// All-or-nothing: a single error message prevents any row from being imported, while
			// duplicates alone do not.
			if (errList != null && errList.size() == 0 && list != null && list.size() > 0) {
				treportdata36Dao.importDate(bo);
			}
			dto.setErrCnt(errCnt);
			// When any error exists nothing was imported, so the accepted count is reported as 0.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata36ServiceImpl类importDate方法。异常为:"
							+ e.getMessage());
			// Wrapping the IOException in a RuntimeException makes it unchecked, which Spring's
			// default rollback rule applies to.
			throw new RuntimeException(e);
		} finally {
			// The stream is closed whether parsing succeeded or failed; an error on close is
			// ignored.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return dto;
	}

	/**
	 * Builds the row id as the eight-digit current date, then "888", then a letter and a 19-digit
	 * zero-padded nanoTime. That gives 31 characters in total, with "A" marking a negative
	 * nanoTime and "Z" a non-negative one.
	 */
	public String getTimeMillisSequence() {
		long nanoTime = System.nanoTime();
		String preFix = "";
		if (nanoTime < 0) {
			preFix = "A";
			// Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, and adding a negative n wraps back into
			// the non-negative range, giving 2^63 + n. For example, -5 becomes
			// 9223372036854775803.
			nanoTime = (Long.MAX_VALUE + 1) + nanoTime;
		} else {
			preFix = "Z";
		}
		String nanoTimeStr = String.valueOf(nanoTime);
		// 19 is the digit count of Long.MAX_VALUE. For example, 123456789 has 9 digits, so it gets
		// 10 zeros: "Z0000000000123456789".
		int difBit = (String.valueOf(Long.MAX_VALUE).length() - nanoTimeStr
				.length());
		for (int i = 0; i < difBit; i++) {
			preFix = preFix + "0";
		}
		nanoTimeStr = preFix + nanoTimeStr;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date()) + "888" + nanoTimeStr;
	}

	@Override
	public void delete(List<String> checks) {
		// A null or empty list is a no-op; each id is deleted with its own DAO call.
		if (checks != null && checks.size() > 0) {
			for (String strId : checks) {
				treportdata36Dao.delete(strId);
			}
		}
	}
	@Override
	public void deleteById(String id) {
		treportdata36Dao.delete(id);
	};
	@SuppressWarnings("unchecked")
	@Override
	public List<String> findHzList(String bbid, String rwid) {
		return treportdata36Dao.findHzList(bbid,rwid);
	}

	/**
	 * Sets status '1' when shlxflag is "1" and '4' for any other value, including null, on every
	 * row whose id is in list, using native SQL with the ids bound as a parameter list. Failures
	 * are logged with the current user and IP and rethrown unchecked.
	 */
	@Override
	public void submitData(String shlxflag, List<String> list) {
		StringBuffer sql = new StringBuffer("update treportdata36 set ");
		try {
			if ("1".equals(shlxflag)) {
				sql.append(" status = '1'");
			} else {
				sql.append(" status = '4'");
			}
			sql.append(" where id in(:ids)");
			treportdata36Dao.getSession().createSQLQuery(sql.toString())
					.setParameterList("ids", list)
					.executeUpdate();
		} catch (Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata36ServiceImpl类submitData方法。异常为:"
							+ e.getMessage());
			throw new RuntimeException(e);
		}
	}
	@Override
	public int deleteAll(String rwid, String userId) throws Exception {
		return treportdata36Dao.deleteAll(rwid,userId);
	}
	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {
		treportdata36Dao.updateAuditStatus(tableName,status,idList);
	}
	/**
	 * Renumbers value1 as 1, 2, 3, … across the task/report's status-4 rows, ordered by adding
	 * user id and then add date. Each row gets its own update in the current session, inside the
	 * method's transaction.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void getOrderById(String reportId, String taskId)throws Exception {
		try{
			StringBuffer hql = new StringBuffer("select id from  Treportdata36 t1 where t1.status in(4) and t1.taskId.id=:taskId");
				hql.append(" and t1.reportId.id=:reportId order by t1.addUser.id,t1.addDate ");
			List<String> list = treportdata36Dao.getSession().createQuery(hql.toString())
					.setParameter("taskId", taskId).setParameter("reportId", reportId).list();
			if(list!=null&&list.size()>0){
				// i runs from 1 so the first row gets "1". The number is concatenated into the HQL
				// text, while the id is bound as a parameter.
				for(int i=1;i<=list.size();i++){
					treportdata36Dao.getSession().createQuery("update Treportdata36 set value1='"+i+"' where id=:id")
							.setParameter("id", list.get(i-1)).executeUpdate();
				}
			}
		}catch(Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata36ServiceImpl类getOrderById方法。异常为:"
							+ e.getMessage());
			throw e;
		}
	}
	/**
	 * Pages status-4 rows for task rwid and report bbid, optionally filtered by substring matches
	 * on major code (value2) and major name (value3). Each result row is replaced by a List view
	 * of its columns. Exceptions are logged and rethrown.
	 */
	@Override
	public Page findReportDate2(Page page, String bbid, String rwid,
			String majorCode, String majorName) throws Exception {
		Page pag = new Page();
		try{
			StringBuffer hql = new StringBuffer("select id,status");
			// Selects id, status and value1–value31 except value5 and value7, the two "0"
			// placeholders importDate inserts, so each row has 31 columns.
			for(int i = 1;i<=31;i++){
				if(i!=5&&i!=7){
					hql.append(",value"+String.valueOf(i));
				}
			}
			List<Object> params = new ArrayList<Object>();
			hql.append(" from Treportdata36 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=? ");
			params.add(rwid);
			params.add(bbid);
			// The code is wrapped in % on both sides, so any stored code containing it matches,
			// e.g. "12" matches "0123".
			if(!StringUtils.isBlank(majorCode)){
				hql.append("and (t1.value2 like ?)");
				params.add("%"+majorCode+"%");
			}
			if(!StringUtils.isBlank(majorName)){
				hql.append("and (t1.value3 like ?)");
				params.add("%"+majorName+"%");
			}
			pag = treportdata36Dao.findPage(page, hql.toString(), params.toArray());
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					// Each HQL row arrives as Object[]; Arrays.asList turns it into a fixed-size
					// List backed by that array. A null row stays null so the positions match the
					// page's rows.
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		}catch(Exception e) {
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata36ServiceImpl类findReportDate2方法。异常为:"
							+ e.getMessage());
			throw e;
		}
		return page;
	}
	@Override
	public Treportdata36 getById(String id) {
		return treportdata36Dao.get(id);
	}
	/**
	 * Runs caller-supplied HQL with positional parameters through the DAO.
	 */
	@Override
	public List<Treportdata36> getList(String hql, Object... obj) {
		return treportdata36Dao.find(hql, obj);
	}
	@Override
	public void save(Treportdata36 entity) {
		treportdata36Dao.save(entity);
	}
	@Override
	public void update(Treportdata36 entity) {
		treportdata36Dao.update(entity);
	}
	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		 // Paging with property filters goes to the DAO's findPageForSchool, not a generic page
		 // query.
		 return treportdata36Dao.findPageForSchool(page, filters);
	}
	/**
	 * Returns the records among ids whose status is 1, 2 or 4. It returns null, not an empty list,
	 * when ids is null or empty.
	 */
	@Override
	public List<Treportdata36> getByIdsAndStatus(List<String> ids) {
		 StringBuffer hql = new StringBuffer("From Treportdata36 ");
		 if(ids!=null&&ids.size()>0){
			 hql.append("where id in (:ids)");
				hql.append(" and status in (1,2,4)");
				return treportdata36Dao.getSession().createQuery(hql.toString())
						.setParameterList("ids", ids).list();
		 }
		return null;
	}
}
