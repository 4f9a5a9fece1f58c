<#import "/common/macros.ftl" as m>
<@m.page title="角色授权">
<table border="1"><tr><th>角色</th><th>已有权限</th></tr>
<#list roleList![] as r><tr><td>${r.name!}</td><td><a href="${base}/security/role!selectroleauth.action?id=${r.id}">查看</a></td></tr></#list></table>
<form method="post" action="${base}/security/role!genxinjssq.action">
角色 <select name="id"><#list roleList![] as r><option value="${r.id}">${r.name!}</option></#list></select>
权限id(逗号分隔) <input name="checkedauth"/> <input type="submit" value="授权"/></form>
<p>菜单</p><pre>${cdjson!}</pre>
</@m.page>
