<#import "/common/macros.ftl" as m>
<#assign a = "${base}/t_province_reported_data">
<@m.page title="学校上报情况">
<table border="1"><tr><th>学校</th><th>任务</th><th>上报人</th><th>上报时间</th><th>操作</th></tr>
<#list page.result as r><tr><td>${(r.reportedUser.schoolId.schoolName)!}</td><td>${(r.task.taskName)!}</td><td>${(r.reportedUser.name)!}</td><td>${r.reportedDate!}</td>
<td><a href="${a}!goBack.action?id=${r.id}">退回</a></td></tr></#list></table>
<@m.pager action="${a}!schoolAlter.action?regionId=${regionId!}"/>
</@m.page>
