<#import "/common/macros.ftl" as m>
<@m.page title="用户登录">
<#if Parameters.login_error?? && Session.SPRING_SECURITY_LAST_EXCEPTION??>
<p class="error">登录失败: ${Session.SPRING_SECURITY_LAST_EXCEPTION.message!"用户名或密码错误"}</p>
</#if>
<form method="post" action="${base}/j_spring_security_check">
<table>
<tr><td>用户名</td><td><input type="text" name="j_username"/></td></tr>
<tr><td>密码</td><td><input type="password" name="j_password"/></td></tr>
</table>
<input type="submit" value="登录"/>
</form>
</@m.page>
