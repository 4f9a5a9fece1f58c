<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata34" n=16 title="报表数据34"/>
