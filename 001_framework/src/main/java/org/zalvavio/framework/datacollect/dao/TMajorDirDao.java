/*
 * Reads and writes major directory rows using caller-supplied HQL, fixed HQL and native SQL on the
 * session inherited from HibernateDao. deleteByMajor, deleteAll and importDate log failures with
 * the current user name and IP, then rethrow them unchecked. queryByMajorId logs its failures and
 * findByMidAndMdname only prints the trace; both then return null rather than an empty list. save
 * and importDate write t_major_dir through SQL, so values reach the table exactly as given.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TMajorDir;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

/**
 * 专业目录表Dao
 *
 */
@Repository
public class TMajorDirDao extends HibernateDao<TMajorDir, String> {


    /**
     * 执行传入的HQL删除专业目录
     *
     * @param sql
     */
    public void deleteByMajor(String sql) {
        try {
            // The whole statement comes from the caller and runs as a bulk HQL update, so entities
            // already loaded in this session are not refreshed by it.
            getSession().createQuery(sql).executeUpdate();
        } catch (Exception e) {
            Log.log().error(
                    "用户："
                            + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                            + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在TMajorDirDao类deleteByMajorCode方法。异常为:"
                            + e.getMessage());
            // Unchecked exceptions pass through unchanged and checked ones are wrapped, so the
            // caller always gets a RuntimeException, which Spring transactions roll back on by
            // default.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * 根据专业id查询专业目录
     *
     * @param majorId
     * @return
     */
    public List<TMajorDir> queryByMajorId(String majorId) {
        try {
            String sql = "FROM TMajorDir t where t.major.id=?";
            // The id fills the single positional parameter; an id with no rows gives an empty
            // list, while a query failure gives null.
            return getSession().createQuery(sql).setString(0, majorId).list();
        } catch (Exception e) {
            Log.log().error(
                    "用户："
                            + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                            + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在TMajorDirDao类getByMajorId方法。异常为:"
                            + e.getMessage());
            return null;
        }
    }

    /**
     * Inserts with native SQL instead of the inherited save, so the id is written exactly as the
     * entity holds it and positions 0 to 6 must stay in the order of the column list.
     */
    @Override
    public void save(TMajorDir majorDir) {
        Query query = getSession().createSQLQuery("insert into T_Major_Dir(id,major_id,major_Dir_Name,add_User,add_Date,update_User,update_Date) " +
                "values(?,?,?,?,?,?,?)");
        query.setParameter(0, majorDir.getId());
        query.setParameter(1, majorDir.getMajor());
        query.setParameter(2, majorDir.getMajorDirName());
        query.setParameter(3, majorDir.getAddUser());
        query.setParameter(4, majorDir.getAddDate());
        query.setParameter(5, majorDir.getUpdateUser());
        query.setParameter(6, majorDir.getUpdateDate());
        query.executeUpdate();
    }

    /**
     * 原生sql删除
     */
    public void deleteAll()
    {
        try {
            Query query=getSession().createSQLQuery("delete from T_Major_Dir");
           query.executeUpdate();
        } catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName()
                    + " (IP:" + PFWSecurityUtils.getIpAddr()+ ") 查询报错: 在TMajorDirDao类deleteAll方法。异常为:"
                    + e.getMessage());
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     *
     * 专业目录导入数据
     *
     * @param majorDirFieldList
     */
    public void importDate(List<List<String>> majorDirFieldList) {

        try {
            // Builds one INSERT ... SELECT for all rows joined by UNION all; rows {a,b,c,u,d} and
            // {e,f,"",u,d} give INSERT INTO
            // t_major_dir(id,major_id,major_dir_name,add_user,add_date) SELECT ?,?,?,?,? UNION all
            // SELECT ?,?,'',?,? with nine parameters. Each inner list is expected to hold five
            // values in that column order, and the final trim assumes at least one row was
            // appended.
            StringBuffer sql = new StringBuffer("");
            List<String> params = new ArrayList<String>();
            sql.append("INSERT INTO t_major_dir(");
            sql.append("id,");
            sql.append("major_id,major_dir_name,add_user,add_date");
            sql.append(") ");
            for (List<String> hList : majorDirFieldList) {
                sql.append("SELECT ");
                for (int i = 0; i < hList.size(); i++) {
                    // Blank values become a literal empty string instead of a placeholder, so
                    // params holds only non-blank values and its order still matches the ? marks.
                    if (StringUtils.isNotBlank(hList.get(i))) {

                        sql.append("?,");
                        params.add(hList.get(i));
                    } else {
                        sql.append("'',");
                    }
                }
                // Drops the comma after the row's last value before adding the row separator.
                sql.deleteCharAt(sql.length() - 1).append(" UNION all ");

            }
            // 去除最后的“union all” 10个字符
            Query query = getSession().createSQLQuery(sql.toString().substring(0,sql.toString().length() - 10));
            for (int i = 0; i < params.size(); i++) {
                query.setString(i, params.get(i));
            }
            query.executeUpdate();

        } catch (Exception e) {
            e.printStackTrace();
            Log.log()
                    .error("用户："
                            + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                            + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在TMajorDirDao类importDate方法。异常为:"
                            + e.getMessage());
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);

        }
    }

    /**
     * 根据专业id和目录域名查询目录
     *
     * @param hql
     * @return
     */
    public List<TMajorDir> findByMidAndMdname(String hql) {
        try {
            // Runs whatever HQL the caller passes; a failure prints the trace and returns null
            // without logging.
            return getSession().createQuery(hql).list();
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;

        }
    }
}
