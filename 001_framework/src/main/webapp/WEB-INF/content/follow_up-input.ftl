<#import "/common/macros.ftl" as m>
<@m.page title="跟踪调查"><p><a href="${base}/follow_up.action">返回列表</a></p></@m.page>
