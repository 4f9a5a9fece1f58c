<#import "/common/macros.ftl" as m>
<@m.page title="版本管理">
<p><a href="${base}/t_version!input.action">新增</a></p>
<@m.table rows=page.result cols={"版本名称":"versionName","是否有效":"isValid","备注":"remark","新增人":"addUser","新增时间":"addDate"} edit="${base}/t_version!input.action?id=" del="${base}/t_version!delete.action?checks="/>
<@m.pager action="${base}/t_version.action"/>
</@m.page>
