<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata7" n=15 title="报表数据7"/>
