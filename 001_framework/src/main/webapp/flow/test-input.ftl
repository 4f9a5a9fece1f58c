<#import "/common/macros.ftl" as m>
<@m.page title="测试流程数据">
<@m.form action="${base}/test_yang!save.action" fields={"A1":"a1","A2":"a2"}/>
</@m.page>
