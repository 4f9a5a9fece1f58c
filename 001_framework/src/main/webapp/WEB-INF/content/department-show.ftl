<#include "/department/dept-macros.ftl">
<@m.page title="部门信息">
<table border="1"><tr><td>部门名称</td><td>${(model.bmmc)!}</td></tr><tr><td>部门代码</td><td>${(model.bmdm)!}</td></tr>
<tr><td>网址</td><td>${(model.url)!}</td></tr><tr><td>上级部门</td><td>${(model.parent.bmmc)!}</td></tr></table>
<p><a href="${url}!input.action?id=${(model.id)!}">修改</a></p>
</@m.page>
