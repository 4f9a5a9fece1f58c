<#import "/common/macros.ftl" as m>
<@m.page title="省级上报数据">
<@m.form action="${base}/t_province_reported_data!save.action" fields={"任务ID":"task.id","地区ID":"region.id","上报时间":"reportedDate","类型":"type"}/>
</@m.page>
