<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata9" n=20 title="报表数据9"/>
