/*
 * Struts2 action that edits which TBbpzCjbbpzb rows a TBbcjRwb uses, each link being a TBbcjRwdyb
 * whose bbid holds the TBbpzCjbbpzb id. input renders the TBbpzCjbbpzb rows under the task's
 * TBbpzBbxx as a nested id/name tree built by toJson and toChildJson, marking linked nodes
 * checked. save takes the checked ids in checks, refuses any change that drops a bbid already
 * having TBbcjRwfjb rows, and otherwise leaves the update to the service. Both answers are plain
 * text written with renderText.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.datacollect.domain.TBbcjRwb;
import org.zalvavio.framework.datacollect.domain.TBbcjRwdyb;
import org.zalvavio.framework.datacollect.domain.TBbpzCjbbpzb;
import org.zalvavio.framework.datacollect.service.TBbcjRwbService;
import org.zalvavio.framework.datacollect.service.TBbcjRwdybService;
import org.zalvavio.framework.datacollect.service.TBbpzCjbbpzbService;
import org.zalvavio.framework.domain.security.User;
import org.zalvavio.framework.modules.orm.PropertyFilter;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * 任务定义ACTION
 * 
 */
@Results({
		@Result(name = "reload", location = "bbcj_rwb.action", type = "redirect"),
		@Result(name = CrudActionSupport.SUCCESS, location = "/datacollect/bbcjrwdyb.ftl", type = "freemarker") })
public class BbcjRwdybAction extends CrudActionSupport<TBbcjRwdyb> {

	private static final long serialVersionUID = -2108035715906349680L;

	@Autowired
	protected TBbcjRwdybService tBbcjRwdybService;

	@Autowired
	protected TBbpzCjbbpzbService tBbpzCjbbpzbService;

	@Autowired
	protected TBbcjRwbService tBbcjRwbService;

	// Id of the TBbcjRwb being edited; input and save both key on it rather than on id.
	public String rwid;

	public String getRwid() {
		return rwid;
	}

	public void setRwid(String rwid) {
		this.rwid = rwid;
	}

	@Override
	public String delete() throws Exception {
		return null;
	}

	/**
	 * 任务定义
	 */
	@Override
	public String input() throws Exception {

		// The tree starts at listRoot, and list supplies the links that decide which nodes get
		// "checked":true.
		TBbcjRwb rwb = tBbcjRwbService.getById(rwid);
		List list = tBbcjRwdybService.getRwdyb("TBbcjRwb.id", rwid, PropertyFilter.MatchType.EQ);
		// 任务报表模板下的有效顶级报表，已对应到任务的报表选中
		List<TBbpzCjbbpzb> listRoot = tBbpzCjbbpzbService.getCjbbpzb(TBbpzCjbbpzbService.strHqlByBbid_parentid_sfyx, rwb.getTBbpzBbxx().getId());
		Struts2Utils.renderText(toJson(listRoot, list, "["));
		return null;
	}

	// list only selects the bbcjrwdyb.ftl view; it loads no data.
	@Override
	public String list() throws Exception {
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (!StringUtils.isEmpty(id)) {
			entity = tBbcjRwdybService.getById(id);
		} else {
			entity = new TBbcjRwdyb();
		}
	}

	@Override
	public String save() throws Exception {
		// "false" is the reply when rwid is empty; otherwise the service's return value replaces
		// it.
		String strNull = "false";
		User currentUser = PFWSecurityUtils.getCurrentUser();

		List<String> rwdybList = new ArrayList<String>();
		if (!StringUtils.isEmpty(rwid)) {

			// 原有报表ID数组

			rwdybList = tBbcjRwdybService
					.getSqlRwdyb(
							"select distinct(a.bbid) from t_bbcj_rwdyb a right join t_bbcj_rwfjb b on a.id=b.rwdyid where a.rwid=? ",
							rwid);

			// 返回提示信息，如果报表ID指标已被使用，只能添加报表ID，如果实在不能修改报表类型，请另建新任务

			if (rwdybList != null && rwdybList.size() > 0) {
				// rwdybList holds only bbids of this task's TBbcjRwdyb rows that have TBbcjRwfjb
				// rows, via the join on rwdyid filtered by rwid. Each must still be among checks;
				// with rwdybList ["7","9"] and checks ["7","12"], "9" is missing, so the refusal
				// text is rendered and nothing is saved. Adding ids or removing ids without
				// TBbcjRwfjb rows passes.
				for (int i = 0; i < rwdybList.size(); i++) {
					boolean flag = false;
					String strBbid = rwdybList.get(i);
					for (int j = 0; j < checks.size(); j++) {
						if (strBbid != null && strBbid.equals(checks.get(j))) {
							flag = true;
							break;
						}
					}
					if (!flag) {
						strNull = "指标已被使用，不能修改，请重新选择";
						Struts2Utils.renderText(strNull);
						return null;
					}
				}
			}

			// The service receives the in-use bbids together with the new selection and the user,
			// and its return string is sent back unchanged.
			strNull = tBbcjRwdybService.save(rwid, rwdybList, checks,
					currentUser);
		}
		Struts2Utils.renderText(strNull);

		return null;
	}

