<#import "/common/macros.ftl" as m>
<@m.page title="菜单">
<ul>
<#list menus![] as r>
<#if r.value == "#"><li><a href="${base}/home!menus.action?parentId=${r.id}">${r.name}</a></li>
<#else><li><a href="${base}${r.value}" target="_top">${r.name}</a></li></#if>
</#list>
</ul>
<#if parentId?? && parentId != ""><p><a href="${base}/home!menus.action">返回</a></p></#if>
</@m.page>
