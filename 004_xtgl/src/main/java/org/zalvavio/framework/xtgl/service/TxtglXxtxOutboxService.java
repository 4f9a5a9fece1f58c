/*
 * Service contract for TxtglXxtxOutbox records. It covers id lookup, save, update, delete by one
 * id or a list of ids, and queries driven by PropertyFilter lists.
 */
package org.zalvavio.framework.xtgl.service;

import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.TxtglXxtxOutbox;

/**
 * 信息发件箱<br>
 * <code>表名：T_XXTX_FJX <br></code> 
 * <code>备注：</code>T_XXTX_FJX<br>
 * <code>主键字段：ID<br></code> 
 */
@SuppressWarnings("unchecked")
public interface TxtglXxtxOutboxService {
	
	public TxtglXxtxOutbox getById(String id);
	
	public Page findPage(Page page, List<PropertyFilter> filters);
	
	/**
	 * Takes the same filter list as findPage but returns every match as a list instead of one
	 * page.
	 */
	public List<TxtglXxtxOutbox> find(List<PropertyFilter> filters);
	
	public void save(TxtglXxtxOutbox entity);
	public void update(TxtglXxtxOutbox entity);
	public void deleteById(String id);
	public void delete(List<String> ids);
}
