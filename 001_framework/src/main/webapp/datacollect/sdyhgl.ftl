<#import "/common/macros.ftl" as m>
<@m.page title="用户管理">
<@m.table rows=page.result cols={"登录名":"loginName","姓名":"name","用户类型":"userType","部门":"department.bmmc"}/>
<@m.pager action="${base}/sd_yhgl.action"/>
</@m.page>
