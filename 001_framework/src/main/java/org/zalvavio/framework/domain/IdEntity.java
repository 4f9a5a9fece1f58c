package org.zalvavio.framework.domain;

/**
 * 实体基类: 统一定义字符串主键id. 新增时id为空则由 IdGenerator 生成.
 */
public abstract class IdEntity {

	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
