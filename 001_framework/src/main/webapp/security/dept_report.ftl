<#import "/common/macros.ftl" as m>
<@m.page title="主管部门报表">
<form method="post" action="${base}/security/school_user!input.action"><input type="hidden" name="id" value="${id!}"/>
<#list listDepartment![] as d><p>${(d.bmmc)!}: <#list reportList![] as r><label><input type="checkbox" name="deptSelectedReportIds" value="${d.id}:${r.id}"/>${r.reportName!}</label> </#list></p></#list>
<#list (deptReports!{})?keys as d><p>已缓存 ${d.bmmc!}: <#list (deptReports!{})?values[d?index] as r><label><input type="checkbox" name="deptSelectedReportIds" value="${d.id}:${r.id}" checked/>${r.reportName!}</label> </#list></p></#list>
<input type="submit" value="确定"/></form>
<form action="${base}/security/school_user!bufferDeptReport.action">缓存(部门id:报表id, 以&amp;分隔) <input name="bufferParam"/> <input type="submit" value="缓存"/></form>
</@m.page>
