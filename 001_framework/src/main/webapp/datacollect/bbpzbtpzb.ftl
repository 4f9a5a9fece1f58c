<#import "/common/macros.ftl" as m>
<#assign a = "${base}/bbpz_btpzb">
<@m.page title="表头配置: ${(tBbpzCjbbpzb.mc)!}">
<p><a href="${a}!input.action?cjid=${cjid!}">新增</a></p>
<form method="post" action="${a}!delete.action"><input type="hidden" name="cjid" value="${cjid!}"/>
<@m.table rows=page.result cols={"行坐标":"hzb","列坐标":"lzb","列名文本":"lmwb","备注":"bz"} edit="${a}!input.action?cjid=${cjid!}&id="/>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${a}.action?cjid=${cjid!}"/>
</@m.page>
