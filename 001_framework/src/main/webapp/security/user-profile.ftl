<#import "/common/macros.ftl" as m>
<@m.page title="个人信息">
<#assign u = userselectentity>
<table border="1"><tr><td>登录名</td><td>${u.loginName!}</td></tr><tr><td>姓名</td><td>${u.name!}</td></tr>
<tr><td>邮箱</td><td>${u.email!}</td></tr><tr><td>手机</td><td>${u.mobilePhone!}</td></tr><tr><td>部门</td><td>${(u.department.bmmc)!}</td></tr>
<#if userPhoto??><tr><td>照片</td><td><img src="${base}/mainface/image/userphoto/${userPhoto}"/></td></tr></#if></table>
</@m.page>
