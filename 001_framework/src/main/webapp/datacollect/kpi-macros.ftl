<#-- KPI页面公共宏: rows 把行列表(每行为值的序列)画成表格 -->
<#macro rows list>
<table border="1">
<#list list![] as r><tr><#if r?is_sequence><#list r as c><td><#if c?? && c?is_sequence>${c?join(" ")}<#else>${c!}</#if></td></#list><#else><td>${r!}</td></#if></tr></#list>
</table>
</#macro>
<#-- 一页只显示一张行表 -->
<#macro sheet title list>
<#import "/common/macros.ftl" as m>
<@m.page title=title><#nested><@rows list=list/></@m.page>
</#macro>
<#-- 指标案例各页(tkpi_case)互相链接 -->
<#macro caseNav>
<p><#list ["findBxdwList","findRcpymbList","findSzjyList","findZyjsztList","findKcjsztList","findKcjxysjjxztList","findZrjsdwjsList","findJzjsdwjsList","findJxtrjjcssjsztList","findJxzyjsztList","findXqhzztList","findXxglzdjsyyxztList","findZljkztList","findXsfkList","findYrffkList","findQtList","findszdwjgList"] as f><a href="${base}/tkpi_case!${f}.action?rwid=${rwid!}">${f_index + 1}</a> </#list></p>
</#macro>
<#-- 下拉框: list 中每项以 value/text 属性作选项值/文字 -->
<#macro select name list value text selected="">
<select name="${name}"><option value=""></option><#list list![] as o><option value="${o[value]}"<#if o[value] == selected> selected</#if>>${o[text]!}</option></#list></select>
</#macro>
<#-- 复选框组: checked 为已选值序列 -->
<#macro checks name list value text checked=[]>
<#list list![] as o><label><input type="checkbox" name="${name}" value="${o[value]}"<#if checked?seq_contains(o[value])> checked</#if>/>${o[text]!}</label> </#list>
</#macro>
<#-- 栏目列表项(LmxslbBean)表格 -->
<#macro beans list>
<table border="1"><tr><th>栏目</th><th>因子</th><th>因子值</th><th>计算</th><th>计算值</th><th>评价标准</th><th>评价</th></tr>
<#list list![] as b><tr><td>${b.name!}</td><td>${b.yzmc!}</td><td>${b.yzz!}</td><td>${b.jsmc!}</td><td>${b.jsz!}</td><td>${b.pjmc!}</td><td>${b.pjz!}</td></tr></#list>
</table>
</#macro>
<#-- 图形显示配置: 先生成数据xml, 再打开它; tblx 0 人才培养质量图(饼图) 1 晴雨表 2 柱状图 -->
<#macro charts list>
<ul><#list list![] as x><#assign act = {"0":"pieImageXml","1":"imageXml","2":"barImageXml"}[x.tblx!"0"]!"imageXml"><#assign dir = {"pieImageXml":"pieData","imageXml":"data","barImageXml":"barData"}[act]>
<li>${x.name!} (${(x.tkpizbxx.zbmc)!}): <a href="${base}/tkpi_lmxs!${act}.action?panelId=${x.id}&i=${x_index}&xsrwid=${rwid!}&rwid=${rwid!}">生成图形数据</a> <a href="${base}/${dir}/data${x_index}.xml">图形数据</a></li>
</#list></ul>
</#macro>
