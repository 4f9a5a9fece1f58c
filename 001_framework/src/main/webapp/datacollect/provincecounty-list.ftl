<#import "/common/macros.ftl" as m>
<#assign a = "${base}/t_province_reported_data">
<@m.page title="区县上报情况">
<form method="get" action="${a}!countyupload.action"><input type="hidden" name="regionId" value="${regionId!}"/>区县 <input name="countyName"/> <input type="submit" value="查询"/></form>
<table border="1"><#list page.result as r><tr><td>${(r.region.countyName)!}</td><td>${(r.task.taskName)!}</td><td>${r.reportedDate!}</td>
<td><a href="${a}!schoolAlter.action?regionId=${(r.region.id)!}">学校</a></td></tr></#list></table>
<@m.pager action="${a}!countyupload.action?regionId=${regionId!}"/>
</@m.page>
