/*
 * Checks and summarises the collection state of a task by running native SQL against the numbered
 * report tables TREPORTDATA1 to TREPORTDATA65 and the report metadata tables, all through the
 * Hibernate session inherited from HibernateDao. checkTask and checkTask1 walk the report tables
 * by number for one task and return a message string ending in "&&&" plus a count of failing
 * tables. findJd and findUserByRwIdAndBmId start from a department's report permissions, build one
 * per-user filter on each permitted save table, and count or list rows by status code.
 * calcTaskSummary empties t_report_summary and refills it with per-department counts for one task.
 * The generic getList, getListBbid and findRwbBy run caller-written HQL with the parameters they
 * bind.
 */
package org.zalvavio.framework.datacollect.dao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.bean.CollRateListBean;
import org.zalvavio.framework.datacollect.bean.SearchCollRateBean;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TReportPermissions;
import org.zalvavio.framework.datacollect.domain.TTask;
import org.zalvavio.framework.datacollect.domain.WTSJList;
import org.zalvavio.framework.datacollect.domain.table.Treportdata1;
import org.zalvavio.framework.datacollect.service.InfColumnService;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.utils.DateUtil;
import org.zalvavio.framework.utils.StringUtil;
import org.zalvavio.framework.utils.Utility;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this class as a repository bean and fills its collaborators by field injection,
 * so an instance made with new has them null.
 */
@Repository
public class TTaskDao extends HibernateDao<TTask, String> {


    /**
     * Supplies the per-department report permissions that findJd and findUserByRwIdAndBmId
     * iterate; each permission links a report, a user and a department, and all three are read
     * from it.
     */
    @Autowired  private TReportPermissionsDao tReportPermissionsDao;
    /**
     * Used only by findJd to load the single department named in the search.
     */
    @Autowired  private TDepartmentDao tDepartmentDao;

    @Autowired
    InfColumnService infColumnService;

