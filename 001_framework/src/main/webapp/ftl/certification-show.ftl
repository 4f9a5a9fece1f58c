<#import "/common/macros.ftl" as m>
<@m.page title="认证信息">
<#if model??><#assign c = model>
<table border="1">
<tr><td>学校标识码</td><td>${c.schoolCode!}</td></tr><tr><td>学校名称</td><td>${c.schoolName!}</td></tr>
<tr><td>认证通过</td><td>${c.passOrNot!}</td></tr><tr><td>认证时间</td><td>${c.createDate!}</td></tr>
<tr><td>负责人</td><td>${c.zgName!} ${c.zgZw!} ${c.zgTel!} ${c.zgPhone!} ${c.zgEmail!}</td></tr>
<tr><td>填报人</td><td>${c.cjName!} ${c.cjZw!} ${c.cjTel!} ${c.cjPhone!} ${c.cjEmail!}</td></tr>
</table>
<p><a href="${base}/certification/certification!modify.action?id=${c.id}">修改</a></p>
<#else><p>尚未认证. <a href="${base}/certification/certification!input.action">认证</a></p></#if>
</@m.page>
