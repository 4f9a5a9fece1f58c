<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="数据填报: 报表">
<table><tr><td valign="top"><@j.tree childOneList![] "${base}/bbcj_sjtb!init.action?rwid=${rwid!}&bbid="/></td>
<td valign="top"><@j.tree childTwoList![] "${base}/bbcj_sjtb!init.action?rwid=${rwid!}&bbid="/></td></tr></table>
</@m.page>
