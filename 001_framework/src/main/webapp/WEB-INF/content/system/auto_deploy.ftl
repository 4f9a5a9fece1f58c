<#import "/common/macros.ftl" as m>
<@m.page title="自动部署">
<p><a href="${base}/system/auto_deploy!input.action">部署</a> <a href="${base}/system/auto_deploy!browser.action">配置浏览</a></p>
<table border="1"><tr><th>状态</th><th>名称</th><th>地址</th></tr>
<#list actionResources as a><tr><td>${a.flagName!}</td><td>${a.resource.name!}</td><td>${a.resource.value!}</td></tr></#list></table>
</@m.page>
