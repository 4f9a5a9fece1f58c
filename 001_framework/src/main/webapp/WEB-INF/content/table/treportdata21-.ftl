<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata21" n=37 title="报表数据21"/>
