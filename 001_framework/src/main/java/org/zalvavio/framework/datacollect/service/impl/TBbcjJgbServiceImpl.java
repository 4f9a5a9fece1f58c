/*
 * Spring service for stored report results. It has two injected DAOs and no other shared state:
 * one reads and writes result rows, the other reads each report's configured data items. Most
 * methods pass straight through to the result DAO. The paged and export readers share one pattern.
 * They load the report's data items ordered by sxh, join each item's getJgbzd() into an HQL select
 * list, and add filters for task, report, status, user, department and keyword. They append any
 * validated sort clauses, run the query through the DAO, then turn each Object[] row into a List.
 * When a report has no configured items, those readers skip the query and return an empty Page or
 * list. Transactions come from the class-level annotation, and a few readers override it as
 * read-only.
 */
package org.zalvavio.framework.datacollect.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.zalvavio.framework.datacollect.bean.SearchCollRateBean;
import org.zalvavio.framework.datacollect.dao.TBbcjJgbDao;
import org.zalvavio.framework.datacollect.dao.TBbpzBpsjxbDao;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.TBbpzBpsjxb;
import org.zalvavio.framework.datacollect.domain.WTSJList;
import org.zalvavio.framework.datacollect.service.TBbcjJgbService;
import org.zalvavio.framework.datacollect.service.bo.RateInformationBo;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.UserDepControl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * 上报结果service的实现
 * 
 */
@Service
@Transactional
public class TBbcjJgbServiceImpl implements TBbcjJgbService {

