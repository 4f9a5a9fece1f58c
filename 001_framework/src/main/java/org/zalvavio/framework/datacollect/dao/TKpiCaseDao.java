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

@Repository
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
			list =  getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
	
}
