package org.zalvavio.framework.datacollect.dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * Builds fixed-layout report tables from submitted data; each row is a list of strings and only
 * rows with status '4' are counted.
 */
@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz, String> {

	/**
	 * 获取领导学生分析数据
	 */
	public List findLingDao(String rwid, String schoolId) throws Exception {
		List dataList = new ArrayList();
		List<String> list = new ArrayList<String>();
		List sqllist = new ArrayList();
		StringBuffer sql = new StringBuffer();
		try {
			// 学校领导人数
			sql = new StringBuffer(
					" select count(*) from treportdata7 where status='4' ");
			// The clause names here must match those bound in createFilteredQuery, and both sides
			// must use the same blankness test.
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();

			list.add("1");
			list.add("学校领导总数");
			// total is the leader count and the denominator for every average below.
			int total = Integer.valueOf(sqllist.get(0).toString());
			if (sqllist != null && sqllist.size() > 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);

			// 有高级职称的领导人数
			list = new ArrayList<String>();
			sql = new StringBuffer(
					"select count(*)  from treportdata7 where value6 like '%高级%' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();

			list.add("1");
			list.add("其中：有高级职称人数");
			if (sqllist != null && sqllist.size() > 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// One decimal place; for example 37 lessons attended by 10 leaders gives "3.7".
			DecimalFormat format = new DecimalFormat("0.0");

			// 校领导平均听课节数
			list = new ArrayList<String>();
			list.add("2");
			list.add("校领导听课的平均数(节)");
			sql = new StringBuffer(
					"select ifnull(sum(value5+0),0) from treportdata8 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			// A zero sum or zero leader count yields "0" instead of a division.
			if (sqllist != null && sqllist.size() > 0
					&& Float.valueOf(sqllist.get(0).toString()) != 0
					&& total != 0) {
				list.add(format.format(Float.valueOf(sqllist.get(0).toString())
						/ total));

			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);

			// 走访学生寝室平均次数
			list = new ArrayList<String>();
			list.add("3");
			list.add("校领导走访学生寝室平均数（次）");
			sql = new StringBuffer(
					"select ifnull(sum(value6+0),0) from treportdata8 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			if (sqllist != null && sqllist.size() > 0
					&& Float.valueOf(sqllist.get(0).toString()) != 0
					&& total != 0) {
				// This average is written with Float's default string form, not the one-decimal
				// format used by the other averages.
				list.add(String.valueOf(Float.valueOf(sqllist.get(0).toString())
						/ total));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// 走访校外实习点平均次数
			list = new ArrayList<String>();
			list.add("4");
			list.add("校领导走访校外实习点平均数（次） ");
			sql = new StringBuffer(
					"select ifnull(sum(value7+0),0) from treportdata8 where  status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			if (sqllist != null && sqllist.size() > 0
					&& Float.valueOf(sqllist.get(0).toString()) != 0
					&& total != 0) {
				list.add(format.format(Float.valueOf(sqllist.get(0).toString())
						/ total));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
		} catch (Exception e) {

		}
		return dataList;
	}

	/**
	 * 获取学生流失及社团统计数据
	 */
	public List<String> findXSInfo(String rwid, String schoolId) {
		List dataList = new ArrayList();
		List sqllist = new ArrayList();
		StringBuffer sql = new StringBuffer();
		try {
			List<String> list = new ArrayList<String>();
			// 流失学生总数
			sql = new StringBuffer(
					"select count(*) from treportdata54 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("1");
			list.add("流失学生总数");
			list.add("流失学生总数");
			list.add("流失学生总数");
			if (sqllist != null && sqllist.size() > 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// liusx is the total lost-student count and the denominator for every reason ratio
			// below.
			int liusx = Integer.valueOf(sqllist.get(0).toString());
			// 在校生总数
			sql = new StringBuffer(
					"select ifnull(value2+0,0) from dbo.treportdata5 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			// Enrolment figure, read now and used only by the club membership ratio near the end.
			List total = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			// 巩固率
			list = new ArrayList<String>();
			sql = new StringBuffer(
					"select value4 from dbo.treportdata63 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("2");
			list.add("巩固率(%)");
			list.add("巩固率(%)");
			list.add("巩固率(%)");
			// Two decimal places for every percentage in this report.
			DecimalFormat format = new DecimalFormat("0.00");
			// value4 is shown as stored with "%" appended; a zero value shows "0" with no percent
			// sign.
			if (sqllist != null && sqllist.size() > 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				list.add(sqllist.get(0) + "%");
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// 流失原因分析 辍学
			list = new ArrayList<String>();
			sql = new StringBuffer(
					"select count(value10) from  dbo.treportdata54 where value10='辍学' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("3");
			list.add("流失学生原因");
			list.add("辍学");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int chuxue = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(chuxue));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// Copies the count row so the ratio row keeps its category and reason cells; the copy
			// keeps the set calls below from changing the count row already added to dataList.
			list = new ArrayList<String>(list);

			list.set(0, "4");
			// Index 3 is the measure cell and index 4 the value cell of a 9-cell row.
			list.set(3, "比例(%)");

			if (sqllist != null && sqllist.size() > 0 && liusx != 0) {
				double chuxue = Double.valueOf(sqllist.get(0).toString());
				// Share of this reason among all lost students; for example 3 of 40 gives 7.5,
				// formatted as "7.50%".
				double chuxbl = Double.valueOf(chuxue / liusx) * 100;
				list.set(4, format.format(chuxbl) + "%");

			} else {
				list.set(4, "0");
			}
			dataList.add(list);

			// 流失原因分析 退学
			list = new ArrayList<String>();
			sql = new StringBuffer(
					"select count(value10) from  dbo.treportdata54 where value10='退学' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("5");
			list.add("流失学生原因");
			list.add("退学");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int tuixue = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(tuixue));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>(list);
			list.set(0, "6");
			list.set(3, "比例(%)");
			// A zero count for this reason gives "0" rather than "0.00%".
			if (sqllist != null && sqllist.size() > 0 && liusx != 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				double tuixue = Double.valueOf(sqllist.get(0).toString());
				double tuixuebl = Double.valueOf(tuixue / liusx) * 100;
				list.set(4, format.format(tuixuebl) + "%");
			} else {
				list.set(4, "0");
			}
			dataList.add(list);

			// 流失原因分析 开除
			list = new ArrayList<String>();
			sql = new StringBuffer(
					"select count(value10) from  dbo.treportdata54 where value10='开除' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("7");
			list.add("流失学生原因");
			list.add("开除");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int kaichu = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(kaichu));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>(list);
			list.set(0, "8");
			list.set(3, "比例(%)");
			if (sqllist != null && sqllist.size() > 0 && liusx != 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				double kaichu = Double.valueOf(sqllist.get(0).toString());
				double kaichubl = Double.valueOf(kaichu / liusx) * 100;
				list.set(4, format.format(kaichubl) + "%");
			} else {
				list.set(4, "0");
			}
			dataList.add(list);

			// 流失原因分析 转出
			list = new ArrayList<String>();
			sql = new StringBuffer(
					"select count(value10) from  dbo.treportdata54 where value10='转出' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("9");
			list.add("流失学生原因");
			list.add("转出");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int zhuanchu = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(zhuanchu));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>(list);
			list.set(0, "10");
			list.set(3, "比例(%)");
			if (sqllist != null && sqllist.size() > 0 && liusx != 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				double zhuanchu = Double.valueOf(sqllist.get(0).toString());
				double zhuanchubl = Double.valueOf(zhuanchu / liusx) * 100;
				list.set(4, format.format(zhuanchubl) + "%");
			} else {
				list.set(4, "0");
			}
			dataList.add(list);
			// 流失原因分析 其他
			list = new ArrayList<String>();
			sql = new StringBuffer(
					"select count(value10) from  dbo.treportdata54 where value10='其他' and status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();

			list.add("11");
			list.add("流失学生原因");
			list.add("其他");
			list.add("人数");
			if (sqllist != null && sqllist.size() > 0) {
				int qita = Integer.valueOf(sqllist.get(0).toString());
				list.add(String.valueOf(qita));
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>(list);
			list.set(0, "12");
			list.set(3, "比例(%)");
			if (sqllist != null && sqllist.size() > 0 && liusx != 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				double qita = Double.valueOf(sqllist.get(0).toString());
				double qitabl = Double.valueOf(qita / liusx) * 100;
				list.set(4, format.format(qitabl) + "%");
			} else {
				list.set(4, "0");
			}
			dataList.add(list);
			// 社团总数
			list = new ArrayList<String>();
			sql = new StringBuffer(
					"select count(*) from dbo.treportdata55 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("13");
			list.add("社团情况");
			list.add("社团总数");
			list.add("社团总数");
			// A zero club count is written as "0".
			if (sqllist != null && sqllist.size() > 0
					&& Integer.valueOf(sqllist.get(0).toString()) != 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			// 社团成员总数
			list = new ArrayList<String>();
			sql = new StringBuffer(
					"select sum(ifnull(value8+0,0)) from dbo.treportdata55 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				sql.append(" and task_id=:rwid ");
			}
			if (!StringUtils.isBlank(schoolId)) {
				sql.append(" and school_id=:schoolId ");
			}
			sqllist = new ArrayList();
			sqllist = createFilteredQuery(sql.toString(), rwid, schoolId).list();
			list.add("14");
			list.add("社团情况");
			list.add("社团成员总数");
			list.add("社团成员总数");
			if (sqllist.get(0) != null && sqllist.size() > 0) {
				list.add(sqllist.get(0).toString());
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
			list = new ArrayList<String>();
			list.add("15");
			list.add("社团情况");
			list.add("社团成员占在校生人数比例(%)");
			list.add("社团成员占在校生人数比例(%)");
			// Only the first row of the enrolment query is used; with no row the ratio falls back
			// to "0".
			int totl = 0;
			if (total != null && total.size() > 0) {
				totl = Integer.valueOf(total.get(0).toString());
			}
			// sqllist still holds the club member sum here, so no query may run between the member
			// row and this ratio.
			if (sqllist.size() > 0 && sqllist.get(0) != null && totl != 0) {

				double canjia = Double.valueOf(sqllist.get(0).toString());

				// Example: 120 club members among 800 enrolled students gives 15.0, formatted as
				// "15.00%".
				double zhanbi = Double.valueOf(canjia / totl) * 100;
				list.add(format.format(zhanbi) + "%");
			} else {
				list.add("0");
			}
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);

			// This row has no query behind it; its value cell is always "-".
			list = new ArrayList<String>();
			list.add("16");
			list.add("志愿者活动次数");
			list.add("志愿者活动次数");
			list.add("志愿者活动次数");
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			list.add("-");
			dataList.add(list);
		} catch (Exception e) {

		}
		return dataList;
	}

	/**
	 * Creates a native query and binds the optional task and school filters
	 * that were appended to the SQL as named parameters.
	 */
	private Query createFilteredQuery(String sql, String rwid, String schoolId) {
		// Builds a native SQL query, so the table and column names in the callers are database
		// names, not mapped entity names.
		Query query = getSession().createSQLQuery(sql);
		// Binds a name only under the same non-blank test the callers use to append that name's
		// clause, because Hibernate rejects a named parameter that the SQL text does not contain.
		if (!StringUtils.isBlank(rwid)) {
			query.setParameter("rwid", rwid);
		}
		if (!StringUtils.isBlank(schoolId)) {
			query.setParameter("schoolId", schoolId);
		}
		return query;
	}

}
