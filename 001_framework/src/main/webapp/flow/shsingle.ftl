<#import "/common/macros.ftl" as m>
<@m.page title="审核">
<p>审核信息: ${model.shxx!} 提交人: ${model.tjrName!} 提交时间: ${model.tjsj!} 当前节点: ${(model.tfljdpz.name)!}</p>
<form method="post" action="${base}/t_flow_sjdqzt!dealSh.action"><input type="hidden" name="id" value="${model.id}"/>
<p><input type="radio" name="sftg" value="1" checked/>通过 <input type="radio" name="sftg" value="0"/>不通过</p>
<p>审核意见 <textarea name="shyj"></textarea></p>
<p>额外参数 <input type="text" name="ewcs" value=""/></p>
<input type="submit" value="审核"/>
</form>
</@m.page>
