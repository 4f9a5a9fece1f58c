<#import "/common/macros.ftl" as m>
<@m.page title="采集模板"><p><a href="${base}/conllection_modle.action">返回列表</a></p></@m.page>
