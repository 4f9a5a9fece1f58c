<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="地区录入">
<@m.form action="${base}/t_region!save.action" fields={"市名称":"cityName"}/>
<@b.check url="t_region!decide.action?${id?has_content?then('id='+id+'&', '')}cityName" field="cityName" msg="城市名称已存在"/>
</@m.page>
