<#import "/common/macros.ftl" as m>
<@m.page title="流程信息">
<p>审核信息: ${model.shxx!} 提交人: ${model.tjrName!} 提交时间: ${model.tjsj!} 当前节点: ${(model.tfljdpz.name)!} 状态: ${model.zzshzt!}(1审核中 2通过 3退回)</p>
<table border="1"><tr><th>节点</th><th>处理人</th><th>是否通过</th><th>意见</th><th>时间</th><th></th></tr>
<#list model.tflowsjlzrzs![] as r><tr><td>${(r.tflowjdpz.name)!}</td><td>${r.bz!}</td><td>${r.sftg!}</td><td>${r.shyj!}</td><td>${r.shsj!}</td>
<td><a href="${base}/t_flow_sjdqzt!bdlsview.action?id=${r.id}">表单</a></td></tr></#list>
</table>
</@m.page>
