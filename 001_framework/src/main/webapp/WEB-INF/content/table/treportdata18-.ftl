<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata18" n=15 title="报表数据18"/>
