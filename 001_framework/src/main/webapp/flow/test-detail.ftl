<#import "/common/macros.ftl" as m>
<@m.page title="测试流程数据明细">
<p>A1: ${model.a1!} A2: ${model.a2!} 金额: ${model.sjje!} 金额2: ${model.sjje2!} 审核状态: ${model.shzt!}</p>
</@m.page>
