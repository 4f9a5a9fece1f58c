<#import "/common/macros.ftl" as m>
<@m.page title="教学专业">
<@m.table rows=page.result cols={"专业代码":"zydm","专业名称":"zymc","建立年月":"jlny","学制":"length"}/>
<@m.pager action="${base}/j_xspecialty.action"/>
</@m.page>
