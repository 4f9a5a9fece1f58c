<#import "/common/macros.ftl" as m>
<@m.page title="部署到菜单">
<form method="post" action="${base}/system/auto_deploy!deploy.action">
<p>名称 <input name="name"/> 地址 <input name="value"/> 类型 <input name="type" value="url"/></p>
<p>菜单 <#list menus![] as r><label><input type="checkbox" name="aName" value="${r.id}"/>${r.name!}</label> </#list></p>
<input type="submit" value="部署"/></form>
</@m.page>
