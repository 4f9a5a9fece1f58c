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
	 * 按任务查询在校生、专业设置及学生获奖情况
	 * @param rwid
	 * @return List<List<String>>
	 */
	@SuppressWarnings("unchecked")
	public List<List<String>> findPositionInfo(String rwid){
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		
		try{
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			
			// 表5：在校生情况（1，2，3，4，5）
			sql = new StringBuffer("");
			sql.append("select ifnull(value1,0) as a,ifnull(value2,0) as b,ifnull(value16,0) as c from treportdata5 where status = '4'");
			appendHQL(rwid, sql);
			
			list = this.getSession().createSQLQuery(sql.toString()).list();
			Object objects = null;
			Object[] obj = null;
			
			if(list!=null&&list.size()>0){
				objects = list.get(0);
				obj = (Object[])objects;
				
				for(int i=0;i<obj.length;i++){
					if(StringUtils.isBlank(obj[i].toString())){
						obj[i]="0";
					}
				}
			}
			// 1
			tempList.add("1");
			tempList.add("在校生情况");					//维度一
			tempList.add("折合在校生总数（人）");			//维度二
			tempList.add("折合在校生总数（人）");			//维度三
			tempList.add("折合在校生总数（人）");			//维度四
			
			if(obj!=null){
				tempList.add(obj[0].toString());
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);

			// 2
			tempList = new ArrayList<String>();
			tempList.add("2");
			tempList.add("在校生情况");					//维度一
			tempList.add("其中");							//维度二
			tempList.add("全日制中职在校生");				//维度三
			tempList.add("总数（人）");					//维度四
			
			if(obj!=null){
				tempList.add(obj[1].toString());
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			// 3
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("在校生情况");					//维度一
			tempList.add("其中");							//维度二
			tempList.add("全日制中职在校生");				//维度三
			tempList.add("比例（%）");					//维度四
			
			if(obj!=null){
				if(Double.valueOf(obj[0].toString())>0){
					tempList.add(String.valueOf(df.format(Double.valueOf(obj[1].toString())*100/Double.valueOf(obj[0].toString()))));
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			// 4
			tempList = new ArrayList<String>();
			tempList.add("4");
			tempList.add("在校生情况");					//维度一
			tempList.add("其中");							//维度二
			tempList.add("其他");							//维度三
			tempList.add("总数（人）");					//维度四
			
			if(obj!=null){
				tempList.add(obj[2].toString());
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			// 5
			tempList = new ArrayList<String>();
			tempList.add("5");
			tempList.add("在校生情况");					//维度一
			tempList.add("其中");							//维度二
			tempList.add("其他");							//维度三
			tempList.add("比例（%）");					//维度四
			
			if(obj!=null){
				if(Double.valueOf(obj[0].toString())>0){
					tempList.add(String.valueOf(df.format(Double.valueOf(obj[2].toString())*100/Double.valueOf(obj[0].toString()))));
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//表59：专业设置情况（6，7，8，9，10，11，12，13，14，15）
			tempList = new ArrayList<String>();
			list = new ArrayList<String>();
			
			sql = new StringBuffer("");
			sql.append("select ifnull(value1,0) as a,ifnull(value3,0) as b,ifnull(value2,0) as c from treportdata59 where status = '4'");
			appendHQL(rwid, sql);
			
			list = this.getSession().createSQLQuery(sql.toString()).list();
			objects = null;
			obj = null;
			
			if(list!=null&&list.size()>0){
				objects = list.get(0);
				obj = (Object[])objects;
				
				for(int i=0;i<obj.length;i++){
					if(StringUtils.isBlank(obj[i].toString())){
						obj[i]="0";
					}
				}
			}
			//6
			tempList.add("6");
			tempList.add("专业设置情况");					//维度一
			tempList.add("专业设置总数（个）");				//维度二
			tempList.add("专业设置总数（个）");				//维度三
			tempList.add("专业设置总数（个）");				//维度四
			
			if(obj!=null){
				tempList.add(obj[0].toString());
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//7
			tempList = new ArrayList<String>();
			tempList.add("7");
			tempList.add("专业设置情况");					//维度一
			tempList.add("专业生均数（人/个）");				//维度二
			tempList.add("专业生均数（人/个）");				//维度三
			tempList.add("专业生均数（人/个）");				//维度四
			
			if(obj!=null){
				if(Double.valueOf(obj[0].toString())>0){
					tempList.add(String.valueOf(df.format(Double.valueOf(obj[1].toString())/Double.valueOf(obj[0].toString()))));
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//8
			tempList = new ArrayList<String>();
			tempList.add("8");
			tempList.add("专业设置情况");					//维度一
			tempList.add("招生（注册）专业");					//维度二
			tempList.add("招生（注册）专业");				//维度三
			tempList.add("总数（个）");					//维度四
			
			if(obj!=null){
				tempList.add(obj[2].toString());
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//9
			tempList = new ArrayList<String>();
			tempList.add("9");
			tempList.add("专业设置情况");					//维度一
			tempList.add("招生（注册）专业");					//维度二
			tempList.add("招生（注册）专业");				//维度三
			tempList.add("比例（%）");					//维度四
			
			if(obj!=null){
				if(Double.valueOf(obj[0].toString())>0){
					tempList.add(String.valueOf(df.format(Double.valueOf(obj[2].toString())*100/Double.valueOf(obj[0].toString()))));
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//10
			tempList = new ArrayList<String>();
			tempList.add("10");
			tempList.add("专业设置情况");					//维度一
			tempList.add("新增专业");					    //维度二
			tempList.add("新增专业");					    //维度三
			tempList.add("总数（个）");					//维度四
			
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//11
			tempList = new ArrayList<String>();
			tempList.add("11");
			tempList.add("专业设置情况");					//维度一
			tempList.add("新增专业");					    //维度二
			tempList.add("新增专业");					    //维度三
			tempList.add("比例（%）");					//维度四
			
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//12
			tempList = new ArrayList<String>();
			tempList.add("12");
			tempList.add("专业设置情况");					//维度一
			tempList.add("停招专业");					    //维度二
			tempList.add("停招专业");					    //维度三
			tempList.add("总数（个）");					//维度四
			
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//13
			tempList = new ArrayList<String>();
			tempList.add("13");
			tempList.add("专业设置情况");					//维度一
			tempList.add("停招专业");					    //维度二
			tempList.add("停招专业");					    //维度三
			tempList.add("比例（%）");					//维度四
			
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//14
			tempList = new ArrayList<String>();
			tempList.add("14");
			tempList.add("专业设置情况");					//维度一
			tempList.add("撤销专业");					    //维度二
			tempList.add("撤销专业");					    //维度三
			tempList.add("总数（个）");					//维度四
			
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//15
			tempList = new ArrayList<String>();
			tempList.add("15");
			tempList.add("专业设置情况");					//维度一
			tempList.add("撤销专业");					    //维度二
			tempList.add("撤销专业");					    //维度三
			tempList.add("比例（%）");					//维度四
			
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//表51：学生获奖情况（16，17）
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			
			sql = new StringBuffer("");
			sql.append("select count(id) from treportdata51 where status = '4'");
			sql.append(" and value3 = '技能大赛' and (value4 = '省级' or value4 = '国家级')");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select count(id) from treportdata51 where status = '4'");
			sql.append(" and value3 = '科技文化作品' and (value4 = '省级' or value4 = '国家级')");
			appendHQL(rwid, sql);
			
			list = this.getSession().createSQLQuery(sql.toString()).list();
			
			tempList.add("16");
			tempList.add("学生获奖情况");							//维度一
			tempList.add("学生取得省部级及以上技能大赛获奖数（项）");	//维度二
			tempList.add("学生取得省部级及以上技能大赛获奖数（项）");	//维度三
			tempList.add("学生取得省部级及以上技能大赛获奖数（项）");	//维度四
			
			if(list!=null&&list.size()>0){
				tempList.add(String.valueOf(list.get(0)));
					
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("17");
			tempList.add("学生获奖情况");							//维度一
			tempList.add("学生取得省部级及以上科技文化作品获奖数（项）");	//维度二
			tempList.add("学生取得省部级及以上科技文化作品获奖数（项）");	//维度三
			tempList.add("学生取得省部级及以上科技文化作品获奖数（项）");	//维度四
			
			if(list!=null&&list.size()>0){
				tempList.add(String.valueOf(list.get(1)));
					
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在TkpiXspzDao类findPositionInfo()方法。异常为:"+e.getMessage());
		}
		
		return dataList;
	}
	
	/**
	 * 按任务查询校领导信息
	 * @param rwid
	 * @return List<List<String>>
	 */
	@SuppressWarnings("unchecked")
	public List<List<String>> findLeaderInfo(String rwid){
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		
		StringBuffer sql = null;
		
		try{
			List<String> list = new ArrayList<String>();
			List<String> tempList = new ArrayList<String>();
			
			//表7：领导表
			//学校领导班子中具有本科以上学历人数占领导班子总人数的比例：
			// 占比 =（本科学历以上的领导人数/本届总领导人数）*100%
			
			sql = new StringBuffer("");
			
			//领导总人数
			sql.append("select count(distinct value2) from treportdata7 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			
			//学校领导班子中具有本科以上学历人数
			sql.append("select count(value8) from treportdata7 where status = '4'");
			sql.append(" and value8 not like '%专科%' ");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			
			//学校领导班子中具有中级以上专业技术职务人数占领导班子总人数的比例：
			//占比 =（中级以上的领导人数/本届总领导人数）*100%
			
			sql.append("select count(value7) from treportdata7 where status = '4'");
			sql.append(" and (value7 ='高级' or value7 = '中级')");
			appendHQL(rwid, sql);
			

			
			list = this.getSession().createSQLQuery(sql.toString()).list();
			
			//1
			tempList.add("1");
			tempList.add("学校领导班子中具有本科以上学历人数占领导班子总人数的比例（%）");
			
			if(list!=null&&list.size()>0){
				if(Integer.valueOf(String.valueOf(list.get(0)))>0){
					tempList.add(String.valueOf(df.format(Double.valueOf(String.valueOf(list.get(1)))*100/Double.valueOf(String.valueOf(list.get(0))))));
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//2
			tempList = new ArrayList<String>();
			tempList.add("2");
			tempList.add("学校领导班子中具有中级以上专业技术职务人数占领导班子总人数的比例（%）");
			
			if(list!=null&&list.size()>0){
				if(Integer.valueOf(String.valueOf(list.get(0)))>0){
					tempList.add(String.valueOf(df.format(Double.valueOf(String.valueOf(list.get(2)))*100/Double.valueOf(String.valueOf(list.get(0))))));
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<5;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			
			
			
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			
			//表8：校领导人数
			sql = new StringBuffer("");
			
			sql.append("select count(distinct value2) from treportdata8 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			
			//校领导走访实习点平均次数
			//校领导走访实习点平均次数=总走访次数/校领导人数
			sql.append("select ifnull(sum(case isnumeric(value7) when 1 then cast(value7 as decimal(8,0)) else 0 end),0) from treportdata8 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			
			//校领导听课的平均数
			//每校领导听课的平均数=总听课次数/校领导人数
			//听课次数求和
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as decimal(8,0)) else 0 end),0) from treportdata8 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			
			//表45：校领导参与评教比例，取value14之和
			sql.append("select ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as decimal(8,0)) else 0 end),0) from treportdata45 where status = '4'");
			appendHQL(rwid, sql);
			
			list = this.getSession().createSQLQuery(sql.toString()).list();
			
			//3
			tempList.add("3");
			tempList.add("校领导走访实习点平均数（次）");		//维度一
			
			if(list!=null&&list.size()>0){
				if(Integer.valueOf(String.valueOf(list.get(0)))>0){
					tempList.add(String.valueOf(df.format(Double.valueOf(String.valueOf(list.get(1)))/Double.valueOf(String.valueOf(list.get(0))))));
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);

			
			//4
			tempList = new ArrayList<String>();
			tempList.add("4");
			tempList.add("校领导听课的平均数（课时）");
			
			if(list!=null&&list.size()>0){
				if(Integer.valueOf(String.valueOf(list.get(0)))>0){
					tempList.add(String.valueOf(df.format(Double.valueOf(String.valueOf(list.get(2)))/Double.valueOf(String.valueOf(list.get(0))))));
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			
			for(int i=0;i<4;i++){
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
			//5
			tempList = new ArrayList<String>();
			tempList.add("5");
			tempList.add("校领导参与评教比例（%）");
			
			if(list!=null&&list.size()>0){
				tempList.add(String.valueOf(list.get(3)));
			}else{
				tempList.add("0");
			}
			
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			
			dataList.add(tempList);
			
		}catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") "+"查询报错: 在TkpiXspzDao类findLeaderInfo()方法。异常为:"+e.getMessage());
		}
		
		return dataList;
	}
}
