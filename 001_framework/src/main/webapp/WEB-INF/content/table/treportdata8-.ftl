<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata8" n=8 title="报表数据8"/>
