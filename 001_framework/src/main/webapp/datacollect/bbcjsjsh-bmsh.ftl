<#import "/common/macros.ftl" as m>
<@m.page title="部门审核: 任务">
<p><a href="${base}/bbcj_sjsh!findList.action">工作组检测</a></p>
<table border="1"><tr><th>任务名称</th><th>学年度</th><th>期数</th><th>操作</th></tr>
<#list page.result as r><tr><td>${r.rwmc!}</td><td>${r.xnd!}</td><td>${r.qs!}</td>
<td><a href="${base}/bbcj_sjsh!bmShow.action?rwid=${r.id}&mbbbid=${(r.TBbpzBbxx.id)!}">审核</a></td></tr></#list>
</table>
<@m.pager action="${base}/bbcj_sjsh.action"/>
</@m.page>
