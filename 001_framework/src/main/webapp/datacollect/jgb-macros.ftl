<#-- 采集结果表格(部分D共用): rows 为 [id, status, 值...] (status=false 时为 [id, 值...]); head 为表头行列表; nested 接行id -->
<#macro grid rows head=[] status=true>
<table border="1">
<#list head as hr><tr><th></th><#if status><th>状态</th></#if><#list hr as h><th>${h!}</th></#list><th>操作</th></tr></#list>
<#list rows as r><tr><td><input type="checkbox" name="checks" value="${r[0]}"/></td><#list r[1..] as c><td>${c!}</td></#list><td><#nested r[0]></td></tr></#list>
</table>
</#macro>
<#-- 报表目录树: 采集表(sslx=1)链接到 href+id; 给出 ids 时只链接其中的报表 -->
<#macro tree list href ids="">
<ul><#list list as c><li><#if (c.sslx!"")=="1" && (!ids?is_sequence || ids?seq_contains(c.id))><a href="${href}${c.id}">${c.mc!}</a><#else>${c.mc!}</#if>
<#if c.children?? && c.children?size gt 0><@tree c.children href ids/></#if></li></#list></ul>
</#macro>
<#-- 数据项输入: items 为 TemporaryBbSjxb 列表, prefix 为参数名前缀(如 "listJgb[0].") -->
<#macro fields items prefix="">
<table border="1"><#list items as x><tr><td>${x.sjxmc!}<#if (x.sfbs!"")=="1">*</#if></td><td>
<#if (x.sslx!"")=="6"><select name="${prefix}${x.jgbzd!}"><option value=""></option><#list x.resultList![] as d><option value="${d.name!}"<#if (x.value!"")==(d.name!"")> selected</#if>>${d.name!}</option></#list></select>
<#else><input name="${prefix}${x.jgbzd!}" value="${x.value!}"/></#if></td></tr></#list></table>
</#macro>
<#-- 上报表树: 有存储表的报表链接到其填报页 /table/<存储表>.action?bbid=id&q -->
<#macro rtree list q>
<ul><#list list as r><li><#if r.saveTable?has_content><a href="${base}/table/${r.saveTable}.action?bbid=${r.id}&${q}">${r.code!} ${r.reportName!}</a><#else>${r.code!} ${r.reportName!}</#if>
<#if r.children?? && r.children?size gt 0><@rtree r.children q/></#if></li></#list></ul>
</#macro>
