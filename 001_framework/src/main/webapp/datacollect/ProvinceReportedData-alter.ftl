<#import "/common/macros.ftl" as m>
<#assign a = "${base}/t_province_reported_data">
<@m.page title="上报情况">
<table border="1"><#list page.result as r><tr>
<#if r.region??><td>${(r.region.cityName)!}${(r.region.countyName)!}</td><td>${(r.task.taskName)!}</td><td>${r.reportedDate!}</td>
<td><a href="${a}!schoolAlter.action?regionId=${r.region.id}">学校</a> <a href="${a}!goBackCity.action?id=${r.id}&regionId=${r.region.id}">退回</a></td>
<#else><td>${r.cityName!}${r.countyName!}</td><td><a href="${a}!schoolAlter.action?regionId=${r.id}">学校</a></td></#if></tr></#list></table>
<@m.pager action="${a}!alter.action?value5=${value5!}"/>
</@m.page>
