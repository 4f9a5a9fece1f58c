<#import "/common/macros.ftl" as m>
<@m.page title="流程信息">
<@m.form action="${base}/t_flow_lcpz!save.action" fields={"流程编号":"lcbh","名称":"name","时态动词":"stdx","详细信息URL":"xxurl","回调服务(Bean名或类名)":"hdfw",
 "提交后节点":"tjfzff","审核辅助字段":"shxszd","控制申请人提交(1是)":"sfklshrtj","保存表单(1是)":"sfblbdds","显示签名":"sfxsqm","备注":"bz"}/>
</@m.page>
