/*
 * Struts2 action that manages columns (栏目) and the KPIs (指标) attached to them. prepareModel loads
 * the column by id or creates a new one. list and input put all columns in menus for the
 * templates. For an existing "url" column, input also builds map: for each attached KPI, the
 * options it can show and the options this column already shows. save links the checked KPIs to
 * the column, saves or updates it, and for "url" columns rewrites its TKpiShow rows from
 * kpiXspzList entries of the form "kpiId;optionId;type".
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.bean.KeyValueBean;
import org.zalvavio.framework.datacollect.domain.TKpiColumn;
import org.zalvavio.framework.datacollect.domain.TKpiLmb;
import org.zalvavio.framework.datacollect.domain.TKpiShow;
import org.zalvavio.framework.datacollect.domain.TKpiXspz;
import org.zalvavio.framework.datacollect.domain.TKpiZbxx;
import org.zalvavio.framework.datacollect.service.TKpiLmbService;
import org.zalvavio.framework.datacollect.service.TKpiShowService;
import org.zalvavio.framework.datacollect.service.TKpiXspzService;
import org.zalvavio.framework.datacollect.service.TKpiZbxxService;
import org.zalvavio.framework.datacollect.service.TkpiColumnService;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 栏目管理Acton
 */
@Results( { @Result(name = "reload", location = "tkpi_column.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/column.ftl", type = "freemarker"),
		@Result(name = CrudActionSupport.INPUT, location = "/datacollect/column_input.ftl", type = "freemarker")})
public class TkpiColumnAction extends CrudActionSupport<TKpiColumn> {

	private static final long serialVersionUID = -2959802193079620178L;
	
	@Autowired
    private TkpiColumnService tkpiColumnService;
	
	@Autowired
    private TKpiZbxxService tKpiZbxxService;
	
	@Autowired
    private TKpiShowService tKpiShowService;
	
	@Autowired
    private TKpiLmbService tkpilmbService;

	@Autowired
    private TKpiXspzService tkpixspzService;
	
    //-- 页面属性 --//
	private List menus;
	
	// Option values posted back from the input form, each a semicolon-separated "kpiId;id;type"
	// string that save splits into a TKpiShow row.
	private List<String> kpiXspzList; 
	
	// Filled only by input: kpiId maps to that KPI's option beans, and kpiId+"choose" maps to the
	// options this column already shows.
	private Map<String, Object> map;
	
	private List<TKpiZbxx> zbxxList;
	
	@Override
	protected void prepareModel() throws Exception {
		// An empty id means a new column; any other id loads the stored column, and the request
		// then binds onto it.
		if(!StringUtils.isEmpty(id)) {
			entity = tkpiColumnService.getById(id);
		} else {
			entity = new TKpiColumn();
		}
	}
	
	public String delete() throws Exception {
		try {
			// The column's TKpiShow rows are removed with the same id. If either delete throws,
			// the user sees the failure prompt, and the redirect happens either way.
			tkpiColumnService.delete(id);
			tKpiShowService.delete(id);
			Struts2Utils.setPromptInfo("删除成功");
		} catch (Exception e) {
			e.printStackTrace();
			Struts2Utils.setPromptInfo("删除有问题，请联系管理员。");
		}
		return "reload";
	}
	
	@Override
	@SuppressWarnings("rawtypes")
	public String list() throws Exception {
		menus = tkpiColumnService.findAll();
		return SUCCESS;
	}
	
	public List getMenus() {
		return menus;
	}
	
