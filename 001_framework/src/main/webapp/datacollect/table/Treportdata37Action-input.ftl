<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata37" n=21 title="报表数据37"/>
