package org.zalvavio.framework.datacollect.dao;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.dao.table.Treportdata33Dao;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import java.math.BigInteger;
import org.hibernate.SQLQuery;
import java.util.HashMap;
import java.util.Map;

/**
 * Hibernate DAO that reads report tables (treportdata…) with native SQL and shapes the results
 * into display rows.
 *
 * Builds the report rows for the teaching statistics by running SQL queries and formatting their results.
 *
 * Hibernate-backed repository that builds report rows for the KPI statistics views.
 */
@Repository
//声明一个组件
public class TKpiCaseDao extends HibernateDao<TKpiLmb,String> {
	
	@Autowired
	private Treportdata33Dao treportdata33Dao;
	
	/**
	 * Builds the rows of the base-information table; each row holds an index,
	 * four caption cells, the value and padding cells.
	 * @param rwid
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<List<String>> findBaseInfo(String rwid){
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try{
			List<String> list = new ArrayList<String>();
			List<String> record = new ArrayList<String>();
			record.add("1");
			record.add("\u673a\u6784\u8bbe\u7f6e\u6570\uff08\u4e2a\uff09");
			record.add("\u673a\u6784\u8bbe\u7f6e\u6570\uff08\u4e2a\uff09");
			record.add("\u673a\u6784\u8bbe\u7f6e\u6570\uff08\u4e2a\uff09");
			record.add("\u673a\u6784\u8bbe\u7f6e\u6570\uff08\u4e2a\uff09");
			sql = new StringBuffer("");
			sql.append("select count(distinct value2) from treportdata6 where status='4'");
			
			appendHQL(rwid,sql);
			list =  createTaskQuery(sql.toString(), rwid).list();
			if(list != null && list.size()>0){
				record.add(String.valueOf(list.get(0)));
			}else{
				record.add("0");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			list = new ArrayList<String>();
			record.add("2");
			record.add("\u5efa\u6821\u5386\u53f2\uff08\u5e74\uff09");
			record.add("\u5efa\u6821\u5386\u53f2\uff08\u5e74\uff09");
			record.add("\u5efa\u6821\u5386\u53f2\uff08\u5e74\uff09");
			record.add("\u5efa\u6821\u5386\u53f2\uff08\u5e74\uff09");
			sql = new StringBuffer("");
			sql.append("select (extract(YEAR from curdate())-left(value5,4)) as y from treportdata1 where status='4'");
			appendHQL(rwid,sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			if(list != null && list.size()>0){
				String str = String.valueOf(list.get(0));
				if(str.contains(".0")){
					record.add(str.substring(0,str.indexOf(".")));
				}else{
					record.add(str);
				}
			}else{
				record.add("0");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			int totalCount = 0;
			record = new ArrayList<String>();
			list = new ArrayList<String>();
			record.add("3");
			record.add("\u6559\u804c\u5de5");
			record.add("\u603b\u6570\uff08\u4eba\uff09");
			record.add("\u603b\u6570\uff08\u4eba\uff09");
			record.add("\u603b\u6570\uff08\u4eba\uff09");
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end) ");
			sql.append(" + sum(case isnumeric(value7) when 1 then cast(value7 as SIGNED) else 0 end),0) ");
			sql.append(" from treportdata6 where status='4'");
			appendHQL(rwid,sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			if(list != null && list.size() >0){
				record.add(String.valueOf(list.get(0)));
				totalCount = Integer.valueOf(String.valueOf(list.get(0)));
			}else{
				record.add("0");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			list = new ArrayList<String>();
			
			// first row: teachers in post, second row: professional teachers
			sql = new StringBuffer("");
			sql.append("select count(distinct value2) from treportdata19 where value10='\u6709' and status='4' ");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append(" select count(value21) from treportdata19 where value21 ='\u662f' and status='4' ");
			appendHQL(rwid,sql);
			record.add("4");
			record.add("\u6559\u804c\u5de5");
			record.add("\u4e13\u4efb\u6559\u5e08");
			record.add("\u6570\u91cf\uff08\u4eba\uff09");
			record.add("\u6570\u91cf\uff08\u4eba\uff09");
			list = createTaskQuery(sql.toString(), rwid).list();
			boolean flag = false;
			if(list != null && list.size()>0){
				flag = true;
			}
			if(flag){
				record.add(String.valueOf(list.get(0)));
			}else{
				record.add("0");
			}
			
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			record.add("5");
			record.add("\u6559\u804c\u5de5");
			record.add("\u4e13\u4efb\u6559\u5e08");
			record.add("\u6bd4\u4f8b\uff08%\uff09");
			record.add("\u6bd4\u4f8b\uff08%\uff09");
			if(flag){
				if(totalCount>0){
					record.add(df.format(Double.valueOf(String.valueOf(list.get(0)))*100/Double.valueOf(totalCount)));
				}else{
					record.add("0");
				}
			}else{
				record.add("0");
			}
			record.add("-");
			record.add("-");
			record.add("-");
			record.add("-");
			dataList.add(record);
			
			record = new ArrayList<String>();
			record.add("6");
			record.add("\u6559\u804c\u5de5");
			record.add("\u4e13\u4e1a\u6559\u5e08\u6570\uff08\u4eba\uff09");
			record.add("\u4e13\u4e1a\u6559\u5e08\u6570\uff08\u4eba\uff09");
			record.add("\u4e13\u4e1a\u6559\u5e08\u6570\uff08\u4eba\uff09");
			if(flag){
				record.add(String.valueOf(list.get(1)));
			}else{
				record.add("0");
			}
			for(int i=0;i<5;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			list = new ArrayList<String>();
			
			sql = new StringBuffer("");
			sql.append("select ifnull(value1,0) as a,ifnull(value2,0) as b,ifnull(value3,0) as c,ifnull(value4,0) as e from treportdata5 where status = '4'");
			appendHQL(rwid,sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			flag = false;
			record.add("7");
			record.add("\u5b66\u751f\u60c5\u51b5");
			record.add("\u6298\u5408\u5728\u6821\u751f\u6570\uff08\u4eba\uff09");
			record.add("\u6298\u5408\u5728\u6821\u751f\u6570\uff08\u4eba\uff09");
			record.add("\u6298\u5408\u5728\u6821\u751f\u6570\uff08\u4eba\uff09");
			
			Object object = null;
			Object[] obj = null;
			if(list != null && list.size() >0){
				object = list.get(0);
				obj = (Object[]) object;
				flag = true;
				for(int i=0;i<obj.length;i++){
					if(StringUtils.isBlank(obj[i].toString())){
						obj[i] = "0";
					}
				}
			}
			if(flag){
				record.add(String.valueOf(obj[0].toString()));
			}else{
				record.add("0");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			record.add("8");
			record.add("\u5b66\u751f\u60c5\u51b5");
			record.add("\u5168\u65e5\u5236\u4e2d\u804c\u5b66\u5386\u6559\u80b2\u5728\u6821\u751f\u6570\uff08\u4eba\uff09");
			record.add("\u5168\u65e5\u5236\u4e2d\u804c\u5b66\u5386\u6559\u80b2\u5728\u6821\u751f\u6570\uff08\u4eba\uff09");
			record.add("\u5168\u65e5\u5236\u4e2d\u804c\u5b66\u5386\u6559\u80b2\u5728\u6821\u751f\u6570\uff08\u4eba\uff09");
			if(flag){
				record.add(String.valueOf(obj[1].toString()));
			}else{
				record.add("0");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			record.add("9");
			record.add("\u5b66\u751f\u60c5\u51b5");
			record.add("\u5176\u4e2d");
			record.add("\u5c11\u6570\u6c11\u65cf\u5b66\u751f");
			record.add("\u4eba\u6570\uff08\u4eba\uff09");
			if(flag){
				record.add(String.valueOf(obj[2].toString()));
			}else{
				record.add("0");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			record.add("10");
			record.add("\u5b66\u751f\u60c5\u51b5");
			record.add("\u5176\u4e2d");
			record.add("\u5c11\u6570\u6c11\u65cf\u5b66\u751f");
			record.add("\u6bd4\u4f8b\uff08%\uff09");
			if(flag){
				if(Double.valueOf(obj[1].toString())>0){
					record.add(df.format(Double.valueOf(obj[2].toString())*100/Double.valueOf(obj[1].toString())));
				}else{
					record.add("0");
				}
			}else{
				record.add("0");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			record.add("11");
			record.add("\u5b66\u751f\u60c5\u51b5");
			record.add("\u5176\u4e2d");
			record.add("\u65b0\u578b\u804c\u4e1a\u519c\u6c11");
			record.add("\u4eba\u6570\uff08\u4eba\uff09");
			if(flag){
				record.add(String.valueOf(obj[3].toString()));
			}else{
				record.add("0");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			record.add("12");
			record.add("\u5b66\u751f\u60c5\u51b5");
			record.add("\u5176\u4e2d");
			record.add("\u65b0\u578b\u804c\u4e1a\u519c\u6c11");
			record.add("\u6bd4\u4f8b\uff08%\uff09");
			if(flag){
				if(Double.valueOf(obj[1].toString())>0){
					record.add(df.format(Double.valueOf(obj[3].toString())*100/Double.valueOf(obj[1].toString())));
				}else{
					record.add("0");
				}
			}else{
				record.add("0");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			
			record = new ArrayList<String>();
			list = new ArrayList<String>();
			
			sql = new StringBuffer("");
			sql.append("select ifnull(value16,0) as a,ifnull(value17,0) as b from treportdata1 where status = '4'");
			appendHQL(rwid,sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			flag = false;
			object = null;
			obj = null;
			if(list!=null && list.size()>0){
				object = list.get(0);
				obj = (Object[]) object;
				flag = true;
			}
			
			record.add("13");
			record.add("\u8bca\u6539\u72b6\u6001");
			record.add("\u8bca\u6539\u72b6\u6001");
			record.add("\u8bca\u6539\u72b6\u6001");
			record.add("\u65e5\u671f\uff08\u5e74\u6708\uff09");
			if(flag){
				record.add(String.valueOf(obj[0].toString()));
			}else{
				record.add("");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
			record = new ArrayList<String>();
			record.add("14");
			record.add("\u8bca\u6539\u72b6\u6001");
			record.add("\u8bca\u6539\u72b6\u6001");
			record.add("\u8bca\u6539\u72b6\u6001");
			record.add("\u7ed3\u8bba");
			if(flag){
				record.add(String.valueOf(obj[1].toString()));
			}else{
				record.add("");
			}
			for(int i=0;i<4;i++){
				record.add("-");
			}
			dataList.add(record);
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("\u7528\u6237\uff1a" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") \u67e5\u8be2\u62a5\u9519: \u5728TkpiXspzDao\u7c7bfindBaseInfo()\u65b9\u6cd5\u3002\u5f02\u5e38\u4e3a:" +  e.getMessage());
		}
		return dataList;
	}
    
    public List<List<String>> findConditionInfo(String rwid){
        List<List<String>> dataList = new ArrayList<List<String>>();
        List<String> list = null;
        List<String> tempList = null;
        Object objects = null;
        Object[] obj = null;
        DecimalFormat df = new DecimalFormat("0.00");
        BigInteger zxs = new BigInteger("0");
        double zhs = 0;
        StringBuffer sql = null;
        try {
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            
            /**
             * 获取在校生总数,折合数
             */
            sql = new StringBuffer("");
            sql.append("select ifnull(value1,0) as a,ifnull(value2,0) as b ,ifnull(value15,0) as c from treportdata5 where status = '4'");
            appendHQL(rwid, sql);
            List<Object> lst = (List<Object>)createTaskQuery(sql.toString(), rwid).list();
            if(lst != null && lst.size() > 0){
                objects = lst.get(0);
                obj = (Object[]) objects;
                for(int i = 0 ; i < obj.length;i++){
                    if(StringUtils.isBlank(obj[i].toString())){
                        obj[i] = "0";
                    }
                }
                BigInteger secondaryStudents = new BigInteger(obj[1].toString());
                BigInteger higherStudents = new BigInteger(obj[2].toString());
                zxs = secondaryStudents.add(higherStudents);
                zhs = Double.valueOf(obj[0].toString());
            }
            
