/*
 * Struts2 CRUD action for reporting departments, backed by TDepartmentService, TReportService and
 * TSchoolService. The list action builds a filtered department tree in departmentList and also
 * fills a separate paged result. The input action requires an existing school and at least one
 * report, then gathers the ids of reports already linked to the department. The save action links
 * reports to the department and redirects through the "reload" result, as do delete and the failed
 * checks in input. The inputTree action returns the department tree as JSON, and ifQc answers
 * duplicate code/name checks as plain text.
 */
package org.zalvavio.framework.datacollect.web;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.hibernate.exception.ConstraintViolationException;
import org.zalvavio.framework.base.web.CrudActionSupport;
import org.zalvavio.framework.core.log.Log;
import org.zalvavio.framework.datacollect.domain.TDepartment;
import org.zalvavio.framework.datacollect.domain.TReport;
import org.zalvavio.framework.datacollect.domain.TSchool;
import org.zalvavio.framework.datacollect.service.TDepartmentService;
import org.zalvavio.framework.datacollect.service.TReportDepartmentPermissionsService;
import org.zalvavio.framework.datacollect.service.TReportService;
import org.zalvavio.framework.datacollect.service.TSchoolService;
import org.zalvavio.framework.modules.orm.hibernate.HibernateWebUtils;
import org.zalvavio.framework.modules.web.struts2.Struts2Utils;
import org.zalvavio.framework.service.security.UserService;
import org.zalvavio.framework.util.PFWSecurityUtils;
import org.springframework.beans.factory.annotation.Autowired;

/*
 * 上报部门信息
 */
@Results({ @org.apache.struts2.convention.annotation.Result(name = "reload", location = "t_department.action", type = "redirect"),
        @org.apache.struts2.convention.annotation.Result(name = "success", location = "/datacollect/tdepartment.ftl", type = "freemarker"),
        @org.apache.struts2.convention.annotation.Result(name = "input", location = "/datacollect/tdepartment-input.ftl", type = "freemarker"),
        @org.apache.struts2.convention.annotation.Result(name = "jsonTree", location = "/jsonTree.ftl", type = "freemarker") })
public class TDepartmentAction extends CrudActionSupport<TDepartment> {

    private static final long serialVersionUID = 6227451085265849572L;

    @Autowired
    public TReportService tReportService;

    @Autowired
    public TReportDepartmentPermissionsService tReportDepartmentPermissionsService;

    @Autowired
    public TDepartmentService tDepartmentService;

    @Autowired
    public UserService userService;

    @Autowired
    public TSchoolService tSchoolService;

    private List menus;

    Map<String, String> permissionMap;

    // Ids of the checked reports; save merges them into the entity's report set before reportIds
    // is applied.
    public List<String> reportIdList;

    // Top-level nodes of the tree built by list; nodes found by a filter hang below them through
    // their children sets.
    public List<TDepartment> departmentList;

    private Map<String, String> childToParentMap;

    // Report ids joined by '&' (for example "a&b"); when non-empty, save replaces the entity's
    // report set with the reports loaded for these ids.
    private String reportIds;

    private String jsonTree;

    // Ids of the reports already linked to the edited department, filled by input; empty for a new
    // department.
    public List<String> selectedIds;

    public String schoolName;

    public List<TReport> reportList;

    // Department code and name bound from the request; ifQc reads these fields, while list reads
    // the request parameters of the same names directly.
    private String bmdm;
    private String bmmc;

    // When not blank, inputTree puts a school root node in front of the department JSON.
    private String flag;

    public String reportTable;

    private List<TSchool> schoolList;

    public List<String> getReportIdList() {
        return reportIdList;
    }

    public void setReportIdList(List<String> reportIdList) {
        this.reportIdList = reportIdList;
    }

    public String getReportIds() {
        return reportIds;
    }

    public void setReportIds(String reportIds) {
        this.reportIds = reportIds;
    }

    public Map<String, String> getChildToParentMap() {
        return childToParentMap;
    }

