<#import "/common/macros.ftl" as m>
<#assign a = "${base}/bbpz_bbxx">
<@m.page title="报表信息配置">
<p><a href="${a}!input.action">新增</a></p>
<table border="1">
<tr><th>报表名称</th><th>是否有效</th><th>最后修改时间</th><th>备注</th><th>操作</th></tr>
<#list page.result as r>
<tr><td>${r.bbmc!}</td><td>${r.sfyx!}</td><td>${r.zhxgsj!}</td><td>${r.bz!}</td>
<td><a href="${a}!input.action?id=${r.id}">修改</a> <a href="${a}!delete.action?hidfy=${r.id}">删除</a> <a href="${a}!copy.action?id=${r.id}">复制</a>
 <a href="${a}!show.action?id=${r.id}">查看</a> <a href="${base}/bbpz_cjbbpzb.action?bbid=${r.id}">采集报表</a></td></tr>
</#list>
</table>
<@m.pager action="${a}.action"/>
</@m.page>
