<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata17" n=19 title="报表数据17"/>
