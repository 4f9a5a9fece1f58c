<#import "/common/macros.ftl" as m>
<#assign a = "${base}/audit_record">
<@m.page title="审核记录">
<p><a href="${a}!input.action">新增</a></p>
<form method="post" action="${a}!delete.action">
<@m.table rows=page.result cols={"数据ID":"dataId","表名":"tableName","审核人":"auditUser.name","审核时间":"auditDate","审核标志":"chkflag","状态":"status","意见":"remark"} edit="${a}!input.action?id="/>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${a}.action"/>
</@m.page>
