<#import "/common/macros.ftl" as m>
<@m.page title="角色录入">
<@m.form action="${base}/security/role!save.action" fields={"角色名称":"name","角色代码":"jsdm","用户类型":"userType","新角色的登录名":"newLoginName"}>
<p>权限 <#list model.authorityList as a><label><input type="checkbox" name="checks" value="${a.id}" checked/>${a.displayName!}</label> </#list>
<#list authoritys as a><label><input type="checkbox" name="checks" value="${a.id}"/>${a.displayName!}</label> </#list></p>
</@m.form>
<form action="${base}/security/role!decide.action"><input type="hidden" name="id" value="${id!}"/>角色代码 <input name="jsdm"/> <input type="submit" value="检查角色代码"/></form>
<form action="${base}/security/role!decide2.action"><input type="hidden" name="id" value="${id!}"/>角色名称 <input name="name"/> <input type="submit" value="检查角色名称"/></form>
</@m.page>
