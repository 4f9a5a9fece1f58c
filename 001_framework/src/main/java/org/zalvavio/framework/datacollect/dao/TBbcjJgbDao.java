/*
 * Reads and writes collection result rows in t_bbcj_jgb through the Hibernate session inherited
 * from HibernateDao, mixing native SQL and HQL. collectList picks a summary by report number and
 * returns lists of row values, with ratios formatted by the same truncate-to-integer percent rule
 * that bili, findCjjg and getRIByRwIdAndBmId repeat inline. importDate turns a batch of rows into
 * one multi-row INSERT whose column list comes from the TBbpzBpsjxb configuration of the form.
 * findCjjg and getRIByRwIdAndBmId compare assignment rows in t_bbcj_rwdyb and t_bbcj_rwfjb with
 * result rows to count filled, pending, passed and unsubmitted entries per task and department.
 * findUserByRwIdAndBmId lists assigned users who have no result yet, and the remaining methods run
 * caller-supplied HQL with positional or named parameters.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.bean.CollRateListBean;
import org.zalvavio.framework.datacollect.bean.SearchCollRateBean;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.datacollect.service.bo.RateInformationBo;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * Each method works on the session from getSession() and none of them commits or flushes, so
 * transaction boundaries belong to the caller.
 */
@Repository
public class TBbcjJgbDao extends HibernateDao<TBbcjJgb, String> {
	/**
	 * 按报表编号统计审核通过的采集结果
	 */
	public List collectList(String bbId,String number , String rwId){		
		// Stays empty when number matches none of the branches below, so an unknown report number
		// yields an empty list.
		List<List> list = new ArrayList<List>();
		StringBuffer sql = new StringBuffer("");
		// For these four numbers the result is one header row followed by one row per value2; bbId
		// is a single form id here.
		if("6.1.2.2".equals(number) || "6.2.2.2".equals(number) ||"6.3.2.2".equals(number) || "6.4.2.2".equals(number)){
			List<String> tempList = new ArrayList<String>();
			tempList.add("合计");
			tempList.add("总人数：");
			sql.append("select");
			// Counts distinct value2 among status '4' rows of this form and task; the count goes
			// into the header right after the first fixed label.
			sql.append("	 count(DISTINCT(t1.value2)) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =?");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.status='4'");
			SQLQuery query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, bbId);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer total = (Integer) query.uniqueResult();
			total = total == null ? 0 : total;
			tempList.add(String.valueOf(total));
			tempList.add("总教学工作量：");
			sql = new StringBuffer();
			sql.append("select");
			sql.append("	 sum(t1.value14) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =?");
			sql.append("	and t1.rwid =?");
			// Unlike the distinct count above, this sum skips rows whose value2 is NULL.
			sql.append("	and t1.value2 is not null ");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, bbId);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			// SUM over zero matching rows is NULL in SQL and comes back as null, so the next line
			// turns it into 0 and the header shows 0 rather than the text "null".
			Integer sumWork = (Integer) query.uniqueResult();
			sumWork = sumWork == null ? 0 : sumWork;
			tempList.add(String.valueOf(sumWork));
			
