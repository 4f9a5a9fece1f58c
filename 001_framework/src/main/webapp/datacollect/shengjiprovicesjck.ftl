<#import "/common/macros.ftl" as m>
<@m.page title="数据查看">
<form method="get" action="${base}/sjck.action">任务 <select name="rwid"><#list rwList![] as t><option value="${t.id}"<#if t.id==(rwid!"")> selected</#if>>${t.taskName!}</option></#list></select>
 报表 <select name="bbid"><option value=""></option><#list reportList![] as r><#if r?is_hash><option value="${r.id}">${r.code!} ${r.reportName!}</option></#if></#list></select> <input type="submit" value="查询"/></form>
</@m.page>
