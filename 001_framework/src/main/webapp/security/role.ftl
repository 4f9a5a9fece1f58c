<#import "/common/macros.ftl" as m>
<@m.page title="角色管理">
<p><a href="${base}/security/role!input.action">新增</a> <a href="${base}/security/role!jscdsq.action">角色授权</a></p>
<@m.table rows=page.result cols={"角色名称":"name","角色代码":"jsdm","用户类型":"userType"} edit="${base}/security/role!input.action?id=" del="${base}/security/role!delete.action?checks="/>
<@m.pager action="${base}/security/role.action"/>
</@m.page>
