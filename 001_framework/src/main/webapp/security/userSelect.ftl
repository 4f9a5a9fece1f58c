<#import "/common/macros.ftl" as m>
<@m.page title="选择用户">
<@m.table rows=page.result cols={"登录名":"loginName","姓名":"name","部门":"department.bmmc"}/>
<@m.pager action="${request.requestURI}"/>
</@m.page>
