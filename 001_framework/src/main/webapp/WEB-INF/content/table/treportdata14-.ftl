<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata14" n=21 title="报表数据14"/>
