/*
 * Builds summary rows for one task's submitted report data, all through native SQL on the
 * Hibernate session inherited from HibernateDao. collectList picks a set of aggregate queries by
 * the type code. Most run against the table named by actionName, quoted by quoteIdentifier, and
 * every query is filtered to one task_id and status '4'. The figures come back packed as strings,
 * with percentages formed either inline or by bili. Queries run one after another, and later
 * ratios use figures from earlier queries in the same call. executeDatas runs whatever native SQL
 * a caller passes and returns the raw rows.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.utils.Utility;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository; TTask with String ids is the entity type handed to
 * HibernateDao.
 */
@Repository
public class FollowUpDao extends HibernateDao<TTask, String> {

	/**
	 * 方法用途: 汇总结果集
	 */
	@SuppressWarnings("unchecked")
	public List collectList(String rwid, String actionName, String type) {
		// Returns an empty list for any type other than 1, 1.2, 2, 3 or 4. It also returns an
		// empty list when a HibernateException is caught, because each branch only adds to or
		// replaces list after all its queries succeed. Other runtime exceptions, such as a failed
		// cast of a result, are not caught and reach the caller.
		List<List> list = null;
		try {
			list = new ArrayList();
			// actionName is spliced into every statement as a table name, so it is wrapped in
			// backticks with inner backticks doubled; the task id always goes in as a bound
			// parameter.
			actionName = quoteIdentifier(actionName);
			StringBuffer sql = new StringBuffer("");
			// Types 1 and 1.2 share one layout and differ only in the workload column that is
			// summed: value13 for type 1, value11 for type 1.2.
			if ("1".equals(type) || "1.2".equals(type)) {
				// Header row of five strings: label, label, distinct count of value2, label, total
				// workload.
				List<String> tempList = new ArrayList<String>();
				tempList.add("合计");
				tempList.add("总人数：");
				sql.append("select");
				// Counts distinct value2 among status '4' rows; COUNT(DISTINCT) ignores null
				// value2.
				sql.append(" count(DISTINCT(t1.value2)) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.status='4' ");
				SQLQuery query = this.getSession().createSQLQuery(
						sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer total = (Integer) query.uniqueResult();
				total = total == null ? 0 : total;
				tempList.add(String.valueOf(total));
				tempList.add("总教学工作量：");
				sql = new StringBuffer("");
				sql.append("select");
				if ("1".equals(type)) {
					// The text column is cast to DECIMAL(18,2) before summing, and addScalar with
					// DOUBLE turns the result into the Double read below.
					sql.append(" sum( cast(t1.value13 as DECIMAL(18,2))) as cnt ");
				} else if ("1.2".equals(type)) {
					sql.append(" sum( cast(t1.value11 as DECIMAL(18,2))) as cnt ");
				}
				sql.append("from ");
				sql.append(actionName);
				sql.append("  t1 ");
				sql.append("where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.value2 is not null ");
				sql.append(" and t1.status='4' ");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.DOUBLE);
				Double sumWork = (Double) query.uniqueResult();
				// SUM over zero matching rows yields SQL NULL, which is mapped to 0 here, so the
				// header shows "0.0".
				sumWork = sumWork == null ? 0 : sumWork;
				tempList.add(String.valueOf(sumWork));
				sql = new StringBuffer("");
				sql.append("select ");
				sql.append(" t1.value1,");
				sql.append(" t1.value2,");
				sql.append(" t1.value3,");
				// kcmc joins value8 and value9 with a comma; MySQL concat_ws skips null arguments,
				// so a missing value9 leaves just value8.
				sql.append(" concat_ws(',',t1.value8,t1.value9) as kcmc ,");
				if ("1".equals(type)) {
					sql.append(" sum(cast(t1.value13 as DECIMAL(18,2))) as cnt ");
				} else if ("1.2".equals(type)) {
					sql.append("sum(cast(t1.value11 as DECIMAL(18,2))) as cnt ");
				}
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.task_id = ? ");
				sql.append(" and t1.status='4'");
				// Grouping by value2 together with value1, value3, value8 and value9 gives one row
				// per distinct combination. A value2 whose other columns differ between rows
				// therefore appears on several rows, each with its own sum.
				sql.append("Group By");
				sql.append(" t1.value2,t1.value1,t1.value3,t1.value8,t1.value9 ");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("value1", Hibernate.STRING);
				query.addScalar("value2", Hibernate.STRING);
				query.addScalar("value3", Hibernate.STRING);
				query.addScalar("kcmc", Hibernate.STRING);
				query.addScalar("cnt", Hibernate.DOUBLE);
				List valueList = query.list();
				// The query rows are Object[] of the five scalars in addScalar order. The header
				// list is inserted at index 0, so the caller gets one List<String> followed by
				// those arrays.
				valueList.add(0, tempList);
				list = valueList;
			} else if ("2".equals(type)) {
				// Type 2 yields a single row: sum of value5, sum of value6, value6 as a percentage
				// of value5, sum of value8, value8 as a percentage of value6.
				List<String> tempList = new ArrayList<String>();
				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" sum(cast(t1.value5 as double)) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.value2 is not null ");
				sql.append(" and t1.status='4' ");
				SQLQuery query = this.getSession().createSQLQuery(
						sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer total = (Integer) query.uniqueResult();
				total = total == null ? 0 : total;
				tempList.add(String.valueOf(total));

				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" sum(cast(t1.value6 as SIGNED)) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.value2 is not null ");
				sql.append(" and t1.status='4' ");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer zsNum = (Integer) query.uniqueResult();
				zsNum = zsNum == null ? 0 : zsNum;
				tempList.add(String.valueOf(zsNum));
				String bl = "";
				// Same rule as bili: "0%" when the numerator is zero, otherwise the ratio times
				// 100 with the fraction cut off. For example, zsNum 3 over total 8 gives 37.5 and
				// then "37%". When total is 0 but zsNum is not, no branch matches and bl stays
				// empty.
				if (total == 0 && zsNum == 0) {
					bl = "0%";
				} else if (zsNum == 0 && total != 0) {
					bl = "0%";
				} else if (total != 0 && zsNum != 0) {
					float ratio = 0;
					// Float division followed by cutting at the first dot truncates rather than
					// rounds, so 2 out of 3 ends as "66%".
					ratio = ((float) zsNum / (float) total);
					bl = String.valueOf(ratio * 100F);
					if (!Utility.isEmpty(bl)) {
						if (bl.indexOf(".") != -1) {
							bl = bl.substring(0, bl.indexOf("."));
							bl = bl + "%";
						} else {
							bl = bl + "%";
						}
					}
				}
				tempList.add(bl);
				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" sum(cast(t1.value8 as SIGNED)) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.value2 is not null ");
				sql.append(" and t1.status='4' ");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer sjNum = (Integer) query.uniqueResult();
				sjNum = sjNum == null ? 0 : sjNum;
				tempList.add(String.valueOf(sjNum));
				bl = "";
				// Here zsNum is the denominator, so this share is value8 against value6, not
				// against the value5 total.
				if (zsNum == 0 && sjNum == 0) {
					bl = "0%";
				} else if (sjNum == 0 && zsNum != 0) {
					bl = "0%";
				} else if (zsNum != 0 && sjNum != 0) {
					float ratio = 0;
					ratio = ((float) sjNum / (float) zsNum);

					bl = String.valueOf(ratio * 100F);
					if (!Utility.isEmpty(bl)) {
						if (bl.indexOf(".") != -1) {
							bl = bl.substring(0, bl.indexOf("."));
							bl = bl + "%";
						} else {
							bl = bl + "%";
						}
					}
				}

				tempList.add(bl);
				list.add(tempList);
			} else if ("3".equals(type)) {
				// Type 3 yields one row of six strings: sum of value5, sum of value10, value10 as
				// a percentage of value5, the value5 sum again (cast to double), sum of value6,
				// and value6 as a percentage of that second value5 figure.
				List<String> tempList = new ArrayList<String>();
				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" sum(cast(t1.value5 as SIGNED)) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.value2 is not null ");
				sql.append(" and t1.status='4' ");
				SQLQuery query = this.getSession().createSQLQuery(
						sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer yjNum = (Integer) query.uniqueResult();
				yjNum = yjNum == null ? 0 : yjNum;
				tempList.add(String.valueOf(yjNum));

				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" sum(cast(t1.value10 as SIGNED)) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.value2 is not null ");
				sql.append(" and t1.status='4' ");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer jyNum = (Integer) query.uniqueResult();
				jyNum = jyNum == null ? 0 : jyNum;
				tempList.add(String.valueOf(jyNum));
				String bl = "";
				if (yjNum == 0 && jyNum == 0) {
					bl = "0%";
				} else if (jyNum == 0 && yjNum != 0) {
					bl = "0%";
				} else if (jyNum != 0 && yjNum != 0) {
					float ratio = 0;
					ratio = ((float) jyNum / (float) yjNum);
					bl = String.valueOf(ratio * 100F);
					if (!Utility.isEmpty(bl)) {
						if (bl.indexOf(".") != -1) {
							bl = bl.substring(0, bl.indexOf("."));
							bl = bl + "%";
						} else {
							bl = bl + "%";
						}
					}
				}