    /**
     * 查询该采集任务是否在学校检测通过
     */
    @SuppressWarnings("unchecked")
    public String checkTask(String taskId){
        // The result has one sentence per failing report table, latest table first, followed by
        // "&&&" and the number of failing tables; if only tables 3 and 7 fail, the sentence for 7
        // comes first and the string ends in "&&&2".
        StringBuffer QUERY_CHECK_TASK=null;
        SQLQuery sq;
        List<Treportdata1> list;
        int countSize=0;
        String reportString="";

        // Tables are visited by number in ascending order, from 1 up to 65; each message is put in
        // front of the text built so far.
        for(int i=1;i<66;i++){//遍历所有报表检测学校审核通过的数据是否存在
            // These seven tables take part in neither check, so they never add to the count or the
            // message.
            if((i==49)||(i==57)||(i==58)||(i==62)||(i==65)||(i==50)||(i==54)){ //跳过49、57、58、62、65、50、54这些报表
                continue;
            }else{//其它报表通过“status=4”判断是否存在学校检测通过的数据，若不存在则提示不存在通过的数据
                // A fresh buffer is built each pass because the flag clause below may be appended
                // to it.
                QUERY_CHECK_TASK=new StringBuffer("select * from TREPORTDATA"+i+" where TASK_ID=? and status='4'");
                // For tables 29 and 31, rows whose flag is 1 are left out of the check.
                if(i==50||i==29||i==31){
                    QUERY_CHECK_TASK.append(" and flag<>1");
                }
                // The task id is bound as a parameter while the table number is concatenated,
                // because a table name cannot be a bind parameter.
                sq = getSession().createSQLQuery(QUERY_CHECK_TASK.toString());
                sq.setParameter(0, taskId);
                // Whole rows are fetched only so that their number can be taken with size().
                list=sq.list();
                int count=list.size();
                // A table with no passed row fails at once unless it is one of 22 to 28; those
                // tables, and every table that does have a passed row, fall through to the check
                // for rows not yet passed. Each table adds at most one to countSize.
                if(count<=0&&(i!=22&&i!=23&&i!=24&&i!=25&&i!=26&&i!=27&&i!=28)){//排除22、23、24、25、26、27、28
                    countSize++;
                    List<Object> reportNames;
                    SQLQuery reportQuery;
                    // The report name is found by matching SAVE_TABLE against the lower-case table
                    // name, for example "treportdata12" when i is 12.
                    String QUERY_REPORT_String="select REPORT_NAME from T_REPORT t where SAVE_TABLE='treportdata"+i+"'";
                    reportQuery = getSession().createSQLQuery(QUERY_REPORT_String);
                    reportNames=reportQuery.list();
                    // reportNames.get(0) needs a T_REPORT row whose SAVE_TABLE equals the lower-case table
                    // name. Without one the lookup throws instead of building the message.
                    reportString="\""+(String)reportNames.get(0)+"\"采集指标至少存在一条学校检测通过的数据！"+reportString;
                }else{ //存在检测通过的数据或为22至28的报表时，判断是否有未检测的数据
                    // Here the table fails if any of its rows has a status other than '4'. For
                    // tables 22 to 28 this is the only test, so such a table with no rows at all
                    // passes.
                    QUERY_CHECK_TASK=new StringBuffer("select * from TREPORTDATA"+i+" where TASK_ID=? and status !='4'");
                    if(i==50||i==29||i==31){//29、31、50排除flag为1的数据
                        QUERY_CHECK_TASK.append(" and flag<>1");
                    }
                    sq = getSession().createSQLQuery(QUERY_CHECK_TASK.toString());
                    sq.setParameter(0, taskId);
                    list=sq.list();
                    count=list.size();
                    if(count>0){
                        countSize++;
                        List<Object> reportNames;
                        SQLQuery reportQuery;
                        String QUERY_REPORT_String="select REPORT_NAME from T_REPORT t where SAVE_TABLE='treportdata"+i+"'";
                        reportQuery = getSession().createSQLQuery(QUERY_REPORT_String);
                        reportNames=reportQuery.list();
                        // Prepended like the other message, so the number of sentences always
                        // equals countSize.
                        reportString="\""+(String)reportNames.get(0)+"\"采集指标存在未检测的数据！"+reportString;
                    }
                }
            }
        }
        // The "&&&" separator lets a caller split the text from the count; "&&&0" with nothing
        // before it means every checked table passed.
        reportString=reportString+"&&&"+countSize;
        return reportString;
    }

    /**
     * 查询该采集任务是否存在学校未检测的数据
     */
    @SuppressWarnings("unchecked")
    public String checkTask1(String taskId){
        // Unlike checkTask this only looks for rows whose status is not '4', with no flag filter
        // and no special case for tables 22 to 28, so a table with no rows never fails here.
        String QUERY_CHECK_TASK=null;
        SQLQuery sq;
        List<Treportdata1> list;
        int countSize1=0;
        String reportString1="";

        // Same table range and the same seven skipped tables as checkTask.
        for(int i=1;i<66;i++){//遍历所有报表检测是否存在未检测的数据
            //跳过49、57、58、62、65、50、54这些报表
            if((i==49)||(i==57)||(i==58)||(i==62)||(i==65)||(i==50)||(i==54)){
                continue;
            }else{//其它报表通过“status!=4”判断是否有未经过学校检测的数据
                QUERY_CHECK_TASK="select * from TREPORTDATA"+i+" where TASK_ID=? and STATUS!='4'";
                sq = getSession().createSQLQuery(QUERY_CHECK_TASK.toString());
                sq.setParameter(0, taskId);
                list=sq.list();
                int count=list.size();
                // Any not-yet-passed row makes the table fail once, however many such rows it
                // holds.
                if(count>0){
                    countSize1++;
                    List<Object> reportNames;
                    SQLQuery reportQuery;
                    String QUERY_REPORT_String="select REPORT_NAME from T_REPORT t where SAVE_TABLE='treportdata"+i+"'";
                    reportQuery = getSession().createSQLQuery(QUERY_REPORT_String);
                    reportNames=reportQuery.list();
                    // Prepended, so later tables appear earlier in the message, as in checkTask.
                    reportString1="\""+(String)reportNames.get(0)+"\"采集指标存在未检测的数据！"+reportString1;
                }
            }
        }
        // Same text, "&&&", count layout as checkTask, so callers can split both results the same
        // way.
        reportString1=reportString1+"&&&"+countSize1;
        return reportString1;
    }


