<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata31" n=27 title="报表数据31"/>
