<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata12" n=9 title="报表数据12"/>
