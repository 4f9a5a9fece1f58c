<#import "/common/macros.ftl" as m>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<#if act == "t_flow_sjdqzt"><#assign title = "数据当前状态", key = "ywsjid", cols = {"业务ID":"ywsjid","节点":"tfljdpz.name","审核状态":"zzshzt","审核信息":"shxx","提交人":"tjrName","提交时间":"tjsj","最后操作时间":"zhczsj"}, delArgs = {"lcbh":"tfljdpz.tflowlcpz.lcbh"}>
<#else><#assign title = "流程设置", key = "lcbh", cols = {"流程编号":"lcbh","名称":"name","详细信息URL":"xxurl","回调服务":"hdfw"}, delArgs = {}></#if>
<@m.page title=title>
<form method="post" action="${base}/${act}.action">${cols?keys[0]} <input type="text" name="filter_LIKES_${key}"/> <input type="submit" value="查询"/></form>
<p><a href="${base}/${act}!input.action">新增</a></p>
<@m.table rows=page.result cols=cols edit="${base}/${act}!input.action?id=" del="${base}/${act}!delete.action?hidfy=" delArgs=delArgs/>
<#list page.result![] as r><#if r.lcbh??><a href="${base}/t_flow_jdpz.action?yeid=${r.id}">${r.name!}的节点</a> </#if></#list>
<@m.pager action="${base}/${act}.action"/>
</@m.page>
