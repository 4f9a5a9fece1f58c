<#import "/common/macros.ftl" as m>
<@m.page title="任务报表">
<#if rwid??>
<form method="post" action="${base}/bbcj_rwdyb!save.action">
<input type="hidden" name="rwid" value="${rwid}"/>
<p>采集报表ID(逗号分隔) <input name="hidfy" size="60"/></p>
<input type="submit" value="保存"/>
</form>
<#else>
<@m.table rows=page.result cols={"用户":"userId.name","单位":"deptId.bmmc","报表":"reportId.reportName","版本":"versionId.versionName","任务":"taskId.taskName","新增时间":"addDate"}/>
<@m.pager action="${base}/report_adudit_permissions.action"/>
</#if>
</@m.page>
