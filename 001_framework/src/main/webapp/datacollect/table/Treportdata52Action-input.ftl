<#import "/datacollect/table/report.ftl" as r>
<@r.input act="treportdata52" n=5 title="报表数据52"/>