    public void setChildToParentMap(Map<String, String> childToParentMap) {
        this.childToParentMap = childToParentMap;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public Map<String, String> getPermissionMap() {
        return permissionMap;
    }

    public void setPermissionMap(Map<String, String> permissionMap) {
        this.permissionMap = permissionMap;
    }

    public String getReportTable() {
        return reportTable;
    }

    public void setReportTable(String reportTable) {
        this.reportTable = reportTable;
    }

    public List<TReport> getReportList() {
        return reportList;
    }

    public void setReportList(List<TReport> reportList) {
        this.reportList = reportList;
    }

    public List<TDepartment> getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(List<TDepartment> departmentList) {
        this.departmentList = departmentList;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getBmdm() {
        return bmdm;
    }

    public void setBmdm(String bmdm) {
        this.bmdm = bmdm;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List getMenus() {
        return menus;
    }

    public void setMenus(List menus) {
        this.menus = menus;
    }

    public void setJsonTree(String jsonTree) {
        this.jsonTree = jsonTree;
    }

    public String getJsonTree() {
        return jsonTree;
    }

    public List getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List schoolList) {
        this.schoolList = schoolList;
    }

    // The prompt for any exception is the same "data is referenced" message, but only exceptions
    // other than ConstraintViolationException are logged; every path redirects through "reload".
    public String delete() {
        try {
            PFWSecurityUtils.getCurrentUser();
            if (null != checks && checks.size() > 0) {
                tDepartmentService.delete(checks);
            }
            Struts2Utils.setPromptInfo("删除成功");
        } catch (ConstraintViolationException e) {
            Struts2Utils.setPromptInfo("该用户数据被引用无法删除！");
        } catch (Exception e) {
            Struts2Utils.setPromptInfo("该用户数据被引用无法删除！");
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在UserAction类delete方法。异常为:" + e.getMessage());
        }
        return "reload";
    }

    public String input() {
        try {
            // Two guards run in order: with no school name the form cannot open, and with no
            // reports there is nothing to link, so both redirect with a prompt instead of showing
            // the input view.
            schoolName = tSchoolService.getSchoolName();
            if (schoolName == null) {
                Struts2Utils.setPromptInfo("请先添加学校!");
                return "reload";
            }
            reportList = tReportService.getAll();
            if (reportList == null || reportList.size() == 0) {
                Struts2Utils.setPromptInfo("任务已关闭无法修改，请先开启任务!");
                return "reload";
            }
            // A non-null id means an existing department is being edited; its linked reports are
            // loaded by id so the form can pre-check them through selectedIds.
            String currentId = entity.getId();
            selectedIds = new ArrayList<String>();
            TDepartment tDepartment;
            Set<TReport> reportSet;
            if (currentId != null) {
                tDepartment = tDepartmentService.getById(currentId);
                reportSet = tDepartment.getDepartmentReportList();
                if (reportSet != null && reportSet.size() > 0) {
                    for (TReport obj : reportSet) {
                        selectedIds.add(obj.getId());
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and the input view is still returned, possibly with reportList
            // or selectedIds only partly filled.
            e.printStackTrace();
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentAction类list方法。异常为:" + e.getMessage());
        }
        return INPUT;
    }

    public String list() {
        try {
            // Filters come straight from the request, and these locals hide the bmmc/bmdm fields
            // for the rest of the method.
            HttpServletRequest request = ServletActionContext.getRequest();
            String bmmc = request.getParameter("bmmc");
            String bmdm = request.getParameter("bmdm");
            List<TDepartment> departmentCurrentList;
            // With a name or code filter, only matching departments are loaded and rebuilt into a
            // tree; without one, the service supplies the whole list.
            if ((bmmc != null && !"".equals(bmmc)) || (bmdm != null && !"".equals(bmdm))) {
                departmentList = new ArrayList<TDepartment>();
                departmentCurrentList = tDepartmentService.getByBmmcAndBmdm(bmmc, bmdm);
                // Children are cleared first so each filtered department starts with an empty set
                // that findParent can add matching descendants to.
                for (TDepartment obj : departmentCurrentList) {
                    obj.setChildren(new HashSet<TDepartment>());
                }
                for (TDepartment obj : departmentCurrentList) {
                    // A department with no parent is a root; any other is attached under its
                    // nearest ancestor that also matches the filters, or becomes a root if none
                    // does.
                    if (obj.getParentId() == null) {
                        departmentList.add(obj);
                    } else {
                        findParent(obj, obj.getParentId(), bmmc, bmdm);
                    }
                }
            } else {
                departmentList = tDepartmentService.getListByBmmcAndBmdm(bmmc, bmdm);
            }
            // The default sort applies only when the request gave no order, and the paged query
            // runs after the tree, using the same filters.
            if (!page.isOrderBySetted()) {
                page.setOrderBy("userType");
                page.setOrder("asc");
            }
            page = tDepartmentService.getDepartmentList(page, bmmc, bmdm);
        } catch (Exception e) {
            e.printStackTrace();
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentAction类list方法。异常为:" + e.getMessage());
        }
        return SUCCESS;
    }

    // Walks up the parent chain from parent. Ancestors are tested with contains, so a filter of
    // "01" accepts a code such as "1012". If the ancestor fails a filter, the walk moves one level
    // higher; at the top, a copy of child is added to departmentList as a root.
    private void findParent(TDepartment child, TDepartment parent, String bmmc, String bmdm) {
        if (child == null || parent == null) {
            return;
        }
        Boolean canAdd = true;
        // Each non-empty filter must be contained in the ancestor's value; either failing blocks
        // the attach.
        if (bmmc != null && !"".equals(bmmc)) {
            if (!parent.getBmmc().contains(bmmc)) {
                canAdd = false;
            }
        }
        if (bmdm != null && !"".equals(bmdm)) {
            if (!parent.getBmdm().contains(bmdm)) {
                canAdd = false;
            }
        }
        if (canAdd) {
            TDepartment currentChild;
            // A copy of child, re-pointed at this ancestor, is added to the ancestor's children
            // set, so the child can sit under a grandparent when the direct parent does not match.
            Set<TDepartment> set = parent.getChildren();
            currentChild = currentDepartment(child);
            currentChild.setParentId(parent);
            set.add(currentChild);
            parent.setChildren(set);
        } else {
            if (parent.getParentId() == null) {
                // No matching ancestor was found, so the copy is made a root by clearing its
                // parent.
                TDepartment currentChild = currentDepartment(child);
                currentChild.setParentId(null);
                departmentList.add(currentChild);
            } else {
                findParent(child, parent.getParentId(), bmmc, bmdm);
            }
        }
    }

    // Builds a new TDepartment with the same field values, so changing parentId on the result
    // while placing it in the tree leaves the loaded department's own parentId as it was.
    private TDepartment currentDepartment(TDepartment child) {
        TDepartment addChild = new TDepartment();
        addChild.setBmmc(child.getBmmc());
        addChild.setId(child.getId());
        addChild.setAddyh(child.getAddyh());
        addChild.setAddsj(child.getAddsj());
        addChild.setDh(child.getDh());
        addChild.setBmdm(child.getBmdm());
        addChild.setChildren(child.getChildren());
        addChild.setDepartmentReportList(child.getDepartmentReportList());
        addChild.setParentId(child.getParentId());
        addChild.setBz(child.getBz());
        addChild.setReportId(child.getReportId());
        return addChild;
    }

    // Fills entity before the action runs: loaded by the inherited id when one is given, otherwise
    // a fresh TDepartment. On a failure it only logs, leaving entity as it was.
    protected void prepareModel() {
        try {
            if (!StringUtils.isEmpty(id)) {
                entity = tDepartmentService.getById(id);
            } else {
                entity = new TDepartment();
            }
        } catch (Exception e) {
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentAction类prepareModel方法。异常为:" + e.getMessage());
        }
    }

    public String save() {
        // Runs outside the try block, so an exception here is not caught by the handler below and
        // skips the prompt.
        HibernateWebUtils.mergeByCheckedIds(entity.getDepartmentReportList(), this.reportIdList, TReport.class);
        try {
            // The school root node that inputTree adds has id "", so choosing it as the parent
            // sends an empty id; that parent is turned into null, making the department top-level.
            if (entity.getParentId() != null && entity.getParentId().getId() != null && "".equals(entity.getParentId().getId())) {
                entity.setParentId(null);
            }
            // Example: reportIds "a&b" gives ids ["a","b"], and the reports loaded for them
            // replace the set merged from reportIdList.
            if (reportIds != null && !"".equals(reportIds)) {
                Set<TReport> reportSet = new HashSet<TReport>();
                String[] strs = reportIds.split("&");
                List<String> reportIdList = new ArrayList<String>();
                for (int i = 0; i < strs.length; i++) {
                    reportIdList.add(strs[i]);
                }
                List<TReport> reportList = tReportService.getByIds(reportIdList);
                for (TReport obj : reportList) {
                    reportSet.add(obj);
                }
                entity.setDepartmentReportList(reportSet);
            }
            // An empty id means a new department, so only new records get the current user as
            // adder; updates keep the stored adder.
            if (!StringUtils.isEmpty(id)) {
                tDepartmentService.update(entity);
            } else {
                entity.setAddyh(PFWSecurityUtils.getCurrentUser());
                tDepartmentService.save(entity);
            }
            Struts2Utils.setPromptInfo("保存成功!");
        } catch (Exception e) {
            e.printStackTrace();
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在UserAction类save方法。异常为:" + e.getMessage());
            Struts2Utils.setPromptInfo("系统出错，请联系管理员。");
        }
        // On an exception the log is written and the redirect happens with a failure prompt
        // instead of the save prompt.
        return "reload";
    }

    // Returns the department JSON built by the service for id through the jsonTree view;
    // schoolName is looked up first because the root node uses it.
    public String inputTree() {
        try {
            schoolName = tSchoolService.getSchoolName();
            String tmpjsonTree = tDepartmentService.listTojson(id);
            if (StringUtils.isNotBlank(flag)) { // 不去掉学校根节点
                // Drops the first character of the JSON so the new root object can be spliced in
                // at the front. If only one character remains, the list was empty: "[]" becomes
                // "]", which yields "[{"id":"","text":"<school>"}]". Otherwise a comma separates
                // the root from the remaining nodes.
                tmpjsonTree = tmpjsonTree.substring(1, tmpjsonTree.length());
                if (tmpjsonTree.length() == 1) {
                    tmpjsonTree = "[{\"id\":\"\",\"text\":\"" + schoolName + "\"}" + tmpjsonTree; // 加上学校根节点
                } else {
                    tmpjsonTree = "[{\"id\":\"\",\"text\":\"" + schoolName + "\"}" + "," + tmpjsonTree;
                }
            }
            setJsonTree(tmpjsonTree);
        } catch (Exception e) {
            e.printStackTrace();
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentAction类inputTree方法。异常为:" + e.getMessage());
        }
        return "jsonTree";
    }

    // "true": 代码和名称都重复, "0": 代码重复, "1": 名称重复
    public void ifQc() {
        // Replies with renderText and returns void, so no result view is used; both lookups get
        // the id read from the request, which hides the inherited id field.
        try {
            PFWSecurityUtils.getCurrentUser();
            HttpServletRequest request = ServletActionContext.getRequest();
            String id = request.getParameter("id");
            List<TDepartment> sameBmdmList = tDepartmentService.getDeptListBySchoolIdAndBmdm(bmdm, id);
            List<TDepartment> sameBmmcList = tDepartmentService.getDeptListBySchoolIdAndBmmc(bmmc, id);
            // Without an id, no reply is written when neither list has matches, and a null list
            // also falls through without a reply.
            if (StringUtils.isEmpty(id)) {
                if (sameBmdmList != null && sameBmdmList.size() > 0 && sameBmmcList != null && sameBmmcList.size() > 0) {
                    Struts2Utils.renderText("true");
                } else {
                    if (sameBmdmList != null && sameBmdmList.size() > 0 && sameBmmcList != null && sameBmmcList.size() == 0) {
                        Struts2Utils.renderText("0");
                    } else {
                        if (sameBmdmList != null && sameBmdmList.size() == 0 && sameBmmcList != null && sameBmmcList.size() > 0) {
                            Struts2Utils.renderText("1");
                        }
                    }
                }
            } else {
                // This branch matches the one above, except that when neither code nor name is
                // duplicated it writes "false".
                if (sameBmdmList != null && sameBmdmList.size() > 0 && sameBmmcList != null && sameBmmcList.size() > 0) {
                    Struts2Utils.renderText("true");
                } else {
                    if (sameBmdmList != null && sameBmdmList.size() > 0 && sameBmmcList != null && sameBmmcList.size() == 0) {
                        Struts2Utils.renderText("0");
                    } else {
                        if (sameBmdmList != null && sameBmdmList.size() == 0 && sameBmmcList != null && sameBmmcList.size() > 0) {
                            Struts2Utils.renderText("1");
                        } else {
                            Struts2Utils.renderText("false");
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, so the client gets no text in that case.
            Log.log().error("用户：" + PFWSecurityUtils.getCurrentUserName() + " (IP:" + PFWSecurityUtils.getIpAddr() + ") 查询报错: 在TDepartmentAction类ifQc方法。异常为:" + e.getMessage());
        }
    }
}
