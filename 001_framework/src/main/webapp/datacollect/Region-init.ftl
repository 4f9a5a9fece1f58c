<#import "/common/macros.ftl" as m>
<#import "/datacollect/base-macros.ftl" as b>
<@m.page title="按省初始化地区">
<form method="post" action="${base}/t_region!save1.action"><p>省 <@b.select name="checks" list=provinceList/> <input type="submit" value="初始化"/></p></form>
</@m.page>
