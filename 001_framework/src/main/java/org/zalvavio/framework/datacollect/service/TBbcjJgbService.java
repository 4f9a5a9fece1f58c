/*
 * Declares the operations on TBbcjJgb records: lookup, logical delete, several paged searches
 * filtered by task, report, department, user, status or year, and summary lists. The String
 * constants are HQL over TBbcjJgb and TBbcjShrzb that use positional ? or named parameters.
 * Methods such as getIdList and getJgbList take a query together with parameters filled in order.
 */
package org.zalvavio.framework.datacollect.service;

import java.util.List;

import org.zalvavio.framework.datacollect.bean.SearchCollRateBean;
import org.zalvavio.framework.datacollect.domain.TBbcjJgb;
import org.zalvavio.framework.datacollect.domain.WTSJList;
import org.zalvavio.framework.datacollect.service.bo.RateInformationBo;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.UserDepControl;

/**
 * 上报记录Service.
 */
public interface TBbcjJgbService {
	/**
	 * Three positional parameters, in this order: the tbbcjRwb id, the tBbpzCjbbpzb id and the
	 * tbrcode loginName.
	 */
	String strHqlRwid_bbid_tbrcode = "from TBbcjJgb a where a.tbbcjRwb.id=? and a.tBbpzCjbbpzb.id=? and a.tbrcode.loginName=? ";//根据任务id条件获取采集结果实体类
	/**
	 * Takes the same three parameters as strHqlRwid_bbid_tbrcode, but returns only ids and keeps
	 * only status 3, 5 or 0; a record with status 1 or 2 is left out.
	 */
	String strHqlGetId = "select a.id from TBbcjJgb a where a.tbbcjRwb.id=? and a.tBbpzCjbbpzb.id=? and a.tbrcode.loginName=? and a.status in(3,5,0)";
	/**
	 * Takes no parameters, so it covers every TBbcjJgb row.
	 */
	String strHqlStatus= "from TBbcjJgb a where a.status!='0'";//获取状态不为0的采集结果
	/**
	 * Removes TBbcjShrzb rows that point at a TBbcjJgb and leaves the TBbcjJgb itself in place.
	 */
	String strHqlDelByJgbid="delete from TBbcjShrzb a where a.TBbcjJgb.id=? ";//根据采集结果id删除审核记录
	/**
	 * Uses the named parameters rwid, bbid and deptList; deptList is bound as a collection to fill
	 * the in() list.
	 */
	String strHqlbmGetJgb= "from TBbcjJgb a where a.tbbcjRwb.id=:rwid and a.tBbpzCjbbpzb.id=:bbid and a.department.id in(:deptList) and a.status=1 ";//根据行任务ID，报表ID，填报机构集合ID获取状态为1的采集结果(机构)
	/**
	 * Same query as strHqlbmGetJgb except that it selects status 2 instead of 1.
	 */
	String strHqlzzGetJgb= "from TBbcjJgb a where a.tbbcjRwb.id=:rwid and a.tBbpzCjbbpzb.id=:bbid and a.department.id in(:deptList) and a.status=2 ";//根据行任务ID，报表ID，填报机构集合ID获取状态为2的采集结果(总站)
	/**
	 * 根据ID获取实体
	 * @param id
	 * @return
	 */
    TBbcjJgb getById(String id);

    /**
     * 根据ID逻辑删除实体类
     * @param id
     */
    void deleteById(String id);
    
    Page findPage(Page page, List<PropertyFilter> filters);
    
    /**
     * The findPage overloads take long runs of String arguments, and status sits in a different
     * slot in the last two. Arguments must follow each declaration exactly, because swapped ids
     * still compile.
     */
    Page findPage(Page page,String taskId, String reportId, String departmentId , String userId);
    //报表填报情况查询
    Page findPage(Page page,String taskId, String reportId, String departmentId , String userId, String loginName, List<UserDepControl> userDepControl, String status, String year);
    // 专用提取多条数据接口
    Page copyFindPage(Page page,String rwid,String bbid,String deptId,final String sqlStr);
    
    void save(TBbcjJgb entity);

    /**
     * 逻辑删除
     * @param ids
     */
    void delete(List<String> ids);

    /**
     * 判断指定值是否已存在
     * @param propertyName
     * @param value
     * @return
     */
    boolean findUniqueBy(String propertyName, String value);
    
    void update(TBbcjJgb entity);
    /**
	 * 根据属性获取采集结果
	 * @return ArrayList
	 */
    List<TBbcjJgb> getCjjgb(String propertyName, Object value,PropertyFilter.MatchType matchType);
    
    List<TBbcjJgb> getCjjgb(String propertyName, Object... values);
    
    List getCjjgEntity(String rwId, String bbId);
    
    RateInformationBo getRIByRwIdAndBmId(String rwId, String bmId);
    /**
     * 单表上报详情根据条件获取表单中的审核记录，报送机构，审核状态列表
     */
    Page findReportDate(Page page,String taskId, String reportId, String departmentId, String status);
    /**
     * 获取报表采集情况列表
     * @param page 分页对象
     * @param searchCollRateBean 查询条件
     */
	public Page findCjjg(Page page,SearchCollRateBean searchCollRateBean);
    /**
     * 获取指定任务采集的表的更新日期
     * @param rwId
     * @param bmIdxs
     * @return
     */
    public List getUpdateDate(String rwId,List<String> bmIdxs);
    /**
     * 删除任务期数
     * @param hql 
     */
	void deleteHql(String hql,List bbIds);
	/**
	 * 查询所有高校ID，名称，选中表数量，填报数量，上报数量，数据来源信息
	 * @param rwid 任务标识
	 * @return 查询结果集
	 */
	List findCjjgData(String rwid, String orgcne);
	
	List  getBbByRwId(String rwid);

	/**
	 * 查询所有机构ID，名称，选中表数量，填报数量，上报数量
	 * @param rwId 任务标识
	 * @return 查询结果集
	 */
	String findImpData(String rwId,String bmId,String roleIds,String userId,String status);
	
	List getUserList(String departmentId);
	
	List collectList(String rwId,String bbId,String bmId);
	
	List<WTSJList> findUserByRwIdAndBbId(String rwId,String bbId)throws Exception;
	
	/**
	 * strHqlGetId fits here: pass its three ? values as params, in the order it lists them.
	 */
	List<String> getIdList(String strHql, Object... params);
	
	List getJgbList(String strHqlzzGetJgb2, List bbIdList,Object... params);
	
	Page findPage(Page page,String taskId, String reportId, String departmentId , User user , List<UserDepControl> userDepControl, String status, String keyword);
	
	 Page findPage(Page page,String taskId, String reportId, String departmentId , String status , User user , List<UserDepControl> userDepControl, String keyword, String year);
	 /**
     * 按条件查采集记录
     * @param hql where后的条件, 值以?占位
     * @param status 不为空时只查该状态
     * @param values 依次填入条件中的?
     * @return
     * @throws Exception
     */
    List<TBbcjJgb> findCjjgb(String hql, String status, Object... values) throws Exception;
    
    String checkjsgs(String rwId);
}
