<#import "/common/macros.ftl" as m>
<@m.page title="数据库类型">mysql</@m.page>
