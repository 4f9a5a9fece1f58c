<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata10" n=5 title="报表数据10"/>
