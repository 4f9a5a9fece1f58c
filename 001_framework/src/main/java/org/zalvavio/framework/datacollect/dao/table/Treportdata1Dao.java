/*
 * Stores and queries rows of the treportdata1 table, mostly through native SQL on the inherited
 * session. importDate inserts imported rows one statement at a time and stores blank cells as '',
 * which findDataList then tests for. submitData moves a set of rows to status '1' or '4'.
 * getIdList runs any HQL with positional values.
 */
package org.zalvavio.framework.datacollect.dao.table;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.table.Treportdata1;
import org.zalvavio.framework.datacollect.service.bo.ImportDataBo;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.stereotype.Repository;

//非金融机构基本情况表
@Repository
public class Treportdata1Dao extends TreportdataDao<Treportdata1>{
	public List<String> getIdList(String hql,Object... values) {
		List<String> list = new ArrayList<String>();
		try{
			Query query = getSession().createQuery(hql);
			if (values != null) {
				// Values bind to positions 0 upward in array order and match the ? marks in hql
				// from left to right.
				for (int i = 0; i < values.length; i++) {
					query.setParameter(i, values[i]);
				}
			}
			if (query != null) {
				list = query.list();
			}
		}catch (HibernateException e) {
			// A failed query is logged and an empty list is returned instead of an exception.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata1Dao类getIdList方法。异常为:" + e.getMessage());
		}
		return list;
	}
	
	public void importDate(ImportDataBo bo){
		try {
			// Each row gets its own INSERT and executeUpdate, so a failure partway through stops
			// the loop after the earlier rows have already been sent.
			for (List<String> hList : bo.getList()) {
				StringBuffer sql = new StringBuffer("");
				sql.append("INSERT INTO Treportdata1(");
				sql.append("id,");
				for(int i=1;i<=15;i++){
					sql.append("value"+i+",");
				}
				sql.append("report_id,task_id,add_date,add_user,status,department_id");
				// No id is generated here. The column list has id, 15 values and six trailing
				// columns, so each row must carry 16 cells, and the first cell fills id.
				sql.append(") VALUES ");
				sql.append("(");
				List<Object> params = new ArrayList<Object>();
				for (String field:hList) {
					// A blank cell adds '' and no placeholder, which keeps params aligned with the
					// ? marks.
					if(StringUtils.isNotBlank(field)){
						sql.append("?,");
						params.add(field);
					}else{
						sql.append("'',");
					}
				}
				
				sql.append("?,?,?,?,?,?)");
				params.add(String.valueOf(bo.getBbId()));
				params.add(String.valueOf(bo.getRwId()));
				params.add(String.valueOf(bo.getAddTime()));
				params.add(String.valueOf(bo.getAddUserId()));
				params.add(bo.getState());
				params.add(String.valueOf(bo.getBmid()));
				Query query = getSession().createSQLQuery(sql.toString());
				for (int i = 0; i < params.size(); i++) {
					query.setParameter(i, params.get(i));
				}
				query.executeUpdate();
			}
		} catch (HibernateException e) {
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata1Dao类importDate方法。异常为:" + e.getMessage());
			throw e;
		}
	}
	
	@SuppressWarnings({ "unchecked", "deprecation" })
	//判断必填项数据
	public List<String> findDataList(List<String> checks) {
		StringBuffer sql = new StringBuffer("select status ");
		sql.append(" from Treportdata1  where id in(:ids");
		sql.append(")");
		sql.append(" and (");
		for(int j = 1;j<=17;j++){
			// Skipping 10 to 17 leaves value1 to value9 as the only required cells.
			if(j==10||j==11||j==12||j==13||j==14||j==15||j==16||j==17){
				continue;
			}
			sql.append("value"+j+"='' or ");
		}
		sql.append(" status in(1,2,4)");
		sql.append(")");
		List<String> lst = getSession().createSQLQuery(sql.toString()).setParameterList("ids", checks).list();
		// An empty result comes back as null, not as an empty list, so callers must check for
		// null.
		if(lst!=null&&lst.size()>0){
			return lst;
		}else{
			return null;
		}
	}
	@Override
	@SuppressWarnings({ "deprecation" })
	public void submitData(String shlxflag,List<String> list){
		StringBuffer sql = new StringBuffer("update treportdata1 set ");
		try{
			// Only the exact string "1" selects status '1'; any other flag, null included, sets
			// '4'.
			if("1".equals(shlxflag)){
				sql.append(" status = '1'");
			}else{
				sql.append(" status = '4'");
			}
			sql.append(" where id in(:ids");
			sql.append(")");
			getSession().createSQLQuery(sql.toString()).setParameterList("ids", list).executeUpdate();
		}catch (Exception e) {
			// Failures are logged and rethrown wrapped in a RuntimeException.
			Log.log().error("用户："+PFWSecurityUtils.getCurrentUserName()+" (IP:"+PFWSecurityUtils.getIpAddr()+") 查询报错: 在Treportdata1Dao类submitData方法。异常为:" + e.getMessage());
			throw new RuntimeException(e);
		}
		
	}
}
