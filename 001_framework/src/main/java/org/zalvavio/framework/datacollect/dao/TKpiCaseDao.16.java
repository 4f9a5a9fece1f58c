package org.zalvavio.framework.datacollect.dao;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Hibernate-backed repository that builds report rows for the KPI statistics views.
 */
@Repository
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String> {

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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
			double d9 = 0;
			if ((list != null) && (list.size() > 0)) {
				d9 = Double.valueOf(String.valueOf(list.get(0)));
			}

			sql = new StringBuffer("");
			sql.append("select count(distinct value1) from treportdata43 where status='4'");
			appendHQL(rwid, sql);// 组合查询条件
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
			list = getSession().createSQLQuery(sql.toString()).list();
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
}
