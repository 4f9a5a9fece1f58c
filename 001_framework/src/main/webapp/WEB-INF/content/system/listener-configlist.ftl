<#import "/common/macros.ftl" as m>
<@m.page title="记录配置">
<p><a href="${base}/system/listener!historyConfigInput.action">新增</a></p>
<form method="post" action="${base}/system/listener!historyConfigDelete.action">
<table border="1"><tr><th></th><th>地址</th></tr>
<#list page.result![] as c><tr><td><input type="checkbox" name="checkids" value="${(c.path)!}"/></td><td>${(c.path)!}</td></tr></#list></table>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${base}/system/listener!historyConfig.action"/>
</@m.page>