	@SuppressWarnings("unchecked")
	public String input() {
		try {
			// Every column and every KPI is loaded for the form's selectors, even when no option
			// map is built.
			menus = tkpiColumnService.findAll();
			zbxxList = tKpiZbxxService.getAll();
			// Only an existing column of type "url" gets the option map; new columns and "menu"
			// columns leave map null.
			if (id != null && "url".equals(entity.getColumnType())) {
				map = new HashMap<String, Object>();
				// 获取指标信息
				checks = entity.getKpizbIds(); // 指标id
				if (checks != null && checks.size() > 0) {
					
					for (String kpiId : checks) {
						
						List<KeyValueBean> beanList = new ArrayList<KeyValueBean>();
						// Only valid rows (sfyx='0') that belong to this KPI are listed.
						List<TKpiLmb> list = tkpilmbService.getLmb("FROM TKpiLmb where sfyx='0' and tkpizbxx.id=?", kpiId);
						if (list != null && list.size() > 0)
							for (int i = 0; list.size() > i; i++) {
								TKpiLmb lmb = list.get(i);
								// Display type "0" yields a single option for the row itself, e.g.
								// KPI K1 and row L7 give value "K1;L7;0l".
								if ("0".equals(lmb.getXslx())) {
									beanList.add(new KeyValueBean(kpiId + ";" + lmb.getId() + ";"
											+ lmb.getXslx() + "l", lmb.getLmmc()));
								} else if ("1".equals(lmb.getXslx())) {
									// Display type "1" expands into one option per valid display
									// config of the row, ordered by xxyh+0 so the sort is numeric.
									// For example, config X3 with tblx "2" gives "K1;X3;2".
									List<TKpiXspz> xspzList = tkpixspzService
											.getTKpiXspz(
													"from TKpiXspz t where  t.sfyx='0' and t.tkpilmb.id=? order by xxyh+0 ",
													lmb.getId());
									if (xspzList != null && xspzList.size() > 0)
										for (int j = 0; xspzList.size() > j; j++) {
											TKpiXspz tKpiXspz = xspzList.get(j);
											beanList.add(new KeyValueBean(kpiId + ";"+tKpiXspz.getId()+";"+tKpiXspz.getTblx(), tKpiXspz.getName()));
										}
								}

							}
						map.put(kpiId, beanList);
						// The saved selections for this KPI and column are kept beside its
						// options, so the form can mark them as already chosen.
						List<String> kpiShowList = tKpiShowService.getKpiShow(kpiId, id);
						map.put(kpiId+"choose", kpiShowList);
					}

				}
			}
		} catch (Exception e) {
			// Errors are only printed, and the form still opens with whatever was loaded before
			// the failure.
			e.printStackTrace();
		}

		return INPUT;
	}
	
	public String save() {
		try {
			// A "menu" column carries no KPIs, so an empty check list makes the merge below drop
			// every KPI link.
			if ("menu".equals(entity.getColumnType())) {
				checks = new ArrayList<String>();
			}
			//指标信息
			HibernateWebUtils.mergeByCheckedIds(entity
					.getColumnKpiList(), checks, TKpiZbxx.class);
			//父栏目信息
			if (entity.getParent() == null
					|| StringUtils.isEmpty(entity.getParent().getId())) {
				// A blank parent id is turned into no parent, so the column is stored at the top
				// level.
				entity.setParent(null);
			}

			if (!StringUtils.isEmpty(id)) {
				// On update the column's old TKpiShow rows are deleted, and the posted selections
				// below replace them.
				tkpiColumnService.update(entity);
				tKpiShowService.delete(entity.getId());
			} else {
				tkpiColumnService.save(entity);
			}
			
			if ("url".equals(entity.getColumnType()) && kpiXspzList!=null && kpiXspzList.size() > 0) {	
				
				for (String  kpiXspzItem : kpiXspzList) {
					// Each part goes to a fixed field: "K1;X3;2" gives kpi K1, option X3, type 2.
					// A "0"-type row's "K1;L7;0l" stores L7 as the option id and "0l" as the type.
					String[] parts = kpiXspzItem.split(";");		
					
					 TKpiShow show = new TKpiShow();
					 show.setLmId(entity.getId());
					 show.setKpiId(parts[0]);
					 show.setXspzId(parts[1]);
					 show.setTblx(parts[2]);
					tKpiShowService.save(show);
				}
			}
			if (!StringUtils.isEmpty(id))
				Struts2Utils.setPromptInfo("修改成功");
			else
				Struts2Utils.setPromptInfo("新增成功");
		} catch (Exception e) {
			// A failure is printed and no prompt is set, but the redirect to the list still
			// happens.
			e.printStackTrace();
		}
		return "reload";
	}
	
	
	@SuppressWarnings("unchecked")
	public List getAuthoritys() {
		// Returns every KPI except those already linked to the current column, compared through
		// TKpiZbxx equality; the form uses it as the list of KPIs still available.
		List res = tKpiZbxxService.getAll();		
		if (entity != null && entity.getColumnKpiList() != null) {
			res.removeAll(entity.getColumnKpiList());
		}
		return res;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	public void setMap(Map<String, Object> map) {
		this.map = map;
	}

	public List<String> getKpiXspzList() {
		return kpiXspzList;
	}

	public void setKpiXspzList(List<String> kpiXspzList) {
		this.kpiXspzList = kpiXspzList;
	}

	public List<TKpiZbxx> getZbxxList() {
		return zbxxList;
	}

	public void setZbxxList(List<TKpiZbxx> zbxxList) {
		this.zbxxList = zbxxList;
	}
	
}
