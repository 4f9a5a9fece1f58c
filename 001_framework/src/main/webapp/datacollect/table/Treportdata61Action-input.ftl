<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata61" n=9 title="报表数据61"/>
