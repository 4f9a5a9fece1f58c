<#import "/common/macros.ftl" as m>
<@m.page title="收件箱">
<p>未读消息${xxtxPageyy.totalCount}条 <a href="${base}/t_xtgl_xxtx!inoutboxindex.action">站内消息</a></p>
<form method="post" action="${base}/t_xtgl_xxtx!initZhuanFa.action">
<@m.table rows=page.result cols={"标题":"xxbt","发送人":"xxfsr","发送时间":"xxfssj","已阅(1是)":"sfyy"} edit="${base}/t_xtgl_xxtx!xxtxdetail.action?id=" del="${base}/t_xtgl_xxtx!remove.action?id="/>
<input type="submit" value="转发选中"/>
</form>
<#list page.result![] as r><a href="${base}/t_xtgl_xxtx!xxtxReply.action?id=${r.id}">回复"${r.xxbt!}"</a> </#list>
<@m.pager action="${base}/t_xtgl_xxtx!yhxxtx.action"/>
</@m.page>
