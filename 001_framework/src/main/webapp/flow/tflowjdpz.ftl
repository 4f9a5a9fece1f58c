<#import "/common/macros.ftl" as m>
<@m.page title="流程节点配置">
<p>流程: ${(tflowlcpzParent.name)!} (${(tflowlcpzParent.lcbh)!}) <a href="${base}/t_flow_jdpz!input.action?yeid=${yeid!}">新增节点</a></p>
<@m.table rows=page.result cols={"节点编号":"lcjdbh","序号":"xh","名称":"name","处理人":"clr","处理方式(1或签 0会签)":"clxx","通过后":"gtnextnode","不通过后":"bgtnextnode"}
 edit="${base}/t_flow_jdpz!input.action?yeid=${yeid!}&id=" del="${base}/t_flow_jdpz!delete.action?hidfy="/>
<@m.pager action="${base}/t_flow_jdpz.action?yeid=${yeid!}"/>
</@m.page>
