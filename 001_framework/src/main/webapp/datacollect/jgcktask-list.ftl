<#import "/common/macros.ftl" as m>
<@m.page title="结果查看">
<table border="1"><tr><th>任务名称</th><th>学年</th><th>状态</th><th>操作</th></tr>
<#list page.result as t><tr><td>${t.taskName!}</td><td>${t.schoolYear!}</td><td>${((t.taskStatus!"")=="1")?string("开启","关闭")}</td>
<td><a href="${base}/school_treportsjck!bblist.action?rwid=${t.id}">查看报表</a></td></tr></#list>
</table>
<@m.pager action="${base}/t_task!jgcklist.action"/>
</@m.page>
