<#import "/common/macros.ftl" as m><#import "/datacollect/kpi-macros.ftl" as k>
<@m.page title="${position!}">
<#list showDataList![] as items><h3>${zbNameList[items_index]!}</h3>
<#list items as it><#if it?is_sequence><@k.beans list=it/><#else><@k.charts list=[it]/></#if></#list>
</#list>
</@m.page>
