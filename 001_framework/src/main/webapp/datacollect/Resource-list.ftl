<#import "/common/macros.ftl" as m>
<@m.page title="资源管理">
<p><a href="${base}/t_resource!input.action">新增</a></p>
<@m.table rows=page.result cols={"名称":"name","URL":"value","排序":"position","上级":"parent.name"} edit="${base}/t_resource!input.action?id=" del="${base}/t_resource!delete.action?checks="/>
<@m.pager action="${base}/t_resource.action"/>
</@m.page>
