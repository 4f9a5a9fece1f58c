<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata60" n=14 title="报表数据60"/>
