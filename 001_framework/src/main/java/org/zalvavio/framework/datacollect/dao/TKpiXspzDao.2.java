package org.zalvavio.framework.datacollect.dao;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * Builds the rows of school education indicator statistics by running HQL
 * queries and formatting the results.
 */
@Repository
public class TKpiXspzDao extends HibernateDao<TKpiXspz, String> {
	/**
	 * Returns 17 rows in fixed order. Each row is a 7-element list: sequence number, label,
	 * computed value, then four "-" placeholders. A missing or unusable value shows "0".
	 */
	public List findsum(String rwid,String schoolId){
		List retList = new ArrayList();
		try{
			List<String> tempList = new ArrayList<String>();
			StringBuffer hql = new StringBuffer();
			Query query;
			
			//1学历教育在校生 Treportdata5
			List<Object[]> list = new ArrayList<Object[]>();
			List lists = new ArrayList();
			hql.append("select ");
			hql.append("value2 ");
			// Only rows with status '4' are counted, in every query of this method.
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				// The school filter is applied only together with the task filter. A blank rwid
				// ignores schoolId entirely and reads every status '4' row. Only the first
				// returned row is used, and the subqueries are then likely to return several rows.
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			// Parameters must be bound under exactly the same condition that appended them.
			// Binding a name that is absent from the HQL, or leaving a present one unbound, makes
			// Hibernate throw.
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			// Only the first result is read, whatever the query returns.
			lists = query.list();
			tempList.add("1");
			tempList.add("学历教育在校生数");
			// An empty result and a null first value both fall back to "0".
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			// Every row carries exactly four "-" entries after the value, so each row has the same
			// width.
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//2专任教师数 Treportdata19
			tempList = new ArrayList();
			lists = new ArrayList();
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("count(distinct value2) ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			lists = query.list();
			tempList.add("2");
			tempList.add("专任教师数");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//3师生比
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			// The scalar subquery in the select list must return at most one row. If it returns
			// more, the database rejects the whole statement, and the catch below stops all later
			// rows.
			hql.append("value2,( ");
			hql.append("select count(distinct value2) ");
			hql.append("from Treportdata19 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("3");
			tempList.add("师生比");
			if(list!=null&&list.size()>0){
				if(list.get(0)[0]!=null){
					// Integer.valueOf accepts only integer text. A decimal value such as "450.0"
					// throws and stops the method, while a null in column 1 is only reached if
					// column 0 is non-null.
					int num1 = Integer.valueOf(list.get(0)[0].toString());
					int num2 = Integer.valueOf(list.get(0)[1].toString());
					// NumberFormat.getInstance() follows the default locale, so the decimal
					// separator can differ between servers. Its default rounding is half-even;
					// with one fraction digit, 455/30 = 15.166... prints "1:15.2".
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(1);
					numberFormat.setGroupingUsed(false);
					// A zero teacher count shows "0" instead of dividing. Example: 450 students
					// and 30 distinct teachers give "1:15".
					if(num2>0){
						String num = numberFormat.format((float)num1/(float)num2).toString();
						tempList.add("1:"+num);
					}else{
						tempList.add("0");
					}
					
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//4专任教师中，具有高级专业技术职位人数比例
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			// The denominator counts distinct value2 values, while the subquery's count(value13)
			// counts every matching row.
			hql.append("count(distinct value2),( ");
			hql.append("select count(value13) ");
			hql.append("from Treportdata19 where status='4' and value13 like '%高%' ");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4' ");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("4");
			tempList.add("专任教师中，具有高级专业技术职位人数比例");
			if(list!=null&&list.size()>0){
				// Guards on the denominator (column 0), so an empty teacher table shows "0" rather
				// than dividing by zero.
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int num1 = Integer.valueOf(list.get(0)[0].toString());
					int num2 = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					// Percentage = matches × 100 / teachers, to at most two decimals. Example: 12
					// of 40 gives "30%".
					tempList.add(numberFormat.format((float)(num2*100f)/(float)num1).toString()+"%");
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//5专任教师中，双师型教师人数比例
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("count(distinct value2),( ");
			hql.append("select count(value22) ");
			// Only rows whose value22 equals '是' exactly are counted. Any other spelling, or a
			// null, is excluded.
			hql.append("from Treportdata19 where status='4' and value22='是'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("5");
			tempList.add("专任教师中，双师型教师人数比例");
			if(list!=null&&list.size()>0){
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int num1 = Integer.valueOf(list.get(0)[0].toString());
					int num2 = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format((float)(num2*100f)/(float)num1).toString()+"%");
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//6专任教师中，专业教师人数比例
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("count(distinct value2),( ");
			hql.append("select count(value10) ");
			// Only rows whose value10 equals '有' exactly are counted.
			hql.append("from Treportdata19 where status='4' and value10='有' ");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("6");
			tempList.add("专任教师中，专业教师人数比例");
			if(list!=null&&list.size()>0){
				if(Integer.valueOf(list.get(0)[0].toString())>0){
					int num1 = Integer.valueOf(list.get(0)[0].toString());
					int num2 = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					tempList.add(numberFormat.format((float)(num2*100f)/(float)num1).toString()+"%");
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//7校外兼职教师数和校内专任教师数之比
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			// Column 0 is the distinct value2 count from Treportdata19, and column 1 is the same
			// count from Treportdata25.
			hql.append("count(distinct value2),( ");
			hql.append("select count(distinct value2) ");
			hql.append("from Treportdata25 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("7");
			tempList.add("校外兼职教师数和校内专任教师数之比");
			if(list!=null&&list.size()>0){
				// Here the guard is on column 1, the Treportdata25 count, because that is the
				// divisor.
				if(Integer.valueOf(list.get(0)[1].toString())>0){
					int num1 = Integer.valueOf(list.get(0)[0].toString());
					int num2 = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(1);
					numberFormat.setGroupingUsed(false);
					// Output is "1:" + column0 / column1 with one decimal. Example: 40 and 10 give
					// "1:4".
					String num = numberFormat.format((float)num1/(float)num2).toString();
					tempList.add("1:"+num);
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//8生均用地面积（平方米）Treportdata9
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			// Column 0 is Treportdata9.value1 and column 1 is Treportdata5.value2. Both must be
			// non-null before dividing.
			hql.append("value1,( ");
			hql.append("select value2 ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("8");
			tempList.add("生均用地面积（平方米）");
			if(list!=null&&list.size()>0){
				if(list.get(0)[0]!=null){
					if(list.get(0)[1]!=null){
						double num1 = Double.valueOf(list.get(0)[0].toString());
						double num2 = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Doubles are used because area values need not be whole numbers. Example:
						// 60000 / 1500 = "40".
						tempList.add(numberFormat.format((double)num1/(double)num2).toString());
					}else{
						tempList.add("0");
					}
					
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//9生均校舍建筑面积（平方米）
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value2 ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("9");
			tempList.add("生均校舍建筑面积（平方米）");
			if(list!=null&&list.size()>0){
				if(list.get(0)[0]!=null){
					if(list.get(0)[1]!=null){
						double num1 = Double.valueOf(list.get(0)[0].toString());
						double num2 = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Same layout as row 8 but with Treportdata9.value2 as the dividend.
						// Example: 45000 / 1500 = "30".
						tempList.add(numberFormat.format((double)num1/(double)num2).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//10专任教师中，学历达到本科及以上人数的比例
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("count(distinct value2),( ");
			hql.append("select count(value7) ");
			// The numerator counts rows whose value7 does not contain '专'. Rows with a null value7
			// fail the like test and are not counted.
			hql.append("from Treportdata19 where status='4' and value7 not like '%专%'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata19 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("10");
			tempList.add("专任教师中，学历达到本科及以上人数的比例");
			if(list!=null&&list.size()>0){
				// This guards on the numerator (column 1), not the divisor. A zero match count
				// shows "0", and no percentage is computed.
				if(Integer.valueOf(list.get(0)[1].toString())>0){
					int num1 = Integer.valueOf(list.get(0)[0].toString());
					int num2 = Integer.valueOf(list.get(0)[1].toString());
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					numberFormat.setGroupingUsed(false);
					
					// Divides before scaling by 100, unlike the rows above. Example: 36 of 40
					// gives 0.9 × 100 = "90%".
					tempList.add(numberFormat.format((float)num2/(float)num1*100f).toString()+"%");
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//11百名学生配教学用计算机数
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			// Here the outer query supplies the divisor in column 0 (Treportdata5.value2), and the
			// subquery supplies the dividend in column 1.
			hql.append("value2,( ");
			hql.append("select value1 ");
			hql.append("from Treportdata11 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("11");
			tempList.add("百名学生配教学用计算机数");
			if(list!=null&&list.size()>0){
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						int num1 = Integer.valueOf(list.get(0)[0].toString());
						int num2 = Integer.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Per hundred = column1 × 100 / column0, with both parsed as integers.
						// Example: 300 and 1500 give "20".
						tempList.add(numberFormat.format((float)(num2*100f)/(float)num1).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//12生均实践场所(平方米)
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value8 ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("12");
			tempList.add("生均实践场所(平方米)");
			if(list!=null&&list.size()>0){
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						double num1 = Double.valueOf(list.get(0)[0].toString());
						double num2 = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Example: column 1 = 9000 and column 0 = 1500 give "6".
						tempList.add(numberFormat.format((double)num2/(double)num1).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//13生均图书（册/生）
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value1 ");
			hql.append("from Treportdata10 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("13");
			tempList.add("生均图书（册/生）");
			if(list!=null&&list.size()>0){
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						double num1 = Double.valueOf(list.get(0)[0].toString());
						double num2 = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Scales column 1 by 10000 before dividing by column 0. Example: 12.5 ×
						// 10000 / 1500 = "83.33".
						tempList.add(numberFormat.format(num2*10000.0/num1).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//14生均仪器设备价值（元/生）
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value1 ");
			hql.append("from Treportdata13 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("14");
			tempList.add("生均仪器设备价值（元/生）");
			if(list!=null&&list.size()>0){
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						double num1 = Double.valueOf(list.get(0)[0].toString());
						double num2 = Double.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Same scaling as row 13. Example: 30 × 10000 / 1500 = "200".
						tempList.add(numberFormat.format(num2*10000.0/num1).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//15校园占地面积
			tempList = new ArrayList();
			lists = new ArrayList();
			hql = new StringBuffer();
			hql.append("select ");
			// Raw value with no formatting. It is shown exactly as the database value's
			// toString(), and a missing or null value shows "0".
			hql.append("value1 ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			lists = query.list();
			tempList.add("15");
			tempList.add("校园占地面积（平方米）");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//16校舍建筑面积
			tempList = new ArrayList();
			lists = new ArrayList();
			hql = new StringBuffer();
			hql.append("select ");
			// Raw value2 of Treportdata9, shown as its toString(), with "0" when absent.
			hql.append("value2 ");
			hql.append("from Treportdata9 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			lists = query.list();
			tempList.add("16");
			tempList.add("校舍建筑面积（平方米）");
			if(lists!=null&&lists.size()>0){
				if(lists.get(0)!=null){
					tempList.add(lists.get(0).toString());
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
			
			//17百名学生配多媒体教室数
			tempList = new ArrayList();
			list = new ArrayList<Object[]>();
			hql = new StringBuffer();
			hql.append("select ");
			hql.append("value2,( ");
			hql.append("select value1 ");
			hql.append("from Treportdata11 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			hql.append(") ");
			hql.append("from Treportdata5 where status='4'");
			if (!StringUtils.isBlank(rwid)) {
				hql.append(" and task_id=:rwid and school_id=:schoolId ");
			}
			query = this.getSession().createQuery(hql.toString());
			if (!StringUtils.isBlank(rwid)) {
				query.setString("rwid", rwid);
				query.setString("schoolId", schoolId);
			}
			list = query.list();
			tempList.add("17");
			tempList.add("百名学生配多媒体教室数");
			if(list!=null&&list.size()>0){
				if(list.get(0)[1]!=null){
					if(list.get(0)[0]!=null){
						int num1 = Integer.valueOf(list.get(0)[0].toString());
						int num2 = Integer.valueOf(list.get(0)[1].toString());
						NumberFormat numberFormat = NumberFormat.getInstance();
						numberFormat.setMaximumFractionDigits(2);
						numberFormat.setGroupingUsed(false);
						// Same formula as row 11: column1 × 100 / column0.
						tempList.add(numberFormat.format((float)(num2*100f)/(float)num1).toString());
					}else{
						tempList.add("0");
					}
				}else{
					tempList.add("0");
				}
				
			}else{
				tempList.add("0");
			}
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			tempList.add("-");
			retList.add(tempList);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Never null, but it may hold fewer than 17 rows if a query or parse failed.
		return retList;
	}
	
}
