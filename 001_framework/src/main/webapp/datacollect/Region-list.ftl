<#import "/common/macros.ftl" as m>
<@m.page title="地区管理">
<p><a href="${base}/t_region!input.action">新增</a> <a href="${base}/t_region!init.action">按省初始化</a></p>
<@m.table rows=page.result cols={"省":"provinceName","市":"cityName"} edit="${base}/t_region!input.action?id=" del="${base}/t_region!delete.action?checks="/>
<@m.pager action="${base}/t_region.action"/>
</@m.page>
