/*
 * Builds and runs a paged HQL query over one report-data table chosen by name, joined with
 * TSchool, and returns only rows whose status is 4. getList builds the select list from the table
 * name. Each known table has a fixed count of numbered value columns, led by school code and name
 * except for treportdata1. The name is then capitalized into an entity name, an optional task id
 * filter and a per-table flag filter are added, and the DAO fills the given Page. Any failure is
 * logged with the current user and IP and rethrown unchecked, so the surrounding transaction rolls
 * back.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.TReportDao;
import org.zalvavio.framework.datacollect.service.ProvicesjckService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProvicesjckServiceImpl implements ProvicesjckService {

	/**
	 * DAO that runs the assembled HQL with positional parameters and fills the Page with one slice
	 * of results.
	 */
	@Autowired
	private TReportDao treportDao;

	@SuppressWarnings("rawtypes")
	@Override
	public Page getList(Page page, String rwid,String tableName) {
		StringBuffer sb = new StringBuffer();
		try {
			// treportdata1 starts with a bare select, so its rows hold only the value columns.
			// Every other table gets schoolCode and schoolName first, so callers reading rows by
			// position must allow for a two-column shift.
			if("treportdata1".equals(tableName)){
				sb.append("select ");
			}else{
				sb.append("select  school.schoolCode,school.schoolName,");
			}
			// Each branch appends bb.valueN for N from 1 up to that table's column count, each
			// followed by a comma, e.g. treportdata64 yields "bb.value1,bb.value2,". A name
			// matching no branch appends nothing here, and after the comma is dropped only the two
			// school columns remain.
			if("treportdata1".equals(tableName)){
				sb.append("bb.value1,");
				for(int i=2;i<=19;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata62".equals(tableName)){
				for(int i=1;i<=7;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata2".equals(tableName)){
				for(int i=1;i<=17;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata64".equals(tableName)){
				for(int i=1;i<=2;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata3".equals(tableName)){
				for(int i=1;i<=15;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata59".equals(tableName)){
				for(int i=1;i<=13;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata60".equals(tableName)){
				for(int i=1;i<=14;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata61".equals(tableName)){
				for(int i=1;i<=9;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata4".equals(tableName)){
				for(int i=1;i<=12;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata5".equals(tableName)){
				for(int i=1;i<=16;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata6".equals(tableName)){
				for(int i=1;i<=13;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata7".equals(tableName)){
				for(int i=1;i<=15;i++){
					sb.append("bb.value"+i+",");
				}
			}
			else if("treportdata8".equals(tableName)){
				for(int i=1;i<=8;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata9".equals(tableName)){
				for(int i=1;i<=20;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata10".equals(tableName)){
				for(int i=1;i<=5;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata11".equals(tableName)){
				for(int i=1;i<=6;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata12".equals(tableName)){
				for(int i=1;i<=9;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata13".equals(tableName)){
				for(int i=1;i<=3;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata14".equals(tableName)){
				for(int i=1;i<=21;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata15".equals(tableName)){
				for(int i=1;i<=16;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata16".equals(tableName)){
				for(int i=1;i<=8;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata17".equals(tableName)){
				for(int i=1;i<=19;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata18".equals(tableName)){
				for(int i=1;i<=15;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata19".equals(tableName)){
				for(int i=1;i<=26;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata20".equals(tableName)){
				for(int i=1;i<=18;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata21".equals(tableName)){
				for(int i=1;i<=37;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata22".equals(tableName)){
				for(int i=1;i<=22;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata23".equals(tableName)){
				for(int i=1;i<=18;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata24".equals(tableName)){
				for(int i=1;i<=33;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata25".equals(tableName)){
				for(int i=1;i<=16;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata26".equals(tableName)){
				for(int i=1;i<=16;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata27".equals(tableName)){
				for(int i=1;i<=20;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata28".equals(tableName)){
				for(int i=1;i<=16;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata29".equals(tableName)){
				for(int i=1;i<=25;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata30".equals(tableName)){
				for(int i=1;i<=26;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata66".equals(tableName)){
				for(int i=1;i<=16;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata31".equals(tableName)){
				for(int i=1;i<=27;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata32".equals(tableName)){
				for(int i=1;i<=10;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata33".equals(tableName)){
				for(int i=1;i<=16;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata34".equals(tableName)){
				for(int i=1;i<=16;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata35".equals(tableName)){
				for(int i=1;i<=17;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata36".equals(tableName)){
				// value5 and value7 are left out, so this table returns 29 of its 31 value
				// columns.
				for(int i=1;i<=31;i++){
					if(i!=5&&i!=7){
						sb.append("bb.value"+i+",");
					}
				}
			}else if("treportdata37".equals(tableName)){
				for(int i=1;i<=21;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata38".equals(tableName)){
				for(int i=1;i<=19;i++){
					// value10 and value11 are skipped, giving 17 of 19 value columns.
					if(i!=10&&i!=11){
						sb.append("bb.value"+i+",");
					}
				}
			}else if("treportdata39".equals(tableName)){
				for(int i=1;i<=7;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata40".equals(tableName)){
				for(int i=1;i<=17;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata41".equals(tableName)){
				for(int i=1;i<=18;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata42".equals(tableName)){
				for(int i=1;i<=17;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata43".equals(tableName)){
				for(int i=1;i<=15;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata44".equals(tableName)){
				for(int i=1;i<=23;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata45".equals(tableName)){
				for(int i=1;i<=17;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata46".equals(tableName)){
				for(int i=1;i<=6;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata47".equals(tableName)){
				for(int i=1;i<=5;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata48".equals(tableName)){
				for(int i=1;i<=6;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata49".equals(tableName)){
				for(int i=1;i<=15;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata50".equals(tableName)){
				for(int i=1;i<=11;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata51".equals(tableName)){
				for(int i=1;i<=7;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata52".equals(tableName)){
				for(int i=1;i<=5;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata53".equals(tableName)){
				for(int i=1;i<=7;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata63".equals(tableName)){
				for(int i=1;i<=4;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata54".equals(tableName)){
				for(int i=1;i<=11;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata55".equals(tableName)){
				for(int i=1;i<=15;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata56".equals(tableName)){
				for(int i=1;i<=13;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata63".equals(tableName)){
				for(int i=1;i<=9;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata71".equals(tableName)){
				for(int i=1;i<=5;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata67".equals(tableName)){
				for(int i=1;i<=5;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata68".equals(tableName)){
				for(int i=1;i<=5;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata69".equals(tableName)){
				for(int i=1;i<=5;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata70".equals(tableName)){
				for(int i=1;i<=9;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdata72".equals(tableName)){
				for(int i=1;i<=27;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdataext52_01".equals(tableName)){
				for(int i=1;i<=4;i++){
					sb.append("bb.value"+i+",");
				}
			}else if("treportdataext52_02".equals(tableName)){
				for(int i=1;i<=11;i++){
					sb.append("bb.value"+i+",");
				}
			}
		
			// drop the trailing comma of the column list
			sb.delete(sb.length()-1,sb.length());
			sb.append(" from TSchool  school,");
			// Uppercases only the first letter to turn the table name into the mapped entity name,
			// e.g. treportdataext52_01 becomes Treportdataext52_01, so the later name checks must
			// use the capitalized form. A null name throws here and lands in the catch block.
			tableName=tableName.substring(0,1).toUpperCase()+tableName.substring(1,tableName.length());
			sb.append(tableName);
			// The 1=1 lets each optional condition be appended the same way with " and ...". Only
			// rows with status 4 are ever returned.
			sb.append("  bb where 1=1 and bb.status=4");
			List<Object> params = new ArrayList<Object>();
			// A null or blank rwid drops the task condition, so the query spans all tasks.
			// Otherwise rwid is bound to the only "?" in the query.
			if (StringUtils.isNotBlank(rwid)) {
				sb.append(" and bb.taskId.id=?");
				params.add(rwid);
			}
			// These three entities are further restricted to rows whose flag is the string '0'.
			if("Treportdata50".equals(tableName)||"Treportdata29".equals(tableName)||"Treportdata31".equals(tableName)){
				sb.append(" and bb.flag = '0'");
			}
			// The parameter array always has as many entries as the query has "?" placeholders:
			// zero or one.
			page = this.treportDao.findPage(page, sb.toString(), params.toArray());

		} catch (Exception e) {
			e.printStackTrace();
			// The error line records the current user name, the client IP and the exception
			// message from PFWSecurityUtils and the caught exception.
			Log.log()
					.error("用户："
							+ PFWSecurityUtils.getCurrentUserName()
							+ " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在ProvicesjckServiceImpl类getList方法。异常为:"
							+ e.getMessage());
			// Wrapping in RuntimeException brings in Spring's default rollback rule, so the
			// @Transactional transaction is rolled back. The caller then gets an unchecked
			// exception instead of a page.
			throw new RuntimeException(e);
		}
		return page;
	}

}
