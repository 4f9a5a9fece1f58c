<#import "/common/macros.ftl" as m>
<@m.page title="${(tmptflc.name)!}待审核数据">
<p>当前时间: ${dqsj!}</p>
<form method="post" action="${base}/t_flow_sjdqzt!shUtil.action"><input type="hidden" name="lcbh" value="${lcbh!}"/>
审核信息 <input type="text" name="filter_LIKES_shxx"/> 提交人 <input type="text" name="filter_LIKES_tjr_OR_tjrName"/> <input type="submit" value="查询"/></form>
<form method="post" action="${base}/t_flow_sjdqzt!dealBatchSh.action"><input type="hidden" name="lcbh" value="${lcbh!}"/>
<@m.table rows=page.result cols={"审核信息":"shxx","提交人":"tjrName","提交时间":"tjsj","当前节点":"tfljdpz.name"} edit="${base}/t_flow_sjdqzt!shsingle.action?id="/>
<p>批量审核: <input type="radio" name="sftg" value="1" checked/>通过 <input type="radio" name="sftg" value="0"/>不通过 意见 <input type="text" name="shyj"/> <input type="submit" value="批量审核"/></p>
</form>
<#list page.result![] as r><a href="${base}/t_flow_sjdqzt!shInfoUtil.action?lcbh=${lcbh!}&id=${r.ywsjid!}">${r.shxx!}的流程信息</a> </#list>
<@m.pager action="${base}/t_flow_sjdqzt!shUtil.action?lcbh=${lcbh!}"/>
</@m.page>
