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
    		list=getSession().createSQLQuery(hqlTmp.toString()).list();
    		if(list!=null && list.size()>0){
    			if(StringUtils.isNotBlank(list.get(0).toString())){
    				zxsVal=Double.valueOf(String.valueOf(list.get(0)));
    			}
    		}

    		List<String> tempList = new ArrayList<String>(); 
    		hqlTmp =new StringBuffer("");
    		hqlTmp.append("select ifnull(value1,0) as a,ifnull(value11,0) as b,ifnull(value2,0) as c,ifnull(value6,0) as d from treportdata17 where status = '4' ");
    		appendHQL(rwid, hqlTmp);
    		list = getSession().createSQLQuery(hqlTmp.toString()).list();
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
        	
        	
    		hqlTmp =new StringBuffer("select ifnull(sum(ifnull(cast(value16 as  DECIMAL),0)),0) as e," +
        			" ifnull(sum(ifnull(cast(value17 as  DECIMAL),0)),0) as f from treportdata17 where status = '4' ");
    		appendHQL(rwid, hqlTmp);
    		list = getSession().createSQLQuery(hqlTmp.toString()).list();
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
    		list=getSession().createSQLQuery(hqlTmp.toString()).list();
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
}
