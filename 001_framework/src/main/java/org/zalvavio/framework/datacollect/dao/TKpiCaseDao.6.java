package org.zalvavio.framework.datacollect.dao;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import org.zalvavio.framework.datacollect.dao.table.Treportdata33Dao;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class TKpiCaseDao extends HibernateDao<TKpiLmb,String> {
    @Autowired
    private  Treportdata33Dao treportdata33Dao;

    public List<List<String>> findMajorCourseInfo(String rwid) {
        List<List<String>> retList = new ArrayList<List<String>>();
        List tList;
        StringBuffer teachers;
        DecimalFormat df = new DecimalFormat("0.00");
        try {
            List<String> tempList;

            tempList = new ArrayList<String>();
            teachers = new StringBuffer();
            tList = new ArrayList();
            teachers = newSql("count(id)", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "1", "专业建设", "专业设置总数（个）", "专业设置总数（个）", "专业设置总数（个）");
            int major = 0;   //专业总数
            if (tList != null && tList.size() > 0) {
                major = Integer.parseInt(tList.get(0).toString());
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value3)) when '是' then 1 else null end)", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "2", "专业建设", "招生（注册）专业数（个）", "招生（注册）专业数（个）", "招生（注册）专业数（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            addList(tempList, "3", "专业建设", "新增专业数（个）", "新增专业数（个）", "新增专业数（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            addList(tempList, "4", "专业建设", "停招专业数（个）", "停招专业数（个）", "停招专业数（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            addList(tempList, "5", "专业建设", "撤销专业数（个）", "撤销专业数（个）", "撤销专业数（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);

            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value19)) when '国家级' then 1 else null end)  ", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "6", "专业建设", "重点专业", "国家级（个）", "国家级（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value19)) when '省级' then 1 else null end) ", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "7", "专业建设", "重点专业", "省级（个）", "省级（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(id) ", "value19 in('国家级','省级','校级') and flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "8", "专业建设", "重点专业", "比例（%）", "比例（%）");
            if (tList != null && tList.size() > 0) {
                if (major > 0 && Double.parseDouble(tList.get(0).toString())>0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / major * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);

            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value20)) when '国家级' then 1 else null end) ", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "9", "专业建设", "特色专业", "国家级（个）", "国家级（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(case ltrim(rtrim(value20)) when '省级' then 1 else null end) ", "flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "10", "专业建设", "特色专业", "省级（个）", "省级（个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value20) ", "value20 in('国家级','省级','地市级','校级') and flag <> 1", "29",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "11", "专业建设", "特色专业", "比例（%）", "比例（%）");
            if (tList != null && tList.size() > 0) {
                if (major > 0 && Double.parseDouble(tList.get(0).toString())>0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / major * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);   //11

            //开始课程建设
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(id)", "flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "12", "课程建设", "专业开设课程情况", "开设课程总数（门）", "开设课程总数（门）");
            int course = 0;  //开设课程数
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
                course = Integer.parseInt(tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value7)", "value7 like '%A类%' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "13", "课程建设", "专业开设课程情况", "课程类型", "A类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value7)", "value7 like '%B类%' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "14", "课程建设", "专业开设课程情况", "课程类型", "B类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value7)", "value7 like '%C类%' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "15", "课程建设", "专业开设课程情况", "课程类型", "C类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", "value9 ='公共基础课' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "16", "课程建设", "专业开设课程情况", "课程属性", "公共基础课");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", " value9 ='专业技能课' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "17", "课程建设", "专业开设课程情况", "课程属性", "专业技能课");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            //开始专任教师授课
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(distinct value7)", "", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "18", "课程建设", "专任教师授课情况", "授课课程总数（门）", "授课课程总数（门）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", "value9 like '%A类%'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "19", "课程建设", "专任教师授课情况", "课程类型", "A类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", "value9 like '%B类%'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "20", "课程建设", "专任教师授课情况", "课程类型", "B类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value9)", "value9 like '%C类%'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "21", "课程建设", "专任教师授课情况", "课程类型", "C类课程数");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value10)", "value10 = '公共基础课'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "22", "课程建设", "专任教师授课情况", "课程属性", "公共基础课");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value10)", "value10 = '专业技能课'", "20",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "23", "课程建设", "专任教师授课情况", "课程属性", "专业技能课");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            //开始精品课程建设
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value15)", "value15 = '国家级' and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "24", "课程建设", "精品课程情况", "国家级（门）", "国家级（门）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value15)", "value15 in('省级','地市级') and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "25", "课程建设", "精品课程情况", "省市级（门）", "省市级（门）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(0).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(value15) ", "value15 in('省级','国家级') and flag <> 1", "31",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "26", "课程建设", "精品课程情况", "省级以上比例（%）", "省级以上比例（%）");
            if (tList != null && tList.size() > 0) {
                if (course > 0 && Double.parseDouble(tList.get(0).toString())>0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / course * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(id)", "", "35",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "27", "有合作企业的专业数占专业设置总数比例（%）",
                    "有合作企业的专业数占专业设置总数比例（%）"
                    , "有合作企业的专业数占专业设置总数比例（%）"
                    , "有合作企业的专业数占专业设置总数比例（%）");
            if (tList != null && tList.size() > 0) {
                if (major > 0 && Double.parseDouble(tList.get(0).toString()) > 0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / major * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("value2", "", "5",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            double persons = 0;
            if (tList != null && tList.size() > 0) {
                persons = Double.valueOf(tList.get(0).toString());
            }
            addList(tempList, "28", "订单培养人数占全日制中职在校生人数比例（%）",
                    "订单培养人数占全日制中职在校生人数比例（%）",
                    "订单培养人数占全日制中职在校生人数比例（%）"
                    , "订单培养人数占全日制中职在校生人数比例（%）");
            tList = new ArrayList();
            teachers = newSql("ifnull(sum(cast(value6 as  DECIMAL)),0)", "", "35",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            if (tList != null && tList.size() > 0) {
                if (persons > 0 && Double.parseDouble(tList.get(0).toString()) > 0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / persons * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("ifnull(sum(cast(value7 as  DECIMAL)),0)", "", "35",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "29", "校企合作共同开发课程门数占开设课程总门数比例（%）",
                    "校企合作共同开发课程门数占开设课程总门数比例（%）"
                    , "校企合作共同开发课程门数占开设课程总门数比例（%）"
                    , "校企合作共同开发课程门数占开设课程总门数比例（%）");
            if (tList != null && tList.size() > 0) {
                if (course > 0 && Double.parseDouble(tList.get(0).toString()) > 0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / course * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("ifnull(sum(cast(value8 as  DECIMAL)),0)", "", "35",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            addList(tempList, "30", "专业拥有校企合作共同开发教材数（本/个）",
                    "专业拥有校企合作共同开发教材数（本/个）",
                    "专业拥有校企合作共同开发教材数（本/个）"
                    , "专业拥有校企合作共同开发教材数（本/个）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, (tList.get(0).toString().equals("0.0")?"0" :tList.get(0).toString()));
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            tList = treportdata33Dao.findHzList(rwid);
            addList(tempList, "31", "毕业生获得符合专业面向的职业资格证书率（%）",
                    "毕业生获得符合专业面向的职业资格证书率（%）",
                    "毕业生获得符合专业面向的职业资格证书率（%）"
                    , "毕业生获得符合专业面向的职业资格证书率（%）");
            if (tList != null && tList.size() > 0) {
                addList(tempList, tList.get(11).toString());
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
            tempList = new ArrayList<String>();
            tList = new ArrayList();
            teachers = newSql("count(id)", "", "32",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            int count = 0;
            if (tList != null && tList.size() > 0) {
                count = Integer.parseInt(tList.get(0).toString());
            }
            addList(tempList, "32", "中级及以上职业资格证书种类数/职业资格证书种类总数（%）",
                    "中级及以上职业资格证书种类数/职业资格证书种类总数（%）"
                    , "中级及以上职业资格证书种类数/职业资格证书种类总数（%）"
                    , "中级及以上职业资格证书种类数/职业资格证书种类总数（%）");
            tList = new ArrayList();
            teachers = newSql("count(id)", "value6 in('中级（四级）','高级（三级）','技师（二级）','高级技师（一级）')", "32",rwid);
            tList = getSession().createSQLQuery(teachers.toString()).list();
            if (tList != null && tList.size() > 0) {
                if (count > 0 && Double.parseDouble(tList.get(0).toString()) > 0) {
                    addList(tempList, df.format(Double.parseDouble(tList.get(0).toString()) / count * 100) + "%");
                } else {
                    addList(tempList, "0");
                }
            } else {
                addList(tempList, "0");
            }
            addList(tempList, "-", "-", "-", "-");
            retList.add(tempList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retList;
    }
}
