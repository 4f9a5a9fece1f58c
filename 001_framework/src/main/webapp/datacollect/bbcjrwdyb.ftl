<#import "/common/macros.ftl" as m>
<@m.page title="任务报表">
<#if rwid??>
<form method="post" action="${base}/bbcj_rwdyb!save.action">
<input type="hidden" name="rwid" value="${rwid}"/>
<div id="tree"></div>
<input type="submit" value="保存"/>
</form>
<script>
function show(ns){var h="<ul>";for(var i=0;i<ns.length;i++){var n=ns[i];
h+='<li><label><input type="checkbox" name="checks" value="'+n.id+'"'+(n.checked?" checked":"")+'/>'+n.name+'</label>'+(n.children?show(n.children):"")+"</li>";}return h+"</ul>";}
var x=new XMLHttpRequest();x.open("GET","${base}/bbcj_rwdyb!input.action?rwid=${rwid}",false);x.send();
document.getElementById("tree").innerHTML=show(eval(x.responseText));
</script>
<#else>
<@m.table rows=page.result cols={"用户":"userId.name","单位":"deptId.bmmc","报表":"reportId.reportName","版本":"versionId.versionName","任务":"taskId.taskName","新增时间":"addDate"}/>
<@m.pager action="${base}/report_adudit_permissions.action"/>
</#if>
</@m.page>
