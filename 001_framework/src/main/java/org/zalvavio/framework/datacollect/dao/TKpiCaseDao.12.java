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
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String>
{

	/**
	 * Builds the enrollment-major report rows (total, registered, new, suspended and revoked
	 * majors with their ratios, per-major student counts by grade and per-major intake)
	 * from SQL queries.
	 */
	public List<List<String>> findZyjsztList(String rwid)
	{
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try
		{
			List list = new ArrayList();
			List tempList = new ArrayList();
			boolean flag = false;
			Object objects = null;
			Object[] obj = null;
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("专业设置总数（个）");
			tempList.add("专业设置总数（个）");
			sql = new StringBuffer("");
			sql.append("select ifnull(value1,0) from treportdata67 where status = '4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer zyzs = 0;
			if (list != null && list.size() > 0)
			{
				zyzs = Integer.parseInt((String) list.get(0));
				flag = true;
			}
			if (flag)
				tempList.add(String.valueOf(zyzs) + "个");
			else tempList.add("0个");
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			list = new ArrayList();
			tempList = new ArrayList();
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("专业生均数(人/个)");
			tempList.add("专业生均数(人/个)");
			sql = new StringBuffer("");
			sql.append("select ifnull(value3,0),ifnull(value1,0) from treportdata59 where status='4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			objects = null;
			obj = null;
			flag = false;
			if (list != null && list.size() > 0)
			{
				objects = list.get(0);
				obj = (Object[]) objects;
				flag = true;
			}
			if (flag)
			{
				if (Integer.parseInt(obj[1].toString()) != 0)
				{
					String bili = df.format(Double.valueOf(obj[0].toString()).doubleValue()
							/ Double.valueOf(obj[1].toString()).doubleValue());
					tempList.add(bili + "人/个");
				} else
					tempList.add("0人/个");
			} else tempList.add("0人/个");
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList();
			list = new ArrayList();
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("招生（注册）专业");
			tempList.add("总数（个）");
			sql = new StringBuffer("");
			sql.append("select ifnull(value2,0) from treportdata67 where status='4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer zczy = 0;
			flag = false;
			if (list != null && list.size() > 0)
			{
				zczy = Integer.parseInt((String) list.get(0));
				flag = true;
			}
			if (flag)
				tempList.add(String.valueOf(zczy) + "个");
			else tempList.add("0个");
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList();
			list = new ArrayList();
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("招生（注册）专业");
			tempList.add("比例（%）");
			if (zyzs != 0)
			{
				String bili = df.format(Double.valueOf(zczy).doubleValue()
						/ Double.valueOf(zyzs).doubleValue() * 100);
				tempList.add(bili + "%");
			} else tempList.add("0%");// 当前专业总数为0
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList();
			list = new ArrayList();
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("新增专业");
			tempList.add("总数（个）");
			sql = new StringBuffer("");
			sql.append("select ifnull(value3,0) from treportdata67 where status='4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xzzy = 0;
			flag = false;
			if (list != null && list.size() > 0)
			{
				xzzy = Integer.parseInt((String) list.get(0));
				flag = true;
			}
			if (flag)
				tempList.add(xzzy + "个");
			else tempList.add("0个");
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList();
			list = new ArrayList();
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("新增专业");
			tempList.add("比例（%）");
			if (zyzs != 0)
			{
				String bili = df.format(Double.valueOf(xzzy).doubleValue()
						/ Double.valueOf(zyzs).doubleValue() * 100);
				tempList.add(bili + "%");
			} else tempList.add("0%");// 当前专业总数为0
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList();
			list = new ArrayList();
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("停招专业");
			tempList.add("总数（个）");
			sql = new StringBuffer("");
			sql.append("select ifnull(value4,0) from treportdata67 where status='4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			flag = false;
			Integer tzzy = 0;
			if (list != null && list.size() > 0)
			{
				tzzy = Integer.parseInt((String) list.get(0));
				flag = true;
			}
			if (flag)
				tempList.add(tzzy + "个");
			else tempList.add("0个");
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList();
			list = new ArrayList();
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("停招专业");
			tempList.add("比例（%）");
			if (zyzs != 0)
			{
				String bili = df.format(Double.valueOf(tzzy).doubleValue()
						/ Double.valueOf(zyzs).doubleValue() * 100);
				tempList.add(bili + "%");
			} else tempList.add("0%");// 当前专业总数为0
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList();
			list = new ArrayList();
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("撤销专业");
			tempList.add("总数（个）");
			sql = new StringBuffer("");
			sql.append("select ifnull(value5,0) from treportdata67 where status='4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			flag = false;
			Integer cxzy = 0;
			if (list != null && list.size() > 0)
			{
				cxzy = Integer.parseInt((String) list.get(0));
				flag = true;
			}
			if (flag)
				tempList.add(cxzy + "个");
			else tempList.add("0个");
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			tempList = new ArrayList();
			list = new ArrayList();
			tempList.add("1");
			tempList.add("招生专业数量、结构（新设、停招、撤销）");
			tempList.add("撤销专业");
			tempList.add("比例（%）");
			if (zyzs != 0)
			{
				String bili = df.format(Double.valueOf(cxzy).doubleValue()
						/ Double.valueOf(zyzs).doubleValue() * 100);
				tempList.add(bili + "%");
			} else tempList.add("0%");// 当前专业总数为0
			// 排口号开始的人数为 “-”
			for (int i = 0; i < 4; i++)
				tempList.add("-");
			dataList.add(tempList);

			// 各专业在校生数量分布(填写人数) 格式为： 专业名称 、 一年级、 二年级、 三年级、 四年级、
			// 其他
			// 总人数 120人 50人 30人 20人 10人 10人
			// VALUE5 VALUE11 VALUE12 VALUE13 VALUE14 VALUE15
			tempList = new ArrayList();
			list = new ArrayList();
			sql = new StringBuffer("");
			sql
					.append("SELECT VALUE5,CAST((sum(VALUE11) + sum(VALUE12) + sum(VALUE13) + sum(VALUE14) + sum(VALUE15)) AS SIGNED)AS zs,CAST(sum(VALUE11) AS SIGNED),CAST(sum(VALUE12) AS SIGNED),CAST(sum(VALUE13) AS SIGNED),CAST(sum(VALUE14) AS SIGNED),CAST(sum(VALUE15) AS SIGNED) FROM treportdata29 where status='4' ");
			appendHQL(rwid, sql);
			sql.append(" group by value5");
			list = getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0)
			{
				for (int i = 0; i < list.size(); i++)
				{
					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					Object os = list.get(i);
					Object[] obj1 = (Object[]) os;
					tempList.add(obj1[0].toString());
					tempList.add("总人数");
					tempList.add(obj1[1].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(obj1[0].toString());
					tempList.add("一年级");
					tempList.add(obj1[2].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(obj1[0].toString());
					tempList.add("二年级");
					tempList.add(obj1[3].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(obj1[0].toString());
					tempList.add("三年级");
					tempList.add(obj1[4].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(obj1[0].toString());
					tempList.add("四年级");
					tempList.add(obj1[5].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(obj1[0].toString());
					tempList.add("其他");
					tempList.add(obj1[6].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);
				}
			} else
			{
				tempList = new ArrayList();
				tempList.add("2");
				tempList.add("各专业在校生数量分布");
				tempList.add("各专业在校生数量分布");
				tempList.add("各专业在校生数量分布");
				tempList.add("0人");
				// 排口号开始的人数为 “-”
				for (int j = 0; j < 4; j++)
					tempList.add("-");
				dataList.add(tempList);
			}

			// 各专业录取数（填写人数）
			tempList = new ArrayList();
			list = new ArrayList();
			sql = new StringBuffer("");
			sql
					.append("select value3 , CAST(ifnull(sum(value6),0) AS SIGNED) from treportdata36 where status='4' ");
			appendHQL(rwid, sql);
			sql.append(" group by value3");
			Object[] objs = null;
			list = getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0)
			{
				for (int i = 0; i < list.size(); i++)
				{
					objects = list.get(i);
					objs = (Object[]) objects;
					tempList = new ArrayList();
					tempList.add("3");
					tempList.add("各专业录取数");
					tempList.add("各专业录取数");
					tempList.add(objs[0].toString());
					tempList.add(objs[1].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);
				}
			} else
			{
				tempList = new ArrayList();
				tempList.add("3");
				tempList.add("各专业录取数");
				tempList.add("各专业录取数");
				tempList.add("各专业录取数");
				tempList.add("0人");
				// 排口号开始的人数为 “-”
				for (int j = 0; j < 4; j++)
					tempList.add("-");
				dataList.add(tempList);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TkpiXspzDao类"
							+ "findZyjsztList()方法。异常为:" + e.getMessage());
		}
		return dataList;
	}

}
