<#import "/common/macros.ftl" as m>
<@m.page title="报表配置: ${bbmc!}">
<table border="1"><tr><td valign="top">
<#list childOneList![] as c><p>${c.sxh!} ${c.mc!}</p></#list>
</td><td valign="top">
<#list childTwoList![] as c><p>${c.sxh!} ${c.mc!}</p></#list>
</td></tr></table>
</@m.page>
