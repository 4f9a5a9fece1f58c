<#import "/common/macros.ftl" as m>
<@m.page title="选择报表">
<form method="post" action="${base}/security/school_user!input.action"><input type="hidden" name="id" value="${id!}"/>
<#assign pn = ((opt!"") == "collector")?string("collectorSelectedReports", "schoolSelectedReportIds")>
<table border="1"><tr><th></th><th>报表编号</th><th>报表名称</th></tr>
<#list reportList![] as r><tr><td><input type="checkbox" name="${pn}" value="${r.id}"<#if (selectedReportList![])?seq_contains(r)> checked</#if>/></td><td>${r.code!}</td><td>${r.reportName!}</td></tr></#list></table>
<input type="submit" value="确定"/></form>
</@m.page>
