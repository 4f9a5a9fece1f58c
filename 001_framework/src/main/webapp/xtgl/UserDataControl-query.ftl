<#import "/common/macros.ftl" as m>
<@m.page title="用户数据权限">
<form method="post" action="${base}/user_data_control.action">登录名 <input type="text" name="filter_LIKES_loginName"/> <input type="submit" value="查询"/></form>
<p><a href="${base}/user_data_control!input.action">新增</a></p>
<@m.table rows=page.result cols={"登录名":"loginName","业务类型":"ywlx","字典":"zdbh.name","字典值":"zdz.name","备注":"bz"} edit="${base}/user_data_control!input.action?id=" del="${base}/user_data_control!delete.action?hidfy="/>
<@m.pager action="${base}/user_data_control.action"/>
</@m.page>
