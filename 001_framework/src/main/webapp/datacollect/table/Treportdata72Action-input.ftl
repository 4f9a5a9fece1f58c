<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata72" n=28 title="报表数据72"/>
