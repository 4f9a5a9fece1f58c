<#import "/common/macros.ftl" as m>
<@m.page title="栏目管理">
<p><a href="${base}/tkpi_column!input.action">新增</a></p>
<table border="1"><tr><th>栏目名称</th><th>编号</th><th>栏目分类</th><th>列类型</th><th>指标</th><th>操作</th></tr>
<#macro row c p=""><tr><td>${p}${c.name!}</td><td>${c.position!}</td><td>${c.columnType!}</td><td>${c.showType!}</td><td>${c.zbmcs!}</td>
<td><a href="${base}/tkpi_column!input.action?id=${c.id}">修改</a> <a href="${base}/tkpi_column!delete.action?id=${c.id}">删除</a></td></tr>
<#list c.children as s><@row s p+"--"/></#list></#macro>
<#list menus![] as c><@row c/></#list>
</table>
</@m.page>