            /** 
             * 师生比
             */
            tempList.add("1");
            tempList.add("师生比");
            tempList.add("师生比");
            tempList.add("师生比");
            tempList.add("师生比");
            sql = new StringBuffer("");
            sql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as decimal(8,0)) else 0 end) + ");
            sql.append(" sum(case isnumeric(value7) when 1 then cast(value7 as decimal(8,0)) else 0 end),0) ");
            sql.append(" from treportdata6 where status='4' ");
            appendHQL(rwid, sql);
            sql.append(" union all ");
            sql.append("select ifnull(sum(case isnumeric(ltrim(rtrim(value10))) when 1 then cast(ltrim(rtrim(value10)) as decimal(8,0)) else 0 end),0) from treportdata26 where status='4' ");
            appendHQL(rwid, sql);
            sql.append(" union all ");
            sql.append("select ifnull(sum(case isnumeric(ltrim(rtrim(value10))) when 1 then cast(ltrim(rtrim(value10)) as decimal(8,0)) else 0 end),0) from treportdata28 where status='4' ");
            appendHQL(rwid, sql);
            list = (List<String>) createTaskQuery(sql.toString(), rwid).list();
            if(list != null && list.size() > 0){
                double jszs = Double.valueOf(String.valueOf(list.get(0))) + (Double.valueOf(String.valueOf(list.get(1)))+Double.valueOf(String.valueOf(list.get(2))))/160;
                if(zxs.doubleValue() > 0){
                    tempList.add(df.format(jszs / zxs.doubleValue()));
                }else {
                    tempList.add("0");
                }
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            /**
             * 专任教师中专业教师比例
             */
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList.add("2");
            tempList.add("专业教师人数占专任教师总数的比例（%）");
            tempList.add("专业教师人数占专任教师总数的比例（%）");
            tempList.add("专业教师人数占专任教师总数的比例（%）");
            tempList.add("专业教师人数占专任教师总数的比例（%）");
            sql = new StringBuffer("");
            sql.append("select count(distinct value2) from treportdata19 where status='4' ");
            appendHQL(rwid, sql);
            sql.append(" union all ");
            sql.append("select count(value21) from treportdata19 where value21='是' and status='4' ");
            appendHQL(rwid, sql);
            list = (List<String>) createTaskQuery(sql.toString(), rwid).list();
            if(list != null && list.size() > 0 ){
                if(Integer.valueOf(String.valueOf(list.get(0))) > 0){
                    tempList.add(df.format(Double.valueOf(String.valueOf(list.get(1))) * 100 / Double.valueOf(String.valueOf(list.get(0)))));
                }else{
                    tempList.add("0");
                }
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList.add("3");
            tempList.add("学校教学实习仪器设备资产总值（万元）");
            tempList.add("学校教学实习仪器设备资产总值（万元）");
            tempList.add("学校教学实习仪器设备资产总值（万元）");
            tempList.add("学校教学实习仪器设备资产总值（万元）");
            sql = new StringBuffer("");
            sql.append("select ifnull(value2,0) from treportdata13 where status='4' ");
            appendHQL(rwid, sql);
            list = (List<String>) createTaskQuery(sql.toString(), rwid).list();
            if(list != null && list.size() > 0){
                if(StringUtils.isNotBlank(list.get(0))){
                    tempList.add(list.get(0));
                }else{
                    tempList.add("0");
                }
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            /**
             * 生均教学实习仪器设备资产值
             */
            tempList = new ArrayList<String>();
            tempList.add("4");
            tempList.add("生均教学实习仪器设备资产值（元/生）");
            tempList.add("生均教学实习仪器设备资产值（元/生）");
            tempList.add("生均教学实习仪器设备资产值（元/生）");
            tempList.add("生均教学实习仪器设备资产值（元/生）");
            if(list != null && list.size() > 0){
                if(zxs.doubleValue() > 0 && StringUtils.isNotBlank(list.get(0))){
                    tempList.add(df.format(Double.valueOf(String.valueOf(list.get(0))) * 10000 / zxs.doubleValue()));
                }else {
                    tempList.add("0");
                }
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            sql = new StringBuffer("select ifnull(value1,0) from treportdata10 where status ='4'");
            appendHQL(rwid, sql);
            list = (List<String>) createTaskQuery(sql.toString(), rwid).list();
            tempList.add("5");
            tempList.add("学校印刷图书总数（万册）");
            tempList.add("学校印刷图书总数（万册）");
            tempList.add("学校印刷图书总数（万册）");
            tempList.add("学校印刷图书总数（万册）");
            if(list != null && list.size() > 0){
                if(StringUtils.isNotBlank(list.get(0))){
                    tempList.add(list.get(0).toString());
                }else {
                    tempList.add("0");
                }
            }else {
                tempList.add("0");
            }
           
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            tempList.add("6");
            tempList.add("生均图书（册/生）");
            tempList.add("生均图书（册/生）");
            tempList.add("生均图书（册/生）");
            tempList.add("生均图书（册/生）");
            if(list != null && list.size() > 0 ){
                if(zhs > 0 && StringUtils.isNotBlank(list.get(0).toString())){
                    tempList.add(df.format(Double.valueOf(String.valueOf(list.get(0))) * 10000 / zhs));
                }else{
                    tempList.add("0");
                }
            }else {
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
                    
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            sql = new StringBuffer("select ifnull(value2,0) from treportdata11 where status ='4'");
            appendHQL(rwid, sql);
            list = (List<String>) createTaskQuery(sql.toString(), rwid).list();
            tempList.add("7");
            tempList.add("学校教学用计算机总数（台）");
            tempList.add("学校教学用计算机总数（台）");
            tempList.add("学校教学用计算机总数（台）");
            tempList.add("学校教学用计算机总数（台）");
            if(list != null && list.size() > 0){
                if(StringUtils.isNotBlank(list.get(0).toString())){
                   tempList.add(list.get(0).toString()); 
                }else{
                    tempList.add("0");
                }
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
           
            tempList = new ArrayList<String>();
            tempList.add("8");
            tempList.add("百名学生配教学用计算机台数（台）");
            tempList.add("百名学生配教学用计算机台数（台）");
            tempList.add("百名学生配教学用计算机台数（台）");
            tempList.add("百名学生配教学用计算机台数（台）");
            if(list != null && list.size() > 0){
                if(zxs.doubleValue() > 0 && StringUtils.isNotBlank(list.get(0).toString())){
                    tempList.add(df.format(Double.valueOf(String.valueOf(list.get(0))) * 100 / zxs.doubleValue()));
                }else{
                    tempList.add("0");
                }
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            sql = new StringBuffer("select ifnull(value1,0) from treportdata9 where status ='4'");
            appendHQL(rwid, sql);
            list = (List<String>) createTaskQuery(sql.toString(), rwid).list();
            tempList.add("9");
            tempList.add("学校用地总面积（㎡）");
            tempList.add("学校用地总面积（㎡）");
            tempList.add("学校用地总面积（㎡）");
            tempList.add("学校用地总面积（㎡）");
            if(list != null && list.size() > 0){
                if(StringUtils.isNotBlank(list.get(0).toString())){
                   tempList.add(list.get(0).toString()); 
                }else{
                    tempList.add("0");
                }
            }else {
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            tempList.add("10");
            tempList.add("生均用地面积（㎡/生）");
            tempList.add("生均用地面积（㎡/生）");
            tempList.add("生均用地面积（㎡/生）");
            tempList.add("生均用地面积（㎡/生）");
            
            if(list != null && list.size() > 0){
                if(zxs.doubleValue() > 0 && StringUtils.isNotBlank(list.get(0).toString())){
                    tempList.add(df.format(Double.valueOf(String.valueOf(list.get(0))) / zxs.doubleValue()));
                }else{
                    tempList.add("0");
                }
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            sql = new StringBuffer("select ifnull(value2,0) as a,ifnull(value3,0) as b,ifnull(value4,0) as c,");
            sql.append(" ifnull(value5,0) as d,ifnull(value7,0) as e,ifnull(value8,0) as f,ifnull(value10,0) as g");
            sql.append(" from treportdata9 where status='4'");
            appendHQL(rwid, sql);
            list = (List<String>) createTaskQuery(sql.toString(), rwid).list();
            tempList.add("11");
            tempList.add("学校建筑面积(㎡)");
            tempList.add("总建筑面积");
            tempList.add("总建筑面积");
            tempList.add("总建筑面积");
            boolean flag = false;
            objects = null;
            obj = null;
            if(list != null && list.size() > 0){
                objects = list.get(0);
                obj = (Object[]) objects; 
                flag = true;
                for(int i = 0 ; i < obj.length;i++){
                    if(StringUtils.isBlank(obj[i].toString())){
                        obj[i] = "0";
                    }
                }
            }
            if(flag){
                tempList.add(obj[0].toString());
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
          
            tempList.add("12");
            tempList.add("学校建筑面积(㎡)");
            tempList.add("其中");
            tempList.add("产权建筑面积");
            tempList.add("产权建筑面积");
            if(flag){
                tempList.add(obj[1].toString());
            }else {
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            tempList.add("13");
            tempList.add("学校建筑面积(㎡)");
            tempList.add("其中");
            tempList.add("非产权建筑面积");
            tempList.add("非产权建筑面积");
            if(flag){
                tempList.add(obj[2].toString());
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            tempList.add("14");
            tempList.add("教学及辅助用房");
            tempList.add("总面积（㎡）");
            tempList.add("总面积（㎡）");
            tempList.add("总面积（㎡）");
            if(flag){
                tempList.add(obj[3].toString());
            }else {
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            tempList.add("15");
            tempList.add("教学及辅助用房");
            tempList.add("其中");
            tempList.add("图书馆");
            tempList.add("面积（㎡）");
            if(flag){
                tempList.add(obj[4].toString());
            }else {
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            tempList.add("16");
            tempList.add("教学及辅助用房");
            tempList.add("其中");
            tempList.add("图书馆");
            tempList.add("比例（%）");
            if(flag){
                if(Double.valueOf(obj[3].toString()) > 0){
                    tempList.add(df.format(Double.valueOf(obj[4].toString()) * 100 / Double.valueOf(obj[3].toString())));
                }else{
                    tempList.add("0");
                }
                
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            tempList.add("17");
            tempList.add("教学及辅助用房");
            tempList.add("其中");
            tempList.add("实验室、实习场所");
            tempList.add("面积（㎡）");
            if(flag){
                tempList.add(obj[5].toString());
            }else {
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            tempList.add("18");
            tempList.add("教学及辅助用房");
            tempList.add("其中");
            tempList.add("实验室、实习场所");
            tempList.add("比例（%）");
            if(flag){
                if(Double.valueOf(obj[3].toString()) > 0){
                    tempList.add(df.format(Double.valueOf(obj[5].toString()) * 100 / Double.valueOf(obj[3].toString())));
                }else{
                    tempList.add("0");
                }
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            tempList.add("19");
            tempList.add("教学及辅助用房");
            tempList.add("其中");
            tempList.add("心理咨询室");
            tempList.add("面积（㎡）");
            if(flag){
                tempList.add(obj[6].toString());
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            sql = new StringBuffer("select ifnull(value7,0) from treportdata12 where status='4'");
            appendHQL(rwid, sql);
            list = (List<String>) createTaskQuery(sql.toString(), rwid).list();
            tempList.add("20");
            tempList.add("数字资源量（GB）");
            tempList.add("数字资源量（GB）");
            tempList.add("数字资源量（GB）");
            tempList.add("数字资源量（GB）");
            if(list != null && list.size() > 0){
                if(StringUtils.isNotBlank(list.get(0).toString())){
                    tempList.add(list.get(0).toString());
                }else {
                    tempList.add("0");
                }
            }else {
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            sql = new StringBuffer("select ifnull(value8,0) from treportdata12 where status='4'");
            appendHQL(rwid, sql);
            list = (List<String>) createTaskQuery(sql.toString(), rwid).list();
            tempList.add("21");
            tempList.add("电子图书（GB）");
            tempList.add("电子图书（GB）");
            tempList.add("电子图书（GB）");
            tempList.add("电子图书（GB）");
            if(list != null && list.size() > 0){
                if(StringUtils.isNotBlank(list.get(0).toString())){
                    tempList.add(list.get(0).toString());
                }else{
                    tempList.add("0");
                }
            }else{
                tempList.add("0");
            }
            for(int i = 0 ; i < 4 ; i++){
                tempList.add("-");
            }
            dataList.add(tempList);
            
        } catch (Exception e) {
            e.printStackTrace();
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                            + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TkpiXspzDao类"
                            + "findConditionInfo" + "()方法。异常为:"
                            + e.getMessage());
        }
        
        return dataList;
    }

	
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
			
			list = createTaskQuery(sql.toString(), rwid).list();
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
			
			list = createTaskQuery(sql.toString(), rwid).list();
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
			
			list = createTaskQuery(sql.toString(), rwid).list();
			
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
			

			
			list = createTaskQuery(sql.toString(), rwid).list();
			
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
			
			for(int i=0;i<4;i++){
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
			
			list = createTaskQuery(sql.toString(), rwid).list();
			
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
	
	public List<List<String>> findFundInfo(String rwid){
		
	    List<List<String>> dataList=new ArrayList<List<String>>();
	    DecimalFormat df = new DecimalFormat("0.000");//格式化设置  
	    DecimalFormat df1 = new DecimalFormat("0.00");//格式化设置  
	    StringBuffer hqlTmp=null;
	    try{

	    	//在校生人数
	    	List<String> list=new ArrayList<String>();
	    	double  zxsVal=0.0;
    		hqlTmp = new StringBuffer("select ifnull(value1,0) from treportdata5 where status='4' ");  
    		appendHQL(rwid, hqlTmp);
    		list=createTaskQuery(hqlTmp.toString(), rwid).list();
    		if(list!=null && list.size()>0){
    			if(StringUtils.isNotBlank(list.get(0).toString())){
    				zxsVal=Double.valueOf(String.valueOf(list.get(0)));
    			}
    		}

    		List<String> tempList = new ArrayList<String>(); 
    		hqlTmp =new StringBuffer("");
    		hqlTmp.append("select ifnull(value1,0) as a,ifnull(value11,0) as b,ifnull(value2,0) as c,ifnull(value6,0) as d from treportdata17 where status = '4' ");
    		appendHQL(rwid, hqlTmp);
    		list = createTaskQuery(hqlTmp.toString(), rwid).list();
    		Object obj = null;
    		Object[] ary = null;
    		boolean isList = false;
    		if (list != null && list.size()>0){
    			obj =  list.get(0);
    			ary = (Object[]) obj;
    			isList=true;
    			for(int i=0;i<ary.length;i++){//判断是否为空，是则将其赋为“0”
					if(StringUtils.isBlank(ary[i].toString())){
						ary[i]="0";
					}
				}
    		}	
    		
        	tempList.add("1");
        	tempList.add("学校经费收入情况");
        	tempList.add("学校经费收入总额（万元）");
        	tempList.add("学校经费收入总额（万元）");
        	tempList.add("学校经费收入总额（万元）");
        	tempList.add("学校经费收入总额（万元）");
        	if(isList){
        		tempList.add(ary[0].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
    		tempList = new ArrayList<String>(); 
        	tempList.add("2");
        	tempList.add("学校经费收入情况");
        	tempList.add("学校经费总收入/折合在校生总数（元/生）");
        	tempList.add("学校经费总收入/折合在校生总数（元/生）");
        	tempList.add("学校经费总收入/折合在校生总数（元/生）");
        	tempList.add("学校经费总收入/折合在校生总数（元/生）");
        	if(isList && zxsVal>0){
        		tempList.add(df.format(Double.valueOf(ary[0].toString())*10000/zxsVal));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("3");
        	tempList.add("学校经费收入情况");
        	tempList.add("学费收入");
        	tempList.add("学费收入");
        	tempList.add("学费收入");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[1].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);

        	tempList = new ArrayList<String>();
        	tempList.add("4");
        	tempList.add("学校经费收入情况");
        	tempList.add("学费收入");
        	tempList.add("学费收入");
        	tempList.add("学费收入");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[1].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("5");
        	tempList.add("学校经费收入情况");
        	tempList.add("中央、地方财政专项投入");
        	tempList.add("中央、地方财政专项投入");
        	tempList.add("中央、地方财政专项投入");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[2].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("6");
        	tempList.add("学校经费收入情况");
        	tempList.add("中央、地方财政专项投入");
        	tempList.add("中央、地方财政专项投入");
        	tempList.add("中央、地方财政专项投入");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[2].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("7");
        	tempList.add("学校经费收入情况");
        	tempList.add("财政经常性补助收入");
        	tempList.add("财政经常性补助收入");
        	tempList.add("财政经常性补助收入");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[3].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("8");
        	tempList.add("学校经费收入情况");
        	tempList.add("财政经常性补助收入");
        	tempList.add("财政经常性补助收入");
        	tempList.add("财政经常性补助收入");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[3].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("9");
        	tempList.add("学校经费收入情况");
        	tempList.add("生均财政拨款");
        	tempList.add("生均财政拨款");
        	tempList.add("生均财政拨款");
        	tempList.add("元/生");
        	for(int i=0;i<5;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	
    		hqlTmp =new StringBuffer("select ifnull(sum(ifnull(cast(value16 as  DECIMAL(18,3)),0)),0) as e," +
        			" ifnull(sum(ifnull(cast(value17 as  DECIMAL(18,3)),0)),0) as f from treportdata17 where status = '4' ");
    		appendHQL(rwid, hqlTmp);
    		list = createTaskQuery(hqlTmp.toString(), rwid).list();
    		Object obj1 = null;
    		Object[] ary1=null;
    		boolean isList1=false;
    		if (list != null && list.size()>0){
    			obj1 =  list.get(0);
    			ary1 = (Object[]) obj1;
    			isList1=true;
    			for(int i=0;i<ary1.length;i++){//判断是否为空，是则将其赋为“0”
					if(StringUtils.isBlank(ary1[i].toString())){
						ary1[i]="0";
					}
				}
    		}
        	
        	
        	tempList = new ArrayList<String>();
        	tempList.add("10");
        	tempList.add("学校经费收入情况");
        	tempList.add("社会捐赠金额");
        	tempList.add("社会捐赠金额");
        	tempList.add("社会捐赠金额");
        	tempList.add("金额(万元）");
        	if(isList1){
        		tempList.add(ary1[0].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("11");
        	tempList.add("学校经费收入情况");
        	tempList.add("社会捐赠金额");
        	tempList.add("社会捐赠金额");
        	tempList.add("社会捐赠金额");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary1[0].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("12");
        	tempList.add("学校经费收入情况");
        	tempList.add("其他收入总额");
        	tempList.add("其他收入总额");
        	tempList.add("其他收入总额");
        	tempList.add("金额(万元）");
        	if(isList1){
        		tempList.add(ary1[1].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("13");
        	tempList.add("学校经费收入情况");
        	tempList.add("其他收入总额");
        	tempList.add("其他收入总额");
        	tempList.add("其他收入总额");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary1[1].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	list =new ArrayList<String>();
        	hqlTmp =new StringBuffer("");
    		hqlTmp.append("select ifnull(value1,0) as a,ifnull(value2,0) as b,ifnull(value3,0) as c,ifnull(value11,0) as d, ");
    		hqlTmp.append(" ifnull(value12,0) as e,ifnull(value5,0) as f,ifnull(value6,0) as g,ifnull(value7,0) as h,");
    		hqlTmp.append(" ifnull(value8,0) as k,ifnull(value9,0) as l,ifnull(value10,0) as m,ifnull(value13,0) as n ");
    		hqlTmp.append(" from treportdata18 where status = '4'");
    		appendHQL(rwid, hqlTmp);
    		list=createTaskQuery(hqlTmp.toString(), rwid).list();
    		obj = null;
    		ary = null;
    		isList = false;
    		if (list != null && list.size()>0){
    			obj =  list.get(0);
    			ary = (Object[]) obj;
    			isList=true;
    			for(int i=0;i<ary.length;i++){//判断是否为空，是则将其赋为“0”
					if(StringUtils.isBlank(ary[i].toString())){
						ary[i]="0";
					}
				}
    		}	
    		
        	tempList.add("14");
        	tempList.add("学校经费支出情况");
        	tempList.add("学校经费支出总额（万元）");
        	tempList.add("学校经费支出总额（万元）");
        	tempList.add("学校经费支出总额（万元）");
        	tempList.add("学校经费支出总额（万元）");
        	if(isList){
        		tempList.add(ary[0].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("15");
        	tempList.add("学校经费支出情况");
        	tempList.add("基础设施建设");
        	tempList.add("基础设施建设");
        	tempList.add("基础设施建设");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[1].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	
        	tempList = new ArrayList<String>();
        	tempList.add("16");
        	tempList.add("学校经费支出情况");
        	tempList.add("基础设施建设");
        	tempList.add("基础设施建设");
        	tempList.add("基础设施建设");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[1].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("17");
        	tempList.add("学校经费支出情况");
        	tempList.add("设备采购");
        	tempList.add("设备采购");
        	tempList.add("设备采购");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[2].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("18");
        	tempList.add("学校经费支出情况");
        	tempList.add("设备采购");
        	tempList.add("设备采购");
        	tempList.add("设备采购");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[2].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("19");
        	tempList.add("学校经费支出情况");
        	tempList.add("师资队伍建设");
        	tempList.add("师资队伍建设");
        	tempList.add("师资队伍建设");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[3].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("20");
        	tempList.add("学校经费支出情况");
        	tempList.add("师资队伍建设");
        	tempList.add("师资队伍建设");
        	tempList.add("师资队伍建设");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[3].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("21");
        	tempList.add("学校经费支出情况");
        	tempList.add("教学改革及研究");
        	tempList.add("教学改革及研究");
        	tempList.add("教学改革及研究");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[4].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("22");
        	tempList.add("学校经费支出情况");
        	tempList.add("教学改革及研究");
        	tempList.add("教学改革及研究");
        	tempList.add("教学改革及研究");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[4].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("23");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("日常教学经费");
        	tempList.add("日常教学经费");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[5].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("24");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("日常教学经费");
        	tempList.add("日常教学经费");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[5].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	
        	tempList = new ArrayList<String>();
        	tempList.add("25");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("实（验）训耗材");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[6].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("26");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("实（验）训耗材");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[5].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[6].toString())*100/Double.valueOf(ary[5].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("27");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("实习专项");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[7].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("28");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("实习专项");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[5].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[7].toString())*100/Double.valueOf(ary[5].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("29");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("聘请兼职教师经费");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[8].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("30");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("聘请兼职教师经费");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[5].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[8].toString())*100/Double.valueOf(ary[5].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("31");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("体育维持费");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[9].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("32");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("体育维持费");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[5].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[9].toString())*100/Double.valueOf(ary[5].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("33");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("其他");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[10].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("34");
        	tempList.add("学校经费支出情况");
        	tempList.add("日常教学经费使用情况");
        	tempList.add("其中");
        	tempList.add("其他");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[5].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[10].toString())*100/Double.valueOf(ary[5].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("35");
        	tempList.add("学校经费支出情况");
        	tempList.add("其他支出");
        	tempList.add("其他支出");
        	tempList.add("其他支出");
        	tempList.add("金额(万元）");
        	if(isList){
        		tempList.add(ary[11].toString());
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
        	
        	tempList = new ArrayList<String>();
        	tempList.add("36");
        	tempList.add("学校经费支出情况");
        	tempList.add("其他支出");
        	tempList.add("其他支出");
        	tempList.add("其他支出");
        	tempList.add("比例（%）");
        	if(isList && Double.valueOf(ary[0].toString())>0){
        		tempList.add(df1.format(Double.valueOf(ary[11].toString())*100/Double.valueOf(ary[0].toString())));
        	}else{
        		tempList.add("0");
        	}
        	for(int i=0;i<4;i++){
        		tempList.add("-");
        	}
        	dataList.add(tempList);
       
	    
	    }catch (Exception e) {
	    	e.printStackTrace();
	    	Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在TkpiXspzDao类findLeaderInfo()方法。异常为:"+e.getMessage());
	    }
	    return dataList;
	    
	}
	
	public StringBuffer newSql(String content, String param, String tNum, String rwid){
		StringBuffer teachSql = new StringBuffer();
		teachSql.append("select "+content+" from treportdata" + tNum );
		appParam(teachSql, rwid);
		if (StringUtils.isNotBlank(param)) {
			teachSql.append(" and "+ param);
		}
		return teachSql;
	}
	
	
	public void appParam(StringBuffer sb,String rwid){
		if(sb != null){
			// 转义任务编号中的反斜杠和单引号，防止SQL注入
			String safeRwid = StringUtils.replace(StringUtils.replace(rwid, "\\", "\\\\"), "'", "''");
			sb.append(" where status='4' and task_id='"+safeRwid+"'");
		}
	}
	
	
	/**
	 * 向集合内添加对象
	 * @param tempList
	 * @param strings
	 */
	public void addList(List<String> tempList,String ... strings){
		for (String tem : strings) {
			tempList.add(tem);
		}
	}

	@SuppressWarnings("rawtypes")
	public List<List<String>> findTeacherInfo(String rwid) {
		List<List<String>> retList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		try 
		{   
			List<String> tempList = new ArrayList<String>();
			StringBuffer teachers=new StringBuffer();
			List tList = new ArrayList();
			//教师总数
			teachers = newSql("count(*)", "", "19", rwid).append(" union all ")
			.append(newSql("count(*)", "", "22", rwid)).append(" union all ")
			.append(newSql("count(*)", "", "25", rwid)).append(" union all ")
			.append(newSql("count(*)", "", "27", rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			int xnzr =Integer.valueOf(tList.get(0).toString());
			int xnjk = Integer.valueOf(tList.get(1).toString());
			int xwjz = Integer.valueOf(tList.get(2).toString());
			int xwjk = Integer.valueOf(tList.get(3).toString());
			int xxhj = xnzr + xnjk + xwjk + xwjz;
			addList(tempList, "1", "教师总数", "未折算人数","未折算人数", "人数(人)",
					tList.get(0).toString(), tList.get(1).toString(), tList.get(2).toString(), tList.get(3).toString(), xxhj+"");
			retList.add(tempList);
			
			//教师总数比例
			tempList = new ArrayList<String>();
			addList(tempList, "2", "教师总数","未折算人数", "未折算人数",  "比例(%)");
			if (xxhj>0) {
				addList(tempList, df.format(xnzr*1.0/xxhj*100)+"%", df.format(xnjk*1.0/xxhj*100)+"%", 
						df.format(xwjz*1.0/xxhj*100)+"%", df.format(xwjk*1.0/xxhj*100)+"%");
			}else {
				addList(tempList, "0", "0", "0", "0");
			}
			tempList.add("-");
			retList.add(tempList);
			
			//折算后教师总数
			tempList = new ArrayList<String>();
			List tLists = new ArrayList();
			teachers = newSql("ifnull(sum(Cast(value11 as  DECIMAL)),0)", "", "26",  rwid)
					.append(" union all  ")
					.append(newSql("ifnull(sum(Cast(value11 as  DECIMAL)),0)", "", "28", rwid));
			tLists =getSession().createSQLQuery(teachers.toString()).list();
			double xwjzxs=0d;
			if (tLists.get(0)!=null) {
				xwjzxs = Double.valueOf(tLists.get(0).toString());
			}
			double xwjkxs=0d;
			if (tLists.get(1)!=null) {
				xwjkxs = Double.valueOf(tLists.get(1).toString());
			}
			int zsxxhj = xnzr+xnjk+ (int)Math.floor(xwjzxs/160) + (int)Math.floor(xwjkxs/160);
			addList(tempList, "3", "教师总数", "折算人数","折算人数", "人数(人)",
					String.valueOf(xnzr),String.valueOf(xnjk),String.valueOf((int)Math.floor(xwjzxs/160)), String.valueOf((int)Math.floor(xwjkxs/160)), String.valueOf(zsxxhj));
			retList.add(tempList);
			
			//折算后教师总数比例
			tempList = new ArrayList<String>();
			addList(tempList, "4", "教师总数", "折算人数","折算人数",  "比例(%)");
			if (zsxxhj>0) {
				addList(tempList, df.format(xnzr*1.0/(xnzr+xnjk+ (int)Math.floor(xwjzxs/160) + (int)Math.floor(xwjkxs/160))*100)+"%");
			}else {
				tempList.add("0");
			}
			addList(tempList, "-", "-", "-", "-");
			retList.add(tempList);
			
			//男教师人数
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			teachers = newSql("count(*)", "value4='男'", "19",  rwid)
					.append(" union all  ")
					.append(newSql("count(*)", "value4='男'", "22",  rwid))
					.append(" union all  ")
					.append(newSql("count(*)", "value4='男'", "25",  rwid))
					.append(" union all  ")
					.append(newSql("count(*)", "value4='男'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "5", "性别结构", "男","男", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nan0 = Integer.valueOf(tempList.get(5));
				int nan1 = Integer.valueOf(tempList.get(6));
				int nan2 = Integer.valueOf(tempList.get(7));
				int nan3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nan0+nan1+nan2+nan3+"");
				
			}
			retList.add(tempList);
			
			//男教师比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "6");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(0).toString());
					double xingbiebl = Double.valueOf(xingbie/xnzr)*100;
					tempList.set(5,df.format(xingbiebl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(1).toString());
					double xingbiebl = Double.valueOf(xingbie/xnjk)*100;
					tempList.set(6,df.format(xingbiebl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(2).toString());
					double xingbiebl = Double.valueOf(xingbie/xwjz)*100;
					tempList.set(7,df.format(xingbiebl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(3).toString());
					double xingbiebl = Double.valueOf(xingbie/xwjk)*100;
					tempList.set(8,df.format(xingbiebl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xingbie = Double.valueOf(tempList.get(9));
					double xingbiebl = Double.valueOf(xingbie/xxhj)*100;
					tempList.set(9,df.format(xingbiebl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//女教师人数
			tempList = new ArrayList<String>();
			tList = new ArrayList();
			teachers = newSql("count(*)", "value4='女'", "19",  rwid)
					.append(" union all  ")
					.append(newSql("count(*)", "value4='女'", "22",  rwid))
					.append(" union all  ")
					.append(newSql("count(*)", "value4='女'", "25",  rwid))
					.append(" union all  ")
					.append(newSql("count(*)", "value4='女'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "7", "性别结构", "女","女", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nv0 = Integer.valueOf(tempList.get(5));
				int nv1 = Integer.valueOf(tempList.get(6));
				int nv2 = Integer.valueOf(tempList.get(7));
				int nv3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nv0+nv1+nv2+nv3+"");
				
			}
			retList.add(tempList);
			
			//女教师比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "8");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(0).toString());
					double xingbiebl = Double.valueOf(xingbie/xnzr)*100;
					tempList.set(5,df.format(xingbiebl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(1).toString());
					double xingbiebl = Double.valueOf(xingbie/xnjk)*100;
					tempList.set(6,df.format(xingbiebl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(2).toString());
					double xingbiebl = Double.valueOf(xingbie/xwjz)*100;
					tempList.set(7,df.format(xingbiebl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xingbie = Double.valueOf(tList.get(3).toString());
					double xingbiebl = Double.valueOf(xingbie/xwjk)*100;
					tempList.set(8,df.format(xingbiebl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xingbie = Double.valueOf(tempList.get(9));
					double xingbiebl = Double.valueOf(xingbie/xxhj)*100;
					tempList.set(9,df.format(xingbiebl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//年龄35岁及以下
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d'))<=35", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "9", "年龄结构", "35岁及以下","35岁及以下", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nianling0 = Integer.valueOf(tempList.get(5));
				int nianling1 = Integer.valueOf(tempList.get(6));
				int nianling2 = Integer.valueOf(tempList.get(7));
				int nianling3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nianling0+nianling1+nianling2+nianling3+"");
				
			}
			retList.add(tempList);
			
			//年龄35岁及以下比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "10");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double nianling = Double.valueOf(tList.get(0).toString());
					double nianlingbl = Double.valueOf(nianling/xnzr)*100;
					tempList.set(5,df.format(nianlingbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double nianling = Double.valueOf(tList.get(1).toString());
					double nianlingbl = Double.valueOf(nianling/xnjk)*100;
					tempList.set(6,df.format(nianlingbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double nianling = Double.valueOf(tList.get(2).toString());
					double nianlingbl = Double.valueOf(nianling/xwjz)*100;
					tempList.set(7,df.format(nianlingbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double nianling = Double.valueOf(tList.get(3).toString());
					double nianlingbl = Double.valueOf(nianling/xwjk)*100;
					tempList.set(8,df.format(nianlingbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double nianling = Double.valueOf(tempList.get(9));
					double nianlingbl = Double.valueOf(nianling/xxhj)*100;
					tempList.set(9,df.format(nianlingbl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//年龄36-45岁
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 36 and 45 ", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "11", "年龄结构", "36-45岁","36-45岁", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nianling0 = Integer.valueOf(tempList.get(5));
				int nianling1 = Integer.valueOf(tempList.get(6));
				int nianling2 = Integer.valueOf(tempList.get(7));
				int nianling3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nianling0+nianling1+nianling2+nianling3+"");
				
			}
			retList.add(tempList);
			
			//年龄36-45岁比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "12");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double nianling = Double.valueOf(tList.get(0).toString());
					double nianlingbl = Double.valueOf(nianling/xnzr)*100;
					tempList.set(5,df.format(nianlingbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double nianling = Double.valueOf(tList.get(1).toString());
					double nianlingbl = Double.valueOf(nianling/xnjk)*100;
					tempList.set(6,df.format(nianlingbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double nianling = Double.valueOf(tList.get(2).toString());
					double nianlingbl = Double.valueOf(nianling/xwjz)*100;
					tempList.set(7,df.format(nianlingbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double nianling = Double.valueOf(tList.get(3).toString());
					double nianlingbl = Double.valueOf(nianling/xwjk)*100;
					tempList.set(8,df.format(nianlingbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double nianling = Double.valueOf(tempList.get(9));
					double nianlingbl = Double.valueOf(nianling/xxhj)*100;
					tempList.set(9,df.format(nianlingbl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//年龄46-60岁
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) between 46 and 60 ", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "13", "年龄结构", "46-60岁","46-60岁", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nianling0 = Integer.valueOf(tempList.get(5));
				int nianling1 = Integer.valueOf(tempList.get(6));
				int nianling2 = Integer.valueOf(tempList.get(7));
				int nianling3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nianling0+nianling1+nianling2+nianling3+"");
				
			}
			retList.add(tempList);
			
			//年龄46-60岁比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "14");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double nianling = Double.valueOf(tList.get(0).toString());
					double nianlingbl = Double.valueOf(nianling/xnzr)*100;
					tempList.set(5,df.format(nianlingbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double nianling = Double.valueOf(tList.get(1).toString());
					double nianlingbl = Double.valueOf(nianling/xnjk)*100;
					tempList.set(6,df.format(nianlingbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double nianling = Double.valueOf(tList.get(2).toString());
					double nianlingbl = Double.valueOf(nianling/xwjz)*100;
					tempList.set(7,df.format(nianlingbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double nianling = Double.valueOf(tList.get(3).toString());
					double nianlingbl = Double.valueOf(nianling/xwjk)*100;
					tempList.set(8,df.format(nianlingbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double nianling = Double.valueOf(tempList.get(9));
					double nianlingbl = Double.valueOf(nianling/xxhj)*100;
					tempList.set(9,df.format(nianlingbl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//年龄61岁及以上
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61 ", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61 ", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "(year(now())-year(value5)-1) + (DATE_FORMAT(value5,'%m%d') <= DATE_FORMAT(NOW(), '%m%d')) >=61 ", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "15", "年龄结构", "61岁及以上","61岁及以上", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int nianling0 = Integer.valueOf(tempList.get(5));
				int nianling1 = Integer.valueOf(tempList.get(6));
				int nianling2 = Integer.valueOf(tempList.get(7));
				int nianling3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(nianling0+nianling1+nianling2+nianling3+"");
				
			}
			retList.add(tempList);
			
			//年龄61岁及以上比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "16");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double nianling = Double.valueOf(tList.get(0).toString());
					double nianlingbl = Double.valueOf(nianling/xnzr)*100;
					tempList.set(5,df.format(nianlingbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double nianling = Double.valueOf(tList.get(1).toString());
					double nianlingbl = Double.valueOf(nianling/xnjk)*100;
					tempList.set(6,df.format(nianlingbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double nianling = Double.valueOf(tList.get(2).toString());
					double nianlingbl = Double.valueOf(nianling/xwjz)*100;
					tempList.set(7,df.format(nianlingbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double nianling = Double.valueOf(tList.get(3).toString());
					double nianlingbl = Double.valueOf(nianling/xwjk)*100;
					tempList.set(8,df.format(nianlingbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double nianling = Double.valueOf(tempList.get(9));
					double nianlingbl = Double.valueOf(nianling/xxhj)*100;
					tempList.set(9,df.format(nianlingbl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			//高级职务
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "ltrim(rtrim(value13)) in('正高级','副高级')", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value12)) in('正高级','副高级')", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10)) in('正高级','副高级')", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10)) in('正高级','副高级')", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "17", "专业技术职务结构", "高级","高级", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int zhiwu0 = Integer.valueOf(tempList.get(5));
				int zhiwu1 = Integer.valueOf(tempList.get(6));
				int zhiwu2 = Integer.valueOf(tempList.get(7));
				int zhiwu3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(zhiwu0+zhiwu1+zhiwu2+zhiwu3+"");
				
			}
			retList.add(tempList);
			
			//高级职务比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "18");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(0).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnzr)*100;
					tempList.set(5,df.format(zhiwubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(1).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnjk)*100;
					tempList.set(6,df.format(zhiwubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(2).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjz)*100;
					tempList.set(7,df.format(zhiwubl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(3).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjk)*100;
					tempList.set(8,df.format(zhiwubl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double zhiwu = Double.valueOf(tempList.get(9));
					double zhiwubl = Double.valueOf(zhiwu/xxhj)*100;
					tempList.set(9,df.format(zhiwubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//中级职务
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "ltrim(rtrim(value13))='中级'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value12))='中级'", "22", rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='中级'", "25", rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='中级'", "27", rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "19", "专业技术职务结构", "中级","中级", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int zhiwu0 = Integer.valueOf(tempList.get(5));
				int zhiwu1 = Integer.valueOf(tempList.get(6));
				int zhiwu2 = Integer.valueOf(tempList.get(7));
				int zhiwu3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(zhiwu0+zhiwu1+zhiwu2+zhiwu3+"");
				
			}
			retList.add(tempList);
			
			//中级职务比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "20");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(0).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnzr)*100;
					tempList.set(5,df.format(zhiwubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(1).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnjk)*100;
					tempList.set(6,df.format(zhiwubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(2).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjz)*100;
					tempList.set(7,df.format(zhiwubl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(3).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjk)*100;
					tempList.set(8,df.format(zhiwubl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double zhiwu = Double.valueOf(tempList.get(9));
					double zhiwubl = Double.valueOf(zhiwu/xxhj)*100;
					tempList.set(9,df.format(zhiwubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//初级职务
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "ltrim(rtrim(value13))='初级'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value12))='初级'", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='初级'", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='初级'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "21", "专业技术职务结构", "初级","初级", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int zhiwu0 = Integer.valueOf(tempList.get(5));
				int zhiwu1 = Integer.valueOf(tempList.get(6));
				int zhiwu2 = Integer.valueOf(tempList.get(7));
				int zhiwu3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(zhiwu0+zhiwu1+zhiwu2+zhiwu3+"");
				
			}
			retList.add(tempList);
			
			//初级职务比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "22");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(0).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnzr)*100;
					tempList.set(5,df.format(zhiwubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(1).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnjk)*100;
					tempList.set(6,df.format(zhiwubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(2).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjz)*100;
					tempList.set(7,df.format(zhiwubl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(3).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjk)*100;
					tempList.set(8,df.format(zhiwubl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double zhiwu = Double.valueOf(tempList.get(9));
					double zhiwubl = Double.valueOf(zhiwu/xxhj)*100;
					tempList.set(9,df.format(zhiwubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//无职务
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "ltrim(rtrim(value13))='无'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value12))='无'","22", rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='无'", "25", rwid))
					.append(" union all ")
					.append(newSql("count(*)", "ltrim(rtrim(value10))='无'","27", rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "23", "专业技术职务结构", "其它","其它", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int zhiwu0 = Integer.valueOf(tempList.get(5));
				int zhiwu1 = Integer.valueOf(tempList.get(6));
				int zhiwu2 = Integer.valueOf(tempList.get(7));
				int zhiwu3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(zhiwu0+zhiwu1+zhiwu2+zhiwu3+"");
				
			}
			retList.add(tempList);
			
			//无职务比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "24");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(0).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnzr)*100;
					tempList.set(5,df.format(zhiwubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(1).toString());
					double zhiwubl = Double.valueOf(zhiwu/xnjk)*100;
					tempList.set(6,df.format(zhiwubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(2).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjz)*100;
					tempList.set(7,df.format(zhiwubl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double zhiwu = Double.valueOf(tList.get(3).toString());
					double zhiwubl = Double.valueOf(zhiwu/xwjk)*100;
					tempList.set(8,df.format(zhiwubl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double zhiwu = Double.valueOf(tempList.get(9));
					double zhiwubl = Double.valueOf(zhiwu/xxhj)*100;
					tempList.set(9,df.format(zhiwubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			
			//博士研究生学历
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value7='博士研究生'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value7='博士研究生'", "22",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='博士研究生'", "25",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='博士研究生'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "25", "学历结构", "博士研究生","博士研究生", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int xueli0 = Integer.valueOf(tempList.get(5));
				int xueli1 = Integer.valueOf(tempList.get(6));
				int xueli2 = Integer.valueOf(tempList.get(7));
				int xueli3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(xueli0+xueli1+xueli2+xueli3+"");
				
			}
			retList.add(tempList);
			
			//博士研究生学历比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "26");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xueli = Double.valueOf(tList.get(0).toString());
					double xuelibl = Double.valueOf(xueli/xnzr)*100;
					tempList.set(5,df.format(xuelibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xueli = Double.valueOf(tList.get(1).toString());
					double xuelibl = Double.valueOf(xueli/xnjk)*100;
					tempList.set(6,df.format(xuelibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xueli = Double.valueOf(tList.get(2).toString());
					double xuelibl = Double.valueOf(xueli/xwjz)*100;
					tempList.set(7,df.format(xuelibl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xueli = Double.valueOf(tList.get(3).toString());
					double xuelibl = Double.valueOf(xueli/xwjk)*100;
					tempList.set(8,df.format(xuelibl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xueli = Double.valueOf(tempList.get(9));
					double xuelibl = Double.valueOf(xueli/xxhj)*100;
					tempList.set(9,df.format(xuelibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//硕士研究生学历
			
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value7='硕士研究生'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "value7='硕士研究生'", "22",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "value8='硕士研究生'", "25",  rwid))
					.append(" union all ")
					.append(newSql("count(*)", "value8='硕士研究生'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "27", "学历结构", "硕士研究生","硕士研究生", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int xueli0 = Integer.valueOf(tempList.get(5));
				int xueli1 = Integer.valueOf(tempList.get(6));
				int xueli2 = Integer.valueOf(tempList.get(7));
				int xueli3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(xueli0+xueli1+xueli2+xueli3+"");
				
			}
			retList.add(tempList);
			
			//硕士研究生学历比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "28");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xueli = Double.valueOf(tList.get(0).toString());
					double xuelibl = Double.valueOf(xueli/xnzr)*100;
					tempList.set(5,df.format(xuelibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xueli = Double.valueOf(tList.get(1).toString());
					double xuelibl = Double.valueOf(xueli/xnjk)*100;
					tempList.set(6,df.format(xuelibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xueli = Double.valueOf(tList.get(2).toString());
					double xuelibl = Double.valueOf(xueli/xwjz)*100;
					tempList.set(7,df.format(xuelibl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xueli = Double.valueOf(tList.get(3).toString());
					double xuelibl = Double.valueOf(xueli/xwjk)*100;
					tempList.set(8,df.format(xuelibl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xueli = Double.valueOf(tempList.get(9));
					double xuelibl = Double.valueOf(xueli/xxhj)*100;
					tempList.set(9,df.format(xuelibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//本科学历
			
			tempList = new ArrayList<String>();
			tList = new ArrayList<String>();
			teachers = newSql("count(*)", "value7='本科'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value7='本科'", "22",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='本科'", "25",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='本科'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "29", "学历结构", "本科","本科", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int xueli0 = Integer.valueOf(tempList.get(5));
				int xueli1 = Integer.valueOf(tempList.get(6));
				int xueli2 = Integer.valueOf(tempList.get(7));
				int xueli3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(xueli0+xueli1+xueli2+xueli3+"");
				
			}
			retList.add(tempList);
			
			//本科学历比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "30");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xueli = Double.valueOf(tList.get(0).toString());
					double xuelibl = Double.valueOf(xueli/xnzr)*100;
					tempList.set(5,df.format(xuelibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xueli = Double.valueOf(tList.get(1).toString());
					double xuelibl = Double.valueOf(xueli/xnjk)*100;
					tempList.set(6,df.format(xuelibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xueli = Double.valueOf(tList.get(2).toString());
					double xuelibl = Double.valueOf(xueli/xwjz)*100;
					tempList.set(7,df.format(xuelibl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xueli = Double.valueOf(tList.get(3).toString());
					double xuelibl = Double.valueOf(xueli/xwjk)*100;
					tempList.set(8,df.format(xuelibl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xueli = Double.valueOf(tempList.get(9));
					double xuelibl = Double.valueOf(xueli/xxhj)*100;
					tempList.set(9,df.format(xuelibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//专科学历
			tempList = new ArrayList<String>();
			tList = new ArrayList<String>();
			
			teachers = newSql("count(*)", "value7='专科'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value7='专科'", "22",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='专科'", "25",  rwid))
			.append(" union all ")
			.append(newSql("count(*)", "value8='专科'", "27",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "31", "学历结构", "专科","专科", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(2)!=null) {
					tempList.add(tList.get(2).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(3)!=null) {
					tempList.add(tList.get(3).toString());
				}else {
					tempList.add("0");
				}
				
				int xueli0 = Integer.valueOf(tempList.get(5));
				int xueli1 = Integer.valueOf(tempList.get(6));
				int xueli2 = Integer.valueOf(tempList.get(7));
				int xueli3 = Integer.valueOf(tempList.get(8));
				
				tempList.add(xueli0+xueli1+xueli2+xueli3+"");
				
			}
			retList.add(tempList);
			
			//专科学历比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "32");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xueli = Double.valueOf(tList.get(0).toString());
					double xuelibl = Double.valueOf(xueli/xnzr)*100;
					tempList.set(5,df.format(xuelibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xueli = Double.valueOf(tList.get(1).toString());
					double xuelibl = Double.valueOf(xueli/xnjk)*100;
					tempList.set(6,df.format(xuelibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xwjz!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double xueli = Double.valueOf(tList.get(2).toString());
					double xuelibl = Double.valueOf(xueli/xwjz)*100;
					tempList.set(7,df.format(xuelibl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xwjk!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double xueli = Double.valueOf(tList.get(3).toString());
					double xuelibl = Double.valueOf(xueli/xwjk)*100;
					tempList.set(8,df.format(xuelibl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xueli = Double.valueOf(tempList.get(9));
					double xuelibl = Double.valueOf(xueli/xxhj)*100;
					tempList.set(9,df.format(xuelibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//博士学位（仅校内）
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value8='博士'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value8='博士'", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "33", "学位结构", "博士","博士", "人数(人)");
			if (tList!=null&&tList.size()>0) {
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("-");
				tempList.add("-");
				
				int xuewei0 = Integer.valueOf(tempList.get(5));
				int xuewei1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(xuewei0+xuewei1+"");
				
			}
			retList.add(tempList);
			
			//博士学位比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "34");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(0).toString());
					double xueweibl = Double.valueOf(xuewei/xnzr)*100;
					tempList.set(5,df.format(xueweibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(1).toString());
					double xueweibl = Double.valueOf(xuewei/xnjk)*100;
					tempList.set(6,df.format(xueweibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xuewei = Double.valueOf(tempList.get(9));
					double xueweibl = Double.valueOf(xuewei/xxhj)*100;
					tempList.set(9,df.format(xueweibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//硕士学位（仅校内）
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value8='硕士'", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "value8='硕士'", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "35", "学位结构", "硕士","硕士", "人数(人)");
			
			if (tList!=null&&tList.size()>0) {
				
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("-");
				tempList.add("-");
				
				int xuewei0 = Integer.valueOf(tempList.get(5));
				int xuewei1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(xuewei0+xuewei1+"");
				
			}
			retList.add(tempList);
			
			//硕士学位比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "36");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(0).toString());
					double xueweibl = Double.valueOf(xuewei/xnzr)*100;
					tempList.set(5,df.format(xueweibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(1).toString());
					double xueweibl = Double.valueOf(xuewei/xnjk)*100;
					tempList.set(6,df.format(xueweibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xuewei = Double.valueOf(tempList.get(9));
					double xueweibl = Double.valueOf(xuewei/xxhj)*100;
					tempList.set(9,df.format(xueweibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			//学士学位（仅校内）
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value8='学士'", "19",  rwid)
			.append(" union all ")
			.append(newSql("count(*)", "value8='学士'", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "37", "学位结构", "学士","学士", "人数(人)");
			
			if (tList!=null&&tList.size()>0) {
				
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("-");
				tempList.add("-");
				
				int xuewei0 = Integer.valueOf(tempList.get(5));
				int xuewei1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(xuewei0+xuewei1+"");
				
			}
			retList.add(tempList);
			
			//学士学位比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "38");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(0).toString());
					double xueweibl = Double.valueOf(xuewei/xnzr)*100;
					tempList.set(5,df.format(xueweibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double xuewei = Double.valueOf(tList.get(1).toString());
					double xueweibl = Double.valueOf(xuewei/xnjk)*100;
					tempList.set(6,df.format(xueweibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double xuewei = Double.valueOf(tempList.get(9));
					double xueweibl = Double.valueOf(xuewei/xxhj)*100;
					tempList.set(9,df.format(xueweibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			
			//双师素质
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value23='是'", "19",  rwid)
					.append(" union all ").append(newSql("count(*)", "value21='是'", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "39", "双师素质", "双师素质","双师素质", "人数(人)");
			
			if (tList!=null&&tList.size()>0) {
				
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("-");
				tempList.add("-");
				
				int shuangshi0 = Integer.valueOf(tempList.get(5));
				int shuangshi1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(shuangshi0+shuangshi1+"");
				
			}
			retList.add(tempList);
			
			//双师素质比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "40");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double shuangshi = Double.valueOf(tList.get(0).toString());
					double shuangshibl = Double.valueOf(shuangshi/xnzr)*100;
					tempList.set(5,df.format(shuangshibl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double shuangshi = Double.valueOf(tList.get(1).toString());
					double shuangshibl = Double.valueOf(shuangshi/xnjk)*100;
					tempList.set(6,df.format(shuangshibl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double shuangshi = Double.valueOf(tempList.get(9));
					double shuangshibl = Double.valueOf(shuangshi/xxhj)*100;
					tempList.set(9,df.format(shuangshibl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//少数民族
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("count(*)", "value6 not in('无','汉族')", "19",  rwid)
					.append(" union all ")
					.append(newSql("count(*)", "value6 not in('无','汉族')", "22",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "41", "少数民族", "少数民族","少数民族", "人数(人)");
			
			if (tList!=null&&tList.size()>0) {
				
				if (tList.get(0)!=null) {
					tempList.add(tList.get(0).toString());
				}else {
					tempList.add("0");
				}
				
				if (tList.get(1)!=null) {
					tempList.add(tList.get(1).toString());
				}else {
					tempList.add("0");
				}
				
				tempList.add("0");
				tempList.add("0");
				
				int minzu0 = Integer.valueOf(tempList.get(5));
				int minzu1 = Integer.valueOf(tempList.get(6));
			
				
				tempList.add(minzu0+minzu1+"");
				
			}
			retList.add(tempList);
			
			//少数民族比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "42");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double minzu = Double.valueOf(tList.get(0).toString());
					double minzubl = Double.valueOf(minzu/xnzr)*100;
					tempList.set(5,df.format(minzubl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xnjk!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double minzu = Double.valueOf(tList.get(1).toString());
					double minzubl = Double.valueOf(minzu/xnjk)*100;
					tempList.set(6,df.format(minzubl)+"%");
				}else {
					tempList.set(6,"0");
				}
				tempList.set(7, "0.00");
				tempList.set(8, "0.00");
				
				
				if (xxhj!=0&&Integer.valueOf(tempList.get(9))!=0) {
					double minzu = Double.valueOf(tempList.get(9));
					double minzubl = Double.valueOf(minzu/xxhj)*100;
					tempList.set(9,df.format(minzubl)+"%");
				}else {
					tempList.set(9,"0");
				}
			 }
			retList.add(tempList);
			
			//专任青年教师（45岁以下）人数
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			
			teachers = newSql("count(*)", "DATEDIFF(now(),value5)<45*365", "19",  rwid);
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "43", "专任青年教师（45岁以下）","人数(人)", "人数(人)","人数(人)");
				int xnzr45 =Integer.parseInt(tList.get(0).toString());
				if (tList!=null&&tList.size()>0) {
					if (tList.get(0)!=null) {
						tempList.add(tList.get(0).toString());
					}else {
						tempList.add("0");
					}
					tempList.add("-");
					tempList.add("-");
					tempList.add("-");
					tempList.add("-");
						
			}
			retList.add(tempList);
			//专任青年教师中研究生学历或硕士以上人数
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			
			teachers = newSql("count(*)", "DATEDIFF(now(),value5)<45*365 and (value7 in ('硕士研究生','博士研究生') or value8 in ('硕士','博士'))", "19",  rwid);
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "44", "专任青年教师（45岁以下）","研究生学历或硕士以上人数 ",
					"研究生学历或硕士以上人数 ", "研究生学历或硕士以上人数 ");
				if (tList!=null&&tList.size()>0) {
					if (tList.get(0)!=null) {
						tempList.add(tList.get(0).toString());
					}else {
						tempList.add("0");
					}
					tempList.add("-");
					tempList.add("-");
					tempList.add("-");
					tempList.add("-");
						
			}
			retList.add(tempList);
			
			//专任青年教师中研究生学历或硕士以上比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "45");
			tempList.set(2, "研究生学历或硕士以上比例");
			tempList.set(3, "研究生学历或硕士以上比例");
			tempList.set(4, "研究生学历或硕士以上比例");
			
			if (tList!=null&&tList.size()>0) {
				if (xnzr45!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double yjs = Double.valueOf(tList.get(0).toString());
					double yjsbl = Double.valueOf(yjs/xnzr45)*100;
					tempList.set(5,df.format(yjsbl)+"%");
				}else {
					tempList.set(5,"0");
				}
			 }
			retList.add(tempList);
			
			//授课课程总数
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			
			teachers = newSql("count(distinct value7)", "", "20",  rwid)
					.append(" union all ")
					.append(newSql("count(distinct value7)", "", "23",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value7)", "", "26",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value7)", "", "28",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "46", "授课情况", "课程","课程", "总数");
			 int xnzr1 = 0;
			 int xnjk1 = 0;
			 int xwjz1 = 0;
			 int xwjk1 = 0;
			 int xxhj1 = 0;
				if (tList!=null&&tList.size()>0) {
					if (tList.get(0)!=null) {
						tempList.add(tList.get(0).toString());
					}else {
						tempList.add("0");
					}
					
					if (tList.get(1)!=null) {
						tempList.add(tList.get(1).toString());
					}else {
						tempList.add("0");
					}
					if (tList.get(2)!=null) {
						tempList.add(tList.get(2).toString());
					}else {
						tempList.add("0");
					}
					
					if (tList.get(3)!=null) {
						tempList.add(tList.get(3).toString());
					}else {
						tempList.add("0");
					}
					 xnzr1 = Integer.valueOf(tempList.get(5));
					 xnjk1 = Integer.valueOf(tempList.get(6));
					 xwjz1 = Integer.valueOf(tempList.get(7));
					 xwjk1 = Integer.valueOf(tempList.get(8));
					 xxhj1 = xnzr1 + xnjk1 + xwjz1 + xwjk1;
					tempList.add(String.valueOf(xxhj1));
						
			}
			retList.add(tempList);
			
			//授课课程比例
			tempList = new ArrayList<String>(tempList);
			tempList.set(0, "47");
			tempList.set(4, "比例(%)");
			if (tList!=null&&tList.size()>0) {
				if (xxhj1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
					double kecheng = Double.valueOf(tList.get(0).toString());
					double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
					tempList.set(5,df.format(kechengbl)+"%");
				}else {
					tempList.set(5,"0");
				}
				
				if (xxhj1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
					double kecheng = Double.valueOf(tList.get(1).toString());
					double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
					tempList.set(6,df.format(kechengbl)+"%");
				}else {
					tempList.set(6,"0");
				}
				
				if (xxhj1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
					double kecheng = Double.valueOf(tList.get(2).toString());
					double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
					tempList.set(7,df.format(kechengbl)+"%");
				}else {
					tempList.set(7,"0");
				}
				
				if (xxhj1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
					double kecheng = Double.valueOf(tList.get(3).toString());
					double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
					tempList.set(8,df.format(kechengbl)+"%");
				}else {
					tempList.set(8,"0");
				}
				
				tempList.set(9, "-");
			 }
			retList.add(tempList);
			
			
			
			//A类课程
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			
			teachers = newSql("count(distinct value7)", "value9 like '%A类%'", "20",  rwid)
					.append(" union all ")
					.append(newSql("count(distinct value7)", "value9 like '%A类%'", "23",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value7)", "value9 like '%A类%'", "26",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value7)", "value9 like '%A类%'", "28",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			
			addList(tempList, "48", "授课情况", "课程类型","A类", "总数");
			
				if (tList!=null&&tList.size()>0) {
					if (tList.get(0)!=null) {
						tempList.add(tList.get(0).toString());
					}else {
						tempList.add("0");
					}
					
					if (tList.get(1)!=null) {
						tempList.add(tList.get(1).toString());
					}else {
						tempList.add("0");
					}
					if (tList.get(2)!=null) {
						tempList.add(tList.get(2).toString());
					}else {
						tempList.add("0");
					}
					
					if (tList.get(3)!=null) {
						tempList.add(tList.get(3).toString());
					}else {
						tempList.add("0");
					}
					
					int kecheng0 = Integer.valueOf(tempList.get(5));
					int kecheng1 = Integer.valueOf(tempList.get(6));
					int kecheng2 = Integer.valueOf(tempList.get(7));
					int kecheng3 = Integer.valueOf(tempList.get(8));
					
					tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
				}
				retList.add(tempList);
				
				//A类课程比例
				tempList = new ArrayList<String>(tempList);
				tempList.set(0, "49");
				tempList.set(4, "比例(%)");
				if (tList!=null&&tList.size()>0) {
					if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
						double kecheng = Double.valueOf(tList.get(0).toString());
						double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
						tempList.set(5,df.format(kechengbl)+"%");
					}else {
						tempList.set(5,"0");
					}
					
					if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
						double kecheng = Double.valueOf(tList.get(1).toString());
						double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
						tempList.set(6,df.format(kechengbl)+"%");
					}else {
						tempList.set(6,"0");
					}
					
					if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
						double kecheng = Double.valueOf(tList.get(2).toString());
						double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
						tempList.set(7,df.format(kechengbl)+"%");
					}else {
						tempList.set(7,"0");
					}
					
					if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
						double kecheng = Double.valueOf(tList.get(3).toString());
						double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
						tempList.set(8,df.format(kechengbl)+"%");
					}else {
						tempList.set(8,"0");
					}
					
					if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
						double kecheng = Double.valueOf(tempList.get(9));
						double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
						tempList.set(9,df.format(kechengbl)+"%");
					}else {
						tempList.set(9,"0");
					}
				 }
				retList.add(tempList);
				
				//B类课程
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				
				teachers = newSql("count(distinct value7)", "value9 like '%B类%'", "20",  rwid)
						.append(" union all ")
						.append(newSql("count(distinct value7)", "value9 like '%B类%'", "23",  rwid))
						.append(" union all ")
						.append(newSql("count(distinct value7)", "value9 like '%B类%'", "26",  rwid))
						.append(" union all ")
						.append(newSql("count(distinct value7)", "value9 like '%B类%'", "28",  rwid));
				tList =getSession().createSQLQuery(teachers.toString()).list();
				
				addList(tempList, "50", "授课情况", "课程类型","B类", "总数");
				
					if (tList!=null&&tList.size()>0) {
						if (tList.get(0)!=null) {
							tempList.add(tList.get(0).toString());
						}else {
							tempList.add("0");
						}
						
						if (tList.get(1)!=null) {
							tempList.add(tList.get(1).toString());
						}else {
							tempList.add("0");
						}
						if (tList.get(2)!=null) {
							tempList.add(tList.get(2).toString());
						}else {
							tempList.add("0");
						}
						
						if (tList.get(3)!=null) {
							tempList.add(tList.get(3).toString());
						}else {
							tempList.add("0");
						}
						
						int kecheng0 = Integer.valueOf(tempList.get(5));
						int kecheng1 = Integer.valueOf(tempList.get(6));
						int kecheng2 = Integer.valueOf(tempList.get(7));
						int kecheng3 = Integer.valueOf(tempList.get(8));
						
						tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
					}
					retList.add(tempList);
					
					//B类课程比例
					tempList = new ArrayList<String>(tempList);
					tempList.set(0, "51");
					tempList.set(4, "比例(%)");
					if (tList!=null&&tList.size()>0) {
						if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
							double kecheng = Double.valueOf(tList.get(0).toString());
							double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
							tempList.set(5,df.format(kechengbl)+"%");
						}else {
							tempList.set(5,"0");
						}
						
						if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
							double kecheng = Double.valueOf(tList.get(1).toString());
							double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
							tempList.set(6,df.format(kechengbl)+"%");
						}else {
							tempList.set(6,"0");
						}
						
						if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
							double kecheng = Double.valueOf(tList.get(2).toString());
							double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
							tempList.set(7,df.format(kechengbl)+"%");
						}else {
							tempList.set(7,"0");
						}
						
						if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
							double kecheng = Double.valueOf(tList.get(3).toString());
							double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
							tempList.set(8,df.format(kechengbl)+"%");
						}else {
							tempList.set(8,"0");
						}
						
						if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
							double kecheng = Double.valueOf(tempList.get(9));
							double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
							tempList.set(9,df.format(kechengbl)+"%");
						}else {
							tempList.set(9,"0");
						}
					 }
					retList.add(tempList);
					
					//C类课程
					tempList = new ArrayList<String>();
					tList = new  ArrayList();
					
					teachers = newSql("count(distinct value7)", "value9 like '%C类%'", "20",  rwid)
							.append(" union all ")
							.append(newSql("count(distinct value7)", "value9 like '%C类%'", "23",  rwid))
							.append(" union all ")
							.append(newSql("count(distinct value7)", "value9 like '%C类%'", "26",  rwid))
							.append(" union all ")
							.append(newSql("count(distinct value7)", "value9 like '%C类%'", "28",  rwid));
					tList =getSession().createSQLQuery(teachers.toString()).list();
					
					addList(tempList, "52", "授课情况", "课程类型","C类", "总数");
					
						if (tList!=null&&tList.size()>0) {
							if (tList.get(0)!=null) {
								tempList.add(tList.get(0).toString());
							}else {
								tempList.add("0");
							}
							
							if (tList.get(1)!=null) {
								tempList.add(tList.get(1).toString());
							}else {
								tempList.add("0");
							}
							if (tList.get(2)!=null) {
								tempList.add(tList.get(2).toString());
							}else {
								tempList.add("0");
							}
							
							if (tList.get(3)!=null) {
								tempList.add(tList.get(3).toString());
							}else {
								tempList.add("0");
							}
							
							int kecheng0 = Integer.valueOf(tempList.get(5));
							int kecheng1 = Integer.valueOf(tempList.get(6));
							int kecheng2 = Integer.valueOf(tempList.get(7));
							int kecheng3 = Integer.valueOf(tempList.get(8));
							
							tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
						}
						retList.add(tempList);
						
						//C类课程比例
						tempList = new ArrayList<String>(tempList);
						tempList.set(0, "53");
						tempList.set(4, "比例(%)");
						if (tList!=null&&tList.size()>0) {
							if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
								double kecheng = Double.valueOf(tList.get(0).toString());
								double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
								tempList.set(5,df.format(kechengbl)+"%");
							}else {
								tempList.set(5,"0");
							}
							
							if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
								double kecheng = Double.valueOf(tList.get(1).toString());
								double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
								tempList.set(6,df.format(kechengbl)+"%");
							}else {
								tempList.set(6,"0");
							}
							
							if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
								double kecheng = Double.valueOf(tList.get(2).toString());
								double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
								tempList.set(7,df.format(kechengbl)+"%");
							}else {
								tempList.set(7,"0");
							}
							
							if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
								double kecheng = Double.valueOf(tList.get(3).toString());
								double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
								tempList.set(8,df.format(kechengbl)+"%");
							}else {
								tempList.set(8,"0");
							}
							
							if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
								double kecheng = Double.valueOf(tempList.get(9));
								double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
								tempList.set(9,df.format(kechengbl)+"%");
							}else {
								tempList.set(9,"0");
							}
						 }
						retList.add(tempList);
						
						//公共基础课
						tempList = new ArrayList<String>();
						tList = new  ArrayList();
						
						teachers = newSql("count(distinct value7)", "value10='公共基础课'", "20",  rwid)
								.append(" union all ")
								.append(newSql("count(distinct value7)", "value10='公共基础课'", "23",  rwid))
								.append(" union all ")
								.append(newSql("count(distinct value7)", "value10='公共基础课'", "26",  rwid))
								.append(" union all ")
								.append(newSql("count(distinct value7)", "value10='公共基础课'", "28",  rwid));
						tList =getSession().createSQLQuery(teachers.toString()).list();
						
						addList(tempList, "54", "授课情况", "课程属性","公共基础课", "数量（门）");
						
							if (tList!=null&&tList.size()>0) {
								if (tList.get(0)!=null) {
									tempList.add(tList.get(0).toString());
								}else {
									tempList.add("0");
								}
								
								if (tList.get(1)!=null) {
									tempList.add(tList.get(1).toString());
								}else {
									tempList.add("0");
								}
								if (tList.get(2)!=null) {
									tempList.add(tList.get(2).toString());
								}else {
									tempList.add("0");
								}
								
								if (tList.get(3)!=null) {
									tempList.add(tList.get(3).toString());
								}else {
									tempList.add("0");
								}
								
								int kecheng0 = Integer.valueOf(tempList.get(5));
								int kecheng1 = Integer.valueOf(tempList.get(6));
								int kecheng2 = Integer.valueOf(tempList.get(7));
								int kecheng3 = Integer.valueOf(tempList.get(8));
								
								tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
							}
							retList.add(tempList);
							
							//公共基础课比例
							tempList = new ArrayList<String>(tempList);
							tempList.set(0, "55");
							tempList.set(4, "比例(%)");
							if (tList!=null&&tList.size()>0) {
								if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
									double kecheng = Double.valueOf(tList.get(0).toString());
									double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
									tempList.set(5,df.format(kechengbl)+"%");
								}else {
									tempList.set(5,"0");
								}
								
								if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
									double kecheng = Double.valueOf(tList.get(1).toString());
									double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
									tempList.set(6,df.format(kechengbl)+"%");
								}else {
									tempList.set(6,"0");
								}
								
								if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
									double kecheng = Double.valueOf(tList.get(2).toString());
									double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
									tempList.set(7,df.format(kechengbl)+"%");
								}else {
									tempList.set(7,"0");
								}
								
								if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
									double kecheng = Double.valueOf(tList.get(3).toString());
									double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
									tempList.set(8,df.format(kechengbl)+"%");
								}else {
									tempList.set(8,"0");
								}
								
								if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
									double kecheng = Double.valueOf(tempList.get(9));
									double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
									tempList.set(9,df.format(kechengbl)+"%");
								}else {
									tempList.set(9,"0");
								}
							 }
							retList.add(tempList);
							
							//专业技能课
							tempList = new ArrayList<String>();
							tList = new  ArrayList();
							
							teachers = newSql("count(distinct value7)", "value10='专业技能课'", "20",  rwid)
									.append(" union all ")
									.append(newSql("count(distinct value7)", "value10='专业技能课'", "23",  rwid))
									.append(" union all ")
									.append(newSql("count(distinct value7)", "value10='专业技能课'", "26",  rwid))
									.append(" union all ")
									.append(newSql("count(distinct value7)", "value10='专业技能课'", "28",  rwid));
							tList =getSession().createSQLQuery(teachers.toString()).list();
							
							addList(tempList, "54", "授课情况", "课程属性","专业技能课", "数量（门）");
							
								if (tList!=null&&tList.size()>0) {
									if (tList.get(0)!=null) {
										tempList.add(tList.get(0).toString());
									}else {
										tempList.add("0");
									}
									
									if (tList.get(1)!=null) {
										tempList.add(tList.get(1).toString());
									}else {
										tempList.add("0");
									}
									if (tList.get(2)!=null) {
										tempList.add(tList.get(2).toString());
									}else {
										tempList.add("0");
									}
									
									if (tList.get(3)!=null) {
										tempList.add(tList.get(3).toString());
									}else {
										tempList.add("0");
									}
									
									int kecheng0 = Integer.valueOf(tempList.get(5));
									int kecheng1 = Integer.valueOf(tempList.get(6));
									int kecheng2 = Integer.valueOf(tempList.get(7));
									int kecheng3 = Integer.valueOf(tempList.get(8));
									
									tempList.add(kecheng0+kecheng1+kecheng2+kecheng3+"");
								}
								retList.add(tempList);
								
								//专业技能课比例
								tempList = new ArrayList<String>(tempList);
								tempList.set(0, "55");
								tempList.set(4, "比例(%)");
								if (tList!=null&&tList.size()>0) {
									if (xnzr1!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
										double kecheng = Double.valueOf(tList.get(0).toString());
										double kechengbl = Double.valueOf(kecheng/xnzr1)*100;
										tempList.set(5,df.format(kechengbl)+"%");
									}else {
										tempList.set(5,"0");
									}
									
									if (xnjk1!=0&&Integer.valueOf(tList.get(1).toString())!=0) {
										double kecheng = Double.valueOf(tList.get(1).toString());
										double kechengbl = Double.valueOf(kecheng/xnjk1)*100;
										tempList.set(6,df.format(kechengbl)+"%");
									}else {
										tempList.set(6,"0");
									}
									
									if (xwjz1!=0&&Integer.valueOf(tList.get(2).toString())!=0) {
										double kecheng = Double.valueOf(tList.get(2).toString());
										double kechengbl = Double.valueOf(kecheng/xwjz1)*100;
										tempList.set(7,df.format(kechengbl)+"%");
									}else {
										tempList.set(7,"0");
									}
									
									if (xwjk1!=0&&Integer.valueOf(tList.get(3).toString())!=0) {
										double kecheng = Double.valueOf(tList.get(3).toString());
										double kechengbl = Double.valueOf(kecheng/xwjk1)*100;
										tempList.set(8,df.format(kechengbl)+"%");
									}else {
										tempList.set(8,"0");
									}
									
									if (xxhj1!=0&&Integer.valueOf(tempList.get(9))!=0) {
										double kecheng = Double.valueOf(tempList.get(9));
										double kechengbl = Double.valueOf(kecheng/xxhj1)*100;
										tempList.set(9,df.format(kechengbl)+"%");
									}else {
										tempList.set(9,"0");
									}
								 }
								retList.add(tempList);
				//授课教师人数
			tList = new ArrayList<String>();
			teachers = newSql("count(distinct value2)", "", "20",  rwid)
					.append(" union all ")
					.append(newSql("count(distinct value2)", "", "23",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value2)", "", "26",  rwid))
					.append(" union all ")
					.append(newSql("count(distinct value2)", "", "28",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			double xnzrke1 = Double.valueOf(tList.get(0).toString());
			double xnzrke2 = Double.valueOf(tList.get(1).toString());
			double xnzrke3 = Double.valueOf(tList.get(2).toString());
			double xnzrke4 = Double.valueOf(tList.get(3).toString());
			double xxhzcount = xnzrke1+xnzrke2+xnzrke3+xnzrke4;
			
			//授课学时合计
			tList = new ArrayList<String>();
			teachers = newSql("ifnull(sum(cast(value13 as  DECIMAL)),0)", "", "20",  rwid)
					.append(" union all ")
					.append(newSql("ifnull(sum(cast(value13 as  DECIMAL)),0)", "", "23",  rwid))
					.append(" union all ")
					.append(newSql("ifnull(sum(cast(value11 as  DECIMAL)),0)", "", "26",  rwid))
					.append(" union all ")
					.append(newSql("ifnull(sum(cast(value11 as  DECIMAL)),0)", "", "28",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			double shouke1 = Double.valueOf(tList.get(0).toString());
			double shouke2 = Double.valueOf(tList.get(1).toString());
			double shouke3 = Double.valueOf(tList.get(2).toString());
			double shouke4 = Double.valueOf(tList.get(3).toString());
			double shoukeTotal = shouke4+shouke1+shouke2+shouke3;
			tempList = new ArrayList<String>();
			
			addList(tempList, "56", "授课情况", "平均教学工作量(学时)","平均教学工作量(学时)", "平均教学工作量(学时)");
			
				if (tList!=null&&tList.size()>0) {
					
					if (xnzr!=0&&Double.valueOf(tList.get(0).toString())>0&&xnzrke1>0) {
						double shouke = Double.valueOf(tList.get(0).toString());
						double shoukebl = Double.valueOf(shouke/xnzrke1);
						tempList.add(5,df.format(shoukebl)+"");
					}else {
						tempList.add(5,"0");
					}
					
					if (xnjk!=0&&Double.valueOf(tList.get(1).toString())>0&&xnzrke2>0) {
						double shouke = Double.valueOf(tList.get(1).toString());
						double shoukebl = Double.valueOf(shouke/xnzrke2);
						tempList.add(6,df.format(shoukebl)+"");
					}else {
						tempList.add(6,"0");
					}
					
					if (xwjz!=0&&Double.valueOf(tList.get(2).toString())>0&&xnzrke3>0) {
						double shouke = Double.valueOf(tList.get(2).toString());
						double shoukebl = Double.valueOf(shouke/xnzrke3);
						tempList.add(7,df.format(shoukebl)+"");
					}else {
						tempList.add(7,"0");
					}
					
					if (xwjk!=0&&Double.valueOf(tList.get(3).toString())>0&&xnzrke4>0) {
						double shouke = Double.valueOf(tList.get(3).toString());
						double shoukebl = Double.valueOf(shouke/xnzrke4);
						tempList.add(8,df.format(shoukebl)+"");
					}else {
						tempList.add(8,"0");
					}
					
					
					if (xxhj!=0&&shoukeTotal!=0) {
						double shoukebl = Double.valueOf(shoukeTotal/xxhzcount);
						tempList.add(9,df.format(shoukebl)+"");
					}else {
						tempList.add(9,"0");
					}
					
				}
				retList.add(tempList);
				//平均周学时（不统计）
				
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				addList(tempList, "57", "授课情况", "平均周学时(按38周)","平均周学时(按38周)", "平均周学时(按38周)");
					for (int i = 0; i < 5; i++) {
						tempList.add("-");
					}
						
				
				retList.add(tempList);
				//高级职务教师占专任教师比例
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql("count(*)", "value13 in('正高级','副高级')", "19",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "58", "具有高级职务教师占专任教师的比例","具有高级职务教师占专任教师的比例", "具有高级职务教师占专任教师的比例", "具有高级职务教师占专任教师的比例");
					addList(tempList, "-", "-", "-", "-", "-");
					if (tList!=null&&tList.size()>0&&Integer.valueOf(tList.get(0).toString())>0) {
						tempList.set(5, df.format(Double.parseDouble(tList.get(0).toString())/xnzr*100)+"%");
					}else {
						tempList.set(5, "0");
					}
				retList.add(tempList);
				//双师型专任教师比例
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql("count(*)", "value23='是'", "19",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "59", "双师型专任教师数/专任教师数", "双师型专任教师数/专任教师数","双师型专任教师数/专任教师数", "双师型专任教师数/专任教师数");
					if (tList!=null&&tList.size()>0) {
						if (tList.get(0)!=null&&xnzr>0&&Double.parseDouble(tList.get(0).toString())>0) {
							tempList.add(df.format(Double.parseDouble(tList.get(0).toString())/xnzr*100)+"%");
						}else {
							tempList.add("0");
						}
						tempList.add("-");
						tempList.add("-");
						tempList.add("-");
						tempList.add("-");
					}
					
				retList.add(tempList);
				//有专业带头人的专业数占专业总数比例
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql(" value1", "", "67",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				int major =0;
				major = Integer.parseInt(tList.get(0).toString());
				
				tList = new ArrayList();
				teachers = newSql("count(distinct value2)", "", "30",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "60", "具有专业带头人的专业数占设置专业总数比例（%）", "具有专业带头人的专业数占设置专业总数比例（%）","具有专业带头人的专业数占设置专业总数比例（%）", "具有专业带头人的专业数占设置专业总数比例（%）");
					if (tList!=null&&tList.size()>0) {
						if (tList.get(0)!=null&&Integer.parseInt(tList.get(0).toString())>0&&major>0) {
							tempList.add(df.format(Double.parseDouble(tList.get(0).toString())/major*100)+"%");
						}else {
							tempList.add("0");
						}
						tempList.add("-");
						tempList.add("-");
						tempList.add("-");
						tempList.add("-");
					}
					
				retList.add(tempList);
				//专任教师获技术专利数比例
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql("count(distinct(value19))", "value19<>''", "21",  rwid);
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "61", "专任教师获技术专利数/专任教师数", "专任教师获技术专利数/专任教师数","专任教师获技术专利数/专任教师数", "专任教师获技术专利数/专任教师数");
					if (tList!=null&&tList.size()>0) {
						if (xnzr!=0&&Integer.valueOf(tList.get(0).toString())!=0) {
							double zhuanli = Double.valueOf(tList.get(0).toString());
							double zhuanlibl = Double.valueOf(zhuanli/xnzr)*100;
							tempList.add(5,df.format(zhuanlibl)+"%");
						}else {
							tempList.add(5,"0");
						}
						
						for (int i = 0; i < 4; i++) {
							tempList.add("-");
						}
						
							
				}
				retList.add(tempList);
				//省级及以上教学名师
				tempList = new ArrayList<String>();
				tList = new  ArrayList();
				teachers = newSql("count(*)", "value24 in('国家级','省部级')", "19",  rwid)
						.append(" union all ")
						.append(newSql("count(*)", "value22 in('国家级','省部级')", "22",  rwid));
				tList =getSession().createSQLQuery(teachers.toString()).list();
				addList(tempList, "62", "获得省级及以上教学名师奖数（人）", "获得省级及以上教学名师奖数（人）","获得省级及以上教学名师奖数（人）", "获得省级及以上教学名师奖数（人）");
					if (tList!=null&&tList.size()>0) {
						if (tList.get(0)!=null) {
							tempList.add(tList.get(0).toString());
						}else {
							tempList.add("0");
						}
						
						if (tList.get(1)!=null) {
							tempList.add(tList.get(1).toString());
						}else {
							tempList.add("0");
						}
						tempList.add("-");
						tempList.add("-");
						
						int mingshi0 = Integer.valueOf(tempList.get(5));
						int mingshi1 = Integer.valueOf(tempList.get(6));
					
						
						tempList.add(mingshi0+mingshi1+"");
						
					}
			
			retList.add(tempList);
			//兼职教师专业技能课工作量占比
			tempList = new ArrayList<String>();
			tList = new  ArrayList();
			teachers = newSql("ifnull(sum(cast(value11 as  DECIMAL)),0)", "", "26",  rwid)
					.append(" union all ")
					.append(newSql("ifnull(sum(cast(value11 as  DECIMAL)),0)", "value10='专业技能课'", "26",  rwid));
			tList =getSession().createSQLQuery(teachers.toString()).list();
			addList(tempList, "63", "兼职教师承担校内专业技能课教学工作量/兼职教师的教学工作总量(%)", "兼职教师承担校内专业技能课教学工作量/兼职教师的教学工作总量(%)","兼职教师承担校内专业技能课教学工作量/兼职教师的教学工作总量(%)", "兼职教师承担校内专业技能课教学工作量/兼职教师的教学工作总量(%)");
			addList(tempList, "-", "-", "-", "-", "-");
				if (tList!=null&&tList.size()>0&&tList.get(0)!=null&&tList.get(1)!=null&&Double.parseDouble(tList.get(0).toString())>0&&Double.parseDouble(tList.get(1).toString())>0) {
					String gzbl = df.format(Double.parseDouble(tList.get(1).toString())/Double.parseDouble(tList.get(0).toString())*100);
					tempList.set(7,gzbl+"%");
				}else {
					tempList.set(7,"0");
				}
			retList.add(tempList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retList;
	}

    public List<List<String>> findMajorCourseInfo(String rwid) {
        List<List<String>> retList = new ArrayList<List<String>>();
        List tList;
        StringBuffer teachers;
        DecimalFormat df = new DecimalFormat("0.00");
        try {
            List<String> tempList;

            tempList = new ArrayList<String>();
            teachers = new StringBuffer();
            tList = new ArrayList();
            teachers = newSql("count(id)", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "1", "专业建设", "专业设置总数（个）", "专业设置总数（个）", "专业设置总数（个）");
            int major = 0;   //专业总数
            if (tList != null && tList.size() > 0) {
                major = Integer.parseInt(tList.get(0).toString());
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value3)) when '是' then 1 else null end)", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "2", "专业建设", "招生（注册）专业数（个）", "招生（注册）专业数（个）", "招生（注册）专业数（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            addList(tempList, "3", "专业建设", "新增专业数（个）", "新增专业数（个）", "新增专业数（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            addList(tempList, "4", "专业建设", "停招专业数（个）", "停招专业数（个）", "停招专业数（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            addList(tempList, "5", "专业建设", "撤销专业数（个）", "撤销专业数（个）", "撤销专业数（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);

            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value19)) when '国家级' then 1 else null end)  ", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "6", "专业建设", "重点专业", "国家级（个）", "国家级（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value19)) when '省级' then 1 else null end) ", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "7", "专业建设", "重点专业", "省级（个）", "省级（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(id) ", "value19 in('国家级','省级','校级') and flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "8", "专业建设", "重点专业", "比例（%）", "比例（%）");
            if (tList != null && tList.size() > 0) {
                if (major > 0 && Double.parseDouble(tList.get(0).toString())>0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / major * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);

            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value20)) when '国家级' then 1 else null end) ", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "9", "专业建设", "特色专业", "国家级（个）", "国家级（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value20)) when '省级' then 1 else null end) ", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "10", "专业建设", "特色专业", "省级（个）", "省级（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value20) ", "value20 in('国家级','省级','地市级','校级') and flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "11", "专业建设", "特色专业", "比例（%）", "比例（%）");
            if (tList != null && tList.size() > 0) {
                if (major > 0 && Double.parseDouble(tList.get(0).toString())>0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / major * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);   //11

            //开始课程建设
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(id)", "flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "12", "课程建设", "专业开设课程情况", "开设课程总数（门）", "开设课程总数（门）");
            int course = 0;  //开设课程数
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
                course = Integer.parseInt(tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value7)", "value7 like '%A类%' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "13", "课程建设", "专业开设课程情况", "课程类型", "A类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value7)", "value7 like '%B类%' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "14", "课程建设", "专业开设课程情况", "课程类型", "B类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value7)", "value7 like '%C类%' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "15", "课程建设", "专业开设课程情况", "课程类型", "C类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", "value9 ='公共基础课' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "16", "课程建设", "专业开设课程情况", "课程属性", "公共基础课");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", " value9 ='专业技能课' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "17", "课程建设", "专业开设课程情况", "课程属性", "专业技能课");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            //开始专任教师授课
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(distinct value7)", "", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "18", "课程建设", "专任教师授课情况", "授课课程总数（门）", "授课课程总数（门）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", "value9 like '%A类%'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "19", "课程建设", "专任教师授课情况", "课程类型", "A类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", "value9 like '%B类%'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "20", "课程建设", "专任教师授课情况", "课程类型", "B类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", "value9 like '%C类%'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "21", "课程建设", "专任教师授课情况", "课程类型", "C类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value10)", "value10 = '公共基础课'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "22", "课程建设", "专任教师授课情况", "课程属性", "公共基础课");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value10)", "value10 = '专业技能课'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "23", "课程建设", "专任教师授课情况", "课程属性", "专业技能课");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            //开始精品课程建设
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value15)", "value15 = '国家级' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "24", "课程建设", "精品课程情况", "国家级（门）", "国家级（门）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value15)", "value15 in('省级','地市级') and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "25", "课程建设", "精品课程情况", "省市级（门）", "省市级（门）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value15) ", "value15 in('省级','国家级') and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "26", "课程建设", "精品课程情况", "省级以上比例（%）", "省级以上比例（%）");
            if (tList != null && tList.size() > 0) {
                if (course > 0 && Double.parseDouble(tList.get(0).toString())>0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / course * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(id)", "", "35",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "27", "有合作企业的专业数占专业设置总数比例（%）",
                    "有合作企业的专业数占专业设置总数比例（%）"
                    , "有合作企业的专业数占专业设置总数比例（%）"
                    , "有合作企业的专业数占专业设置总数比例（%）");
            if (tList != null && tList.size() > 0) {
                if (major > 0 && Double.parseDouble(tList.get(0).toString()) > 0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / major * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("value2", "", "5",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            double persons = 0;
            if (tList != null && tList.size() > 0) {
                persons = Double.valueOf(tList.get(0).toString());
            }
            addList(tempList, "28", "订单培养人数占全日制中职在校生人数比例（%）",
                    "订单培养人数占全日制中职在校生人数比例（%）",
                    "订单培养人数占全日制中职在校生人数比例（%）"
                    , "订单培养人数占全日制中职在校生人数比例（%）");
            tList = new ArrayList();
            teachers = newSql("ifnull(sum(cast(value6 as  DECIMAL)),0)", "", "35",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            if (tList != null && tList.size() > 0) {
                if (persons > 0 && Double.parseDouble(tList.get(0).toString()) > 0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / persons * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("ifnull(sum(cast(value7 as  DECIMAL)),0)", "", "35",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "29", "校企合作共同开发课程门数占开设课程总门数比例（%）",
                    "校企合作共同开发课程门数占开设课程总门数比例（%）"
                    , "校企合作共同开发课程门数占开设课程总门数比例（%）"
                    , "校企合作共同开发课程门数占开设课程总门数比例（%）");
            if (tList != null && tList.size() > 0) {
                if (course > 0 && Double.parseDouble(tList.get(0).toString()) > 0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / course * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("ifnull(sum(cast(value8 as  DECIMAL)),0)", "", "35",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "30", "专业拥有校企合作共同开发教材数（本/个）",
                    "专业拥有校企合作共同开发教材数（本/个）",
                    "专业拥有校企合作共同开发教材数（本/个）"
                    , "专业拥有校企合作共同开发教材数（本/个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, (tList.get(0).toString().equals("0.0")?"0" :tList.get(0).toString()));
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            tList = treportdata33Dao.findHzList(rwid);
            addList(tempList, "31", "毕业生获得符合专业面向的职业资格证书率（%）",
                    "毕业生获得符合专业面向的职业资格证书率（%）",
                    "毕业生获得符合专业面向的职业资格证书率（%）"
                    , "毕业生获得符合专业面向的职业资格证书率（%）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(11).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(id)", "", "32",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            int count = 0;
            if (tList != null && tList.size() > 0) {
                count = Integer.parseInt(tList.get(0).toString());
            }
            addList(tempList, "32", "中级及以上职业资格证书种类数/职业资格证书种类总数（%）",
                    "中级及以上职业资格证书种类数/职业资格证书种类总数（%）"
                    , "中级及以上职业资格证书种类数/职业资格证书种类总数（%）"
                    , "中级及以上职业资格证书种类数/职业资格证书种类总数（%）");
            tList = new ArrayList();
            teachers = newSql("count(id)", "value6 in('中级（四级）','高级（三级）','技师（二级）','高级技师（一级）')", "32",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            if (tList != null && tList.size() > 0) {
                if (count > 0 && Double.parseDouble(tList.get(0).toString()) > 0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / count * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retList;
    }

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

			list = createTaskQuery(sql.toString(), rwid).list();
			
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
			
			list = createTaskQuery(sql.toString(), rwid).list();
			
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
			list = createTaskQuery(sql.toString(), rwid).list();
			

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
			list = createTaskQuery(sql.toString(), rwid).list();
			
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
			
			List<String> lst = createTaskQuery(sql.toString(), rwid).list();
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
				
				BigInteger secondaryStudents = new BigInteger(obj[0].toString());
				BigInteger higherStudents = new BigInteger(obj[1].toString());
				
				zxs = secondaryStudents.add(higherStudents);
				
			}
			
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as decimal(18,3)) else 0 end),0) ");
			sql.append("from treportdata46 where status = '4'");
			appendHQL(rwid,sql);
			
			list = createTaskQuery(sql.toString(), rwid).list();
			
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
			list = createTaskQuery(sql.toString(), rwid).list();
			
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
			list = createTaskQuery(sql.toString(), rwid).list();
			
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
			
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			sql.append("select count(value4) from treportdata51 where status='4' and value3='技能大赛' ");
			sql.append(" and (value4 = '地市级' or value4 = '省级' or value4 = '国家级')");
			appendHQL(rwid, sql);
			list = createTaskQuery(sql.toString(), rwid).list();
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

    // Builds the social information statistics table by running several SQL queries and collecting the rows.
    public List<List<String>> findSocialInfo(String rwid) {
        // Every row holds eight cells: sequence number, category, item, value, then four "-"
        // placeholders. Rows are added in sequence order 1 to 19.
        List<List<String>> dataList = new ArrayList<List<String>>();
        // Two decimal places; used only by the percentage rows 12 and 14.
        DecimalFormat df = new DecimalFormat("0.00");
        StringBuffer sql = null;
        try {
            List<String> list = new ArrayList<String>();//查询结果
            List<String> tempList = new ArrayList<String>();//临时行数据

            // 查询社会服务表中数据
            sql = new StringBuffer("");
            sql.append("select ifnull(value4,0) as a,ifnull(value5,0) as b,ifnull(value6,0) as c,ifnull(value1,0) as d,ifnull(value2,0) as e,");
            sql.append(" ifnull(value3,0) as f,ifnull(value7,0) as g,ifnull(value8,0) as k,ifnull(value9,0) as m from treportdata61 where status = '4' ");
            appendHQL(rwid, sql);
            // The rows come back as Object[] even though the list is declared as List<String>; obj
            // is cast from the first one. With a null rwid no task filter is applied, so the first
            // status '4' row of the whole table is used.
            list = createTaskQuery(sql.toString(), rwid).list();

            // 判断是否有查询到数据,并进行赋初值
            Object object = null;
            Object[] obj = null;
            boolean flag = false;
            if (list != null && list.size() > 0) {
                object = list.get(0);
                obj = (Object[]) object;
                flag = true;

                // ifnull replaces only NULL. This loop also turns blank strings into "0", so later
                // toString and numeric parsing see a number. Only the first result row is read.
                for (int i = 0; i < obj.length; i++) {
                    if (StringUtils.isBlank(obj[i].toString())) {
                        obj[i] = "0";
                    }
                }
            }

            //第一行数据
            tempList.add("1");
            tempList.add("当年注册数（人）");
            tempList.add("合计");
            if (flag) {
                tempList.add(obj[0].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第二行数据
            tempList = new ArrayList<String>();
            tempList.add("2");
            tempList.add("当年注册数（人）");
            tempList.add("复转军人");
            if (flag) {
                tempList.add(obj[1].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第三行数据
            tempList = new ArrayList<String>();
            tempList.add("3");
            tempList.add("当年注册数（人）");
            tempList.add("退役士兵");
            if (flag) {
                tempList.add(obj[2].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第四行数据
            tempList = new ArrayList<String>();
            tempList.add("4");
            tempList.add("在校生数（人）");
            tempList.add("合计");
            if (flag) {
                tempList.add(obj[3].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第五行数据
            tempList = new ArrayList<String>();
            tempList.add("5");
            tempList.add("在校生数（人）");
            tempList.add("复转军人");
            if (flag) {
                tempList.add(obj[4].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第六行数据
            tempList = new ArrayList<String>();
            tempList.add("6");
            tempList.add("在校生数（人）");
            tempList.add("退役士兵");
            if (flag) {
                tempList.add(obj[5].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第七行数据
            tempList = new ArrayList<String>();
            tempList.add("7");
            tempList.add("社会培训（人次）");
            tempList.add("合计");
            if (flag) {
                tempList.add(obj[6].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第八行数据
            tempList = new ArrayList<String>();
            tempList.add("8");
            tempList.add("社会培训（人次）");
            tempList.add("复转军人");
            if (flag) {
                tempList.add(obj[7].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第九行数据
            tempList = new ArrayList<String>();
            tempList.add("9");
            tempList.add("社会培训（人次）");
            tempList.add("退役士兵");
            if (flag) {
                tempList.add(obj[8].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //查询在校学生总数（人）中需另加的人数
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            sql = new StringBuffer("");
            sql.append("select ifnull(value2,0) from treportdata60 where status = '4'");
            appendHQL(rwid, sql);

            List<String> lst = createTaskQuery(sql.toString(), rwid).list();
            // Stays 0 when treportdata60 has no matching row or its value is blank.
            double dqpx = 0;
            if (lst != null && lst.size() > 0) {
                if (StringUtils.isNotBlank(lst.get(0).toString())) {
                    dqpx = Double.valueOf(String.valueOf(lst.get(0)));
                }
            }

            // 查询在校学生数的地区、民族等分类情况
            sql = new StringBuffer("");
            sql.append("select ifnull(value2,0) as a,ifnull(value15,0) as b,ifnull(value16,0) as c,ifnull(value11,0) as d,ifnull(value12,0) as e from treportdata5 where status = '4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();

            // 判断是否有查询到数据,并进行赋初值
            object = null;
            obj = null;
            flag = false;
            if (list != null && list.size() > 0) {
                object = list.get(0);
                obj = (Object[]) object;
                flag = true;

                for (int i = 0; i < obj.length; i++) {
                    if (StringUtils.isBlank(obj[i].toString())) {
                        obj[i] = "0";
                    }
                }
            }
            //第十行数据
            tempList = new ArrayList<String>();
            tempList.add("10");
            tempList.add("在校学生的地区、民族等情况");
            tempList.add("在校生总数（人）");
            if (flag) {
                // BigInteger accepts only integer text, so a decimal value in value2, value15 or
                // value16 throws here. The method then returns the rows built so far. The sum is
                // converted to double before dqpx is added, so 100 + 20 + 5 with dqpx 3 gives
                // "128.0".
                BigInteger secondaryStudents = new BigInteger(obj[0].toString());
                BigInteger higherStudents = new BigInteger(obj[1].toString());
                BigInteger partTimeStudents = new BigInteger(obj[2].toString());
                tempList.add(String.valueOf(secondaryStudents.add(higherStudents).add(partTimeStudents).doubleValue() + dqpx));
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第十一行数据
            tempList = new ArrayList<String>();
            tempList.add("11");
            tempList.add("在校学生的地区、民族等情况");
            tempList.add("外省学生数（人）");
            if (flag) {
                tempList.add(obj[3].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第十二行数据
            tempList = new ArrayList<String>();
            tempList.add("12");
            tempList.add("在校学生的地区、民族等情况");
            tempList.add("比例（%）");
            // The denominator is value2 (obj[0]) alone, and the > 0 check keeps it from dividing
            // by zero. For example, 30 * 100 / 200 gives "15.00".
            if (flag && Double.valueOf(obj[0].toString()) > 0) {
                tempList.add(df.format(Double.valueOf(obj[3].toString()) * 100 / Double.valueOf(obj[0].toString())));
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第十三行数据
            tempList = new ArrayList<String>();
            tempList.add("13");
            tempList.add("在校学生的地区、民族等情况");
            tempList.add("贫困地区学生数（人）");
            if (flag) {
                tempList.add(obj[4].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //第十四行数据
            tempList = new ArrayList<String>();
            tempList.add("14");
            tempList.add("在校学生的地区、民族等情况");
            tempList.add("比例（%）");
            if (flag && Double.valueOf(obj[0].toString()) > 0) {
                tempList.add(df.format(Double.valueOf(obj[4].toString()) * 100 / Double.valueOf(obj[0].toString())));
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            //查询学校培训方面的数据
            sql = new StringBuffer("");
            sql.append("select ifnull(value3,0) as a,ifnull(value7,0) as b,ifnull(value9,0) as c from treportdata4 where status = '4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();

            // 判断是否有查询到数据,并进行赋初值
            object = null;
            obj = null;
            flag = false;
            if (list != null && list.size() > 0) {
                object = list.get(0);
                obj = (Object[]) object;
                flag = true;

                for (int i = 0; i < obj.length; i++) {
                    if (StringUtils.isBlank(obj[i].toString())) {
                        obj[i] = "0";
                    }
                }
            }

            // 第十五行数据
            tempList = new ArrayList<String>();
            tempList.add("15");
            tempList.add("学校为进城务工人员培训数（人次）");
            tempList.add("学校为进城务工人员培训数（人次）");
            if (flag) {
                tempList.add(obj[0].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            // 第十六行数据
            tempList = new ArrayList<String>();
            tempList.add("16");
            tempList.add("学校为企业在职员工培训数（人次）");
            tempList.add("学校为企业在职员工培训数（人次）");
            if (flag) {
                tempList.add(obj[1].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            // 第十七行数据
            tempList = new ArrayList<String>();
            tempList.add("17");
            tempList.add("学校为返乡农民工培训数（人次）");
            tempList.add("学校为返乡农民工培训数（人次）");
            if (flag) {
                tempList.add(obj[2].toString());
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            // 查询学校其他方面的数据
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            sql = new StringBuffer("");
            // isnumeric turns non-numeric text into 0 before the cast, and the outer ifnull gives
            // 0 when no rows match. Each branch of the union therefore yields exactly one row.
            sql.append("select ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as decimal(18,3)) else 0 end),0) from treportdata35 where status = '4'");
            appendHQL(rwid, sql);
            sql.append(" union all ");
            sql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as decimal(18,3)) else 0 end),0) from treportdata48 where status = '4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            flag = list != null && list.size() > 1;

            // 第十八行数据
            tempList.add("18");
            tempList.add("学校为企业技术服务年收入（万元）");
            tempList.add("学校为企业技术服务年收入（万元）");
            if (flag) {
                // list.get(0) is taken as the treportdata35 sum and list.get(1) as the
                // treportdata48 sum, following the order of the union all branches.
                tempList.add(String.valueOf(list.get(0)));
            } else {
                tempList.add("0");
            }

            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);

            // 第十九行数据
            tempList = new ArrayList<String>();
            tempList.add("19");
            tempList.add("学校获得社会（准）捐赠的总数（万元）");
            tempList.add("学校获得社会（准）捐赠的总数（万元）");
            if (flag) {
                tempList.add(String.valueOf(list.get(1)));
            } else {
                tempList.add("0");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
        } catch (Exception e) {
            // On any failure the error is logged and the rows built so far are returned, so
            // callers may receive fewer than 19 rows.
            e.printStackTrace();
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
                    + ") 查询报错: 在TkpiXspzDao类findSocialInfo()方法。异常为:" + e.getMessage());
        }
        return dataList;
    }

    /**
     * Adds the task filter only when rwid is non-null. createTaskQuery binds :rwid under the same
     * condition, so the two null checks must stay in step or the query fails with an unbound or
     * unknown parameter.
     */
    private void appendHQL(String rwid, StringBuffer hql) {
        if (rwid != null) {
            // 按任务ID过滤
            hql.append(" and task_id=:rwid");
        }
    }

    private SQLQuery createTaskQuery(String sql, String rwid) {
        SQLQuery query = getSession().createSQLQuery(sql);
        if (rwid != null) {
            // One setString binds every occurrence of :rwid. This covers the union query, where
            // appendHQL adds the placeholder twice.
            query.setString("rwid", rwid);
        }
        return query;
    }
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

			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			sql.append(" group by value5");
			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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
			sql.append(" group by value3");
			list = createTaskQuery(sql.toString(), rwid).list();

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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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
			Integer count1 = ((BigInteger) createTaskQuery(sql.toString(), rwid).uniqueResult()).intValue();
			sql = new StringBuffer("");
			sql.append("select  value2 from treportdata5 where status='4'");
			appendHQL(rwid, sql);
			list = createTaskQuery(sql.toString(), rwid).list();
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
			Double by = (Double) createTaskQuery(sql.toString(), rwid).uniqueResult();
			sql = new StringBuffer("");
			sql.append(
					"select  ifnull(sum(value6),0),ifnull(sum(value8),0),ifnull(sum(value10),0),ifnull(sum(value12),0) from treportdata33 where status='4'");
			appendHQL(rwid, sql);
			Object[] objects = null;
			Object[] obj = null;
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
			if (list != null && list.size() > 0) {
				count1 = Integer.parseInt(list.get(0));
			}
			sql = new StringBuffer("");
			sql.append("select  ifnull(sum(value2),0) from treportdata71 where status='4'");
			appendHQL(rwid, sql);
			Double count2 = (Double) createTaskQuery(sql.toString(), rwid).uniqueResult();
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
			list = createTaskQuery(sql.toString(), rwid).list();
			Integer by = 0;
			if (list != null && list.size() > 0) {
				by = (Integer.parseInt(list.get(0)));
			}
			sql = new StringBuffer("");
			sql.append("select  ifnull(sum(value2),0) from treportdata68 where status='4'");
			appendHQL(rwid, sql);
			Double renshu = (Double) createTaskQuery(sql.toString(), rwid).uniqueResult();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
				dataList.addAll(resultList);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在TkpiXspzDao类findSzjyList()方法。异常为:" + e.getMessage());
		}
		return dataList;
	}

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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
			if (list != null && list.size() > 0)
			{
				for (int i = 0; i < list.size(); i++)
				{
					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					Object os = list.get(i);
					Object[] majorRow = (Object[]) os;
					tempList.add(majorRow[0].toString());
					tempList.add("总人数");
					tempList.add(majorRow[1].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(majorRow[0].toString());
					tempList.add("一年级");
					tempList.add(majorRow[2].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(majorRow[0].toString());
					tempList.add("二年级");
					tempList.add(majorRow[3].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(majorRow[0].toString());
					tempList.add("三年级");
					tempList.add(majorRow[4].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(majorRow[0].toString());
					tempList.add("四年级");
					tempList.add(majorRow[5].toString() + "人");
					// 排口号开始的人数为 “-”
					for (int j = 0; j < 4; j++)
						tempList.add("-");
					dataList.add(tempList);

					tempList = new ArrayList();
					tempList.add("2");
					tempList.add("各专业在校生数量分布");
					tempList.add(majorRow[0].toString());
					tempList.add("其他");
					tempList.add(majorRow[6].toString() + "人");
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
			list = createTaskQuery(sql.toString(), rwid).list();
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

    /**
     * 课程建设情况
     */
    public List<List<String>> findKcjsztList(String rwid){
        List<List<String>> dataList = new ArrayList<List<String>>();
        DecimalFormat df = new DecimalFormat("0.00");
        StringBuffer sql = null;
        try {
            List<String> list = new ArrayList<String>();
            List<String> tempList = new ArrayList<String>();
            
            tempList.add("1");
            tempList.add("完成课程建设项目数");
            sql = new StringBuffer("");
            sql.append("select count(value26) from treportdata31 where status = '4' and value26='是'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            if(list!=null&&list.size()>0){
                tempList.add(String.valueOf(list.get(0))+"个");
            }else{
                tempList.add(0+"个");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList.add("2");
            tempList.add("已制定课程标准数");
            sql = new StringBuffer("");
            sql.append("select ifnull(count(value27),0) from treportdata31 where status='4' and value27='是'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            if(list!=null&&list.size()>0){
                tempList.add(String.valueOf(list.get(0))+"个");
            }else{
                tempList.add(0+"个");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList.add("3");
            tempList.add("校企合作开发课程数");
            sql = new StringBuffer("");
            sql.append("select CAST(ifnull(sum(value7),0) AS SIGNED) from treportdata35 where status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            if(list!=null&&list.size()>0){
                tempList.add(String.valueOf(list.get(0))+"门");
            }else{
                tempList.add(0+"门");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList.add("4");
            tempList.add("校企合作开发教材数");
            sql = new StringBuffer("");
            sql.append("select CAST(ifnull(sum(value8),0) AS SIGNED) from treportdata35 where status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            if(list!=null&&list.size()>0){
                tempList.add(String.valueOf(list.get(0))+"种");
            }else{
                tempList.add(0+"种");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            
        } catch (Exception e) {
            e.printStackTrace();
            Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" +PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TkpiXspzDao类findKcjsztList()方法。异常为:" + e.getMessage());
        }
        return dataList;
    }
    
    
    /**
     * 课程教学信息及教学效果
     */
    @SuppressWarnings("unchecked")
    public List<List<String>> findKcjxysjjxztList(String rwid){
        List<List<String>> dataList = new ArrayList<List<String>>();
        DecimalFormat df = new DecimalFormat("0.00");
        
        StringBuffer sql = null;
        try {
            List<String> list = new ArrayList<String>();
            List<String> tempList = new ArrayList<String>();
            
            tempList.add("1");
            tempList.add("校领导听课、听说课人均次数");
            sql = new StringBuffer("");
            sql.append("select ifnull(sum(value5),0) from treportdata8 where status ='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            double by = 0;
            if(list!=null&&list.size()>0){
                by = Double.valueOf(String.valueOf(list.get(0)));
            }
            
            sql = new StringBuffer("");
            sql.append("select count(value2) from treportdata7 where status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            double ld = 0;
            if(list!=null&&list.size()>0){
                ld = Double.valueOf(String.valueOf(list.get(0)));
            }
            if(ld!=0){
                tempList.add(df.format((Double.valueOf(by)/Double.valueOf(ld)))+"次/人");
            }else{
                tempList.add("0次/人");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            tempList.add("2");
            tempList.add("校领导深入实践教学场所人均次数");
            sql = new StringBuffer("");
            sql.append("select ifnull(sum(value7),0) from treportdata8 where status ='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            double by2 = 0;
            if(list!=null&&list.size()>0){
                by2 = Double.valueOf(String.valueOf(list.get(0)));
            }
            sql = new StringBuffer("");
            sql.append("select ifnull(sum(value8),0) from treportdata8 where status ='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            double by3 = 0;
            if(list!=null&&list.size()>0){
                by3 = Double.valueOf(String.valueOf(list.get(0)));
                by2 = by2+by3;
            }
            sql = new StringBuffer("");
            sql.append("select count(value2) from treportdata7 where status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            double ldgs = 0;
            if(list!=null&&list.size()>0){
                ldgs = Double.valueOf(String.valueOf(list.get(0)));
            }
            if(ldgs!=0){
                tempList.add(df.format((Double.valueOf(by2)/Double.valueOf(ldgs)))+"次/人");
            }else{
                tempList.add("0 次/人");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            tempList.add("3");
            tempList.add("同行评教覆盖面");
            sql = new StringBuffer("");
            sql.append("select ifnull(sum(value9),0),ifnull(sum(value10),0) from treportdata45 where status = '4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            Object objects2 = null;
            Object[] obj2 = null;
           
            if(list!=null&&list.size()>0){
                objects2 = list.get(0);
                obj2 = (Object[])objects2;
            }
            if(Double.valueOf(obj2[1].toString())!=0){
                String bili = obj2[1].toString();
                tempList.add(bili+"人");
            }else{
                tempList.add("0人");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            tempList.add("4");
            tempList.add("学生评教覆盖面");
            sql = new StringBuffer("");
            sql.append("select ifnull(sum(value6),0) ,ifnull(sum(value7),0) from treportdata45 where status = '4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            Object objects3 = null;
            Object[] obj3 = null;
           
            if(list!=null&&list.size()>0){
                objects3 = list.get(0);
                obj3 = (Object[])objects3;
            }
            if(Double.valueOf(obj3[1].toString())!=0){
                String bili = obj3[1].toString();
                tempList.add(bili+"人");
            }else{
                tempList.add("0人");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            
            tempList.add("5");
            tempList.add("社会评教覆盖面");
            sql = new StringBuffer("");
            sql.append("select ifnull(sum(value15),0),ifnull(sum(value16),0) from treportdata45 where status = '4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            Object objects4 = null;
            Object[] obj4 = null;
           
            if(list!=null&&list.size()>0){
                objects4 = list.get(0);
                obj4 = (Object[])objects4;
            }
            if(Double.valueOf(obj4[1].toString())!=0){
                String bili = obj4[1].toString();
                tempList.add(bili+"人");
            }else{
                tempList.add("0人");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            Object objects = null;
            Object[] obj = null;
            tempList.add("6");
            tempList.add("实践项目开出率");
            sql = new StringBuffer("");
            sql.append("select ifnull(sum(value21),0),ifnull(sum(value13),0) from treportdata14 where status = '4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
           
            if(list!=null&&list.size()>0){
                objects = list.get(0);
                obj = (Object[])objects;
            }
            if(Double.valueOf(obj[1].toString())!=0){
                String bili = df.format((Double.valueOf(obj[0].toString())/Double.valueOf(obj[1].toString())) *100);
                tempList.add(String.valueOf(bili)+"%");
            }else{
                tempList.add("0"+"%");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            list = new ArrayList<String>();
            tempList = new ArrayList<String>();
            tempList.add("7");
            tempList.add("教学事故数量");
            sql = new StringBuffer("");
            sql.append("select CAST(ifnull(sum(value3),0) AS SIGNED) from treportdata68 where status = '4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            if(list!=null&&list.size()>0){
                tempList.add(String.valueOf(list.get(0))+"件");
            }else{
                tempList.add(0+"件");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            
        } catch (Exception e) {
            Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" +PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TkpiXspzDao类findKcjsztList()方法。异常为:" + e.getMessage());
        }
        return dataList;
    }

    /**
     * 师资队伍及教师建设情况
     */
    @SuppressWarnings("unchecked")
    public List<List<String>> findZrjsdwjsList(String rwid){
        List<List<String>> dataList = new ArrayList<List<String>>();
        DecimalFormat df = new DecimalFormat("0.00");
        StringBuffer sql = null;
        
        try {
            List<String> list = new ArrayList<String>();
            List<String> tempList = new ArrayList<String>();
            
            tempList.add("1");
            tempList.add("师资队伍数量（专任教师队伍）");
            tempList.add("师资队伍数量（专任教师队伍）");
            sql = new StringBuffer("");
            sql.append("select count(distinct value2) from treportdata19 where status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            if(list!=null&&list.size()>0){
                tempList.add(String.valueOf(list.get(0))+"人");
            }else{
                tempList.add(0+"人");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList.add("2");
            tempList.add("专业带头人和骨干教师数量（专任教师队伍）");
            tempList.add("专业带头人和骨干教师数量（专任教师队伍）");
            sql = new StringBuffer("");
            sql.append("select count(distinct value5) from treportdata30 where status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            int d1 = 0;
            if(list!=null&&list.size()>0){
                d1 = Integer.valueOf(String.valueOf(list.get(0)));
            }
            sql = new StringBuffer("");
            sql.append("select count(value22) from treportdata19 where value22='是' and status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            int d2 = 0;
            if(list!=null&&list.size()>0){
                d2 = Integer.valueOf(String.valueOf(list.get(0)));
            }
            tempList.add("专业带头人:"+d1+"人，骨干教师数量:"+d2+"人");
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            list = new ArrayList<String>();
            sql = new StringBuffer("");
            sql.append("select value1,count(distinct value2) from treportdata19 where status='4'");
            appendHQL(rwid, sql);
            sql.append(" group by value1");
            list = createTaskQuery(sql.toString(), rwid).list();
            Object object = null;
            Object[] obj = null;
            if(list!=null&&list.size()>0){
                for (int i = 0; i < list.size(); i++) {
                    object = list.get(i);
                    obj = (Object[])object;
                    tempList = new ArrayList<String>();
                    tempList.add("3");
                    tempList.add("教师在专业中配置数量（专任教师队伍）");
                    tempList.add(String.valueOf(obj[0].toString()));
                    tempList.add(String.valueOf(obj[1].toString())+"人");
                    for (int j = 0; j < 4; j++) {
                        tempList.add("-");
                    }
                    dataList.add(tempList);
                }
            }else{
                tempList = new ArrayList<String>();
                tempList.add("3");
                tempList.add("教师在专业中配置数量（专任教师队伍）");
                tempList.add("教师在专业中配置数量（专任教师队伍）");
                tempList.add("0人");
                for (int j = 0; j < 4; j++) {
                    tempList.add("-");
                }
                dataList.add(tempList);
            }
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList.add("4");
            tempList.add("外籍教师数量（专任教师队伍）");
            tempList.add("外籍教师数量（专任教师队伍）");
            sql = new StringBuffer("");
            sql.append("select count(value25) from treportdata19 where value25='是' and status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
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
                        
            tempList = new ArrayList<String>();
            tempList.add("5");
            tempList.add("专任教师“双师型”比例");
            tempList.add("专任教师“双师型”比例");
            sql = new StringBuffer("");
            sql.append("select count(value23) from treportdata19 where value23='是' and status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            double d3 = 0;
            if(list!=null&&list.size()>0){
                d3 = Double.valueOf(String.valueOf(list.get(0)));
            }
            sql = new StringBuffer("");
            sql.append("select count(distinct value2) from treportdata19 where status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
            double d4 = 0;
            if(list!=null&&list.size()>0){
                d4 = Double.valueOf(String.valueOf(list.get(0)));
                if(d4!=0){
                    tempList.add(df.format((Double.valueOf(d3/d4*100)))+"%");
                }else{
                    tempList.add("0%");
                }
            }else{
                tempList.add("0%");
            }
            for (int i = 0; i < 4; i++) {
                tempList.add("-");
            }
            dataList.add(tempList);
            
            tempList = new ArrayList<String>();
            list = new ArrayList<String>();
            tempList.add("6");
            tempList.add("实践教学专职指导教师数量（专任教师队伍）");
            tempList.add("实践教学专职指导教师数量（专任教师队伍）");
            sql = new StringBuffer("");
            sql.append("select count(value26) from treportdata19 where value26='是' and status='4'");
            appendHQL(rwid, sql);
            list = createTaskQuery(sql.toString(), rwid).list();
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
            
        } catch (Exception e) {
            e.printStackTrace();
            Log.log().error("用户："+ PFWSecurityUtils.getCurrentUserName() + " (IP:" +PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TkpiXspzDao类findZrjsdwjsList()方法。异常为:" + e.getMessage());
        }
        return dataList;
    }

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
			list = createTaskQuery(sql.toString(), rwid).list();
			int d7=0;
			if(list!=null&& list.size()>0){
				d7 = Integer.valueOf(String.valueOf(list.get(0)));	
			}
			sql = new StringBuffer("");
			sql.append("select count(distinct value2) from treportdata27 where status='4'");
			appendHQL(rwid, sql);
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
			if(list!=null&&list.size()>0){
				sign=false;
				for(int i=0;i<list.size();i++){
					obj1 = (Object)list.get(i);
					value1 = (Object[])obj1;
					String num = map.get(value1[0].toString());
					if(num!=null){
						int teacherCount = Integer.valueOf(num)+Integer.valueOf(value1[1].toString());
						map.put(value1[0].toString(), String.valueOf(teacherCount));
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
			list = createTaskQuery(sql.toString(), rwid).list();
			double d5=0;
			if(list!=null&& list.size()>0){
				d5 = Double.valueOf(String.valueOf(list.get(0)));	
			}
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value11),0) from treportdata28 where status='4' and (value9 like '%B类%' or value9 like '%C类%') ");
			appendHQL(rwid, sql);
			list = createTaskQuery(sql.toString(), rwid).list();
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

			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
			tempList.add("2");
			tempList.add("校内实践教学基地数量、建筑面积");
			if(list!=null&&list.size()>1){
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
			list = createTaskQuery(sql.toString(), rwid).list();
			tempList.add("3");
			tempList.add("生均教学仪器设备值");
			if(list!=null&&list.size()>1&&Double.valueOf(String.valueOf(list.get(1)))>0){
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
			tempList.add("5");
			tempList.add("日常教学经费投入比例");
			if(list!=null&&list.size()>0&&Double.valueOf(String.valueOf(list.get(1)))>0){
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			li1 = createTaskQuery(sql.toString(), rwid).list();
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
			li2 = createTaskQuery(sql.toString(), rwid).list();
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
			li3 = createTaskQuery(sql.toString(), rwid).list();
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
			li4 = createTaskQuery(sql.toString(), rwid).list();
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
			li7 = createTaskQuery(sql.toString(), rwid).list();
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
			li5 = createTaskQuery(sql.toString(), rwid).list();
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
			li6 = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			List<Object[]> lis = createTaskQuery(sql.toString(), rwid).list();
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
			List<Object[]> lis1 = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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

	public List<List<String>> findXxglzdjsyyxztList(String rwid) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try {
			List<String> list = new ArrayList<>();
			List<String> tempList = new ArrayList<>();
			tempList = new ArrayList<>();
			tempList.add("1");
			tempList.add("学校规章制度");
			tempList.add("学校规章制度");
			sql = new StringBuffer("");
			sql.append("select count(distinct value2)");
			sql.append(" from treportdata39 where status = '4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			if ((list != null) && (list.size() > 0)) {
				tempList.add(String.valueOf(list.get(0)) + "个");
			} else {
				tempList.add("0个");
			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<>();
			tempList.add("2");
			tempList.add("学校管理制度建设与运行状态");
			tempList.add("教学管理队伍数量（人）");
			// 教学管理队伍队员数量
			sql = new StringBuffer("");
			sql.append("select count(value1) from treportdata40 where status = '4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			if ((list != null) && (list.size() > 0)) {
				tempList.add(String.valueOf(list.get(0)) + "人");
			} else {
				tempList.add("0人");
			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<>();
			tempList.add("2");
			tempList.add("学校管理制度建设与运行状态");
			tempList.add("学生管理队伍数量（人）");
			// 学生管理队伍队员数量
			sql = new StringBuffer("");
			sql.append("select count(value1) from treportdata41 where status = '4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			if ((list != null) && (list.size() > 0)) {
				tempList.add(String.valueOf(list.get(0)) + "人");
			} else {
				tempList.add("0人");
			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<>();
			tempList.add("2");
			tempList.add("学校管理制度建设与运行状态");
			tempList.add("专职心理健康教师数（人）");
			// 学生管理队伍队员中专职（value18为“是”）的人数
			sql = new StringBuffer("");
			sql.append("select count(value18) from treportdata41 where value18='是' and status = '4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			if ((list != null) && (list.size() > 0)) {
				tempList.add(String.valueOf(list.get(0)) + "人");
			} else {
				tempList.add("0人");
			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<>();
			tempList.add("2");
			tempList.add("学校管理制度建设与运行状态");
			tempList.add("督导人员平均周工作时间（小时）");
			// 督导人员周工作量
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value15),0) from treportdata43 where status = '4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			double d9 = 0;
			if ((list != null) && (list.size() > 0)) {
				d9 = Double.valueOf(String.valueOf(list.get(0)));
			}

			sql = new StringBuffer("");
			sql.append("select count(distinct value1) from treportdata43 where status='4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			double d10 = 0;
			if ((list != null) && (list.size() > 0)) {
				d10 = Double.valueOf(String.valueOf(list.get(0)));
			}

			if (d10 > 0) {
				tempList.add(df.format(d9 / d10) + "小时");
			} else {
				tempList.add("0小时");
			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TkpiXspzDao类findXxglzdjsyyxztList()方法。异常为:" + e.getMessage());
		}

		return dataList;
	}

	public List<List<String>> findZljkztList(String rwid) {
		List<List<String>> dataList = new ArrayList<>();
		DecimalFormat df = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try {
			List<String> list = new ArrayList<>();
			List<String> tempList = new ArrayList<>();
			tempList = new ArrayList<>();
			tempList.add("1");
			tempList.add("评教覆盖面");
			tempList.add("改为评教客体（教师）覆盖面");
			// 评教客体覆盖面（教师）
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value3),0) ,ifnull(sum(value4),0) from treportdata45 where status = '4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			Object object = null;
			Object obj[] = null;
			boolean flag = false;
			if ((list != null) && (list.size() > 0)) {
				object = list.get(0);
				obj = (Object[]) object;
				flag = true;
			}

			if (flag) {
				tempList.add(obj[0].toString() + "人");
			} else {
				tempList.add("0人");
			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<>();
			tempList.add("1");
			tempList.add("评教覆盖面");
			tempList.add("学生参与覆盖面）");
			// 学生参与覆盖面
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value6),0) ,ifnull(sum(value7),0) from treportdata45 where status = '4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			flag = false;
			if ((list != null) && (list.size() > 0)) {
				object = list.get(0);
				obj = (Object[]) object;
				flag = true;
			}

			if (flag) {
				tempList.add(Double.valueOf(obj[0].toString()) + "人");
			} else {
				tempList.add("0人");
			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<>();
			tempList.add("1");
			tempList.add("评教覆盖面");
			tempList.add("同行评教覆盖面");
			// 同行评教覆盖面
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value9),0) ,ifnull(sum(value10),0) from treportdata45 where status = '4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			flag = false;
			if ((list != null) && (list.size() > 0)) {
				object = list.get(0);
				obj = (Object[]) object;
				flag = true;
			}

			if (flag) {
				tempList.add(Double.valueOf(obj[0].toString()) + "人");
			} else {
				tempList.add("0人");
			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

			tempList = new ArrayList<>();
			tempList.add("1");
			tempList.add("评教覆盖面");
			tempList.add("社会参与评教覆盖面");
			// 社会参与评教覆盖面
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(value15),0) ,ifnull(sum(value16),0) from treportdata45 where status = '4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = createTaskQuery(sql.toString(), rwid).list();
			flag = false;
			if ((list != null) && (list.size() > 0)) {
				object = list.get(0);
				obj = (Object[]) object;
				flag = true;
			}

			if (flag) {
				tempList.add(Double.valueOf(obj[0].toString()) + "人");
			} else {
				tempList.add("0人");
			}

			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);

		} catch (Exception e) {
			e.printStackTrace();
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在TkpiXspzDao类findZljkztList()方法。异常为:" + e.getMessage());
		}

		return dataList;
	}

	public List<List<String>> findXsfkList(String rwid) {
		return null;
	}
	public List<List<String>> findYrffkList(String rwid) {
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df   = new DecimalFormat("0.00");
		StringBuffer sql = null;
		List<String> tempList = new ArrayList<String>();
		try {
			List<String> list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			//上届毕业生对口率
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value18) when 1 then cast(value18 as SIGNED) else 0 end),0) from treportdata38 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) from treportdata38 where status = '4'");
			appendHQL(rwid, sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			tempList.add("1");
			tempList.add("上届毕业生对口率");
			tempList.add("上届毕业生对口率");
			tempList.add("上届毕业生对口率");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(1))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(0))) * 100 / Double.valueOf(String.valueOf(list.get(1)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			//上届毕业生转岗率
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value8) when 1 then cast(value8 as SIGNED) else 0 end),0) from treportdata38 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) from treportdata38 where status = '4'");
			appendHQL(rwid, sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			tempList.add("2");
			tempList.add("上届毕业生转岗率");
			tempList.add("上届毕业生转岗率");
			tempList.add("上届毕业生转岗率");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(1))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(0))) * 100 / Double.valueOf(String.valueOf(list.get(1)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			//新生报考动机
			list = new ArrayList<String>();
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value18) when 1 then cast(value18 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value20) when 1 then cast(value20 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value22) when 1 then cast(value22 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value24) when 1 then cast(value24 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value26) when 1 then cast(value26 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value28) when 1 then cast(value28 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value30) when 1 then cast(value30 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value5) when 1 then cast(value5 as SIGNED) else 0 end),0) from treportdata36 where status = '4'");
			appendHQL(rwid, sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("学校品牌");
			tempList.add("报考数（人）");
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(0))+"个");
			} else {
				tempList.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("学校品牌");
			tempList.add("比例（%）");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(1))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(0))) * 100 / Double.valueOf(String.valueOf(list.get(1)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("专业爱好");
			tempList.add("报考数（人）");
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(2))+"个");
			} else {
				tempList.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("专业爱好");
			tempList.add("比例（%）");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(3))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(2))) * 100 / Double.valueOf(String.valueOf(list.get(3)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("就业形势");
			tempList.add("报考数（人）");
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(4))+"个");
			} else {
				tempList.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("就业形势");
			tempList.add("比例（%）");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(5))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(4))) * 100 / Double.valueOf(String.valueOf(list.get(5)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("技能培养");
			tempList.add("报考数（人）");
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(6))+"个");
			} else {
				tempList.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("技能培养");
			tempList.add("比例（%）");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(7))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(6))) * 100 / Double.valueOf(String.valueOf(list.get(7)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("地理位置");
			tempList.add("报考数（人）");
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(8))+"个");
			} else {
				tempList.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("地理位置");
			tempList.add("比例（%）");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(9))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(8))) * 100 / Double.valueOf(String.valueOf(list.get(9)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("他人推荐");
			tempList.add("报考数（人）");
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(10))+"个");
			} else {
				tempList.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("他人推荐");
			tempList.add("比例（%）");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(11))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(10))) * 100 / Double.valueOf(String.valueOf(list.get(11)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("其他");
			tempList.add("报考数（人）");
			if (list != null && list.size() > 0) {
				tempList.add(String.valueOf(list.get(12))+"个");
			} else {
				tempList.add("0个");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			tempList = new ArrayList<String>();
			tempList.add("3");
			tempList.add("新生报考原因");
			tempList.add("其他");
			tempList.add("比例（%）");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(13))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(12))) * 100 / Double.valueOf(String.valueOf(list.get(13)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
			
			//毕业生用人单位满意度
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata38 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as SIGNED) else 0 end),0) from treportdata38 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value14) when 1 then cast(value14 as SIGNED) else 0 end),0) from treportdata38 where status = '4'");
			appendHQL(rwid, sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			tempList.add("4");
			tempList.add("毕业生用人单位满意度");
			tempList.add("毕业生用人单位满意度");
			tempList.add("毕业生用人单位满意度");
			if (list != null && list.size() > 0 && Double.valueOf(String.valueOf(list.get(1))) > 0) {
				double zrs = Double.valueOf(String.valueOf(list.get(1)));
				double jbrs = Double.valueOf(String.valueOf(list.get(0)));
				double ybrs = Double.valueOf(String.valueOf(list.get(2)));
				String value = df.format((jbrs + ybrs)/zrs * 100);
				tempList.add(value+ "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr() +") 查询报错: 在TkpiXspzDao类findYrffkList()方法。异常为:"+e.getMessage());
		}
		return dataList;
	}
	
	//其他
	public List<List<String>> findQtList(String rwid){
		List<List<String>> dataList = new ArrayList<List<String>>();
		DecimalFormat df   = new DecimalFormat("0.00");
		StringBuffer sql = null;
		try{
			List<String> tempList = new ArrayList<String>();
			List<String> list = new ArrayList<String>();
			
			//	学生获取符合专业面向职业资格证书情况
			tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select ifnull(sum(case isnumeric(value7) when 1 then cast(value7 as SIGNED) else 0 end),0) from treportdata32 where status = '4'");
			appendHQL(rwid, sql);
			sql.append(" union all ");
			sql.append("select ifnull(sum(case isnumeric(value2) when 1 then cast(value2 as SIGNED) else 0 end),0) from treportdata5 where status = '4'");
			appendHQL(rwid, sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			tempList.add("1");
			tempList.add("学生获取符合专业面向职业资格证书情况");
			if (list != null && Double.valueOf(String.valueOf(list.get(1))) > 0) {
				tempList.add(df.format(Double.valueOf(String.valueOf(list.get(0))) * 100 / Double.valueOf(String.valueOf(list.get(1)))) + "%");
			} else {
				tempList.add("0%");
			}
			for (int i = 0; i < 4; i++) {
				tempList.add("-");
			}
			dataList.add(tempList);
		}catch(Exception e){
			e.printStackTrace();
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr() +") 查询报错: 在TkpiXspzDao类findQtList()方法。异常为:"+e.getMessage());
		}
		return dataList;
	}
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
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
			list = createTaskQuery(sql.toString(), rwid).list();
			double ledMajorCount = 0.0;
			if(list!=null&&list.size()>0){
				ledMajorCount = Double.valueOf(String.valueOf(list.get(0)));
			}
			sql = new StringBuffer("");
			sql.append("select count(distinct value4) from treportdata29 where status='4'");
			appendHQL(rwid,sql);
			list = createTaskQuery(sql.toString(), rwid).list();
			double majorCount = 0.0;
			if(list!=null&&list.size()>0){
				majorCount = Double.valueOf(String.valueOf(list.get(0)));
			}
			if(majorCount>0){
				tempList.add("-");
				tempList.add(df.format(ledMajorCount/majorCount*100) + "%");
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
			list = createTaskQuery(sql.toString(), rwid).list();
			sql = new StringBuffer("");
			sql.append("select count(distinct value2) from treportdata19 where status='4'");
			appendHQL(rwid,sql);
			List<String> teacherCountResult = createTaskQuery(sql.toString(), rwid).list();
			if(list!=null&&list.size()>0&&teacherCountResult!=null&&teacherCountResult.size()>0&&Double.valueOf(String.valueOf(teacherCountResult.get(0)))>0){
				tempList.add("-");
				tempList.add(df.format((double)Double.valueOf(String.valueOf(list.get(0))) * 100 / Double.valueOf(String.valueOf(teacherCountResult.get(0)))) + "%");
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
			sql.append("select count(value22) from treportdata22 where status='4' and (value22='国家级' or value22='省部级')");
			appendHQL(rwid,sql);
			list = createTaskQuery(sql.toString(), rwid).list();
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
