<#import "/common/macros.ftl" as m>
<#assign a = "${base}/bbcj_shqx">
<@m.page title="审核权限">
<p><a href="${a}!input.action">新增</a></p>
<form method="post" action="${a}!delete.action">
<@m.table rows=page.result cols={"报表模板":"tBbpzBbxx.bbmc","采集报表":"tBbpzCjbbpzb.mc","用户":"user.loginName","创建时间":"crttime"}/>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${a}.action"/>
</@m.page>
