<#import "/common/macros.ftl" as m>
<@m.page title="历史记录">
<form action="${base}/system/listener!history.action">登录名 <input name="trailLog.loginName"/> 地址 <input name="trailLog.url"/> <input type="submit" value="查询"/></form>
<@m.table rows=page.result cols={"登录名":"loginName","地址":"path","参数":"paras","时间":"time"}/>
<@m.pager action="${base}/system/listener!history.action"/>
</@m.page>
