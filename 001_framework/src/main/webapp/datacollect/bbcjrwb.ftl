<#import "/common/macros.ftl" as m>
<#assign a = "${base}/bbcj_rwb">
<@m.page title="采集任务">
<p><a href="${a}!input.action">新增</a></p>
<form method="post" action="${a}!delete.action">
<table border="1"><tr><th></th><th>任务名称</th><th>学年度</th><th>期数</th><th>开始</th><th>结束</th><th>状态</th><th>报表模板</th><th>操作</th></tr>
<#list page.result as r><tr><td><input type="checkbox" name="checks" value="${r.id}"/></td><td>${r.rwmc!}</td><td>${r.xnd!}</td><td>${r.qs!}</td><td>${r.begtime!}</td><td>${r.endtime!}</td><td>${r.status!}</td><td>${(r.TBbpzBbxx.bbmc)!}</td>
<td><a href="${a}!input.action?id=${r.id}">修改</a> <a href="${a}!open.action?id=${r.id}">开启</a> <a href="${a}!close.action?id=${r.id}">关闭</a> <a href="${a}!copy.action?id=${r.id}">复制</a>
 <a href="${base}/bbcj_rwdyb.action?rwid=${r.id}">报表</a> <a href="${base}/bbcj_rwfjb.action?rwid=${r.id}">分配</a></td></tr></#list>
</table>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${a}.action"/>
</@m.page>
