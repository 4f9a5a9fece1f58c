<#import "/common/macros.ftl" as m>
<@m.page title="验证码"><p>${(Request.yzcsrf?c)!}</p></@m.page>
