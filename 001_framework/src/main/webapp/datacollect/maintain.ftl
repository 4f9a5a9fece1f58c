<#import "/common/macros.ftl" as m>
<#assign a = "${base}/cjjg_cx">
<@m.page title="数据维护: 任务">
<table border="1"><tr><th>任务名称</th><th>学年度</th><th>期数</th><th>操作</th></tr>
<#list page.result as r><tr><td>${r.rwmc!}</td><td>${r.xnd!}</td><td>${r.qs!}</td><td><a href="${a}!seeMaintain.action?rwId=${r.id}">数据维护</a></td></tr></#list>
</table>
<@m.pager action="${a}!searchCollMaintain.action"/>
</@m.page>
