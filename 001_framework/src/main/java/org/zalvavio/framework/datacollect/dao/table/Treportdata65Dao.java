/*
 * Runs a fixed set of cross-table consistency checks for one reporting task and returns them as
 * display rows. It also gives plain access to the value1 column of treportdata64. findLogicList
 * sends pairs of native SQL queries through the session: each pair yields a left value and a right
 * value, which are compared, and the verdict goes into a row of fixed shape. getIdList runs
 * caller-supplied HQL with positional parameters, and findData and updateData read and overwrite
 * value1 across the whole table.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata64;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata65Dao extends HibernateDao<Treportdata64, String> {
	@SuppressWarnings("unchecked")
	public List<String> getIdList(String hql, Object... values) {
		List<String> list = new ArrayList<String>();
		try {
			Query query = getSession().createQuery(hql);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
		} catch (HibernateException e) {
			Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
					+ " (IP:" + PFWSecurityUtils.getIpAddr()
					+ ") 查询报错: 在Treportdata59Dao类getIdList方法。异常为:"
					+ e.getMessage());
		}
		return list;
	}

	// Whether a reported cell parses as a number; a blank or non-numeric cell fails its check.
	private static boolean parses(Object value, boolean integer) {
		try {
			if (integer) {
				Integer.parseInt(value.toString());
			} else {
				Double.parseDouble(value.toString());
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Returns seven rows, one per check, and each row is an eight-element list: check number,
	 * source section, source item, comparison sign, target section, target item, verdict and note.
	 * Index 6 starts blank and is overwritten with 正确 when the comparison holds and 不正确 otherwise,
	 * so the order of the add calls fixes what each position means.
	 */
	public List findLogicList(String rwid) {
		List retList = new ArrayList();
		try {
			
			List<String> tempList=new ArrayList<String>();
			List list=new ArrayList();
			List countlist=new ArrayList();
			// Left side of check 1 is the reported value2 for this task; only the first returned
			// row is read.
			StringBuffer sql = new StringBuffer(" select value2 from treportdata5 where task_id=?");
			list = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			sql = new StringBuffer();
			// Right side is the sum of value10 over rows whose flag is not 1. A cell whose
			// isnumeric result is not 1 adds 0, and ifnull turns an empty match into 0, so get(0)
			// always has a number to parse.
			sql.append(" select ifnull(sum(case isnumeric(value10) when 1 then cast(value10 as SIGNED) else 0 end),0) from treportdata29 where task_id=? and flag !=1");
			countlist = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			tempList.add("1");
			tempList.add("1.5 在校生人数");
			tempList.add("全日制中职学历教育在校生数");
			tempList.add("=");
			tempList.add("7.1.2  开设专业");
			tempList.add("在校生总人数");
			tempList.add("");
			tempList.add("");

			
			// Check 1 needs the two values to be equal. An empty result, or a null, blank or
			// non-integer value2, fails the check.
			if (!list.isEmpty() && list.get(0) != null && parses(list.get(0), true) && Integer.parseInt(list.get(0).toString())== Integer.parseInt(countlist.get(0).toString())) {
				tempList.set(6, "正确");
			} else {
				tempList.set(6, "不正确");
			}
			
			retList.add(tempList);
		
			list=new ArrayList();
			countlist=new ArrayList();
			sql = new StringBuffer(" select value8 from treportdata9 where task_id=?");
			list = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			sql = new StringBuffer();
			// Check 2 compares the area in value8 with the sum of value7 over treportdata14, cast
			// to DECIMAL so fractional areas are kept.
			sql.append(" select ifnull(sum(case isnumeric(value7) when 1 then cast(value7 as  DECIMAL) else 0 end),0) from treportdata14 where task_id=?");
			countlist = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			tempList=new ArrayList();
			tempList.add("2");
			tempList.add("3.1 占地、建筑面积");
			tempList.add("实验室、实习场所");
			tempList.add("≥");
			tempList.add("4.1校内实验实训基地");
			tempList.add("建筑面积合计数");
			tempList.add("");
			tempList.add("基地建筑面积是学校建筑总面积的一部分");


			
			// The "≥" rule is tested as "not less than", so equal values pass: 1200 against 1000
			// gives 正确, 1000 against 1000 gives 正确, and 900 against 1000 gives 不正确.
			if (!list.isEmpty() && list.get(0) != null && parses(list.get(0), false) && !(Double.parseDouble(list.get(0).toString())< Double.parseDouble(countlist.get(0).toString()))) {
				tempList.set(6, "正确");
			} else {
				tempList.set(6, "不正确");
			}
			retList.add(tempList);
			
			list=new ArrayList();
			countlist=new ArrayList();
			sql = new StringBuffer(" select value2 from treportdata13 where task_id=?");
			list = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			sql = new StringBuffer();
			// Check 3 reads treportdata14 again but sums its value8 column, comparing it with the
			// asset value in value2 of treportdata13.
			sql.append(" select ifnull(sum(case isnumeric(value8) when 1 then cast(value8 as  DECIMAL) else 0 end),0) from treportdata14 where task_id=?");
			countlist = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			tempList=new ArrayList();
			tempList.add("3");
			tempList.add("3.5 固定资产");
			tempList.add("教学、实习仪器设备资产值");
			tempList.add("≥");
			tempList.add("4.1校内实验实训基地");
			tempList.add("设备总值");
			tempList.add("");
			tempList.add("基地设备值是学校设备总值的一部分");

			
			if (!list.isEmpty() && list.get(0) != null && parses(list.get(0), false) && !(Double.parseDouble(list.get(0).toString())< Double.parseDouble(countlist.get(0).toString()))) {
				tempList.set(6, "正确");
			} else {
				tempList.set(6, "不正确");
			}
			retList.add(tempList);
			
			list=new ArrayList();
			countlist=new ArrayList();
			// Check 4 counts distinct value2 entries in treportdata32 against distinct value4
			// entries in treportdata29 rows with flag 0.
			sql = new StringBuffer(" select count(distinct value2) from treportdata32 where task_id=?");
			list = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();

			sql = new StringBuffer();
			sql.append(" select count(distinct value4) from treportdata29 where flag in(0) and task_id=?");
			countlist = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();

			// The count of open majors is kept in kszy for check 6, which compares against it
			// without querying treportdata29 again.
			int kszy=Integer.parseInt(countlist.get(0).toString());
			
			tempList=new ArrayList();
			tempList.add("4");
			tempList.add("7.3.1证书获取情况");
			tempList.add("专业合计数");
			tempList.add("≤");
			tempList.add("7.1.2 开设专业");
			tempList.add("专业合计数");
			tempList.add("");
			tempList.add("不是所有开设专业都能考证");


			// Only a strictly greater left count fails: 12 against 12 gives 正确, while 13 against
			// 12 gives 不正确.
			if (Integer.parseInt(list.get(0).toString()) > Integer.parseInt(countlist.get(0).toString())) {
				tempList.set(6, "不正确");
			} else {
				tempList.set(6, "正确");
			}
			retList.add(tempList);
			
			list=new ArrayList();
			countlist=new ArrayList();
			// Check 5 sums value12 of treportdata34 and compares it with the same student total
			// that check 1 uses.
			sql = new StringBuffer(" select ifnull(sum(case isnumeric(value12) when 1 then cast(value12 as SIGNED) else 0 end),0) from treportdata34 where task_id=?");
			list = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();

			sql = new StringBuffer();
			sql.append(" select ifnull(sum(case isnumeric(value10) when 1 then cast(value10 as SIGNED) else 0 end),0) from treportdata29 where task_id=? and flag !=1");
			countlist = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			tempList=new ArrayList();
			tempList.add("5");
			tempList.add("7.4顶岗实习");
			tempList.add("顶岗实习学生总数");
			tempList.add("≤");
			tempList.add("7.1.2 开设专业");
			tempList.add("在校生总人数");
			tempList.add("");
			tempList.add("不是所有在校生都在顶岗实习");
			
			if (Integer.parseInt(list.get(0).toString()) > Integer.parseInt(countlist.get(0).toString())) {
				tempList.set(6, "不正确");
			} else {
				tempList.set(6, "正确");
			}
			retList.add(tempList);
			
			list=new ArrayList();
			// Check 6 needs only one query, because its right side is kszy from check 4.
			sql = new StringBuffer(" select count(distinct value2) from treportdata35 where task_id=?");
			list = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			tempList=new ArrayList();
			tempList.add("6");
			tempList.add("7.5 校企合作");
			tempList.add("专业合计数");
			tempList.add("≤");
			tempList.add("7.1.2 开设专业");
			tempList.add("专业合计数");
			tempList.add("");
			tempList.add("不是开设专业都签订了校企合作协议");

			if (Integer.parseInt(list.get(0).toString()) > kszy) {
				tempList.set(6, "不正确");
			} else {
				tempList.set(6, "正确");
			}
			retList.add(tempList);
			
			list=new ArrayList();
			countlist=new ArrayList();
			// Check 7 requires the sum of value6 in treportdata48 to be at least the sum of
			// value11 in treportdata35. Here the failing case is tested directly with less-than.
			sql = new StringBuffer(" select ifnull(sum(case isnumeric(value6) when 1 then cast(value6 as  DECIMAL) else 0 end),0) from treportdata48 where task_id=?");
			list = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			sql = new StringBuffer();
			sql.append(" select ifnull(sum(case isnumeric(value11) when 1 then cast(value11 as  DECIMAL) else 0 end),0)from treportdata35 where task_id=?");
			countlist = this.getSession().createSQLQuery(sql.toString()).setParameter(0, rwid).list();
			
			tempList=new ArrayList();
			tempList.add("7");
			tempList.add("9.1 社会（准）捐赠情况");
			tempList.add("捐赠价值合计数");
			tempList.add("≥");
			tempList.add("7.5 校企合作");
			tempList.add("对学校捐赠设备总值＋对学校准捐赠设备总值");
			tempList.add("");
			tempList.add("社会（准）捐赠单位可以是校企合作单位，也可以不是校企合作单位");

			if (Double.parseDouble(list.get(0).toString()) < Double.parseDouble(countlist.get(0).toString())) {
				tempList.set(6, "不正确");
			} else {
				tempList.set(6, "正确");
			}
			retList.add(tempList);
			
		} catch (Exception e) {
			// Any failure is logged and rethrown, so the caller never gets a partial list.
			Log.log().error(
					"用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
							+ PFWSecurityUtils.getIpAddr()
							+ ") 查询报错: 在Treportdata64Dao类findLogicList方法。异常为:"
							+ e.getMessage());
			throw new RuntimeException(e);
		}
		return retList;
	}
	
	public List findData(){
		// Returns value1 from every row of treportdata64, with no task filter.
		StringBuffer sb=new StringBuffer("select value1 from treportdata64");
		return this.getSession().createSQLQuery(sb.toString()).list();
	}
	
	public void updateData(String value1){
		// The update has no condition, so every row of treportdata64 receives the same value1.
		StringBuffer sb=new StringBuffer("update treportdata64 set value1=?");
		this.getSession().createSQLQuery(sb.toString()).setParameter(0, value1).executeUpdate();
	}
}
