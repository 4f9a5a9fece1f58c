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
	/**
	 * 教师结构统计报表：按类别生成人数行和比例行
	 * @param rwid
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<List<String>> findszdwjgList(String rwid){
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try{
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			//1.教师总数（每项查询依次对应表19、22、25、27）
			sql = new StringBuffer("");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata19 where status = '4'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata22 where status = '4'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata25 where status = '4'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata27 where status = '4'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xwjzjs = Integer.valueOf(String.valueOf(list.get(2)));
			Integer xwjkjs = Integer.valueOf(String.valueOf(list.get(3)));
			Integer jszs = xnzrjs + xnjkry + xwjzjs + xwjkjs;
			tempList.add("教师总数（未折算人数）");
			tempList.add("教师总数（未折算人数）");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(jszs+"人");
				tempList.add(xnzrjs+"人");
				tempList.add(xnjkry+"人");
				tempList.add(xwjzjs+"人");
				tempList.add(xwjkjs+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("教师总数（未折算人数）");
			tempList.add("教师总数（未折算人数）");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add("100%");
				tempList.add(df.format((double)xnzrjs*100/(double)jszs)+"%");
				tempList.add(df.format((double)xnjkry*100/(double)jszs)+"%");
				tempList.add(df.format((double)xwjzjs*100/(double)jszs)+"%");
				tempList.add(df.format((double)xwjkjs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
				tempList.add("0%");
				tempList.add("0%");
				tempList.add("0%");
				tempList.add("0%");
			}
			dataList.add(tempList);
			//2.性别结构
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata19 where status = '4' and value4='男'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata22 where status = '4' and value4='男'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata25 where status = '4' and value4='男'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata27 where status = '4' and value4='男'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xnzrjsnan = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xnjkrynan = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xwjzjsnan = Integer.valueOf(String.valueOf(list.get(2)));
			Integer xwjkjsnan = Integer.valueOf(String.valueOf(list.get(3)));
			Integer xbjgnan = xnzrjsnan + xnjkrynan + xwjzjsnan + xwjkjsnan;
			tempList.add("性别结构");
			tempList.add("男");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(xbjgnan+"人");
				tempList.add(xnzrjsnan+"人");
				tempList.add(xnjkrynan+"人");
				tempList.add(xwjzjsnan+"人");
				tempList.add(xwjkjsnan+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("性别结构");
			tempList.add("男");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)xbjgnan*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)xnzrjsnan*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)xnjkrynan*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)xwjzjsnan*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)xwjkjsnan*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata19 where status = '4' and value4='女'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata22 where status = '4' and value4='女'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata25 where status = '4' and value4='女'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(count(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata27 where status = '4' and value4='女'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xnzrjsnv = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xnjkrynv = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xwjzjsnv = Integer.valueOf(String.valueOf(list.get(2)));
			Integer xwjkjsnv = Integer.valueOf(String.valueOf(list.get(3)));
			Integer xbjgnv = xnzrjsnv + xnjkrynv + xwjzjsnv + xwjkjsnv;
			tempList = new ArrayList<String>();
			tempList.add("性别结构");
			tempList.add("女");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(xbjgnv+"人");
				tempList.add(xnzrjsnv+"人");
				tempList.add(xnjkrynv+"人");
				tempList.add(xwjzjsnv+"人");
				tempList.add(xwjkjsnv+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("性别结构");
			tempList.add("女");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)xbjgnv*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)xnzrjsnv*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)xnjkrynv*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)xwjzjsnv*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)xwjkjsnv*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);

			//3.年龄结构
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35","22",rwid))
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35","25",rwid))
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35","27",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer nljgxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer nljgxnjzry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer nljgxwjzjs = Integer.valueOf(String.valueOf(list.get(2)));
			Integer nljgxwjkjs =Integer.valueOf(String.valueOf(list.get(3)));
			Integer nljgzs = nljgxnzrjs + nljgxnjzry + nljgxwjzjs + nljgxwjkjs;
			tempList.add("年龄结构");
			tempList.add("35岁及以下");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(nljgzs+"人");
				tempList.add(nljgxnzrjs+"人");
				tempList.add(nljgxnjzry+"人");
				tempList.add(nljgxwjzjs+"人");
				tempList.add(nljgxwjkjs+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("年龄结构");
			tempList.add("35岁及以下");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)nljgzs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)nljgxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)nljgxnjzry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)nljgxwjzjs*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)nljgxwjkjs*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ","22",rwid))
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ","25",rwid))
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ","27",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer nljgxnzrjs1 = Integer.valueOf(String.valueOf(list.get(0)));
			Integer nljgxnjzry1 = Integer.valueOf(String.valueOf(list.get(1)));
			Integer nljgxwjzjs1 = Integer.valueOf(String.valueOf(list.get(2)));
			Integer nljgxwjkjs1 = Integer.valueOf(String.valueOf(list.get(3)));
			Integer nljgzs1 = nljgxnzrjs1 + nljgxnjzry1 + nljgxwjzjs1 + nljgxwjkjs1;
			tempList.add("年龄结构");
			tempList.add("36-45岁");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(nljgzs1+"人");
				tempList.add(nljgxnzrjs1+"人");
				tempList.add(nljgxnjzry1+"人");
				tempList.add(nljgxwjzjs1+"人");
				tempList.add(nljgxwjkjs1+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("年龄结构");
			tempList.add("36-45岁");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)nljgzs1*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)nljgxnzrjs1*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)nljgxnjzry1*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)nljgxwjzjs1*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)nljgxwjkjs1*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ","22",rwid))
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ","25",rwid))
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ","27",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer nljgxnzrjs2 = Integer.valueOf(String.valueOf(list.get(0)));
			Integer nljgxnjzry2 = Integer.valueOf(String.valueOf(list.get(1)));
			Integer nljgxwjzjs2 = Integer.valueOf(String.valueOf(list.get(2)));
			Integer nljgxwjkjs2 = Integer.valueOf(String.valueOf(list.get(3)));
			Integer nljgzs2 = nljgxnzrjs2 + nljgxnjzry2 + nljgxwjzjs2 + nljgxwjkjs2;
			tempList.add("年龄结构");
			tempList.add("46-60岁");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(nljgzs2+"人");
				tempList.add(nljgxnzrjs2+"人");
				tempList.add(nljgxnjzry2+"人");
				tempList.add(nljgxwjzjs2+"人");
				tempList.add(nljgxwjkjs2+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("年龄结构");
			tempList.add("46-60岁");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)nljgzs2*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)nljgxnzrjs2*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)nljgxnjzry2*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)nljgxwjzjs2*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)nljgxwjkjs2*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61 ","22",rwid))
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61 ","25",rwid))
			.append(" union all ")
			.append(newSql("count(*)","(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61 ","27",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer nljgxnzrjs3 = Integer.valueOf(String.valueOf(list.get(0)));
			Integer nljgxnjzry3 = Integer.valueOf(String.valueOf(list.get(1)));
			Integer nljgxwjzjs3 = Integer.valueOf(String.valueOf(list.get(2)));
			Integer nljgxwjkjs3 = Integer.valueOf(String.valueOf(list.get(3)));
			Integer nljgzs3 = nljgxnzrjs3 + nljgxnjzry3 + nljgxwjzjs3 + nljgxwjkjs3;
			tempList.add("年龄结构");
			tempList.add("61岁及以上");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(nljgzs3+"人");
				tempList.add(nljgxnzrjs3+"人");
				tempList.add(nljgxnjzry3+"人");
				tempList.add(nljgxwjzjs3+"人");
				tempList.add(nljgxwjkjs3+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("年龄结构");
			tempList.add("61岁及以上");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)nljgzs3*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)nljgxnzrjs3*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)nljgxnjzry3*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)nljgxwjzjs3*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)nljgxwjkjs3*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			//3.1.专业技术职务结构--高级
			sql = new StringBuffer("");
			sql = newSql("count(*)","ltrim(rtrim(value13)) in('正高级','副高级')","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value12)) in('正高级','副高级')","22",rwid))
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value10)) in('正高级','副高级')","25",rwid))
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value10)) in('正高级','副高级')","27",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer gaojixnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer gaojixnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer gaojixwjzjs = Integer.valueOf(String.valueOf(list.get(2)));
			Integer gaojixwjkjs = Integer.valueOf(String.valueOf(list.get(3)));
			Integer gaojizs = gaojixnzrjs + gaojixnjkry + gaojixwjzjs + gaojixwjkjs;
			tempList.add("专业技术职务结构");
			tempList.add("高级");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(gaojizs+"人");
				tempList.add(gaojixnzrjs+"人");
				tempList.add(gaojixnjkry+"人");
				tempList.add(gaojixwjzjs+"人");
				tempList.add(gaojixwjkjs+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("专业技术职务结构");
			tempList.add("高级");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)gaojizs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)gaojixnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)gaojixnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)gaojixwjzjs*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)gaojixwjkjs*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);
			//3.2.专业技术职务结构--中级
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","ltrim(rtrim(value13))='中级'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value12))='中级'","22",rwid))
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value10))='中级'","25",rwid))
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value10))='中级'","27",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer zhongjixnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer zhongjixnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer zhongjixwjzjs = Integer.valueOf(String.valueOf(list.get(2)));
			Integer zhongjixwjkjs = Integer.valueOf(String.valueOf(list.get(3)));
			Integer zhongjizs = zhongjixnzrjs + zhongjixnjkry + zhongjixwjzjs + zhongjixwjkjs;
			tempList.add("专业技术职务结构");
			tempList.add("中级");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(zhongjizs+"人");
				tempList.add(zhongjixnzrjs+"人");
				tempList.add(zhongjixnjkry+"人");
				tempList.add(zhongjixwjzjs+"人");
				tempList.add(zhongjixwjkjs+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("专业技术职务结构");
			tempList.add("中级");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)zhongjizs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)zhongjixnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)zhongjixnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)zhongjixwjzjs*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)zhongjixwjkjs*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);
			//3.3.专业技术职务结构--初级
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","ltrim(rtrim(value13))='初级'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value12))='初级'","22",rwid))
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value10))='初级'","25",rwid))
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value10))='初级'","27",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer chujixnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer chujixnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer chujixwjzjs = Integer.valueOf(String.valueOf(list.get(2)));
			Integer chujixwjkjs = Integer.valueOf(String.valueOf(list.get(3)));
			Integer chujizs = chujixnzrjs + chujixnjkry + chujixwjzjs + chujixwjkjs;
			tempList.add("专业技术职务结构");
			tempList.add("初级");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(chujizs+"人");
				tempList.add(chujixnzrjs+"人");
				tempList.add(chujixnjkry+"人");
				tempList.add(chujixwjzjs+"人");
				tempList.add(chujixwjkjs+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("专业技术职务结构");
			tempList.add("初级");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)chujizs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)chujixnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)chujixnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)chujixwjzjs*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)chujixwjkjs*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);
			//3.4.专业技术职务结构--其他
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","ltrim(rtrim(value13))='无'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value12))='无'","22",rwid))
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value10))='无'","25",rwid))
			.append(" union all ")
			.append(newSql("count(*)","ltrim(rtrim(value10))='无'","27",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer qtxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer qtxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer qtxwjzjs = Integer.valueOf(String.valueOf(list.get(2)));
			Integer qtxwjkjs = Integer.valueOf(String.valueOf(list.get(3)));
			Integer qtzs = qtxnzrjs + qtxnjkry + qtxwjzjs + qtxwjkjs;
			tempList.add("专业技术职务结构");
			tempList.add("其他");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(qtzs+"人");
				tempList.add(qtxnzrjs+"人");
				tempList.add(qtxnjkry+"人");
				tempList.add(qtxwjzjs+"人");
				tempList.add(qtxwjkjs+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("专业技术职务结构");
			tempList.add("其他");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)qtzs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)qtxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)qtxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjzjs>0){
				tempList.add(df.format((double)qtxwjzjs*100/(double)xwjzjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xwjkjs>0){
				tempList.add(df.format((double)qtxwjkjs*100/(double)xwjkjs)+"%");
			}else{
				tempList.add("0%");
			}
			dataList.add(tempList);
			//4.1。学历结构--研究生
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","value7='博士研究生'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","value7='博士研究生'","22",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xljgbsxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xljgbsxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xljgbszs = xljgbsxnzrjs + xljgbsxnjkry;
			tempList.add("学历结构");
			tempList.add("博士研究生");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(xljgbszs+"人");
				tempList.add(xljgbsxnzrjs+"人");
				tempList.add(xljgbsxnjkry+"人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("学历结构");
			tempList.add("博士研究生");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)xljgbszs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)xljgbsxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)xljgbsxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < (5-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","value7='硕士研究生'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","value7='硕士研究生'","22",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xljgssxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xljgssxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xljgsszs = xljgssxnzrjs + xljgssxnjkry;
			tempList.add("学历结构");
			tempList.add("硕士研究生");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(xljgsszs+"人");
				tempList.add(xljgssxnzrjs+"人");
				tempList.add(xljgssxnjkry+"人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("学历结构");
			tempList.add("硕士研究生");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)xljgsszs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)xljgssxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)xljgssxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < (5-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//4.2学历结构--大学
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","value7='本科'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","value7='本科'","22",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xljgbkxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xljgbkxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xljgbkzs = xljgbkxnzrjs + xljgbkxnjkry;
			tempList.add("学历结构");
			tempList.add("大学（本科）");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(xljgbkzs+"人");
				tempList.add(xljgbkxnzrjs+"人");
				tempList.add(xljgbkxnjkry+"人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("学历结构");
			tempList.add("大学（本科）");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)xljgbkzs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)xljgbkxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)xljgbkxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < (5-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//4.3学历结构--专科
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","value7='专科'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","value7='专科'","22",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xljgqtxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xljgqtxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xljgqtzs = xljgqtxnzrjs + xljgqtxnjkry;;
			tempList.add("学历结构");
			tempList.add("专科");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(xljgqtzs+"人");
				tempList.add(xljgqtxnzrjs+"人");
				tempList.add(xljgqtxnjkry+"人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("学历结构");
			tempList.add("专科");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)xljgqtzs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)xljgqtxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)xljgqtxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < (5-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//5.学位结构--博士
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","value8='博士'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","value8='博士'","22",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xwjgbsxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xwjgbsxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xwjgbszs = xwjgbsxnzrjs + xwjgbsxnjkry;;
			tempList.add("学位结构");
			tempList.add("博士");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(xwjgbszs+"人");
				tempList.add(xwjgbsxnzrjs+"人");
				tempList.add(xwjgbsxnjkry+"人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("学位结构");
			tempList.add("博士");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)xwjgbszs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)xwjgbsxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)xwjgbsxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < (5-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//5.1学位结构--硕士
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","value8='硕士'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","value8='硕士'","22",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xwjgssxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xwjgssxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xwjgsszs = xwjgssxnzrjs + xwjgssxnjkry;
			tempList.add("学位结构");
			tempList.add("硕士");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(xwjgsszs+"人");
				tempList.add(xwjgssxnzrjs+"人");
				tempList.add(xwjgssxnjkry+"人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("学位结构");
			tempList.add("硕士");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)xwjgsszs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)xwjgssxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)xwjgssxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < (5-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//5.2学位结构--学士
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","value8='学士'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","value8='学士'","22",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer xwjgxsxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer xwjgxsxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer xwjgxszs = xwjgxsxnzrjs + xwjgxsxnjkry;
			tempList.add("学位结构");
			tempList.add("学士");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(xwjgxszs+"人");
				tempList.add(xwjgxsxnzrjs+"人");
				tempList.add(xwjgxsxnjkry+"人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("学位结构");
			tempList.add("学士");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)xwjgxszs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)xwjgxsxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)xwjgxsxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < (5-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//6.双师素质（表22中该字段为value21）
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql = newSql("count(*)","value23='是'","19",rwid)
			.append(" union all ")
			.append(newSql("count(*)","value21='是'","22",rwid));
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer ssszxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer ssszxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer ssszzs = ssszxnzrjs + ssszxnjkry;
			tempList.add("双师素质");
			tempList.add("双师素质");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(ssszzs+"人");
				tempList.add(ssszxnzrjs+"人");
				tempList.add(ssszxnjkry+"人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("双师素质");
			tempList.add("双师素质");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)ssszzs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)ssszxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)ssszxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < (5-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//6.1少数民族
			tempList = new ArrayList<String>();
			tempList.add("少数民族");
			tempList.add("少数民族");
			tempList.add("人数（人）");
			sql = new StringBuffer("");
			sql.append("select count(value6) from treportdata19 where status='4' and value6 not in('无','汉族')");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select count(value6) from treportdata22 where status='4' and value6 not in('无','汉族')");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer ssmzxnzrjs = Integer.valueOf(String.valueOf(list.get(0)));
			Integer ssmzxnjkry = Integer.valueOf(String.valueOf(list.get(1)));
			Integer ssmzzs = ssmzxnzrjs + ssmzxnjkry;
			if(list!=null&&list.size()>0){
				tempList.add(ssmzzs+"人");
				tempList.add(ssmzxnzrjs+"人");
				tempList.add(ssmzxnjkry+"人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
				for (int i = 0; i < (5-3); i++) {
					tempList.add("-");
				}
			}
			dataList.add(tempList);

			tempList = new ArrayList<String>();
			tempList.add("少数民族");
			tempList.add("少数民族");
			tempList.add("比例（%）");
			if(list!=null&&list.size()>0&&jszs>0){
				tempList.add(df.format((double)ssmzzs*100/(double)jszs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add(df.format((double)ssmzxnzrjs*100/(double)xnzrjs)+"%");
			}else{
				tempList.add("0%");
			}
			if(list!=null&&list.size()>0&&xnjkry>0){
				tempList.add(df.format((double)ssmzxnjkry*100/(double)xnjkry)+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < (5-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//7.专任青年教师(45岁以下)：人数及具有研究生学历或硕士及以上学位的人数
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select count(value2) from treportdata19 where status = '4' and (year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=45");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select count(value2) from treportdata19 where status = '4' and DATEDIFF(now(),value5)<45*365 and(value7 in('硕士研究生','博士研究生') or value8 in('硕士','博士'))");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			Integer js1 = Integer.valueOf(String.valueOf(list.get(0)));
			Integer js2 = Integer.valueOf(String.valueOf(list.get(1)));
			tempList.add("专任青年教师(45岁以下)");
			tempList.add("人数（人）");
			tempList.add("人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(js1+"人");
				tempList.add(js1+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
			}
			for (int i = 0; i < (5-2); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("专任青年教师(45岁以下)");
			tempList.add("具有研究生学历或硕士及以上学位人数（人）");
			tempList.add("具有研究生学历或硕士及以上学位人数（人）");
			if(list!=null&&list.size()>0){
				tempList.add(js2+"人");
				tempList.add(js2+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
			}
			for (int i = 0; i < (5-2); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("专任青年教师(45岁以下)");
			tempList.add("具有研究生学历或硕士及以上学位教师与专任青年教师比例（%）");
			tempList.add("具有研究生学历或硕士及以上学位教师与专任青年教师比例（%）");
			if(list!=null&&list.size()>0&&js1>0){
				tempList.add(df.format((double)js2*100 / (double)js1)+"%");
				tempList.add(df.format((double)js2*100 / (double)js1)+"%");
			}else{
				tempList.add("0%");
				tempList.add("0%");
			}
			for (int i = 0; i < (5-2); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//8.具有高级职务教师占专任教师的比例 (正高级，副高级)
			tempList = new ArrayList<String>();
			tempList.add("具有高级职务教师占专任教师的比例(%)");
			tempList.add("具有高级职务教师占专任教师的比例(%)");
			tempList.add("具有高级职务教师占专任教师的比例(%)");
			sql = new StringBuffer("");
			sql.append("select count(*) from treportdata19 where status = '4' and value13 in('正高级','副高级')");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add("-");
				tempList.add(df.format((double)Double.valueOf(String.valueOf(list.get(0))) * 100 / Double.valueOf(xnzrjs)) + "%");
			}else{
				tempList.add("-");
				tempList.add("0%");
			}
			for (int i = 0; i < (5-2); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//9.双师型专业教师数/专任教师数(%)
			tempList = new ArrayList<String>();
			tempList.add("双师型专业教师数/专任教师数(%)");
			tempList.add("双师型专业教师数/专任教师数(%)");
			tempList.add("双师型专业教师数/专任教师数(%)");
			sql = new StringBuffer("");
			sql.append("select count(value23) from treportdata19 where status='4' and value23='是'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			if(list!=null&&list.size()>0&&xnzrjs>0){
				tempList.add("-");
				tempList.add(df.format((double)Double.valueOf(String.valueOf(list.get(0))) * 100 / Double.valueOf(xnzrjs)) + "%");
			}else{
				tempList.add("-");
				tempList.add("0%");
			}
			for (int i = 0; i < (7-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//10.具有专业带头人的专业数占设置专业总数比例（%）
			tempList = new ArrayList<String>();
			tempList.add("具有专业带头人的专业数占设置专业总数比例（%）");
			tempList.add("具有专业带头人的专业数占设置专业总数比例（%）");
			tempList.add("具有专业带头人的专业数占设置专业总数比例（%）");
			sql = new StringBuffer("");
			sql.append("select count(value1) from treportdata30 where status='4'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			double b1 = 0.0;
			if(list!=null&&list.size()>0){
				b1 = Double.valueOf(String.valueOf(list.get(0)));
			}
			sql = new StringBuffer("");
			sql.append("select count(distinct value4) from treportdata29 where status='4'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			double b2 = 0.0;
			if(list!=null&&list.size()>0){
				b2 = Double.valueOf(String.valueOf(list.get(0)));
			}
			if(b2>0){
				tempList.add("-");
				tempList.add(df.format(b1/b2*100) + "%");
			}else{
				tempList.add("-");
				tempList.add("0%");
			}
			for (int i = 0; i < (6-3); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//11.专任教师获技术专利数/专任教师数(%)
			tempList = new ArrayList<String>();
			tempList.add("专任教师获技术专利数/专任教师数(%)");
			tempList.add("专任教师获技术专利数/专任教师数(%)");
			tempList.add("专任教师获技术专利数/专任教师数(%)");
			sql = new StringBuffer("");
			sql.append("SELECT  count(DISTINCT VALUE1) FROM treportdata21 where status='4'  AND VALUE20 IS NOT NULL AND VALUE20 !='无' AND VALUE20 !='' AND VALUE20 !='0' AND VALUE20 !='0.0'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			sql = new StringBuffer("");
			sql.append("select count(distinct value2) from treportdata19 where status='4'");
			appendHQL(rwid,sql);
			List<String> list1 = getSession().createSQLQuery(sql.toString()).list();
			if(list!=null&&list.size()>0&&list1!=null&&list1.size()>0&&Double.valueOf(String.valueOf(list1.get(0)))>0){
				tempList.add("-");
				tempList.add(df.format((double)Double.valueOf(String.valueOf(list.get(0))) * 100 / Double.valueOf(String.valueOf(list1.get(0)))) + "%");
			}else{
				tempList.add("-");
				tempList.add("0%");
			}
			for (int i = 0; i < (6-2); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			//12.获得省级及以上教学名师人数
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			tempList.add("获得省级及以上教学名师人数");
			tempList.add("获得省级及以上教学名师人数");
			tempList.add("获得省级及以上教学名师人数");
			sql = new StringBuffer("");
			sql.append("select count(value24) from treportdata19 where status='4' and (value24='国家级' or value24='省部级')");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select count(value22) from treportdata22 where status='4' and (value24='国家级' or value24='省部级')");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			if(list!=null&&list.size()>0){
				Integer sjys19 = Integer.valueOf(String.valueOf(list.get(0)));
				Integer sjys22 = Integer.valueOf(String.valueOf(list.get(1)));
				tempList.add(sjys19+sjys22+"人");
				tempList.add(sjys19+"人");
				tempList.add(sjys22+"人");
			}else{
				tempList.add("0人");
				tempList.add("0人");
				tempList.add("0人");
			}
			for (int i = 0; i < (6-4); i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error( "用户：" +PFWSecurityUtils.getCurrentUserName()+" (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: " +  "在TkpiXspzDao类findszdwjgList()方法。异常为:" + e.getMessage());
		}
		return dataList;
	}
}
