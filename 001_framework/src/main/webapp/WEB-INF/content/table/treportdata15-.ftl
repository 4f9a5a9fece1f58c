<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata15" n=16 title="报表数据15"/>
