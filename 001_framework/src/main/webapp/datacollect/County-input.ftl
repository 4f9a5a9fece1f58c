<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="县区录入">
<@m.form action="${base}/t_city_county!save.action" fields={"县名称":"countyName"}/>
<@b.check url="t_city_county!decide.action?${id?has_content?then('id='+id+'&', '')}countyName" field="countyName" msg="县名称已存在"/>
</@m.page>
