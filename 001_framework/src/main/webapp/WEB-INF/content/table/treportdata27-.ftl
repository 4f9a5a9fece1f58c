<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata27" n=20 title="报表数据27"/>
