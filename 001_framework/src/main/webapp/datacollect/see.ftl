<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="采集结果: 报表">
<table><tr><td valign="top"><@j.tree childOneList![] "${base}/cjjg_cx!reportConfig.action?rwId=${rwId!}&bbId="/></td>
<td valign="top"><@j.tree childTwoList![] "${base}/cjjg_cx!reportConfig.action?rwId=${rwId!}&bbId="/></td></tr></table>
</@m.page>
