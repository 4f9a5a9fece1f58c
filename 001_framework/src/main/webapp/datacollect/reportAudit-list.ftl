<#import "/common/macros.ftl" as m>
<@m.page title="上报审核报表设置">
<form method="get" action="${base}/report_audit.action">任务ID <input name="rwid" value="${rwid!}"/> 版本ID <input name="versionid" value="${versionid!}"/> <input type="submit" value="查询"/></form>
<#assign done = []><#list rwdybList![] as x><#assign done = done + [(x.report.id)!""]></#list>
<form method="post" action="${base}/report_audit!save2.action"><input type="hidden" name="rwid" value="${rwid!}"/>
<#list reportList![] as r><p><label><input type="checkbox" name="checks" value="${r.id}"<#if done?seq_contains(r.id)> checked</#if>/>${r.code!} ${r.reportName!}</label></p></#list>
<input type="submit" value="保存"/></form>
</@m.page>
