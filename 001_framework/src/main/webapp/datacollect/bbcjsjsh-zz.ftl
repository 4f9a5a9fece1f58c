<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<#assign a = "${base}/bbcj_sjsh">
<@m.page title="工作组检测: ${(tBbpzCjbbpzb.mc)!}">
<form method="get" action="${a}!zzInit.action"><input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/>
关键字 <input name="gjzcx" value="${gjzcx!}"/> 部门 <select name="deptid"><option value=""></option><#list listDepartment![] as d><option value="${d.id}">${d.bmmc!}</option></#list></select>
 状态 <input name="shzt" value="${shzt!}" size="3"/> <input type="submit" value="查询"/></form>
<form method="post" action="${a}!audit.action"><input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/><input type="hidden" name="auditFlag" value="gzz"/>
<@j.grid rows=page.result head=btxxList![]; rid><a href="${a}!seeinfo.action?id=${rid}">查看</a></@j.grid>
<input type="submit" value="审核选中"/></form>
<@m.pager action="${a}!zzInit.action?rwid=${rwid!}&bbid=${bbid!}"/>
</@m.page>
