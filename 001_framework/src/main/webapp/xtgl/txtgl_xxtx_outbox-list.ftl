<#import "/common/macros.ftl" as m>
<@m.page title="发件箱">
<p><a href="${base}/txtgl_xxtx_outbox!newOutBox.action">写消息</a> <a href="${base}/t_xtgl_xxtx!inoutboxindex.action">站内消息</a><#if xxtxPageyy?? && xxtxPageyy.totalCount gte 0> 未读消息${xxtxPageyy.totalCount}条</#if></p>
<@m.table rows=page.result cols={"标题":"xxbt","接收人":"xxjsr","发送时间":"xxfssj","附件":"xxfj"} edit="${base}/txtgl_xxtx_outbox!xxtxdetail.action?id=" del="${base}/txtgl_xxtx_outbox!delete.action?hidfy="/>
<@m.pager action="${base}/txtgl_xxtx_outbox.action"/>
</@m.page>
