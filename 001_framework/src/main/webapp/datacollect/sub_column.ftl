<#import "/common/macros.ftl" as m>
<@m.page title="栏目：${(tKpiColumn.name)!}">
<ul><#list menu![] as c><li>${c.name!} <a href="${base}/tkpi_lmxs!findSubColumn.action?ls=${c.id}&rwid=${rwid!}">子栏目</a> <a href="${base}/tkpi_lmxs!showData.action?lmId=${c.id}&rwid=${rwid!}">指标</a></li></#list></ul>
</@m.page>
