<#import "/common/macros.ftl" as m>
<#assign a = "${base}/t_task">
<@m.page title="任务管理">
<form method="get" action="${a}.action">任务 <select name="taskid"><option value="">全部</option><#list TaskList![] as t><option value="${t.id}">${t.taskName!}</option></#list></select> <input type="submit" value="查询"/></form>
<p><a href="${a}!input.action">新增</a></p>
<form method="post" action="${a}!delete.action">
<table border="1"><tr><th></th><th>任务名称</th><th>学年</th><th>版本</th><th>状态</th><th>新增时间</th><th>操作</th></tr>
<#list page.result as t><tr><td><input type="checkbox" name="checks" value="${t.id}"/></td><td>${t.taskName!}</td><td>${t.schoolYear!}</td><td>${(t.version.versionName)!}</td>
<td>${((t.taskStatus!"")=="1")?string("开启","关闭")}</td><td>${t.addDate!}</td>
<td><a href="${a}!input.action?id=${t.id}">修改</a> <#if (t.taskStatus!"")=="1"><a href="${a}!close.action?id=${t.id}">关闭</a><#else><a href="${a}!open.action?id=${t.id}">开启</a></#if></td></tr></#list>
</table>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${a}.action"/>
</@m.page>
