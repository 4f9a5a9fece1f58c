<#import "/common/macros.ftl" as m>
<@m.page title="测试流程数据">
<p><a href="${base}/test_yang!input.action">新增</a></p>
<form method="post" action="${base}/test_yang!subSh.action">
<@m.table rows=page.result cols={"A1":"a1","A2":"a2","金额":"sjje","金额2":"sjje2","审核状态(4未提交 1审核中 2通过 3退回)":"shzt"} edit="${base}/test_yang!input.action?id=" del="${base}/test_yang!delete.action?hidfy="/>
<input type="submit" value="提交审核"/>
</form>
<#list page.result![] as r><a href="${base}/test_yang!detailInfo.action?id=${r.id}">${r.a1!}明细</a> </#list>
<p><a href="${base}/test_yang!ewcsInfo.action">额外参数说明</a></p>
<@m.pager action="${base}/test_yang.action"/>
</@m.page>
