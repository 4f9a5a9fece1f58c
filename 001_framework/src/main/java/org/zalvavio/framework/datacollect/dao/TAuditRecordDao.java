/*
 * Writes and deletes audit records (TAuditRecord) stored in t_audit_record. batchSave turns a list
 * into one native multi-row insert. The two id-list deletes build an in-list with one placeholder
 * per id. deleteAudits removes audit records linked to another entity's rows by task, user and
 * status. Every method works through the current Hibernate session, so its changes join whatever
 * transaction the caller holds.
 */
package org.zalvavio.framework.datacollect.dao;

import java.util.List;

import org.hibernate.Query;
import org.zalvavio.framework.datacollect.domain.TAuditRecord;
import org.zalvavio.framework.modules.orm.hibernate.HibernateDao;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

@Repository
public class TAuditRecordDao extends HibernateDao<TAuditRecord, String> {
    /**
     * Builds one "insert ... select ?,... union all select ?,..." statement with eight
     * placeholders per record. For two records that is 16 parameters, indexes 0 to 15, which the
     * second loop binds in the same column order.
     */
    public void batchSave(List<TAuditRecord> list) {
        try {
            StringBuffer hqlBuf = new StringBuffer("insert into t_audit_record(id,data_id,audit_user,table_name,audit_date,chkflag,remark,status) ");
            TAuditRecord record = null;
            for (int i = 0; i < list.size(); i++) {
                record = list.get(i);
                hqlBuf.append(" select ?,?,?,?,");
                hqlBuf.append("?,?,?,?");
                // The separator is left off for the record whose id equals the last element's id,
                // so the statement does not end with "union all".
                if (!list.get(list.size() - 1).getId().equals(record.getId())) {
                    hqlBuf.append(" union all");
                }
            }
            Query query = this.getSession().createSQLQuery(hqlBuf.toString().substring(0, hqlBuf.toString().length()));
            int p = 0;
            for (int i = 0; i < list.size(); i++) {
                record = list.get(i);
                // String.valueOf turns a null field into the text "null"; only status keeps its
                // own type, through setParameter.
                query.setString(p++, String.valueOf(record.getId()));
                query.setString(p++, String.valueOf(record.getDataId()));
                query.setString(p++, String.valueOf(record.getAuditUser().getId()));
                query.setString(p++, String.valueOf(record.getTableName()));
                query.setString(p++, String.valueOf(record.getAuditDate()));
                query.setString(p++, String.valueOf(record.getChkflag()));
                query.setString(p++, String.valueOf(record.getRemark()));
                query.setParameter(p++, record.getStatus());
            }
            query.executeUpdate();

        } catch (Exception e) {
            // Any exception is printed here and not rethrown. This includes an empty list, which
            // yields an insert with no select.
            e.printStackTrace();
        }
    }
    /**
     * Deletes one table's audit records whose dataId is in the list; the list must be non-null.
     * Example: three ids give "in(?,?,?)", with tableName at index 0 and the ids at 1 to 3.
     */
    public void deleteByHql(String tableName,List list) throws Exception{
    	Assert.notNull(list, "value不能为空");
		StringBuffer sb = new StringBuffer("delete from TAuditRecord a where a.tableName=? and  a.dataId in(");
		for(int i=0;i<list.size();i++){
			sb.append("?,");
		}
		// Drops the comma after the last placeholder.
		sb.delete(sb.length()-1, sb.length());
		sb.append(")");
		Query query = this.getSession().createQuery(sb.toString());
		query.setString(0, tableName);
		for(int i=0;i<list.size();i++){
			// Elements are bound through toString, so a null element throws NullPointerException.
			query.setString(i+1,list.get(i).toString());
		}
		query.executeUpdate();
    }
    
    /**
     * Same delete as deleteByHql without the null assertion. Elements are bound with
     * String.valueOf, so a null element becomes the text "null".
     */
    public void deleteAuditRecordByTableNameAndIdList(String tableName,List list) throws Exception{
		StringBuffer sb = new StringBuffer("delete from TAuditRecord a where a.tableName=? and  a.dataId in(");
		for(int i=0;i<list.size();i++){
			sb.append("?,");
		}
		sb.delete(sb.length()-1, sb.length());
		sb.append(")");
		Query query = this.getSession().createQuery(sb.toString());
		query.setString(0, tableName);
		for(int i=0;i<list.size();i++){
			query.setString(i+1,String.valueOf(list.get(i)));
		}
		query.executeUpdate();
    }
    
    /**
     * 删除某个表下面状态为0、3、5的数据的认证信息。
     * @param tableName
     * @param taskId
     * @param userId
     * @throws Exception
     */
    public void deleteAudits(String tableName,String taskId,String userId) throws Exception{
    	try{
    		// tableName is used twice: spliced in as the entity name of the subquery's from
    		// clause, and bound as the value compared with TAuditRecord.tableName. It must
    		// therefore be a mapped entity name, and only audit rows stored under that same name
    		// are deleted.
    		StringBuffer sb = new StringBuffer("delete from TAuditRecord a where a.tableName=? and  ");
    		sb.append("a.dataId in(select b.id from "+tableName+" b where b.taskId.id=? and ");
    		sb.append("(b.addUser.id=? or b.updateUser.id=? ) and b.status in(3,5,0)) ");
    		Query query = this.getSession().createQuery(sb.toString());
    		// Binding order is tableName, taskId, then userId for both the addUser and updateUser
    		// conditions.
    		query.setString(0, tableName);
    		query.setString(1, taskId);
    		query.setString(2, userId);
    		query.setString(3, userId);
    		query.executeUpdate();
    	}catch(Exception e){
    		// Any exception is printed and not rethrown.
    		e.printStackTrace();
    	}
    	
    }
}
