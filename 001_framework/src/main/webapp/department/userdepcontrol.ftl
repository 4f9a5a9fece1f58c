<#import "/common/macros.ftl" as m>
<@m.page title="用户部门设置">
<form action="${base}/user_dep_control.action">登录名 <input name="filter_EQS_loginName"/> <input type="submit" value="查询"/></form>
<p><a href="${base}/user_dep_control!input.action">设置</a></p>
<@m.table rows=page.result cols={"登录名":"loginName","部门":"department.bmmc","业务编号":"ywbh","备注":"bz"} del="${base}/user_dep_control!delete.action?checks="/>
<@m.pager action="${base}/user_dep_control.action"/>
<form action="${base}/user_dep_control!init.action">登录名 <input name="loginName"/> <input type="submit" value="查看用户的部门"/></form>
</@m.page>
