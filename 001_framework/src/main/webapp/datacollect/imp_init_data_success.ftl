<#import "/common/macros.ftl" as m>
<@m.page title="导入结果">
<p>错误数: ${errCnt!0}</p>
<#list errList![] as e><p>${e}</p></#list>
<p><a href="${base}/${backUrl!"imp_init_data.action"}">返回</a></p>
</@m.page>
