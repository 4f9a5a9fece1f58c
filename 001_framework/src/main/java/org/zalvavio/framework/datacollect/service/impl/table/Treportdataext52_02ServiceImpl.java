/*
 * Spring service for Treportdataext52_02 records in which most methods pass their arguments
 * straight to the injected DAO, while importDate and findReportDate2 hold the logic. importDate
 * reads the first sheet of the .xls file named in the ImportDataBo and checks fifteen columns of
 * each row from the third row on. It reshapes each accepted row into a list of 19 strings and asks
 * the DAO to write them through the same bo only when no message at all was collected.
 * findReportDate2 pages through status 4 rows of one task and report and turns each result array
 * into a list. The injected DAO is the only state the class keeps between calls.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdataext52_02Dao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdataext52_02;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdataext52_02Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a Spring transaction, so the DAO calls made by one method, including
 * the write in importDate, share that transaction.
 */
@Service
@Transactional
public class Treportdataext52_02ServiceImpl implements Treportdataext52_02Service {

	/**
	 * Injected by Spring and used for every read and write, so no method here touches the database
	 * itself.
	 */
	@Autowired
	private Treportdataext52_02Dao treportdataext52_02Dao;
	/**
	 * update the audit status of the given records.
	 * @param tableName
	 * @param status
	 * @param idList
	 */
	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception{
		treportdataext52_02Dao.updateAuditStatus(tableName, status, idList);
	}
	
	@Override
	public List<String> findDataList(List<String> checks){
		return treportdataext52_02Dao.findDataList(checks);
	}
	
	@Override
	public List<String> getTreportdataList(List<String> checks){
		return treportdataext52_02Dao.getTreportdataList(checks);
	}
	
	/**
	 * delete all of the data of the given task and user.
	 * @param rwid
	 * @param userId
	 * @return
	 */
	@Override
	public int deleteAll(String rwid, String userId){
		// Returns the count the DAO reports, unchanged.
		return treportdataext52_02Dao.deleteAll(rwid, userId);
	}
	
	/**
	 * submit the data according to the passed checkIds.
	 * @param shlxflag
	 * @param checkIds
	 */
	@Override
	public void submitData(String shlxflag,List<String> checkIds){
		treportdataext52_02Dao.submitData(shlxflag, checkIds);
	}
	
	/**
	 * delete some data according to the passed checkIds.
	 * @param checkIds
	 */
	@Override
	public void delete(List<String> checkIds){
		treportdataext52_02Dao.deleteData(checkIds);
	}
	
	@Override
	public Treportdataext52_02 getById(String id) {
		return treportdataext52_02Dao.get(id);
	}

	@Override
	public List<Treportdataext52_02> getList(Object... obj) {
		// The query has one positional placeholder bound to taskId.id, so obj is meant to carry
		// one value, the task id.
		return treportdataext52_02Dao.find(
				" from Treportdataext52_02 a where taskId.id=? ", obj);
	}

	@Override
	public List<Treportdataext52_02> getList1() {
		// No where clause, so every stored row is loaded.
		return treportdataext52_02Dao.find(" from Treportdataext52_02 a");
	} 

	@Override
	public void save(Treportdataext52_02 treport) {
		treportdataext52_02Dao.save(treport);
	}

