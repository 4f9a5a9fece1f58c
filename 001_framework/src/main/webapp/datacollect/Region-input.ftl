<#import "/common/macros.ftl" as m>
<@m.page title="地区录入">
<@m.form action="${base}/t_region!save.action" fields={"市名称":"cityName"}/>
</@m.page>
