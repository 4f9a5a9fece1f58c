<#import "/common/macros.ftl" as m>
<@m.page title="指标信息">
<p><a href="${base}/tkpi_zbxx!input.action">新增</a></p>
<table border="1"><tr><th>顺序号</th><th>指标名称</th><th>指标描述</th><th>分类</th><th>是否有效</th><th>操作</th></tr>
<#list page.result![] as z><tr><td>${z.sxh!}</td><td>${z.zbmc!}</td><td>${z.zbms!}</td><td>${(z.tkpiflb.flmc)!}</td><td>${z.sfyx!}</td>
<td><a href="${base}/tkpi_zbxx!input.action?id=${z.id}">修改</a> <a href="${base}/tkpi_zbxx!delete.action?hidfy=${z.id}">删除</a>
<a href="${base}/tkpi_zbxx!yzxxblcnode.action?id=${z.id}">因子</a> <a href="${base}/tkpi_jsgz.action?zbid=${z.id}">计算规则</a>
<a href="${base}/tkpi_pjbz.action?zbid=${z.id}">评价标准</a> <a href="${base}/tkpi_lmb.action?kpiId=${z.id}">栏目</a></td></tr></#list>
</table>
<@m.pager action="${base}/tkpi_zbxx.action"/>
</@m.page>
