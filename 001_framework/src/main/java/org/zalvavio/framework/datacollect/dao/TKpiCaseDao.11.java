package org.zalvavio.framework.datacollect.dao;

import java.math.BigInteger;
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

	/**
	 * 查询:就业率统计 参数rwid为任务id 成功返回非空数组
	 * 
	 */
	public List<List<String>> findRcpymbList(String rwid) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try {
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			tempList.add("1");
			tempList.add("辍学学生比例");
			sql = new StringBuffer("");
			sql.append("select  count(0) from treportdata54 where status='4' and value10='辍学' ");
			appendHQL(rwid, sql);
			Integer count1 = ((BigInteger) this.getSession().createSQLQuery(sql.toString()).uniqueResult()).intValue();
			sql = new StringBuffer("");
			sql.append("select  value2 from treportdata5 where status='4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			Integer count2 = 0;
			if (list != null && list.size() > 0) {
				count2 = (Integer.parseInt(list.get(0)));
			}
			if (count2 != 0) {
				String bili = df.format(Double.valueOf(count1) / Double.valueOf(count2) * 100);
				tempList.add(bili + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			boolean flag = false;
			tempList.add("2");
			tempList.add("应届毕业生双证书获取率");
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value5),0) from treportdata33 where status='4'");
			appendHQL(rwid, sql);
			Double by = (Double) this.getSession().createSQLQuery(sql.toString()).uniqueResult();
			sql = new StringBuffer("");
			sql.append(
					"select  ifnull(sum(value6),0),ifnull(sum(value8),0),ifnull(sum(value10),0),ifnull(sum(value12),0) from treportdata33 where status='4'");
			appendHQL(rwid, sql);
			Object[] objects = null;
			Object[] obj = null;
			list = this.getSession().createSQLQuery(sql.toString()).list();
			flag = false;
			if (list != null && list.size() > 0) {
				objects = (Object[]) ((List) list).get(0);
				obj = objects;
				flag = true;
			}
			if (flag) {
				Double renshu = Double.valueOf(obj[0].toString()) + Double.valueOf(obj[1].toString())
						+ Double.valueOf(obj[2].toString()) + Double.valueOf(obj[3].toString());
				if (by != 0) {
					String bili = df.format(Double.valueOf(renshu) / Double.valueOf(by) * 100);
					tempList.add(bili + "%");
				} else {
					tempList.add("0%");
				}
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("应届毕业生就业率");
			sql = new StringBuffer("");
			objects = null;
			obj = null;
			sql.append(
					"select ifnull(sum(value6),0),ifnull(sum(value20),0) ,ifnull(sum(value5),0) from treportdata37 where status='4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			flag = false;
			if (list != null && list.size() > 0) {
				objects = (Object[]) ((List) list).get(0);
				obj = objects;
				flag = true;
			}
			if (flag) {
				if (!(Double.valueOf(obj[2].toString()) == 0)) {
					String bili = df
							.format(((Double.valueOf(obj[0].toString()) + Double.valueOf(obj[1].toString()))
									/ Double.valueOf(obj[2].toString()) * 100));
					tempList.add(bili + "%");
				} else {
					tempList.add("0%");
				}
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			tempList.add("4");
			tempList.add("应届毕业生就业对口率");
			sql = new StringBuffer("");
			objects = null;
			obj = null;
			sql.append(
					"select ifnull(sum(value17),0),ifnull(sum(value6),0) from treportdata37 where status='4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			flag = false;
			if (list != null && list.size() > 0) {
				objects = (Object[]) ((List) list).get(0);
				obj = objects;
				flag = true;
			}
			if (flag) {
				if (!(Double.valueOf(obj[1].toString()) == 0)) {
					String dk = df.format(
							Double.valueOf(obj[0].toString()) / Double.valueOf(obj[1].toString()) * 100);
					tempList.add(dk + "%");
				} else {
					tempList.add("0%");
				}
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			tempList.add("5");
			tempList.add("毕业生用人单位满意度");
			sql = new StringBuffer("");
			objects = null;
			obj = null;
			sql.append(
					"select  ifnull(sum(value12),0),ifnull(sum(value14),0),ifnull(sum(value6),0) from treportdata38 where status='4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			flag = false;
			if (list != null && list.size() > 0) {
				objects = (Object[]) ((List) list).get(0);
				obj = objects;
				flag = true;
			}
			if (flag) {
				if (!(Double.valueOf(obj[2].toString()) == 0)) {
					String jb = df
							.format(((Double.valueOf(obj[0].toString()) + Double.valueOf(obj[1].toString()))
									/ Double.valueOf(obj[2].toString()) * 100));
					tempList.add(jb + "%");
				} else {
					tempList.add("0%");
				}
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findRcpymbList()方法。异常为:" + e.getMessage());
		}
		return dataList;
	}

	/**
	 * 查询:学生状态结构 参数rwid为任务id 成功返回非空数组类表
	 * 
	 */

	public List<List<String>> findSzjyList(String rwid) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try {
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			tempList.add("1");
			tempList.add("在校生体质实际达标率");
			sql = new StringBuffer("");
			sql.append("select  ifnull(value3,0) from treportdata71 where status='4'");
			appendHQL(rwid, sql);
			Integer count1 = 0;
			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				count1 = Integer.parseInt(list.get(0));
			}
			sql = new StringBuffer("");
			sql.append("select  ifnull(sum(value2),0) from treportdata71 where status='4'");
			appendHQL(rwid, sql);
			Double count2 = (Double) this.getSession().createSQLQuery(sql.toString()).uniqueResult();
			if (!(count2 == 0)) {
				String bili = df.format(Double.valueOf(count1) / Double.valueOf(count2) * 100);
				tempList.add(bili + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			boolean flag = false;
			tempList.add("2");
			tempList.add("当年学生实际违纪率");
			sql = new StringBuffer("");
			sql.append("select  ifnull(value2,0) from treportdata5 where status='4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			Integer by = 0;
			if (list != null && list.size() > 0) {
				by = (Integer.parseInt(list.get(0)));
			}
			sql = new StringBuffer("");
			sql.append("select  ifnull(sum(value2),0) from treportdata68 where status='4'");
			appendHQL(rwid, sql);
			Double renshu = (Double) this.getSession().createSQLQuery(sql.toString()).uniqueResult();
			if (by != 0) {
				String bili = df.format(Double.valueOf(renshu) / Double.valueOf(by) * 100);
				tempList.add(bili + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			sql = new StringBuffer("");
			sql.append("select value2,value3,value4,value5 from treportdata47 where status='4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				List resultList = new ArrayList();// 创建储存数据链表对象
				for (int i = 0; i < list.size(); i++) {// 遍历所有数据
					List<String> lst = new ArrayList<String>();
					Object obj = ((List) list).get(i);
					Object[] objArr = (Object[]) obj;
					lst.add(String.valueOf(i + 1));
					lst.add(String.valueOf(objArr[0]));
					lst.add(String.valueOf(objArr[1]));
					lst.add(String.valueOf(objArr[2]));
					lst.add(String.valueOf(objArr[3]));
					resultList.add(lst);

				}
				dataList.add(resultList);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findSzjyList()方法。异常为:" + e.getMessage());
		}
		return dataList;
	}

}