    /**
     * 查询所有采集任务
     */
    @SuppressWarnings("unchecked")
    public List<TTask>  getList(){
        // This is a native query mapped to the TTask entity, so the elements are TTask objects.
        SQLQuery sq = getSession().createSQLQuery("select * from T_TASK");
        // addEntity maps the selected columns onto TTask, so the select must return every mapped
        // column of T_TASK.
        sq.addEntity(TTask.class);
        return sq.list();
    }

    /**
     * 分页查询采集任务
     */
    public Page findTask(Page page,String rwmc,String bbmc,String xnd,String xq ){
        String hql = "";
        Query query = getSession().createQuery(hql);
        page.setTotalCount(query.list().size());
        // The total is read before setPageParameter is applied to the query, so it comes from an
        // unrestricted list() call over all matching rows.
        setPageParameter(query, page);
        List<TTask> result = query.list();
        for(TTask task:result){
        }
        page.setResult(result);
        return page;
    }
    /**
     * 统计各部门的采集进度
     */
    @SuppressWarnings({ "unchecked", "deprecation" })
    public List<CollRateListBean> findJd(SearchCollRateBean search) throws Exception{
        // One bean per department is returned: a single bean when the search holds a department
        // id, otherwise one for each department in search.getDepList().
        List<CollRateListBean> list = new ArrayList<CollRateListBean>();
        // The "#" pattern prints the rate without decimals, using DecimalFormat's default
        // half-even rounding; 2 of 3 tables gives 66.67 and prints "67%".
        DecimalFormat df = new DecimalFormat("#");
        try {
            if(StringUtils.isNotBlank(search.getDepId())){//查询单个部门
                TDepartment dep = tDepartmentDao.get(search.getDepId());
                // all is the number of distinct permitted reports, tCnt how many of them hold at
                // least one row from a permitted user, and the other four counters add up rows by
                // status over all permitted tables.
                Integer all = 0,tCnt = 0,wtjCnt = 0,dsh = 0,dshx = 0,shtg = 0;
                CollRateListBean bean = new CollRateListBean();
                bean.setBmmc(dep.getBmmc());
                bean.setBmId(dep.getId());
                // Permissions are looked up by department only; the task enters later as the
                // task_id bind parameter of each query.
                List<TReportPermissions> tbqxList = tReportPermissionsDao.findReportPermissionByTaskIdAndDepId(dep.getId());
                // Without permissions, or without a task in the search, the else branch sets every
                // count to zero and the rate to "0%".
                if(tbqxList!= null && tbqxList.size() > 0 && search.getTask()!= null ) {
                    //计算表格总数
                    Set<String> set = new HashSet<String>();
                    // tmpList holds the ids of reports already counted as filled, so a report
                    // granted to several users of the department adds one to tCnt at most once.
                    List<String> tmpList = new ArrayList<String>();
                    for(TReportPermissions obj : tbqxList) {
                        TReport report = obj.getReport();
                        // The report id is the key for removing duplicates; reports without a save
                        // table and the treportdata65 table stay out of the total.
                        if(StringUtils.isNotEmpty(report.getSaveTable()) && !report.getSaveTable().equals("treportdata65")) {
                            set.add(report.getId());//表格数量去重处理
                        }
                    }
                    all = set.size();
                    //计算填报率
                    for(TReportPermissions obj : tbqxList) {
                        TReport report = obj.getReport();
                        // Rows are only counted for reports whose save table is non-blank and is
                        // not treportdata65.
                        if( !(StringUtils.isNotEmpty(report.getSaveTable()) && report.getSaveTable().equals("treportdata65")) && ((StringUtils.isNotBlank(report.getSaveTable()))) ){
                            StringBuffer sql = new StringBuffer("select id from ");
                            sql.append(report.getSaveTable());
                            // A row belongs to the permitted user if that user added it, or if no
                            // adder is recorded and that user made the last update.
                            sql.append(" where (add_user = '"+obj.getUser().getId() + "' ");
                            // An empty add_user counts like a null one, here and in the
                            // per-department loop below.
                            sql.append(" or ((add_user is null or add_user='') and update_user = '"+obj.getUser().getId() + "'))");
                            // This base query, with the task as its only bound parameter, is rerun
                            // below with one extra status clause for each counter.
                            sql.append("  and task_id = ? ");
                            // For tables 29, 31 and 50, rows with flag 1 are not counted by any of
                            // the queries built from this buffer.
                            if(report.getSaveTable().equals("treportdata29")
                                    || report.getSaveTable().equals("treportdata31")
                                    ||report.getSaveTable().equals("treportdata50") ){
                                sql.append(" and flag != 1 ");
                            }
                            @SuppressWarnings("rawtypes")
                            List tbList = getSession().createSQLQuery(sql.toString()).setParameter(0, search.getTask().getId()).list();
                            // A report counts as filled as soon as any matching row exists,
                            // whatever its status.
                            if(!Utility.isEmpty(tbList)){
                                boolean repTable = false;
                                // For the first filled report repTable stays false, so it is
                                // counted and stored; later reports are counted only when their id
                                // is not yet in tmpList.
                                if(tmpList.isEmpty()){
                                    tmpList.add(report.getId());
                                }else{
                                    repTable = tmpList.contains(report.getId());
                                }
                                if(!repTable){
                                    tCnt++;
                                    tmpList.add(report.getId());
                                }
                            }
                            //未提交
                            @SuppressWarnings("rawtypes")
                            List wtjList = getSession().createSQLQuery(sql.toString() + " and (status='0' or status='3' or status='5')").setParameter(0, search.getTask().getId()).list();
                            // Status counters add rows, not tables: 3 unsubmitted rows in one
                            // table and 2 in another make wtjCnt 5. Status 0, 3 and 5 all count as
                            // not submitted.
                            if(wtjList !=null && wtjList.size() > 0 ) {
                                wtjCnt = wtjList.size() + wtjCnt;
                            }
                            //已提交审核通过
                            @SuppressWarnings("rawtypes")
                            List shtgList = getSession().createSQLQuery(sql.toString() + " and status='4' ").setParameter(0, search.getTask().getId()).list();
                            // Only status '4' counts as passed, the same value checkTask looks
                            // for.
                            if(shtgList !=null && shtgList.size() > 0 ) {
                                shtg = shtgList.size() + shtg;
                            }
                            //已提交待审核
                            @SuppressWarnings("rawtypes")
                            List dshList = getSession().createSQLQuery(sql.toString() + " and status='1'").setParameter(0, search.getTask().getId()).list();
                            if(dshList !=null && dshList.size() > 0 ) {
                                dsh = dshList.size() + dsh;
                            }
                            //已提交查检测不通过
                            @SuppressWarnings("rawtypes")
                            List dshxList = getSession().createSQLQuery(sql.toString() + " and status='2' ").setParameter(0, search.getTask().getId()).list();
                            if(dshxList !=null && dshxList.size() > 0 ) {
                                dshx = dshxList.size() + dshx;
                            }
                        }
                    }
                    bean.setAllCnt(all);
                    // The number of permitted reports with no row at all; 5 reports of which 3 are
                    // filled gives 2.
                    bean.setNoAddCnt(all - tCnt);
                    bean.setNoComCnt(wtjCnt);
                    bean.setPassCnt(shtg);
                    bean.setWaitCnt(dsh);
                    bean.setWaitCntx(dshx);
                    String bl = "";
                    // A rate is only computed when both counts are non-zero; tCnt 3 of all 8 is
                    // 37.5, which the "#" format prints as "38%".
                    if(all ==0 && tCnt == 0 ){
                        bl = "0%";
                    }else if(tCnt ==0 && all !=0){
                        bl = "0%";
                    }else if(all != 0 && tCnt != 0){
                        bl = df.format((double)tCnt*100/(double)all) + "%";
                    }
                    bean.setPlanRate(bl);
                }else{
                    // The zeros keep every field filled, so a department without permissions still
                    // shows up in the list.
                    bean.setAllCnt(0);
                    bean.setNoAddCnt(0);
                    bean.setNoComCnt(0);
                    bean.setPassCnt(0);
                    bean.setWaitCnt(0);
                    bean.setWaitCntx(0);
                    bean.setPlanRate("0%");
                }
                // This is reached even when search.getTask() was null in the check above. The task
                // id is then left null and the bean is still added.
                bean.setRwId(search.getTask() != null ? search.getTask().getId() : null);
                // Exactly one bean is added in this branch, whatever the permissions hold.
                list.add(bean);

            }else{
                // Each listed department gets its own bean with the same counting as the
                // single-department branch; a null department list throws here and reaches the
                // catch block.
                for(TDepartment dep : search.getDepList()) {
                    Integer wtjCnt = 0,dsh = 0,dshx = 0,shtg = 0,all = 0,tCnt = 0;
                    CollRateListBean bean = new CollRateListBean();
                    bean.setBmmc(dep.getBmmc());
                    bean.setBmId(dep.getId());
                    //查询部门下的报表权限
                    List<TReportPermissions> tbqxList = tReportPermissionsDao.findReportPermissionByTaskIdAndDepId(dep.getId());
                    if(tbqxList!= null && tbqxList.size() > 0 && search.getTask()!= null ) {
                        //计算表格总数
                        Set<String> set = new HashSet<String>();
                        // Both the set and tmpList are rebuilt per department, so a report counted
                        // for one department is counted again for another.
                        List<String> tmpList = new ArrayList<String>();
                        for(TReportPermissions obj : tbqxList) {
                            TReport report = obj.getReport();
                            if(StringUtils.isNotEmpty(report.getSaveTable()) && !report.getSaveTable().equals("treportdata65")) {
                                set.add(report.getId());//表格数量去重处理
                            }
                        }
                        all = set.size();
                        //计算填报率
                        for(TReportPermissions obj : tbqxList) {
                            TReport report = obj.getReport();
                            // This filter uses Utility.isEmpty and compares with treportdata65
                            // ignoring case.
                            if( !Utility.isEmpty(report.getSaveTable()) && !report.getSaveTable().equalsIgnoreCase("treportdata65") ){
                                StringBuffer sql = new StringBuffer("select id from ");
                                sql.append(report.getSaveTable());
                                sql.append(" where (add_user = '"+obj.getUser().getId() + "' ");
                                sql.append(" or ((add_user is null or add_user='') and update_user = '"+obj.getUser().getId() + "'))");
                                sql.append(" and task_id = ? ");
                                if(report.getSaveTable().equals("treportdata29")
                                        || report.getSaveTable().equals("treportdata31")
                                        ||report.getSaveTable().equals("treportdata50") ){
                                    sql.append(" and flag != 1 ");
                                }
                                @SuppressWarnings("rawtypes")
                                List tbList = getSession().createSQLQuery(sql.toString()).setParameter(0, search.getTask().getId()).list();
                                // Same rule as above: any matching row marks the report as filled
                                // once.
                                if(tbList != null && tbList.size() > 0 ){
                                    boolean repTable = false;
                                    if(tmpList.isEmpty()){
                                        tmpList.add(report.getId());
                                    }else{
                                        repTable = tmpList.contains(report.getId());
                                    }
                                    if(!repTable){
                                        tCnt++;
                                        tmpList.add(report.getId());
                                    }
                                }
                                //未提交
                                @SuppressWarnings("rawtypes")
                                List wtjList = getSession().createSQLQuery(sql.toString() + " and (status='0' or status='3' or status='5')").setParameter(0, search.getTask().getId()).list();
                                if(wtjList !=null && wtjList.size() > 0 ) {
                                    wtjCnt = wtjList.size() + wtjCnt;
                                }
                                //已提交审核通过
                                @SuppressWarnings("rawtypes")
                                List shtgList = getSession().createSQLQuery(sql.toString() + " and status='4'").setParameter(0, search.getTask().getId()).list();
                                if(shtgList !=null && shtgList.size() > 0 ) {
                                    shtg = shtgList.size() + shtg;
                                }
                                //已提交待审核
                                @SuppressWarnings("rawtypes")
                                List dshList = getSession().createSQLQuery(sql.toString() + " and status='1'").setParameter(0, search.getTask().getId()).list();
                                if(dshList !=null && dshList.size() > 0 ) {
                                    dsh = dshList.size() + dsh;
                                }
                                //已提交查检测不通过
                                @SuppressWarnings("rawtypes")
                                List dshxList = getSession().createSQLQuery(sql.toString() + " and status='2' ").setParameter(0, search.getTask().getId()).list();
                                if(dshxList !=null && dshxList.size() > 0 ) {
                                    dshx = dshxList.size() + dshx;
                                }
                            }
                        }
                        bean.setAllCnt(all);
                        // Reports of the department without any row of a permitted user.
                        bean.setNoAddCnt(all - tCnt);
                        bean.setNoComCnt(wtjCnt);
                        bean.setPassCnt(shtg);
                        bean.setWaitCnt(dsh);
                        bean.setWaitCntx(dshx);
                        //计算填报率
                        String bl = "";
                        if(all ==0 && tCnt == 0 ){
                            bl = "0%";
                        }else if(tCnt ==0 && all !=0){
                            bl = "0%";
                        }else if(all != 0 && tCnt != 0){
                            // Rounded to a whole percent by the "#" format, as in the
                            // single-department branch.
                            bl = df.format((double)tCnt*100/(double)all) + "%";
                        }
                        bean.setPlanRate(bl);
                    }else{
                        bean.setAllCnt(0);
                        bean.setNoAddCnt(0);
                        bean.setNoComCnt(0);
                        bean.setPassCnt(0);
                        bean.setWaitCnt(0);
                        bean.setWaitCntx(0);
                        bean.setPlanRate("0%");
                    }
                    // Set after either branch, so the task id is null only when the search had no
                    // task.
                    bean.setRwId(search.getTask() != null ? search.getTask().getId() : null);
                    list.add(bean);
                }
            }

        } catch (Exception e) {
            // The stack trace is printed and the same exception rethrown, so callers still see the
            // failure and get no partial list.
            e.printStackTrace();
            throw e;
        }
        return list;
    }

