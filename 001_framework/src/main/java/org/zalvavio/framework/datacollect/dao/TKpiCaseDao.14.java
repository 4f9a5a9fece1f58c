package org.zalvavio.framework.datacollect.dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Builds the report rows for the teaching statistics by running SQL queries and formatting their results.
 */
@Repository
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String> {

	/**     
	 * 功能：  查询校外教师队伍的指标项数据 <br>
	 */ 
	@SuppressWarnings({ "unchecked" })
	public List<List<String>> findJzjsdwjsList(String rwid) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try{
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			
			tempList.add("1");
			tempList.add("师资队伍数量（校外教师队伍）");
			tempList.add("师资队伍数量（校外教师队伍）");
			sql = new StringBuffer("");
			sql.append("select count(distinct value2) from treportdata25 where status='4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			int d7=0;
			if(list!=null&& list.size()>0){
				d7 = Integer.valueOf(String.valueOf(list.get(0)));	
			}
			sql = new StringBuffer("");
			sql.append("select count(distinct value2) from treportdata27 where status='4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			int d8=0;
			if(list!=null&& list.size()>0){
				d8 = Integer.valueOf(String.valueOf(list.get(0)));
			}
			tempList.add((d7+d8)+"人");
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			tempList=new ArrayList<String>();
			list = new ArrayList<String>();
			tempList.add("2");
			tempList.add("专业带头人数量（校外教师队伍）");
			tempList.add("专业带头人数量（校外教师队伍）");
			sql = new StringBuffer("");
			sql.append("select count(value4) from treportdata30 where (value4='校外兼职' or value4='校外兼课') and status='4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			if(list!=null&&list.size()>0){
				String str = String.valueOf(list.get(0));
				tempList.add(str+"人");
			}else{
				tempList.add("0人");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			list = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select value1,count(distinct value2) from treportdata25 where status='4'");
			appendHQL(rwid, sql);
			sql.append(" group by value1");
			list = this.getSession().createSQLQuery(sql.toString()).list();
			Object obj1 = null;
			Object[] value1 = null;
			Map<String,String> map = new HashMap<String,String>();
			boolean sign = false;
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					obj1 = (Object)list.get(i);
					value1 = (Object[])obj1;
					map.put(value1[0].toString(), value1[1].toString());
				}
			}else{
				sign=true;
			}
			sql = new StringBuffer("");
			sql.append("select value1,count(distinct value2) from treportdata27 where status='4'");
			appendHQL(rwid, sql);
			sql.append(" group by value1");
			list = this.getSession().createSQLQuery(sql.toString()).list();
			if(list!=null&&list.size()>0){
				sign=false;
				for(int i=0;i<list.size();i++){
					obj1 = (Object)list.get(i);
					value1 = (Object[])obj1;
					String num = map.get(value1[0].toString());
					if(num!=null){
						int cc = Integer.valueOf(num)+Integer.valueOf(value1[1].toString());
						map.put(value1[0].toString(), String.valueOf(cc));
					}else{
						map.put(value1[0].toString(), value1[1].toString());
					}
				}
			}
			if(!sign){
				for(String key:map.keySet()){ 
					tempList=new ArrayList<String>();
					tempList.add("3");
					tempList.add("教师在专业中配置数量（校外教师队伍）");
					tempList.add(key);
					tempList.add(map.get(key)+"人");
					for (int i = 0; i < 4; i++) {
						tempList.add("-");
					}
					dataList.add(tempList);
				}
			}else{
				tempList=new ArrayList<String>();
				tempList.add("3");
				tempList.add("教师在专业中配置数量（校外教师队伍）");
				tempList.add("教师在专业中配置数量（校外教师队伍）");
				tempList.add("0人");
				for (int i = 0; i < 4; i++) {
					tempList.add("-");
				}
				dataList.add(tempList);
			}
			
			tempList=new ArrayList<String>();
			list = new ArrayList<String>();
			tempList.add("4");
			tempList.add("教师承担校内实践教学学时（校外教师队伍）");
			tempList.add("教师承担校内实践教学学时（校外教师队伍）");
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value11),0) from treportdata26 where status='4' and (value9 like '%B类%' or value9 like '%C类%')");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			double d5=0;
			if(list!=null&& list.size()>0){
				d5 = Double.valueOf(String.valueOf(list.get(0)));	
			}
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value11),0) from treportdata28 where status='4' and (value9 like '%B类%' or value9 like '%C类%') ");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			double d6=0;
			if(list!=null&& list.size()>0){
				d6 = Double.valueOf(String.valueOf(list.get(0)));
			}
			tempList.add((d5+d6)+"学时");
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " +"在TkpiXspzDao类findJzjsdwjsList()方法。异常为:"+e.getMessage());
		}
		return dataList;
	}
	
	/**     
	 * 功能：  查询教学条件、经费收支和投入的指标项数据 <br>
	 */ 
	@SuppressWarnings({ "unchecked" })
	public List<List<String>> findJxtrjjcssjsztList(String rwid) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try{
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(value1,0) as a, ifnull(value2,0) as b");
			sql.append(" from treportdata9 where status = '4' ");
			appendHQL(rwid, sql);

			list = this.getSession().createSQLQuery(sql.toString()).list();
			Object obj1 = null;
			Object[] value1 = null;
			boolean sign = false;
			if(list!=null && list.size()>0){
				obj1 = (Object)list.get(0);
				value1 = (Object[])obj1;
				sign = true;
				for(int n=0;n<value1.length;n++){
					if(StringUtils.isBlank(value1[n].toString())){
						value1[n]="0";
					}
				}
			}
			tempList.add("1");
			tempList.add("学校占地面积、建筑面积");
			if(sign){
				tempList.add(value1[0].toString()+"平方米、"+value1[1].toString()+"平方米");
			}else{
				tempList.add("0平方米、0平方米");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList=new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append(" select count(distinct value2) from treportdata14 where status = '4' ");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append(" select ifnull(sum(case isnumeric(value7) when 1 then cast(value7 as SIGNED) else 0 end),0) ");
			sql.append(" from treportdata14 where status = '4' ");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList.add("2");
			tempList.add("校内实践教学基地数量、建筑面积");
			if(sign){
				tempList.add(String.valueOf(list.get(0))+"个、"+String.valueOf(list.get(1))+"平方米");
			}else{
				tempList.add("0个、0平方米");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList=new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata13 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value1) when 1 then cast(value1 as SIGNED) else 0 end),0) from treportdata5 where status = '4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList.add("3");
			tempList.add("生均教学仪器设备值");
			if(sign&&list!=null&&Double.valueOf(String.valueOf(list.get(1)))>0){
				tempList.add(df.format((Double.valueOf(String.valueOf(list.get(0)))*10000/Double.valueOf(String.valueOf(list.get(1)))))+"元/人");
			}else{
				tempList.add("0元/人");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList=new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select count(distinct value2)");
			sql.append(" from treportdata15 where status = '4' ");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList.add("4");
			tempList.add("校外实践教学基地数量");
			if(list!=null&&list.size()>0){
				tempList.add(String.valueOf(list.get(0))+"个");
			}else{
				tempList.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList=new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(value5,0) from treportdata18 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(value1,0) from treportdata18 where status = '4'");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList.add("5");
			tempList.add("日常教学经费投入比例");
			if(list!=null&&list.size()>0){
				tempList.add(df.format((Double.valueOf(list.get(0))*100/Double.valueOf(list.get(1))))+"%");
			}else{
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList=new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) as a");
			sql.append(" from treportdata18 where status = '4' ");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList.add("6");
			tempList.add("教科研经费、教学改革经费预算执行");
			if(list!=null&&list.size()>0){
				tempList.add(String.valueOf(list.get(0))+"万元");
			}else{
				tempList.add("0万元");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
						
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " +"在TkpiXspzDao类findSocialInfo()方法。异常为:"+e.getMessage());
		}
		return dataList;
	}
	
	/**     
	 * 功能：  查询教学资源（纸质及电子图书）的指标项数据 <br>
	 */ 
	@SuppressWarnings({ "unchecked" })
	public List<List<String>> findJxzyjsztList(String rwid) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try{
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			tempList=new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value1) when 1 then value1 else 0 end),0) as a");
			sql.append(" from treportdata10 where status = '4' ");
			appendHQL(rwid, sql);
			DecimalFormat df1 = new DecimalFormat("0.0000");
			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList.add("1");
			tempList.add("纸质图书总量");
			if(list!=null&&list.size()>0){
				tempList.add(df1.format(Double.valueOf(String.valueOf(list.get(0))))+"万册");
			}else{
				tempList.add("0万册");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList=new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value2) when 1 then value2  else 0 end),0) as a");
			sql.append(" from treportdata10 where status = '4' ");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList.add("2");
			tempList.add("当年新增纸质图书数量");
			if(list!=null&&list.size()>0){
				tempList.add(df1.format(Double.valueOf(String.valueOf(list.get(0))))+"万册");
			}else{
				tempList.add("0万册");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList=new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value8) when 1 then value8  else 0 end),0) as a");
			sql.append(" from treportdata12 where status = '4' ");
			appendHQL(rwid, sql);
			list = this.getSession().createSQLQuery(sql.toString()).list();
			tempList.add("3");
			tempList.add("当年电子图书总量");
			if(list!=null&&list.size()>0){
				tempList.add(df1.format(Double.valueOf(String.valueOf(list.get(0))))+"册");
			}else{
				tempList.add("0册");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
						
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: " +"在TkpiXspzDao类findSocialInfo()方法。异常为:"+e.getMessage());
		}
		return dataList;
	}
}
