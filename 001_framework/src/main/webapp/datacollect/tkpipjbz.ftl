<#import "/common/macros.ftl" as m>
<@m.page title="评价标准：${(tkpizbxx.zbmc)!}">
<p><a href="${base}/tkpi_pjbz!input.action?zbid=${zbid!}">新增</a></p>
<table border="1"><tr><th>标准名称</th><th>下限值</th><th>上限值</th><th>是否有效</th><th>操作</th></tr>
<#list page.result![] as p><tr><td>${p.bzmc!}</td><td>${p.xxz!}</td><td>${p.sxz!}</td><td>${p.sfyx!}</td>
<td><a href="${base}/tkpi_pjbz!input.action?zbid=${zbid!}&id=${p.id}">修改</a> <a href="${base}/tkpi_pjbz!delete.action?zbid=${zbid!}&hidfy=${p.id}">删除</a>
<a href="${base}/tkpi_pjbz!zbpjlcnode.action?id=${p.id}">评价区间</a></td></tr></#list>
</table>
<@m.pager action="${base}/tkpi_pjbz.action?zbid=${zbid!}"/>
</@m.page>
