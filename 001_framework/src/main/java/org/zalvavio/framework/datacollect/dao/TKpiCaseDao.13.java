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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
            double by = 0;
            if(list!=null&&list.size()>0){
                by = Double.valueOf(String.valueOf(list.get(0)));
            }
            
            sql = new StringBuffer("");
            sql.append("select count(value2) from treportdata7 where status='4'");
            appendHQL(rwid, sql);
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
            double by2 = 0;
            if(list!=null&&list.size()>0){
                by2 = Double.valueOf(String.valueOf(list.get(0)));
            }
            sql = new StringBuffer("");
            sql.append("select ifnull(sum(value8),0) from treportdata8 where status ='4'");
            appendHQL(rwid, sql);
            list = getSession().createSQLQuery(sql.toString()).list();
            double by3 = 0;
            if(list!=null&&list.size()>0){
                by3 = Double.valueOf(String.valueOf(list.get(0)));
                by2 = by2+by3;
            }
            sql = new StringBuffer("");
            sql.append("select count(value2) from treportdata7 where status='4'");
            appendHQL(rwid, sql);
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
           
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
            int d1 = 0;
            if(list!=null&&list.size()>0){
                d1 = Integer.valueOf(String.valueOf(list.get(0)));
            }
            sql = new StringBuffer("");
            sql.append("select count(value22) from treportdata19 where value22='是' and status='4'");
            appendHQL(rwid, sql);
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
            double d3 = 0;
            if(list!=null&&list.size()>0){
                d3 = Double.valueOf(String.valueOf(list.get(0)));
            }
            sql = new StringBuffer("");
            sql.append("select count(distinct value2) from treportdata19 where status='4'");
            appendHQL(rwid, sql);
            list = getSession().createSQLQuery(sql.toString()).list();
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
            list = getSession().createSQLQuery(sql.toString()).list();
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
}
