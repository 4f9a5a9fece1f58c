<#import "/common/macros.ftl" as m>
<@m.page title="用户部门权限">
<form method="post" action="${base}/xtgl/user_dep_control.action">登录名 <input type="text" name="filter_LIKES_loginName"/> <input type="submit" value="查询"/></form>
<p><a href="${base}/xtgl/user_dep_control!input.action">新增</a></p>
<@m.table rows=page.result cols={"登录名":"loginName","业务":"ywbh","部门":"department.bmmc","备注":"bz"} edit="${base}/xtgl/user_dep_control!input.action?id=" del="${base}/xtgl/user_dep_control!delete.action?hidfy="/>
<@m.pager action="${base}/xtgl/user_dep_control.action"/>
</@m.page>
