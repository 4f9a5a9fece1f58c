<#import "/common/macros.ftl" as m>
<#assign a = "${base}/t_province_reported_data">
<@m.page title="上报任务">
<form method="get" action="${a}.action">任务 <select name="sjName"><option value="">全部</option><#list taskData![] as t><option value="${t.id}">${t.taskName!}</option></#list></select>
 学年 <input name="schoolYear" value="${schoolYear!}"/> <input type="submit" value="查询"/></form>
<table border="1"><tr><th>任务</th><th>学年</th><th>状态</th><th>操作</th></tr>
<#list page.result as t><tr><td>${t.taskName!}</td><td>${t.schoolYear!}</td><td>${t.taskStatus!}</td>
<td><a href="${a}!alter.action?value5=1">各市上报</a> <a href="${a}!countyupload.action">区县上报</a> <a href="${a}!schoolAlter1.action">学校上报</a></td></tr></#list>
</table>
<@m.pager action="${a}.action"/>
</@m.page>
