<#import "/common/macros.ftl" as m>
<@m.page title="未录入报表的用户">
<@m.table rows=noAddReportList![] cols={"部门":"bmmc","登录名":"loginName","姓名":"name","报表":"reportName"}/>
</@m.page>
