<#import "/common/macros.ftl" as m>
<@m.page title="消息中心">
<table border="1"><tr><th>标题</th><th>发送人</th><th>时间</th><th>阅读时间</th></tr>
<#list page.result as t><tr><td><a href="${base}/t_message!details.action?id=${t.id}">${t.title!}</a></td><td>${t.creator!}</td><td>${t.createDate!}</td><td>${t.readDate!}</td></tr></#list>
</table>
<@m.pager action="${base}/t_message.action"/>
</@m.page>
