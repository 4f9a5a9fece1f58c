<#import "/common/macros.ftl" as m>
<@m.page title="显示配置：${(action.tkpilmb.lmmc)!}">
<p><a href="${base}/tkpi_xspz!input.action?sslmid=${sslmid!}">新增</a></p>
<table border="1"><tr><th>序号</th><th>名称</th><th>指标</th><th>图表类型</th><th>是否有效</th><th>首页显示</th><th>操作</th></tr>
<#list page.result![] as x><tr><td>${x.xxyh!}</td><td>${x.name!}</td><td>${(x.tkpizbxx.zbmc)!}</td><td>${x.tblx!}</td><td>${x.sfyx!}</td><td>${x.isHome!}</td>
<td><a href="${base}/tkpi_xspz!input.action?flag=1&sslmid=${sslmid!}&id=${x.id}">修改</a> <a href="${base}/tkpi_xspz!delete.action?sslmid=${sslmid!}&hidfy=${x.id}">删除</a></td></tr></#list>
</table>
<@m.pager action="${base}/tkpi_xspz.action?sslmid=${sslmid!}"/>
</@m.page>
