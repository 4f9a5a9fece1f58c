<#import "/common/macros.ftl" as m>
<@m.page title="消息管理">
<form method="post" action="${base}/t_xtgl_xxtx.action">标题 <input type="text" name="filter_LIKES_xxbt"/> <input type="submit" value="查询"/></form>
<@m.table rows=page.result cols={"标题":"xxbt","发送人":"xxfsr","接收人":"xxjsr.name","发送时间":"xxfssj","已阅(1是)":"sfyy"} edit="${base}/t_xtgl_xxtx!xxtxdetail2.action?id=" del="${base}/t_xtgl_xxtx!delete.action?hidfy="/>
<@m.pager action="${base}/t_xtgl_xxtx.action"/>
</@m.page>
