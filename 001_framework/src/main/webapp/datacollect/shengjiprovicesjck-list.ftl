<#import "/common/macros.ftl" as m>
<@m.page title="数据查看: ${saveTable!}">
<table border="1"><#list page.result as r><tr><#if r?is_sequence><#list r as c><td>${c!}</td></#list><#else><td>${r!}</td></#if></tr></#list></table>
<@m.pager action="${base}/sjck.action?rwid=${rwid!}&bbid=${bbid!}"/>
</@m.page>
