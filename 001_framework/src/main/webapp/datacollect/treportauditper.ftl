<#import "/common/macros.ftl" as m>
<#assign a = "${base}/t_report_audit_permissions">
<@m.page title="上报审核授权">
<p><a href="${a}!input.action">新增</a></p>
<form method="post" action="${a}!delete.action">
<@m.table rows=page.result cols={"用户":"userId.loginName","部门":"deptId.bmmc","报表":"reportId.reportName","版本":"versionId.versionName","任务":"taskId.taskName","新增时间":"addDate"}/>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${a}.action"/>
</@m.page>
