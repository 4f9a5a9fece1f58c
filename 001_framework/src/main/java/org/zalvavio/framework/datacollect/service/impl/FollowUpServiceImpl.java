/*
 * Reads report rows for one task id from the numbered treportdataN tables, builds the SQL as text
 * and runs it through FollowUpDao.executeDatas. getColumnNum decides how many valueN columns a
 * table has, and getDatas and getExportData build their select lists from that count. getDatas1,
 * getOutDatas and getOutDatas2 walk a fixed order of table numbers and add each result to one
 * outer list. A caller must read positions in that same order.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.FollowUpDao;
import org.zalvavio.framework.datacollect.service.FollowUpService;
import org.zalvavio.framework.datacollect.service.InfColumnService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.Utility;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transactional at class level, so each public call shares one Spring transaction with the DAO
 * queries it runs.
 */
@Service
@Transactional
public class FollowUpServiceImpl implements FollowUpService{

	/**
	 * Runs every SQL string built here and returns its rows.
	 */
	@Autowired
	private FollowUpDao followUpDao;
	/**
	 * Used only to look up the school's province, which selects the Excel template in
	 * getColumnNum.
	 */
	@Autowired
	private TSchoolService tSchoolService ;
	/**
	 * Supplies the real column count of a table once its template has been found.
	 */
	@Autowired
	private InfColumnService infColumnService;


	@Override
	public List getCollectList(String rwid,String actionName,String type) {
		return followUpDao.collectList(rwid,actionName,type);
	}

	// 转义单引号和反斜杠，防止拼接SQL时注入
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// For example, O'Brien\x becomes O''Brien\\x, so the value stays inside the surrounding
		// single quotes.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	// 表名只能由字母、数字和下划线组成
	private static boolean isTableName(String value) {
		// Null and empty names both fail, since the pattern needs at least one character.
		return value != null && value.matches("[A-Za-z0-9_]+");
	}

