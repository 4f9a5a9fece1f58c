/*
 * Spring service for Treportdataext52_01 rows. Most methods pass straight through to the one
 * injected Treportdataext52_01Dao, and the class holds no other state. Its main work is
 * importDate: it reads the first sheet of an .xls upload, checks fifteen columns on each data row,
 * reshapes each accepted row and hands the batch to the DAO only if the file produced no error
 * message. findReportDate2 builds a paged HQL query for status-4 rows of one task and report and
 * turns each result array into a list, and xh reads the largest value1.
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
import org.zalvavio.framework.datacollect.dao.table.Treportdataext52_01Dao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdataext52_01;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdataext52_01Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdataext52_01ServiceImpl implements Treportdataext52_01Service{
	@Autowired
	private  Treportdataext52_01Dao treportdataext52_01Dao;
	
	@Override
	public void updateAuditStatus(String tableName, String status, List<String> idList) throws Exception {
		treportdataext52_01Dao.updateAuditStatus(tableName, status, idList);
	}

	@Override
	public List<String> findDataList(List<String> checks) {
		return treportdataext52_01Dao.findDataList(checks);
	}

	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdataext52_01Dao.getTreportdataList(checks);
	}

	@Override
	public int deleteAll(String rwid,String userId) {
		return treportdataext52_01Dao.deleteAll(rwid,userId);
	}

	@Override
	public void submitData(String shlxflag, List<String> list) {
		treportdataext52_01Dao.submitData(shlxflag,list);
	}

	@Override
	public void delete(List<String> checks) {
		 treportdataext52_01Dao.deleteData(checks);		
	}

	@Override
	public Treportdataext52_01 getById(String id) {
		return treportdataext52_01Dao.get(id);
	}

	@Override
	public List<Treportdataext52_01> getList(Object... obj) {
		// The varargs are bound to the single positional placeholder, so callers pass just the
		// task id.
		return treportdataext52_01Dao.find(" from Treportdataext52_01 a where taskId.id=? ", obj);

	}

	@Override
	public void save(Treportdataext52_01 entity) {
		treportdataext52_01Dao.save(entity);
	}

	@Override
	public void update(Treportdataext52_01 entity) {
		treportdataext52_01Dao.update(entity);

	}
	@Override
	public Page findPage(Page page,List<PropertyFilter> filters){
		// Paging with property filters goes through the DAO's findPageForSchool, not its generic
		// findPage.
		return treportdataext52_01Dao.findPageForSchool(page, filters);
	}

	@Override
	public void countSum(String report,String taskId) {
		// 本表为序号、文字与上传文件, 无金额列可合计(表17的合计写value1等列, 会覆盖本表的序号与文件)
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public ImportDateDto importDate(ImportDataBo bo){
		// impSucCnt counts rows that passed every per-cell check, and errCnt counts rejected rows,
		// absent rows and failed group-completeness checks.
		int impSucCnt=0;
		int errCnt=0;
		int repCnt=0;
		ImportDateDto dto=new ImportDateDto();
		FileInputStream input = null;
		try {
//			这是表示导入全部文件，一次提交要放在bo里
			input = new FileInputStream(bo.getFile());
            POIFSFileSystem sf=new POIFSFileSystem(input);
            HSSFWorkbook wb = new HSSFWorkbook(sf);
            HSSFSheet sheet = wb.getSheetAt(0);
            // Raw list of per-row List<String> values, handed to the DAO through bo.
            List list = new ArrayList();
            List<String> errList = new ArrayList<String>();
            List<String> repeartList = new ArrayList<String>();
            int right=0;
            // Starts at zero-based row 2, so the first two sheet rows are never read.
            // getLastRowNum is inclusive, hence <=. Messages print row+1 and i+1, so users see
            // 1-based row and column numbers.
            for (int row = 2; row <= sheet.getLastRowNum(); row++) {
            	boolean qc = true;//行可以正常插入
            	HSSFRow rowObj = sheet.getRow(row);
                 if (rowObj != null) {
                 	 // right is reset for each row. Setting it to 1 marks the row rejected, and
                 	 // the break leaves fieldList partial, which is then discarded.
                 	 right = 0;
                  	List<String> fieldList = new ArrayList<String>();
                  	// sum collects column 2 and, when present, columns 6, 10, 11 and 12. Example:
                  	// 10, 2.5, 1, 1 and 1 gives 15.5.
                  	double sum=0;
                  	for(int i=0;i<15;i++){
                    	String value=null;
                    	HSSFCell cell = rowObj.getCell(i);
                    	if(cell!=null){
                  		  // A blank cell sets cell to null but leaves value as the empty string.
                  		  // fieldList therefore holds "" for blank cells and null only for cells
                  		  // the sheet does not contain.
                  		  value = rowObj.getCell(i).toString().trim().replace("\n","");
                  		  if(StringUtils.isBlank(value)){
                  			  cell = null;
                  		  }
                    	}
//                     	必填项判断
                    	if(i==0){
                    		if(cell==null){
                    			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，必添项未填");
                    			right=1;
                    			qc = false;
                    			break;}
                    		// POI renders numeric cells with a trailing ".0", so "12.0" becomes
                    		// "12" and "1.0" becomes "1". The length > 2 guard keeps substring in
                    		// range.
                    		if(value!=null&&value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
                    				value=value.substring(0,value.length()-2);}
                    		// value is non-null here because a null cell already broke out above.
                    		// The pattern accepts 1 to 5 digits only, so "123456", "12.5" and "-1"
                    		// are all rejected.
                    		if(!value.trim().matches("^[0-9]{1,5}$")){
                    			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，专项投入/序号不合法!(因为序号必须为0-99999的整数)");
                    			right=1;
                    			qc = false;
                    			break;
                    		}
                    	}else if(i==1){
                    		if(cell==null){
                    			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，必添项未填");
                    			right=1;
                    			qc = false;
                    			break;}
                    		// The length is counted after trimming, so 100 characters pass and 101
                    		// fail.
                    		if(StringUtils.isNotEmpty(value.trim())&&value.trim().length()>100){
                    			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，专项投入/项目名称不得多于100字!");
                    			right=1;
                    			qc = false;
                    			break;
                    		}
                    	}else if(i==2){
                    		if(cell==null){
                    			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，必添项未填");
                    			right=1;
                    			qc = false;
                    			break;}
                    		if(value!=null&&value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
                				value=value.substring(0,value.length()-2);}
                    		// Optional sign, then digits, then an optional fraction. "-3" passes
                    		// this pattern but fails the range check below, while ".5" and "1e5"
                    		// fail here.
                    		if(!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
                    			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，必须填写数字");
                    			right=1;
                    			qc = false;
                    			break;}
                    		// The bounds are inclusive: 0 and 99999 are accepted.
                    		if(Double.valueOf(value.trim())<0||Double.valueOf(value.trim())>99999){
                    			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，专项投入/项目金额不得小于0,并且不得大于99999万元!");
                    			right=1;
                    			qc = false;
                    			break;}
                    		sum+=Double.valueOf(value.trim());
                    	}else if(i==3){
                    		if(cell!=null){
                    			if(value!=null&&value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
                    				value=value.substring(0,value.length()-2);}
                    			if(!value.trim().matches("^[0-9]{1,5}$")){
                        			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，补助收入/序号不合法!(因为序号必须为0-99999的整数)");
                        			right=1;
                        			qc = false;
                        			break;
                        		}
                    		}
                    	}else if(i==5||i==6||i==9||i==10||i==11||i==12){
                    		if(cell!=null){
                    			if(value!=null&&value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
                    				value=value.substring(0,value.length()-2);}
                    			if(!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
                    				errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，必须填写数字");
                    				right=1;
                    				qc = false;
                    				break;}
                    			if(Double.valueOf(value.trim())<0||Double.valueOf(value.trim())>99999){
                    				errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，不得小于0万元并且不得大于99999万元!");
                    				right=1;
                    				qc = false;
                    				break;}
                    			if(i==6||i==10||i==11||i==12){
                    				sum+=Double.valueOf(value.trim());
                    			}
                    		}
                    	}else if(i==7){
                    		if(cell!=null){
                    			if(value!=null&&value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
                    				value=value.substring(0,value.length()-2);}
                        		if(!value.trim().matches("^[0-9]{1,5}$")){
                        			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，学费收入/序号不合法!(因为序号必须为0-99999的整数)");
                        			right=1;
                        			qc = false;
                        			break;
                        		}
                    		}
                    	}else if(i==4||i==8){
                    		// Text columns 4 and 8 are optional, capped at 100 characters after
                    		// trimming.
                    		if(cell!=null){
                    			if(value.trim().length()>100){
                    				errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，项目名称或学生类别不得多于100字!");
                    				right=1;
                    				qc = false;
                    				break;
                    			}
                    		}
                    	}else if(i==13){
                    		if(cell!=null){
                    			if(value!=null&&value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
                    				value=value.substring(0,value.length()-2);}
                        		if(!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
                        			errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，必须填写数字");
                        			right=1;
                        			qc = false;
                        			break;}
                				if(Double.valueOf(value.trim())<0||Double.valueOf(value.trim())>99999){
                					errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，贷款总额不得小于0万元并且不得大于99999万元!");
                					right=1;
                					qc = false;
                					break;}
                    		}
                    	}else if(i==14){
                    		if(cell!=null){
                    			if(value!=null&&value.length()>2&&"0".equals(value.substring(value.length()-1,value.length()))&&".".equals(value.substring(value.length()-2,value.length()-1))){
                    				value=value.substring(0,value.length()-2);}
                    			if(!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
                    				errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，必须填写数字");
                    				right=1;
                    				qc = false;
                    				break;}
                				if(Double.valueOf(value.trim())<0||Double.valueOf(value.trim())>99999){
                					errList.add("第"+(row+1)+"行，"+"第"+(i+1)+"列，贷款总额不得小于0万元并且不得大于99999万元!");
                					right=1;
                					qc = false;
                					break;}
                    		}
                    	}
                    	// Absent cells still append a null, so fieldList index equals column index
                    	// when the checks below read it.
                    	fieldList.add(value);
                    	// This runs once column 13 is stored, before column 14 is read. These
                    	// failures add a message and bump errCnt but do not set right, so the row
                    	// is still counted and queued. Because errList is then non-empty, the DAO
                    	// import is skipped and rightCnt is reported as 0.
                    	if(i==13){
                			// isNotEmpty treats the "" stored for blank cells as missing, so a
                			// blank cell fails completeness just like an absent one.
                			if (StringUtils.isNotEmpty(fieldList.get(0))&&(StringUtils.isEmpty(fieldList.get(1))||StringUtils.isEmpty(fieldList.get(2)))){
                				errList.add("第"+(row+1)+"行中央、地方财政专项投入需输入完整。");
                				errCnt++;
                			}
                			if (StringUtils.isNotEmpty(fieldList.get(3))&&(StringUtils.isEmpty(fieldList.get(4))||StringUtils.isEmpty(fieldList.get(5))||StringUtils.isEmpty(fieldList.get(6)))){
                				errList.add("第"+(row+1)+"行财政经常性补助收入需输入完整。");
                				errCnt++;
                			}
                			if (StringUtils.isNotEmpty(fieldList.get(7))&&(StringUtils.isEmpty(fieldList.get(8))||StringUtils.isEmpty(fieldList.get(9))||StringUtils.isEmpty(fieldList.get(10)))){
                				errList.add("第"+(row+1)+"行学费收入需输入完整");
                				errCnt++;
                			}
                    	}
                    }
                	if(right==0){
                    	impSucCnt+=1;
                    	// Each insert lands at or before positions already read, so the reads see
                    	// original columns. For c0..c14 the result is [sum, c2, c0, c1, c2, c6,
                    	// c3, c4, c5, c6, c10, c7, c8, c9, c10, c11, c12, c13, c14], 19 entries.
                    	// Each group's amount is repeated ahead of it, and the sum comes first as
                    	// String.valueOf text such as "15.5".
                    	fieldList.add(7, fieldList.get(10));
                    	fieldList.add(3, fieldList.get(6));
                    	fieldList.add(0, fieldList.get(2));
                    	fieldList.add(0, String.valueOf(sum));
                    	list.add(fieldList);
                    }
                	else{
                    	// A rejected row adds one to errCnt however many checks it failed, since
                    	// the first failure breaks the loop.
                    	errCnt+=1;              
                    }
                }else{
                	// getRow returns null for rows with no stored cells. A gap inside the sheet
                	// therefore counts as an error and blocks the whole import.
                	errList.add("第"+(row+1)+"行是空行。");
                	errCnt++; 
                }
          }
            bo.setList(list);
            // The import is all-or-nothing: any error message in the file means nothing is
            // written, even for valid rows.
            if(errList!=null&&errList.size()==0&&list!=null){
            	if(list.size()>0){
            			treportdataext52_01Dao.importDate(bo);
            	}
            }
            dto.setErrCnt(errCnt);
            // rightCnt is impSucCnt only when the DAO was actually given a clean batch. If any
            // message was recorded, it is reported as 0.
            dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
            dto.setErrList(errList);
            dto.setRepCnt(repCnt);
            dto.setRepList(repeartList);
		} catch (IOException e) {
			// On IOException the dto reports the unreadable file in its error list.
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata17ServiceImp类importDate方法。异常为:"+e.getMessage());
			dto.setErrCnt(1);
			dto.setErrList(Arrays.asList("文件读取失败，请上传有效的xls文件。"));
		} finally {
			// A failure while closing the stream is swallowed, so it cannot replace the dto
			// already built or an exception already thrown.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return dto;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public String xh() {
		// The aggregate is taken across the whole table, not per task or report.
		String hql = "select max(value1) from Treportdataext52_01";
		List<Object[]> list = treportdataext52_01Dao.find(hql);
		String xuhao = "";
		// An empty list leaves the empty string. If the query returns a row whose first element is
		// null, String.valueOf yields the text "null".
		if (list != null && list.size() > 0) {
			 Object xh = (Object)list.get(0);
			xuhao = String.valueOf(xh);
		}
		return xuhao;
	}

	@Override
	public void getOrderById(String reportId, String taskId) throws Exception {
		treportdataext52_01Dao.getOrderById(reportId, taskId);
	}
	@Override
	public Page findReportDate2(Page page,TReport report,TTask taskId,String addDate) throws Exception{
		Page pag=new Page();
		try {
			// The select holds id, status and value1 to value4, so each result row is a
			// six-element array in that order.
			StringBuffer hql=new StringBuffer("select id,status ");
			for (int i = 1; i <= 4; i++) {
				hql.append(",value" + String.valueOf(i));
			}
			// Only status 4 is returned. The placeholders take the task id first and the report id
			// second, matching the parameter arrays below.
			hql.append(" from Treportdataext52_01 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?");
			if(!StringUtils.isBlank(addDate)){
				hql.append("and t1.addDate=?");
			}
			hql.append(" order by t1.addDate");
			// The parameter array must have one entry per placeholder, so the addDate value is
			// passed only when the addDate clause was appended.
			if(StringUtils.isBlank(addDate)){
				pag = treportdataext52_01Dao.findPage(page, hql.toString(),new Object[] {taskId.getId(), report.getId() });
			}else{
				pag = treportdataext52_01Dao.findPage(page, hql.toString(),new Object[] {taskId.getId(), report.getId(),addDate });
			}	
			List resultList = new ArrayList<>();
			List lst=pag.getResult();
			if(lst!=null&&lst.size()>0){
				for(int i=0;i<lst.size();i++){
					// Arrays.asList gives a fixed-size list view over the row array, which is what
					// callers receive instead of Object[].
					Object[]Obj=(Object[])lst.get(i);
					if(Obj!=null){
						resultList.add(Arrays.asList(Obj));
					}else{
						// Null rows are kept as null so the page keeps one entry per query row.
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: "+"在Treportdata17ServiceImpl类findReportDate2方法。异常为:"+e.getMessage());
			// The exception is rethrown after logging, so callers and the surrounding transaction
			// still see the failure.
			throw e;
		}
		return pag;
	}
}
