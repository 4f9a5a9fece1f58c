package org.zalvavio.framework.datacollect.dao;

import java.math.BigInteger;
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
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String>{

	/**
	 * 运行情况 
	 * @param rwid
	 * @return
	 */
	public List<List<String>> findProceseeInfo(String rwid){
		
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		DecimalFormat dft = new DecimalFormat("#.#");
		
		StringBuffer sql = null;
		
		try {
			
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			
			sql = new StringBuffer("");
			sql.append("select count(distinct value2) from treportdata39 where status = '4'");
			appendHQL(rwid,sql);

			list = getSession().createSQLQuery(sql.toString()).list();
			
			tempList.add("1");
			tempList.add("运行文件数量（个）");
			if(list != null && list.size() > 0){
				tempList.add(String.valueOf(list.get(0)));
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select count(distinct value1) from treportdata40 where status = '4'");
			appendHQL(rwid,sql);
			
			list = getSession().createSQLQuery(sql.toString()).list();
			
			tempList.add("2");
			tempList.add("教学管理队伍数量（人）");
			if(list != null && list.size() > 0){
				tempList.add(String.valueOf(list.get(0)));
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as decimal(8,0)) else 0 end),0) as a,");
			sql.append("ifnull(sum(case isnumeric(value13) when 1 then cast(value13 as decimal(8,0)) else 0 end),0) as b ");
			sql.append("from treportdata34 where status = '4'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			

			tempList.add("3");
			tempList.add("学生实习责任保险投保率（%）");
			
			Object object = null;
			Object[] obj = null;
			boolean flag = false;
			if(list != null && list.size() > 0){
				object = (Object)list.get(0);
				obj = (Object[])object;
				flag = true;
			}
			if(flag && Integer.valueOf(obj[0].toString()) > 0){
				tempList.add(df.format(Double.valueOf(obj[1].toString()) * 100 / Double.valueOf(obj[0].toString())));
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select count(distinct value1) from treportdata41 where status = '4'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			
			tempList.add("4");
			tempList.add("学生管理队伍数量（人）");
			if(list != null && list.size() > 0){
				tempList.add(String.valueOf(list.get(0)));
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			
			sql = new StringBuffer("");
			sql.append("select ifnull(value2,0) as a,ifnull(value15,0) as b from treportdata5 where status = '4'");
			appendHQL(rwid,sql);
			
			List<String> lst = getSession().createSQLQuery(sql.toString()).list();
			object = null;
			obj = null;
			
			BigInteger zxs = new BigInteger("0");
			
			if(lst != null && lst.size() > 0){
				object = (Object)lst.get(0);
				obj = (Object[])object;
				
				for(int i = 0; i < obj.length; i++){
					if(StringUtils.isBlank(obj[i].toString())){
						obj[i] = "0";
					}
				}
				
				BigInteger b1 = new BigInteger(obj[0].toString());
				BigInteger b2 = new BigInteger(obj[1].toString());
				
				zxs = b1.add(b2);
				
			}
			
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as decimal(18,3)) else 0 end),0) ");
			sql.append("from treportdata46 where status = '4'");
			appendHQL(rwid,sql);
			
			list = getSession().createSQLQuery(sql.toString()).list();
			
			tempList.add("5");
			tempList.add("生均奖助金额（元/生）");
			if(list != null && list.size() > 0){
				if(zxs.doubleValue() > 0){
					tempList.add(df.format(Double.valueOf(String.valueOf(list.get(0))) * 10000 / zxs.doubleValue()));
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select count(value18) from treportdata41 where status = '4'");
			sql.append(" and value18 = '是' ");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			
			tempList.add("6");
			tempList.add("专职心理健康教师数（人）");
			if(list != null && list.size() > 0){
				tempList.add(String.valueOf(list.get(0)));
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			
			sql = new StringBuffer("");
			sql.append("select count(distinct value1) from treportdata43 where status = '4'");
			appendHQL(rwid,sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value15) when 1 then cast(value15 as decimal(8,0)) else 0 end),0) ");
			sql.append("from treportdata43 where status = '4'");
			appendHQL(rwid,sql);
			list = getSession().createSQLQuery(sql.toString()).list();
			
			tempList.add("7");
			tempList.add("督导人员平均周工作时间（小时）");
			if(list != null && list.size() > 0){
				if(Integer.valueOf(String.valueOf(list.get(0))) > 0){
					tempList.add(dft.format(Double.valueOf(String.valueOf(list.get(1))) / Double.valueOf(String.valueOf(list.get(0)))));
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(value5,0) as a,ifnull(value8,0) as b,ifnull(value11,0) as c,ifnull(value17,0) as d ");
			sql.append("from treportdata45 where status = '4'");
			appendHQL(rwid,sql);
			
			list = getSession().createSQLQuery(sql.toString()).list();
			object = null;
			obj = null;
			
			flag = false;
			if(list != null && list.size() >0){
				object = (Object)list.get(0);
				obj = (Object[])object;
				flag = true;
				for(int i = 0; i < obj.length; i++){
					if(StringUtils.isBlank(obj[i].toString())){
						obj[i] = "0";
					}
				}
			}
			
			tempList.add("8");
			tempList.add("评教客体（教师）覆盖面（%）");
			if(flag){
				tempList.add(obj[0].toString());
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("9");
			tempList.add("学生参与评教比例（%）");
			if(flag){
				tempList.add(obj[1].toString());
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			tempList = new ArrayList<String>();
			tempList.add("10");
			tempList.add("同行参与评教比例（%）");
			if(flag){
				tempList.add(obj[2].toString());
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("11");
			tempList.add("社会参与评教的比例（%）");
			
			if(flag){
				tempList.add(obj[3].toString());
			}else{
				tempList.add("0");
			}
			
			for(int i = 0; i < 4; i++){
				tempList.add("-");
			}
			dataList.add(tempList);
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" +
					PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TkpiXspzDao类findLeaderInfo()方法。异常为:" + e.getMessage());
		}
		
		return dataList;
	}
	

}
