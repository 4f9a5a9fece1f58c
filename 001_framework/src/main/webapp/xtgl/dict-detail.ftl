<#import "/common/macros.ftl" as m>
<@m.page title="数据字典详情">
<#if model??><p>代码: ${model.dm!} 名称: ${model.name!} 类型: ${model.type!} 上级: ${(model.parent.name)!} 有效: ${model.sfyx!}</p><#else><p>字典不存在</p></#if>
</@m.page>
