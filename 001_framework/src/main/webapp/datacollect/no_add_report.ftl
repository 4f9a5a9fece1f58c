<#import "/common/macros.ftl" as m>
<@m.page title="未分配报表">
<@m.table rows=reports![] cols={"编号":"code","报表名称":"reportName","存储表":"saveTable"}/>
</@m.page>
