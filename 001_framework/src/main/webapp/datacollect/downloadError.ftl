<#import "/common/macros.ftl" as m>
<@m.page title="下载"><p>下载失败: 未指定模板</p></@m.page>