			sql = new StringBuffer();
			sql.append("select ");
			sql.append("	t1.value1,");
			sql.append("	t1.value2,");
			sql.append("	t1.value3,");
			// Builds one text per value2 group by joining each row's '(' value8 ')' value9 with
			// commas through MySQL GROUP_CONCAT; rows (A)x and (B)y give "(A)x,(B)y".
			sql.append("	GROUP_CONCAT(concat(concat('(',t1.value8,')'),t1.value9)) as kcmc,");
			// Per-value2 sum of value14, read back as a string scalar rather than a number.
			sql.append("	sum(t1.value14) as con ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =? ");
			sql.append("	and t1.rwid =? ");
			sql.append("	and t1.status='4'");
			sql.append("Group By");
			sql.append("	t1.value2 ");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, bbId);
			query.setString(1, rwId);
			query.addScalar("value1", Hibernate.STRING);
			query.addScalar("value2", Hibernate.STRING);
			query.addScalar("value3", Hibernate.STRING);
			query.addScalar("kcmc", Hibernate.STRING);
			query.addScalar("con", Hibernate.STRING);
			List valueList = query.list();
			// The header List<String> goes in at index 0 ahead of the Object[] rows from list(),
			// so callers must read element 0 differently from the rest.
			valueList.add(0, tempList);
			list = valueList;
		}else if("9.1".equals(number)){
			List<String> tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 sum(t1.value6) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =?");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.value2 is not null ");
			sql.append("	and t1.status='4'");
			SQLQuery query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, bbId);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer total = (Integer) query.uniqueResult();
			total = total == null ? 0 : total;
			tempList.add(String.valueOf(total));
			
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 sum(t1.value7) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =?");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.value2 is not null ");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, bbId);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer zsNum = (Integer) query.uniqueResult();
			zsNum = zsNum == null ? 0 : zsNum;
			tempList.add(String.valueOf(zsNum));
			
			String bl = "";
			// Same rule as bili(total, zsNum): 0% when the numerator is 0, the empty string when
			// only the denominator is 0, otherwise the integer part of the percentage. Example:
			// total 40 and zsNum 30 give 75.0 and then "75%".
			if (total==0 && zsNum==0) {
				bl = "0%";
			} else if (zsNum==0 && total!=0) {
				bl = "0%";
			}else if (total!=0 && zsNum!=0) {
				float rate = 0;
				rate = (float) zsNum / ( total);
				// The float text is cut at '.', which truncates rather than rounds: 2 of 3 gives
				// 66.66… and becomes "66%".
				bl = String.valueOf(100 * rate);
				if (StringUtils.isNotBlank(bl)) {
					if (bl.indexOf(".") != -1) {
						bl = bl.substring(0, bl.indexOf("."));
						bl = bl+"%";
					} else {
						bl = bl + "%";
					}
				}
			}
			tempList.add(bl);
			
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 sum(t1.value8) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =?");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.value2 is not null ");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, bbId);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer sjNum = (Integer) query.uniqueResult();
			sjNum = sjNum == null ? 0 : sjNum;
			tempList.add(String.valueOf(sjNum));
			
			bl = "";
			// The second ratio uses zsNum as denominator; zsNum 30 and sjNum 27 give 90.0, shown
			// as "90%".
			if (zsNum==0 && sjNum==0) {
				bl = "0%";
			} else if (sjNum==0 && zsNum!=0) {
				bl = "0%";
			}else if (zsNum!=0 && sjNum!=0) {
				float rate = 0;
				rate = (float) sjNum / ( zsNum);
				bl = String.valueOf(100 * rate);
				if (StringUtils.isNotBlank(bl)) {
					if (bl.indexOf(".") != -1) {
						bl = bl.substring(0, bl.indexOf("."));
						bl = bl+"%";
					} else {
						bl = bl + "%";
					}
				}
			}
			tempList.add(bl);
			list.add(tempList);
		}else if("9.2".equals(number)){
			String[] parts = bbId.split("&");
			List<String> tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 sum(t1.value6) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.value2 is not null ");
			sql.append("	and t1.status='4'");
			SQLQuery query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, parts[0]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer yjNum = (Integer) query.uniqueResult();
			yjNum = yjNum == null ? 0 : yjNum;
			tempList.add(String.valueOf(yjNum));
			
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 sum(t1.value7) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.value2 is not null ");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, parts[0]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer jyNum = (Integer) query.uniqueResult();
			jyNum = jyNum == null ? 0 : jyNum;
			tempList.add(String.valueOf(jyNum));
			
			// jyNum as a percent of yjNum for the first form; yjNum 50 and jyNum 45 give "90%".
			String bl = "";
			if (yjNum==0 && jyNum==0) {
				bl = "0%";
			} else if (jyNum==0 && yjNum!=0) {
				bl = "0%";
			}else if (jyNum!=0 && yjNum!=0) {
				float rate = 0;
				rate = (float) jyNum / ( yjNum);
				bl = String.valueOf(100 * rate);
				if (StringUtils.isNotBlank(bl)) {
					if (bl.indexOf(".") != -1) {
						bl = bl.substring(0, bl.indexOf("."));
						bl = bl+"%";
					} else {
						bl = bl + "%";
					}
				}
			}
			tempList.add(bl);
			
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 sum(t1.value6) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.value2 is not null ");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			// The same two sums again, now filtered by the second form id.
			query.setString(0, parts[1]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer byNum = (Integer) query.uniqueResult();
			byNum = byNum == null ? 0 : byNum;
			tempList.add(String.valueOf(byNum));
			
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 sum(t1.value7) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.value2 is not null ");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, parts[1]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer sjjyNum = (Integer) query.uniqueResult();
			sjjyNum = sjjyNum == null ? 0 : sjjyNum;
			tempList.add(String.valueOf(sjjyNum));
			
			// sjjyNum as a percent of byNum for the second form; the single output row ends up
			// with six strings.
			bl = "";
			if (byNum==0 && sjjyNum==0) {
				bl = "0%";
			} else if (sjjyNum==0 && byNum!=0) {
				bl = "0%";
			}else if (byNum!=0 && sjjyNum!=0) {
				float rate = 0;
				rate = (float) sjjyNum / ( byNum);
				bl = String.valueOf(100 * rate);
				if (StringUtils.isNotBlank(bl)) {
					if (bl.indexOf(".") != -1) {
						bl = bl.substring(0, bl.indexOf("."));
						bl = bl+"%";
					} else {
						bl = bl + "%";
					}
				}
			}
			tempList.add(bl);
			list.add(tempList);
		}	else if("10.1.2".equals(number)){
			// Again two '&'-joined form ids: parts[0] supplies the base total and parts[1] the
			// category counts.
			String[] parts = bbId.split("&");
			List<String> tempList = new ArrayList<String>();
			sql = new StringBuffer("");
			sql.append("select");
			// Adds value4, value5 and value7 per row; in SQL a NULL in any of the three makes that
			// row's term NULL, and SUM leaves it out.
			sql.append("	 sum(t1.value4+t1.value5+t1.value7) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.status='4'");
			SQLQuery query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, parts[0]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer count = (Integer) query.uniqueResult();
			count = count == null ? 0 : count;
			tempList.add(String.valueOf(count));
			
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 count(*) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			// This and the next four queries count status '4' rows of the second form by their
			// value11 text, one literal per query.
			sql.append("	t1.value11 ='贫困' ");
			sql.append("	and t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, parts[1]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer pkc = (Integer) query.uniqueResult();
			pkc = pkc == null ? 0 : pkc;
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 count(*) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.value11 ='学困' ");
			sql.append("	and t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, parts[1]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer xkc = (Integer) query.uniqueResult();
			xkc = xkc == null ? 0 : xkc;
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 count(*) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.value11 ='厌学' ");
			sql.append("	and t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, parts[1]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer yxc = (Integer) query.uniqueResult();
			yxc = yxc == null ? 0 : yxc;
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 count(*) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.value11 ='厌教' ");
			sql.append("	and t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, parts[1]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer yjc = (Integer) query.uniqueResult();
			yjc = yjc == null ? 0 : yjc;
			sql = new StringBuffer("");
			sql.append("select");
			sql.append("	 count(*) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("where ");
			sql.append("	t1.value11 ='其他' ");
			sql.append("	and t1.bbid =? ");
			sql.append("	and t1.rwid =?");
			sql.append("	and t1.status='4'");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, parts[1]);
			query.setString(1, rwId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer qit = (Integer) query.uniqueResult();
			qit = qit == null ? 0 : qit;
			// all is the total of the five category counts; note that the output below lists yxc
			// before yjc, unlike the query order.
			Integer all = pkc+xkc+yjc+qit+yxc;
			all = all == null ? 0 :all;
			tempList.add(String.valueOf(all));
			// Output row: count, all, all as a percent of count, then each category count followed
			// by its percent of all, 13 strings in total. Example: count 200, all 20 and pkc 5
			// give "10%", then "5" and "25%".
			tempList.add(bili(count,all));
			tempList.add(String.valueOf(pkc));
			tempList.add(bili(all,pkc));
			tempList.add(String.valueOf(xkc));
			tempList.add(bili(all,xkc));
			tempList.add(String.valueOf(yxc));
			tempList.add(bili(all,yxc));
			tempList.add(String.valueOf(yjc));
			tempList.add(bili(all,yjc));
			tempList.add(String.valueOf(qit));
			tempList.add(bili(all,qit));
			list.add(tempList);
		}
			return list;
	}
	
	/**
	 * Formats tCnt as a percent of all with the decimals cut off: all 8 and tCnt 6 give 75.0 and
	 * "75%". Both zero or tCnt zero give "0%"; all zero with a nonzero tCnt matches no branch and
	 * returns the empty string. Both arguments are unboxed, so a null throws NullPointerException.
	 */
	public String bili(Integer all, Integer tCnt){
		String bl = "";
		   if (all==0 && tCnt==0) {
			   bl = "0%";
		   } else if (tCnt==0 && all!=0) {
			   bl = "0%";
		   }else if (all!=0 && tCnt!=0) {
			   float rate = 0;
			   rate = (float) tCnt / ( all);
			   bl = String.valueOf(100 * rate);
			   if (StringUtils.isNotBlank(bl)) {
				   if (bl.indexOf(".") != -1) {
					   bl = bl.substring(0, bl.indexOf("."));
					   bl = bl+"%";
				   } else {
					   bl = bl + "%";
				   }
			   }
		   }
		   return bl;
	}
	
	/**
	 * 根据部门获取用户
	 */
	public List<User> getUserList(String bbId){
		// The argument is compared with User.deptcode, so it carries a department code.
		String hql = "from User where deptcode=?";
		Query query = this.getSession().createQuery(hql);
		query.setParameter(0, bbId);
		return query.list();
	}
	
	
	/**
	 * 批量导入采集数据
	 */
	public void importDate(ImportDataBo bo){
		// CAST to SIGNED orders sxh numerically, so "10" comes after "9"; this order fixes the
		// INSERT column order and therefore the order values must have inside each row.
		String hql = "select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc";
		List list = super.find(hql, bo.getBbId());
		StringBuffer sql = new StringBuffer("");
		List<Object> params = new ArrayList<Object>();
		sql.append("INSERT INTO t_bbcj_jgb(");
		// Column list: id, then each configured jgbzd, then six fixed columns, so with n
		// configured items each hList must hold n+1 values, id first. Example: 3 items give 10
		// columns and rows of 4 values plus the six appended below.
		if(list!=null && list.size() > 0 ){
			sql.append("id,");
		   for(int i=0;i<list.size();i++){
			   TBbpzBpsjxb tBbpzBpsjxb = (TBbpzBpsjxb) list.get(i);
			   sql.append(tBbpzBpsjxb.getJgbzd()+",");
		   }
		  sql.append("RWID,BBID,TBTIME,TBRCODE,STATUS,DEPTCODE,");	   
		}
		// Drops the comma after DEPTCODE so the column list closes cleanly.
		this.removeLastMark(sql, ",");
		sql.append(") VALUES ");
		for(List<String> hList : bo.getList()){
			sql.append("(");
			// Blank values are written as the literal '' and add no parameter, so params lines up
			// only with the ? placeholders; non-blank values are bound as strings.
			for(String field : hList){
				if(StringUtils.isNotBlank(field)){
					sql.append("?,");
					params.add(field);
				}
				else{
					sql.append("'',");
				}
			}
			// Six trailing placeholders per row for the fixed columns, filled with the same bo
			// values for each row; the comma after the last tuple is removed once the loop ends.
			sql.append("?,?,?,?,?,?),");
			params.add(String.valueOf(bo.getRwId()));
			params.add(String.valueOf(bo.getBbId()));
			// String.valueOf turns each value into its text form; getState is bound as returned,
			// without conversion.
			params.add(String.valueOf(bo.getAddTime()));
			params.add(String.valueOf(bo.getUsername()));
			params.add(bo.getState());
			params.add(String.valueOf(bo.getDepName()));
		}
		this.removeLastMark(sql, ",");
		SQLQuery insertQuery = this.getSession().createSQLQuery(sql.toString());
		// Placeholders are numbered from 0 in the order they were appended, which matches the
		// order params was filled across all rows.
		for(int i=0;i<params.size();i++){
			insertQuery.setParameter(i, params.get(i));
		}
		// All rows go in a single statement, so its length and its parameter count grow with the
		// batch size.
		insertQuery.executeUpdate();
	}
	/**
	 * 根据采集表、任务获取采集结果
	 */
	public List fiindCjjgDate(String hql,String bbId,String rwId){
		// hql must declare the named parameters :rwId and :bbId.
		Query query = this.getSession().createQuery(hql);
		query.setParameter("rwId", rwId);
		query.setParameter("bbId", bbId);
		return query.list();
	}
	
	/*--------------------查询采集结果-------------------------*/
	public List getList(final String hql, List idList, final Object... values) {
		List list = new ArrayList();
		Query query = null;
		try {
			query = this.getSession().createQuery(hql);
			query.setParameterList("idList", idList);
			if (query != null) {
				list = query.list();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * 根据任务id和部门id查询用户信息
	 */
	public List  findUserByRwIdAndBmId(String rwId,String bbId){
		List<CollRateListBean> list = new ArrayList<CollRateListBean>();
		try {
			StringBuffer sql = new StringBuffer();
			int all = 0;
			sql = new StringBuffer("");
			sql.append("select ");
			// Assigned pairs: (form id, user id) for each assignment of this department under the
			// task.
			sql.append(" 	t2.bbId,t1.userid ");
			sql.append("from ");
			sql.append("	t_bbcj_rwfjb t1, ");
			sql.append("	t_bbcj_rwdyb t2 ");
			sql.append("where ");
			sql.append("	t1.DEPTCODE =? ");
			sql.append("	and t1.rwdyid=t2.id ");
			sql.append("	and t2.rwId=?");
			SQLQuery query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, bbId);
			query.setString(1, rwId);
			List<Object[]> allList = query.list();
			
				/*采集表加入的人*/
			sql = new StringBuffer();
			sql.append("SELECT ");
				// Filled pairs: distinct (form id, user id) found in results, linking tbrcode to
				// the user's loginName.
				sql.append(" DISTINCT t1.bbid, ");
			sql.append(" 	t2.id ");
			sql.append("FROM ");
			sql.append("	t_bbcj_jgb t1, ");
			sql.append("	pfw_t_user t2 ");
			sql.append("WHERE ");
			sql.append("		t1.tbrcode=t2.loginName ");
			sql.append("	AND	t1.RWID=?");
			sql.append("	AND t1.DEPTCODE = ? ");
			sql.append("	order by t2.loginName ");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, rwId);
			query.setString(1, bbId);
			List<String[]> addList = query.list();
			
			// 只保留尚未填报的报表与用户组合
			List<Object[]> userIdList = new ArrayList<Object[]>();
			if(addList!=null & addList.size()>0){
				List<String> filledKeys = new ArrayList<String>();
				for(int i=0;i<addList.size();i++){
					Object[] pair = addList.get(i);
					// Each pair becomes one string joined by ">>><<<" so List.contains can compare
					// pairs; the marker must not occur inside an id, or the later split yields a
					// wrong pair.
					filledKeys.add(String.valueOf(pair[0])+">>><<<"+String.valueOf(pair[1]));
				}
				List<String> assignedKeys = new ArrayList<String>();
				if(allList!=null & allList.size()>0){
					for(int i=0;i<allList.size();i++){
						Object[] pair = allList.get(i);
						assignedKeys.add(String.valueOf(pair[0])+">>><<<"+String.valueOf(pair[1]));
					}
				}
				List<String> unfilledKeys = new ArrayList<String>();
				for(int i=0;i<assignedKeys.size();i++){
					// Keeps assigned pairs with no result; duplicates among assignment rows stay
					// duplicated, and contains scans the list, so the cost is quadratic in the
					// list sizes.
					if(!filledKeys.contains(assignedKeys.get(i))){
					unfilledKeys.add(assignedKeys.get(i));
					}
				}
				List<Object[]> unfilledPairs = new ArrayList<Object[]>();
				if(unfilledKeys!=null & unfilledKeys.size()>0){
					for(int g=0;g<unfilledKeys.size();g++){
						// Splitting back gives String[] {formId, userId}, the same layout as the
						// Object[] rows of allList, so the loop below reads both alike.
						Object[] pair = unfilledKeys.get(g).split(">>><<<");
						unfilledPairs.add(pair);
					}
				}
				userIdList = unfilledPairs;
			}else{
				// With no results at all, every assigned pair counts as unfilled.
				userIdList = allList;
			}
			
			if(userIdList!=null && userIdList.size()>0){
				for(int i=0 ; i<userIdList.size();i++){
					CollRateListBean ben = new CollRateListBean();
					Object[] jgObj = userIdList.get(i);
					// One HQL lookup per pair; when no User has that id the bean is still added,
					// with no user set.
					Query uquery = this.getSession().createQuery("from User where id=?");
					uquery.setString(0, String.valueOf(jgObj[1]));
					List<User> userList = uquery.list();
					if(userList!=null && !userList.isEmpty()){
						ben.setUser(userList.get(0));
					}
					Query bquery = this.getSession().createQuery("from TBbpzCjbbpzb where id=?");
					bquery.setString(0, String.valueOf(jgObj[0]));
					bquery.list();
					list.add(ben);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Failures are printed and rethrown unchecked, with the original exception as the
			// cause.
			throw new RuntimeException(e);
		}
		return list;
		
	}
	
	/**
	 * 按任务和部门获取采集进度
	 */
	public Page findCjjg(Page page,SearchCollRateBean search){
		try {
			StringBuffer sql = new StringBuffer();
			List<String> params = new ArrayList<String>();
			// One row per department and task, from joining assignment rows to t_bbcj_rwb and
			// t_department and grouping by DEPTCODE and task id.
			sql.append("SELECT ");
			sql.append("	t2.RWMC AS rwmc, ");
			sql.append("	t2.XND AS  xnd, ");
			sql.append("	t2.QS AS  qs, ");
			sql.append("	t2.BEGTIME AS begTime, ");
			sql.append("	t2.ENDTIME AS  endTime, ");
			sql.append("	t2.STATUS AS  status, ");
			sql.append("	t2.ID AS  rwId, ");
			sql.append("	t3.ID AS bmId , ");
			sql.append("	t3.BMMC AS bmmc ");
			sql.append("FROM ");
			sql.append("	t_bbcj_rwfjb t4,");
			sql.append("	t_bbcj_rwdyb t1,");
			sql.append("	t_bbcj_rwb t2, ");
			sql.append("	t_department t3 ");
			sql.append("WHERE ");
			sql.append("		t4.rwdyid=t1.id ");
			sql.append("	AND t2.id=t1.rwid ");
			sql.append("	AND t3.id=t4.DEPTCODE ");
			// Each optional filter appends one ? and one param in the same order, keeping
			// positional indexes aligned; the text filters match anywhere via %value%.
			if(StringUtils.isNotBlank(search.getDepId())){
				sql.append("	AND t3.ID = ? ");
				params.add(search.getDepId());
			}
			if(StringUtils.isNotBlank(search.getXnd())){
				sql.append("	AND t2.XND LIKE ? ");
				params.add("%"+search.getXnd()+"%");
			}
			if(StringUtils.isNotBlank(search.getRwmc())){
				sql.append("	AND t2.RWMC LIKE ? ");
				params.add("%"+search.getRwmc()+"%");
			}
			if(StringUtils.isNotBlank(search.getXq())){
				sql.append("	AND t2.qs LIKE ? ");
				params.add("%"+search.getXq()+"%");
			}
			sql.append("	group by  t4.DEPTCODE,t2.id ");
			sql.append("	order  by t2.id ");
			SQLQuery query  = this.getSession().createSQLQuery(sql.toString());
			for(int i=0;i<params.size();i++){
				query.setString(i, params.get(i));
			}
			query.addScalar("rwmc",Hibernate.STRING);
			query.addScalar("xnd",Hibernate.STRING);
			query.addScalar("qs", Hibernate.STRING);
			query.addScalar("begTime",Hibernate.STRING);
			query.addScalar("endTime",Hibernate.STRING);
			query.addScalar("status", Hibernate.STRING);
			query.addScalar("rwId", Hibernate.STRING);
			query.addScalar("bmId", Hibernate.STRING);
			query.addScalar("bmmc", Hibernate.STRING);
			
			// The total runs the full query once and counts the rows in memory, before
			// setPageParameter limits the same query for the page that is returned.
			page.setTotalCount(query.list().size());
			this.setPageParameter(query, page);
			List<Object[]> result=query.list();
			List<CollRateListBean> list = new ArrayList<CollRateListBean>();
			if(result!=null && result.size()>0){
				// Five more queries run for each page row, so the cost grows with the page size.
				for (Object[] obj : result) {
					CollRateListBean bean = new CollRateListBean();
					bean.setRwmc((String) obj[0]);
					bean.setXnd((String) obj[1]);
					bean.setQs((String) obj[2]);
					bean.setBegTime((String) obj[3]);
					bean.setEndTime((String) obj[4]);
					bean.setStatus((String) obj[5]);
					bean.setRwId((String) obj[6]);
					bean.setBmId((String) obj[7]);
					bean.setBmmc((String) obj[8]);
					int all = 0;
					sql = new StringBuffer("");
					sql.append("select ");
					// allCnt: assignment rows of this department within any definition row of this
					// task.
					sql.append(" 	count(cc.id) as cnt ");
					sql.append("from ");
					sql.append("	t_bbcj_rwfjb cc ");
					sql.append("where cc.DEPTCODE =? ");
					sql.append(" and cc.RWDYID in (select t.id as id from t_bbcj_rwdyb t where rwId= ?) ");
					query  = this.getSession().createSQLQuery(sql.toString());
					query.setString(0, bean.getBmId());
					query.setString(1, bean.getRwId());
					query.addScalar("cnt", Hibernate.INTEGER);
					Integer allNum = (Integer) query.uniqueResult();
					// COUNT always yields a number, so this unboxing does not meet a null.
					all = allNum;
					bean.setAllCnt(all);
						/*制定计划完成率*/
					sql = new StringBuffer();
					sql.append("SELECT ");
					// tCnt: distinct (form, filler) pairs already present in results for this task
					// and department.
					sql.append(" DISTINCT t1.BBID,t1.TBRCODE ");
					sql.append("FROM ");
					sql.append("	t_bbcj_jgb t1 ");
					sql.append("WHERE ");
					sql.append("		t1.RWID=?");
					sql.append("	AND t1.DEPTCODE = ? ");
					query = this.getSession().createSQLQuery(sql.toString());
					query.setString(0, bean.getRwId());
					query.setString(1, bean.getBmId());
					List<Object[]> userList = query.list();
					int tCnt = userList.size();
					// noAddCnt is clamped at 0 when filled pairs exceed assignments; all 8 and
					// tCnt 6 give 2 and a plan rate of "75%".
					if(all-tCnt<0){
						bean.setNoAddCnt(0);
					}else{
						bean.setNoAddCnt(all-tCnt);
					}
					String	bl = "";
					if (all==0 && tCnt==0) {
						bl = "0%";
					} else if (tCnt==0 && all!=0) {
						bl = "0%";
					}else if (all!=0 && tCnt!=0) {
						float rate = 0;
						rate = (float) tCnt / ( all);
						bl = String.valueOf(100 * rate);
						if (StringUtils.isNotBlank(bl)) {
							if (bl.indexOf(".") != -1) {
								bl = bl.substring(0, bl.indexOf("."));
								bl = bl+"%";
							} else {
								bl = bl + "%";
							}
						}
					}
					bean.setPlanRate(bl);
					
					sql = new StringBuffer();
					sql.append("select ");
					sql.append(" 	count(t1.id) as cnt ");
					sql.append("from ");
					sql.append("	t_bbcj_jgb t1 ");
					sql.append("WHERE ");
					sql.append("		t1.RWID = ? ");
					sql.append("	AND t1.DEPTCODE =? ");
					// Status '0' goes to noComCnt, '4' to passCnt and '1' or '2' to waitCnt; rows
					// with any other status land in none of them.
					sql.append("	AND t1.STATUS ='0' ");
					query  = this.getSession().createSQLQuery(sql.toString());
					query.setString(0, bean.getRwId());
					query.setString(1, bean.getBmId());
					query.addScalar("cnt", Hibernate.INTEGER);
					Integer wtjCnt = (Integer) query.uniqueResult();
					bean.setNoComCnt(wtjCnt);
					
					sql = new StringBuffer();
					sql.append("select ");
					sql.append(" 	count(t1.id) as cnt ");
					sql.append("from ");
					sql.append("	t_bbcj_jgb t1 ");
					sql.append("WHERE ");
					sql.append("		t1.RWID = ? ");
					sql.append("	AND t1.DEPTCODE =? ");
					sql.append("	AND t1.STATUS ='4' ");
					query  = this.getSession().createSQLQuery(sql.toString());
					query.setString(0, bean.getRwId());
					query.setString(1, bean.getBmId());
					query.addScalar("cnt", Hibernate.INTEGER);
					Integer shtgCnt = (Integer) query.uniqueResult();
					bean.setPassCnt(shtgCnt);
					
					sql = new StringBuffer();
					sql.append("select ");
					sql.append(" 	count(t1.id) as cnt ");
					sql.append("from ");
					sql.append("	t_bbcj_jgb t1 ");
					sql.append("WHERE ");
					sql.append("		t1.RWID = ? ");
					sql.append("	AND t1.DEPTCODE =? ");
					sql.append("	AND t1.STATUS in ('1','2')  ");
					query  = this.getSession().createSQLQuery(sql.toString());
					query.setString(0, bean.getRwId());
					query.setString(1, bean.getBmId());
					query.addScalar("cnt", Hibernate.INTEGER);
					Integer dshCnt = (Integer) query.uniqueResult();
					bean.setWaitCnt(dshCnt);
					
					list.add(bean);
					}
				}
			
			// The page result holds CollRateListBean objects, not the raw Object[] rows.
			page.setResult(list);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return page;
		
	}
	
	/**
	 * 根据任务id和部门id获取采集进度
	 */
	public RateInformationBo getRIByRwIdAndBmId(String rwId,String bmId){
		RateInformationBo bo = new RateInformationBo();
		try {
			StringBuffer sql = new StringBuffer("");
			sql = new StringBuffer();
			sql.append("SELECT ");
			// Role ids attached to this department's assignments under the task; DISTINCT returns
			// each role once even though the grouping is by form and role.
			sql.append(" DISTINCT t2.ROLEID as ROLEID ");
			sql.append("FROM ");
			sql.append("	t_bbcj_rwdyb t1, ");
			sql.append("	t_bbcj_rwfjb t2 ");
			sql.append("WHERE ");
			sql.append("		t2.RWDYID = t1.ID ");
			sql.append("	AND t1.RWID = ? ");
			sql.append("	AND t2.DEPTCODE = ? ");
			sql.append("GROUP BY t1.BBID, t2.ROLEID ");
			SQLQuery query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, rwId);
			query.setString(1, bmId);
			query.addScalar("ROLEID", Hibernate.STRING);
			List<String> rolList = query.list();
			int all = 0;
			if(rolList!=null && rolList.size()>0){
				sql = new StringBuffer();
				sql.append("select ");
				sql.append(" 	count(t1.id) as cnt ");
				sql.append("from ");
				sql.append("	PFW_T_User t1, ");
				sql.append("	PFW_T_USER_ROLE t2 ");
				sql.append("WHERE ");
				sql.append("	t2.USER_ID=t1.ID ");
				// Appends "?, " once per role and then cuts the last two characters, the trailing
				// comma and space, before closing the parenthesis, so two roles give "in( ?, ?) ".
				sql.append("	AND t2.ROLE_ID in( ");
				for(String rolId : rolList){
					sql.append("	 ?, ");
				}
				// 去掉末尾的 ", "
				String sqlStr = (sql.toString().substring(0, sql.length()-2))+") ";
				sql = new StringBuffer(sqlStr);
				sql.append("	AND t1.DEPTCODE = ? ");
				query  = this.getSession().createSQLQuery(sql.toString());
				for(int i=0;i<rolList.size();i++){
					query.setString(i, rolList.get(i));
				}
				// Role ids take indexes 0 to n-1 and the department code takes index n, matching
				// the order of the ? marks in the SQL.
				query.setString(rolList.size(), bmId);
				query.addScalar("cnt", Hibernate.INTEGER);
				// Counts user-role join rows, so a user holding two of these roles counts twice;
				// with no roles found, all stays 0.
				Integer allNum = (Integer) query.uniqueResult();
				all = allNum;
			}
			bo.setAllAddCnt(all);
			// HQL counterpart of the distinct (form, filler) query: each distinct pair of form id
			// and filler login is one filled entry.
			String hql = "select DISTINCT t1.tBbpzCjbbpzb.id, t1.tbrcode.loginName FROM TBbcjJgb t1 where t1.department.id= ? AND t1.tbbcjRwb.id = ?";
			Query hQuery =this.getSession().createQuery(hql);
			hQuery.setString(0, bmId);
			hQuery.setString(1, rwId);
			List  cjjgList =hQuery.list();
			// tCnt is the number of those pairs, compared with all using the same percent rule as
			// bili.
			int tCnt = cjjgList.size();
			String bl = "";
			if (all==0 && tCnt==0) {
				bl = "0%";
			} else if (tCnt==0 && all!=0) {
				bl = "0%";
			}else if (all!=0 && tCnt!=0) {
				bl = String.valueOf(100 * ((float) tCnt / all));
				if (StringUtils.isNotBlank(bl)) {
					if (bl.indexOf(".") != -1) {
						bl = bl.substring(0, bl.indexOf("."))+"%";
					} else {
						bl = bl + "%";
					}
				}
			}
			
			sql = new StringBuffer();
			sql.append("select ");
			sql.append(" 	count(t1.id) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("WHERE ");
			sql.append("		t1.RWID = ? ");
			sql.append("	AND t1.DEPTCODE =? ");
			// Status '0' counts go to noComTCnt, '4' to passCnt, and '1' or '2' to waitReview.
			sql.append("	AND t1.STATUS ='0' ");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, rwId);
			query.setString(1, bmId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer wtjCnt = (Integer) query.uniqueResult();
			bo.setNoComTCnt(wtjCnt);
			sql = new StringBuffer();
			sql.append("select ");
			sql.append(" 	count(t1.id) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("WHERE ");
			sql.append("		t1.RWID = ? ");
			sql.append("	AND t1.DEPTCODE =? ");
			sql.append("	AND t1.STATUS ='4' ");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, rwId);
			query.setString(1, bmId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer shtgCnt = (Integer) query.uniqueResult();
			bo.setPassCnt(shtgCnt);
			sql = new StringBuffer();
			sql.append("select ");
			sql.append(" 	count(t1.id) as cnt ");
			sql.append("from ");
			sql.append("	t_bbcj_jgb t1 ");
			sql.append("WHERE ");
			sql.append("		t1.RWID = ? ");
			sql.append("	AND t1.DEPTCODE =? ");
			sql.append("	AND t1.STATUS in ('1','2') ");
			query  = this.getSession().createSQLQuery(sql.toString());
			query.setString(0, rwId);
			query.setString(1, bmId);
			query.addScalar("cnt", Hibernate.INTEGER);
			Integer dshCnt = (Integer) query.uniqueResult();
			bo.setWaitReview(dshCnt);
			// Not clamped at zero. Example: all 10, with 3 in '0', 4 in '4' and 2 in '1' or '2', gives 1.
			bo.setNoWriteCnt(all-wtjCnt-shtgCnt-dshCnt);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return bo ;
		
	}
	
	/**
	 * Runs hql with one positional parameter; Assert.notNull throws IllegalArgumentException with
	 * the given message when id is null, before any query is built.
	 */
	public List getJgbEntity(final String hql, final String id) {
		Assert.notNull(id, "value不能为空");
		Query query = this.getSession().createQuery(hql);
		query.setString(0, id);
		logger.debug("get value: {}", id);
		return query.list();
	}
	
	/**
	 * Bulk HQL update or delete with one positional value; it goes straight to the database, so
	 * entities already loaded in the session do not see the change.
	 */
	public void deleteByHql(String strHql, final String value) {
		Assert.notNull(value, "value不能为空");
		Query query = this.getSession().createQuery(strHql);
		query.setString(0, value);
		query.executeUpdate();
		logger.debug("delete value: {}", value);

	}
	
	/**
	 * Binds values positionally from index 0; when values is null the query runs with no bound
	 * parameters.
	 */
	public List<String> getIdList(final String hql, final Object... values) {
		List<String> list = new ArrayList<String>();
		Query query = this.getSession().createQuery(hql);

		// 按位置设置参数.
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				query.setParameter(i, values[i]);
			}
		}

		if (query != null) {
			list = query.list();
		}

		return list;
	}
	
	/**
	 * 获取指标项的值
	 */
	public List getJgbList(final String hql, List deptList, final Object... values) {
		// hql must declare :rwid, :bbid and :deptList, and values needs at least two entries, rwid
		// first then bbid, or values[1] throws.
		List list = new ArrayList();
		Query query = this.getSession().createQuery(hql);
		query.setParameter("rwid", values[0]);
		query.setParameter("bbid", values[1]);
		query.setParameterList("deptList", deptList);
		if (query != null) {
			list = query.list();
		}

		return list;
	}
	
	/**
	 * 删除sql中最后一个标志
	 * 
	 * @param sb
	 * @param mark
	 */
	public static void removeLastMark(StringBuffer sb, String mark) {
		// Removes only the last occurrence of mark, wherever it sits: "a,b," gives "a,b" while
		// "a,b" gives "ab". A mark that is not found leaves the buffer unchanged.
		int idx = sb.lastIndexOf(mark);
		int markSize = mark.length();
		if (idx != -1) {
			sb.replace(idx, idx + markSize, "");
		}
	}
}
