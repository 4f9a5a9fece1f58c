<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata64" n=2 title="报表数据64"/>
