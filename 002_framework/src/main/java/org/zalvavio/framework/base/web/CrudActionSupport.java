/*
 * Supplies the shared id and entity fields for a CRUD Struts2 action and exposes entity as the
 * model. It maps execute, modify and update onto list, input and save, so subclasses implement
 * four operations plus prepareModel.
 */
package org.zalvavio.framework.base.web;

import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

/**
 * 增删改查Action的基类, 配合paramsPrepareParamsStack使用:
 * 先绑定id, 在prepareXxx()中由prepareModel()装载或新建entity, 再把请求参数绑定到entity.
 *
 * @param <T> 实体类型
 */
public abstract class CrudActionSupport<T> extends BaseAction implements ModelDriven<T>, Preparable {

	private static final long serialVersionUID = -1653204626115064950L;

	/** 重定向回列表的result名. */
	public static final String RELOAD = "reload";

	protected T entity;

	protected String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns whatever prepareModel stored. list has no prepare hook here, so during list the
	 * model stays null unless a subclass sets it.
	 */
	public T getModel() {
		return entity;
	}

	@Override
	public String execute() throws Exception {
		// A request without an explicit method name lands on list.
		return list();
	}

	public abstract String list() throws Exception;

	public abstract String input() throws Exception;

	public abstract String save() throws Exception;

	public abstract String delete() throws Exception;

	public String modify() throws Exception {
		return input();
	}

	public String update() throws Exception {
		return save();
	}

	/** 各方法公共的prepare, 不做任何事; 具体的prepareXxx()装载entity. */
	public void prepare() throws Exception {
	}

	public void prepareInput() throws Exception {
		prepareModel();
	}

	public void prepareSave() throws Exception {
		prepareModel();
	}

	public void prepareModify() throws Exception {
		prepareModel();
	}

	public void prepareUpdate() throws Exception {
		prepareModel();
	}

	public void prepareUpdateDate() throws Exception {
		prepareModel();
	}

	/** 按id装载实体, id为空时新建实体. */
	protected abstract void prepareModel() throws Exception;
}
