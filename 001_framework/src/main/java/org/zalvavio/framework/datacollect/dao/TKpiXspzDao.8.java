package org.zalvavio.framework.datacollect.dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Builds the rows of the key indicator tables. Each method returns an empty or partial list
 * instead of throwing, because any exception is logged and the rows built so far are returned.
 */
@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz, String> {

	/**
	 * 专业基本情况
	 * 
	 * @param rwid
	 * @param schoolId
	 * @return
	 */
	public List<List<String>> findMajorInfo(String rwid, String schoolId) {
		List<List<String>> data = new ArrayList<List<String>>();
		// The pattern "#.00" always prints two decimals and no leading zero, so 7.5 becomes "7.50"
		// and 0.25 becomes ".25".
		DecimalFormat df = new DecimalFormat("#.00");
		try {
			// 专业基本情况
			StringBuffer hqlMajor = new StringBuffer("select ");
			hqlMajor.append("count(distinct value4),");
			// A case without a match yields null, and count skips nulls, so each column counts
			// only the rows whose trimmed value matches.
			hqlMajor.append("count(case ltrim(rtrim(value3)) when '是' then 1 else null end) as a,");
			hqlMajor.append("count(case ltrim(rtrim(value19)) when '国家级' then 1 else null end) as b,");
			hqlMajor.append("count(case ltrim(rtrim(value19)) when '省级' then 1 else null end) as c,");
			hqlMajor.append("count(case ltrim(rtrim(value20)) when '国家级' then 1 else null end) as d,");
			hqlMajor.append("count(case ltrim(rtrim(value20)) when '省级' then 1 else null end) as e");
			// Only rows with status '4' are counted. Each filter is added only when its argument
			// is non-null, so null means no filter on that column.
			hqlMajor.append(" from Treportdata29 where status='4'");
			if (rwid != null) {
				hqlMajor.append(" and task_id=:rwid");
			}
			if (schoolId != null) {
				hqlMajor.append(" and school_id=:schoolId");
			}
			// The parameter bindings must follow the same null checks as the appended clauses. A
			// name bound without its clause, or a clause left unbound, makes the query fail.
			SQLQuery majorQuery = this.getSession().createSQLQuery(hqlMajor.toString());
			if (rwid != null) {
				majorQuery.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				majorQuery.setParameter("schoolId", schoolId);
			}
			List majorData = majorQuery.list();
			Object[] obj = null;
			if (majorData != null && majorData.size() > 0) {
				obj = (Object[]) majorData.get(0);
			}
			for (int i = 0; i < 10; i++) {

				List<String> tempList = new ArrayList<String>();
				tempList.add(i + 1 + "");
				if (i == 0) {
					tempList.add("专业设置总数（个）");
					tempList.add("专业设置总数（个）");
					tempList.add("专业设置总数（个）");
					if (obj != null) {
						tempList.add(obj[0].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 1) {
					tempList.add("招生专业数（个）");
					tempList.add("招生专业数（个）");
					tempList.add("招生专业数（个）");
					if (obj != null) {
						tempList.add(obj[1].toString());
					} else {
						tempList.add("0");
					}
				}

				if (i == 2) {
					tempList.add("重点专业");
					tempList.add("国家级（个）");
					tempList.add("国家级（个）");
					if (obj != null) {
						tempList.add(obj[2].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 3) {
					tempList.add("重点专业");
					tempList.add("比例（%）\t");
					tempList.add("比例（%）\t");
					// The cast assumes the driver returns count columns as Integer. Any other type
					// throws, and the method ends at row 4. Both counts must be positive,
					// otherwise the cell is "0" with no "%".
					if (obj != null && ((Integer) obj[0]).intValue() > 0 && ((Integer) obj[2]).intValue() > 0) {
						// Worked example: 3 national majors out of 40 gives 3 / 40 * 100 = 7.5,
						// shown as "7.50%".
						tempList.add(df.format(Double.valueOf(obj[2].toString()) / Double.valueOf(obj[0].toString()) * 100) + "%");
					} else {
						tempList.add("0");
					}
				}
				if (i == 4) {
					tempList.add("重点专业");
					tempList.add("省级（个）");
					tempList.add("省级（个）");
					if (obj != null) {
						tempList.add(obj[3].toString());
					} else {
						tempList.add("0");
					}
				}

				if (i == 5) {
					tempList.add("重点专业");
					tempList.add("比例（%）\t");
					tempList.add("比例（%）\t");
					if (obj != null && ((Integer) obj[0]).intValue() > 0 && ((Integer) obj[3]).intValue() > 0) {
						tempList.add(df.format(Double.valueOf(obj[3].toString()) / Double.valueOf(obj[0].toString()) * 100) + "%");
					} else {
						tempList.add("0");
					}
				}
				if (i == 6) {
					tempList.add("特色专业");
					tempList.add("国家级（个）");
					tempList.add("国家级（个）");
					if (obj != null) {
						tempList.add(obj[4].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 7) {
					tempList.add("特色专业");
					tempList.add("比例（%）\t");
					tempList.add("比例（%）\t");
					if (obj != null && ((Integer) obj[0]).intValue() > 0 && ((Integer) obj[4]).intValue() > 0) {
						tempList.add(df.format(Double.valueOf(obj[4].toString()) / Double.valueOf(obj[0].toString()) * 100) + "%");
					} else {
						tempList.add("0");
					}
				}
				if (i == 8) {
					tempList.add("特色专业");
					tempList.add("省级（个）");
					tempList.add("省级（个）");
					if (obj != null) {
						tempList.add(obj[5].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 9) {
					tempList.add("特色专业");
					tempList.add("比例（%）\t");
					tempList.add("比例（%）\t");
					if (obj != null && ((Integer) obj[0]).intValue() > 0 && ((Integer) obj[5]).intValue() > 0) {
						tempList.add(df.format(Double.valueOf(obj[5].toString()) / Double.valueOf(obj[0].toString()) * 100) + "%");
					} else {
						tempList.add("0");
					}
				}

				for (int j = 0; j < 4; j++) {
					tempList.add("-");
				}
				data.add(tempList);
			}

			// 课程情况
			StringBuffer hqlCourse = new StringBuffer("select ");
			hqlCourse.append("count(value5) as a,");
			// Only the first two characters of the left-trimmed value are compared, so any text
			// after the class letter is ignored.
			hqlCourse.append("count(case left(ltrim(value7),2) when 'A类' then 1 else null end) as b,");
			hqlCourse.append("count(case left(ltrim(value7),2) when 'B类' then 1 else null end) as c,");
			hqlCourse.append("count(case left(ltrim(value7),2) when 'C类' then 1 else null end) as d");
			hqlCourse.append(" from Treportdata31 where status='4'");
			if (rwid != null) {
				hqlCourse.append(" and task_id=:rwid");
			}
			if (schoolId != null) {
				hqlCourse.append(" and school_id=:schoolId");
			}
			SQLQuery courseQuery = this.getSession().createSQLQuery(hqlCourse.toString());
			if (rwid != null) {
				courseQuery.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				courseQuery.setParameter("schoolId", schoolId);
			}
			List courseData = courseQuery.list();
			// obj is reset so that an empty course result gives "0" cells instead of the major
			// counts from the first query.
			obj = null;
			if (courseData != null && courseData.size() > 0) {
				obj = (Object[]) courseData.get(0);
			}
			// i continues from 10, so these rows are numbered 11-14 after the ten major rows.
			for (int i = 10; i < 14; i++) {

				List<String> tempList = new ArrayList<String>();
				tempList.add(i + 1 + "");
				if (i == 10) {
					tempList.add("课程情况");
					tempList.add("开设课程总数（门）");
					tempList.add("开设课程总数（门）");
					if (obj != null) {
						tempList.add(obj[0].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 11) {
					tempList.add("课程情况");
					tempList.add("其中");
					tempList.add("A类课程数 ");
					if (obj != null) {
						tempList.add(obj[1].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 12) {
					tempList.add("课程情况");
					tempList.add("其中");
					tempList.add("B类课程数 ");
					if (obj != null) {
						tempList.add(obj[2].toString());
					} else {
						tempList.add("0");
					}
				}
				if (i == 13) {
					tempList.add("课程情况");
					tempList.add("其中");
					tempList.add("C类课程数 ");
					if (obj != null) {
						tempList.add(obj[3].toString());
					} else {
						tempList.add("0");
					}
				}
				for (int j = 0; j < 4; j++) {
					tempList.add("-");
				}
				data.add(tempList);

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findMajorInfo()方法。异常为:" + e.getMessage());
		}

		return data;
	}

	/**
	 * 基本情况
	 * 
	 * @param rwid
	 * @param schoolId
	 * @return
	 */
	public List<List<String>> findBaseInfo(String rwid, String schoolId) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		try {
			List<String> tempList = new ArrayList<String>();
			tempList.add("1");
			tempList.add("机构设置数（个）");
			String sql3 = "select count(value2) from treportdata6 where status='4'";
			if (rwid != null) {
				sql3 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql3 += " and school_id=:schoolId";
			}
			SQLQuery query3 = this.getSession().createSQLQuery(sql3);
			if (rwid != null) {
				query3.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				query3.setParameter("schoolId", schoolId);
			}
			List<?> list3 = query3.list();
			if (list3 != null && list3.size() > 0) {
				// String.valueOf is used here, so a null count would print "null" instead of
				// throwing.
				tempList.add(String.valueOf(list3.get(0)));
			} else {
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("2");
			tempList.add("折合在校生数（人）");
			String sql2 = "select value1 from treportdata5 where status='4'";
			if (rwid != null) {
				sql2 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql2 += " and school_id=:schoolId";
			}
			SQLQuery query2 = this.getSession().createSQLQuery(sql2);
			if (rwid != null) {
				query2.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				query2.setParameter("schoolId", schoolId);
			}
			List<?> list2 = query2.list();
			if (list2 != null && list2.size() > 0) {
				// Only the first returned row is used, even if several rows match the filters.
				tempList.add(list2.get(0).toString());
			} else {
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("当年招生总人数（人）");
			String sql1 = "select value3 from treportdata3 where status='4'";
			if (rwid != null) {
				sql1 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql1 += " and school_id=:schoolId";
			}
			String sql4 = "select value2 from treportdata59 where status='4'";
			if (rwid != null) {
				sql4 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql4 += " and school_id=:schoolId";
			}
			String sql5 = "select value2 from treportdata60 where status='4'";
			if (rwid != null) {
				sql5 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql5 += " and school_id=:schoolId";
			}
			String sql6 = "select value4 from treportdata61 where status='4'";
			if (rwid != null) {
				sql6 += " and task_id=:rwid";
			}
			if (schoolId != null) {
				sql6 += " and school_id=:schoolId";
			}
			SQLQuery query1 = this.getSession().createSQLQuery(sql1);
			SQLQuery query4 = this.getSession().createSQLQuery(sql4);
			SQLQuery query5 = this.getSession().createSQLQuery(sql5);
			SQLQuery query6 = this.getSession().createSQLQuery(sql6);
			if (rwid != null) {
				query1.setParameter("rwid", rwid);
				query4.setParameter("rwid", rwid);
				query5.setParameter("rwid", rwid);
				query6.setParameter("rwid", rwid);
			}
			if (schoolId != null) {
				query1.setParameter("schoolId", schoolId);
				query4.setParameter("schoolId", schoolId);
				query5.setParameter("schoolId", schoolId);
				query6.setParameter("schoolId", schoolId);
			}
			List<?> list1 = query1.list();
			List<?> list4 = query4.list();
			List<?> list5 = query5.list();
			List<?> list6 = query6.list();
			// Row 3 adds the first value from each of four tables. A table with no rows adds 0, so
			// 120 + 30 + 0 + 5 gives "155".
			Integer total = 0;
			if (list1 != null && list1.size() > 0) {
				// Integer.valueOf throws on text that is not a whole number. The catch then drops
				// row 3, and the result has two rows.
				total += Integer.valueOf(list1.get(0).toString());
			}
			if (list4 != null && list4.size() > 0) {
				total += Integer.valueOf(list4.get(0).toString());
			}
			if (list5 != null && list5.size() > 0) {
				total += Integer.valueOf(list5.get(0).toString());
			}
			if (list6 != null && list6.size() > 0) {
				total += Integer.valueOf(list6.get(0).toString());
			}
			tempList.add(total + "");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			dataList.add(tempList);
		} catch (Exception e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findBaseInfo()方法。异常为:" + e.getMessage());
		}
		return dataList;
	}
}
