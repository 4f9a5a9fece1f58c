/*
 * Handles create, list, update and delete requests for Xtsjqxywfl records in Struts2, passing
 * persistence to the injected XtsjqxywflService. prepareModel picks between loading a stored
 * record and making a new one by whether id is set, and save repeats that test to choose update or
 * insert. Each returned name selects a FreeMarker template declared in @Results.
 */
package org.zalvavio.framework.xtgl.web;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.xtgl.domain.Xtsjqxywfl;
import org.zalvavio.framework.xtgl.service.XtsjqxywflService;
import org.springframework.beans.factory.annotation.Autowired;

@Results({ @Result(name = "reload", location = "/util/winopen.ftl", type = "freemarker"),
        @Result(name = "success", location = "/xtgl/xtsjqxywfl-list.ftl", type = "freemarker"), 
        @Result(name = "input", location = "/xtgl/xtsjqxywfl-input.ftl", type = "freemarker") })
public class XtsjqxywflAction extends CrudActionSupport<Xtsjqxywfl> {
  @Autowired
  protected XtsjqxywflService entityService;

  public String delete() throws Exception {
    // A null or empty checks list skips the service call, but the confirmation text is still
    // written.
    if ((this.checks != null) && (this.checks.size() > 0)) {
      this.entityService.delete(this.checks);
    }
    Struts2Utils.renderText("删除成功"  );
    // Returning null makes Struts2 render no result, because the response body is already written.
    return null;
  }

  public String input() throws Exception {
    return "input";
  }

  public String list() throws Exception {
    List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());

    // The default sort applies only when the request gave none, so with no order parameter the
    // list is sorted by id ascending.
    if (!this.page.isOrderBySetted()) {
      this.page.setOrderBy("id");
      this.page.setOrder("asc");
    }
    this.page = entityService.findPage(this.page, filters);
    return "success";
  }

  protected void prepareModel() throws Exception {
    // isEmpty treats null and "" alike, so both give a new, unsaved entity.
    if (!StringUtils.isEmpty(this.id)) {
      this.entity = entityService.getById(this.id);
    } else {
      this.entity = new Xtsjqxywfl();
    }
  }

  public String save() throws Exception {
    // A non-empty id means prepareModel loaded this entity, so it is updated rather than saved as
    // new.
    if (!StringUtils.isEmpty(this.id))
      entityService.update(this.entity);
    else {
      entityService.save(this.entity);
    }
    Struts2Utils.setPromptInfoToReq("保存成功!!"  );
    return "reload";
  }
}
