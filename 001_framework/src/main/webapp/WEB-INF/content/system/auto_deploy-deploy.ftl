<#import "/common/macros.ftl" as m>
<@m.page title="部署">
<p>${name!} ${value!}</p>
<p><a href="${base}/system/auto_deploy.action">返回</a></p>
</@m.page>
