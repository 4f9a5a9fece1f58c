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
	@SuppressWarnings("unchecked")
	public List<List<String>> findBxdwList(String rwid) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try {
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();

			tempList.add("1");
			tempList.add("在校生总数");
			tempList.add("在校生总数");
			tempList.add("在校生总数");
			tempList.add("在校生总数");

			sql = new StringBuffer("");
			sql.append("select  value1 from treportdata5 where status='4'");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人");
			} else {
				tempList.add("0人");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			// 升学/就业学生占比
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			boolean flag = false;
			tempList.add("2");
			tempList.add("升学、就业学生占比");
			tempList.add("升学、就业学生占比");
			tempList.add("升学、就业学生占比");
			tempList.add("升学、就业学生占比");

			sql = new StringBuffer("");

			sql.append("select  ifnull(sum(value20),0), ifnull(sum(value5),0), ifnull(sum(value6),0) from treportdata37 where status='4'");
			appendHQL(rwid, sql);
			Object objects = null;
			Object[] obj = null;
			list = this.getSession().createSQLQuery(sql.toString()).list();
			flag = false;
			if (list != null && list.size() > 0) {
				objects = list.get(0);
				obj = (Object[]) objects;
				flag = true;
			}
			if (flag) {
				if (Double.valueOf(obj[1].toString()) != 0) {
					String sx = df.format(Double.valueOf(obj[0].toString())
							/ Double.valueOf(obj[1].toString()) * 100);
					String je = df.format((Double
							.valueOf(obj[0].toString())
							+ Double.valueOf(obj[2].toString()) )
							/ Double.valueOf(obj[1].toString()) * 100);
					String zjje = df.format(Double
							.valueOf(obj[2].toString())
							/ Double.valueOf(obj[1].toString()) * 100);
					tempList.add("升学率:" + sx + "%,就业率:" + je
							+ "%,直接就业率:" + zjje + "%");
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

			// 各专业学生数量分布
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();

			sql = new StringBuffer("");

			objects = null;
			obj = null;

			sql
					.append("select value5,CAST(ifnull(sum(value10),0) AS SIGNED ) from treportdata29 where status='4'");
			appendHQL(rwid, sql);
			sql.append("group by value5");
			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					objects = list.get(i);
					obj = (Object[]) objects;

					tempList = new ArrayList<String>();

					tempList.add("3");
					tempList.add("各专业学生数量分布");
					tempList.add("各专业学生数量分布");
					tempList.add("各专业学生数量分布");
					tempList.add(obj[0].toString());
					tempList.add(obj[1].toString() + "人");
					for (int j = 0; j < 4; j++) {
						tempList.add("-");
					}
					dataList.add(tempList);
				}
			} else {
				tempList.add("3");
				tempList.add("各专业学生数量分布");
				tempList.add("各专业学生数量分布");
				tempList.add("各专业学生数量分布");
				tempList.add("各专业学生数量分布");
				tempList.add("0人");
				for (int i = 0; i < 4; i++) {
					tempList.add("-");
				}
				dataList.add(tempList);
			}

			// 应届毕业生就业情况
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			tempList.add("4");
			tempList.add("应届毕业生就业情况");
			tempList.add("应届毕业生就业情况");
			tempList.add("应届毕业生就业情况");
			tempList.add("应届毕业生就业情况");

			sql = new StringBuffer("");

			sql
					.append("select  ifnull(sum(value8),0),ifnull(sum(value10),0),ifnull(sum(value12),0),ifnull(sum(value14),0),ifnull(sum(value6),0) from treportdata37 where status='4'");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			objects = null;
			obj = null;
			flag = false;
			if (list != null && list.size() > 0) {
				objects = list.get(0);
				obj = (Object[]) objects;
				flag = true;
			}
			if (flag) {
				if (Double.valueOf(obj[4].toString()) != 0) {
					String qx = df.format(Double.valueOf(obj[0].toString())
							/ Double.valueOf(obj[4].toString()) * 100);
					String bs = df.format(Double.valueOf(obj[1].toString())
							/ Double.valueOf(obj[4].toString()) * 100);
					String qy = df.format(Double.valueOf(obj[2].toString())
							/ Double.valueOf(obj[4].toString()) * 100);
					String qt = df.format(Double.valueOf(obj[3].toString())
							/ Double.valueOf(obj[4].toString()) * 100);
					tempList.add("本地（区县）比例：" + qx + "%,本省（市）比例" + bs
							+ "%,本区域比例:" + qy + "%,其他比例:" + qt + "%");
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

			// 分专业统计
			list = new ArrayList<String>();

			sql = new StringBuffer("");

			sql
					.append("select count(distinct value3) from treportdata36 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList = new ArrayList<String>();
			if (list != null && list.size() > 0) {
				tempList.add("5");
				tempList.add("分专业统计报到数");
				tempList.add("专业总数");
				tempList.add("专业总数");
				tempList.add("专业总数");
				tempList.add(String.valueOf(list.get(0)) + "个");
			} else {
				tempList.add("5");
				tempList.add("分专业统计报到数");
				tempList.add("分专业统计报到数");
				tempList.add("分专业统计报到数");
				tempList.add("分专业统计报到数");
				tempList.add("0个");

			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			Object object = null;
			Object[] ob = null;
			sql = new StringBuffer("");
			object = null;
			ob = null;

			sql
					.append("SELECT value3,CAST( sum(value8) AS SIGNED ) AS zs,CAST( sum(value10) AS SIGNED ) as v1,CAST(sum(value12) AS SIGNED ) as v2,CAST(sum(value14) AS SIGNED ) as v3,CAST(sum(value16) AS SIGNED ) as v4 FROM treportdata36 where status='4' ");
			appendHQL(rwid, sql);
			sql.append("group by value3");
			list = this.getSession().createSQLQuery(sql.toString()).list();

			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					object = list.get(i);
					ob = (Object[]) object;

					tempList = new ArrayList<String>();

					tempList.add("5");
					tempList.add("分专业统计报到数");
					tempList.add(ob[0].toString());
					tempList.add("总报到数");
					tempList.add("总报到数");
					tempList.add(ob[1].toString() + "人");

					for (int k = 0; k < 4; k++) {
						tempList.add("-");
					}
					dataList.add(tempList);

					tempList = new ArrayList<String>();

					tempList.add("5");
					tempList.add("分专业统计报到数");
					tempList.add(ob[0].toString());
					tempList.add("本地（区县）");
					tempList.add("报到数");
					tempList.add(ob[2].toString() + "人");

					for (int k = 0; k < 4; k++) {
						tempList.add("-");
					}
					dataList.add(tempList);

					tempList = new ArrayList<String>();

					tempList.add("5");
					tempList.add("分专业统计报到数");
					tempList.add(ob[0].toString());
					tempList.add("本地（区县）");
					tempList.add("比例");
					String bl1 = "0";
					if (ob[1] != null && Double.valueOf(ob[1].toString()) != 0)
						bl1 = df.format(Double.valueOf(ob[2].toString())
								/ Double.valueOf(ob[1].toString()) * 100);
					tempList.add(bl1 + "%");
					for (int k = 0; k < 4; k++) {
						tempList.add("-");
					}
					dataList.add(tempList);

					tempList = new ArrayList<String>();

					tempList.add("5");
					tempList.add("分专业统计报到数");
					tempList.add(ob[0].toString());
					tempList.add("本省（市）");
					tempList.add("报到数");
					tempList.add(ob[3].toString() + "人");
					for (int k = 0; k < 4; k++) {
						tempList.add("-");
					}
					dataList.add(tempList);

					tempList = new ArrayList<String>();

					tempList.add("5");
					tempList.add("分专业统计报到数");
					tempList.add(ob[0].toString());
					tempList.add("本省（市）");
					tempList.add("比例");
					String bl2 = "0";
					if (ob[1] != null && Double.valueOf(ob[1].toString()) != 0)
						bl2 = df.format(Double.valueOf(ob[3].toString())
								/ Double.valueOf(ob[1].toString()) * 100);
					tempList.add(bl2 + "%");
					for (int k = 0; k < 4; k++) {
						tempList.add("-");
					}
					dataList.add(tempList);

					tempList = new ArrayList<String>();
					tempList.add("5");
					tempList.add("分专业统计报到数");
					tempList.add(ob[0].toString());
					tempList.add("本区域");
					tempList.add("报到数");
					tempList.add(ob[4].toString() + "人");
					for (int k = 0; k < 4; k++) {
						tempList.add("-");
					}
					dataList.add(tempList);

					tempList = new ArrayList<String>();

					tempList.add("5");
					tempList.add("分专业统计报到数");
					tempList.add(ob[0].toString());
					tempList.add("本区域");
					tempList.add("比例");
					String bl3 = "0";
					if (ob[1] != null && Double.valueOf(ob[1].toString()) != 0)
						bl3 = df.format(Double.valueOf(ob[4].toString())
								/ Double.valueOf(ob[1].toString()) * 100);
					tempList.add(bl3 + "%");
					for (int k = 0; k < 4; k++) {
						tempList.add("-");
					}
					dataList.add(tempList);

					tempList = new ArrayList<String>();

					tempList.add("5");
					tempList.add("分专业统计报到数");
					tempList.add(ob[0].toString());
					tempList.add("其他");
					tempList.add("报到数（人）");
					tempList.add(ob[5].toString() + "人");
					for (int k = 0; k < 4; k++) {
						tempList.add("-");
					}
					dataList.add(tempList);

					tempList = new ArrayList<String>();

					tempList.add("5");
					tempList.add("分专业统计报到数");
					tempList.add(ob[0].toString());
					tempList.add("其他");
					tempList.add("比例");
					String bl4 = "0";
					if (ob[1] != null && Double.valueOf(ob[1].toString()) != 0)
						bl4 = df.format(Double.valueOf(ob[5].toString())
								/ Double.valueOf(ob[1].toString()) * 100);
					tempList.add(bl4 + "%");
					for (int k = 0; k < 4; k++) {
						tempList.add("-");
					}
					dataList.add(tempList);
				}
			}
			// 各类社会服务数量统计
			list = new ArrayList<String>();

			sql = new StringBuffer("");

			sql
					.append("select CAST(ifnull(sum(value2),0) AS SIGNED ) from treportdata60 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList = new ArrayList<String>();

			if (list != null && list.size() > 0) {
				tempList.add("6");
				tempList.add("各类社会服务数量统计");
				tempList.add("短期技术技能培训数");
				tempList.add("短期技术技能培训数");
				tempList.add("合计");
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("6");
				tempList.add("各类社会服务数量统计");
				tempList.add("各类社会服务数量统计");
				tempList.add("各类社会服务数量统计");
				tempList.add("各类社会服务数量统计");
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("短期技术技能培训数");
			tempList.add("短期技术技能培训数");
			tempList.add("进城务工人员");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value3),0) AS SIGNED ) from treportdata60 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("短期技术技能培训数");
			tempList.add("短期技术技能培训数");
			tempList.add("企业在职员工");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value5),0) AS SIGNED ) from treportdata60 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("短期技术技能培训数");
			tempList.add("短期技术技能培训数");
			tempList.add("返乡农民工");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value7),0) AS SIGNED ) from treportdata60 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("短期技术技能培训数");
			tempList.add("短期技术技能培训数");
			tempList.add("特定群体");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value11),0) AS SIGNED ) from treportdata60 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("短期技术技能培训数");
			tempList.add("短期技术技能培训数");
			tempList.add("小微企业");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value13),0) AS SIGNED ) from treportdata60 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("短期技术技能培训数");
			tempList.add("短期技术技能培训数");
			tempList.add("其他");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value9),0) AS SIGNED ) from treportdata60 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("复转军人及退役士兵培训");
			tempList.add("复转军人及退役士兵培训");
			tempList.add("合计");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value7),0) AS SIGNED ) from treportdata61 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("复转军人及退役士兵培训");
			tempList.add("复转军人及退役士兵培训");
			tempList.add("军转干部");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value8),0) AS SIGNED ) from treportdata61 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("复转军人及退役士兵培训");
			tempList.add("复转军人及退役士兵培训");
			tempList.add("退役士兵");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value9),0) AS SIGNED ) from treportdata61 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("职业技能鉴定数");
			tempList.add("职业技能鉴定数");
			tempList.add("职业技能鉴定数");

			sql = new StringBuffer("");
			sql
					.append("select  ifnull(sum(value7),0),ifnull(sum(value8),0) from treportdata16 where status='4'");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			objects = null;
			obj = null;
			flag = false;
			if (list != null && list.size() > 0) {
				objects = list.get(0);
				obj = (Object[]) objects;
				flag = true;
			}
			if (flag) {
				String str = df.format(Double.valueOf(obj[0].toString())
						+ Double.valueOf(obj[1].toString()));
				tempList.add(str + "人天");
			} else {
				tempList.add("0人天");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("学校为校企合作企业年培训员工数");
			tempList.add("学校为校企合作企业年培训员工数");
			tempList.add("学校为校企合作企业年培训员工数");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value15),0) AS SIGNED ) from treportdata35 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人天");
			} else {
				tempList.add("0人天");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("志愿者（义工/社工）活动培训情况");
			tempList.add("志愿者（义工/社工）活动培训情况");
			tempList.add("总人次");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value12),0) AS SIGNED ) from treportdata56 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "人次");
			} else {
				tempList.add("0人次");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("各类社会服务数量统计");
			tempList.add("志愿者（义工/社工）活动培训情况");
			tempList.add("志愿者（义工/社工）活动培训情况");
			tempList.add("获得证书数");

			sql = new StringBuffer("");
			sql
					.append("select CAST(ifnull(sum(value13),0) AS SIGNED ) from treportdata56 where status='4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)) + "本");
			} else {
				tempList.add("0本");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TkpiXspzDao类findBxdwList()方法。异常为:"
							+ e.getMessage());
		}
		return dataList;
	}

}
