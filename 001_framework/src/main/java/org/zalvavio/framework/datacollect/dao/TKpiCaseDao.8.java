package org.zalvavio.framework.datacollect.dao;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String> {

	/**
	 * 获取数量统计指标报表数据
	 */
	public List<List<String>> findQuantityInfo(String rwid) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try {
			
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			
			//招生注册情况－人数
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			tempList.add("1");
			tempList.add("招生注册情况");
			tempList.add("招生注册情况");
			tempList.add("招生注册情况");
			tempList.add("人数");
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)));
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
			//招生注册情况－比例
			tempList = new ArrayList<String>();
			tempList.add("2");
			tempList.add("招生注册情况");
			tempList.add("招生注册情况");
			tempList.add("招生注册情况");
			tempList.add("比例（%）");
			for(int i = 0;i < 5;i++) tempList.add("-");
			dataList.add(tempList);
			
			//学生情况－流失学生总数、巩固率
			tempList = new ArrayList<String>();
			list = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(value3,0) as a,ifnull(value2,0) as b from treportdata63 where status = '4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			Object object = null;
			Object[] obj = null;
			boolean flag = false;
			if (list!=null && list.size() > 0) {
				object =  list.get(0);
				obj = (Object[])object;
				flag = true;
				for (int i = 0; i < obj.length; i++) {
					if (StringUtils.isBlank(obj[i].toString())) obj[i] = "0";
				}
			}
			tempList.add("3");
			tempList.add("学生情况");
			tempList.add("学生情况");
			tempList.add("学生情况");
			tempList.add("流失学生总数（人）");
			if (flag) {
				tempList.add(obj[0].toString());
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("4");
			tempList.add("学生情况");
			tempList.add("学生情况");
			tempList.add("学生情况");
			tempList.add("巩固率（%）");
			if (flag) {
				if (Double.valueOf(obj[1].toString()) > 0) {
					tempList.add(df.format((Double.valueOf(obj[1].toString())-Double.valueOf(obj[0].toString()))*100/Double.valueOf(obj[1].toString())));
				} else {
					tempList.add("0");
				}
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
			//应届毕业生情况－毕业生数（人）、9月1日就业（人）
			tempList = new ArrayList<String>();
			list = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) as a,");
			sql.append(" ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) as b");
			sql.append(" from treportdata37 where status = '4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			object = null;
			obj = null;
			flag = false;
			if (list != null && list.size() > 0) {
				object =  list.get(0);
				obj = (Object[])object;
				flag = true;
			}
			tempList.add("5");
			tempList.add("应届毕业生情况");
			tempList.add("毕业生数（人）");
			tempList.add("毕业生数（人）");
			tempList.add("毕业生数（人）");
			if (flag) {
				tempList.add(obj[0].toString());
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("6");
			tempList.add("应届毕业生情况");
			tempList.add("9月1日就业");
			tempList.add("9月1日就业");
			tempList.add("人数");
			if (flag) {
				tempList.add(obj[1].toString());
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
			//应届毕业生情况－9月1日就业比例（%）
			tempList = new ArrayList<String>();
			tempList.add("7");
			tempList.add("应届毕业生情况");
			tempList.add("9月1日就业");
			tempList.add("9月1日就业");
			tempList.add("比例（%）");
			if (flag) {
				if(Integer.valueOf(obj[0].toString())>0) {
					tempList.add(df.format(Double.valueOf(obj[1].toString())*100/Double.valueOf(obj[0].toString())));
				} else {
					tempList.add("0");
				}
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
			//应届毕业生情况-企业录用顶岗实习毕业生比例
			tempList = new ArrayList<String>();
			list = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as decimal(9,0)) else 0 end),0) as a,");
			sql.append(" ifnull(sum(case isnumeric(value7) when 1 then cast(value7 as decimal(8,0)) else 0 end),0) as b");
			sql.append(" from treportdata34 where status = '4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			object = null;
			obj = null;
			flag = false;
			if (list != null && list.size() > 0) {
				object =  list.get(0);				
				obj = (Object[])object;
				flag = true;
			}
			tempList.add("8");
			tempList.add("应届毕业生情况");
			tempList.add("企业录用顶岗实习毕业生比例（%）");
			tempList.add("企业录用顶岗实习毕业生比例（%）");
			tempList.add("企业录用顶岗实习毕业生比例（%）");
			if (flag) {
				if(Integer.valueOf(obj[0].toString())>0) {
					tempList.add(df.format(Double.valueOf(obj[1].toString())*100/Double.valueOf(obj[0].toString())));
				} else {
					tempList.add("0");
				}
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
			//应届毕业生情况－毕业生平均起薪点（元）
			tempList = new ArrayList<String>();
			tempList.add("9");
			tempList.add("应届毕业生情况");
			tempList.add("毕业生平均起薪点（元）");
			tempList.add("毕业生平均起薪点（元）");
			tempList.add("毕业生平均起薪点（元）");
			for(int i = 0;i < 5;i++) tempList.add("-");
			dataList.add(tempList);
			
			//毕业生获得符合专业面向的职业资格证书率（%）
			tempList = new ArrayList<String>();
			list = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) as a ,");
			sql.append(" ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) as b,");
			sql.append(" ifnull(sum(case isnumeric(value8) when 1 then cast(value8 as SIGNED) else 0 end),0) as c,");
			sql.append(" ifnull(sum(case isnumeric(value10) when 1 then cast(value10 as SIGNED) else 0 end),0) as e,");
			sql.append(" ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) as f");
			sql.append(" from treportdata33 where status = '4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			object = null;
			obj = null;
			flag = false;
			if (list != null && list.size() > 0) {
				object =  list.get(0);				
				obj = (Object[])object;
				flag = true;
			}
			int zs = Integer.valueOf(obj[1].toString())+Integer.valueOf(obj[2].toString())+Integer.valueOf(obj[3].toString())+Integer.valueOf(obj[4].toString());
			tempList.add("10");
			tempList.add("毕业生获得符合专业面向的职业资格证书率（%）");
			tempList.add("毕业生获得符合专业面向的职业资格证书率（%）");
			tempList.add("毕业生获得符合专业面向的职业资格证书率（%）");
			tempList.add("毕业生获得符合专业面向的职业资格证书率（%）");
			if (flag) {
				if(Integer.valueOf(obj[0].toString())>0) {
					tempList.add(df.format(zs*100/Double.valueOf(obj[0].toString())));
				} else {
					tempList.add("0");
				}
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
			//上届毕业生情况－毕业生数（人）、12月31日就业（人）
			tempList = new ArrayList<String>();
			list = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) as a ,");
			sql.append(" ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) as b,");
			sql.append(" ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) as c,");
			sql.append(" ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as SIGNED) else 0 end),0) as e,");
			sql.append(" ifnull(sum(case isnumeric(value16) when 1 then cast(value16 as SIGNED) else 0 end),0) as f");
			sql.append(" from treportdata38 where status = '4'");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			object = null;
			obj = null;
			flag = false;
			if (list != null && list.size() > 0) {
				object =  list.get(0);				
				obj = (Object[])object;
				flag = true;
			}
			tempList.add("11");
			tempList.add("上届毕业生情况");
			tempList.add("毕业生数（人）");
			tempList.add("毕业生数（人）");
			tempList.add("毕业生数（人）");
			if (flag) {
				tempList.add(obj[0].toString());
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("12");
			tempList.add("上届毕业生情况");
			tempList.add("12月31日就业");
			tempList.add("12月31日就业");
			tempList.add("人数");
			if (flag) {
				tempList.add(obj[1].toString());
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
			//上届毕业生情况－12月31日就业比例（%）
			tempList = new ArrayList<String>();
			tempList.add("13");
			tempList.add("上届毕业生情况");
			tempList.add("12月31日就业");
			tempList.add("12月31日就业");
			tempList.add("比例（%）");
			if (flag) {
				if(Integer.valueOf(obj[0].toString())>0) {
					tempList.add(df.format(Double.valueOf(obj[1].toString())*100/Double.valueOf(obj[0].toString())));
				} else {
					tempList.add("0");
				}
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
			//上届毕业生情况－用人单位满意度情况
			tempList = new ArrayList<String>();
			tempList.add("14");
			tempList.add("上届毕业生情况");
			tempList.add("用人单位满意度情况");
			tempList.add("满意或基本满意");
			tempList.add("人数");
			if (flag) {
				tempList.add(obj[2].toString());
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("15");
			tempList.add("上届毕业生情况");
			tempList.add("用人单位满意度情况");
			tempList.add("满意或基本满意");
			tempList.add("比例（%）");
			if (flag) {
				if(Integer.valueOf(obj[0].toString())>0) {
					tempList.add(df.format(Double.valueOf(obj[2].toString())*100/Double.valueOf(obj[0].toString())));
				} else {
					tempList.add("0");
				}
			} else {
				tempList.add("0");	
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("16");
			tempList.add("上届毕业生情况");
			tempList.add("用人单位满意度情况");
			tempList.add("一般满意");
			tempList.add("人数");
			if (flag) {
				tempList.add(obj[3].toString());
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("17");
			tempList.add("上届毕业生情况");
			tempList.add("用人单位满意度情况");
			tempList.add("一般满意");
			tempList.add("比例（%）");
			if (flag) {
				if(Integer.valueOf(obj[0].toString())>0) {
					tempList.add(df.format(Double.valueOf(obj[3].toString())*100/Double.valueOf(obj[0].toString())));
				} else {
					tempList.add("0");
				}
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("18");
			tempList.add("上届毕业生情况");
			tempList.add("用人单位满意度情况");
			tempList.add("不满意");
			tempList.add("人数");
			if (flag) {
				tempList.add(obj[4].toString());
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("19");
			tempList.add("上届毕业生情况");
			tempList.add("用人单位满意度情况");
			tempList.add("不满意");
			tempList.add("比例（%）");
			if (flag) {
				if(Integer.valueOf(obj[0].toString())>0) {
					tempList.add(df.format(Double.valueOf(obj[4].toString())*100/Double.valueOf(obj[0].toString())));
				} else {
					tempList.add("0");
				}
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
			//在校学生获得市级及以上技能大赛奖项数(个)
			tempList = new ArrayList<String>();
			list = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select count(value4) from treportdata51 where value3='技能大赛' ");
			sql.append(" and (value4 = '地市级' or value4 = '省级' or value4 = '国家级')");
			appendHQL(rwid, sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			tempList.add("20");
			tempList.add("在校学生获得市级及以上技能大赛奖项数（个）");
			tempList.add("在校学生获得市级及以上技能大赛奖项数（个）");
			tempList.add("在校学生获得市级及以上技能大赛奖项数（个）");
			tempList.add("在校学生获得市级及以上技能大赛奖项数（个）");
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0)));
			} else {
				tempList.add("0");
			}
			for(int i = 0;i < 4;i++) tempList.add("-");
			dataList.add(tempList);
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+ " (IP:"+PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在TkpiXspzDao类findLeaderInfo()方法。异常为:" + e.getMessage());
		}
		return dataList;
	}

}
