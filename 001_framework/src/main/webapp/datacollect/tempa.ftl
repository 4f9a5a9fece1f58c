<#import "/common/macros.ftl" as m>
<@m.page title="指标汇总">
<#assign q = "rwid=${rwid!}&schoolId=${schoolId!}">
<ul><#list ["tempaa","tempaa1","tempaa2","tempaa3","tempaa4","tempaa5","tempaa6","tempaa7","tempaa8","tempaa9","tempaa10"] as t>
<li><a href="${base}/tkpi_lmxs!${t}.action?${q}">${t}</a></li></#list></ul>
</@m.page>
