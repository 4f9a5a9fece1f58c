/*
 * Builds the rows of a key-indicator report for one task and one school by running native SQL
 * aggregate queries over several treportdata tables, counting only records whose status is '4'.
 * findMajorInfo covers majors, courses, teachers' courses, teaching, enrollment and last year's
 * graduates. findBaseInfo covers organisations, student numbers and enrollment totals. Each query
 * is narrowed through appendHQL, which adds task_id and school_id conditions with values passed
 * through escapeSql. Results are read back by row or column position, so a SELECT's column order
 * and the index each report row reads must always change together.
 */
package org.zalvavio.framework.datacollect.dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/*** 
* @Description: 基本信息和专业建设合并
 */
@Repository
public class TKpiBaseAndMajorInfoDao extends HibernateDao<TKpiXspz, String> {


	/**
	 * 查询专业建设、课程、教学实施、招生及上届毕业生情况
	 * @param rwid
	 * @param schoolId
	 * @return 各指标行，存入List集合中并返回
	 */
	@SuppressWarnings("unchecked")
	public List<List<String>> findMajorInfo(String rwid,String schoolId) {
		// Builds the report rows in display order. Every row holds 10 strings: the indicator code,
		// four label columns, the value, then four "-" placeholders. Any exception is logged and
		// rethrown, so a caller never receives a shorter list.
		List<List<String>> data = new ArrayList<List<String>>();
		// Formats the computed ratios of rows 6, 8, 10, 12 and 24 with two decimals, so 7.5
		// becomes "7.50" before the "%" is appended.
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer hql = new StringBuffer("");
		try{
			  //专业建设
			hql = new StringBuffer("");
			// First of eight single-count SELECTs joined with UNION ALL; the rows below read the
			// result list by position 0 to 7, so adding, removing or reordering a branch shifts
			// every later index.
			hql.append("select ");
			//专业设置(个)
			hql.append("count(id) ");
			hql.append("from treportdata29 where status='4'");
			// Each UNION ALL branch has its own WHERE clause, so the task and school filter must
			// be appended after every branch, not once at the end.
			appendHQL(rwid,schoolId,hql);
			
			hql.append(" union all ");
			hql.append("select ");
			// Index 1, used by row 2: counts records whose trimmed value3 is '是'; the CASE yields
			// NULL otherwise and count() skips NULLs, so non-matching rows add nothing.
			hql.append("count(case ltrim(rtrim(value3)) when '是' then 1 else null end) ");
			hql.append("from treportdata29 where status='4'");
			appendHQL(rwid,schoolId,hql);
		
			hql.append(" union all ");
			hql.append("select ");
			// Index 2, used by row 3: the same CASE pattern, matching '否' in value3.
			hql.append("count(case ltrim(rtrim(value3)) when '否' then 1 else null end) ");
			hql.append("from treportdata29 where status='4'");
			appendHQL(rwid,schoolId,hql);
		
			hql.append(" union all ");
			hql.append("select ");
			// Index 3, used by row 4: the number of different non-null value22 values, not the
			// number of records.
			hql.append("count(distinct value22)  ");
			hql.append("from treportdata29 where status='4'");
			appendHQL(rwid,schoolId,hql);
			
			//重点专业
			hql.append(" union all ");
			hql.append("select ");
			// Indexes 4 and 5 count value19 equal to '国家级' and '省级'; rows 5 to 8 show them and
			// their share of the total.
			hql.append("count(case ltrim(rtrim(value19)) when '国家级' then 1 else null end)  ");
			hql.append("from treportdata29 where status='4'");
			appendHQL(rwid,schoolId,hql);
			hql.append(" union all ");
			hql.append("select ");
			hql.append("count(case ltrim(rtrim(value19)) when '省级' then 1 else null end) ");
			hql.append("from treportdata29 where status='4'");
			appendHQL(rwid,schoolId,hql);
		
			//特色专业
			hql.append(" union all ");
			hql.append("select ");
			// Indexes 6 and 7 do the same for value20 and feed rows 9 to 12.
			hql.append("count(case ltrim(rtrim(value20)) when '国家级' then 1 else null end) ");
			hql.append("from treportdata29 where status='4'");
			appendHQL(rwid,schoolId,hql);
			
			hql.append(" union all ");
			hql.append("select ");
			hql.append("count(case ltrim(rtrim(value20)) when '省级' then 1 else null end) ");
			hql.append(" from Treportdata29 where status='4'");
			appendHQL(rwid,schoolId,hql);

			  
			// With one column per SELECT, Hibernate's list() returns plain scalars rather than
			// Object[], which is why each element is cast straight to Number or printed with
			// toString().
			List majorData = getSession().createSQLQuery(hql.toString()).list();
			// Every major cell falls back to "0" unless the first count, the total, is above zero.
			// The driver returns the count as a number (BigInteger on MariaDB).
			boolean flag = majorData != null && majorData.size() > 0 && ((Number)majorData.get(0)).intValue() > 0;
			
			// One pass per indicator code; exactly one if-branch below matches each i and adds the
			// four label columns and the value.
			for(int i = 1;i <= 12;i++) {
				List<String> tempList = new ArrayList<String>();
				tempList.add(i+"");// 指标编码
				if(i==1){// 分类
					tempList.add("专业建设");
					//专业设置总数（个）	专业设置总数（个）
					tempList.add("专业设置总数（个）");
					tempList.add("专业设置总数（个）");
					tempList.add("专业设置总数（个）");
					// Row 1 shows index 0, the total, which is also the divisor of every ratio row
					// in this section.
					if(flag)
						tempList.add(majorData.get(0).toString());
					else
						tempList.add("0");
				}
				if(i==2){//分类
					tempList.add("专业建设");
					//招生专业数（个）	招生专业数（个）
					tempList.add("招生专业数（个）");
					tempList.add("招生专业数（个）");
					tempList.add("招生专业数（个）");
					if(flag)
						tempList.add(majorData.get(1).toString());
					else
						tempList.add("0");
				}
				if(i==3){//分类
					tempList.add("专业建设");
					//停招专业数（个）	停招专业数（个） 
					tempList.add("停招专业数（个） ");
					tempList.add("停招专业数（个） ");
					tempList.add("停招专业数（个） ");
					if(flag)
						tempList.add(majorData.get(2).toString());
					else
						tempList.add("0");
				}
				
				if(i==4){//分类
					tempList.add("专业建设");
					//专业带头人数（个）	专业带头人数（个）
					tempList.add("专业带头人数（个）");
					tempList.add("专业带头人数（个）");
					tempList.add("专业带头人数（个）");
					if(flag)
						tempList.add(majorData.get(3).toString());
					else
						tempList.add("0");
				}
				
				if(i==5){//分类
					tempList.add("专业建设");
					//重点专业		
					tempList.add("重点专业");
					//国家级（个）
					tempList.add("国家级（个）");
					tempList.add("国家级（个）");
					if(flag)
						tempList.add(majorData.get(4).toString());
					else
						tempList.add("0");
				}
				
				if(i==6){//分类
					tempList.add("专业建设");
					//重点专业	比例（%）
					tempList.add("重点专业");
					tempList.add("比例（%）	");
					tempList.add("比例（%）	");
					// Because flag already requires the total to be above zero, the division
					// cannot be by zero; a zero count shows "0" with no percent sign. Example: 3
					// national majors out of 40 gives 3/40*100 = 7.5, shown as "7.50%".
					if(flag && Double.valueOf(majorData.get(4).toString())>0)
						tempList.add(df.format(Double.valueOf(majorData.get(4).toString())/Double.valueOf(majorData.get(0).toString())*100)+"%");
					else
						tempList.add("0");
				}
				
				if(i==7){//分类
					tempList.add("专业建设");
					//重点专业	省级（个）
					tempList.add("重点专业");
					tempList.add("省级（个）");
					tempList.add("省级（个）");
					if(flag)
						tempList.add(majorData.get(5).toString());
					else
						tempList.add("0");
				}
				
				if(i==8){//分类
					tempList.add("专业建设");
					//重点专业	比例（%）
					tempList.add("重点专业");
					tempList.add("比例（%）	");
					tempList.add("比例（%）	");
					if(flag && Double.valueOf(majorData.get(5).toString())>0)
						tempList.add(df.format(Double.valueOf(majorData.get(5).toString())/Double.valueOf(majorData.get(0).toString())*100)+"%");
					else
						tempList.add("0");
				}
				
				if(i==9){//分类
					tempList.add("专业建设");
					//特色专业	国家级（个）
					tempList.add("特色专业");
					tempList.add("国家级（个）");
					tempList.add("国家级（个）");
					if(flag)
						tempList.add(majorData.get(6).toString());
					else
						tempList.add("0");
				}
				
				if(i==10){//分类
					tempList.add("专业建设");
					//特色专业	比例（%）
					tempList.add("特色专业");
					tempList.add("比例（%）	");
					tempList.add("比例（%）	");
					if(flag && Double.valueOf(majorData.get(6).toString())>0)
						tempList.add(df.format(Double.valueOf(majorData.get(6).toString())/Double.valueOf(majorData.get(0).toString())*100)+"%");
					else
						tempList.add("0");
				}
				
				if(i==11){//分类
					tempList.add("专业建设");
					//特色专业	省级（个）
					tempList.add("特色专业");
					tempList.add("省级（个）");
					tempList.add("省级（个）");
					if(flag)
						tempList.add(majorData.get(7).toString());
					else
						tempList.add("0");
				}
				
				if(i==12){//分类
					tempList.add("专业建设");
					//特色专业	比例（%）
					tempList.add("特色专业");
					tempList.add("比例（%）	");
					tempList.add("比例（%）	");
					if(flag && Double.valueOf(majorData.get(7).toString())>0)
						tempList.add(df.format(Double.valueOf(majorData.get(7).toString())/Double.valueOf(majorData.get(0).toString())*100)+"%");
					else
						tempList.add("0");
				}
				
				// The four "-" placeholders bring every row to ten columns.
				for(int k = 0;k < 4;k++)
					tempList.add("-");
				
				data.add(tempList);
			}

			/**
			 * 查询HQL(课程情况)
			 */
			//课程情况
			hql = new StringBuffer("");
			// One SELECT with seven aliased counts returns a single row, which Hibernate gives as
			// Object[] with columns t, a to f at indexes 0 to 6.
			hql.append("select");
			hql.append(" ");
			//开设课程总数（门）
			hql.append("count(id) as t,");
			//A类课程数
			hql.append("count( case substring(ltrim(value7),0,3) when 'A类' then 1 else null end ) as a,");
			//B类课程数
			hql.append("count( case substring(ltrim(value7),0,3) when 'B类' then 1 else null end ) as b,");
			//C类课程数
			hql.append("count( case substring(ltrim(value7),0,3) when 'C类' then 1 else null end ) as c,");
			//国家级（门）
			hql.append("count( case substring(ltrim(value14),0,6) when '国家级' then 1 else null end ) as d,");
			//省级（门）
			hql.append("count( case substring(ltrim(value14),0,4) when '省级' then 1 else null end ) as e,");
			//地市级（门）
			hql.append("count( case substring(ltrim(value14),0,6) when '地市级' then 1 else null end ) as f");
			hql.append(" ");
			hql.append("from Treportdata31 where status='4'");
			appendHQL(rwid,schoolId,hql);
			//开设课程总数（门）	其中（门）	其中（门）		精品课程数
			List courseData = getSession().createSQLQuery(hql.toString()).list();
			// An empty result or a total course count of zero both set flag to false, so every
			// course cell then shows "0".
			flag = courseData != null && courseData.size() > 0;
			Object[] obj = null;
			if(flag){
				obj = (Object[])courseData.get(0);
				if(((Number)obj[0]).intValue() == 0)
					flag = false;
			}
			// Codes 17 to 20 are skipped here; the teacher section below builds them and slots
			// them in between rows 16 and 21.
			for(int i = 13;i <= 24;i++) {
				if(i==17||i==18||i==19||i==20){
					continue;
				}
				List<String> tempList = new ArrayList<String>();
				tempList.add(i+"");
				tempList.add("课程情况");// 分类
				if(i==13){//指标简称
					tempList.add("专业开设课程情况");
					//开设课程总数（门）		开设课程总数（门）		N
					tempList.add("开设课程总数（门）");
					tempList.add("开设课程总数（门）");
					if(flag)
						tempList.add(obj[0].toString());
					else
						tempList.add("0");
				}
				if(i==14){//指标简称
					tempList.add("专业开设课程情况");
					//A类课程数		A类课程数		其中（门）
					tempList.add("其中（门）");
					tempList.add("A类课程数 ");
					if(flag)
						tempList.add(obj[1].toString());
					else
						tempList.add("0");
				}
				if(i==15){//指标简称
					tempList.add("专业开设课程情况");
					//B类课程数		B类课程数		其中（门）
					tempList.add("其中（门）");
					tempList.add("B类课程数 ");
					if(flag)
						tempList.add(obj[2].toString());
					else
						tempList.add("0");
				}
				if(i==16){//指标简称
					tempList.add("专业开设课程情况");
					//C类课程数		C类课程数		其中（门）
					tempList.add("其中（门）");
					tempList.add("C类课程数 ");
					if(flag)
						tempList.add(obj[3].toString());
					else
						tempList.add("0");
				}
				if(i==21){//指标简称
					tempList.add("精品课程情况");
					//国家级（门）		国家级（门）		N
					tempList.add("国家级（门）");
					tempList.add("国家级（门）");
					if(flag)
						tempList.add(obj[4].toString());
					else
						tempList.add("0");
				}
				if(i==22){//指标简称
					tempList.add("精品课程情况");
					//省级（门）		省级（门）		N
					tempList.add("省级（门）");
					tempList.add("省级（门）");
					if(flag)
						tempList.add(obj[5].toString());
					else
						tempList.add("0");
				}

				if(i==23){//指标简称
					tempList.add("精品课程情况");
					//地市级（门）		地市级（门）		N
					tempList.add("地市级（门）");
					tempList.add("地市级（门）");
					if(flag)
						tempList.add(obj[6].toString());
					else
						tempList.add("0");
				}
				if(i==24){//指标简称
					tempList.add("精品课程情况");
					//精品课程比例（%）		精品课程比例（%）		N
					tempList.add("精品课程比例（%）");
					tempList.add("精品课程比例（%）");
					// Sum of the national, provincial and city-level counts, times 100, over the
					// total course count. flag guarantees the total is above zero. Example:
					// (2+3+1)*100/40 = 15.0, shown as "15.00%".
					if(flag)
						tempList.add(df.format(((Double.parseDouble(obj[4].toString())
								+Double.parseDouble(obj[5].toString())
								+Double.parseDouble(obj[6].toString()))
								*100)/Integer.parseInt(obj[0].toString()))+"%");
					else
						tempList.add("0");
				}
				for(int k = 0;k < 4;k++)
					tempList.add("-");

				data.add(tempList);
			}
		//授课教师情况与计算
		hql = new StringBuffer("");
		// Index 0: the number of distinct value7 values in treportdata20. The three branches below
		// give indexes 1 to 3, read by rows 18 to 20 in that order.
		hql.append("select count(distinct value7) from Treportdata20 where status='4'");
		appendHQL(rwid,schoolId,hql);
		//授课课程总数（门）
			
		hql.append(" union all ");
		hql.append("select count(distinct value7) from Treportdata20 where status='4'");
		// LIKE with '%' on both sides matches 'A类' anywhere in value9, not only at its start.
		hql.append(" and value9 like '%A类%'");
		appendHQL(rwid,schoolId,hql);
		//A类课程数
		hql.append(" union all ");
		hql.append("select count(distinct value7) from Treportdata20 where status='4'");
		hql.append(" and value9 like '%B类%'");
		appendHQL(rwid,schoolId,hql);
		//B类课程数
			
		hql.append(" union all ");
		hql.append("select count(distinct value7) from Treportdata20 where status='4'");
		hql.append(" and value9 like '%C类%'");
		appendHQL(rwid,schoolId,hql);
		//C类课程数
		List teacherData = getSession().createSQLQuery(hql.toString()).list();
		// As in the major section, a missing result or a zero first count makes rows 17 to 20 all
		// show "0".
		flag = teacherData != null && teacherData.size() > 0 && ((Number)teacherData.get(0)).intValue() > 0;
	
		// When this loop runs, data holds rows 1 to 16 at indexes 0 to 15 and rows 21 to 24 at
		// indexes 16 to 19.
		for(int i = 17;i <= 20;i++) {
			List<String> tempList = new ArrayList<String>();
			tempList.add(i+"");
			tempList.add("课程情况");// 分类
			if(i==17){//指标简称
				tempList.add("专任教师授课情况");
				//授课课程总数（门）	授课课程总数（门）
				tempList.add("授课课程总数（门）");
				tempList.add("授课课程总数（门）");
				if(flag)
					tempList.add(teacherData.get(0).toString());
				else
					tempList.add("0");
			}
			if(i==18){//指标简称
				tempList.add("专任教师授课情况");
				//	其中（门）	其中（门）
				tempList.add("其中（门）");
				tempList.add("A类课程数 ");
				if(flag)
					tempList.add(teacherData.get(1).toString());
				else
					tempList.add("0");
			}
			if(i==19){//指标简称
				tempList.add("专任教师授课情况");
				//	其中（门）	其中（门）
				tempList.add("其中（门）");
				tempList.add("B类课程数 ");
				if(flag)
					tempList.add(teacherData.get(2).toString());
				else
					tempList.add("0");
			}
			if(i==20){//指标简称
				tempList.add("专任教师授课情况");
				//	其中（门）	其中（门）
				tempList.add("其中（门）");
				tempList.add("C类课程数 ");
				if(flag)
					tempList.add(teacherData.get(3).toString());
				else
					tempList.add("0");
			}	
			for(int k = 0;k < 4;k++)
				tempList.add("-");
			// Inserting at index i-1 pushes rows 21 to 24 back. Row 17 goes to index 16, row 18 to
			// index 17, and so on, so the list ends up ordered 1 to 24. This works only while the
			// earlier sections add exactly 12 and 8 rows.
			data.add(i-1, tempList);
		}
			
			
			//教学实施
			hql = new StringBuffer("");
			//毕业生获得符合专业面向的职业资格证书率（%）
			hql.append("select ifnull(value14,0) from treportdata33 where status='4'");
			// Row 25 reads value14 from the first returned record only; ifnull turns a NULL value
			// into 0.
			appendHQL(rwid,schoolId,hql);
			List hqlDate = getSession().createSQLQuery(hql.toString()).list();
			List<String> temp25List = new ArrayList<String>();
			temp25List.add("25");
			// The four label columns of rows 25 and 26 all repeat the same indicator name.
			for(int j = 0;j < 4;j++)
				temp25List.add("毕业生获得符合专业面向的职业资格证书率（%）");
			// The percent sign is added only when a record exists; with no record the cell is a
			// bare "0".
			if(hqlDate!=null&&hqlDate.size()>0)
				temp25List.add(hqlDate.get(0).toString()+"%");
			else
				temp25List.add("0");
			for(int j = 0;j < 4;j++)
				temp25List.add("-");
			data.add(temp25List);
			//中级及以上职业资格证书种数	中级及以上职业资格证书种数	中级及以上职业资格证书种类总数（%）	职业资格证书种类总数
			hql = new StringBuffer("");
			// Row 26 is one expression: distinct certificate types at intermediate level or above,
			// times 100, divided by all distinct types. The outer ifnull opened here closes with
			// ",0)" below.
			hql.append("select ifnull(count(distinct value5)");
			hql.append("*100/case when (");
			// The denominator subquery counts every distinct value5 for the same task and school.
			// It is filtered before being embedded, because appendHQL on hql further down only
			// reaches the outer query.
			StringBuffer sql = new StringBuffer("select ifnull(count(distinct value5),0) ");
			sql.append("from treportdata32 where status='4'");
			appendHQL(rwid,schoolId,sql);
			hql.append(sql.toString());
			// A denominator of zero is replaced by 1. With no matching types the ratio is then 0
			// instead of a division by zero.
			hql.append(")=0 then 1 else (");
			hql.append(sql.toString());
			hql.append(") end");
			hql.append(",0) ");
			// The numerator counts only value6 levels 中级, 副高级 and 正高级, after trimming. Example: 4
			// such types out of 10 gives 4*100/10 = 40.
			hql.append("from treportdata32 where status='4' and ltrim(rtrim(value6)) in('中级','副高级','正高级')");
			appendHQL(rwid,schoolId,hql);
			List hqlCertificate2Date = getSession().createSQLQuery(hql.toString()).list();
			List<String> temp26List = new ArrayList<String>();
			temp26List.add("26");
			for(int j = 0;j < 4;j++)
				temp26List.add("中级及以上职业资格证书种数/职业资格证书种类总数（%）");
			if(hqlCertificate2Date!=null&&hqlCertificate2Date.size()>0)
				temp26List.add(hqlCertificate2Date.get(0).toString()+"%");
			else
				temp26List.add("0");
			for(int j = 0;j < 4;j++)
				temp26List.add("-");
			data.add(temp26List);
			//27到31行的数据
			StringBuffer hqlEnroll = new StringBuffer("");
			// Planned enrollment total, embedded as a subquery to divide the admitted and reported
			// totals. Empty or non-matching data gives 0 through ifnull.
			hqlEnroll.append("select ifnull(sum(cast(value5 as decimal(8,0))),0) from treportdata36 where status='4'");
			appendHQL(rwid,schoolId,hqlEnroll);
			
			hql= new StringBuffer("select ");
			//计划招生人数	计划招生人数	计划招生人数	N
			hql.append("ifnull(sum(cast(value5 as decimal(8,0))),0) as a,");
			//实际录取人数	人数 	人数 	N
			hql.append("ifnull(sum(cast(value6 as decimal(8,0))),0) as b,");
			//实际录取人数	比例（%）	比例（%）	N
			hql.append("ifnull(cast(sum(cast(value6 as decimal(8,0)))*100/");
			// The subquery text appears twice, once for the zero test and once as the divisor, and
			// a zero plan is replaced by 1. Example: 180 admitted of 200 planned gives
			// 180*100/200, cast to decimal(8,2), which is 90.00.
			hql.append("(case when ("+hqlEnroll.toString()+")=0 then 1 else ("+hqlEnroll.toString()+") end)");
			hql.append(" as decimal(8,2)),0) as c,");
			//实际报到数	人数 	人数 	N
			hql.append("ifnull(sum(cast(value8 as decimal(8,0))),0) as d,");
			//实际报到数	比例（%）	比例（%）	N
			hql.append("ifnull(cast(sum(cast(value8 as decimal(8,0)))*100/");
			hql.append("(case when ("+hqlEnroll.toString()+")=0 then 1 else ("+hqlEnroll.toString()+") end)");
			hql.append(" as decimal(8,2)),0) as e");
			
			hql.append(" from Treportdata36 where status='4' ");
			appendHQL(rwid,schoolId,hql);
			
			List enrollData = getSession().createSQLQuery(hql.toString()).list();	
			// obj still holds the course row from above; resetting it keeps an empty enrollment
			// result from showing course counts in rows 27 to 31.
			obj=null;
			if(enrollData!=null&&enrollData.size()>0)
				obj = (Object[])enrollData.get(0);
			// Row labels and obj indexes match the query's columns in order: a plan, b admitted, c
			// admitted ratio, d reported, e reported ratio.
			for(int i = 27;i <= 31;i++){
				List<String> tempList = new ArrayList<String>();
				tempList.add(i+"");
				tempList.add("招生情况");// 分类
				if(i==27){//指标简称
					tempList.add("计划招生人数");
					//计划招生人数	计划招生人数	计划招生人数	N
					tempList.add("计划招生人数");
					tempList.add("计划招生人数");
					if( obj!=null)
						tempList.add(obj[0].toString());
					else
						tempList.add("0");
				}
				if(i==28){//指标简称
					tempList.add("实际录取人数");
					//实际录取人数	人数 	人数 	N
					tempList.add("人数 ");
					tempList.add("人数 ");
					if( obj!=null)
						tempList.add(obj[1].toString());
					else
						tempList.add("0");
				}
				if(i==29){//指标简称
					tempList.add("实际录取人数");
					//实际录取人数	比例（%）	比例（%）	N
					tempList.add("比例（%） ");
					tempList.add("比例（%） ");
					// A ratio of zero or less shows a bare "0"; otherwise the SQL-computed decimal
					// is shown as returned, with "%" appended.
					if(obj!=null&&Double.parseDouble(obj[2].toString())>0)
						tempList.add(obj[2].toString()+"%");
					else
						tempList.add("0");
				}
				if(i==30){//指标简称
					tempList.add("实际报到数 ");
					//实际报到数	人数 	人数 	N
					tempList.add("人数 ");
					tempList.add("人数 ");
					if(obj!=null)
						tempList.add(obj[3].toString());
					else
						tempList.add("0");
				}
				if(i==31){//指标简称
					tempList.add("实际报到数 ");
					//实际报到数	比例（%）	比例（%）	N 
					tempList.add("比例（%） ");
					tempList.add("比例（%） ");
					if(obj!=null&&Double.parseDouble(obj[4].toString())>0)
						tempList.add(obj[4].toString()+"%");
					else
						tempList.add("0");
				}
				for(int k = 0;k < 4;k++)
					tempList.add("-");
				data.add(tempList);
			}
			
			
			
			//上届毕业生情况
			hql = new StringBuffer("");
			hql.append("select ");
			//毕业生人数 	毕业生人数 	毕业生人数 	N
			hql.append("ifnull(sum(cast(value5 as decimal(8,0))),0) as a,");
			//12月31日就业	人数 	人数 	N
			hql.append("ifnull(sum(cast(value6 as decimal(8,0))),0) as b,");
			//12月31日就业	比例（%） 	比例（%） 	N
			hql.append("ifnull(cast(sum(cast(value6 as decimal(8,0)))*100/");
			// Unlike the enrollment section, the graduate count used as the divisor is summed in
			// the same query rather than in a subquery. A zero total becomes 1.
			hql.append("(case when ifnull(sum(cast(value5 as decimal(8,0))),0)=0 then 1 else sum(cast(value5 as decimal(8,0))) end)");
			// Example: 45 employed out of 50 graduates gives 45*100/50, cast to decimal(8,2),
			// which is 90.00. Columns d to i use the same divisor for the three satisfaction
			// levels.
			hql.append(" as decimal(8,2) ),0)as c,");
			//用人单位满意情况 	人数 	满意或基本满意 	N
			hql.append("ifnull(sum(cast(value12 as decimal(8,0))),0) as d,");
			//用人单位满意情况  	比例（%） 	满意或基本满意 	N
			hql.append("ifnull(cast(sum(cast(value12 as decimal(8,0)))*100/");
			hql.append("(case when ifnull(sum(cast(value5 as decimal(8,0))),0)=0 then 1 else sum(cast(value5 as decimal(8,0))) end)");
			hql.append(" as decimal(8,2) ),0)as e,");
			//用人单位满意情况 	人数 	一般满意  	N
			hql.append("ifnull(sum(cast(value14 as decimal(8,0))),0) as f,");
			//用人单位满意情况  	比例（%） 	一般满意  	N
			hql.append("ifnull(cast(sum(cast(value14 as decimal(8,0)))*100/");
			hql.append("(case when ifnull(sum(cast(value5 as decimal(8,0))),0)=0 then 1 else sum(cast(value5 as decimal(8,0))) end)");
			hql.append(" as decimal(8,2) ),0)as g,");
			//用人单位满意情况 	人数 	不满意   	N
			hql.append("ifnull(sum(cast(value16 as decimal(8,0))),0) as h,");
			//用人单位满意情况  	比例（%） 	不满意   	N
			hql.append("ifnull(cast(sum(cast(value16 as decimal(8,0)))*100/");
			hql.append("(case when ifnull(sum(cast(value5 as decimal(8,0))),0)=0 then 1 else sum(cast(value5 as decimal(8,0))) end)");
			hql.append(" as decimal(8,2) ),0)as i ");
			
			hql.append(" from Treportdata38 where status='4' ");
			appendHQL(rwid,schoolId,hql);
			
			List lastGraduateData = getSession().createSQLQuery(hql.toString()).list();
			// Cleared again so a missing graduate record cannot reuse the enrollment row.
			obj=null;
			if(lastGraduateData!=null&&lastGraduateData.size()>0)
			obj = (Object[])lastGraduateData.get(0);
			// Codes jump from 31 to 56; this method produces no rows 32 to 55. The result holds 40
			// rows: 24, then 25, 26, 27 to 31 and 56 to 64.
			for(int i = 56;i <= 64;i++){
				List<String> tempList = new ArrayList<String>();
				tempList.add(i+"");
				tempList.add("上届毕业生情况");// 分类
				if(i==56){//指标简称
					tempList.add("毕业生人数 ");
					//毕业生人数 	毕业生人数 	毕业生人数 	N
					tempList.add("毕业生人数 ");
					tempList.add("毕业生人数 ");
					if( obj!=null)
						tempList.add(obj[0].toString());
					else
						tempList.add("0");
				}
				if(i==57){//指标简称
					tempList.add("12月31日就业");
					tempList.add("人数 ");
					tempList.add("人数 ");
					if( obj!=null)
						tempList.add(obj[1].toString());
					else
						tempList.add("0");
				}
				if(i==58){//指标简称
					tempList.add("12月31日就业");
					tempList.add("比例（%） ");
					tempList.add("比例（%） ");
					if(obj!=null&&Double.parseDouble(obj[2].toString())>0)
						tempList.add(obj[2].toString()+"%");
					else
						tempList.add("0");
				}
				if(i==59){//指标简称
					// Rows 59 to 64 carry the satisfaction level in the third column and "人数" or
					// "比例" in the fourth, the reverse of the enrollment rows.
					tempList.add("用人单位满意情况 ");
					tempList.add("满意或基本满意 ");
					tempList.add("人数 ");
					if(obj!=null)
						tempList.add(obj[3].toString());
					else
						tempList.add("0");
				}
				if(i==60){//指标简称
					tempList.add("用人单位满意情况 ");
					tempList.add("满意或基本满意 ");
					tempList.add("比例（%） ");
					if(obj!=null&&Double.parseDouble(obj[4].toString())>0)
						tempList.add(obj[4].toString()+"%");
					else
						tempList.add("0");
				}
				if(i==61){//指标简称
					tempList.add("用人单位满意情况 ");
					tempList.add("一般满意 ");
					tempList.add("人数 ");
					if(obj!=null)
						tempList.add(obj[5].toString());
					else
						tempList.add("0");
				}
				if(i==62){//指标简称
					tempList.add("用人单位满意情况 ");
					tempList.add("一般满意 ");
					tempList.add("比例（%） ");
					if(obj!=null&&Double.parseDouble(obj[6].toString())>0)
						tempList.add(obj[6].toString()+"%");
					else
						tempList.add("0");
				}
				if(i==63){//指标简称
					tempList.add("用人单位满意情况 ");
					tempList.add("不满意 ");
					tempList.add("人数 ");
					if(obj!=null)
						tempList.add(obj[7].toString());
					else
						tempList.add("0");
				}
				if(i==64){//指标简称
					tempList.add("用人单位满意情况 ");
					tempList.add("不满意 ");
					tempList.add("比例（%） ");
					if(obj!=null&&Double.parseDouble(obj[8].toString())>0)
						tempList.add(obj[8].toString()+"%");
					else
						tempList.add("0");
				}
				for(int k = 0;k < 4;k++)
					tempList.add("-");
				data.add(tempList);
			}
		}catch(Exception e) {
			e.printStackTrace();
			// Logs the current user and IP address, then rethrows the failure.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " + "在TkpiXspzDao类findMajorInfo()方法。异常为:"+e.getMessage());
			// Both checked and unchecked failures are wrapped in RuntimeException, so callers see
			// one unchecked type and the partly built list is discarded.
			throw new RuntimeException(e);
		}
		return data;
	}
	/***
	 * 追加任务ID和学校ID的过滤条件
	 */
	private void appendHQL(String rwid,String schoolId,StringBuffer hql){
		// A null argument adds no condition, so that column is not filtered and records of every
		// task or school are aggregated.
		if(rwid != null)
			hql.append(" and task_id='").append(escapeSql(rwid)).append("'");
		
		if(schoolId!= null)
			hql.append(" and school_id='").append(escapeSql(schoolId)).append("'");
	}
	// 转义字符串字面量中的反斜杠和单引号
	private String escapeSql(String value){
		// Each backslash and each single quote is doubled, so a quote inside the value is read as
		// part of the quoted literal rather than ending it; O'Neil becomes O''Neil. value must not
		// be null, which appendHQL checks before calling.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	/***
	 * 查询学校基本信息表
	 * @param rwid
	 * @param schoolId
	 * @return 基本信息
	 */
	@SuppressWarnings("unchecked")
	public List<List<String>> findBaseInfo(String rwid,String schoolId) {
		// Builds base-info rows 1 to 19 in the same 10-column shape as findMajorInfo. On an
		// exception, the error is logged and rethrown.
		List<List<String>> dataList = new ArrayList<List<String>>();
		// Used only by the percentage rows 13, 15, 17 and 19.
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try {
			//1
			List<String> tempList = new ArrayList<String>();
			tempList.add("1");
			tempList.add("机构设置数（个）");
			tempList.add("机构设置数（个）");
			tempList.add("机构设置数（个）");
			tempList.add("机构设置数（个）");
			sql = new StringBuffer("");
			// count(value2) counts only records whose value2 is not NULL.
			sql.append("select count(value2) from treportdata6 where status='4'");
			appendHQL(rwid, schoolId, sql);
			List<?> orgCountResult = getSession().createSQLQuery(sql.toString()).list();
			if(orgCountResult!=null&&orgCountResult.size()>0)
				tempList.add(String.valueOf(orgCountResult.get(0)));
			else
				tempList.add("0");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			dataList.add(tempList);
			
			//2-10
			sql= new StringBuffer("");
			sql.append("select ");
			//学生人数	学生人数	折合在校生数（人）	折合在校生数（人）	折合在校生数（人）
			sql.append("ifnull(cast(value1 as decimal(8,2)),0) as a,");
			//学生人数	其中	全日制中职学历教育在校生	人数（人）	UINT	N
			sql.append("ifnull(cast(value2 as decimal(8,0)),0) as b,");
			//学生人数	其中	全日制中职学历教育在校生	比例（%）	UFLOAT	N
			sql.append("ifnull(cast(cast(value2 as decimal(8,0))*100/");
			// Only a value1 stored as the text '0' is replaced by 1 as divisor. Example: value2
			// 300 and value1 1000 give 300*100/1000, cast to decimal(8,2), which is 30.00.
			sql.append("case when value1='0' then 1 else cast(value1 as decimal(8,2)) end ");
			sql.append("as decimal(8,2)),0) as c,");
			//学生人数	其中	全日制高职学历教育在校生	人数（人）	UINT	N
			sql.append("ifnull(cast(value15 as decimal(8,0)),0) as d,");
			//学生人数	其中	全日制高职学历教育在校生	比例（%）	UFLOAT	N
			sql.append("ifnull(cast(cast(value15 as decimal(8,0))*100/");
			sql.append("case when value1='0' then 1 else cast(value1 as decimal(8,2)) end ");
			sql.append("as decimal(8,2)),0) as e,");
			//学生人数	其中	非全日制学历教育在校生	人数（人）	UINT	N
			sql.append("ifnull(cast(value16 as decimal(8,0)),0) as f,");
			//学生人数	其中	非全日制学历教育在校生	比例（%）	UFLOAT	N
			sql.append("ifnull(cast(cast(value16 as decimal(8,0))*100*0.3/");
			sql.append("case when value1='0' then 1 else cast(value1 as decimal(8,2)) end ");
			sql.append("as decimal(8,2)),0) as g,");
			//学生人数	其中	短期培训	人数（人）	UINT	N
			sql.append("ifnull(cast(value17 as decimal(8,0)),0) as h,");
			//学生人数	其中	短期培训	比例（%）	UFLOAT	N
			sql.append("ifnull(cast(cast(value17 as decimal(8,0))*100*0.1/");
			sql.append("case when value1='0' then 1 else cast(value1 as decimal(8,2)) end ");
			sql.append("as decimal(8,2)),0) as i ");
			sql.append(" from treportdata5 where status='4'");
			appendHQL(rwid,schoolId,sql);
			
			List<?> studentResult = getSession().createSQLQuery(sql.toString()).list();
			Object[] obj = null;
			boolean flag = false;
			// flag is true whenever any record exists, even if its values are zero; zero ratios
			// still fall back to "0" through the >0 checks below.
			if(studentResult!=null&&studentResult.size()>0){
				obj = (Object[])studentResult.get(0);
				flag = true;
			}
			//处理2-10循环
			for(int i = 2;i <= 10;i++) {
				tempList = new ArrayList<String>();
				tempList.add(i+"");
				tempList.add("学生人数");// 分类
				if(i==2){//指标简称
					tempList.add("折合在校生数（人）");
					tempList.add("折合在校生数（人）");
					tempList.add("折合在校生数（人）");
					if(flag)
						tempList.add(obj[0].toString());
					else
						tempList.add("0");
				}
				if(i==3){//指标简称
					tempList.add("其中");
					tempList.add("全日制中职学历教育在校生");
					tempList.add("人数（人）");
					if(flag)
						tempList.add(obj[1].toString());
					else
						tempList.add("0");
				}
				if(i==4){//指标简称
					tempList.add("其中");
					tempList.add("全日制中职学历教育在校生");
					tempList.add("比例（%）");
					if(flag && Double.parseDouble(obj[2].toString())>0)
						tempList.add(obj[2].toString()+"%");
					else
						tempList.add("0");
				}
				if(i==5){//指标简称
					tempList.add("其中");
					tempList.add("全日制高职学历教育在校生");
					tempList.add("人数（人）");
					if(flag)
						tempList.add(obj[3].toString());
					else
						tempList.add("0");
				}
				if(i==6){//指标简称
					tempList.add("其中");
					tempList.add("全日制高职学历教育在校生");
					tempList.add("比例（%）");
					if(flag && Double.parseDouble(obj[4].toString())>0)
						tempList.add(obj[4].toString()+"%");
					else
						tempList.add("0");
				}
				if(i==7){//指标简称
					tempList.add("其中");
					tempList.add("非全日制学历教育在校生");
					tempList.add("人数（人）"); 
					if(flag)
						tempList.add(obj[5].toString());
					else
						tempList.add("0");
				}
				if(i==8){//指标简称
					tempList.add("其中");
					tempList.add("非全日制学历教育在校生");
					tempList.add("比例（%）");
					if(flag && Double.parseDouble(obj[6].toString())>0)
						tempList.add(obj[6].toString()+"%");
					else
						tempList.add("0");
				}
				if(i==9){//指标简称
					tempList.add("其中");
					tempList.add("短期培训");
					tempList.add("人数（人）"); 
					if(flag)
						tempList.add(obj[7].toString());
					else
						tempList.add("0");
				}
				if(i==10){//指标简称
					tempList.add("其中");
					tempList.add("短期培训");
					tempList.add("比例（%）");
					if(flag && Double.parseDouble(obj[8].toString())>0)
						tempList.add(obj[8].toString()+"%");
					else
						tempList.add("0");
				}
				tempList.add("-");
				tempList.add("-");
				tempList.add("-");
				tempList.add("-");
				dataList.add(tempList);
			}
			
			//处理招生情况11-19循环
			//全日制中职总人数
			sql = new StringBuffer("");
			// Four single-column queries, one per enrollment category; each reads only the first
			// record. Their values feed rows 12, 14, 16 and 18 and their sum is the total in row
			// 11.
			sql.append("select ifnull(value3,0) from treportdata3 where status='4'");
			appendHQL(rwid, schoolId, sql);
			List<?> fullTimeData = getSession().createSQLQuery(sql.toString()).list();
			//非全日制学历教育总人数
			sql = new StringBuffer("");
			sql.append("select ifnull(value2,0) from treportdata59 where status='4'");
			appendHQL(rwid, schoolId, sql);
			List<?> partTimeData = getSession().createSQLQuery(sql.toString()).list();
			//短期技术技能培训教育
			sql = new StringBuffer("");
			sql.append("select ifnull(value2,0) from treportdata60 where status='4'");
			appendHQL(rwid, schoolId, sql);
			List<?> shortTermData = getSession().createSQLQuery(sql.toString()).list();
			//退役士兵非全日制学历教育 
			sql = new StringBuffer("");
			sql.append("select ifnull(value4,0) from treportdata61 where status='4'");
			appendHQL(rwid, schoolId, sql);
			List<?> soldierData = getSession().createSQLQuery(sql.toString()).list();
			
			// The total is the sum of the first-row values of the four queries, and a missing
			// result adds nothing. A value that is not an integer string makes Integer.valueOf
			// throw, which is logged and rethrown.
			Integer total = 0;
			//获取总数
			if(fullTimeData!=null&&fullTimeData.size()>0)
				total += Integer.valueOf(fullTimeData.get(0).toString());
			if(partTimeData!=null&&partTimeData.size()>0)
				total += Integer.valueOf(partTimeData.get(0).toString());
			if(shortTermData!=null&&shortTermData.size()>0)
				total += Integer.valueOf(shortTermData.get(0).toString());
			if(soldierData!=null&&soldierData.size()>0)
				total += Integer.valueOf(soldierData.get(0).toString());
			//循环处理11-19
			for(int i = 11;i <= 19;i++) {
				tempList = new ArrayList<String>();
				tempList.add(i+"");
				tempList.add("招生情况");// 分类
				if(i==11){//指标简称
					tempList.add("总人数（人）");
					tempList.add("总人数（人）");
					tempList.add("总人数（人）");
					// Row 11 is always filled; if all four queries are empty it shows "0".
					tempList.add(String.valueOf(total));
				}
				if(i==12){//指标简称
					tempList.add("全日制学历教育 ");
					tempList.add("全日制学历教育 ");
					tempList.add("人数（人）");
					if(fullTimeData!=null&&fullTimeData.size()>0)
						tempList.add(fullTimeData.get(0).toString());
					else
						tempList.add("0");
				}
				if(i==13){//指标简称
					tempList.add("全日制学历教育 ");
					tempList.add("全日制学历教育 ");
					tempList.add("比例（%）");
					// Checking total first avoids dividing by zero; a zero or missing category
					// shows "0".
					if(total!=0&&fullTimeData!=null&&fullTimeData.size()>0&&
							Integer.parseInt(fullTimeData.get(0).toString())>0){
						// This is integer division, so the fraction is dropped before formatting:
						// 333*100/1000 gives 33, shown as "33.00" with no percent sign.
						tempList.add(df.format(Integer.parseInt(fullTimeData.get(0).toString())*100/total));
					}else
						tempList.add("0");
				}
				if(i==14){//指标简称
					tempList.add("非全日制学历教育");
					tempList.add("非全日制学历教育");
					tempList.add("人数（人）");
					if(partTimeData!=null&&partTimeData.size()>0)
						tempList.add(partTimeData.get(0).toString());
					else
						tempList.add("0");
				}
				if(i==15){//指标简称
					tempList.add("非全日制学历教育");
					tempList.add("非全日制学历教育");
					tempList.add("比例（%）");
					if(total!=0&&partTimeData!=null&&partTimeData.size()>0&&
							Integer.parseInt(partTimeData.get(0).toString())>0){
						tempList.add(df.format(Integer.parseInt(partTimeData.get(0).toString())*100/total));
					}else
						tempList.add("0");
				}
				if(i==16){//指标简称
					tempList.add("短期技术技能培训教育非全日制学历教育");
					tempList.add("短期技术技能培训教育非全日制学历教育");
					tempList.add("人数（人）");
					if(shortTermData!=null&&shortTermData.size()>0)
						tempList.add(shortTermData.get(0).toString());
					else
						tempList.add("0");
				}
				if(i==17){//指标简称
					tempList.add("短期技术技能培训教育非全日制学历教育");
					tempList.add("短期技术技能培训教育非全日制学历教育");
					tempList.add("比例（%）");
					if(total!=0&&shortTermData!=null&&shortTermData.size()>0&&
							Integer.parseInt(shortTermData.get(0).toString())>0){
						tempList.add(df.format(Integer.parseInt(shortTermData.get(0).toString())*100/total));
					}else
						tempList.add("0");
				}
				if(i==18){//指标简称
					tempList.add("招收和培训复转军人及退役士兵短期技术技能培训教育非全日制学历教育");
					tempList.add("招收和培训复转军人及退役士兵短期技术技能培训教育非全日制学历教育");
					tempList.add("人数（人）");
					if(soldierData!=null&&soldierData.size()>0)
						tempList.add(soldierData.get(0).toString());
					else
						tempList.add("0");
				}
				if(i==19){//指标简称
					tempList.add("招收和培训复转军人及退役士兵短期技术技能培训教育非全日制学历教育");
					tempList.add("招收和培训复转军人及退役士兵短期技术技能培训教育非全日制学历教育");
					tempList.add("比例（%）");
					if(total!=0&&soldierData!=null&&soldierData.size()>0&&
							Integer.parseInt(soldierData.get(0).toString())>0){
						tempList.add(df.format(Integer.parseInt(soldierData.get(0).toString())*100/total));
					}else
						tempList.add("0");
				}
				tempList.add("-");
				tempList.add("-");
				tempList.add("-");
				tempList.add("-");
				dataList.add(tempList);
			}
				
		}catch(Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " + "在TkpiXspzDao类findBaseInfo()方法。异常为:"+e.getMessage());
			throw new RuntimeException(e);
		}
		// Holds 19 rows, codes 1 to 19 in order, each with ten columns.
		return dataList;
	}

}
