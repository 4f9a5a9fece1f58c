<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata29" n=25 title="报表数据29"/>
