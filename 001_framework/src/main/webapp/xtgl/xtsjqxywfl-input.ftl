<#import "/common/macros.ftl" as m>
<@m.page title="业务权限分类">
<@m.form action="${base}/xtsjqxywfl!save.action" fields={"业务编号":"ywbh","名称":"mc"}/>
</@m.page>
