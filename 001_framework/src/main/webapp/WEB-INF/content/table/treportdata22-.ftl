<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata22" n=24 title="报表数据22"/>
