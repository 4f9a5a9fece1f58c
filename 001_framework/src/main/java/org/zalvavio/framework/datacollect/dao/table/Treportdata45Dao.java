/*
 * Reads and writes rows of the treportdata45 table through the Hibernate session inherited from
 * TreportdataDao. importDate loops over the rows of an ImportDataBo and issues one
 * positional-parameter INSERT for each row. It adds the bo's report, task, date, user, status and
 * department values to every row. getIdList runs caller-supplied HQL and returns its results.
 * Query errors are logged and give an empty list, while insert errors are logged and rethrown.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata45;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

@Repository
public class Treportdata45Dao extends TreportdataDao<Treportdata45> {
    /**
     * Each element of values is bound to the positional parameter of the same index. A
     * HibernateException is logged and the initial empty list comes back.
     */
    @SuppressWarnings("unchecked")
    public List<String> getIdList(String hql, Object... values) {
        List<String> list = new ArrayList<String>();
        try {
            Query query = this.getSession().createQuery(hql);
            if (values != null) {
                for (int i = 0; i < values.length; i++) {
                    query.setParameter(i, values[i]);
                }
            }
            if (query != null) {
                list = query.list();
            }
        } catch (HibernateException e) {
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                            + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在Treportdata45Dao类getIdList方法。异常为:"
                            + e.getMessage());
        }
        return list;
    }

    /**
     * 
     * 导入数据 存入数据库
     */
    public void importDate(ImportDataBo bo) {
        try {
            // The SQL lists 24 columns: id, value1..value17 and six fixed ones. Placeholders equal
            // the row's size plus six, so each row must hold 18 strings in column order, id first.
            for (List<String> hList : bo.getList()) {
                StringBuffer sql = new StringBuffer("");
                sql.append("INSERT INTO Treportdata45(");
                sql.append("id,");
                for (int i = 1; i <= 17; i++) {
                    sql.append("value" + i + ",");
                }
                sql.append("report_id,task_id,add_date,add_user,status,department_id");
                sql.append(") VALUES ");
                sql.append("(");
                List<Object> params = new ArrayList<Object>();
                for (String str : hList) {
                    sql.append("?,");
                    // Null, empty or whitespace-only cells are written as empty strings.
                    params.add(StringUtils.isNotBlank(str) ? str : "");
                }
                sql.append("?,?,?,?,?,?)");
                // The six trailing parameters repeat for every row. state is bound as returned,
                // the rest as String.valueOf text.
                params.add(String.valueOf(bo.getBbId()));
                params.add(String.valueOf(bo.getRwId()));
                params.add(String.valueOf(bo.getAddTime()));
                params.add(String.valueOf(bo.getAddUserId()));
                params.add(bo.getState());
                params.add(String.valueOf(bo.getBmid()));
                // A fresh SQLQuery is built per row, since each row's SQL depends on that row's
                // cell count.
                SQLQuery query = this.getSession().createSQLQuery(
                        sql.toString());
                for (int i = 0; i < params.size(); i++) {
                    query.setParameter(i, params.get(i));
                }
                // One insert per row. A HibernateException stops the loop at that row, and it is
                // logged and rethrown.
                query.executeUpdate();
            }
        } catch (HibernateException e) {
            Log.log().error(
                    "用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:"
                            + PFWSecurityUtils.getIpAddr()
                            + ") 查询报错: 在Treportdata45Dao类importDate方法。异常为:"
                            + e.getMessage());
            throw e;
        }
    }
}
