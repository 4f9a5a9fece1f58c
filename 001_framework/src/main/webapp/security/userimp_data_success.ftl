<#import "/common/macros.ftl" as m>
<@m.page title="导入结果">
<p>成功 ${rightCnt!0} 条, 失败 ${errCnt!0} 条, 重复 ${repCnt!0} 条</p>
<#list errList![] as e><p class="error">${e}</p></#list>
<#list repList![] as e><p class="error">${e}</p></#list>
<p><a href="${base}${backUrl!"/security/school_user.action"}">返回</a></p>
</@m.page>
