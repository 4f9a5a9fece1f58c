<#import "/common/macros.ftl" as m>
<@m.page title="权限录入">
<@m.form action="${base}/security/authority!save.action" fields={"权限标识":"name","显示名称":"displayName"}/>
<form action="${base}/security/authority!decide1.action"><input type="hidden" name="id" value="${id!}"/>权限标识 <input name="name"/> <input type="submit" value="检查权限标识"/></form>
<form action="${base}/security/authority!decide.action"><input type="hidden" name="id" value="${id!}"/>显示名称 <input name="displayName"/> <input type="submit" value="检查显示名称"/></form>
</@m.page>
