package org.zalvavio.framework.xtgl.service;

import java.util.HashMap;
import java.util.List;

import org.zalvavio.framework.modules.orm.Page;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.xtgl.domain.Dict;

/**
 * Page and the raw HashMap below are untyped, which is why unchecked warnings are suppressed.
 */
@SuppressWarnings("unchecked")
public interface DictService {

	public Dict getById(String id);
	
	public void deleteById(String id);
	
	public void delete(List<String> ids);
	
	public Page findPage(Page page, List<PropertyFilter> filters);
	
	public List<Dict> getByPro(List<PropertyFilter> filters);
	
	public void save(Dict entity);
	
	public void update(Dict entity);
	
	public boolean exists(String id);
	
	public List<Dict> getDictByhql(String hql,Object...values);
	
	/**
	 * matchType decides how value is compared with the property named by propertyName.
	 */
	public List<Dict> getDict(final String propertyName, final Object value, final PropertyFilter.MatchType matchType);
	/**
	 * Same lookup, ordered by orderbyMap (property name -> "asc"/"desc"), a raw HashMap whose keys
	 * and values are not type checked.
	 */
	public List<Dict> getDict(final String propertyName, final Object value, final PropertyFilter.MatchType matchType, final HashMap orderbyMap );
	
	/**
	 * 根据字典代码,类型和上级字典获取
	 * @param dm 字典代码
	 * @param type 类型
	 * @param parentDict 上级字典, 为空时只查顶层字典
	 * @return
	 */
	public Dict getDictBean(String dm,String type,Dict parentDict);
	
	/**
	 * 根据字典代码获取列表
	 * @param dm
	 * @return
	 */
	public List<Dict> findAllByDM(String dm);
}
