<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<#assign a = "${base}/bbcj_tbcx">
<@m.page title="填报查询: ${(tBbpzCjbbpzb.mc)!}">
<form method="get" action="${a}!init.action"><input type="hidden" name="rwid" value="${rwid!}"/><input type="hidden" name="bbid" value="${bbid!}"/>
关键字 <input name="gjzcx" value="${gjzcx!}"/> 状态 <input name="status" value="${status!}" size="3"/> 部门 <select name="deptid"><option value=""></option><#list listDepartment![] as d><option value="${d.id}">${d.bmmc!}</option></#list></select>
 填报人 <input name="tbrcode" value="${tbrcode!}"/> <input type="submit" value="查询"/></form>
<@j.grid rows=page.result head=btxxList![]; rid></@j.grid>
<@m.pager action="${a}!init.action?rwid=${rwid!}&bbid=${bbid!}"/>
</@m.page>
