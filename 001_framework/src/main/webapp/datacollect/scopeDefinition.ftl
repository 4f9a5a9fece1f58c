<#import "/common/macros.ftl" as m>
<@m.page title="上报范围定义">
<#assign sel = []><#list rwdybList![] as d><#if d.report??><#assign sel = sel + [d.report.id]></#if></#list>
<form method="post" action="${base}/scope_definition!save.action"><input type="hidden" name="rwid" value="${rwid!}"/>
<#list reportList![] as r><label><input type="checkbox" name="checks" value="${r.id}"<#if sel?seq_contains(r.id)> checked</#if>/>${r.code!} ${r.reportName!}</label><br/></#list>
<input type="submit" value="保存"/></form>
</@m.page>
