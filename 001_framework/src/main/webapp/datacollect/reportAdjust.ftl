<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<#assign a = "${base}/cjjg_cx">
<#assign q = "rwId=${rwId!}&bbId=${bbId!}">
<@m.page title="报表数据调整: ${(tBbcjRwb.rwmc)!}">
<#if Request.prompt??><p>${Request.prompt}</p></#if>
<p><a href="${a}!addDate.action?${q}">新增</a></p>
<form method="post" action="${a}!delete.action"><input type="hidden" name="rwId" value="${rwId!}"/><input type="hidden" name="bbId" value="${bbId!}"/>
<@j.grid rows=page.result head=btxxList![] status=false; rid><a href="${a}!initUpdate.action?${q}&id=${rid}">修改</a></@j.grid>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${a}!reportAdjust.action?${q}"/>
</@m.page>
