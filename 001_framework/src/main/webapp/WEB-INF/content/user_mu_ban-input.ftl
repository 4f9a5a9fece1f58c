<#import "/common/macros.ftl" as m>
<@m.page title="用户模板"><p><a href="${base}/user_mu_ban.action">返回列表</a></p></@m.page>
