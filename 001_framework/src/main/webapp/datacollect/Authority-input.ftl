<#import "/common/macros.ftl" as m>
<@m.page title="权限组录入">
<@m.form action="${base}/t_authority!save.action" fields={"权限名称":"authorityName","权限编码":"authorityCode"}/>
</@m.page>
