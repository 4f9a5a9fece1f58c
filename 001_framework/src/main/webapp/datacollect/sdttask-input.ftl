<#import "/common/macros.ftl" as m>
<@m.page title="任务">
<form method="post" action="${base}/t_task!save.action" onsubmit="if(this.taskName.value==''){alert('任务名称不能为空');return false;}">
<input type="hidden" name="id" value="${id!}"/><#if id?has_content><input type="hidden" name="taskStatus" value="${taskStatus!}"/></#if>
<p>任务名称 <input name="taskName" value="${taskName!}"/> 学年 <input name="schoolYear" value="${schoolYear!}"/></p>
<p>版本 <select name="version.id"><#list tversionList![] as v><option value="${v.id}"<#if v.id==((version.id)!"")> selected</#if>>${v.versionName!}</option></#list></select></p>
<#if !(id?has_content)><p>继承历史数据: 任务 <select name="task_id"><option value=""></option><#list TaskList![] as t><option value="${t.id}">${t.taskName!}</option></#list></select>
 存储表(逗号分隔) <input name="saveTables"/></p></#if>
<input type="submit" value="保存"/>
</form>
</@m.page>
