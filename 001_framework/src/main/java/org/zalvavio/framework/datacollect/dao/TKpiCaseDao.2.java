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
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String> {
    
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
            List<Object> lst = (List<Object>)this.getSession().createSQLQuery(sql.toString()).list();
            if(lst != null && lst.size() > 0){
                objects = lst.get(0);
                obj = (Object[]) objects;
                for(int i = 0 ; i < obj.length;i++){
                    if(StringUtils.isBlank(obj[i].toString())){
                        obj[i] = "0";
                    }
                }
                BigInteger b1 = new BigInteger(obj[1].toString());
                BigInteger b2 = new BigInteger(obj[2].toString());
                zxs = b1.add(b2);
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
            list = (List<String>) this.getSession().createSQLQuery(sql.toString()).list();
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
            list = (List<String>) this.getSession().createSQLQuery(sql.toString()).list();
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
            list = (List<String>) this.getSession().createSQLQuery(sql.toString()).list();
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
            list = (List<String>) this.getSession().createSQLQuery(sql.toString()).list();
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
            list = (List<String>) this.getSession().createSQLQuery(sql.toString()).list();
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
            list = (List<String>) this.getSession().createSQLQuery(sql.toString()).list();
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
            list = (List<String>) this.getSession().createSQLQuery(sql.toString()).list();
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
            list = (List<String>) this.getSession().createSQLQuery(sql.toString()).list();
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
            list = (List<String>) this.getSession().createSQLQuery(sql.toString()).list();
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
    
}
