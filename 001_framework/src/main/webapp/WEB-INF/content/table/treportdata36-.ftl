<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata36" n=31 title="报表数据36"/>
