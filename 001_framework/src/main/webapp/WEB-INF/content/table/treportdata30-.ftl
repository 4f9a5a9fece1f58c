<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata30" n=26 title="报表数据30"/>