				tempList.add(bl);

				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" sum(cast(t1.value5 as double)) as cnt ");
				sql.append("from ");
				sql.append(actionName + " t1 where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.value2 is not null ");
				sql.append(" and t1.status='4' ");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer byNum = (Integer) query.uniqueResult();
				byNum = byNum == null ? 0 : byNum;
				tempList.add(String.valueOf(byNum));

				sql = new StringBuffer("select sum(cast(t1.value6 as double)) as cnt from "
						+ actionName + " t1 where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.value2 is not null ");
				sql.append(" and t1.status='4' ");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer sjjyNum = (Integer) query.uniqueResult();
				sjjyNum = sjjyNum == null ? 0 : sjjyNum;
				tempList.add(String.valueOf(sjjyNum));
				bl = "";
				if (byNum == 0 && sjjyNum == 0) {
					bl = "0%";
				} else if (sjjyNum == 0 && byNum != 0) {
					bl = "0%";
				} else if (byNum != 0 && sjjyNum != 0) {
					float ratio = 0;
					ratio = ((float) sjjyNum / (float) byNum);
					bl = String.valueOf(ratio * 100F);
					if (!Utility.isEmpty(bl)) {
						if (bl.indexOf(".") != -1) {
							bl = bl.substring(0, bl.indexOf("."));
							bl = bl + "%";
						} else {
							bl = bl + "%";
						}
					}
				}
				tempList.add(bl);
				list.add(tempList);
			} else if ("4".equals(type)) {
				// Type 4 takes a reference count from the fixed table Treportdata5 for the same
				// task. It then counts rows of actionName whose value10 contains each of five
				// keywords and reports the keyword total and each share.
				List<String> tempList = new ArrayList<String>();
				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" t1.value2 as cnt from ");
				sql.append("Treportdata5");
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.task_id = ?");
				sql.append(" and t1.status='4'");
				SQLQuery query = this.getSession().createSQLQuery(
						sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				// Only value2 of the first returned row is used. With no rows the count stays 0,
				// and a null value2 becomes 0 below.
				List counts = query.list();
				Integer count = 0;
				if (counts != null && counts.size() > 0) {
					count = (Integer) counts.get(0);
				}
				count = count == null ? 0 : count;
				tempList.add(String.valueOf(count));

				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" count(*) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				// Wildcards on both sides match the keyword anywhere in value10.
				sql.append(" t1.value10 like'%贫困%' ");
				sql.append(" and t1.task_id = ?");
				sql.append(" and t1.status='4'");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer pkc = (Integer) query.uniqueResult();
				pkc = pkc == null ? 0 : pkc;

				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" count(*) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.value10 like'%学困%' ");
				sql.append(" and t1.task_id = ?");
				sql.append(" and t1.status='4' ");

				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer xkc = (Integer) query.uniqueResult();
				xkc = xkc == null ? 0 : xkc;

				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" count(*) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.value10 like'%厌学%' ");
				sql.append(" and t1.task_id = ?");
				sql.append(" and t1.status='4'");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer yxc = (Integer) query.uniqueResult();
				yxc = yxc == null ? 0 : yxc;

				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" count(*) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.value10 like'%厌教%' ");
				sql.append(" and t1.task_id = ?");
				sql.append(" and t1.status='4' ");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer yjc = (Integer) query.uniqueResult();
				yjc = yjc == null ? 0 : yjc;

				sql = new StringBuffer("");
				sql.append("select");
				sql.append(" count(*) as cnt ");
				sql.append("from ");
				sql.append(actionName);
				sql.append(" t1 ");
				sql.append("where ");
				sql.append(" t1.value10 like '%其他%' ");
				sql.append(" and t1.task_id = ?");
				sql.append(" and t1.status='4' ");
				query = this.getSession().createSQLQuery(sql.toString());
				query.setString(0, rwid);
				query.addScalar("cnt", Hibernate.INTEGER);
				Integer qit = (Integer) query.uniqueResult();
				qit = qit == null ? 0 : qit;

				// The five counts are added, so a row whose value10 holds two keywords is counted
				// twice and all can exceed the number of rows.
				Integer all = qit + yjc + yxc + xkc + pkc;
				all = (all == null) ? 0 : all;
				tempList.add(String.valueOf(all));
				// bili takes (denominator, numerator), so this is all as a percentage of count;
				// count 40 and all 10 give "25%".
				tempList.add(bili(count, all));
				tempList.add(String.valueOf(pkc));// 贫困
				// Each category's share is taken of the keyword total all, not of count.
				tempList.add(bili(all, pkc));// 贫困占比
				tempList.add(String.valueOf(xkc));// 学困
				tempList.add(bili(all, xkc));// 学困占比
				tempList.add(String.valueOf(yxc));// 厌学
				tempList.add(bili(all, yxc));// 厌学占比
				tempList.add(String.valueOf(yjc));// 厌教
				tempList.add(bili(all, yjc));// 厌教占比
				tempList.add(String.valueOf(qit));// 其他
				tempList.add(bili(all, qit));// 其他占比
				list.add(tempList);
			}

		} catch (HibernateException e) {
			// The stack trace is printed and the error logged with the current user name and IP.
			// The method then returns the empty list created at the start.
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在FollowUpDao类collectList方法。异常为:"
							+ e.getMessage());
		}

		return list;
	}

	/**
	 * Formats tCnt as a whole-number percentage of all, truncating the fraction; all 8 and tCnt 3
	 * give 37.5 and so "37%". A zero tCnt gives "0%". A zero all with a non-zero tCnt matches no
	 * branch and returns the empty string.
	 */
	public String bili(Integer all, Integer tCnt) {
		String bl = "";
		// A null argument fails on unboxing in the first comparison. The exception is caught and
		// logged with the user and IP, and the empty string is returned.
		try {
			if (all == 0 && tCnt == 0) {
				bl = "0%";
			} else if (tCnt == 0 && all != 0) {
				bl = "0%";
			} else if (all != 0 && tCnt != 0) {
				float ratio = 0;
				ratio = ((float) tCnt / (float) all);
				bl = String.valueOf(ratio * 100F);
				if (!Utility.isEmpty(bl)) {
					if (bl.indexOf(".") != -1) {
						bl = bl.substring(0, bl.indexOf("."));
						bl = bl + "%";
					} else {
						bl = bl + "%";
					}
				}
			}
		} catch (Exception e) {

			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在FollowUpDao类bili方法。异常为:"
							+ e.getMessage());

		}
		return bl;

	}

	/**
	 * Wraps a name in MySQL backtick quotes and doubles any backtick inside it, so a`b becomes
	 * `a``b` and the inner backtick is read as part of the name. Null passes through as null.
	 */
	private static String quoteIdentifier(String name) {
		if (name == null) {
			return null;
		}
		return "`" + name.replace("`", "``") + "`";
	}

	/**
	 * Runs the given native SQL as is and returns its rows as Hibernate lists them; nothing is
	 * bound or quoted here.
	 */
	public List executeDatas(String sql) {
		Query query = this.getSession().createSQLQuery(sql);
		return query.list();
	}

}
