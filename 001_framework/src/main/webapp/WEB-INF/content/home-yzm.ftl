<#import "/common/macros.ftl" as m>
<@m.page title="验证码"><p>${Request.yzcsrf!}</p></@m.page>