    /**
     * Runs caller-written HQL with positional parameters, each bound as a string through
     * toString(); a null values array means no parameters, while a null element throws
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public List getList(String hql,Object...values){
        List list = new ArrayList();
        Query query = getSession().createQuery(hql);
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                // Positional parameters here are zero-based, in the order of the ? marks in the
                // HQL.
                query.setString(i, values[i].toString());
            }
        }
        if (query != null) {
            list = query.list();
        }
        return list;
    }
    /**
     * The HQL must declare the named parameters :rwid and :listDept; only values[0] is read, so at
     * least one value must be passed.
     */
    @SuppressWarnings("unchecked")
    public List getListBbid(String hql,List deptList,Object...values){
        List list = new ArrayList();
        Query query = getSession().createQuery(hql);
        query.setParameter("rwid", values[0]);
        // setParameterList expands deptList into the values of the IN list named :listDept.
        query.setParameterList("listDept", deptList);
        if (query != null) {
            list = query.list();
        }
        return list;
    }

    /**
     * The HQL must contain a :rwid named parameter, which receives rwId.
     */
    @SuppressWarnings("unchecked")
    public List findRwbBy(String hql,String rwId){
        List list = new ArrayList();
        Query query = getSession().createQuery(hql);
        query.setParameter("rwid",rwId);
        if (query != null) {
            list = query.list();
        }
        return list;
    }

