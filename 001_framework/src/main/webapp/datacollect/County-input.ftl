<#import "/common/macros.ftl" as m>
<@m.page title="县区录入">
<@m.form action="${base}/t_city_county!save.action" fields={"县名称":"countyName"}/>
</@m.page>
