/*
 * Serves the Struts2 CRUD pages for TKpiXspz rows scoped to one TKpiLmb, given by sslmid, along
 * with several AJAX endpoints that feed the form's drop-downs and pick lists. The form's single
 * links to a TKpiYzxxb, a TKpiPjbz and a TKpiJsgz travel as the ids yzxxbid, pjbzid and jsgzid,
 * and the many-valued TKpiYzxxb list travels as checks. input reads those ids out of a stored row,
 * and save turns them back into id-only references before persisting. The AJAX methods write their
 * text straight to the response and return null, so no result page is rendered.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TKpiJsgz;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.datacollect.domain.TKpiPjbz;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.datacollect.domain.TKpiYzxxb;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiJsgzService;
import org.zalvavio.framework.datacollect.service.TKpiLmbService;
import org.zalvavio.framework.datacollect.service.TKpiPjbzService;
import org.zalvavio.framework.datacollect.service.TKpiXspzService;
import org.zalvavio.framework.datacollect.service.TKpiYzxxbService;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Every redirect keeps sslmid, so list stays scoped to the same TKpiLmb after delete or save.
 */
@Results({ @Result(name = "reload", location = "tkpi_xspz.action?sslmid=${sslmid}", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/tkpixspz.ftl", type = "freemarker"),
		@Result(name = "updata", location = "/datacollect/tkpixspz-updata.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/tkpixspz-input.ftl", type = "freemarker") })
public class TkpiXspzAction extends CrudActionSupport<TKpiXspz> {
    private static final long serialVersionUID = 1869308861971831838L;
    @Autowired
    protected TKpiXspzService tkpixspzService;
    @Autowired
    protected TKpiLmbService tkpilmbService;
    @Autowired
    protected TKpiZbxxService tkpizbxxService;
    @Autowired
    protected TKpiYzxxbService tkpiyzxxbService;

    @Autowired
    protected TKpiJsgzService tkpijsgzService;

    @Autowired
    protected TKpiPjbzService tkpipjbzService;

    public List<TKpiZbxx> tkpizbxxlist;

    public List<TKpiZbxx> tkpizbxxlist1;
    public TKpiZbxx        tKpiZbxx;

    public List<TKpiYzxxb> tkpiYzxxbList;

    public List<TKpiJsgz>  tKpiJsgzsList;
    public List<TKpiPjbz>  tKpiPjbzsList;

    public String sslmid;

    public TKpiLmb tkpilmb;

    public String zbid;

    public String lmxslx;
    public String flag;

    // Ids chosen on the form for the single linked TKpiYzxxb, TKpiPjbz and TKpiJsgz; a blank value
    // makes save clear that link.
    public String yzxxbid;
    public String pjbzid;
    public String jsgzid;

    public String getYzxxbid() {
        return yzxxbid;
    }

    public void setYzxxbid(String yzxxbid) {
        this.yzxxbid = yzxxbid;
    }

    public String getPjbzid() {
        return pjbzid;
    }

    public void setPjbzid(String pjbzid) {
        this.pjbzid = pjbzid;
    }

    public String getJsgzid() {
        return jsgzid;
    }

    public void setJsgzid(String jsgzid) {
        this.jsgzid = jsgzid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLmxslx() {
        return lmxslx;
    }

    public void setLmxslx(String lmxslx) {
        this.lmxslx = lmxslx;
    }

    public String getZbid() {
        return zbid;
    }

    public void setZbid(String zbid) {
        this.zbid = zbid;
    }

    public String getSslmid() {
        return sslmid;
    }

    public void setSslmid(String sslmid) {
        this.sslmid = sslmid;
    }

    public TKpiLmb getTkpilmb() {
        return tkpilmb;
    }

    public void setTkpilmb(TKpiLmb tkpilmb) {
        this.tkpilmb = tkpilmb;
    }

    // Failures from the service become a prompt instead of an error page, and the redirect happens
    // either way.
    public String delete() {
	try{
	    if (checks != null && checks.size() > 0) {
		tkpixspzService.delete(checks);
		Struts2Utils.setPromptInfo("删除成功");
	    }
	}catch(Exception e){
	   Struts2Utils.setPromptInfo("无法删除，数据有关联。");
	}
	return "reload";
    }

    // Runs before init so that init can read entity.getAuthIds into checks.
    public void prepareInit() throws Exception {
	prepareModel();
    }

    public String init() throws Exception {
	tkpizbxxlist = tkpizbxxService.getAll();
	checks = entity.getAuthIds();
	return SUCCESS;
    }

    // flag "1" selects the edit form: the stored row's three single links are copied into the id
    // fields the form binds, each left unset when the link is null, and the updata view is chosen.
    // Any other flag shows the blank INPUT form.
    public String input() throws Exception {
	String str = "";
	if("1".equals(flag)){
	    TKpiYzxxb tkyz = this.tkpixspzService.getById(id).getTkpiyzxxb();
	    if(tkyz!=null){
		yzxxbid = tkyz.getId();
	    }
	    TKpiPjbz tkpj = this.tkpixspzService.getById(id).getTkpipjbz();
	    if(tkpj!=null){
		pjbzid = tkpj.getId();
	    }
	    TKpiJsgz tkjs = this.tkpixspzService.getById(id).getTkpijsgz();
	    if(tkjs!=null){
		jsgzid = tkjs.getId();
	    }
	    str = "updata";
	}else{
	    str= INPUT;
	}
	// Both forms need sslmid; the drop-down lists are limited to the TKpiZbxx that this TKpiLmb
	// points to.
	tkpilmb = tkpilmbService.getById(sslmid);
	tKpiZbxx = tkpilmb.getTkpizbxx();
	tkpiYzxxbList = tkpiyzxxbService.getTKpiYzxxb("FROM TKpiYzxxb where tkpizbxx.id=?", tKpiZbxx.getId());

	tKpiJsgzsList = tkpijsgzService.getTKpiJsgz("from TKpiJsgz where tkpizbxx.id=?", tKpiZbxx.getId());

	tKpiPjbzsList = tkpipjbzService.getTKpiPjbz("from TKpiPjbz where tkpizbxx.id=?", tKpiZbxx.getId());

	tkpizbxxlist = tkpizbxxService.getAll();

	// lmxslx is carried through the form and written back onto the entity by save.
	lmxslx = tkpilmb.getXslx();

	return str;
    }

    // ~ 实现抽象方法
    // ==========================================================================
    public String list() throws Exception {
	// Any exception is printed and the list view is still returned, with page left as it was
	// before the failing step.
	try{
	    tkpizbxxlist1 = tkpizbxxService.getAll();
	    tkpilmb = tkpilmbService.getById(sslmid);
	    List<PropertyFilter> filters = HibernateWebUtils.buildPropertyFilters(Struts2Utils.getRequest());     
	    if(sslmid!=null){		
		    PropertyFilter f1 = new PropertyFilter("EQS_tkpilmb.id",sslmid);
		    filters.add(f1);
	    }
	    // Sorts by xxyh ascending unless the request chose an order.
	    if (!page.isOrderBySetted()) {
		page.setOrderBy("xxyh");
		page.setOrder("asc");
	    }
	    page = tkpixspzService.findPage(page, filters);
	}catch(Exception e){
	    e.printStackTrace();
	}
	return SUCCESS;
    }

    // Writes a JavaScript array literal with unquoted keys, one object per TKpiYzxxb of zbid, with
    // only the name escaped. Two rows give
    // [{selectValue:"a",selectText:"x"},{selectValue:"b",selectText:"y"}], and no rows give [].
    public String ajaxGetTkpiYzxxb() throws Exception {
	List<TKpiYzxxb> list = new ArrayList<TKpiYzxxb>();
	list = tkpiyzxxbService.getTKpiYzxxb("from TKpiYzxxb a where a.tkpizbxx.id=? ", zbid);
	StringBuilder builder = new StringBuilder();
	builder.append("[");
	for (int i = 0; i < list.size(); i++) {
	    TKpiYzxxb tkpiyzxxb = list.get(i);
	    builder.append("{selectValue:\"").append(tkpiyzxxb.getId()).append("\",").append("selectText:\"").append(StringEscapeUtils.escapeJavaScript(tkpiyzxxb.getYzmc()))
		    .append("\"}");
	    // Adds a comma after each element except the last.
	    if ((list.size()) != (i + 1)) {
		builder.append(",");
	    }
	}
	builder.append("]");
	Struts2Utils.renderText(builder.toString());
	return null;
    }

    // Returns the same TKpiYzxxb rows as ajaxGetTkpiYzxxb, but serialised by listToJson with only
    // id and yzmc.
    public String getResStr() throws Exception {
	String tmpUsrJsonStr = "";
	List<TKpiYzxxb> res = new ArrayList<TKpiYzxxb>();
	res = tkpiyzxxbService.getTKpiYzxxb("from TKpiYzxxb a where a.tkpizbxx.id=? ", zbid);
	tmpUsrJsonStr = Struts2Utils.listToJson(res,new String[]{"id","yzmc"});
	Struts2Utils.renderText(tmpUsrJsonStr);
	return null;
    }

    // Same literal format as ajaxGetTkpiYzxxb, but lists only the TKpiPjbz rows of zbid whose sfyx
    // is "1".
    public String getPjStr() throws Exception {
	List<TKpiPjbz> list = new ArrayList<TKpiPjbz>();
	list = tkpipjbzService.getTKpiPjbz("from TKpiPjbz a where a.sfyx=? and a.tkpizbxx.id=?", "1", zbid);
	StringBuilder builder = new StringBuilder();
	builder.append("[");
	for (int i = 0; i < list.size(); i++) {
	    TKpiPjbz tkpipjbz = list.get(i);
	    builder.append("{selectValue:\"").append(tkpipjbz.getId()).append("\",").append("selectText:\"").append(StringEscapeUtils.escapeJavaScript(tkpipjbz.getBzmc()))
		    .append("\"}");
	    if ((list.size()) != (i + 1)) {
		builder.append(",");
	    }
	}
	builder.append("]");
	Struts2Utils.renderText(builder.toString());
	return null;
    }

    // Lists the TKpiJsgz rows of zbid whose sfyx is "1", in the same literal format.
    public String ajaxGetTkpiJsgz() throws Exception {
	List<TKpiJsgz> list = new ArrayList<TKpiJsgz>();
	list = tkpijsgzService.getTKpiJsgz("from TKpiJsgz a where a.sfyx=? and a.tkpizbxx.id=?", "1", zbid);
	StringBuilder builder = new StringBuilder();
	builder.append("[");
	for (int i = 0; i < list.size(); i++) {
	    TKpiJsgz tkpijsgz = list.get(i);
	    builder.append("{selectValue:\"").append(tkpijsgz.getId()).append("\",").append("selectText:\"").append(StringEscapeUtils.escapeJavaScript(tkpijsgz.getJsgzmc()))
		    .append("\"}");
	    if ((list.size()) != (i + 1)) {
		builder.append(",");
	    }
	}
	builder.append("]");
	Struts2Utils.renderText(builder.toString());
	return null;
    }

    // Returns the TKpiYzxxb rows of zbid that are not yet linked to TKpiXspz id through the
    // tkpi_xspz_yzxxb table, which are the candidates for the edit form's pick list.
    public String getResStrUpdata() throws Exception {
	String tmpUsrJsonStr = "";
	List<TKpiYzxxb> res = new ArrayList<TKpiYzxxb>();
	List<String> lists = tkpiyzxxbService.getYzid("select a.yzxxb_id from tkpi_xspz_yzxxb a where a.xspz_id=?", id);

	// With no linked ids, the query without the not in clause is used, so that clause is never
	// bound to an empty list.
	if (lists != null && lists.size() > 0) {
	    res = tkpiyzxxbService.getTKpiYzxx("from TKpiYzxxb a where a.tkpizbxx.id=:zbid and a.id not in(:yzidList) ",
		    lists, zbid);
	} else {
	    res = tkpiyzxxbService.getTKpiYzxx("from TKpiYzxxb a where a.tkpizbxx.id=:zbid ", lists, zbid);
	}
	tmpUsrJsonStr = Struts2Utils.listToJson(res,new String[]{"id","yzmc"});
	Struts2Utils.renderText(tmpUsrJsonStr);
	return null;
    }

    // Returns the TKpiYzxxb rows of zbid that are already linked to TKpiXspz id; with none linked,
    // res stays the empty list it was created as.
    public String getResStrUp() throws Exception {
	String tmpUsrJsonStr = "";
	List<TKpiYzxxb> res = new ArrayList<TKpiYzxxb>();
	List<String> lists = tkpiyzxxbService.getYzid("select a.yzxxb_id from tkpi_xspz_yzxxb a where a.xspz_id=?", id);
	if (lists != null && lists.size() > 0) {
	    res = tkpiyzxxbService.getTKpiYzxx("from TKpiYzxxb a where a.tkpizbxx.id=:zbid and a.id in(:yzidList) ",
		    lists, zbid);
	}
	tmpUsrJsonStr = Struts2Utils.listToJson(res,new String[]{"id","yzmc"});
	Struts2Utils.renderText(tmpUsrJsonStr);
	return null;
    }

    @Override
    protected void prepareModel() throws Exception {
	if (!StringUtils.isEmpty(id)) {
	    entity = tkpixspzService.getById(id);
	} else {
	    entity = new TKpiXspz();
	}

    }

    @SuppressWarnings("unused")
    @Override
    public String save() {
	try {
	    TKpiZbxx tkpizbxx1 = new TKpiZbxx();
	    tkpizbxx1.setId(zbid);
	    entity.setTkpizbxx(tkpizbxx1);

	    String tblx = entity.getTblx();
	    //严重性预警
	    if(!StringUtils.isEmpty(yzxxbid)){
		TKpiYzxxb yz = new TKpiYzxxb();
		yz.setId(yzxxbid);
		entity.setTkpiyzxxb(yz);
	    }else{
		entity.setTkpiyzxxb(null);
	    }
	    //评价标准
	    if(!StringUtils.isEmpty(pjbzid)){
		TKpiPjbz pj = new TKpiPjbz();
		pj.setId(pjbzid);
		entity.setTkpipjbz(pj);
	    }else{
		entity.setTkpipjbz(null);
	    }
	  //计算关系
	    if(!StringUtils.isEmpty(jsgzid)){
		TKpiJsgz js = new TKpiJsgz();
		js.setId(jsgzid);
		entity.setTkpijsgz(js);
	    }else{
		entity.setTkpijsgz(null);
	    }
	    // The TKpiYzxxb set is replaced only when checks is non-empty and tblx is "0" or "2".
	    // Otherwise the entity keeps the list it had when prepareModel loaded or created it.
	    if (checks != null && checks.size() > 0 && ("0".equals(tblx) || "2".equals(tblx))) {
		Set<TKpiYzxxb> tkpiyzxxb = new HashSet<TKpiYzxxb>();
		TKpiYzxxb ty;
		// Each checked id is loaded in full before being added to the set.
		for (int i = 0; i < checks.size(); i++) {
		    ty = new TKpiYzxxb();
		    ty = tkpiyzxxbService.getById(checks.get(i));
		    tkpiyzxxb.add(ty);
		}
		entity.setAuthorityList(tkpiyzxxb);
	    }
	    entity.setXslx(lmxslx);           //显示类型
	    tkpixspzService.save(entity);
	    // A non-blank request id means an edit, so it picks the update prompt over the new-row
	    // prompt.
	    if (StringUtils.isNotBlank(id)) {
		Struts2Utils.setPromptInfo("修改成功");
	    } else {
		Struts2Utils.setPromptInfo("新增成功");
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
	}
	return "reload";
    }

    // Returns the TKpiYzxxb rows of zbid minus those already in the entity's authority list, which
    // are the ones still available to pick. The getAll result is replaced before use.
    public List getAuthoritys() {
	List res = tkpiyzxxbService.getAll(TKpiYzxxb.class);
	res = tkpiyzxxbService.getTKpiYzxxb("from TKpiYzxxb a where a.tkpizbxx.id=? ", zbid);
	if (entity != null && entity.getAuthorityList() != null) {
	    res.removeAll(entity.getAuthorityList());
	}
	return res;
    }

    // Exposes to the form view the TKpiZbxx that input finds through tkpilmb.
    public TKpiZbxx gettKpiZbxx() {
	return tKpiZbxx;
    }

    public void settKpiZbxx(TKpiZbxx tKpiZbxx) {
	this.tKpiZbxx = tKpiZbxx;
    }


    public List<TKpiZbxx> getTkpizbxxlist1() {
        return tkpizbxxlist1;
    }

    public void setTkpizbxxlist1(List<TKpiZbxx> tkpizbxxlist1) {
        this.tkpizbxxlist1 = tkpizbxxlist1;
    }

    public List<TKpiZbxx> getTkpizbxxlist() {
	return tkpizbxxlist;
    }

    public void setTkpizbxxlist(List<TKpiZbxx> tkpizbxxlist) {
	this.tkpizbxxlist = tkpizbxxlist;
    }

    public List<TKpiYzxxb> getTkpiYzxxbList() {
	return tkpiYzxxbList;
    }

    public void setTkpiYzxxbList(List<TKpiYzxxb> tkpiYzxxbList) {
	this.tkpiYzxxbList = tkpiYzxxbList;
    }

    public List<TKpiJsgz> gettKpiJsgzsList() {
	return tKpiJsgzsList;
    }

    public void settKpiJsgzsList(List<TKpiJsgz> tKpiJsgzsList) {
	this.tKpiJsgzsList = tKpiJsgzsList;
    }

    public List<TKpiPjbz> gettKpiPjbzsList() {
	return tKpiPjbzsList;
    }

    public void settKpiPjbzsList(List<TKpiPjbz> tKpiPjbzsList) {
	this.tKpiPjbzsList = tKpiPjbzsList;
    }

}
