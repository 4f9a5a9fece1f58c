/*
 * Reads and writes teacher records and the login accounts tied to them, using Hibernate HQL and
 * native SQL on the current session. Bulk import builds one multi-row INSERT ... SELECT ... UNION
 * all statement per table. Values are bound through appendParam and executeWithParams, which share
 * a numbered parameter list. Accounts, report permissions and role links are then created only for
 * login names not yet present. convertUser does the same for one teacher, updateUser renames the
 * linked account, and processTeachers copies and refreshes teachers from an employee table;
 * deleting sets a flag rather than removing rows, and most teacher lookups skip flagged rows.
 */
package org.zalvavio.framework.datacollect.dao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TTeacher;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.GetId;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.zalvavio.framework.util.PFWSystemTime;
import org.zalvavio.framework.utils.PFWEncrypt;
import org.springframework.stereotype.Repository;

/**
 * 教师的 Persistence Layer
 */

@Repository
public class TTeacherDao extends HibernateDao<TTeacher, String> {

    /**
     * 导入
     *
     * @param bo
     */
    public void importDate(ImportDataBo bo) {
        // Each row of bo.getList() must hold 16 values in the t_teacher column order, from id
        // through inmajor. add_user, add_date and delete_bs '0' are appended to each row, giving
        // all 19 columns.
        try {
            StringBuffer sql = new StringBuffer("");
            sql.append("INSERT INTO t_teacher(");
            sql.append("id,");
            sql.append("number,name,sex,birth,nation,education,degree,");
            sql.append("is_backbone,is_pcwb,is_starteach,duty,major_region,department_id,jslx,inmajor,add_user,add_date,delete_bs");
            sql.append(") ");
            List<String> params = new ArrayList<String>();
            // Emits one SELECT per row joined by UNION all, so the whole batch is a single INSERT;
            // e.g. two rows give SELECT :p0,...,:p17,'0' UNION all SELECT :p18,..., since each row
            // binds 18 parameters.
            for (List<String> hList : bo.getList()) {
                sql.append("SELECT ");
                for (int i = 0; i < hList.size(); i++) {
                    // Null or whitespace-only cells are bound as empty strings, not as null.
                    if (StringUtils.isNotBlank(hList.get(i))) {
                        appendParam(sql, params, hList.get(i));
                    } else {
                        appendParam(sql, params, "");
                    }
                    sql.append(",");

                }
                appendParam(sql, params, String.valueOf(bo.getAddUserId()));
                sql.append(",");
                appendParam(sql, params, String.valueOf(bo.getAddTime()));
                sql.append(",'0' UNION all ");
            }
            // Cutting 10 characters removes the trailing "UNION all "; this assumes bo.getList()
            // had at least one row.
            executeWithParams(sql.toString().substring(0, sql.toString().length() - 10), params);
            //在账户表里新增数据
            StringBuffer sb = new StringBuffer();
            //获取报表ID
            String reportId = null;
            sb.append("SELECT ID FROM t_report WHERE report_name LIKE '%6.1.1%'");
            // Only the first matching report is used; when none exists reportId stays null and no
            // permission rows are written later.
            List<String> ids = getSession().createSQLQuery(sb.toString()).list();
            if (ids != null && ids.size() > 0) {
                reportId = ids.get(0);
            }
            //采集员角色ID
            String roleId = null;
            // When no role matches, roleId stays null and the user-role insert is skipped.
            sb = new StringBuffer("SELECT ID FROM PFW_T_Role WHERE ltrim(rtrim(name))='采集员'");
            ids = new ArrayList<String>();
            ids = getSession().createSQLQuery(sb.toString()).list();
            if (ids != null && ids.size() > 0) {
                roleId = ids.get(0);
            }
            sql = new StringBuffer("");
            sql.append("INSERT INTO PFW_T_USER(");
            sql.append("id,");
            sql.append("loginName,name,password,");
            sql.append("add_user,enabled,accountNonExpired,credentialsNonExpired,accountNonLocked,user_type,deptcode");
            sql.append(") ");
            String userId = "";
            StringBuffer sql2 = new StringBuffer("");
            sql2.append("INSERT INTO t_report_permissions(");
            sql2.append("ID,dep_id,user_id,report_id,add_Date,add_user) ");
            //将数据保存到 角色-用户关系表
            StringBuffer sql3 = new StringBuffer("");
            sql3.append("INSERT INTO PFW_T_USER_ROLE(");
            sql3.append("USER_ID,ROLE_ID) ");
            List<String> userParams = new ArrayList<String>();
            List<String> roleParams = new ArrayList<String>();
            // Second pass over the same rows: index 0 becomes the account id (the same as the
            // teacher id), index 1 the login name, index 2 the display name, and index 13
            // (department_id) both deptcode and dep_id.
            for (List<String> hList : bo.getList()) {
                String loginname = hList.get(1);
                StringBuffer sql1 = new StringBuffer("");
                sql1.append("SELECT * FROM PFW_T_USER WHERE loginName=:loginName");
                // This lookup runs before any account of this batch is inserted, so rows already
                // in PFW_T_USER are skipped, but two rows with the same login name in one batch
                // both pass.
                List users = getSession().createSQLQuery(sql1.toString()).setString("loginName", loginname).list();
                if (users.size() == 0) {
                    sql.append("SELECT ");
                    sql2.append("SELECT ");
                    //给账户插入数据
                    for (int i = 0; i < hList.size(); i++) {
                        // Only indices 0 to 3 feed the account; at i == 3 a fixed default password
                        // hashed by PFWEncrypt.getMD5 is written inline, so each row needs at
                        // least 4 values.
                        if (i == 0 || i == 1 || i == 2) {
                            if (StringUtils.isNotBlank(hList.get(i))) {
                                appendParam(sql, userParams, hList.get(i));
                            } else {
                                appendParam(sql, userParams, "");
                            }
                            sql.append(",");
                        } else if (i == 3) {
                            sql.append("'" + PFWEncrypt.getMD5("111111") + "',");
                        }
                        //保存userId
                        if (i == 0) {
                            userId = hList.get(i);
                        }
                    }
                    //保存报表关系
                    sql2.append("'" + getTimeMillisSequence() + "','" + hList.get(13) + "','" + userId + "','" + reportId + "','" + bo.getAddTime() + "','" + bo.getAddUserId() + "' UNION all ");
                    //保存角色-用户关系(有采集员角色时)
                    if (roleId != null) {
                        // The role link pairs the row id with the shared roleId under its own
                        // parameter list, so its placeholder names restart at :p0.
                        sql3.append("SELECT ");
                        appendParam(sql3, roleParams, String.valueOf(userId));
                        sql3.append(",");
                        appendParam(sql3, roleParams, String.valueOf(roleId));
                        sql3.append(" UNION all ");
                    }
                    //账户另外附加属性
                    appendParam(sql, userParams, String.valueOf(bo.getAddUserId()));
                    // enabled, the three non-expired/non-locked flags and user_type are literals,
                    // completing the 11 account columns: 4 from the loop, add_user, these 5, and
                    // deptcode.
                    sql.append(",'1','1','1','1','3',");
                    appendParam(sql, userParams, String.valueOf(hList.get(13)));
                    sql.append(" UNION all ");
                }
            }
            // Each statement runs only if at least one new login appended a SELECT; otherwise the
            // buffer still ends with the column list.
            if (sql.toString().endsWith("UNION all ")) {
                executeWithParams(sql.toString().substring(0, sql.toString().length() - 10), userParams);
            }
            // The permission rows have their values written inline, so the statement runs with an
            // empty parameter list.
            if (sql2.toString().endsWith("UNION all ") && reportId != null) {
                executeWithParams(sql2.toString().substring(0, sql2.toString().length() - 10), new ArrayList<String>());
            }
            if (sql3.toString().endsWith("UNION all ")) {
                executeWithParams(sql3.toString().substring(0, sql3.toString().length() - 10), roleParams);
            }
        } catch (Exception e) {
            // Logs the current user and IP, then rethrows unchecked so the caller sees the
            // failure.
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TTeacherDao类importDate方法。异常为:" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Names each placeholder after the list's current size, so names follow list positions :p0,
     * :p1, ... and executeWithParams can bind them by index; each statement needs its own list.
     */
    private void appendParam(StringBuffer sql, List<String> params, String value) {
        sql.append(":p").append(params.size());
        params.add(value);
    }

    /**
     * Binds every value as a string to the :p<i> name matching its list index, then runs the
     * statement as an update.
     */
    private void executeWithParams(String sql, List<String> params) {
        SQLQuery query = getSession().createSQLQuery(sql);
        for (int i = 0; i < params.size(); i++) {
            query.setString("p" + i, params.get(i));
        }
        query.executeUpdate();
    }

    /**
     * 根据部名查找部门
     *
     * @param name
     * @return
     */
    public TDepartment getByName(String name) {
        List<TDepartment> list = new ArrayList<TDepartment>();
        StringBuffer sb = new StringBuffer();
        sb.append("FROM TDepartment WHERE bmmc=:name ");
        list = getSession().createQuery(sb.toString()).setString("name", name).list();
        // Returns the first department whose bmmc equals name, or a new empty TDepartment when
        // none match, so the result is never null.
        TDepartment td = new TDepartment();
        if (list != null && list.size() > 0) {
            td = list.get(0);
        }
        return td;
    }

    /**
     * 将老师转为账户
     *
     * @param user
     */
    public void convertUser(User user, TTeacher entity, String bmId) throws Exception {
        // Creates the account, report permission and role link for one teacher, but only when no
        // account has the teacher's jgbh as login name; otherwise nothing is written. The account
        // id is the teacher id.
        StringBuffer sb = new StringBuffer();
        //获取报表ID
        String reportId = null;
        sb.append("SELECT ID FROM t_report WHERE report_name LIKE '%6.1.1%'");
        List<String> ids = getSession().createSQLQuery(sb.toString()).list();
        if (ids != null && ids.size() > 0) {
            reportId = ids.get(0);
        }
        //采集员角色ID
        String roleId = null;
        sb = new StringBuffer("SELECT ID FROM PFW_T_Role WHERE ltrim(rtrim(name))='采集员'");
        ids = new ArrayList<String>();
        ids = getSession().createSQLQuery(sb.toString()).list();
        if (ids != null && ids.size() > 0) {
            roleId = ids.get(0);
        }
        StringBuffer sql = new StringBuffer("");
        sql.append("INSERT INTO PFW_T_USER(");
        sql.append("id,");
        sql.append("loginName,name,password,");
        sql.append("add_user,enabled,accountNonExpired,credentialsNonExpired,accountNonLocked,user_type,deptcode");
        sql.append(") ");
        String userId = "";
        StringBuffer sql2 = new StringBuffer("");
        sql2.append("INSERT INTO t_report_permissions(");
        sql2.append("ID,dep_id,user_id,report_id,add_Date,add_user) ");
        StringBuffer sql4 = new StringBuffer("");
        sql4.append("INSERT INTO t_teacher(");
        sql4.append("inmajor");
        sql4.append(")");
        //将数据保存到 角色-用户关系表
        StringBuffer sql3 = new StringBuffer("");
        sql3.append("INSERT INTO PFW_T_USER_ROLE(");
        sql3.append("USER_ID,ROLE_ID) ");
        String loginname = entity.getJgbh();
        StringBuffer sql1 = new StringBuffer("");
        sql1.append("SELECT * FROM PFW_T_USER WHERE loginName=:loginName");
        List users = getSession().createSQLQuery(sql1.toString()).setString("loginName", loginname).list();
        if (users.size() == 0) {
            //在账户表里新增数据
            sql.append("VALUES( :id,:loginName,:name,:password,:addUser,'1','1','1','1','3',:deptcode)");
            //保存报表关系
            sql2.append("VALUES( :id,:depId,:userId,:reportId,:addDate,:addUser)");

            //保存角色-用户关系
            sql3.append("VALUES( '" + entity.getId() + "','" + roleId + "')");

            // Account fields are bound by name; deptcode is bmId, and the password is the fixed
            // default hashed by PFWEncrypt.getMD5.
            getSession().createSQLQuery(sql.toString()).setString("id", entity.getId()).setString("loginName", loginname)
                    .setString("name", entity.getXm()).setString("password", PFWEncrypt.getMD5("111111"))
                    .setString("addUser", String.valueOf(user.getId())).setString("deptcode", bmId).executeUpdate();
            // The permission row needs both a found report and a non-blank bmId; its id comes from
            // getTimeMillisSequence.
            if (reportId != null && StringUtils.isNotBlank(bmId)) {
                getSession().createSQLQuery(sql2.toString()).setString("id", getTimeMillisSequence()).setString("depId", bmId)
                        .setString("userId", entity.getId()).setString("reportId", reportId)
                        .setString("addDate", entity.getAdd_date()).setString("addUser", String.valueOf(user.getId())).executeUpdate();
            }
            // The role row has the teacher id and roleId written inline and is skipped when no
            // role matched.
            if (roleId != null) {
                getSession().createSQLQuery(sql3.toString()).executeUpdate();
            }
        }
    }

    /**
     * 获取一个时间戳+纳秒的序列号
     *
     * @return
     */
    public String getTimeMillisSequence() {
        // The result is the current date as yyyyMMdd, then 888, then a letter and nanoTime as 19
        // digits: 31 characters in all.
        long nanoTime = System.nanoTime(); //纳秒：1毫秒=10的6次方纳秒
        String preFix = "";
        //如果是负数，则表示的为“负正无穷大~0”之间的值，当为正数时，则表示的是“0~正无穷大”，要保证生成的主键都为正数，如此处理之后就都变为了“0~正无穷大”之间的正数
        if (nanoTime < 0) {
            preFix = "A";
            // For a negative value, nanoTime + Long.MAX_VALUE + 1 lands in 0..Long.MAX_VALUE
            // without overflow; e.g. -5 becomes Long.MAX_VALUE - 4, and the A prefix keeps it
            // apart from a positive value, which gets Z.
            nanoTime = nanoTime + Long.MAX_VALUE + 1;
        } else {
            preFix = "Z";
        }
        String nanoTimeStr = String.valueOf(nanoTime);
        //补齐19位长度，不足部分前面补“0”，便于排序判断
        int difBit = String.valueOf(Long.MAX_VALUE).length() - nanoTimeStr.length();
        for (int i = 0; i < difBit; i++) {
            preFix = preFix + "0";
        }
        nanoTimeStr = preFix + nanoTimeStr;
        //生成 纯数字 序列号
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date()) + "888" + nanoTimeStr;
    }

    /**
     * 查看重名
     *
     * @param value
     * @return
     */
    public List<TTeacher> findByName(String value) {
        StringBuffer sb = new StringBuffer();
        // A row whose deleteBs is null fails the <> 1 test under SQL null rules and is not
        // returned either.
        sb.append("FROM TTeacher WHERE xm=:xm and deleteBs<>1");
        return getSession().createQuery(sb.toString()).setString("xm", value).list();
    }

    /**
     * 更新老师的工号,部门
     *
     * @param entity
     * @param deptno
     * @param lastLN
     */
    public void updateUser(TTeacher entity, String deptno, String lastLN) {
        // Finds the account by its previous login name lastLN and sets its login name to the
        // teacher's jgbh, its name to xm and its deptcode to deptno; if no account matches, no row
        // changes.
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("UPDATE PFW_T_USER SET loginName=:loginName,name=:name,deptcode=:deptcode ");
            sb.append("WHERE loginName=:lastLN ");
            getSession().createSQLQuery(sb.toString()).setString("loginName", entity.getJgbh()).setString("name", entity.getXm())
                    .setString("deptcode", deptno).setString("lastLN", lastLN).executeUpdate();
        } catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TTeacherDao类updateUser方法。异常为:" + e.getMessage());
            throw new RuntimeException(e);
        }

    }

    /**
     * 通过教师工号查找教师信息
     *
     * @param number
     * @return
     */
    public List<TTeacher> getTeacherByNumber(String number) {
        List<TTeacher> list = new ArrayList<TTeacher>();
        try {
            // Excludes rows flagged as deleted; a HibernateException is logged and then rethrown.
            StringBuffer hql = new StringBuffer("from TTeacher where number = :number and deleteBs<>1");
            list = getSession().createQuery(hql.toString()).setString("number", number).list();
        } catch (HibernateException e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TTeacherDao类getTeacherByNumber方法。异常为:" + e.getMessage());
            throw e;
        }
        return list;
    }

    /**
     * 根据number查询老师
     *
     * @param number
     * @return
     */
    public List<TTeacher> getTeacherNumber(String number) {
        List<TTeacher> list = new ArrayList<TTeacher>();
        try {
            // Unlike getTeacherByNumber, this includes deleted rows, and on a HibernateException
            // it logs and returns the empty list instead of throwing.
            StringBuffer hql = new StringBuffer("from TTeacher where number =:number");
            list = getSession().createQuery(hql.toString()).setString("number", number).list();
        } catch (HibernateException e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TTeacherDao类getTeacherNumber方法。异常为:" + e.getMessage());
        }
        return list;
    }

    /**
     * 获取未加入临时表的教师
     *
     * @param schoolType
     * @param tableName
     * @param rwid
     * @return
     * @throws Exception
     */
    public List<TTeacher> getTeacherInfo(String schoolType, String tableName, String rwid) throws Exception {
        // Selects teachers of the given jslx that are not deleted, have a department, and whose
        // number is not among value2 of tableName rows for task rwid. tableName is spliced into
        // the HQL as an entity name, so it must name a mapped entity with value2 and taskId.
        StringBuffer hql = new StringBuffer("from TTeacher where jslx = :schoolType and delete_bs<>1 and department_id is not null ");
        hql.append(" and number not in(");
        hql.append("select value2 from " + tableName + " where taskId.id=:rwid");
        hql.append(")");
        return getSession().createQuery(hql.toString()).setString("schoolType", schoolType).setString("rwid", rwid).list();
    }


    /**
     * 标记为删除
     *
     * @param checks
     */
    public void deleteBs(List<String> checks) {
        // Soft delete: rows stay, but get deleteBs = 1 and lose their department, which also drops
        // them from getTeacherInfo.
        StringBuffer hql = new StringBuffer(" update TTeacher set deleteBs = 1,department_id = null where id in(:ids)");
        getSession().createQuery(hql.toString()).setParameterList("ids", checks).executeUpdate();
    }

    /**
     * 查询 老师信息
     *
     * @return
     */
    public List<TTeacher> findTeaList() {
        StringBuffer hql = new StringBuffer("from TTeacher where deleteBs != 1");
        List<TTeacher> lst = getSession().createQuery(hql.toString()).list();
        // Returns null, not an empty list, when no undeleted teacher exists.
        if (lst != null && lst.size() > 0) {
            return lst;
        }
        return null;
    }

    /**
     * 添加老师
     */
    public void processTeachers() throws Exception {
        // Employees with a non-empty ZGH that is not yet any teacher's number, deleted teachers
        // included, become new teachers.
        StringBuffer sqlBf = new StringBuffer(
                "select * from  PDXX_XZ_Employee where ZGH not in (select number from T_Teacher ) and (ZGH!='' and ZGH is not null)");
        List<Object[]> addTeachers = getSession().createSQLQuery(sqlBf.toString()).list();
        if (addTeachers != null && addTeachers.size() > 0) {
            sqlBf = new StringBuffer("");
            sqlBf.append(
                    "INSERT INTO T_Teacher(id,number,name,sex,birth,nation,education,degree,is_backbone,is_pcwb,add_date,bs,delete_Bs) ");
            List<String> params = new ArrayList<String>();
            for (Object[] employee : addTeachers) {
                sqlBf.append(" select ");
                // Columns are taken by position from select *, so the mapping depends on
                // PDXX_XZ_Employee column order; String.valueOf turns a null column into the text
                // null.
                Object[] values = {GetId.getId(), employee[0], employee[4], this.sex(employee[5]), employee[6], employee[7], employee[8], employee[9], employee[2], employee[3],
                        PFWSystemTime.getSystemDate("yyyy-MM-dd")};
                for (Object v : values) {
                    appendParam(sqlBf, params, String.valueOf(v));
                    sqlBf.append(",");
                }
                // bs is set to 1 and delete_Bs to 0, which the update step below requires before
                // it refreshes a teacher.
                sqlBf.append("1,0  UNION ALL ");
            }
            // Drops the last 10 characters, the trailing "UNION ALL ", leaving one INSERT for the
            // whole batch.
            sqlBf.delete(sqlBf.length() - 10, sqlBf.length());
            //执行 更新员工表数据到老师表
            executeWithParams(sqlBf.toString(), params);
        }
         /*更新老师信息*/
        sqlBf = new StringBuffer("");
        sqlBf.append("select * from (");
        sqlBf.append(
                "select * from PDXX_XZ_Employee e where e.ZGH+e.XM+e.XB+e.CSRQ+e.MZ+e.HIGHESTXL+e.DEGREE+e.ISMAINSTAY+e.SS not in ");
        sqlBf.append(
                "(select t.number+t.name+(case t.sex when '男' then '男性' when '女' then '女性' else '' end)+t.birth+t.nation+t.education+t.degree+t.is_backbone+t.is_pcwb from T_Teacher t) ");
        sqlBf.append(") tt ");
        // Only teachers with no update_date, bs = 1 and not deleted are refreshed.
        sqlBf.append(
                "where ZGH in (select zgh from T_Teacher where update_date is null and bs = 1 and delete_bs<>1) ");
        List<Object[]> updateList = getSession().createSQLQuery(sqlBf.toString()).list();
        if (updateList != null && updateList.size() > 0) {
            for (Object[] employee : updateList) {
                sqlBf = new StringBuffer("");
                sqlBf.append("update  T_Teacher set name=:name,sex=:sex,birth=:birth,nation=:nation"
                        + ",education=:education,degree=:degree,is_backbone=:isBackbone,is_pcwb=:isPcwb where number=:number");
                // Each changed employee gets its own UPDATE keyed by number, using the same column
                // positions as the insert above.
                getSession().createSQLQuery(sqlBf.toString()).setString("name", String.valueOf(employee[4]))
                        .setString("sex", this.sex(employee[5])).setString("birth", String.valueOf(employee[6]))
                        .setString("nation", String.valueOf(employee[7])).setString("education", String.valueOf(employee[8]))
                        .setString("degree", String.valueOf(employee[9])).setString("isBackbone", String.valueOf(employee[2]))
                        .setString("isPcwb", String.valueOf(employee[3])).setString("number", String.valueOf(employee[0])).executeUpdate();
            }
        }
    }

    /**
     * Maps 男性 to 男 and 女性 to 女; null or any other value gives an empty string, the reverse of the
     * CASE in the refresh query.
     */
    private String sex(Object sex) {
        if (sex != null && "男性".equals(sex.toString())) {
            return "男";
        } else if (sex != null && "女性".equals(sex.toString())) {
            return "女";
        } else {
            return "";
        }
    }

    /**
     * 根据专业名称查询专业
     *
     * @param majorName
     * @return
     */
    public List<TTeacher> getTeachermajorName(String majorName) throws Exception {
        // Matches majorName exactly on the TMajor entity.
        StringBuffer hql = new StringBuffer("from TMajor where majorName = :majorName");
        return getSession().createQuery(hql.toString()).setString("majorName", majorName).list();
    }
}
