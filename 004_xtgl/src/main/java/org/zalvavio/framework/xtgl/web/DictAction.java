/*
 * Struts2 action that lists, edits, deletes and checks Dict records through DictService, mapping
 * each result name to a Freemarker template. prepareModel fills entity, which save and detail then
 * use. list and input also load dictArray, the Dict entries of type "category" ordered by dm, for
 * the templates. save ends on the reload template with a prompt on the request, while delete and
 * checkId write plain text to the response and return null so that no template renders.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.xtgl.domain.Dict;
import org.zalvavio.framework.xtgl.service.DictService;
import org.springframework.beans.factory.annotation.Autowired;

@Results({
		@Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
		@Result(name = "success", location = "/xtgl/dict.ftl", type = "freemarker"),
		@Result(name = "detail", location = "/xtgl/dict-detail.ftl", type = "freemarker"),
		@Result(name = "findDetail", location = "/xtgl/dict-findDetail.ftl", type = "freemarker"),
		@Result(name = "input", location = "/xtgl/dict-input.ftl", type = "freemarker") })
public class DictAction extends CrudActionSupport<Dict> {

	private static final long serialVersionUID = 4247930631770624995L;
	@Autowired
	private DictService dictService;
	// Category entries for the templates; only list and input fill it.
	private List<Dict> dictArray;

	public List<Dict> getDictArray() {
		return dictArray;
	}

	public void setDictArray(List<Dict> dictArray) {
		this.dictArray = dictArray;
	}

	@Override
	protected void prepareModel() throws Exception {
		// An id that does not exist yields a fresh Dict instead of failing, just as a blank id
		// does.
		if (!StringUtils.isEmpty(id)) {
			if (this.dictService.exists(id)) {
				entity = this.dictService.getById(id);
			} else {
				entity = new Dict();
			}
		} else {
			entity = new Dict();
		}

	}

	// Returning null after writing the text means Struts renders no result.
	public String delete() throws Exception {
		this.dictService.delete(checks);
		Struts2Utils.renderText("删除成功");
		return null;
	}

	public String list() throws Exception {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		// Ordering by dm ascending applies only when the request set no order.
		if (!this.page.isOrderBySetted()) {
			this.page.setOrderBy("dm");
			this.page.setOrder("asc");
		}
		HashMap orderbyMap = new HashMap();
		orderbyMap.put("dm", "asc");
		// Uses its own ordering map, apart from the page's sort.
		dictArray=dictService.getDict("type", "category", PropertyFilter.MatchType.EQ, orderbyMap);
		this.page = this.dictService.findPage(this.page, filters);
		return "success";
	}

	public String input() throws Exception {
		HashMap orderbyMap = new HashMap();
		orderbyMap.put("dm", "asc");
		dictArray=dictService.getDict("type", "category", PropertyFilter.MatchType.EQ, orderbyMap);
		return "input";
	}

	public String save() throws Exception {
		// A parent with no id is cleared so the entity is not saved pointing at an empty parent; a
		// parent with an id is kept.
		if(this.entity.getParent()==null||StringUtils.isEmpty(this.entity.getParent().getId())){
			this.entity.setParent(null);
		}
		// A blank id means insert, anything else means update; the prompt goes on the request for
		// the reload template to show.
		if (StringUtils.isEmpty(id)) {
			Struts2Utils.setPromptInfoToReq("新增成功");
			this.dictService.save(this.entity);
		} else {
			Struts2Utils.setPromptInfoToReq("修改成功");
			this.dictService.update(this.entity);

		}
		return "reload";
	}

	public String detail() {
		if (!StringUtils.isEmpty(id)) {
			entity = this.dictService.getById(id);
			// If getById returned null, getName throws and entity becomes null, so the detail
			// template gets null for a blank or missing id.
			try {
				entity.getName();
			} catch (Exception e) {
				entity = null;
			}
		} else {
			entity = null;
		}
		return "detail";
	}

	public String findDetail() {
		List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());
		if (!this.page.isOrderBySetted()) {
			this.page.setOrderBy("id");
			this.page.setOrder("asc");
		}
		this.page = this.dictService.findPage(this.page, filters);
		return "findDetail";
	}

	// Reads its inputs straight from the request; the local id hides the action's id field. It
	// answers "true" when no Dict with this dm, type and parent exists, or when the one found has
	// the given id (an edit), and "false" otherwise. For example, a new record (empty id) whose dm
	// is already taken gets "false".
	public String checkId() {
		HttpServletRequest request = ServletActionContext.getRequest();
		String type = request.getParameter("type");
		String parentid = request.getParameter("parentid");
		String dm = request.getParameter("dm");
		String id = request.getParameter("id");
		Dict parentDict = null;
		// A blank parentid passes a null parent to getDictBean.
		if (StringUtils.isNotEmpty(parentid)) {
			parentDict = dictService.getById(parentid);
		}
		Dict tmpdict = dictService.getDictBean(dm, type, parentDict);
		if (tmpdict == null) {
			// id不存在
			Struts2Utils.renderText("true");
		} else {
			if (tmpdict != null && tmpdict.getId().equals(id)) {
				// id存在修改
				Struts2Utils.renderText("true");
			} else {
				// id存在新增
				Struts2Utils.renderText("false");
			}
		}
		return null;
	}

}
