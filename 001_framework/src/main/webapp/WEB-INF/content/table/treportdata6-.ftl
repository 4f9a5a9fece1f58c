<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata6" n=13 title="报表数据6"/>
