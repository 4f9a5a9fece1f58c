<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata33" n=16 title="报表数据33"/>
