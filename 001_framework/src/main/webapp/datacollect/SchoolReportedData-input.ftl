<#import "/common/macros.ftl" as m>
<@m.page title="确认上报">
<@m.form action="${base}/t_school_reported_data!save.action" fields={"任务ID":"ttask"} hidden=["id"]/>
</@m.page>
