<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata26" n=16 title="报表数据26"/>
