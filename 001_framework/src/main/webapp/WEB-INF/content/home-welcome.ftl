<#import "/common/macros.ftl" as m>
<@m.page title="欢迎使用数据采集系统"><p>${date?string("yyyy-MM-dd HH:mm:ss")}</p></@m.page>
