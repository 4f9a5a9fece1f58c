<#import "/common/macros.ftl" as m>
<@m.page title="用户数据权限">
<@m.form action="${base}/user_data_control!save.action" fields={"登录名":"loginName","备注":"bz"}>
<p>业务类型 <select name="ywlx"><#list sjqxywflLs![] as y><option value="${y.ywbh}"<#if (model.ywlx!"") == y.ywbh> selected</#if>>${y.mc!}</option></#list></select></p>
<p>字典 <select name="zdbh.id"><#list dataList![] as d><option value="${d.id}"<#if (model.zdbh.id)?? && model.zdbh.id == d.id> selected</#if>>${d.name!}</option></#list></select></p>
<p>字典值ID(逗号分隔) <input type="text" name="hidfy" value="${(model.zdz.id)!}"/> (可选值: <#list dataList![] as d><a href="${base}/user_data_control!childdata.action?dataParentid=${d.id}">${d.name!}</a> </#list>)</p>
</@m.form>
</@m.page>
