<#import "/common/macros.ftl" as m>
<@m.page title="指标栏目">
<p><#if kpiId?has_content><a href="${base}/tkpi_lmb!input.action?kpiId=${kpiId}">新增</a><#else><a href="${base}/tkpi_zbxx.action">新增(先在指标信息中选指标)</a></#if></p>
<table border="1"><tr><th>栏目名称</th><th>显示类型</th><th>是否有效</th><th>首页显示</th><th>指标</th><th>操作</th></tr>
<#list page.result![] as l><tr><td>${l.lmmc!}</td><td>${l.xslx!}</td><td>${l.sfyx!}</td><td>${l.isHome!}</td><td>${(l.tkpizbxx.zbmc)!}</td>
<td><a href="${base}/tkpi_lmb!input.action?kpiId=${kpiId!}&id=${l.id}">修改</a> <a href="${base}/tkpi_lmb!delete.action?hidfy=${l.id}">删除</a>
<a href="${base}/tkpi_xspz.action?sslmid=${l.id}">显示配置</a></td></tr></#list>
</table>
<@m.pager action="${base}/tkpi_lmb.action?kpiId=${kpiId!}"/>
</@m.page>
