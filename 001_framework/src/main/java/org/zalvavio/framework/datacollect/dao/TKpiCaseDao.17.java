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
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String>{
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
			list = this.getSession().createSQLQuery(sql.toString()).list();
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
			list = this.getSession().createSQLQuery(sql.toString()).list();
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
			list = this.getSession().createSQLQuery(sql.toString()).list();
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
			list = this.getSession().createSQLQuery(sql.toString()).list();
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
			list = this.getSession().createSQLQuery(sql.toString()).list();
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
	
}