	/**
	 * Returns 0 when the name fails isTableName, or when the template file is missing or will not
	 * parse as an .xls workbook, because the catch leaves columnNum at its initial 0. Otherwise
	 * the count comes from infColumnService.getExcelNum, not from the sheet's cells.
	 */
	public int getColumnNum(String tableName) {
		int columnNum=0;
		if (!isTableName(tableName)) {
			return columnNum;
		}
		FileInputStream input;
		String sff=null;
		String paths2="";
		try {
			// A failed province lookup is only printed, so sff stays null and the default template
			// path is used.
			sff = tSchoolService.fingSchoolsf();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Picks the _52 template when sff occurs within the literal "贵州". For example, sff "贵州"
		// and table treportdata5 resolve /imp/table/treportdata5_52.xls.
		if (sff != null && "贵州".indexOf(sff)>-1){
			// Relies on Struts2Utils.getRequest() returning the current HTTP request, so this path
			// lookup needs a request in progress.
			paths2=Struts2Utils.getRequest().getSession().getServletContext().getRealPath("/imp/table/"+tableName+"_52.xls");
		}else {
			paths2=Struts2Utils.getRequest().getSession().getServletContext().getRealPath("/imp/table/"+tableName+".xls");
		}
		File file = new File(paths2);
		try {
			input=new FileInputStream(file);
			POIFSFileSystem sf;
			// Opening the workbook and reading sheet 0, row 0 only acts as a gate: any failure
			// jumps to the catch before getExcelNum runs.
			sf=new POIFSFileSystem(input);
			HSSFWorkbook wb=new HSSFWorkbook(sf);
			HSSFSheet sheet=wb.getSheetAt(0);
			sheet.getRow(0);
			columnNum=infColumnService.getExcelNum(tableName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return columnNum;
	}
	@Override
	public List<List> getDatas(String rwid,String bbid,String tableName)
	{
		// The count is taken before validation. For a bad name getColumnNum returns 0 and the
		// check below throws.
		int columnNum=getColumnNum(tableName);
		List lst = null;
		try {
			if (!isTableName(tableName)) {
				// This is caught below, so an invalid name ends in a log entry and a null return
				// rather than an exception for the caller.
				throw new IllegalArgumentException("表名无效：" + tableName);
			}
			StringBuffer sql = new StringBuffer("select ");
			// With columnNum 3 this builds "select  value1, value2, value3,", and the delete below
			// strips the last comma.
			for (int g = 1; g <= columnNum; g++) {
				sql.append(" value" + g + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from ");
			sql.append(tableName);
			sql.append(" where task_id='" + escapeSql(rwid) + "'");
			// Tables 29, 31 and 50 are also limited to flag 0, the same set getExportData filters.
			if ("treportdata29".equals(tableName)||"treportdata31".equals(tableName)||"treportdata50".equals(tableName)) {
				sql.append(" and flag in(0)");
			}
			// Only rows with status 4 are returned, ordered by value1.
			sql.append(" and status in (4) order by value1 ");

			lst = followUpDao.executeDatas(sql.toString());
		} catch (Exception e) {
			// Any failure is logged with the current user and IP, and lst stays null.
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在FollowUpServiceImpl类getDatas方法。异常为:" + e.getMessage());
		}
		return lst;
	}



	@Override
	public List<List> getDatas1(String rwid,String shcoolId)
	{
		// Escaped once here because every query below reuses rwid.
		rwid = escapeSql(rwid);
		List lit = new ArrayList();
		List lst = null;
		try {
			// Queries 61 tables with a fixed 90-column select, in the order 1, 2, 3, 59–61, 4–30,
			// 66, 31–48, 50–54, 63, 55, 56, 64.
			StringBuffer sql = new StringBuffer("select ");
			int g;
			for (g = 1; g <= 90; g++) {
				sql.append(" value" + g + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from ");
			sql.append(" treportdata1");
			sql.append(" where task_id='" + rwid);
			sql.append("' and status in (4) order by value1 ");
			lst = followUpDao.executeDatas(sql.toString());
			// The treportdata1 result is added as it is. Each later entry is a new one-element
			// list wrapping that table's result.
			lit.add(lst);
			sql = new StringBuffer("select ");
			lst = new ArrayList();
			for (g = 1; g <= 90; g++) {
				sql.append(" value" + g + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from ");
			sql.append(" treportdata2 ");
			sql.append(" where task_id='" + rwid);
			sql.append("' and status in (4) order by value1 ");
			lst.add(followUpDao.executeDatas(sql.toString()));

			lit.add(lst);
			sql = new StringBuffer("select ");
			lst = new ArrayList();
			for (g = 1; g <= 90; g++) {
				sql.append(" value" + g + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from ");
			sql.append(" treportdata3 ");
			sql.append(" where task_id='" + rwid);
			sql.append("' and status in (4) order by value1 ");
			lst.add(followUpDao.executeDatas(sql.toString()));
			lit.add(lst);
			// Tables 59–61 are placed right after 3 and before 4, so positions 3–5 of lit hold
			// them.
			for (int i = 59; i < 62; i++) {
				sql = new StringBuffer("select ");
				lst = new ArrayList();
				for (g = 1; g <= 90; g++) {
					sql.append(" value" + g + ",");
				}
				sql.delete(sql.length() - 1, sql.length());
				sql.append(" from ");
				sql.append(" treportdata" + i);
				sql.append(" where task_id='" + rwid);
				sql.append("' and status in (4) order by value1 ");
				lst.add(followUpDao.executeDatas(sql.toString()));
				lit.add(lst);
			}
			// Fills positions 6–32 with tables 4 through 30.
			for (int i = 4; i < 31; i++)
			{
				sql = new StringBuffer("select ");
				lst = new ArrayList();
				for (g = 1; g <= 90; g++) {
					sql.append(" value" + g + ",");
				}
				sql.delete(sql.length() - 1, sql.length());
				sql.append(" from ");
				sql.append(" treportdata" + i);
				sql.append(" where task_id='" + rwid);
				sql.append("' and status in (4) order by value1 ");
				lst.add(followUpDao.executeDatas(sql.toString()));
				lit.add(lst);
			}
			sql = new StringBuffer("select ");
			lst = new ArrayList();
			for (g = 1; g <= 90; g++) {
				sql.append(" value" + g + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from ");
			sql.append(" treportdata66 ");
			sql.append(" where task_id='" + rwid);
			sql.append("' and status in (4) order by value1 ");
			lst.add(followUpDao.executeDatas(sql.toString()));
			lit.add(lst);
			// Tables 31–48 follow the single treportdata66 entry.
			for (int i = 31; i < 49; i++)
			{
				sql = new StringBuffer("select ");
				lst = new ArrayList();
				for (g = 1; g <= 90; g++) {
					sql.append(" value" + g + ",");
				}
				sql.delete(sql.length() - 1, sql.length());
				sql.append(" from ");
				sql.append(" treportdata" + i);
				sql.append(" where task_id='" + rwid);
				sql.append("' and status in (4) order by value1 ");
				lst.add(followUpDao.executeDatas(sql.toString()));
				lit.add(lst);
			}
			// Unlike getOutDatas, this range includes table 50.
			for (int i = 50; i < 55; i++)
			{
				sql = new StringBuffer("select ");
				lst = new ArrayList();
				for (g = 1; g <= 90; g++) {
					sql.append(" value" + g + ",");
				}
				sql.delete(sql.length() - 1, sql.length());
				sql.append(" from ");
				sql.append(" treportdata" + i);
				sql.append(" where task_id='" + rwid);
				sql.append("' and status in (4) order by value1 ");
				lst.add(followUpDao.executeDatas(sql.toString()));
				lit.add(lst);
			}
			sql = new StringBuffer("select ");
			lst = new ArrayList();
			for (g = 1; g <= 90; g++) {
				sql.append(" value" + g + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from ");
			sql.append(" treportdata63");
			sql.append(" where task_id='" + rwid);
			sql.append("' and status in (4) order by value1 ");
			lst.add(followUpDao.executeDatas(sql.toString()));
			lit.add(lst);
			lst = new ArrayList();
			sql = new StringBuffer("select ");
			for (g = 1; g <= 90; g++) {
				sql.append(" value" + g + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from ");
			sql.append(" treportdata55");
			sql.append(" where task_id='" + rwid);
			sql.append("' and status in (4) order by value1 ");
			lst.add(followUpDao.executeDatas(sql.toString()));
			lit.add(lst);
			lst = new ArrayList();
			sql = new StringBuffer("select ");
			for (g = 1; g <= 90; g++) {
				sql.append(" value" + g + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from ");
			sql.append(" treportdata56");
			sql.append(" where task_id='" + rwid);
			sql.append("' and status in (4) order by value1 ");
			lst.add(followUpDao.executeDatas(sql.toString()));
			lit.add(lst);
			sql = new StringBuffer("select ");
			lst = new ArrayList();
			for (g = 1; g <= 90; g++) {
				sql.append(" value" + g + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from ");
			sql.append(" treportdata64");
			sql.append(" where task_id='" + rwid);
			sql.append("' and status in (4) order by value1 ");
			lst.add(followUpDao.executeDatas(sql.toString()));
			lit.add(lst);
		} catch (Exception e) {
			// On failure lit keeps the entries added before the failing query, so it can hold
			// fewer than 61.
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在FollowUpServiceImpl类getDatas1方法。异常为:" + e.getMessage());
		}

		return lit;
	}
	/**
	 * 导出
	 * @param rwid
	 * @return
	 */

	@Override
	public List<List> getOutDatas(String rwid){

		// Builds 72 entries in a fixed order, each a one-element list: tables 1–3, 59–61, 4–30,
		// 66, 31–48 and 51–54, then 63, 55, 56, 64 and 67–72 via getDataList with status 4. After
		// those come four grouped sums and two ext tables.
		List lit = new ArrayList();
		try {
			for (int i = 1; i <= 3; i++) {
				lit.add(getDataList(rwid, i));
			}
			for (int i = 59; i <= 61; i++) {
				lit.add(getDataList(rwid, i));
			}
			for (int i = 4; i <= 30; i++) {
				lit.add(getDataList(rwid, i));
			}
			lit.add(getDataList(rwid, 66));

			for (int i = 31; i <= 48; i++) {
				lit.add(getDataList(rwid, i));
			}
			// Table 50 is left out here, though getDatas1 includes it.
			for (int i = 51; i <= 54; i++) {
				lit.add(getDataList(rwid, i));
			}
			lit.add(getDataList(rwid, 63));
			lit.add(getDataList(rwid, 55));
			lit.add(getDataList(rwid, 56));
			lit.add(getDataList(rwid, 64));
			lit.add(getDataList(rwid, 67));
			lit.add(getDataList(rwid, 68));
			lit.add(getDataList(rwid, 69));
			lit.add(getDataList(rwid, 70));
			lit.add(getDataList(rwid, 71));
			lit.add(getDataList(rwid, 72));
			// Entries 73–76 are grouped sums over other tables, not tables with these numbers.
			lit.add(getGroupDataList(rwid, 73));
			lit.add(getGroupDataList(rwid, 74));
			lit.add(getGroupDataList(rwid, 75));
			lit.add(getGroupDataList(rwid, 76));
			//处理52_01.xls
			lit.add(getDateList(rwid, 77));
			lit.add(getDateList(rwid, 78));
		} catch (Exception e) {
			// On failure lit keeps the entries added so far, so positions after the failing one
			// are missing.
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在FollowUpServiceImpl类getDatas1方法。异常为:" + e.getMessage());
		}
		return lit;
	}

	@Override
	public List<List> getOutDatas2(String rwid){

		// Same 72-entry order as getOutDatas, but the plain tables come from getDataList2, which
		// applies no status filter. The grouped and ext entries are built the same way in both
		// methods.
		List lit = new ArrayList();
		try {
			for (int i = 1; i <= 3; i++) {
				lit.add(getDataList2(rwid, i));
			}
			for (int i = 59; i <= 61; i++) {
				lit.add(getDataList2(rwid, i));
			}
			for (int i = 4; i <= 30; i++) {
				lit.add(getDataList2(rwid, i));
			}
			lit.add(getDataList2(rwid, 66));

			for (int i = 31; i <= 48; i++) {
				lit.add(getDataList2(rwid, i));
			}
			for (int i = 51; i <= 54; i++) {
				lit.add(getDataList2(rwid, i));
			}
			lit.add(getDataList2(rwid, 63));
			lit.add(getDataList2(rwid, 55));
			lit.add(getDataList2(rwid, 56));
			lit.add(getDataList2(rwid, 64));
			lit.add(getDataList2(rwid, 67));
			lit.add(getDataList2(rwid, 68));
			lit.add(getDataList2(rwid, 69));
			lit.add(getDataList2(rwid, 70));
			lit.add(getDataList2(rwid, 71));
			lit.add(getDataList2(rwid, 72));
			lit.add(getGroupDataList(rwid, 73));
			lit.add(getGroupDataList(rwid, 74));
			lit.add(getGroupDataList(rwid, 75));
			lit.add(getGroupDataList(rwid, 76));
			//处理52_01.xls
			lit.add(getDateList(rwid, 77));
			lit.add(getDateList(rwid, 78));
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在FollowUpServiceImpl类getOutDatas2方法。异常为:" + e.getMessage());
		}
		return lit;
	}

	/**
	 * Returns a one-element list wrapping the rows of treportdata{i}. On any exception it returns
	 * an empty list, so callers see size 0 instead of 1.
	 */
	private List getExportData(String rwid,int i,String status){
		List result = new ArrayList();
		String currTableName = "treportdata" + i;

		try {
			StringBuffer sql = new StringBuffer("select ");
			int columnNum = getColumnNum(currTableName);
			// Tables 36 and 38 select two columns beyond the counted ones. For example, a count of
			// 12 selects value1 through value14.
			if(i == 36)
				columnNum+=2;
			if(i == 38)
				columnNum+=2;
			for (int j = 1; j <= columnNum; j++) {
				sql.append(" value" + j + ",");
			}
			sql.delete(sql.length() - 1, sql.length());
			sql.append(" from " + currTableName);
			// rwid is escaped here because this SQL is built from the raw argument.
			sql.append(" where task_id='" + escapeSql(rwid) + "'  ");

			// An empty status adds no status condition. "4" becomes "and status in (4)".
			if (!Utility.isEmpty(status))  {
				sql.append("  and status in (" + status + ")  ");
			}
			// Same flag=0 rule for tables 29, 31 and 50 as in getDatas.
			if(i==29 || i == 31 || i == 50)
				sql.append(" and flag=0 ");
			sql.append(" order by value1 ");
			result.add(followUpDao.executeDatas(sql.toString()));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Export rows limited to status 4.
	 */
	public List getDataList(String rwid,int i){
		return getExportData(rwid,i,"4");
	}
	/**
	 * Export rows of every status.
	 */
	public List getDataList2(String rwid,int i){
		return getExportData(rwid,i,"");
	}

	/**
	 * Builds the same query as getDataList.
	 */
	public List getDataList3(String rwid,int i){
		return getExportData(rwid,i,"4");
	}

	public  List getGroupDataList(String rwid, int i){
		List dataList = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer("select ");
			// Maps i to a source table and a summed column: 73→treportdata20 sum(value13), 74→23
			// sum(value13), 75→26 sum(value11), 76→28 sum(value11). The sum is aliased value5.
			int ti = 20;
			switch (i) {
				case 73:
					ti = 20;
					sql.append(" value1 ,value2,value3,value8 ,sum(value13) value5 ");
					break;
				case 74:
					ti = 23;
					sql.append(" value1 ,value2,value3,value8 ,sum(value13) value5 ");
					break;
				case 75:
					ti = 26;
					sql.append(" value1 ,value2,value3,value8 ,sum(value11) value5 ");
					break;
				case 76:
					ti = 28;
					sql.append(" value1 ,value2,value3,value8 ,sum(value11) value5 ");
					break;
			}

			sql.append(" from treportdata" + ti);
			// No status filter here, unlike getDataList.
			sql.append(" where task_id='" + escapeSql(rwid) + "' ");
			// Groups on the four non-aggregated selected columns, so each distinct combination
			// yields one row with its total.
			sql.append(" GROUP BY value1 ,value2,value3,value8");
			sql.append(" order by value1 ");
			dataList.add(followUpDao.executeDatas(sql.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * 处理 77(52_01)、78(52_02)，按 value1,value2,value3 分组
	 */
	public  List getDateList(String rwid, int i) throws Exception{
		// Every exception is caught below and yields an empty list, even though the signature
		// declares throws Exception.
		List dataList = new ArrayList();
		try {
			StringBuffer sql = new StringBuffer("select ");
			String ti = "";
			switch (i) {
				case 77:
					ti = "52_01";
					sql.append(" value1 ,value2,value3,value4 ");
					break;
				case 78:
					ti = "52_02";
					// 52_02 selects eleven columns, while 52_01 selects four.
					sql.append(" value1 ,value2,value3,value4 ,value5,value6,value7,value8,value9,value10,value11 ");
					break;

				default:
					break;
			}

			sql.append(" from treportdataext" + ti);
			sql.append(" where task_id='" + escapeSql(rwid) + "' ");
			sql.append(" GROUP BY value1,value2,value3");
			sql.append(" order by value1 ");
			dataList.add(followUpDao.executeDatas(sql.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}
}
