<#import "/common/macros.ftl" as m>
<@m.page title="汇总"><p>该报表没有汇总数据</p></@m.page>
