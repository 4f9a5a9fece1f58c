<#import "/common/macros.ftl" as m>
<#macro tree nodes><ul><#list nodes as n><li><input type="checkbox" name="checks" value="${n.id}"<#if (model.department.id)?? && model.department.id == n.id> checked</#if>/>${n.name}<#if n.children??><@tree n.children/></#if></li></#list></ul></#macro>
<@m.page title="用户部门权限">
<@m.form action="${base}/xtgl/user_dep_control!save.action" fields={"登录名":"loginName","备注":"bz"}>
<p>业务 <select name="ywbh"><#list sjqxywflLs![] as y><option value="${y.ywbh}"<#if (model.ywbh!"") == y.ywbh> selected</#if>>${y.mc!}</option></#list></select></p>
<p>部门</p><@tree (depjson!"[]")?eval/>
</@m.form>
</@m.page>
