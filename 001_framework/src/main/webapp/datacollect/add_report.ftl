<#import "/common/macros.ftl" as m>
<#assign a = "${base}/report_permissions">
<@m.page title="已分配报表">
<form method="get" action="${a}!selYFBBList.action"><input type="hidden" name="rwid" value="${rwid!}"/>用户 <input name="userName" value="${userName!}"/> 报表 <input name="reportName" value="${reportName!}"/> <input type="submit" value="查询"/></form>
<table border="1"><#list page.result as r><tr><#if r?is_sequence><#list r as c><td>${c!}</td></#list><#else><td>${(r.user.name)!}</td><td>${(r.report.reportName)!}</td></#if></tr></#list></table>
<@m.pager action="${a}!selYFBBList.action?rwid=${rwid!}"/>
</@m.page>