    /**
     * Returns one WTSJList per permission that matches dataType for the task: "2", "5", "6" and
     * "4" pick rows by the same status groups as the counters in findJd, and any other value lists
     * permissions whose user has no row for the task. A null dataType throws inside the try, so
     * the entries gathered so far are returned.
     */
    @SuppressWarnings("unchecked")
    public List findUserByRwIdAndBmId(String taskId,String deptId,String dataType){
        List<TReportPermissions> tbqxList = null;
        List<WTSJList> wtsjList = new ArrayList<WTSJList>();

        try {
            // As in findJd, permissions come from the department alone and the task is bound in
            // each query.
            tbqxList = tReportPermissionsDao.findReportPermissionByTaskIdAndDepId(deptId);
            for(TReportPermissions obj : tbqxList) {
                TReport report = obj.getReport();
                // Reports without a save table and treportdata65 are skipped, matching the filter
                // used for the counts.
                if(Utility.isEmpty(report.getSaveTable()) || report.getSaveTable().equals("treportdata65")){
                    continue;
                }
                StringBuffer sql = new StringBuffer("select id from ");
                sql.append(report.getSaveTable());
                // The same ownership rule as findJd: added by the user, or updated by the user
                // when no adder is recorded.
                sql.append(" where (add_user = '"+obj.getUser().getId() + "' ");
                sql.append(" or ((add_user is null or add_user='') and update_user = '" + obj.getUser().getId() + "'))");
                sql.append("  and task_id = ? ");
                if(report.getSaveTable().equals("treportdata29")||report.getSaveTable().equals("treportdata31")||report.getSaveTable().equals("treportdata50")){
                    sql.append(" and flag != 1 ");
                }
                // Each branch adds at most one entry per permission, however many rows match.
                if(dataType.equalsIgnoreCase("2")) {//未提交
                    @SuppressWarnings("rawtypes")
                    List tbList = getSession().createSQLQuery(sql.toString() + " and (status='0' or status='3' or status='5') ").setParameter(0, taskId).list();
                    if(tbList.size() > 0) {
                        wtsjList.add(getWTSJ(obj));
                    }
                }else if(dataType.equalsIgnoreCase("5")) {//待审核
                    @SuppressWarnings("rawtypes")
                    List tbList = getSession().createSQLQuery(sql.toString() + " and status='1'  ").setParameter(0, taskId).list();
                    if(tbList.size() > 0) {
                        wtsjList.add(getWTSJ(obj));
                    }
                }else if( dataType.equalsIgnoreCase("6")) {//审核不通过
                    @SuppressWarnings("rawtypes")
                    List tbList = getSession().createSQLQuery(sql.toString() + " and  status='2' ").setParameter(0, taskId).list();
                    if(tbList.size() > 0) {
                        wtsjList.add(getWTSJ(obj));
                    }
                }else if(dataType.equalsIgnoreCase("4")){//通过审核
                    @SuppressWarnings("rawtypes")
                    List tbList = getSession().createSQLQuery(sql.toString() + " and status='4' ").setParameter(0, taskId).list();
                    if(tbList.size() > 0) {
                        wtsjList.add(getWTSJ(obj));
                    }
                }else{
                    @SuppressWarnings("rawtypes")
                    List tbList = getSession().createSQLQuery(sql.toString() ).setParameter(0, taskId).list();
                    // The default branch is the inverse of the others: a permission is listed when
                    // its user has no row at all for the task in that table.
                    if(tbList.size() == 0 ) {
                        wtsjList.add(getWTSJ(obj));
                    }
                }

            }
        }  catch (Exception e) {

            // The exception is printed and swallowed, so a failure part way through returns the
            // entries gathered before it instead of throwing.
            e.printStackTrace();
        }
        return wtsjList;
    }
    /**
     * Copies the department name, the user's login and name and the report name from one
     * permission into a display row; the permission's dep, user and report must all be set.
     */
    private WTSJList getWTSJ(TReportPermissions obj){
        WTSJList result = new WTSJList();
        result.setBmmc(obj.getDep().getBmmc());
        result.setLoginName(obj.getUser().getLoginName());
        result.setReportName(obj.getReport().getReportName());
        result.setName(obj.getUser().getName());
        return result;
    }

