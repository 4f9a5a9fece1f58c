<#import "/common/macros.ftl" as m>
<@m.page title="资源录入">
<form method="post" action="${base}/security/resource!save.action" onsubmit="if(!this['parent.id'].value)this['parent.id'].disabled=true">
<input type="hidden" name="id" value="${(model.id)!}"/>
<p>名称 <input name="name" value="${(model.name)!}"/> URL <input name="value" value="${(model.value)!}"/> 类型(menu/url) <input name="resourceType" value="${(model.resourceType)!}"/> 排序 <input name="position" value="${(model.position)!}"/></p>
<p>上级 <select name="parent.id"><option value=""></option><#list menus![] as r><option value="${r.id}"<#if ((model.parent.id)!"") == r.id> selected</#if>>${r.name!}</option></#list></select></p>
<p>权限 <#list model.authorityList as a><label><input type="checkbox" name="checks" value="${a.id}" checked/>${a.displayName!}</label> </#list>
<#list authoritys as a><label><input type="checkbox" name="checks" value="${a.id}"/>${a.displayName!}</label> </#list></p>
<input type="submit" value="保存"/></form>
</@m.page>
