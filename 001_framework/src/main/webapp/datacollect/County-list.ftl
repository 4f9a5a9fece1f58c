<#import "/common/macros.ftl" as m>
<@m.page title="县区管理">
<p><a href="${base}/t_city_county!input.action">新增</a> <a href="${base}/t_city_county!init.action">按地区文件初始化</a></p>
<@m.table rows=page.result cols={"省":"provinceName","市":"cityName","县":"countyName"} edit="${base}/t_city_county!input.action?id=" del="${base}/t_city_county!delete.action?checks="/>
<@m.pager action="${base}/t_city_county.action"/>
</@m.page>
