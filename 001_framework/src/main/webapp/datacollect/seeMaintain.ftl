<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="数据维护: ${(tBbcjRwb.rwmc)!}">
<table><tr><td valign="top"><@j.tree childOneList![] "${base}/cjjg_cx!reportAdjust.action?rwId=${rwId!}&bbId="/></td>
<td valign="top"><@j.tree childTwoList![] "${base}/cjjg_cx!reportAdjust.action?rwId=${rwId!}&bbId="/></td></tr></table>
</@m.page>
