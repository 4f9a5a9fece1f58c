<#import "/common/macros.ftl" as m>
<@m.page title="${configName!}">
<table border="1"><#list collectList![] as row><tr><#list row as c><td>${c!}</td></#list></tr></#list></table>
</@m.page>
