<#import "/common/macros.ftl" as m>
<#assign a = "${base}/t_school_reported_data">
<@m.page title="学校数据上报确认">
<form method="get" action="${a}.action">任务 <select name="filter_EQS_id"><option value="">全部</option><#list taskData![] as t><option value="${t.id}"<#if t.id==(sjName!"")> selected</#if>>${t.taskName!}</option></#list></select>
 版本 <select name="filter_EQS_version.id"><option value="">全部</option><#list versionData![] as v><#if v?is_hash><option value="${v.id}"<#if v.id==(sjName1!"")> selected</#if>>${v.versionName!}</option></#if></#list></select> <input type="submit" value="查询"/></form>
<table border="1"><tr><th>任务</th><th>学年</th><th>状态</th><th>上报</th><th>操作</th></tr>
<#list page.result as t><tr><td>${t.taskName!}</td><td>${t.schoolYear!}</td><td>${((t.taskStatus!"")=="1")?string("开启","关闭")}</td>
<td><#if (reportedData![])?seq_contains(t.id)>已确认<#else>未确认</#if></td>
<td><a href="${a}!checkTask.action?ttask1=${t.id}">确认数据</a> <a href="${a}!cancel.action">取消确认</a></td></tr></#list>
</table>
<@m.pager action="${a}.action"/>
</@m.page>
