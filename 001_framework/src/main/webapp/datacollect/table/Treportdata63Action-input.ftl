<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata63" n=4 title="报表数据63"/>
