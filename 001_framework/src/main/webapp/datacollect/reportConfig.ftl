<#import "/common/macros.ftl" as m>
<#import "/datacollect/jgb-macros.ftl" as j>
<#assign a = "${base}/cjjg_cx">
<@m.page title="报表数据">
<form method="get" action="${a}!reportConfig.action"><input type="hidden" name="rwId" value="${rwId!}"/><input type="hidden" name="bbId" value="${bbId!}"/>
填报人 <input name="addUserName" value="${addUserName!}"/> 审核人 <input name="auditUserName" value="${auditUserName!}"/> <input type="submit" value="查询"/>
<a href="${a}!downData.action?rwId=${rwId!}&bbId=${bbId!}">导出</a></form>
<@j.grid rows=page.result head=btxxList![] status=false; rid></@j.grid>
<@m.pager action="${a}!reportConfig.action?rwId=${rwId!}&bbId=${bbId!}"/>
</@m.page>
