<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata2" n=17 title="报表数据2"/>
