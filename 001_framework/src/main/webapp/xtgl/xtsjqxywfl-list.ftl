<#import "/common/macros.ftl" as m>
<@m.page title="业务权限分类">
<p><a href="${base}/xtsjqxywfl!input.action">新增</a></p>
<@m.table rows=page.result cols={"业务编号":"ywbh","名称":"mc"} edit="${base}/xtsjqxywfl!input.action?id=" del="${base}/xtsjqxywfl!delete.action?hidfy="/>
<@m.pager action="${base}/xtsjqxywfl.action"/>
</@m.page>
