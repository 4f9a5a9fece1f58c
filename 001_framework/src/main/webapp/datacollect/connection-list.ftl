<#import "/common/macros.ftl" as m>
<@m.page title="上级服务器连接">
<form method="post" action="${base}/t_connection!save.action">
<p>上级服务器IP <input name="ipAddress" value="${ipAddress!}"/> 端口 <input name="port" value="${port!}"/></p>
<p>省 <select name="province"><#list provinceName![] as p><option>${p!}</option></#list></select>
 市 <select name="city"><option>---市---</option><#list cityName![] as c><option<#if c == city!""> selected</#if>>${c}</option></#list></select>
 县 <select name="county"><option>---县---</option><#list countyName![] as c><option<#if c == county!""> selected</#if>>${c}</option></#list></select></p>
<input type="submit" value="连接"/></form>
</@m.page>
