<#import "/common/macros.ftl" as m>
<@m.page title="出错了"></@m.page>