	// 递归遍历树形结构 拼接json
	public String toJson(Collection<TBbpzCjbbpzb> coll,
			List list, String str) {

		// Nodes are written as "id" and "name" pairs, with "checked":true when some TBbcjRwdyb
		// bbid equals the node id, and "open": "true" plus a children array when the node has
		// children. Matching scans the whole list for each node.
		if (coll != null && coll.size() > 0) {
			for (Iterator<TBbpzCjbbpzb> iter = coll.iterator(); iter
					.hasNext();) {
				TBbpzCjbbpzb res = iter.next();
				boolean flag = false;
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						TBbcjRwdyb ress = (TBbcjRwdyb) list.get(i);
						if (ress != null && res != null
								&& ress.getBbid().equals(res.getId())) {
							flag = true;
							break;
						}
					}
					if (flag) {
						str += "{";
						if (res.getChildren() != null
								&& res.getChildren().size() > 0) {
							str += String.format(
									"\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\",\"checked\":true",
									res.getId(), res.getMc());
							str += ",children:[";
							// toChildJson appends the child entries and closes their array with
							// "]" itself, so only "}," is added here.
							str = toChildJson(res.getChildren(), list, str);
						} else {
							str += String.format(
									"\"id\": \"%s\", \"name\": \"%s\",\"checked\":true",
									res.getId(), res.getMc());
						}
						str += "},";
					} else {
						str += "{";
						if (res.getChildren() != null
								&& res.getChildren().size() > 0) {
							str += String.format(
									"\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",
									res.getId(), res.getMc());
							str += ",children:[";
							str = toChildJson(res.getChildren(), list, str);
						} else {
							str += String.format(
									"\"id\": \"%s\", \"name\": \"%s\"",
									res.getId(), res.getMc());
						}
						str += "},";
					}
				} else {
					str += "{";
					if (res.getChildren() != null
							&& res.getChildren().size() > 0) {
						str += String
								.format("\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",
										res.getId(), res.getMc());
						str += ",children:[";
						str = toChildJson(res.getChildren(), list, str);
					} else {
						str += String.format(
								"\"id\": \"%s\", \"name\": \"%s\"",
								res.getId(), res.getMc());
					}
					str += "},";
				}
			}
		}
		// Dropping the last comma before closing leaves no trailing comma; with no entries the
		// result is just "[]". Example: root id 1 named Sales with one linked valid child id 2
		// named C yields [{"id": "1", "name": "Sales", "open": "true",children:[{"id": "2",
		// "name": "C","checked":true}]}].
		if (str.endsWith(",")) str = str.substring(0, str.length() - 1);
		str += "]";

		return str;
	}

	public String toChildJson(Collection<TBbpzCjbbpzb> coll,
			List list, String str) {

		if (coll != null && coll.size() > 0) {
			for (Iterator<TBbpzCjbbpzb> iter = coll.iterator(); iter
					.hasNext();) {
				boolean flag = false;
				TBbpzCjbbpzb res = iter.next();
				// Unlike toJson, a child is written only when sfyx is "1"; any other value drops
				// it and its whole subtree, and a parent whose children all drop gets children:[].
				if (res != null && "1".equals(res.getSfyx())) {
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							TBbcjRwdyb ress = (TBbcjRwdyb) list.get(i);
							if (ress != null && res != null
									&& ress.getBbid().equals(res.getId())) {
								flag = true;
								break;
							}
						}
						if (flag) {
							str += "{";
							if (res.getChildren() != null
									&& res.getChildren().size() > 0) {
								str += String.format(
										"\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\",\"checked\":true",
										res.getId(), res.getMc());
								str += ",children:[";
								str = toChildJson(res.getChildren(), list, str);
							} else {
								str += String.format(
										"\"id\": \"%s\", \"name\": \"%s\",\"checked\":true",
										res.getId(), res.getMc());
							}
							str += "},";
						} else {
							str += "{";
							if (res.getChildren() != null
									&& res.getChildren().size() > 0) {
								str += String
										.format("\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",
												res.getId(), res.getMc());
								str += ",children:[";
								str = toChildJson(res.getChildren(), list, str);
							} else {
								str += String.format(
										"\"id\": \"%s\", \"name\": \"%s\"",
										res.getId(), res.getMc());
							}
							str += "},";
						}
					} else {
						str += "{";
						if (res.getChildren() != null
								&& res.getChildren().size() > 0) {
							str += String
									.format("\"id\": \"%s\", \"name\": \"%s\", \"open\": \"true\"",
											res.getId(), res.getMc());
							str += ",children:[";
							str = toChildJson(res.getChildren(), list, str);
						} else {
							str += String.format(
									"\"id\": \"%s\", \"name\": \"%s\"",
									res.getId(), res.getMc());
						}
						str += "},";
					}
				}
			}
		}
		if (str.endsWith(",")) str = str.substring(0, str.length() - 1);
		str += "]";

		return str;
	}

	// Walks parentid links upward, appending each ancestor's id to list, nearest first, and
	// returns that same list. For a chain C→B→A, calling with C adds B's id, then A's.
	public List getId(List list, TBbpzCjbbpzb tBbpzCjbbpzb) {
		if (tBbpzCjbbpzb != null) {
			TBbpzCjbbpzb parentObj = tBbpzCjbbpzb.getParentid();
			if (parentObj != null) {
				list.add(parentObj.getId());
				list = getId(list, parentObj);
			}
		}

		return list;

	}
}
