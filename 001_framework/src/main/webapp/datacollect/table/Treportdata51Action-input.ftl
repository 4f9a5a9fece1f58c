<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata51" n=7 title="报表数据51"/>
