<#import "/common/macros.ftl" as m>
<@m.page title="批量审核">
<form method="post" action="${base}/t_flow_sjdqzt!dealBatchSh.action"><input type="hidden" name="lcbh" value="${lcbh!}"/>
<#list checks![] as c><input type="hidden" name="checks" value="${c}"/></#list>
<p>共${(checks![])?size}条 <input type="radio" name="sftg" value="1" checked/>通过 <input type="radio" name="sftg" value="0"/>不通过</p>
<p>审核意见 <textarea name="shyj"></textarea></p>
<input type="submit" value="审核"/>
</form>
</@m.page>
