<#import "/common/macros.ftl" as m>
<#assign a = "${base}/cjjg_cx">
<@m.page title="采集结果查询">
<p><a href="${a}!searchCollRate.action">任务完成率</a> <a href="${a}!searchCollMaintain.action">数据维护</a> <a href="${a}!searchImp.action">导入</a></p>
<table border="1"><tr><th>任务名称</th><th>学年度</th><th>期数</th><th>操作</th></tr>
<#list (page.result)![] as r><tr><td>${r.rwmc!}</td><td>${r.xnd!}</td><td>${r.qs!}</td><td><a href="${a}!see.action?rwId=${r.id}">查看</a> <a href="${base}/imp!imp.action?rwId=${r.id}">导出Word</a></td></tr></#list>
</table>
<@m.pager action="${a}.action"/>
</@m.page>
