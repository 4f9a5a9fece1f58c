<#import "/common/macros.ftl" as m>
<@m.page title="系范围设置">
<p><a href="${base}/t_management_department!input.action">设置</a></p>
<@m.table rows=page.result cols={"用户":"userId.loginName","姓名":"userId.name","部门":"deptId.bmmc","设置时间":"addDate"} del="${base}/t_management_department!delete.action?checks="/>
<@m.pager action="${base}/t_management_department.action"/>
</@m.page>
