/*
 * Reads versions and tasks with native SQL written with backtick quoting and LIMIT. gettaskid and
 * getschoolyear pick the current task the same way: first the version row with the highest
 * IS_VALID, then that version's task with the highest task_Status. Other methods select by a
 * status of '1'.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.hibernate.SQLQuery;
import org.zalvavio.framework.datacollect.domain.PfwTVersion;
import org.zalvavio.framework.datacollect.domain.TVersion;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;

/**
 * 版本的 Persistence Layer
 */

@Repository
public class TVersionDao extends HibernateDao<TVersion, String> {

	 /**
     * 查询全部版本
     * @return
     */
    public List<TVersion> getList() {

    	  // addEntity maps each t_version row onto TVersion.
    	  SQLQuery sq = getSession().createSQLQuery("select * from t_version").addEntity(TVersion.class);

          List<TVersion> version = sq.list();

        return version;
    }

    /**
     * 获取当前年份最新的task
     * @return
     */
    public String gettaskid() {
        // Returns the first column of the chosen task row, or the marker 空 when there is none.
        SQLQuery sq = getSession().createSQLQuery("SELECT * FROM `t_task` " +
                "WHERE `version_id` = (SELECT id FROM t_version ORDER BY `IS_VALID` DESC LIMIT 1) " +
                "ORDER BY `task_Status` DESC LIMIT 1");
        List<Object[]> version = sq.list();
        if(version==null||version.size()==0){
            return "空";
        }
        return String.valueOf(version.get(0)[0]);
    }

    /**
     * 获取当前年份最新task 的 school year
     * @return
     */
    public String getschoolyear() {
        // Uses the same choice as gettaskid; the single column comes back directly as the row
        // value, and with no task get(0) throws.
        SQLQuery sq = getSession().createSQLQuery("SELECT school_Year FROM `t_task` " +
                "WHERE `version_id` = (SELECT id FROM t_version ORDER BY `IS_VALID` DESC LIMIT 1) " +
                "ORDER BY `task_Status` DESC LIMIT 1");
        List<Object[]> version = sq.list();
        return String.valueOf(version.get(0));
    }

    /**
     * 获取启用的task的id
     * @return
     */
    public String getaddtaskid() {
        // Takes the first row with task_Status '1'; the query sets no order when several match.
        SQLQuery sq = getSession().createSQLQuery("SELECT * FROM `t_task`  WHERE `task_Status` = '1' ");
        List<Object[]> version = sq.list();
        return String.valueOf(version.get(0)[0]);
    }

    /**
     * 获取启用task所依赖的version的ID并返回
     * @return
     */
    public String getVersionid(){
        // The = subquery expects at most one task with status '1'; the method returns 空 when
        // nothing matches.
        SQLQuery sq = getSession().createSQLQuery("SELECT * FROM t_version WHERE id = (SELECT `version_id` FROM `t_task` WHERE `task_Status` = '1')  AND `IS_VALID` = '1'");
        List<Object[]> version = sq.list();
        if(version==null||version.size()==0){
            return "空";
        }else{
            return String.valueOf(version.get(0)[0]);
        }
    }

    /**
     * 获取启用version
     */
    public PfwTVersion getVersion(){
        SQLQuery sq = getSession().createSQLQuery("SELECT * FROM pfw_t_version WHERE version_state = '1'");
        List<Object[]> version = sq.list();
        PfwTVersion pfwTVersion = new PfwTVersion();
        // Fields are read by position and cast; with several enabled rows the last one wins, and
        // with none an empty PfwTVersion is returned.
        for (Object [] obj : version) {
            pfwTVersion.setId((Integer) obj[0]);
            pfwTVersion.setVersionOfTheName((String) obj[1]);
            pfwTVersion.setVersion((String) obj[2]);
            pfwTVersion.setVersionState((String) obj[3]);
            pfwTVersion.setVersionOfTheNameTitle((String) obj[4]);
        }
        return pfwTVersion;
    }
}
