<#import "/common/macros.ftl" as m>
<@m.page title="汇总报表"><p>汇总报表不可调整</p></@m.page>
