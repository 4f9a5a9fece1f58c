/*
 * Spring service for Treportdata17 report rows. Most methods pass straight through to
 * Treportdata17Dao, while countSum, importDate, getOrderById and findReportDate2 build their own
 * HQL on the DAO's session. importDate reads the first sheet of an .xls workbook, checks 15
 * columns per data row and reshapes each good row into a 19-entry list with a computed sum and
 * copied columns. It gives the rows to the DAO only if no row failed. getOrderById writes 1-based
 * sequence numbers into value3, value7 and value12, and countSum writes column totals onto the row
 * that sorts first by value3.
 */
package org.zalvavio.framework.datacollect.service.impl.table;

import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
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
import org.zalvavio.framework.datacollect.dao.table.Treportdata17Dao;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.table.Treportdata17;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.dto.ImportDateDto;
import org.zalvavio.framework.datacollect.service.table.Treportdata17Service;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class Treportdata17ServiceImpl implements Treportdata17Service {
	@Autowired
	private Treportdata17Dao treportdata17Dao;
	
	@Override
	public void updateAuditStatus(String tableName, String status,List<String> idList) throws Exception {
		treportdata17Dao.updateAuditStatus(tableName, status, idList);
	}
	
	@Override
	public List<String> findDataList(List<String> checks){
		return treportdata17Dao.findDataList(checks);
	}

	@Override
	public List<String> getTreportdataList(List<String> checks) {
		return treportdata17Dao.getTreportdataList(checks);
	}
	@Override
	public int deleteAll(String rwid,String userId) {
		return treportdata17Dao.deleteAll(rwid,userId);
	}
	@Override
	public void submitData(String shlxflag, List<String> list) {
		treportdata17Dao.submitData(shlxflag,list);
	}

	@Override
	public void delete(List<String> checks) {
		treportdata17Dao.deleteData(checks);
		
	}

	@Override
	public Treportdata17 getById(String id) {
		return treportdata17Dao.get(id);
	}

	@Override
	public List<Treportdata17> getList(Object... obj) {
		// The single positional parameter takes the first vararg, so callers pass one task id.
		return treportdata17Dao.find(" from Treportdata17 a where taskId.id=? ",obj);
	}

	@Override
	public void save(Treportdata17 entity) {
		treportdata17Dao.save(entity);
	}

	@Override
	public void update(Treportdata17 entity) {
		treportdata17Dao.update(entity);
	}

	@Override
	public Page findPage(Page page, List<PropertyFilter> filters) {
		return treportdata17Dao.findPageForSchool(page, filters);
	}

	@Override
	public void countSum(String report, String taskId) {
		// Clears the four total columns on every status-4 row of this task and report first, so
		// only the row chosen below holds totals afterwards.
		String updateSumSql = " update Treportdata17 set value1='',value2='',value6='',value11='' where status in(4) and taskId.id=? and reportId.id=?";
		treportdata17Dao.getSession().createQuery(updateSumSql)
		.setParameter(0, taskId).setParameter(1, report)
		.executeUpdate();
		// Selects id followed by value1..value18, so array index k holds valuek: obj[5] is value5
		// and obj[17] is value17.
		StringBuffer strHql=new StringBuffer("select id");
		for(int i=1;i<=18;i++){
		 strHql.append(", value"+String.valueOf(i));
		}
		strHql.append(" from Treportdata17 where status in(4) and taskId.id=? and reportId.id=? order by value3");
		List treportdata17s=treportdata17Dao.getSession().createQuery(strHql.toString()).setParameter(0, taskId).setParameter(1, report).list();
		// Totals are written with three decimals; for example zx=1.5 and bz=2.25 with the rest 0
		// give value1 "3.750", value2 "1.500" and value6 "2.250".
		DecimalFormat df = new DecimalFormat("0.000");
		if(treportdata17s!=null && treportdata17s.size()>0){
			Double zx=0.0;
			Double bz=0.0;
			Double xf=0.0;
			Double zs=0.0;
			Double qt=0.0;
			for(int i=0;i<treportdata17s.size();i++){
				Object[] obj=(Object[])treportdata17s.get(i);
				// Null or blank cells become 0 so that parseDouble below has a number to read;
				// non-numeric text would still throw NumberFormatException.
				if(obj[5]==null || StringUtils.isBlank(String.valueOf(obj[5]))){
					obj[5]=0;
				}
				if(obj[10]==null || StringUtils.isBlank(String.valueOf(obj[10]))){
					obj[10]=0;
				}
				if(obj[15]==null || StringUtils.isBlank(String.valueOf(obj[15]))){
					obj[15]=0;
				}
				if(obj[16]==null || StringUtils.isBlank(String.valueOf(obj[16]))){
					obj[16]=0;
				}
				if(obj[17]==null || StringUtils.isBlank(String.valueOf(obj[17]))){
					obj[17]=0;
				}
				if(obj[18]==null || StringUtils.isBlank(String.valueOf(obj[18]))){
					obj[18]=0;
				}
				// value16 and value17 (zs, qt) go into the value1 grand total only; no column of
				// their own is written for them.
				zx+=Double.parseDouble(obj[5].toString());
				bz+=Double.parseDouble(obj[10].toString());
				xf+=Double.parseDouble(obj[15].toString());
				zs+=Double.parseDouble(obj[16].toString());
				qt+=Double.parseDouble(obj[17].toString());
			}
			// The row that sorts first by value3 in the query receives the totals; every other row
			// keeps the blanks set above.
			Object[] obj=(Object[])treportdata17s.get(0);
			updateSumSql="update Treportdata17 set value1='"+df.format(new BigDecimal(zx+bz+xf+zs+qt))+"',value2='"+df.format(new BigDecimal(zx))+"',value6='"+df.format(new BigDecimal(bz))+"',value11='"+df.format(new BigDecimal(xf))+"' where id='"+obj[0]+"'";
			treportdata17Dao.createQuery(updateSumSql).executeUpdate();
		}
	}

	@Override
	public ImportDateDto importDate(ImportDataBo bo) {
		int impSucCnt = 0;
		int errCnt = 0;
		int repCnt = 0;
		ImportDateDto dto = new ImportDateDto();
		FileInputStream in = null;
		try {
			in = new FileInputStream(bo.getFile());
			POIFSFileSystem sf = new POIFSFileSystem(in);
			HSSFWorkbook wb = new HSSFWorkbook(sf);
			HSSFSheet sheet = wb.getSheetAt(0);
			List list = new ArrayList();
			List<String> errList = new ArrayList<String>();
			List<String> repeartList = new ArrayList<String>();
			boolean qc = true;
			int right = 0;
			// Rows 0 and 1 are skipped as headings, so data starts on the third sheet row;
			// messages use row+1 to give 1-based row numbers. A missing row object counts as an
			// error row.
			for (int row = 2; row <= sheet.getLastRowNum(); row++) {
				qc = true;
				HSSFRow rowObj = sheet.getRow(row);
				if(rowObj==null){
					errList.add("第"+(row+1)+"行是空行。");
					errCnt++;
					continue;
				}
				// right is the per-row failure flag; it is reset to 0 for each row and set to 1 by
				// any failed check.
				right = 0;
				List<String> fieldList = new ArrayList();
				double sum=0;
				// Each cell becomes trimmed text without newlines, or null when it is missing or
				// blank. A failed check breaks out early, leaving fieldList shorter than 15
				// entries.
				for (int i = 0; i < 15; i++) {
					String value = null;
					HSSFCell cell = rowObj.getCell(i);
					if(cell!=null){
						value = rowObj.getCell(i).toString().trim().replace("\n", "");
						if(StringUtils.isBlank(value)){
							cell=null;
						}
					}
					//专项投入/序号
					if(i == 0){
						if(cell==null){
							errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
							qc = false;
							right=1;
							break;
						}
						// Numeric cells render as text like "12.0"; stripping a trailing ".0"
						// gives "12", so the integer pattern accepts it. Values of two characters
						// or fewer are left as they are.
						if( value != null &&  value.length()>2 && "0".equals(value.substring(value.length()-1, value.length())) && ".".equals(value.substring(value.length()-2, value.length()-1))){
							value=value.substring(0, value.length()-2);
						}
						// A sequence number must be 1 to 5 digits, so "123456", "1.5" and "-3" are
						// rejected.
						if(!value.trim().matches("^[0-9]{1,5}$")){
							errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专项投入/序号不合法!(因为序号必须为0-99999的整数)");
							qc = false;
							right=1;
							break;
						}
					//专项投入/项目名称
					} else if(i == 1){
						if(cell==null){
							errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
							qc = false;
							right=1;
							break;
						}
						if(StringUtils.isNotEmpty(value.trim()) && value.trim().length()>100){
							errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专项投入/项目名称不得多于100字!");
							qc = false;
							right=1;
							break;
						}
					//专项投入/项目金额
					} else if(i == 2){
						if(cell==null){
							errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必添项未填");
							qc = false;
							right=1;
							break;
						}
						if( value != null &&  value.length()>2 && "0".equals(value.substring(value.length()-1, value.length())) && ".".equals(value.substring(value.length()-2, value.length()-1))){
							value=value.substring(0, value.length()-2);
						}
						// The pattern accepts an optional sign, digits and an optional fraction.
						// "12." and "1e5" fail. A leading "-" passes here but is rejected by the
						// range check.
						if(!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
							errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字");
							qc = false;
							right=1;
							break;
						}
						// Amounts must lie between 0 and 99999 inclusive, in the unit named in the
						// message.
						if(Double.valueOf(value.trim())<0 || Double.valueOf(value.trim())>99999 ){
							errList.add("第"+(row+1)+"行，第"+(i+1)+"列，专项投入/项目金额不得小于0,并且不得大于99999万元!");
							qc = false;
							right=1;
							break;
						}
							// sum collects index 2 plus indexes 6, 10, 11 and 12 from the branch
							// below; for example 100+20+5+3+2 gives 130.0.
							sum+=Double.valueOf(value.trim());
					//补助收入/序号
					} else if(i == 3){
						if(cell!=null && StringUtils.isNotBlank(value)){
							if(value != null && value.length()>2  && "0".equals(value.substring(value.length()-1, value.length())) && ".".equals(value.substring(value.length()-2, value.length()-1)) ){
								value=value.substring(0, value.length()-2);
							}
							if(!value.trim().matches("^[0-9]{1,5}$")){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，补助收入/序号不合法!(因为序号必须为0-99999的整数)");
								qc = false;
								right=1;
								break;
							}
						}
						
					//金额列
					} else if(i == 5 || i == 6 || i == 9 || i == 10 || i == 11 || i == 12){
						if(cell!=null){
							if( value != null && value.length()>2  && "0".equals(value.substring(value.length()-1, value.length())) && ".".equals(value.substring(value.length()-2, value.length()-1)) ){
								value=value.substring(0, value.length()-2);
							}
							if(!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字");
								qc = false;
								right=1;
								break;
							}
							if(Double.valueOf(value.trim())<0 || Double.valueOf(value.trim())>99999 ){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，不得小于0万元并且不得大于99999万元!");
								qc = false;
								right=1;
								break;
							}
							if(i == 6 || i == 10 || i == 11 || i == 12){
								sum+=Double.valueOf(value.trim());
							}
						}
					}
					//学费收入/序号
					else if(i == 7){
						if(cell!=null ){
							if(value != null && value.length()>2  && "0".equals(value.substring(value.length()-1, value.length())) && ".".equals(value.substring(value.length()-2, value.length()-1))){
								value=value.substring(0, value.length()-2);
							}
							if(!value.trim().matches("^[0-9]{1,5}$")){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，学费收入/序号不合法!(因为序号必须为0-99999的整数)");
								qc = false;
								right=1;
								break;
							}
						}
					} else if(i == 4 || i == 8){
						if(cell != null){
							if(value.trim().length()>100){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，项目名称或学生类别不得多于100字!");
								qc = false;
								right=1;
								break;
							}
						}
					} else if(i == 13){
						if(cell != null){
							if(value != null && value.length()>2  && "0".equals(value.substring(value.length()-1, value.length())) && ".".equals(value.substring(value.length()-2, value.length()-1))){
								value=value.substring(0, value.length()-2);
							}
							if(!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字");
								qc = false;
								right=1;
								break;
							}
							if(Double.valueOf(value.trim())<0 || Double.valueOf(value.trim())>99999 ){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，贷款总额不得小于0万元并且不得大于99999万元!");
								qc = false;
								right=1;
								break;
							}
						}
					} else if(i == 14){
						if(cell != null){
							if(value != null && value.length()>2  && "0".equals(value.substring(value.length()-1, value.length())) && ".".equals(value.substring(value.length()-2, value.length()-1)) ){
								value=value.substring(0, value.length()-2);
							}
							if(!value.trim().matches("[\\+-]?[0-9]+((\\.)[0-9])?[0-9]*")){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，必须填写数字");
								qc = false;
								right=1;
								break;
							}
							if(Double.valueOf(value.trim())<0 || Double.valueOf(value.trim())>99999 ){
								errList.add("第"+(row+1)+"行，第"+(i+1)+"列，贷款总额不得小于0万元并且不得大于99999万元!");
								qc = false;
								right=1;
								break;
							}
						}
					}
					// The stored value is the cleaned text, with the ".0" stripped for the columns
					// above, or null for a blank cell.
					fieldList.add(value);
					// 各组数据需填写完整
					if (i == 13){
						if(StringUtils.isNotEmpty(fieldList.get(0)) && (StringUtils.isEmpty(fieldList.get(1)) || StringUtils.isEmpty(fieldList.get(2)))){
							errList.add("第"+(row+1)+"行中央、地方财政专项投入需输入完整。");
							right=1;
						}
						if(StringUtils.isNotEmpty(fieldList.get(3)) && (StringUtils.isEmpty(fieldList.get(4)) || StringUtils.isEmpty(fieldList.get(5)) || StringUtils.isEmpty(fieldList.get(6)))){
							errList.add("第"+(row+1)+"行财政经常性补助收入需输入完整。");
							right=1;
						}
						if(StringUtils.isNotEmpty(fieldList.get(7)) && (StringUtils.isEmpty(fieldList.get(8)) || StringUtils.isEmpty(fieldList.get(9)) || StringUtils.isEmpty(fieldList.get(10)))){
							errList.add("第"+(row+1)+"行学费收入需输入完整");
							right=1;
						}
					}
				}
					// right==0 means no break happened, so all 15 entries f0..f14 exist. The
					// inserts yield
					// [sum,f2,f0,f1,f2,f6,f3,f4,f5,f6,f10,f7,f8,f9,f10,f11,f12,f13,f14]: 19
					// entries whose positions line up with the value1..value19 columns read by
					// countSum and getOrderById.
					if (right == 0) {
						impSucCnt++;
						// 按入库列顺序插入合计及复制列
						fieldList.add(7, fieldList.get(10));
						fieldList.add(3, fieldList.get(6));
						fieldList.add(0, fieldList.get(2));
						fieldList.add(0, String.valueOf(sum));
						list.add(fieldList);
					}else{
						errCnt++;
					}
			}
			bo.setList(list);
			// One failed row blocks the whole import, and rightCnt is then reported as 0 even
			// though impSucCnt counted the good rows.
			if (errList != null && errList.size() == 0 && list != null && list.size()>0) {
				treportdata17Dao.importDate(bo);
			}
			dto.setErrCnt(errCnt);
			dto.setRightCnt(errList.size() == 0 ? impSucCnt : 0);
			dto.setErrList(errList);
			dto.setRepCnt(repCnt);
			dto.setRepList(repeartList);
		} catch (IOException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata17ServiceImp类importDate方法。异常为:"+e.getMessage());
			dto.setErrCnt(1);
			dto.setErrList(Arrays.asList("导入文件无法读取，请检查文件格式。"));
		} finally {
			// A failure while closing the stream is ignored so the dto built above is still
			// returned.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return dto;

	}

	@Override
	public void getOrderById(String reportId, String taskId) {
		try{
			// Status-4 rows are sorted by the adding user's id, then by add date, and each row
			// gets its 1-based position.
			StringBuffer hql = new StringBuffer("select id from  Treportdata17 t1 where t1.status in(4) and t1.taskId.id=?");
			hql.append(" and t1.reportId.id=? order by t1.addUser.id,t1.addDate " );
			List<String> list=treportdata17Dao.getSession().createQuery(hql.toString()).setParameter(0, taskId).setParameter(1, reportId).list();
			if(list!=null && list.size()>0){
				for(int i=1;i<=list.size();i++){
					//更新排序顺序
					treportdata17Dao.getSession().createQuery("update Treportdata17 set value3='"+i+"',value7='"+i+"',value12='"+i+"' where id='"+list.get(i-1)+"'").executeUpdate();
				}
			}
		}catch(Exception e){
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata1ServiceImpl类getOrderById方法。异常为:"+e.getMessage());
			throw new RuntimeException(e);
		}
	}

	@Override
	public Page findReportDate2(Page page,TReport report, TTask taskId, String addDate) throws Exception {
		Page pag=new Page();
		try{
			//拼接数据
			StringBuffer hql = new StringBuffer("select id,status ");
			// Selects id, status and value1..value19, so each result row has 21 elements.
			for(int i=1;i<=19;i++){
			 hql.append(",value"+String.valueOf(i));
			}
			hql.append(" from Treportdata17 t1 where t1.status in(4) and t1.taskId.id=? and t1.reportId.id=?");
			if(!StringUtils.isBlank(addDate)) {
				hql.append("and t1.addDate=?");
			}
			hql.append(" order by t1.addDate");
			//执行数据
			if(StringUtils.isBlank(addDate)) {
				// The parameter array matches the placeholders: two, or three when an addDate
				// filter was appended.
				pag=treportdata17Dao.findPage(page, hql.toString(), new Object[]{taskId.getId(),report.getId()});
			} else {
				pag=treportdata17Dao.findPage(page, hql.toString(), new Object[]{taskId.getId(),report.getId(),addDate});
			}
			List resultList=new ArrayList();
			List lst =pag.getResult();
			if(lst!= null && lst.size()>0){
				for (int i=0;i<lst.size();i++){
					Object[] Obj=(Object[])lst.get(i);
					if(Obj!=null){
						// Each Object[] row is wrapped as a fixed-size list view, keeping element
						// order and turning a page of arrays into a page of lists.
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
		}catch(Exception e){
			// The exception is printed and logged, then rethrown unchanged to the caller.
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata17ServiceImpl类findReportDate2方法。异常为:"+e.getMessage());
			throw e;
		}
		return pag;
	}

}
