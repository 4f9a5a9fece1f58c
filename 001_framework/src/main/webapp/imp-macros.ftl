<#-- 报表导出(ImpAction/DownReportAction)共用: 每节为标题 key 与行列表 key+"List" -->
<#macro doc keys>
<html><head><meta charset="UTF-8"></head><body>
<#list keys as k><h3>${(.data_model[k])!k}</h3>
<table border="1"><#list (.data_model[k + "List"])![] as r><tr><#list r as c><td>${c!}</td></#list></tr></#list></table>
</#list>
</body></html>
</#macro>
