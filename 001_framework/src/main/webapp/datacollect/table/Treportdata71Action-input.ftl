<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata71" n=5 title="报表数据71"/>
