<#import "/common/macros.ftl" as m>
<@m.page title="学校上报数据">
<@m.form action="${base}/school_reported_data!save.action" fields={"任务ID":"task.id","上报时间":"reportedDate","类型":"type"}/>
</@m.page>
