package org.zalvavio.framework.datacollect.dao;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * Hibernate DAO that reads report tables (treportdata…) with native SQL and shapes the results
 * into display rows.
 */
@Repository
public class TKpiCaseDao extends HibernateDao<TKpiLmb, String> {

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
                BigInteger b1 = new BigInteger(obj[0].toString());
                BigInteger b2 = new BigInteger(obj[1].toString());
                BigInteger b3 = new BigInteger(obj[2].toString());
                tempList.add(String.valueOf(b1.add(b2).add(b3).doubleValue() + dqpx));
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
}
