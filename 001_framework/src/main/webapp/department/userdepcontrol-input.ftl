<#import "/common/macros.ftl" as m>
<@m.page title="用户部门设置">
<form method="post" action="${base}/user_dep_control!save.action">
<p>登录名 <input name="loginName"/> 备注 <input name="bz"/></p>
<p>部门ID(逗号分隔) <input name="hidfy"/> <a href="${base}/department!listTreeView.action">查看部门</a></p>
<input type="submit" value="保存"/></form>
</@m.page>