	/**
	 * Result-row DAO. It handles queries, saves and deletes, and its Hibernate session is also
	 * used directly by checkjsgs and update.
	 */
	@Autowired
	private TBbcjJgbDao tBbcjJgbDao;
	/**
	 * Data-item configuration DAO. Its rows decide which result columns each dynamic select list
	 * contains and in what order.
	 */
	@Autowired
	private TBbpzBpsjxbDao tBbpzBpsjxbDao;
	/* (non-Javadoc)
	 * @see org.zalvavio.framework.datacollect.service.TBbcjJgbService#getUserList(java.lang.String)
	 */
	@Override
	public List getUserList(String bbId) {
		
		// Delegates unchanged; no filtering is done here.
		return tBbcjJgbDao.getUserList(bbId);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.zalvavio.framework.datacollect.service.TBbcjJgbService#checkjsgs(java.lang.String)
	 */
	@Override
	public String checkjsgs(String hql) {
		// Only createQuery is attempted, so the HQL is parsed but never executed. A parse failure
		// lands in the catch, which swaps the returned literal for the one set there.
		String flag="true";
		try {
			tBbcjJgbDao.getSession().createQuery(hql);
		} catch (Exception e) {
			e.printStackTrace();
			flag="fasle";
		}
		return flag;
	}
	
	/* (non-Javadoc)
	 * @see org.zalvavio.framework.datacollect.service.TBbcjJgbService#findCjjgb(java.lang.String, java.lang.String, java.lang.Object[])
	 */
	@Override
	public List<TBbcjJgb> findCjjgb(String hql, String status, Object... values) throws Exception {
		// The caller passes only a where-condition, which gets the entity prefix. For example
		// "tbtime is null" becomes "From TBbcjJgb where tbtime is null ". The values are bound
		// positionally by the DAO's createQuery.
		hql="From TBbcjJgb where "+hql+" ";
		// A blank status skips the filter. Otherwise the status is trimmed and parsed with
		// Integer.valueOf, so non-numeric text throws NumberFormatException; the method declares
		// throws Exception.
		if(StringUtils.isNotBlank(status)){
			hql+=" and status=:status ";
			// Positional values and the named status parameter are bound on the same query.
			return tBbcjJgbDao.createQuery(hql, values).setParameter("status", Integer.valueOf(status.trim())).list();
		}
		
		return tBbcjJgbDao.createQuery(hql, values).list();
	}

	/**
	 * Only a plain identifier path and asc or desc, in any case, can reach the HQL; anything else
	 * fails Assert.isTrue with IllegalArgumentException. For example " tbtime " with "DESC" gives
	 * " order by tbtime DESC". A null argument throws NullPointerException at trim.
	 */
	private static String orderByClause(String orderBy, String order) {
		String property = orderBy.trim();
		String direction = order.trim();
		Assert.isTrue(property.matches("[A-Za-z_][A-Za-z0-9_.]*"), "排序字段不合法");
		Assert.isTrue("asc".equalsIgnoreCase(direction) || "desc".equalsIgnoreCase(direction), "排序方向不合法");
		return " order by " + property + " " + direction;
	}

	/**
	 * Supports several sort keys. If " order by " is already present, the new clause loses its
	 * 9-character " order by" prefix and is joined with a comma. For example, appending
	 * ("a","asc") and then ("b","desc") to "... where x" gives "... where x order by a asc, b
	 * desc". The check looks only for the lowercase keyword with spaces around it.
	 */
	private static String appendOrderBy(String hql, String orderBy, String order) {
		String clause = orderByClause(orderBy, order);
		return hql.contains(" order by ") ? hql + "," + clause.substring(" order by".length()) : hql + clause;
	}
	/* (non-Javadoc)
	 * @see org.zalvavio.framework.datacollect.service.TBbcjJgbService#findUserByRwIdAndBbId(java.lang.String, java.lang.String)
	 */
	@Override
	public List<WTSJList> findUserByRwIdAndBbId(String rWId, String bBId)
			throws Exception {
		// Passes both ids through unchanged.
		return tBbcjJgbDao.findUserByRwIdAndBmId(rWId, bBId);
	}

	@Override
	public List collectList(String bbId, String number, String rwId) {
		return tBbcjJgbDao.collectList(bbId, number, rwId);
	}
	
	
	@Override
	public List getBbByRwId(String rwId) {
		
		// Uses the configuration DAO rather than the result DAO.
		return tBbpzBpsjxbDao.getBbByRwId(rwId);
	}
	@Override
	public RateInformationBo getRIByRwIdAndBmId(String rwId,String bmId){
		
		// Delegates; the result object is built by the DAO.
		return this.tBbcjJgbDao.getRIByRwIdAndBmId(rwId, bmId);
	}
	/**
	 * 删除填报信息
	 */
	@Override
	public void delete(List<String> checks) {
		// A null or empty list is a no-op. Each id is deleted with its own DAO call inside one
		// class-level transaction, so an unchecked failure partway through rolls back the earlier
		// deletes as well.
		if(checks!=null&&checks.size()>0){
		 
			

			for(String id:checks){
				
				this.tBbcjJgbDao.delete(id);
				
			}
			
			
			
		}
	
	}
	@Override
	public Page findCjjg(Page page, SearchCollRateBean search) {
		
		
		return this.tBbcjJgbDao.findCjjg(page, search);
	}
	
	@Override
	public void deleteById(String id){
	        // Single-id form of delete with no null check.
	        tBbcjJgbDao.delete(id);
	}
	@Override
	@Transactional(readOnly=true)
	public Page findPage(Page page, List<PropertyFilter> filters) {
		// Goes through the DAO's findPageForSchool variant, not a generic page query.
		return tBbcjJgbDao.findPageForSchool(page, filters);
	}

	@Override
	@Transactional(readOnly=true)
	public boolean findUniqueBy(String propertyName, String value) {
		// True means no row has this value for the property, so the value is still free. A found
		// row returns false.
		return tBbcjJgbDao.findUniqueBy(propertyName,value)==null;
	}
	
	@Override
	@Transactional(readOnly=true)
	public TBbcjJgb getById(String id){
		// Plain lookup by primary key in a read-only transaction.
		return tBbcjJgbDao.get(id);
	}
	
	@Override
	public void save(TBbcjJgb entity){
		// Persistence details are left to the DAO's save.
		tBbcjJgbDao.save(entity);
	}
	
	@Override
	public void update(TBbcjJgb entity){
		// Clearing first avoids Hibernate's conflict when another instance with the same id is
		// already attached. However, clear() evicts every entity in the session and discards its
		// unflushed changes, so callers must not rely on pending edits surviving this call.
		tBbcjJgbDao.getSession().clear();
		tBbcjJgbDao.getSession().update(entity);
	}

	@Override
	public List<TBbcjJgb> getCjjgb(String propertyName, Object value,PropertyFilter.MatchType matchType) {

		// Single-property match; the match mode is chosen by the caller.
		return tBbcjJgbDao.findBy(propertyName, value,matchType);
	}

	@Override
	public List<TBbcjJgb> getCjjgb(String hql, Object... values) {
		
		// Full HQL with positional values, passed to the DAO as is.
		return tBbcjJgbDao.find(hql, values);
	}

	@Override
	public Page findPage(Page page, String rwid, String bbid, String gjzcx, String loginname) {
		// CAST as SIGNED sorts sxh numerically, so "10" comes after "2" and not between "1" and
		// "2". That order fixes the column order of every returned row.
		List list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", new Object[] { bbid });
		String strHql = "";
		// With no configured items there is nothing to select, so a fresh Page is returned and the
		// caller's page settings are ignored.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				TBbpzBpsjxb reportDataItem = (TBbpzBpsjxb) list.get(i);
				// Each item adds ",<field>", so the fragment begins with a comma and fits right
				// after "status". For example, items value1 and value3 give "select
				// id,status,value1,value3 from ...".
				strHql = strHql + "," + reportDataItem.getJgbzd();
			}
			String hql = "";
			Page pag = new Page();
			// With no keyword, the rows are limited to this task and report, to the given filler's
			// login name, and to status 0, 3 or 5.
			if (StringUtils.isEmpty(gjzcx)) {
				hql = ("select id,status "
						+ strHql + " from TBbcjJgb a where a.tbbcjRwb.id=? and a.tBbpzCjbbpzb.id=? and a.tbrcode.loginName=? and a.status in(0,3,5)");
				// Page sort fields and directions are comma lists that must pair one to one, or an
				// IllegalArgumentException is thrown. Pairs with an empty side are skipped. For
				// example, "tbtime,id" with "desc,asc" gives " order by tbtime desc, id asc".
				if (page.isOrderBySetted()) {
					String[] orderByArray = StringUtils.split(page.getOrderBy(), ',');
					String[] orderArray = StringUtils.split(page.getOrder(), ',');
					Assert.isTrue(orderByArray.length == orderArray.length, "分页多重排序参数中,排序字段与排序方向的个数不相等");
					for (int i = 0; i < orderByArray.length; i++) {
						if (!StringUtils.isEmpty(orderByArray[i]) && !StringUtils.isEmpty(orderArray[i])) {
							hql=appendOrderBy(hql, orderByArray[i], orderArray[i]);
						}
					}
				}
				// The positional values follow the placeholder order: task id, report id, login
				// name.
				pag = this.tBbcjJgbDao.findPage(page, hql, new Object[] { rwid, bbid,loginname });
			} else {
				// The keyword is trimmed and wrapped as %keyword%, so it matches anywhere inside
				// any of the fifty value columns; a row matches if any column contains it.
				String str_gjzcx = gjzcx.trim();
				hql = ("select id,status "
						+ strHql + " from TBbcjJgb a where a.tbbcjRwb.id=? and a.tBbpzCjbbpzb.id=? and a.tbrcode.loginName=? and a.status in(0,3,5) and (a.value1 like ? or a.value2 like ? or a.value3 like ? or a.value4 like ? or a.value5 like ? "
						+ "or a.value6 like ? or a.value7 like ? or a.value8 like ? or a.value9 like ? or a.value10 like ?"
						+ " or a.value11 like ? or a.value12 like ? or a.value13 like ? or a.value14 like ? or a.value15 like ? or a.value16 like ? or a.value17 like ? or a.value18 like ? or a.value19 like ? "
						+ "or a.value20 like ? or a.value21 like ? or a.value22 like ? or a.value23 like ? or a.value24 like ? or a.value25 like ?"
						+ " or a.value26 like ? or a.value27 like ? or a.value28 like ? or a.value29 like ? or a.value30 like ?"
						+ " or a.value31 like ? or a.value32 like ? or a.value33 like ? or a.value34 like ? or a.value35 like ?"
						+ " or a.value36 like ? or a.value37 like ? or a.value38 like ? or a.value39 like ? or a.value40 like ?"
						+ " or a.value41 like ? or a.value42 like ? or a.value43 like ? or a.value44 like ? or a.value45 like ?"
						+ " or a.value46 like ? or a.value47 like ? or a.value48 like ? or a.value49 like ? or a.value50 like ? )");
				
				// The same sort handling as the no-keyword branch is applied to the longer query.
				if (page.isOrderBySetted()) {
					String[] orderByArray = StringUtils.split(page.getOrderBy(), ',');
					String[] orderArray = StringUtils.split(page.getOrder(), ',');
					Assert.isTrue(orderByArray.length == orderArray.length, "分页多重排序参数中,排序字段与排序方向的个数不相等");
					for (int i = 0; i < orderByArray.length; i++) {
						if (!StringUtils.isEmpty(orderByArray[i]) && !StringUtils.isEmpty(orderArray[i])) {
							hql=appendOrderBy(hql, orderByArray[i], orderArray[i]);
						}
					}
				}
				// 3 fixed parameters followed by one pattern per value1..value50
				pag = this.tBbcjJgbDao.findPage(page, hql, new Object[] {
					rwid, bbid ,loginname,"%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%",
					"%" + str_gjzcx + "%", "%" + str_gjzcx + "%","%" + str_gjzcx + "%", "%" + str_gjzcx + "%" });
			}
			// Each Object[] row becomes a fixed-size List over the same array. Null rows stay
			// null, so positions still line up with the page.
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			// The page keeps its paging counters but now holds the list-of-lists rows.
			pag.setResult(resultList);
			return pag;
		}
		return new Page();
	}

	@Override
	public List getUpdateDate(String bbId,List<String> idList) {
		// The same numeric sxh ordering decides the column order, here after id.
		List list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", new Object[] { bbId });
		List resultList = new ArrayList();
		String strHql = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				TBbpzBpsjxb reportDataItem = (TBbpzBpsjxb) list.get(i);
				strHql = strHql + "," + reportDataItem.getJgbzd();
			}
			// The id list goes into a named collection parameter; binding it, and any use of bbId,
			// is left to the DAO's getList.
			String hql = "select id"+strHql+" from TBbcjJgb t1 where  t1.id in (:idList)";
			List lst = tBbcjJgbDao.getList(hql, idList,bbId);
			
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
		}
		// Returns an empty list when the report has no configured items, or when no rows match.
		return resultList;
	}

	@Override
	public Page findReportDate(Page page, String bbId, String rwId , String addUserName,String auditUserName) {
		Page pag = new Page();
		try {
			// Only status '4' rows are read. The filler and auditor filters are added according to
			// which names are non-blank.
			List list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", new Object[] { bbId });
			String strHql = "";
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					TBbpzBpsjxb reportDataItem = (TBbpzBpsjxb) list.get(i);
					strHql = strHql + "," + reportDataItem.getJgbzd();
				}
				String hql = "select id";
				hql += strHql;
				hql += " from TBbcjJgb t1 where t1.status='4' and t1.tbbcjRwb.id=? and t1.tBbpzCjbbpzb.id=?  ";
				// Each name may equal either the display name or the login name, so each value is
				// bound twice. With both names given, the values are rwId, bbId, add, add, audit,
				// audit.
				if(StringUtils.isNotBlank(addUserName)&&StringUtils.isNotBlank(auditUserName)){
					hql+= " and (t1.tbrcode.name=? or t1.tbrcode.loginName=?)  and (t1.shrcode.name=? or t1.shrcode.loginName=?) ";
					pag = this.tBbcjJgbDao.findPage(page, hql, new Object[]{rwId,bbId,addUserName,addUserName,auditUserName,auditUserName});
				}else if(StringUtils.isBlank(addUserName)&&StringUtils.isNotBlank(auditUserName)){
					hql+= "  and (t1.shrcode.name=? or t1.shrcode.loginName=?) ";
					pag = this.tBbcjJgbDao.findPage(page, hql, new Object[]{rwId,bbId,auditUserName,auditUserName});
				}else if(StringUtils.isNotBlank(addUserName)&&StringUtils.isBlank(auditUserName)){
					hql+= " and (t1.tbrcode.name=? or t1.tbrcode.loginName=?) ";
					pag = this.tBbcjJgbDao.findPage(page, hql, new Object[]{rwId,bbId,addUserName,addUserName});
				}else{
					// With both names blank, only task and report restrict the rows.
					pag = this.tBbcjJgbDao.findPage(page, hql, new Object[] { rwId, bbId });
				}
				List resultList = new ArrayList();
				List lst = pag.getResult();
				if (lst != null && lst.size() > 0) {
					for (int i = 0; i < lst.size(); i++) {
						Object[] Obj = (Object[]) lst.get(i);
						if (Obj != null) {
							resultList.add(Arrays.asList(Obj));
						} else {
							resultList.add(null);
						}
					}
				}
				// Rows are reshaped as in the other paged readers; with no configured items the
				// empty Page from the start is returned.
				pag.setResult(resultList);
			}
		} catch (Exception e) {
			// Any failure is rethrown unchecked. Under the class transaction that also marks it
			// for rollback.
			throw new RuntimeException(e);
		}
		return pag;
	}

	@Override
	@Transactional(readOnly=true)
	public List findCjjgData(String bbId, String rwId) {
		Page pag = new Page();
		List resultList = new ArrayList();
		// The select list has no leading id here. Each configured column is trimmed by the
		// database and kept in sxh order.
		List list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", new Object[] { bbId });
		String strHql = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				TBbpzBpsjxb reportDataItem = (TBbpzBpsjxb) list.get(i);
				// Only the first item gets no leading comma. For example, value2 and value5 give
				// "select trim(value2) , trim(value5)  from ...".
				if(i==0){
					strHql = strHql +"trim(" + reportDataItem.getJgbzd()+") ";
					
				}else{
					strHql = strHql + ", trim(" + reportDataItem.getJgbzd()+") ";
				}
				
			}
			String hql = "select ";
			hql += strHql;
			// Binding uses the named parameters rwId and bbId, and rows are ordered by id so
			// repeated exports keep a stable order.
			hql += " from TBbcjJgb t1 where t1.status='4' and t1.tbbcjRwb.id=:rwId and t1.tBbpzCjbbpzb.id=:bbId order by t1.id ";
			List lst=tBbcjJgbDao.fiindCjjgDate(hql, bbId, rwId);
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if(Obj != null){
						if("NULL".equals(Obj)||"null".equals(Obj)){
							resultList.add(null);
						}else{
							List<Object> valueList=new ArrayList<Object>();
							List<Object> oriList=Arrays.asList(Obj);
							for(int g=0;g<oriList.size();g++){
								String value="";
								if(oriList.get(g)!=null){
									// Every cell is cast to String, so the configured columns must
									// map to string properties.
									value=(String)oriList.get(g);
									// escape XML special characters
									value=value.replaceAll("&", "&amp;");
									value=value.replaceAll("<", "&lt;");
									value=value.replaceAll(">", "&gt;");
									// Full-width full stops are turned into ASCII periods before
									// the value is stored.
									value=value.replaceAll("．" , ".");
								}
								// Null, empty and whitespace-only cells all end up as null in the
								// row list.
								if(!StringUtils.isNotBlank(value)){
									value=null;
								}
								valueList.add(value);
							}
							resultList.add(valueList);
						} 
					}else{
						resultList.add(null);
					}
				}
			}
			
		}
		
		return resultList;
	}

	@Override
	public String findImpData(String bbId, String rwId,String bs,String rw,String xx) {
		String dataStr="";
		
		// Nine fixed columns come first, starting with the department code. Then come value1 to
		// value50, then the filler and auditor names, 61 in all.
		String hql = "select t4.bmdm,t2.loginName,t1.tbtime,t3.loginName,t1.shtime,t1.updcode,t1.updtime, t1.remark,t1.status";
		 hql += ",t1.value1,t1.value2,t1.value3,t1.value4,t1.value5,t1.value6,t1.value7,t1.value8,t1.value9,t1.value10,t1.value11,t1.value12,t1.value13,t1.value14,t1.value15,t1.value16, t1.value17"
		 + ",t1.value18,t1.value19,t1.value20,t1.value21,t1.value22,t1.value23,t1.value24,t1.value25,t1.value26,t1.value27,t1.value28,t1.value29,t1.value30,t1.value31,t1.value32,t1.value33,t1.value34,t1.value35,t1.value36,t1.value37,t1.value38,t1.value39,t1.value40,t1.value41,t1.value42,t1.value43,t1.value44,t1.value45,t1.value46,t1.value47,t1.value48,t1.value49,t1.value50"
		 +",t2.name,t3.name";
		 // Left joins keep rows whose filler, auditor or department is missing; those cells come
		 // back null.
		 hql +=  " from TBbcjJgb t1  left join t1.tbrcode t2 left join t1.shrcode t3 left join t1.department t4  where t1.status='4' and t1.tbbcjRwb.id=:rwId and t1.tBbpzCjbbpzb.id=:bbId  ";
		 List list=tBbcjJgbDao.fiindCjjgDate(hql, bbId, rwId);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Object[] Obj = (Object[]) list.get(i);
				if (Obj != null) {
					String tempStr="";
					// Each row is a field list joined by ">>&&<<". It holds rw, bs, the department
					// code, xx, and then the other 60 columns, 64 fields in total.
					tempStr+=rw+">>&&<<";
					tempStr+=bs+">>&&<<";
					for(int d=0;d<Obj.length;d++){
						if(d==0){
							// String.valueOf writes the text "null" for a null cell, so missing
							// values appear as that word in the output.
							tempStr+=String.valueOf(Obj[d])+">>&&<<";
							tempStr+=xx+">>&&<<";
						}else{
							tempStr+=String.valueOf(Obj[d])+">>&&<<";
						}
					}
					// Cuts off the trailing six-character field separator left by the last column.
					tempStr=tempStr.substring(0, tempStr.length()-6);
					// Each row ends with "<<@@>>", the last row included. An empty result gives an
					// empty string.
					dataStr+=tempStr+"<<@@>>";
				}
			}
		}
		return dataStr;
	}
	
	
	@Override
	public List getCjjgEntity(String bbid,String id) {
		List lst = new ArrayList();
		// Same configured-column select list as the other readers, for a single row chosen by id.
		List list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", new Object[] { bbid });
		String strHql = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				TBbpzBpsjxb reportDataItem = (TBbpzBpsjxb) list
						.get(i);
				strHql = strHql + "," + reportDataItem.getJgbzd();
			}
			String hql = "select id" + strHql
					+ " from TBbcjJgb a where a.id=? ";
			// The positional id binding and the row shape are left to the DAO's getJgbEntity.
			lst = this.tBbcjJgbDao.getJgbEntity(hql, id);
		}
		return lst;
	}

	@Override
	public Page copyFindPage(Page page, String mbbbid, String bbid, String loginname, String rwmc) {
		// Columns are qualified with "a." because this query also joins the task as alias b.
		List list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", new Object[] { bbid });
		String strHql = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				TBbpzBpsjxb reportDataItem = (TBbpzBpsjxb) list.get(i);
				strHql = strHql + ",a." + reportDataItem.getJgbzd();
			}
			String hql = "";
			Page pag = new Page();
			// Rows must be status 4, belong to report bbid, and have a task whose TBbpzBbxx id
			// equals mbbbid.
			if (StringUtils.isEmpty(rwmc)) {
				hql = ("select a.id,a.tbbcjRwb "
						+ strHql + " from TBbcjJgb a left join a.tbbcjRwb b where b.TBbpzBbxx.id=? and a.tBbpzCjbbpzb.id=? and a.status=4");
				// Each row starts with id and the joined task entity itself, followed by the
				// configured columns.
				pag = this.tBbcjJgbDao.findPage(page, hql, new Object[] { mbbbid, bbid });
			} else {
				hql = ("select a.id,a.tbbcjRwb "
						+ strHql + " from TBbcjJgb a left join a.tbbcjRwb b where b.TBbpzBbxx.id=? and a.tBbpzCjbbpzb.id=? and a.status=4 and b.rwmc like ?");
				pag = this.tBbcjJgbDao.findPage(page, hql, new Object[] { mbbbid,
						bbid ,"%" + rwmc + "%" });
			}
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			// Rows are reshaped into lists, and an empty Page is returned when nothing is
			// configured.
			pag.setResult(resultList);
			return pag;
		}
		return new Page();
	
	}

	@Override
	public void deleteHql(String hql, List list) {
		// A null or empty list does nothing. Otherwise the same HQL runs once per element, and
		// each element must be a String or a ClassCastException is thrown.
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				this.tBbcjJgbDao.deleteByHql(hql, (String) list.get(i));
			}
		}
		
	}

	@Override
	public Page findPage(Page page, String rwid, String bbid, String gjzcx,
			String status,String loginname,List<UserDepControl> dptList,String deptid,String tbrcode) {
		// Numeric sxh order fixes the columns after id and status.
		List list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", new Object[] { bbid });
		String strHql = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				TBbpzBpsjxb reportDataItem = (TBbpzBpsjxb) list.get(i);
				strHql = strHql + "," + reportDataItem.getJgbzd();
			}
			String hql = "";
			Map<String,Object> map=new HashMap<String, Object>();
			map.put("rwid", rwid);
			map.put("bbid", bbid);
			map.put("tbrcode", loginname);
			List lt=new ArrayList();
			// With controlled departments, a row qualifies if the user filled it or if it belongs
			// to any listed department. The OR is in parentheses so the later and-conditions apply
			// to both cases.
			if(dptList!=null&&dptList.size()>0){
				String strDpt="";
				int si=dptList.size();
				int j=1;
				for(UserDepControl userDepControl:dptList){
					lt.add(userDepControl.getDepartment().getId());
				}
				hql = ("select id,status "
						+ strHql + " from TBbcjJgb a where a.tbbcjRwb.id=:rwid and a.tBbpzCjbbpzb.id=:bbid and (a.tbrcode.loginName=:tbrcode or a.department.id in(:dptList))");
				
				map.put("dptList", lt);
			}else{
				// Without department control, only rows filled by this login name are visible.
				hql = ("select id,status "
						+ strHql + " from TBbcjJgb a where a.tbbcjRwb.id=:rwid and a.tBbpzCjbbpzb.id=:bbid and a.tbrcode.loginName=:tbrcode ");
			}
			Page pag = new Page();
			if (!StringUtils.isEmpty(gjzcx)) {
				hql = hql
						+ " and (a.value1 like :gjzcx or a.value2 like :gjzcx or a.value3 like :gjzcx or a.value4 like :gjzcx or a.value5 like :gjzcx "
						+ "or a.value6 like :gjzcx or a.value7 like :gjzcx or a.value8 like :gjzcx or a.value9 like :gjzcx or a.value10 like :gjzcx"
						+ " or a.value11 like :gjzcx or a.value12 like :gjzcx or a.value13 like :gjzcx or a.value14 like :gjzcx or a.value15 like :gjzcx"
						+ " or a.value16 like :gjzcx or a.value17 like :gjzcx or a.value18 like :gjzcx or a.value19 like :gjzcx or a.value20 like :gjzcx" 
						+ " or a.value21 like :gjzcx or a.value22 like :gjzcx or a.value23 like :gjzcx or a.value24 like :gjzcx or a.value25 like :gjzcx"
						+ " or a.value26 like :gjzcx or a.value27 like :gjzcx or a.value28 like :gjzcx or a.value29 like :gjzcx or a.value30 like :gjzcx"
						+ " or a.value31 like :gjzcx or a.value32 like :gjzcx or a.value33 like :gjzcx or a.value34 like :gjzcx or a.value35 like :gjzcx"
						+ " or a.value36 like :gjzcx or a.value37 like :gjzcx or a.value38 like :gjzcx or a.value39 like :gjzcx or a.value40 like :gjzcx"
						+ " or a.value41 like :gjzcx or a.value42 like :gjzcx or a.value43 like :gjzcx or a.value44 like :gjzcx or a.value45 like :gjzcx"
						+ " or a.value46 like :gjzcx or a.value47 like :gjzcx or a.value48 like :gjzcx or a.value49 like :gjzcx or a.value50 like :gjzcx )";

				// The shared :gjzcx parameter serves all fifty comparisons, so one map entry
				// replaces fifty positional values. The keyword is not trimmed here.
				map.put("gjzcx", ("%" + gjzcx + "%"));
			
			}
			if(!StringUtils.isEmpty(status)){
				hql+=" and a.status=:status";
                // Integer.valueOf throws NumberFormatException for non-numeric status text.
                map.put("status", Integer.valueOf(status));
			}
			if(!StringUtils.isEmpty(deptid)){
				hql+=" and a.department.id=:deptid";
				map.put("deptid", deptid);
			}
			if(!StringUtils.isEmpty(tbrcode)){
				hql+=" and (a.tbrcode.loginName like:tbrc or a.tbrcode.name like :tbrc)";
				// The filler filter matches a substring of either the login name or the display
				// name.
				map.put("tbrc", "%"+tbrcode+"%");
				
			}
			
			// Sort pairs are validated and appended the same way as in the first findPage.
			if (page.isOrderBySetted()) {
				String[] orderByArray = StringUtils.split(page.getOrderBy(), ',');
				String[] orderArray = StringUtils.split(page.getOrder(), ',');
				Assert.isTrue(orderByArray.length == orderArray.length, "分页多重排序参数中,排序字段与排序方向的个数不相等");
				for (int i = 0; i < orderByArray.length; i++) {
					if (!StringUtils.isEmpty(orderByArray[i]) && !StringUtils.isEmpty(orderArray[i])) {
						hql=appendOrderBy(hql, orderByArray[i], orderArray[i]);
					}
				}
			}
			// Named parameters are bound from the map; only filters that were added have entries
			// in it.
			pag = this.tBbcjJgbDao.findPage(page, hql,map);
			
			
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
			return pag;
		}
		return new Page();
	}

	@Override
	public Page findPage(Page page, String rwid, String bbid, String gjzcx,
			User user,List<UserDepControl> dptList,String deptid,String tbrcode) {
		List list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", new Object[] { bbid });
		String strHql = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				TBbpzBpsjxb reportDataItem = (TBbpzBpsjxb) list.get(i);
				strHql = strHql + "," + reportDataItem.getJgbzd();
			}
			String hql = "";
			Map<String,Object> map=new HashMap<String, Object>();
			map.put("rwid", rwid);
			map.put("bbid", bbid);
			List lt=new ArrayList();
			// The user's own department is always the first element, so the in-list is never
			// empty. A user without a department fails with NullPointerException here.
			lt.add(user.getDepartment().getId());
			if(dptList!=null&&dptList.size()>0){
				String strDpt="";
				int si=dptList.size();
				int j=1;
				for(UserDepControl userDepControl:dptList){
					lt.add(userDepControl.getDepartment().getId());
				}
			}
			// Row layout is id, status, filler name, fill time, then the configured columns, and
			// only status 1 rows are returned.
			hql = ("select id,status,tbrcode.name,tbtime"
					+ strHql + " from TBbcjJgb a where a.status=1 and a.tbbcjRwb.id=:rwid and a.tBbpzCjbbpzb.id=:bbid and a.department.id in(:dptList)");
			map.put("dptList", lt);
			Page pag = new Page();
			if (!StringUtils.isEmpty(gjzcx)) {
				hql = hql
						+ " and (a.value1 like :gjzcx or a.value2 like :gjzcx or a.value3 like :gjzcx or a.value4 like :gjzcx or a.value5 like :gjzcx "
						+ "or a.value6 like :gjzcx or a.value7 like :gjzcx or a.value8 like :gjzcx or a.value9 like :gjzcx or a.value10 like :gjzcx"
						+ " or a.value11 like :gjzcx or a.value12 like :gjzcx or a.value13 like :gjzcx or a.value14 like :gjzcx or a.value15 like :gjzcx"
						+ " or a.value16 like :gjzcx or a.value17 like :gjzcx or a.value18 like :gjzcx or a.value19 like :gjzcx or a.value20 like :gjzcx" 
						+ " or a.value21 like :gjzcx or a.value22 like :gjzcx or a.value23 like :gjzcx or a.value24 like :gjzcx or a.value25 like :gjzcx"
						+ " or a.value26 like :gjzcx or a.value27 like :gjzcx or a.value28 like :gjzcx or a.value29 like :gjzcx or a.value30 like :gjzcx"
						+ " or a.value31 like :gjzcx or a.value32 like :gjzcx or a.value33 like :gjzcx or a.value34 like :gjzcx or a.value35 like :gjzcx"
						+ " or a.value36 like :gjzcx or a.value37 like :gjzcx or a.value38 like :gjzcx or a.value39 like :gjzcx or a.value40 like :gjzcx"
						+ " or a.value41 like :gjzcx or a.value42 like :gjzcx or a.value43 like :gjzcx or a.value44 like :gjzcx or a.value45 like :gjzcx"
						+ " or a.value46 like :gjzcx or a.value47 like :gjzcx or a.value48 like :gjzcx or a.value49 like :gjzcx or a.value50 like :gjzcx )";

				// One wrapped pattern is bound for every value column; the keyword is not trimmed.
				map.put("gjzcx", ("%" + gjzcx + "%"));
			
			}
			if(!StringUtils.isEmpty(deptid)){
				hql+=" and a.department.id=:deptid";
				map.put("deptid", deptid);
			}
			if(!StringUtils.isEmpty(tbrcode)){
				// Substring match on the filler's login name or display name.
				hql+=" and (a.tbrcode.loginName like:tbrc or a.tbrcode.name like :tbrc)";
				map.put("tbrc", "%"+tbrcode+"%");
			}
			if (page.isOrderBySetted()) {
				String[] orderByArray = StringUtils.split(page.getOrderBy(), ',');
				String[] orderArray = StringUtils.split(page.getOrder(), ',');
				Assert.isTrue(orderByArray.length == orderArray.length, "分页多重排序参数中,排序字段与排序方向的个数不相等");
				for (int i = 0; i < orderByArray.length; i++) {
					if (!StringUtils.isEmpty(orderByArray[i]) && !StringUtils.isEmpty(orderArray[i])) {
						hql=appendOrderBy(hql, orderByArray[i], orderArray[i]);
					}
				}
			}
			// Rows are then reshaped as in the other paged readers.
			pag = this.tBbcjJgbDao.findPage(page, hql,map);
			
			
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
			return pag;
		}
		return new Page();
	}
	

	@Override
	public List<String> getIdList(String hql, Object... values) {
		// Query building and parameter binding happen in the DAO.
		return this.tBbcjJgbDao.getIdList(hql, values);
	}

	@Override
	public List getJgbList(String hql,List deptList ,Object... values) {
		// The department list is passed separately so the DAO can bind it.
		return this.tBbcjJgbDao.getJgbList(hql, deptList,values);
	}
	@Override
	public Page findPage(Page page, String rwid, String bbid, String gjzcx,
			String status,User user,List<UserDepControl> dptList,String deptid,String tbrcode) {
		List list = tBbpzBpsjxbDao.find("select a from TBbpzBpsjxb a where a.TBbpzCjbbpzb.id=? order by CAST(a.sxh as SIGNED) asc", new Object[] { bbid });
		String strHql = "";
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				TBbpzBpsjxb reportDataItem = (TBbpzBpsjxb) list.get(i);
				strHql = strHql + "," + reportDataItem.getJgbzd();
			}
			String hql = "";
			Map<String,Object> map=new HashMap<String, Object>();
			map.put("rwid", rwid);
			map.put("bbid", bbid);
			List lt=new ArrayList();
			// As in the previous overload, the in-list starts with the user's own department,
			// followed by the controlled ones.
			lt.add(user.getDepartment().getId());
			if(dptList!=null&&dptList.size()>0){
				String strDpt="";
				int si=dptList.size();
				int j=1;
				for(UserDepControl userDepControl:dptList){
					lt.add(userDepControl.getDepartment().getId());
				}
			}
			// Status is limited to 2 or 4. An extra status filter can only narrow that, so a
			// status of "3" returns no rows.
			hql = ("select id,status,tbrcode.name,tbtime"
					+ strHql + " from TBbcjJgb a where a.status in(2,4) and a.tbbcjRwb.id=:rwid and a.tBbpzCjbbpzb.id=:bbid and a.department.id in(:dptList)");
			map.put("dptList", lt);
			Page pag = new Page();
			if (!StringUtils.isEmpty(gjzcx)) {
				hql = hql
						+ " and (a.value1 like :gjzcx or a.value2 like :gjzcx or a.value3 like :gjzcx or a.value4 like :gjzcx or a.value5 like :gjzcx "
						+ "or a.value6 like :gjzcx or a.value7 like :gjzcx or a.value8 like :gjzcx or a.value9 like :gjzcx or a.value10 like :gjzcx"
						+ " or a.value11 like :gjzcx or a.value12 like :gjzcx or a.value13 like :gjzcx or a.value14 like :gjzcx or a.value15 like :gjzcx"
						+ " or a.value16 like :gjzcx or a.value17 like :gjzcx or a.value18 like :gjzcx or a.value19 like :gjzcx or a.value20 like :gjzcx" 
						+ " or a.value21 like :gjzcx or a.value22 like :gjzcx or a.value23 like :gjzcx or a.value24 like :gjzcx or a.value25 like :gjzcx"
						+ " or a.value26 like :gjzcx or a.value27 like :gjzcx or a.value28 like :gjzcx or a.value29 like :gjzcx or a.value30 like :gjzcx"
						+ " or a.value31 like :gjzcx or a.value32 like :gjzcx or a.value33 like :gjzcx or a.value34 like :gjzcx or a.value35 like :gjzcx"
						+ " or a.value36 like :gjzcx or a.value37 like :gjzcx or a.value38 like :gjzcx or a.value39 like :gjzcx or a.value40 like :gjzcx"
						+ " or a.value41 like :gjzcx or a.value42 like :gjzcx or a.value43 like :gjzcx or a.value44 like :gjzcx or a.value45 like :gjzcx"
						+ " or a.value46 like :gjzcx or a.value47 like :gjzcx or a.value48 like :gjzcx or a.value49 like :gjzcx or a.value50 like :gjzcx )";

				map.put("gjzcx", ("%" + gjzcx + "%"));
			
			}
			if(!StringUtils.isEmpty(status)){
				hql+=" and a.status =:status";
				// Non-numeric status text throws NumberFormatException here.
				map.put("status",Integer.valueOf(status));
			}
			if(!StringUtils.isEmpty(deptid)){
				hql+=" and a.department.id=:deptid";
				map.put("deptid", deptid);
			}
			if(!StringUtils.isEmpty(tbrcode)){
				hql+=" and (a.tbrcode.loginName like:tbrc or a.tbrcode.name like :tbrc)";
				map.put("tbrc", "%"+tbrcode+"%");
			}
			if (page.isOrderBySetted()) {
				String[] orderByArray = StringUtils.split(page.getOrderBy(), ',');
				String[] orderArray = StringUtils.split(page.getOrder(), ',');
				Assert.isTrue(orderByArray.length == orderArray.length, "分页多重排序参数中,排序字段与排序方向的个数不相等");
				for (int i = 0; i < orderByArray.length; i++) {
					if (!StringUtils.isEmpty(orderByArray[i]) && !StringUtils.isEmpty(orderArray[i])) {
						hql=appendOrderBy(hql, orderByArray[i], orderArray[i]);
					}
				}
			}
			// Runs the query with whichever named parameters the filters above added.
			pag = this.tBbcjJgbDao.findPage(page, hql,map);
			List resultList = new ArrayList();
			List lst = pag.getResult();
			if (lst != null && lst.size() > 0) {
				for (int i = 0; i < lst.size(); i++) {
					Object[] Obj = (Object[]) lst.get(i);
					if (Obj != null) {
						resultList.add(Arrays.asList(Obj));
					} else {
						resultList.add(null);
					}
				}
			}
			pag.setResult(resultList);
			return pag;
		}
		return new Page();
	}

}
