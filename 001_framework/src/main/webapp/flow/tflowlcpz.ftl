<#import "/common/macros.ftl" as m>
<@m.page title="流程设置">
<form method="post" action="${base}/t_flow_lcpz.action">流程编号 <input type="text" name="filter_LIKES_lcbh"/> <input type="submit" value="查询"/></form>
<p><a href="${base}/t_flow_lcpz!input.action">新增流程</a></p>
<@m.table rows=page.result cols={"流程编号":"lcbh","名称":"name","详细信息URL":"xxurl","回调服务":"hdfw","业务ID":"ywsjid","审核状态":"zzshzt"} edit="${base}/t_flow_lcpz!input.action?id=" del="${base}/t_flow_lcpz!delete.action?hidfy="/>
<#list page.result![] as r><#if r.lcbh??><a href="${base}/t_flow_jdpz.action?yeid=${r.id}">${r.name!}的节点</a> </#if></#list>
<@m.pager action="${base}/t_flow_lcpz.action"/>
</@m.page>
