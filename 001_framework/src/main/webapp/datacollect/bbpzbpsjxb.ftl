<#import "/common/macros.ftl" as m>
<#assign a = "${base}/bbpz_bpsjxb">
<@m.page title="报表数据项: ${(tBbpzCjbbpzb.mc)!}">
<p><a href="${a}!input.action?sjid=${sjid!}">新增</a></p>
<form method="post" action="${a}!delete.action"><input type="hidden" name="sjid" value="${sjid!}"/>
<@m.table rows=page.result cols={"序号":"sxh","数据项名称":"sjxmc","汇总名称":"hzmc","数据类型":"sslx","结果字段":"jgbzd","必填":"sfbs"} edit="${a}!input.action?sjid=${sjid!}&id="/>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${a}.action?sjid=${sjid!}"/>
</@m.page>