	@Override
	public void update(Treportdataext52_02 treport) {
		treportdataext52_02Dao.update(treport);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Paging and filtering are left wholly to the DAO's findPageForSchool.
		return treportdataext52_02Dao.findPageForSchool(page, filters);
	}
	@Override
	public void countSum(String report,String taskId) {
		// 本表为序号、文字与上传文件, 无金额列可合计(表17的合计写value1等列, 会覆盖本表的序号与文件)
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		// impSucCnt counts rows that passed every column check, even those that later got a group
		// message from the check at column 14.
		int impSucCnt = 0;//成功条数
		// errCnt gets one per failed or empty row plus one per group message, so a single row can
		// add more than one.
		int errCnt = 0;
		// Never raised in this method, so the DTO always reports 0 repeats and an empty repeat
		// list.
		int repCnt = 0;
		ImportDateDto dto = new ImportDateDto();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(bo.getFile());
			POIFSFileSystem fileSystem = new POIFSFileSystem(fis);
			HSSFWorkbook workbook = new HSSFWorkbook(fileSystem);
			HSSFSheet sheet = workbook.getSheetAt(0);
			List  list = new ArrayList();
			List<String> errList = new ArrayList<String>();
			List<String> repeartList = new ArrayList<String>();

			// Set to 1 by any failed column check and reset for each non-null row, so it marks
			// only the current row.
			int rightFlag = 0;
			// j is POI's zero-based row index, so j = 2 is the third sheet row and every message
			// prints j + 1 as the row the user sees; getLastRowNum is zero-based too, hence the
			// <=.
			for (int j = 2; j <= sheet.getLastRowNum(); j++) {// 行循环，从第三行开始
				boolean dataerror = true;
				HSSFRow row = sheet.getRow(j);
				if (row != null) {
					rightFlag = 0;
					// Holds one cleaned string per column in column order, so its index equals the
					// column index; a missing cell adds null and a blank one adds the empty
					// trimmed text.
					List<String> siglerow = new ArrayList<String>();
					// Adds the values of columns 3, 7, 11, 12 and 13 (one-based); for example 10
					// in column 3 and 2.5 in column 7, with the others blank, give 12.5.
					double sum = 0;
					// A failed check leaves this loop with break, so the rest of the row is
					// neither checked nor added to siglerow and the group check at column 14 is
					// skipped.
					for (int i = 0; i < 15; i++) { //列循环，共15列
						String valueCell = null;
						HSSFCell cell = row.getCell(i);
						if (cell != null) {
							// A blank cell is then handled as missing, but valueCell keeps the
							// empty text, which is what siglerow receives.
							valueCell = row.getCell(i).toString().trim().replace("\n","");
							if (StringUtils.isBlank(valueCell)) {
								cell = null;
							}
						}
						if (i == 0) { // 第一列专项投入/序号
							if (cell == null) {
								errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必添项未填");
								rightFlag = 1;
								dataerror = false;
								break;
							} else if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
								valueCell = valueCell.substring(0, valueCell.length()-2);
							}
							// One to five digits, so 0 to 99999; 100000, -3 or 12.5 are rejected.
							if (!valueCell.trim().matches("^[0-9]{1,5}$")) {
								errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，专项投入/序号不合法!(因为序号必须为0-99999的整数)");
								rightFlag = 1;
								dataerror = false;
								break;
							}
						} else if (i == 1) { // 第二列专项投入/项目名称
							if (cell == null) {
								errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必添项未填");
								rightFlag = 1;
								dataerror = false;
								break;
							}else if(StringUtils.isNotEmpty(valueCell.trim()) && valueCell.trim().length()>100){
								errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，专项投入/项目名称不得多于100字!");
								rightFlag = 1;
								dataerror = false;
								break;
							}
							
						} else if (i == 2) {   //第三列专项投入/项目金额
							if (cell == null) {
								errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必添项未填");
								rightFlag = 1;
								dataerror = false;
								break;
							} else if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
								valueCell = valueCell.substring(0, valueCell.length()-2);
							}
							// Optional sign, digits, then an optional fraction: 3.75 and -2 match,
							// while .5 and 1,000 do not.
							if (!valueCell.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
								errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必须填写数字");
								rightFlag = 1;
								dataerror = false;
								break;
							}else if(Double.valueOf(valueCell.trim())<0||Double.valueOf(valueCell.trim())>99999){
								errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，专项投入/项目金额不得小于0,并且不得大于99999万元!");
								rightFlag = 1;
								dataerror = false;
								break;
							}
							// Only values that passed both checks reach the sum.
							sum=sum+Double.valueOf(valueCell.trim());
						}else if (i == 3) {   //第四列补助收入/序号
							if (cell != null) {
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("^[0-9]{1,5}$")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，补助收入/序号不合法!(因为序号必须为0-99999的整数)");
									rightFlag = 1;
									dataerror = false;
									break;
								}
							}
							
						}else if (i == 5) {   //第六列
							if (cell !=null) {
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必须填写数字");
									rightFlag = 1;
									dataerror = false;
									break;
								}else if(Double.valueOf(valueCell.trim())<0||Double.valueOf(valueCell.trim())>99999){
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，不得小于0万元并且不得大于99999万元!");
									rightFlag = 1;
									dataerror = false;
									break;
								}
							}
						}else if (i == 6) {    //第7列
							if (cell !=null) { 
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必须填写数字");
									rightFlag = 1;
									dataerror = false;
									break;
								}
							  else if(Double.valueOf(valueCell.trim())<0||Double.valueOf(valueCell.trim())>99999){
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，不得小于0万元并且不得大于99999万元!");
									rightFlag = 1;
									dataerror = false;
									break;
								}
								// This column is part of sum.
								sum=sum+Double.valueOf(valueCell.trim());
							}
						}else if (i == 7) {//第八列
							if (cell != null) {
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("^[0-9]{1,5}$")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，学费收入/序号不合法!(因为序号必须为0-99999的整数)");
									rightFlag = 1;
									dataerror = false;
									break;
								}
							}
						}else if (i == 4 || i == 8) { //第五列、第九列
							if (cell !=null) {
								if(valueCell.trim().length()>100){
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，项目名称或学生类别不得多于100字!");
									rightFlag = 1;
									dataerror = false;
									break;
								}
							}
						
						}else if (i == 9) { //第十列
							if (cell !=null) {
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必须填写数字");
									rightFlag = 1;
									dataerror = false;
									break;
								}else if(Double.valueOf(valueCell.trim())<0||Double.valueOf(valueCell.trim())>99999){
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，不得小于0万元并且不得大于99999万元!");
									rightFlag = 1;
									dataerror = false;
									break;
								}
							}
						}else if (i == 10) { //第十一列
							if (cell !=null) {
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必须填写数字");
									rightFlag = 1;
									dataerror = false;
									break;
								}else if(Double.valueOf(valueCell.trim())<0||Double.valueOf(valueCell.trim())>99999){
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，不得小于0万元并且不得大于99999万元!");
									rightFlag = 1;
									dataerror = false;
									break;
								}
								// Columns 11, 12 and 13 (one-based) are all added to sum.
								sum=sum+Double.valueOf(valueCell.trim());
							}
						
						}else if (i == 11) { //第十二列
							if (cell != null) {
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必须填写数字");
									rightFlag = 1;
									dataerror = false;
									break;
								}else if(Double.valueOf(valueCell.trim())<0||Double.valueOf(valueCell.trim())>99999){
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，不得小于0万元并且不得大于99999万元!");
									rightFlag = 1;
									dataerror = false;
									break;
								}
								sum=sum+Double.valueOf(valueCell.trim());
							}
						
						}else if (i ==12) {   //第十三列
							if (cell != null) {
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必须填写数字");
									rightFlag = 1;
									dataerror = false;
									break;
								}else if(Double.valueOf(valueCell.trim())<0||Double.valueOf(valueCell.trim())>99999){
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，不得小于0万元并且不得大于99999万元!");
									rightFlag = 1;
									dataerror = false;
									break;
								}
								sum=sum+Double.valueOf(valueCell.trim());
							}
						
						} else if (i == 13) {   //第十四列
							if (cell != null) {
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必须填写数字");
									rightFlag = 1;
									dataerror = false;
									break;
								}
								if(Double.valueOf(valueCell.trim())<0||Double.valueOf(valueCell.trim())>99999){
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，贷款总额不得小于0万元并且不得大于99999万元!");
									rightFlag = 1;
									dataerror = false;
									break;
								}
							}
						
						}else if (i ==14) {   //第十五列
							if (cell != null) {
								if(valueCell!=null&&valueCell.length()>2&&"0".equals(valueCell.substring(valueCell.length()-1, valueCell.length()))&&".".equals(valueCell.substring(valueCell.length()-2, valueCell.length()-1))){
									valueCell = valueCell.substring(0, valueCell.length()-2);
								}
								if (!valueCell.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")) {
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，必须填写数字");
									rightFlag = 1;
									dataerror = false;
									break;
								}
								if(Double.valueOf(valueCell.trim())<0||Double.valueOf(valueCell.trim())>99999){
									errList.add("第" + (j + 1) + "行，第" + (i + 1)+"列，贷款总额不得小于0万元并且不得大于99999万元!");
									rightFlag = 1;
									dataerror = false;
									break;
								}
							}
						
						}
						
						siglerow.add(valueCell);
						// Runs once, when indices 0 to 13 are filled: a filled column 4
						// (one-based) needs 5, 6 and 7, and a filled column 8 needs 9, 10 and 11;
						// isEmpty treats null and empty text alike. These messages leave rightFlag
						// at 0, so the row is still kept, yet the non-empty errList then stops the
						// write.
						if(i==13){
							if(StringUtils.isNotEmpty(siglerow.get(0)))
								if(StringUtils.isEmpty(siglerow.get(1))||StringUtils.isEmpty(siglerow.get(2)))
								{
									errList.add("第"+(j+1)+"行中央、地方财政专项投入需输入完整。");
									errCnt++;
								}
							if(StringUtils.isNotEmpty(siglerow.get(3)))
								if(StringUtils.isEmpty(siglerow.get(4))||StringUtils.isEmpty(siglerow.get(5))||StringUtils.isEmpty(siglerow.get(6)))
								{
									errList.add("第"+(j+1)+"行财政经常性补助收入需输入完整。");
									errCnt++;
								}
							if(StringUtils.isNotEmpty(siglerow.get(7)))
								if(StringUtils.isEmpty(siglerow.get(8))||StringUtils.isEmpty(siglerow.get(9))||StringUtils.isEmpty(siglerow.get(10)))	
								{
									errList.add("第"+(j+1)+"行学费收入需输入完整");
									errCnt++;
								}
						}
					}
					// Reached with rightFlag 0 only when no column check failed.
					if(rightFlag == 0){
						impSucCnt++;
						// Inserts from the highest index down so the earlier indices stay valid:
						// 15 columns c0 to c14 become sum, c2, c0, c1, c2, c6, c3, c4, c5, c6,
						// c10, c7, c8, c9, c10, c11, c12, c13, c14, which is 19 entries.
						siglerow.add(7, siglerow.get(10));
						siglerow.add(3, siglerow.get(6));//记录导入的数据
						siglerow.add(0,siglerow.get(2));
						siglerow.add(0,String.valueOf(sum));
						list.add(siglerow);
					}else{
						// The row's message was already added when its check failed, so only the
						// count is raised here.
						errCnt++;
					}
				} else {
					// POI returns null for a row with no stored cells; it counts as an error and,
					// like any message, blocks the whole write.
					errList.add("第" + (j + 1) + "行是空行。");
					errCnt++;
				}
			}

			// The list is set on the bo even when the write below does not run.
			bo.setList(list);
			 // This is all or nothing. Rows are written only if no message at all was collected,
			 // so one bad or empty row, or an incomplete group, cancels the whole file, and then no
			 // row counts as imported.
			 if (errList != null && errList.size() == 0&&list!=null&&list.size()>0) {
					treportdataext52_02Dao.importDate(bo);
				}
		
			
			 
			dto.setErrCnt(errCnt);
			// The imported count is reported only when the write could have run; with any message
			// it is 0.
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			org.zalvavio.framework.core.log.Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata17ServiceImp类importDate方法。异常为:"
					+e.getMessage());
			dto.setErrCnt(1);
			dto.setErrList(Arrays.asList("文件读取失败，请上传有效的xls文件。"));
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}

		
		return dto;

	}
	@Override
	public void getOrderById(String reportId, String taskId) throws Exception {
		treportdataext52_02Dao.getOrderById(reportId, taskId);
	}
	@Override
	public Page findReportDate2(Page page, TReport report,TTask taskId,
			String addDate) throws Exception {
		// Replaced by the DAO's page below; the passed page supplies the paging settings.
		Page pag=new Page();
		try{
		StringBuffer hql = new StringBuffer("select id,status ");
		// Each selected row therefore holds 13 values: id, status, then value1 to value11.
		for(int i=1;i<=11;i++){
			hql.append(",value"+String.valueOf(i));
		}
		// Parameters bind in order: the task id first, then the report id.
		hql.append(" from Treportdataext52_02 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?");
		// A non-blank addDate adds a third placeholder, so each findPage branch below passes
		// exactly as many values as the query has.
		if(!org.apache.commons.lang.StringUtils.isBlank(addDate))
			hql.append("and t1.addDate=?");
		hql.append(" order by t1.addDate");
		if(org.apache.commons.lang.StringUtils.isBlank(addDate))
			pag= treportdataext52_02Dao.findPage(page, hql.toString(), taskId.getId(),report.getId());
		else
			pag= treportdataext52_02Dao.findPage(page, hql.toString(), taskId.getId(),report.getId(),addDate);
		// Each Object[] row becomes a fixed-size list, and a null row stays null so positions
		// match the page's rows.
		List result=new ArrayList();
		List rows=pag.getResult();
		if(rows!=null&&rows.size()>0){
			 for(int i=0;i<rows.size();i++){
				  Object[] values = (Object[]) rows.get(i);
				  if(values!=null)
					  result.add(Arrays.asList(values));
				  else
					  result.add(null);
			 }
		}
		pag.setResult(result);
		}catch (Exception e) {
			e.printStackTrace();
			org.zalvavio.framework.core.log.Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata17ServiceImpl类findReportDate2方法。异常为:"
					+e.getMessage());
			// Logged and then rethrown, so the caller still sees the failure.
			throw e;
		}
		return pag;
	}
	
}
