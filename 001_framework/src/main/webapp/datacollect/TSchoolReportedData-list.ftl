<#import "/common/macros.ftl" as m>
<#assign a = "${base}/school_reported_data">
<@m.page title="学校上报数据">
<p><a href="${a}!input.action">新增</a></p>
<form method="post" action="${a}!delete.action">
<@m.table rows=page.result cols={"任务":"task.taskName","上报人":"reportedUser.name","上报时间":"reportedDate","地区":"region.cityName","类型":"type"} edit="${a}!input.action?id="/>
<input type="submit" value="删除选中"/></form>
<@m.pager action="${a}.action"/>
</@m.page>
