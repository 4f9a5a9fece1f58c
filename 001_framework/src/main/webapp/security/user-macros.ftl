<#-- 用户管理各页面(user、school_user、city_user、county_user)共用: 当前Action名取自请求地址 -->
<#import "/common/macros.ftl" as m>
<#assign act = request.requestURI?keep_after_last("/")?keep_before("!")?keep_before(".action")>
<#assign url = base + "/security/" + act>
<#assign rp = (act == "user")?string("checks", "roleIdList")>

<#macro list title>
<@m.page title=title>
<form action="${url}.action"><#if act == "user">姓名 <input name="filter_LIKES_name"/> 登录名 <input name="filter_LIKES_loginName"/><#else>姓名 <input name="userName"/> 登录名 <input name="userLoginName"/></#if> <#nested> <input type="submit" value="查询"/></form>
<p><a href="${url}!input.action">新增</a> <a href="${url}!updatePassword.action">修改本人密码</a> <a href="${url}!userSelect.action">选择用户</a></p>
<form method="post" action="${url}!delete.action">
<table border="1"><tr><th></th><th>登录名</th><th>姓名</th><th>用户类型</th><th>可用</th><th>操作</th></tr>
<#list page.result![] as u><tr><td><input type="checkbox" name="checks" value="${u.id}"/></td><td>${u.loginName!}</td><td>${u.name!}</td><td>${u.userType!}</td><td>${u.enabled?string("是","否")}</td>
<td><a href="${url}!input.action?id=${u.id}">修改</a> <a href="${url}!modify.action?id=${u.id}">编辑</a> <a href="${url}!passreset.action?id=${u.id}">重置密码</a><#if act != "user"> <a href="${url}!alter.action?id=${u.id}">查看</a></#if></td></tr></#list>
</table>
<input type="submit" value="删除选中"/><#if act == "school_user"> <input type="submit" value="置顶选中" formaction="${url}!sort.action"/></#if></form>
<@m.pager action="${url}.action"/>
</@m.page>
</#macro>

<#-- 用户表单: roles 为可选角色; 嵌套内容为各级用户的附加字段 -->
<#macro form title roles>
<@m.page title=title>
<form method="post" action="${url}!save.action" onsubmit="for(var i=0;i<this.elements.length;i++){var e=this.elements[i];if(e.tagName=='SELECT'&&!e.value)e.disabled=true;}">
<input type="hidden" name="id" value="${(model.id)!}"/><input type="hidden" name="oldPassword" value="${(model.password)!}"/>
<table>
<tr><td>登录名</td><td><input name="loginName" value="${(model.loginName)!}"/></td></tr>
<tr><td>姓名</td><td><input name="name" value="${(model.name)!}"/></td></tr>
<tr><td>密码</td><td><input type="password" name="password" value="${(model.password)!}"/></td></tr>
<tr><td>邮箱</td><td><input name="email" value="${(model.email)!}"/></td></tr>
<tr><td>手机</td><td><input name="mobilePhone" value="${(model.mobilePhone)!}"/></td></tr>
<tr><td>职务</td><td><input name="job" value="${(model.job)!}"/></td></tr>
<#nested>
<tr><td>角色</td><td><#list roles![] as r><label><input type="checkbox" name="${rp}" value="${r.id}"<#if ((model.roleIds)![])?seq_contains(r.id)> checked</#if>/>${r.name!}</label> </#list></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
<#if act == "user"><form action="${url}!checkLoginName.action"><#else><form action="${url}!checkLoginName${(act == "school_user")?string("", "1")}.action"></#if>
<input type="hidden" name="id" value="${(model.id)!}"/><input type="hidden" name="userType" value="${(model.userType)!}"/>登录名 <input name="loginName"/> <input type="submit" value="检查登录名"/></form>
</@m.page>
</#macro>

<#-- 修改密码: 提交到 savePassword -->
<#macro password title>
<@m.page title=title>
<p>${(model.loginName)!} ${(model.name)!}</p>
<form method="post" action="${url}!savePassword.action"><input type="hidden" name="id" value="${(model.id)!}"/>新密码 <input type="password" name="password"/> <input type="submit" value="保存"/></form>
</@m.page>
</#macro>
