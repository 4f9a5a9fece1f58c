<#import "/common/macros.ftl" as m>
<#macro tree list>
<ul><#list list as r><li>${r.name!} ${r.value!} (${r.resourceType!}, ${r.position!}, ${r.authNames!})
 <a href="${base}/security/resource!input.action?id=${r.id}">修改</a> <a href="${base}/security/resource!delete.action?checks=${r.id}">删除</a>
 <#if r.children?size gt 0><@tree r.children/></#if></li></#list></ul>
</#macro>
<@m.page title="资源管理">
<p><a href="${base}/security/resource!input.action">新增</a></p>
<@tree menus![]/>
</@m.page>
