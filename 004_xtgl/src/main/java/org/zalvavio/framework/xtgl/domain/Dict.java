/*
 * Holds one data-dictionary entry, with a code, name, type and validity flag. The parent field
 * points at the enclosing entry, so a category and its values form a two-level tree.
 */
package org.zalvavio.framework.xtgl.domain;

import java.io.Serializable;

import org.zalvavio.framework.domain.IdEntity;

/**
 * 数据字典: 类别(type为category)及其下级字典值
 */
@SuppressWarnings("serial")
public class Dict extends IdEntity implements Serializable {

	private String dm;// 字典代码
	private String name;// 名称
	private String type;// 类型
	private String sfyx;// 是否有效 1-有效
	/**
	 * Null for a top-level entry; DictActionTest links a value to its category by sending
	 * parent.id.
	 */
	private Dict parent;// 上级字典

	public String getDm() {
		return dm;
	}

	public void setDm(String dm) {
		this.dm = dm;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSfyx() {
		return sfyx;
	}

	public void setSfyx(String sfyx) {
		this.sfyx = sfyx;
	}

	public Dict getParent() {
		return parent;
	}

	public void setParent(Dict parent) {
		this.parent = parent;
	}
}
