<#import "/common/macros.ftl" as m>
<@m.page title="消息详情">
<#assign t = model!{}>
<h3>${t.title!}</h3><p>${t.creator!} ${t.createDate!}</p><p>${t.contents!}</p>
<p><a href="${base}/t_message.action">返回</a></p>
</@m.page>
