<#import "/common/macros.ftl" as m>
<@m.page title="导入结果">
<p>成功${rightCnt!0}条, 失败${errCnt!0}条, 重复${repCnt!0}条</p>
<#if errList?? && errList?size gt 0><ul><#list errList as e><li>${e}</li></#list></ul></#if>
<#if repList?? && repList?size gt 0><ul><#list repList as r><li>${r}</li></#list></ul></#if>
<#if backUrl??><a href="${base}/${backUrl}">返回</a></#if>
</@m.page>
