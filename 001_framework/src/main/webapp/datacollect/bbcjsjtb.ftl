<#import "/common/macros.ftl" as m>
<@m.page title="数据填报: 任务">
<table border="1"><tr><th>任务名称</th><th>学年度</th><th>开始</th><th>结束</th><th>操作</th></tr>
<#list page.result as r><tr><td>${r.rwmc!}</td><td>${r.xnd!}</td><td>${r.begtime!}</td><td>${r.endtime!}</td>
<td><a href="${base}/bbcj_sjtb!show.action?rwid=${r.id}&mbbbid=${(r.TBbpzBbxx.id)!}">填报</a></td></tr></#list>
</table>
<@m.pager action="${base}/bbcj_sjtb.action"/>
</@m.page>
