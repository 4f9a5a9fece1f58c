<#import "/common/macros.ftl" as m>
<@m.page title="指标分类">
<p><a href="${base}/tkpi_flb!input.action">新增</a></p>
<table border="1"><tr><th>名称</th><th>备注</th><th>上级</th><th>操作</th></tr>
<#macro row f><tr><td>${f.flmc!}</td><td>${f.bz!}</td><td>${(f.parentid.flmc)!}</td>
<td><a href="${base}/tkpi_flb!input.action?id=${f.id}">修改</a> <a href="${base}/tkpi_flb!delete.action?hidfy=${f.id}">删除</a></td></tr>
<#list f.children as c><@row c/></#list></#macro>
<#list menus![] as f><@row f/></#list>
</table>
</@m.page>
