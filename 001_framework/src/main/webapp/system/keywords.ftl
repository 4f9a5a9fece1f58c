<#import "/common/macros.ftl" as m>
<@m.page title="关键字过滤">
<p>过滤状态: ${filter!} <a href="${base}/system/keywords!chang.action">切换</a> <a href="${base}/system/keywords!input.action">新增</a></p>
<form action="${base}/system/keywords.action">关键字 <input name="keywords"/> <input type="submit" value="查询"/></form>
<@m.table rows=page.result cols={"关键字":"word","时间":"time"} idPath="word" del="${base}/system/keywords!delete.action?checks="/>
<@m.pager action="${base}/system/keywords.action"/>
</@m.page>
