<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata32" n=10 title="报表数据32"/>
