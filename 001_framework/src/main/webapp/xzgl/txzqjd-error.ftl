<#import "/common/macros.ftl" as m>
<@m.page title="下载失败"><p>${downloadMessage!}</p></@m.page>
