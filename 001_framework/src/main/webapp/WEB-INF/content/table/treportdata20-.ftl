<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata20" n=18 title="报表数据20"/>
