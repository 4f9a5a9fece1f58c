<#import "/common/macros.ftl" as m>
<@m.page title="系统出错"><p><a href="${base}/index.action">返回首页</a></p></@m.page>
