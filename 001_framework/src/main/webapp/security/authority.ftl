<#import "/common/macros.ftl" as m>
<@m.page title="权限管理">
<p><a href="${base}/security/authority!input.action">新增</a></p>
<@m.table rows=page.result cols={"权限标识":"name","显示名称":"displayName"} edit="${base}/security/authority!input.action?id=" del="${base}/security/authority!delete.action?checks="/>
<@m.pager action="${base}/security/authority.action"/>
</@m.page>
