<#import "/common/macros.ftl" as m>
<@m.page title="数据查看"><p><a href="${base}/sjck.action">返回列表</a></p></@m.page>
