<#import "/common/macros.ftl" as m>
<@m.page title="在校生信息">
<@m.table rows=page.result cols={"学号":"xh","姓名":"xm","性别":"xb","班号":"bh","身份证号":"sfzh","入校年月":"rxny","联系电话":"lxdh"}/>
<@m.pager action="${base}/x_sstudent.action"/>
</@m.page>
