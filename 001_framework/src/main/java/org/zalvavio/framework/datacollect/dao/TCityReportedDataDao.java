/*
 * Answers reporting-status questions for a region in the active task, the TTask whose taskStatus
 * is '1'. It reads city-level (TCityReportedData) and school-level (TSchoolReportedData) report
 * records. Most methods take the region id as obj[0], turned into a string, and match it against a
 * record's region directly or against that region's parent, which covers the regions one level
 * below. Some queries are HQL and others native SQL on T_CITY_REPORTED_DATA and t_task. Results
 * are entity lists, id lists or a row count.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.domain.TCityReportedData;
import org.zalvavio.framework.datacollect.domain.TSchoolReportedData;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

@Repository
public class TCityReportedDataDao extends HibernateDao<TCityReportedData, String> {
    String QUERY_USER_NAME_STRING = "from TCityReportedData";

    /**
     * 通过市区ID,获得本区上报情况
     *
     * @param obj：市区ID
     * @return TCityReportedData
     */
    @SuppressWarnings("unchecked")
    public List<TCityReportedData> getList(Object... obj) {
        List<TCityReportedData> task = new ArrayList<TCityReportedData>();
        // The subquery on task_Status = '1' picks the active task and is compared with =, so at
        // most one task may carry status '1'.
        String sql = "from TCityReportedData where region.id=? and task_id=(select id from t_task where  task_Status='1')";
        Query sq = getSession().createQuery(sql);
        sq.setString(0, String.valueOf(obj[0]));
        task = sq.list();
        // The second query takes school records of the region itself or of its direct child
        // regions for the active task.
        sql = "from TSchoolReportedData  where (region.id=? or region.parentId.id=?) and task=(select id from TTask where  taskStatus='1')";
        Query sq2 = getSession().createQuery(sql);
        sq2.setString(0, String.valueOf(obj[0]));
        sq2.setString(1, String.valueOf(obj[0]));
        List<TSchoolReportedData> t2 = sq2.list();
        if (t2 != null && t2.size() > 0) {
            for (int i = 0; i < t2.size(); i++) {
                // Each school record is turned into a new TCityReportedData; only its task,
                // reporting user and report date are copied.
                TCityReportedData data = new TCityReportedData();
                TSchoolReportedData schoolReportedData = t2.get(i);
                data.setTask(schoolReportedData.getTask());
                data.setReportedUser(schoolReportedData.getReportedUser());
                data.setReportedDate(schoolReportedData.getReportedDate());
                if (task != null && task.size() > 0) {
                    for (int j = 0; j < task.size(); j++) {
                        if (task.get(j).getTask().getId().toString().equals(schoolReportedData.getTask().getId().toString())) {
                            task.remove(j);
                        }
                        task.add(data);
                    }
                }
            }
        }
        return task;
    }

    /**
     * 通过市区ID,获得当前任务下本区及下级学校的上报记录ID
     *
     * @param obj 市区ID
     * @return ID集合
     */
    @SuppressWarnings("unchecked")
    public List<String> getList4(Object... obj) {
        List<String> task = new ArrayList<String>();
        String sql = "";
        // A region filter applies only when obj[0] exists, is non-null and is not the text "null".
        // obj = {"null"} therefore returns ids for all regions.
        if (obj != null && obj.length > 0 && obj[0] != null && !obj[0].equals("null")) {
            sql = "select id from TCityReportedData  where region.id=? and task.taskStatus='1'";
        } else {
            sql = "select id from TCityReportedData  where  task.taskStatus='1'";
        }
        Query sq = getSession().createQuery(sql);
        // Same test as above, so a placeholder is bound only when the query has one.
        if (obj != null && obj.length > 0 && obj[0] != null && !obj[0].equals("null")) {
            sq.setString(0, String.valueOf(obj[0]));
        }
        task = sq.list();
        if (obj != null && obj.length > 0 && obj[0] != null && !obj[0].equals("null")) {
            // School records count when their region's parent is the given region, whereas the
            // filtered city query matched the region itself.
            sql = "select id from TSchoolReportedData  where (region.parentId.id=?) and task.taskStatus='1'";
        } else {
            sql = "select id from TSchoolReportedData  where task.taskStatus='1'";
        }
        Query sq2 = getSession().createQuery(sql);
        if (obj != null && obj.length > 0 && obj[0] != null && !obj[0].equals("null")) {
            sq2.setString(0, String.valueOf(obj[0]));
        }
        // The school-record ids are appended after the city-record ids, giving one flat id list.
        List<String> t2 = sq2.list();
        if (t2 != null && t2.size() > 0) {
            for (String id : t2) {
                task.add(id);
            }
        }
        return task;
    }

    /**
     * 通过区域ID,获得当前任务下本区域学校的上报记录ID
     *
     * @param obj 区域ID
     * @return ID集合
     */
    @SuppressWarnings("unchecked")
    public List<String> getList5(Object... obj) {
        List<String> task = new ArrayList<String>();
        // Only school records whose own region is the given one are returned; child regions are
        // not included.
        String sql = "select id from TSchoolReportedData  where (region.id=?) and task=(select id from TTask where  taskStatus='1')";
        Query sq2 = getSession().createQuery(sql);
        sq2.setString(0, String.valueOf(obj[0]));
        List<String> t2 = sq2.list();
        if (t2 != null && t2.size() > 0) {
            for (String id : t2) {
                task.add(id);
            }
        }
        return task;
    }

    /**
     * 通过市区ID,获得市区是否上报
     *
     * @param obj 市区ID
     * @return 已上报的任务ID集合
     */
    @SuppressWarnings("unchecked")
    public List<String> getregionUpload(Object... obj) {
        List<String> task = new ArrayList<String>();
        String sql = "";
        // Without obj[0] the query covers city records in every region. The list holds the active
        // task's id once per matching city record, so it is empty when nothing is reported.
        if (obj != null && obj[0] != null) {
            sql = "select task.id from TCityReportedData  where (region.id=?) and task=(select id from TTask where  taskStatus='1')";
        } else {
            sql = "select task.id from TCityReportedData  where task=(select id from TTask where  taskStatus='1')";
        }
        Query sq2 = getSession().createQuery(sql);
        if (obj != null && obj[0] != null) {
            sq2.setString(0, String.valueOf(obj[0]));
        }
        List<String> t2 = sq2.list();
        if (t2 != null && t2.size() > 0) {
            for (String id : t2) {
                task.add(id);
            }
        }
        return task;
    }

    /**
     * 通过市区ID,获得当前任务下下级区域的上报记录
     *
     * @param obj 市区ID
     * @return ID集合
     */
    @SuppressWarnings("unchecked")
    public List<String> getList8(Object... obj) {
        List<String> task = new ArrayList<String>();
        // Task ids of city records from child regions come first, followed by the ids of school
        // records in those child regions, so the list mixes two kinds of id.
        String sql = "select task.id from TCityReportedData  where (region.parentId.id=?) and task.id=(select id from TTask where  taskStatus='1')";
        Query sq = getSession().createQuery(sql);
        sq.setString(0, String.valueOf(obj[0]));
        task = sq.list();
        sql = "select id from TSchoolReportedData  where (region.parentId.id=?) and task=(select id from TTask where  taskStatus='1')";
        Query sq2 = getSession().createQuery(sql);
        sq2.setString(0, String.valueOf(obj[0]));
        List<String> t2 = sq2.list();
        if (t2 != null && t2.size() > 0) {
            for (String id : t2) {
                task.add(id);
            }
        }
        return task;
    }

    /**
     * 通过区域ID,获得当前任务下学校上报的任务ID
     *
     * @param regionId 区域ID
     */
    public List<String> getCountyUpload(String regionId) {
        String sql = "select task.id from TSchoolReportedData where region.id=? and  task_id=(select id from TTask where  taskStatus='1')";
        SQLQuery sq = getSession().createSQLQuery(sql);
        sq.setString(0, regionId);
        return sq.list();
    }

    /**
     * 通过区域ID,获得本区域及下级区域的学校上报数据
     *
     * @param obj 区域ID
     */
    public List<TCityReportedData> getList2(Object... obj) {
        // There is no task filter here, so records from every task are returned; the elements are
        // TSchoolReportedData entities loaded by HQL.
        String sql = "from TSchoolReportedData  where (region.id=? or region.parentId.id=?)";
        Query sq = getSession().createQuery(sql);
        sq.setString(0, String.valueOf(obj[0]));
        sq.setString(1, String.valueOf(obj[0]));
        return sq.list();
    }

    /**
     * 通过区域ID,获得当前任务下已上报的区域ID
     *
     * @param obj 区域ID
     */
    @SuppressWarnings("unchecked")
    public List<String> getList1(Object... obj) {
        // Native SQL returns the region id once per city record for that region in the active
        // task; an empty list means the region has not reported.
        String sql = "select region_id from T_CITY_REPORTED_DATA where region_id=? and  task_id=(select id from t_task where  task_Status='1')";
        SQLQuery sq = getSession().createSQLQuery(sql);
        sq.setString(0, String.valueOf(obj[0]));
        return sq.list();
    }

    /**
     * 通过区域ID,获得当前任务下已上报的学校ID
     *
     * @param obj 区域ID
     */
    @SuppressWarnings("unchecked")
    public List<String> getList6(Object... obj) {
        String sql = "select school.id from TSchoolReportedData where (region.id=? or region.parentId.id=?)  task.id=(select id from TTask where  taskStatus='1')";
        SQLQuery sq = getSession().createSQLQuery(sql);
        sq.setString(0, String.valueOf(obj[0]));
        sq.setString(1, String.valueOf(obj[0]));
        return sq.list();
    }

    /**
     * 通过ID查询市区上报记录
     *
     * @param id 上报记录ID
     */
    @SuppressWarnings("unchecked")
    public List<String> getList7(String id) {
        // Returns a one-element list when a city record with this id exists, otherwise an empty
        // list.
        SQLQuery sq = getSession().createSQLQuery("select id from T_CITY_REPORTED_DATA where id=?");
        sq.setString(0, id);
        return sq.list();
    }

    /**
     * 通过市id获取当前任务是否上报,返回上报记录数
     */
    public int isReport(Object... obj) {
        // The size is the number of city records the region holds for the active task; 0 means it
        // has not yet reported.
        String sql = "select id from T_CITY_REPORTED_DATA where region_id=? and task_id=(select id from t_task where  task_Status='1')";
        SQLQuery sq = getSession().createSQLQuery(sql);
        sq.setString(0, String.valueOf(obj[0]));
        List<TCityReportedData> task = sq.list();
        return task.size();
    }
}
