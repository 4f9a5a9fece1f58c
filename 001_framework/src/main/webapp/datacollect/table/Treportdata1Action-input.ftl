<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata1" n=19 title="报表数据1"/>
