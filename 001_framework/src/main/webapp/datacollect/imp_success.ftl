<#import "/common/macros.ftl" as m>
<@m.page title="导出结果">
<#if failMsg??><p>${failMsg}</p></#if>
<p>${succesMsg!}</p>
<#list urlBeanList![] as u><p><a href="${base}${u.url!}">${u.name!}</a></p></#list>
</@m.page>
