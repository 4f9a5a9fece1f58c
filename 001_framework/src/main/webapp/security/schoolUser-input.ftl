<#include "user-macros.ftl">
<@form title="校级用户录入" roles=listRole>
<tr><td>部门</td><td><select name="department.id"><#list listDepartment![] as d><option value="${d.id}"<#if ((model.department.id)!"") == d.id> selected</#if>>${d.bmmc!}</option></#list></select></td></tr>
<tr><td>采集报表</td><td><#list selectedReportList![] as r><label><input type="checkbox" name="collectorSelectedReports" value="${r.id}" checked/>${r.reportName!}</label> </#list>
 <#list collectorSelectedReports![] as i><label><input type="checkbox" name="collectorSelectedReports" value="${i}" checked/>${i}</label> </#list>
 <a href="${url}!showReportList.action?opt=collector&amp;dept=${(model.department.id)!}&amp;id=${(model.id)!}">选择</a></td></tr>
<tr><td>校管报表</td><td><#list schoolSelectedReportList![] as r><label><input type="checkbox" name="schoolSelectedReportIds" value="${r.id}" checked/>${r.reportName!}</label> </#list>
 <#list schoolSelectedReportIds![] as i><label><input type="checkbox" name="schoolSelectedReportIds" value="${i}" checked/>${i}</label> </#list>
 <a href="${url}!showReportList.action?opt=schoolManager&amp;id=${(model.id)!}">选择</a></td></tr>
<tr><td>主管部门报表</td><td><#list (deptReports!{})?keys as d><#list (deptReports!{})?values[d?index] as r><label><input type="checkbox" name="deptSelectedReportIds" value="${d.id}:${r.id}" checked/>${d.bmmc!}:${r.reportName!}</label> </#list></#list>
 <#list deptSelectedReportIds![] as i><label><input type="checkbox" name="deptSelectedReportIds" value="${i}" checked/>${i}</label> </#list>
 <a href="${url}!showReportList.action?opt=deptManager&amp;dept=${(model.department.id)!}&amp;id=${(model.id)!}">选择</a></td></tr>
<#if authorityList??><tr><td>系统管理员权限</td><td><#list authorityList as a>${a[2]!} </#list></td></tr></#if>
</@form>
