<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata50" n=11 title="报表数据50"/>
