<#import "/common/macros.ftl" as m>
<@m.page title="资源录入">
<form method="post" action="${base}/t_resource!save.action" onsubmit="if(!this['parent.id'].value)this['parent.id'].disabled=true">
<input type="hidden" name="id" value="${id!}"/>
<p>名称 <input name="name" value="${name!}"/> URL <input name="value" value="${value!}"/> 排序 <input name="position" value="${position!}"/></p>
<p>上级 <select name="parent.id"><option value=""></option><#list menus![] as r><option value="${r.id}"<#if ((parent.id)!"") == r.id> selected</#if>>${r.name!}</option></#list></select></p>
<p>权限 <#list authorityList as a><label><input type="checkbox" name="checks" value="${a.id}" checked/>${a.authorityName!}</label> </#list>
<#list authoritys as a><label><input type="checkbox" name="checks" value="${a.id}"/>${a.authorityName!}</label> </#list></p>
<input type="submit" value="保存"/></form>
</@m.page>
