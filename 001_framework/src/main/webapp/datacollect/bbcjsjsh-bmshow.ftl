<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<@m.page title="部门审核: 报表">
<table><tr><td valign="top"><@j.tree childOneList![] "${base}/bbcj_sjsh!bmInit.action?rwid=${rwid!}&bbid=" bbidList![]/></td>
<td valign="top"><@j.tree childTwoList![] "${base}/bbcj_sjsh!bmInit.action?rwid=${rwid!}&bbid=" bbidList![]/></td></tr></table>
</@m.page>
