<#import "/common/macros.ftl" as m>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<#assign a = "${base}/${act}">
<@m.page title="填报进度">
<form method="get" action="${a}!list.action"><input type="hidden" name="flag" value="1"/>
部门 <select name="collRateVo.depId"><option value="">全部</option><#list (collRateVo.depList)![] as d><option value="${d.id}">${d.bmmc!}</option></#list></select> <input type="submit" value="查询"/></form>
<table border="1"><tr><th>部门</th><th>表格数</th><th>已填</th><th>未提交</th><th>待审</th><th>审核通过</th><th>填报率</th><th>操作</th></tr>
<#list jdBeanList![] as b><tr><td>${b.bmmc!}</td><td>${b.allCnt!}</td><td>${b.noAddCnt!}</td><td>${b.noComCnt!}</td><td>${b.waitCnt!}</td><td>${b.passCnt!}</td><td>${b.scale!}</td>
<td><#if act=="follow_up"><a href="${a}!getNoAddReportUser.action?deptId=${b.bmId!}">未填报用户</a></#if></td></tr></#list>
</table>
<form method="get" action="${a}!print.action">导出: 任务ID <input name="rwid"/> 报表ID <input name="bbid"/> 存储表 <input name="tableName"/> <input type="submit" value="导出Excel"/>
 <input type="submit" value="下载模板" onclick="this.form.action='${a}!downloadModel.action'"/></form>
</@m.page>
