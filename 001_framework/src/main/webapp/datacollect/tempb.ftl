<#import "/common/macros.ftl" as m>
<@m.page title="指标展示">
<p><a href="${base}/tkpi_lmxs.action">首页指标</a> <a href="${base}/tkpi_lmxs!cs.action?rwid=${rwid!}">填空项指标</a> <a href="${base}/tkpi_lmxs!tempa.action?rwid=${rwid!}&schoolId=${schoolId!}">指标汇总</a></p>
</@m.page>
