<#import "/common/macros.ftl" as m>
<@m.page title="我的待审核">
<table border="1"><tr><th>流程</th><th>待审核条数</th></tr>
<#list lctxs![] as t><#assign f = t?split(";")><tr><td><a href="${base}${f[0]}">${f[1]}</a></td><td>${f[2]}</td></tr></#list>
</table>
</@m.page>
