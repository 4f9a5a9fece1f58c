<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata11" n=6 title="报表数据11"/>
