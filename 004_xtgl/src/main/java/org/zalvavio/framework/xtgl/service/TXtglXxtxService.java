package org.zalvavio.framework.xtgl.service;

import java.util.List;

import org.zalvavio.framework.domain.security.Department;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.TXtglXxtx;

/**
 * 公告信息service<br>
 * <code>表名：T_XTGL_XXTX <br></code> 
 * <code>备注：</code>公告附件信息<br>
 * <code>主键字段：id<br></code> 
 */
public interface TXtglXxtxService {
	public TXtglXxtx getById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filters);
	
	//发送消息
	public void save(TXtglXxtx entity);
	
	public void delete(List<String> ids);
	
	public void deleteById(String id);
	
	/**
	 * 是否存在相同公告,若存在则删除，用于更新
	 * @param xxbt 标题
	 * @param xxfssj 发送时间
	 */
	public boolean findUniqueBy(String xxbt,String xxfssj);
	/**
	 * 更新信息并删除相同公告
	 * @param entity 公告信息
	 */
	public void update(TXtglXxtx entity);
	
	/***
	 * 发送消息
	 * @param xxbt 标题
	 * @param jsr 接收人
	 */
	public String sendByBtJsr(String xxbt,User jsr);
	
	/**
	 * Batch form of the two-argument sendByBtJsr. It returns a single String for the whole list
	 * rather than one per user.
	 */
	public String sendByBtJsrBatch(String xxbt,List<User> jsrs);  //批量发送消息
	/**
	 * 发送消息，并且将发件箱信息审核状态设置为“yes：已审核”
	 * 
	 * @param xxbt
	 * @param jsr
	 * @param id 发件箱主键id，若主键id为空字符串（""），则直接在消息表中新建一条“已审核”的数据。
	 * @return
	 */
	public String sendByBtJsr(String xxbt,User jsr,String id);
	
	/**
	 * Batch form of the three-argument sendByBtJsr, taking the same outbox id for the whole list.
	 */
	public String sendByBtJsrBatch(String xxbt,List<User> jsrs,String id);
	
	/**
	 * 查找树节点
	 * @return
	 */
	public List<Department> findTopDepartments();
	
	/**
	 * 查找所有树节点
	 * @return
	 */
	public List<Department> findAllDepartments();
	
	/***
	 * 根据父类id查找子节点
	 * 
	 * @param id 父类id
	 * @return
	 */
	public List<Department> findDepartmentsByParentId(String id);
	/***
	 * 将机构所有人员通过json返回
	 */
	public String bmListToJson();

}