    /**
     * Rebuilds the summary table for one task: one row is inserted for each report and department
     * that has data for the task.
     */
    public void calcTaskSummary(String taskId){
        // The delete has no condition, so summary rows of every task are removed before the new
        // ones are written.
        getSession().createSQLQuery("delete from t_report_summary").executeUpdate();

        // Only reports of report_type 1 that have a save table are summarised.
        String sql = "select id,save_table from t_report where report_type=1 and save_table is not null";
        // Fifteen placeholders match the fifteen listed columns and are bound by index 0 to 14
        // below.
        String sqlInsert = "insert into t_report_summary (id,"
                + "task_id, "
                + "report_id,"
                + "department_id,"
                + "add_user,"
                + "add_date,"
                + "update_user,"
                + "update_date,"
                + "status,"
                + "rep_ztbs,"
                + "rep_wtbs,"
                + "rep_wtj,"
                + "rep_jcz,"
                + "rep_jctg, "
                + "rep_cjjd) "
                + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";

        //获得所有报表
        List reportList = getSession().createSQLQuery(sql).list();
        for (Object report : reportList) {
            // A two-column native select returns each row as an Object[] holding the report id and
            // its save table.
            Object[] columnData = (Object[]) report;
            System.out.println(columnData[0] + "-" + columnData[1]);
            String reportId = StringUtil.getStringIfNull(columnData[0]);
            String reportTable = StringUtil.getStringIfNull(columnData[1]);

            //按部门ID进行汇总
            String calcTableSum = "select department_id,count(id) as ztbs, sum(if(status=0 or status=3 or status=5 , 1, 0)) AS wtj," +
                    "sum(if(status=4, 1, 0)) AS shtg," +
                    "sum(if(status=1 or status=2, 1, 0)) AS dsh " +
                    " from " + reportTable + " where task_id = ? group by department_id ";
            // The IF(cond, 1, 0) sums count rows per status group inside each department; statuses
            // 0, 4, 1, 2 and 5 in one department give ztbs 5, wtj 2, shtg 1 and dsh 2. Unlike
            // findJd, status 1 and 2 are counted together here.
            List listTableSummary = getSession().createSQLQuery(calcTableSum).setParameter(0, taskId).list();
            // Each group row becomes one insert: ztbs goes to rep_ztbs, wtj to rep_wtj, dsh to
            // rep_jcz and shtg to rep_jctg, while rep_wtbs and rep_cjjd are written as 0, both
            // user columns as empty strings and status as 1.
            for (Object aTable : listTableSummary) {
                Object[] tableData = (Object[]) aTable;
                String deptId = StringUtil.getStringIfNull(tableData[0]);
                // The aggregates come back as numeric objects whose type depends on the driver, so
                // they are read through a string and parseInt.
                int ztbs = Integer.parseInt(StringUtil.getStringIfNull(tableData[1]));
                int wtj = Integer.parseInt(StringUtil.getStringIfNull(tableData[2]));
                int shtg = Integer.parseInt(StringUtil.getStringIfNull(tableData[3]));
                int dsh = Integer.parseInt(StringUtil.getStringIfNull(tableData[4]));

                //插入到汇总表
                getSession().
                        createSQLQuery(sqlInsert).
                        setParameter(0, StringUtil.getUUID()).
                        setParameter(1, taskId).
                        setParameter(2, reportId).
                        setParameter(3, deptId).
                        setParameter(4, "").
                        setParameter(5, new DateUtil().format(DateUtil.ORA_DATE_TIME_EXTENDED_FORMAT)).
                        setParameter(6, "").
                        setParameter(7, new DateUtil().format(DateUtil.ORA_DATE_TIME_EXTENDED_FORMAT)).
                        setParameter(8, 1).
                        setParameter(9, ztbs).
                        setParameter(10, 0).
                        setParameter(11, wtj).
                        setParameter(12, dsh).
                        setParameter(13, shtg).
                        setParameter(14, 0).executeUpdate();


            }

        }

    }

}
