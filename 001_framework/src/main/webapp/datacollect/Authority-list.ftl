<#import "/common/macros.ftl" as m>
<@m.page title="权限组">
<p><a href="${base}/t_authority!input.action">新增</a></p>
<@m.table rows=page.result cols={"权限名称":"authorityName","权限编码":"authorityCode"} edit="${base}/t_authority!input.action?id=" del="${base}/t_authority!delete.action?checks="/>
<@m.pager action="${base}/t_authority.action"/>
</@m.page>
