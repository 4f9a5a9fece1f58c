package org.zalvavio.framework.datacollect.dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String> {

	/*
	 * Builds the rows of the summary table for a task: counts and ratios of majors
	 * and of enterprise cooperation figures, each row padded with four "-" cells.
	 */
	public List<List<String>> findXqhzztList(String rwid) {
		List dataList = new ArrayList();
		java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");
		StringBuffer sql = null;
		try {
			// 专业覆盖面 设置总数
			List li1 = new ArrayList();
			List li = new ArrayList();
			sql = new StringBuffer("");
			sql.append("select count(value6) from treportdata29 where status='4'");
			appendHQL(rwid, sql);
			li1 = this.getSession().createSQLQuery(sql.toString()).list();
			li.add("1");
			li.add("专业覆盖面");
			li.add("专业设置总数（个）");
			li.add("专业设置总数（个）");
			if (li1 != null && li1.size() > 0) {
				li.add(String.valueOf(li1.get(0)) + "个");
			} else {
				li.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 专业覆盖面 招生专业数
			List li2 = new ArrayList();
			li = new ArrayList();
			sql = new StringBuffer("");
			sql.append("select count(value3) from treportdata29 where status='4' and value3='是'");
			appendHQL(rwid, sql);
			li2 = this.getSession().createSQLQuery(sql.toString()).list();
			li.add("1");
			li.add("专业覆盖面");
			li.add("招生（注册）专业数（个）");
			li.add("招生（注册）专业数（个）");
			if (li2 != null && li2.size() > 0) {
				li.add(String.valueOf(li2.get(0)) + "个");
			} else {
				li.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 专业覆盖面 招生专业比例(%)
			li = new ArrayList();
			li.add("1");
			li.add("专业覆盖面");
			li.add("比例");
			li.add("比例");
			if (Double.valueOf(String.valueOf(li1.get(0))) > 0) {
				li.add(df.format(
						Double.valueOf(String.valueOf(li2.get(0))) * 100.0 / Double.valueOf(String.valueOf(li1.get(0))))
						+ "%");
			} else {
				li.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 重点专业 国家级
			sql = new StringBuffer("");
			List li3 = new ArrayList();
			li = new ArrayList();
			sql.append("select count(value19) from treportdata29 where status='4' and value19='国家级'");
			appendHQL(rwid, sql);
			li3 = this.getSession().createSQLQuery(sql.toString()).list();
			li.add("1");
			li.add("专业覆盖面");
			li.add("重点专业");
			li.add("国家级（个）");
			if (li3 != null && li3.size() > 0) {
				li.add(String.valueOf(li3.get(0)) + "个");
			} else {
				li.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 重点专业 省级
			List li4 = new ArrayList();
			li = new ArrayList();
			sql = new StringBuffer("");
			sql.append("select count(value19) from treportdata29 where status='4' and value19='省级'");
			appendHQL(rwid, sql);
			li4 = this.getSession().createSQLQuery(sql.toString()).list();
			li.add("1");
			li.add("专业覆盖面");
			li.add("重点专业");
			li.add("省级（个）");
			if (li4 != null && li4.size() > 0) {
				li.add(String.valueOf(li4.get(0)) + "个");
			} else {
				li.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 重点专业 重点专业比例(%)
			li = new ArrayList();
			List li7 = new ArrayList();
			sql = new StringBuffer("");
			sql.append(
					"select count(value19) from treportdata29 where status='4' and value19 in('国家级','省级')");
			appendHQL(rwid, sql);
			li7 = this.getSession().createSQLQuery(sql.toString()).list();
			li = new ArrayList();
			li.add("1");
			li.add("专业覆盖面");
			li.add("重点专业");
			li.add("比例（%）");
			if (Double.valueOf(String.valueOf(li1.get(0))) > 0) {
				li.add(df.format(
						Double.valueOf(String.valueOf(li7.get(0))) * 100.0 / Double.valueOf(String.valueOf(li1.get(0))))
						+ "%");
			} else {
				li.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 特色专业 国家级
			List li5 = new ArrayList();
			li = new ArrayList();
			sql = new StringBuffer("");
			sql.append("select count(value20) from treportdata29 where status='4' and value20='国家级'");
			appendHQL(rwid, sql);
			li5 = this.getSession().createSQLQuery(sql.toString()).list();
			li.add("1");
			li.add("专业覆盖面");
			li.add("特色专业");
			li.add("国家级（个）");
			if (li5 != null && li5.size() > 0) {
				li.add(String.valueOf(li5.get(0)) + "个");
			} else {
				li.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 特色专业 省级
			List li6 = new ArrayList();
			li = new ArrayList();
			sql = new StringBuffer("");
			sql.append("select count(value20) from treportdata29 where status='4' and value20='省级'");
			appendHQL(rwid, sql);
			li6 = this.getSession().createSQLQuery(sql.toString()).list();
			li.add("1");
			li.add("专业覆盖面");
			li.add("特色专业");
			li.add("省级（个）");
			if (li6 != null && li6.size() > 0) {
				li.add(String.valueOf(li6.get(0)) + "个");
			} else {
				li.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 特色专业 比例
			li = new ArrayList();
			li.add("1");
			li.add("专业覆盖面");
			li.add("特色专业");
			li.add("比例（%）");
			if (Double.valueOf(String.valueOf(li1.get(0))) > 0) {
				double value5 = Double.valueOf(String.valueOf(li5.get(0)));
				double value6 = Double.valueOf(String.valueOf(li6.get(0)));
				double value1 = Double.valueOf(String.valueOf(li1.get(0)));
				li.add(df.format((value5 + value6) * 100.0 / value1) + "%");
			} else {
				li.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 当年合作企业数量
			List list = new ArrayList();
			li = new ArrayList();
			li.add("2");
			li.add("当年合作企业数量");
			li.add("当年合作企业数量");
			li.add("当年合作企业数量");
			sql = new StringBuffer("");
			sql.append(
					"select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) as a ");
			sql.append(" from treportdata35 where status = '4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				li.add(String.valueOf(list.get(0)) + "个");
			} else {
				li.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 顶岗实习比例 应届毕业生
			li = new ArrayList();
			li.add("3");
			li.add("应届毕业生顶岗实习比例");
			li.add("应届毕业生顶岗实习比例");
			li.add("应届毕业生顶岗实习比例");
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value6),0),ifnull(sum(value5),0) from treportdata34 where status = '4'");
			appendHQL(rwid, sql);
			List<Object[]> lis = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0 && ((Double) lis.get(0)[1]).doubleValue() != 0.0) {
				li.add(df.format(((Double) lis.get(0)[0]) * 100.0 / ((Double) lis.get(0)[1])) + "%");
			} else {
				li.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 企业录用顶岗实习毕业生比例
			li = new ArrayList();
			li.add("4");
			li.add("企业录用顶岗实习毕业生比例");
			li.add("企业录用顶岗实习毕业生比例");
			li.add("企业录用顶岗实习毕业生比例");
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value7),0),ifnull(sum(value6),0) from treportdata34 where status = '4'");
			appendHQL(rwid, sql);
			List<Object[]> lis1 = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0 && ((Double) lis1.get(0)[1]).doubleValue() != 0.0) {
				li.add(df.format(((Double) lis1.get(0)[0]) * 100.0 / ((Double) lis1.get(0)[1])) + "%");
			} else {
				li.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 捐赠总值
			li = new ArrayList();
			li.add("5");
			li.add("企业捐赠总值");
			li.add("企业捐赠总值");
			li.add("企业捐赠总值");
			sql = new StringBuffer("");
			sql.append(
					"select ifnull(sum(case isnumeric(value11) when 1 then cast(value11 as SIGNED) else 0 end),0) ");
			sql.append(" from treportdata35 where status = '4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				li.add(String.valueOf(list.get(0)) + "万元");
			} else {
				li.add("0万元");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 企业输送兼职教师数量
			li = new ArrayList();
			li.add("6");
			li.add("企业输送兼职教师数量");
			li.add("企业输送兼职教师数量");
			li.add("企业输送兼职教师数量");
			sql = new StringBuffer("");
			sql.append(
					"select ifnull(sum(case isnumeric(value16) when 1 then cast(value16 as SIGNED) else 0 end),0) ");
			sql.append(" from treportdata35 where status = '4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				li.add(String.valueOf(list.get(0)) + "人");
			} else {
				li.add("0人");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

			// 企业接受教师企业实践情况
			li = new ArrayList();
			li.add("7");
			li.add("企业接受教师企业实践情况");
			li.add("企业接受教师企业实践情况");
			li.add("企业接受教师企业实践情况");
			sql = new StringBuffer("");
			sql.append(
					"select ifnull(sum(case isnumeric(value9) when 1 then cast(value9 as SIGNED) else 0 end),0) ");
			sql.append(" from treportdata35 where status = '4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				li.add(String.valueOf(list.get(0)) + "人");
			} else {
				li.add("0人");
			}
			for (int i = 0; i < 4; i++) {
				li.add("-");
			}
			dataList.add(li);

		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findXqhzztList()方法。异常为:" + e.getMessage());
		}
		return dataList;
	}
}
